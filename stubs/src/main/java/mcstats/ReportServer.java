// Stand-in for the McStats report server, which is gone: listens on the loopback port named on its command line,
// prints each submission (path and body) and answers OK.
package mcstats;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Scanner;

public class ReportServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            System.out.println(exchange.getRequestURI() + " " + new Scanner(exchange.getRequestBody()).nextLine());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.out.println("Listening on port " + args[0]);
    }
}
