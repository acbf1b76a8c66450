// Stand-in for the app's API server: a small HTTP server on http://127.0.0.1:8866/ (the manifest's
// API_BASE_URL) that answers the app's api/... calls with BaseResponse JSON {status, message, data}
// and serves the placeholder poster and each issued ticket's QR image. Tests start it with
// ensureRunning(); the start command runs main(). Every request is logged to stdout on one line.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8866;
    public static final String BASE_URL = "http://" + HOST + ":" + PORT + "/";

    /** System property holding the running server's test-only calls (JDK types only). */
    private static final String SHARED = "stubserver.ApiServer.control";

    private static final Pattern QR_CODE = Pattern.compile("/static/qrcode/(\\d{1,18})-(\\d{1,9})\\.png");

    private static ApiServer running;

    private final BiFunction<String, Object[], Object> control;
    private Gson gson;
    private Backend backend;
    private byte[] poster;
    private volatile String failing;

    /** shared is another class loader's server; null makes this the server itself. */
    private ApiServer(BiFunction<String, Object[], Object> shared) {
        control = shared != null ? shared : this::control;
    }

    /**
     * Starts the server in this JVM unless it already runs here. Robolectric loads this class
     * again in each sandbox, so a server that another class loader of this JVM started is reached
     * through the handle it left in the system properties. When another process already answers
     * on the port, returns null (that server is used; the test-only methods need one in this JVM).
     */
    @SuppressWarnings("unchecked")
    public static synchronized ApiServer ensureRunning() {
        if (running != null) {
            return running;
        }
        synchronized (System.getProperties()) {
            Object shared = System.getProperties().get(SHARED);
            if (shared instanceof BiFunction) {
                running = new ApiServer((BiFunction<String, Object[], Object>) shared);
                return running;
            }
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
            } catch (BindException e) {
                if (answering()) {
                    System.out.println("stub server already running on " + BASE_URL);
                    return null;
                }
                throw new IllegalStateException("port " + PORT + " is taken by something else", e);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the stub server", e);
            }
            ApiServer api = new ApiServer(null);
            api.gson = new GsonBuilder().disableHtmlEscaping().create();
            api.backend = new Backend(BASE_URL);
            api.poster = resource("poster.png");
            server.createContext("/", api::handle);
            server.start();
            System.getProperties().put(SHARED, api.control);
            running = api;
            return api;
        }
    }

    public static void main(String[] args) {
        if (ensureRunning() != null) {
            System.out.println("stub server on " + BASE_URL);
        }
    }

    private static boolean answering() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE_URL + "api/config").openConnection();
            c.setConnectTimeout(1000);
            c.setReadTimeout(1000);
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            String line = method + " " + path + (body.isEmpty() ? "" : " " + body.replaceAll("\\s*\\n\\s*", " "));
            if (failing != null && path.startsWith(failing)) {
                System.out.println(line + " -> 503");
                send(exchange, 503, "text/plain; charset=utf-8", "unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/static/")) {
                byte[] image = path.startsWith("/static/qrcode/") ? qrCode(path) : poster;
                System.out.println(line + " -> " + (image == null ? 404 : 200));
                if (image == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "no such ticket".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", image);
                }
                return;
            }
            Backend.Reply reply;
            try {
                JsonObject params = body.isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
                String token = exchange.getRequestHeaders().getFirst("token");
                reply = backend.call(path.substring(1), params == null ? new JsonObject() : params, token);
            } catch (JsonParseException | IllegalStateException | ClassCastException e) {
                reply = Backend.Reply.fail(400, "请求格式错误");
            }
            int httpStatus = 200;
            if (reply == null) {
                httpStatus = 404;
                reply = Backend.Reply.fail(404, "接口不存在");
            }
            JsonObject response = new JsonObject();
            response.addProperty("status", reply.status);
            response.addProperty("message", reply.message);
            if (reply.data != null) {
                response.add("data", reply.data);
            }
            System.out.println(line + " -> " + reply.status + (reply.status == 200 ? "" : " " + reply.message));
            send(exchange, httpStatus, "application/json; charset=utf-8",
                    gson.toJson(response).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The QR code of /static/qrcode/<orderNo>-<n>.png as a PNG, or null for a ticket that was not issued. */
    private byte[] qrCode(String path) throws IOException {
        Matcher m = QR_CODE.matcher(path);
        String text = m.matches() ? backend.ticketQrText(Long.parseLong(m.group(1)), Integer.parseInt(m.group(2))) : null;
        if (text == null) {
            return null;
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] resource(String name) {
        try (InputStream in = ApiServer.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) {
                throw new IllegalStateException("stubserver/" + name + " is not on the class path");
            }
            return readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stubserver/" + name, e);
        }
    }

    // ---- test-only: nothing in the app can call these ----------------------------------------

    /** Runs a test-only call on the backend; arguments and results are JDK types. */
    private Object control(String name, Object[] args) {
        switch (name) {
            case "reset": backend.reset(); failing = null; return null;
            case "failRequests": failing = (String) args[0]; return null;
            case "markVipOrderPaid": backend.markVipOrderPaid((String) args[0]); return null;
            case "markMovieOrderIssued": backend.markMovieOrderIssued((Long) args[0]); return null;
            case "smsCode": return backend.smsCode((String) args[0]);
            case "lastVipOrderTid": return backend.lastVipOrderTid();
            case "lastMovieOrderNo": return backend.lastMovieOrderNo();
            case "feedbacks": return backend.records(backend.feedbacks);
            case "deviceReports": return backend.records(backend.deviceReports);
            case "errorCodes": synchronized (backend) { return new ArrayList<>(backend.errorCodes); }
            default: throw new IllegalArgumentException(name);
        }
    }

    private Object call(String name, Object... args) {
        return control.apply(name, args);
    }

    /** Test-only: forgets users, orders, sold seats, SMS codes, records and failRequests; reloads data.json. */
    public void reset() {
        call("reset");
    }

    /** Test-only: answers each request whose path starts with pathPrefix with HTTP 503, until reset. */
    public void failRequests(String pathPrefix) {
        call("failRequests", pathPrefix);
    }

    /** Test-only: marks a VIP order (tid from api/pay/request) paid and makes its user VIP. */
    public void markVipOrderPaid(String tid) {
        call("markVipOrderPaid", tid);
    }

    /** Test-only: marks an unpaid ticket order paid and issued, with a QR code per ticket. */
    public void markMovieOrderIssued(long orderNo) {
        call("markMovieOrderIssued", orderNo);
    }

    /** Test-only: the SMS code last sent to the mobile and not yet used, or null. */
    public String smsCode(String mobile) {
        return (String) call("smsCode", mobile);
    }

    /** Test-only: the tid of the latest api/pay/request, or null. */
    public String lastVipOrderTid() {
        return (String) call("lastVipOrderTid");
    }

    /** Test-only: the number of the latest ticket order, or 0. */
    public long lastMovieOrderNo() {
        return (Long) call("lastMovieOrderNo");
    }

    /** Test-only: the feedback stored so far ({type, content, userId, time}). */
    @SuppressWarnings("unchecked")
    public List<Map<String, String>> feedbacks() {
        return (List<Map<String, String>>) call("feedbacks");
    }

    /** Test-only: what api/device/report and api/device/upload got (each with its "path"). */
    @SuppressWarnings("unchecked")
    public List<Map<String, String>> deviceReports() {
        return (List<Map<String, String>>) call("deviceReports");
    }

    /** Test-only: the codes sent to api/error/report. */
    @SuppressWarnings("unchecked")
    public List<Integer> errorCodes() {
        return (List<Integer>) call("errorCodes");
    }
}
