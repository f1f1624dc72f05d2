// Stands in for the app's remote server (not part of the app): in-memory records, seed loading and shared helpers.
package noodle.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

abstract class Store {
    /** One record: field name (as the app's beans name it) to Long, Double, String, Rec or List. */
    static class Rec extends LinkedHashMap<String, Object> {
        Rec with(Object... kv) {
            for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]);
            return this;
        }

        String s(String k) {
            Object v = get(k);
            return v == null ? "" : v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : String.valueOf(v);
        }

        long l(String k) {
            Object v = get(k);
            return v instanceof Number ? ((Number) v).longValue() : s(k).isEmpty() ? 0 : (long) Double.parseDouble(s(k));
        }

        int i(String k) {
            return (int) l(k);
        }

        double d(String k) {
            Object v = get(k);
            return v instanceof Number ? ((Number) v).doubleValue() : s(k).isEmpty() ? 0 : Double.parseDouble(s(k));
        }

        boolean is(String k, Object v) {
            return s(k).equals(String.valueOf(v));
        }

        @SuppressWarnings("unchecked")
        List<Rec> list(String k) {
            return (List<Rec>) computeIfAbsent(k, x -> new ArrayList<Rec>());
        }

        Rec pick(String... ks) {
            Rec r = new Rec();
            for (String k : ks) if (containsKey(k)) r.put(k, get(k));
            return r;
        }

        Rec copy() {
            Rec r = new Rec();
            r.putAll(this);
            return r;
        }
    }

    static class Part {
        String name, file, type;
        byte[] body;
    }

    static class Req {
        String tail, token;
        Rec user;
        final Map<String, String> p = new HashMap<>();
        final List<Part> files = new ArrayList<>();

        String p(String k) {
            return p.getOrDefault(k, "");
        }

        boolean has(String k) {
            return !p(k).isEmpty();
        }

        long l(String k) {
            return has(k) ? (long) Double.parseDouble(p(k)) : 0;
        }

        int i(String k) {
            return (int) l(k);
        }

        double d(String k) {
            return has(k) ? Double.parseDouble(p(k)) : 0;
        }

        long uid() {
            return user.l("userId");
        }
    }

    static class Res {
        final int code;
        final String msg;
        final Object data;

        Res(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    interface H {
        Object run(Req r) throws Exception;
    }

    final Map<String, H> routes = new HashMap<>();
    final Map<String, List<Rec>> db = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Random rnd = new Random();
    Rec cfg = new Rec();
    long seq = 100000;

    void on(String tail, H h) {
        routes.put(tail, h);
    }

    static Res ok(Object data) {
        return new Res(1, "操作成功", data);
    }

    static Res done(String msg) {
        return new Res(1, msg, null);
    }

    static void check(boolean ok, String msg) {
        if (!ok) throw new Fail(msg);
    }

    static Rec rec(Object... kv) {
        return new Rec().with(kv);
    }

    long id() {
        return ++seq;
    }

    List<Rec> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<Rec> where(String table, Predicate<Rec> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    Rec find(String table, String key, Object v) {
        for (Rec r : t(table)) if (r.is(key, v)) return r;
        return null;
    }

    Rec need(String table, String key, Object v, String msg) {
        Rec r = find(table, key, v);
        check(r != null && !r.is("deleted", 1), msg);
        return r;
    }

    Rec user(Object id) {
        Rec u = find("users", "userId", id);
        return u == null ? new Rec() : u;
    }

    Rec byPhone(String phone) {
        return find("users", "phone", phone.trim());
    }

    /** A staff member works for the factory or depot that added him. */
    Rec owner(Rec u) {
        return u.i("isStaff") == 1 ? user(u.get("ownerId")) : u;
    }

    Rec firstUser(int memberType, int isDepot) {
        for (Rec u : t("users"))
            if (u.i("memberType") == memberType && u.i("isDepot") == isDepot && u.i("isStaff") == 0) return u;
        return new Rec();
    }

    String signIn(Rec u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.l("userId"));
        return token;
    }

    void useCode(String phone, String code) {
        check(!code.isEmpty() && code.equals(codes.get(phone.trim())), "验证码错误");
        codes.remove(phone.trim());
    }

    void msg(Object userId, int type, String title, String content) {
        t("msgs").add(rec("msgId", id(), "userId", userId, "msgType", type, "title", title, "content", content, "isRead", 0, "createTime", now()));
    }

    /** Message types 31..39 are order messages (tab 1), the others system notices (tab 0). */
    static int category(Rec m) {
        return m.i("msgType") >= 31 && m.i("msgType") <= 39 ? 1 : 0;
    }

    static List<Rec> page(Req r, List<Rec> all) {
        int page = Math.max(1, r.has("page") ? r.i("page") : 1);
        int size = r.has("pageSize") ? r.i("pageSize") : 10;
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Newest first; ties keep the latest added first. */
    static List<Rec> newest(List<Rec> l) {
        List<Rec> r = new ArrayList<>(l);
        Collections.reverse(r);
        r.sort(Comparator.comparingLong((Rec x) -> x.l("createTime")).reversed());
        return r;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long secs(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    static LocalDate date(long secs) {
        return Instant.ofEpochSecond(secs).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static String ymd(LocalDate d) {
        return d.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    static LocalDate ymd(String s) {
        return LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** Seed file: top-level arrays become tables, other values settings; "at" is a day offset for createTime. */
    void load(String path) throws Exception {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            Object v = conv(e.getValue());
            if (v instanceof List) {
                for (Object o : (List<?>) v) {
                    Rec r = (Rec) o;
                    if (r.containsKey("at")) r.put("createTime", secs(LocalDate.now().plusDays((Long) r.remove("at"))) + 9 * 3600);
                    t(e.getKey()).add(r);
                }
            } else cfg.put(e.getKey(), v);
        }
    }

    static Object conv(JsonElement e) {
        if (e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) l.add(conv(x));
            return l;
        }
        if (e.isJsonObject()) {
            Rec r = new Rec();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) r.put(x.getKey(), conv(x.getValue()));
            return r;
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            String s = e.getAsString();
            return s.matches("-?\\d+") ? (Object) Long.parseLong(s) : (Object) Double.parseDouble(s);
        }
        return e.getAsJsonPrimitive().isBoolean() ? (Object) (e.getAsBoolean() ? 1L : 0L) : e.getAsString();
    }
}
