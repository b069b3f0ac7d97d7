// Stand-in for the app's settings server (README). It answers Ac_Splsh's POST with the form field
// Json on 127.0.0.1 with {"status":"200","message":…,"data":…}, data being a settings JSON file
// read on each request, padded with zero bytes to a multiple of 16 and encrypted with
// AES/CBC/NoPadding under the key and IV of Util/Scripting, as hex: the reply's protocol encoding.
package stubs;

import com.drarolor.drarolor.Util.Scripting;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Key;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public class SettingsServer {
    public static final String PATH = "/apps/apps/ads/71";

    /** Listens on 127.0.0.1 (port 0: any free port) and serves the given settings file. */
    public static HttpServer start(int port, final Path settings) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                int code = 400;
                String reply = "{\"status\":\"400\",\"message\":\"form field Json missing\"}";
                if (form.startsWith("Json=") || form.contains("&Json=")) {
                    code = 200;
                    reply = "{\"status\":\"200\",\"message\":\"settings\",\"data\":\""
                            + encrypt(Files.readAllBytes(settings)) + "\"}";
                }
                byte[] body = reply.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(code, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    static String encrypt(byte[] text) throws IOException {
        try {
            Scripting scripting = new Scripting();
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, (Key) field(scripting, "keyspec"),
                    (IvParameterSpec) field(scripting, "ivspec"));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(Arrays.copyOf(text, (text.length + 15) / 16 * 16))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static Object field(Scripting scripting, String name) throws Exception {
        Field field = Scripting.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(scripting);
    }
}
