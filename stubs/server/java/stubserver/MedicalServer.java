// Part of the stand-in for the app's backend (/medical/services/...): the HTTP server on 127.0.0.1.
/*
 * The replacement for the app's server at http://203.0.113.10:8080. Build it from the project root with
 * `mvn -B -q -o test-compile`, then start it there:
 *
 *   java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar \
 *        stubserver.MedicalServer 8080
 *
 * It prints its origin (http://127.0.0.1:8080) and serves until killed. Its data comes from
 * stubs/server/data.json and its images from stubs/server/files/ (another folder with
 * -Dstubserver.dir=<dir>); every start begins from that file again. Tests call MedicalServer.start(0)
 * (a free port), use origin(), and stop() it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MedicalServer {

    private static final String SERVICES = "/medical/services/";

    private final HttpServer server;
    private final ExecutorService pool;
    private final Api api;

    private MedicalServer(HttpServer server, Api api) {
        this.server = server;
        this.api = api;
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Loads the data file afresh and serves it on 127.0.0.1:port (0 = a free port). */
    public static MedicalServer start(int port) {
        File dir = new File(System.getProperty("stubserver.dir", "stubs/server"));
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(dir, "data.json").toPath()),
                StandardCharsets.UTF_8)) {
            Api api = new Api(new Gson().fromJson(in, Model.Data.class), new File(dir, "files"));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            MedicalServer medical = new MedicalServer(server, api);
            server.start();
            return medical;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        MedicalServer server = start(Integer.parseInt(args[0]));
        System.out.println(server.origin());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // the raw target: the share link is built as "//medical/share/...", which the URI parser would misread
            String target = ex.getRequestURI().toString();
            int mark = target.indexOf('?');
            String path = (mark < 0 ? target : target.substring(0, mark)).replaceAll("/{2,}", "/");
            String query = mark < 0 ? null : target.substring(mark + 1);
            byte[] body = ex.getRequestBody().readAllBytes();
            Req q = new Req(query, ex.getRequestHeaders().getFirst("Content-Type"), body);
            String action = path.startsWith(SERVICES) ? path.substring(SERVICES.length()) : null;
            if (path.equals("/medical/share/medicalTreatment.html")) {
                page(ex, api.page("share", q));
            } else if (action == null) {
                page(ex, null);
            } else if (action.equals("resource/getResource")) {
                byte[] image;
                synchronized (api) {
                    image = api.resource(q.str("resourceId"));
                }
                if (image == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, imageType(image), image);
                }
            } else if (action.equals("hospitalModule/getHospitalModules") || action.equals("message/getJpushMessageById")
                    || (action.equals("advertisement/getAdvertisementById") && ex.getRequestMethod().equals("GET"))) {
                String html;
                synchronized (api) {
                    html = api.page(action, q);
                }
                page(ex, html);
            } else {
                send(ex, 200, "application/json; charset=UTF-8", json(action, q).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String json(String action, Req q) {
        JsonObject reply = new JsonObject();
        try {
            synchronized (api) {
                List<?> result = api.call(action, q);
                reply.addProperty("success", true);
                reply.addProperty("message", "");
                reply.add("result", Api.OUT.toJsonTree(result));
            }
        } catch (Req.Fail f) {
            fail(reply, f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            fail(reply, "E_SERVER", "服务器错误：" + e);
        }
        return reply.toString();
    }

    private static void fail(JsonObject reply, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorMsg", message);
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        reply.add("result", error);
    }

    private static void page(HttpExchange ex, String html) throws IOException {
        int status = html == null ? 404 : 200;
        String text = html == null ? Api.html("页面不存在", "<p>没有找到该页面。</p>") : html;
        send(ex, status, "text/html; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 11 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        if (b.length > 1 && b[0] == 'B' && b[1] == 'M') {
            return "image/bmp";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
