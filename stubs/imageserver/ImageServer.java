/*
 * Stand-in for the image server that DrawableLoader downloads from, which can't be had here. It
 * serves the files of one folder by name on this machine, and answers "<name>.sum" with a checksum
 * of that file, so that a changed image changes its checksum.
 * Start: java stubs/imageserver/ImageServer.java <folder> <port>
 */
package imageserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public final class ImageServer {
    private static final String SUM = ".sum";

    private ImageServer() {
    }

    /** Serves the folder on the loopback address; port 0 takes a free one. */
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String name = new File(exchange.getRequestURI().getPath()).getName();
            boolean sum = name.endsWith(SUM);
            File file = new File(folder, sum ? name.substring(0, name.length() - SUM.length()) : name);
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            if (sum) {
                body = (checksum(body) + "\n").getBytes(StandardCharsets.US_ASCII);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String checksum(byte[] data) throws IOException {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at http://127.0.0.1:"
                + server.getAddress().getPort() + "/");
    }
}
