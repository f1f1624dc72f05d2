// Stands in for the app's remote server (not part of the app): a loopback HTTP server answering the app's calls from in-memory state.
package noodle.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NoodleServer extends OrderApi {
    public static final String DEFAULT_SEED = "stubs/noodle/server/seed.json";
    private final Map<String, Part> images = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService pool;

    public NoodleServer(String seedPath) throws Exception {
        load(seedPath);
        for (Rec s : t("stockBatches")) if (s.containsKey("day")) s.put("conveyDate", ymd(LocalDate.now().plusDays((Long) s.remove("day"))));
        for (Rec o : t("orders")) {
            Rec b = find("batches", "batchId", o.get("batchId"));
            if (o.containsKey("day")) o.put("deliveryDay", ymd(LocalDate.now().plusDays((Long) o.remove("day"))));
            if (b != null) o.with("deliverymanId", b.get("conveyUser"), "deliveryDay", stock(b).s("conveyDate"));
            if (o.i("orderType") == 1) {
                o.putIfAbsent("depotId", firstUser(0, 1).get("userId"));
                o.putIfAbsent("deliverymanId", firstUser(1, 0).get("userId"));
            }
            if (o.i("deliveryIsEnd") == 1) o.putIfAbsent("endTime", o.l("createTime") + 6 * 3600);
            if (o.i("orderState") == 40) o.putIfAbsent("receivingTime", o.l("createTime") + 7 * 3600);
            fill(o);
        }
        for (Rec b : t("batches")) if (b.i("batchState") == 3) b.putIfAbsent("endTime", b.l("createTime") + 6 * 3600);
        on("common/addImgs", r -> {
            check(!r.files.isEmpty(), "请选择图片");
            String first = null;
            for (Part f : r.files) {
                String ext = f.file.contains(".") ? f.file.substring(f.file.lastIndexOf('.')) : ".jpg";
                String name = id() + ext;
                images.put(name, f);
                if (first == null) first = name;
            }
            return ok(rec("fileName", first, "fullName", baseUrl() + "/upload/" + first, "fileSize", (long) r.files.get(0).body.length));
        });
    }

    public static NoodleServer start(int port) throws Exception {
        return start(port, DEFAULT_SEED);
    }

    public static NoodleServer start(int port, String seedPath) throws Exception {
        NoodleServer s = new NoodleServer(seedPath);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued to a phone (also printed to stdout). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws Exception {
        NoodleServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("[noodle.server] listening on " + s.baseUrl());
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/upload/")) {
                Part img;
                synchronized (this) {
                    img = images.get(path.substring(8));
                }
                if (img == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, img.type == null ? "image/jpeg" : img.type, img.body);
                return;
            }
            int at = path.indexOf("v1.0/");
            Object res;
            synchronized (this) {
                res = at < 0 ? new Res(404, "not found", null) : handle(path.substring(at + 5), ex, body);
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    private Object handle(String tail, HttpExchange ex, byte[] body) {
        H h = routes.get(tail);
        if (h == null) return new Res(404, "未知接口：" + tail, null);
        Req r = new Req();
        r.tail = tail;
        form(r, ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(r, body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        else if (body.length > 0 && !type.contains("json")) form(r, new String(body, StandardCharsets.UTF_8));
        r.token = ex.getRequestHeaders().getFirst("accessToken");
        Long uid = r.token == null ? null : tokens.get(r.token);
        r.user = uid == null ? null : find("users", "userId", uid);
        if (r.user == null && !("/" + tail).contains("/free/")) return new Res(510, "登录已过期，请重新登录", null);
        try {
            Object o = h.run(r);
            return o instanceof Res ? o : ok(o);
        } catch (Fail f) {
            return new Res(0, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return new Res(400, "请求参数错误", null);
        }
    }

    private static void form(Req r, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** multipart/form-data as OkHttp sends it: text fields become params, file fields go to files. */
    private static void multipart(Req r, byte[] b, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2, next = indexOf(b, sep, start);
            if (next < 0) break;
            int head = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String h = new String(b, start, head - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(b, head + 4, next - 2);
            String name = h.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (h.contains("filename=")) {
                Part p = new Part();
                p.name = name;
                p.file = h.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                p.type = h.matches("(?is).*content-type:.*") ? h.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : null;
                p.body = data;
                r.files.add(p);
            } else r.p.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] b, byte[] k, int from) {
        outer:
        for (int i = from; i <= b.length - k.length; i++) {
            for (int j = 0; j < k.length; j++) if (b[i + j] != k[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
