// Stand-in for the shop server (not the real one): a small local HTTP server for the tests that keeps the shop's
// state in memory, starting from seed.json, and answers the app's endpoints in the JSON shape its beans read.
//
// Registration API (Shop.java registers the shop endpoints, then Boards.java the trade boards; each has a
// `static void register(ShopServer s)` that start() calls, Boards through reflection, so a later on() of the
// same path wins):
//   s.on("clear/selectAll", handler)   path as the app names it, without /dsclient/; a handler is `q -> reply`
//   Generic handlers (table = name of a seed/state table; view = (q, row) -> map, null for a plain copy):
//     s.list(table, view, order, where...)   paged rows (thispage/thisPage, pagesize/pageNum/pagenum, 10 a page;
//                                           all rows when no page is named), filtered by every where, sorted by
//                                           order (null = newest first)
//     s.detail(table, view)                 the row of param "id"
//     s.mine(table, view)                   the signed-in user's rows (by "secret"), paged, newest first
//     s.insert(table, fields...)            a new row of the user from the params (all when no fields are named;
//                                           "rowKey=param" renames); uploaded files go to imageList, logo and
//                                           their form field
//     s.update(table, fields...)            the user's row of param "id" takes the params
//     s.delete(table)                       removes the rows of every "id" param
//     s.like(table, field)                  param "type" 0 adds one to the row's field, 1 takes one off
//   Building blocks: s.auth((q, user) -> ...) for endpoints that need a user (code 38 otherwise), ok(data),
//   ok(msg, data), fail(code, msg), s.rows(table), s.row(table, id), s.add(table, row), s.page(q, rows, view),
//   s.userBean(userid) (the nested UserBean), s.withUser(view), eq(rowKey, params...), kw(param, rowKeys...),
//   by(rowKey), pick(row, "key" | "out=in" ...), urls(list of paths) -> [{url}], same(a, b), now(), day(offset).
//   Req: q.str(names...), q.num(name, default), q.ids(names...) (repeated or comma-listed), q.user(), q.values(...),
//   q.files(field). Params named like an id, price, discount, count, state or type are stored as numbers.
//   Seeded board tables: quotation, newgoods, oldwine, qiugou, supply, clear, exposure, wineparty (likesum or
//   praise counts likes), comments (type, targetid, userid, context); rows keep imageList as a list of paths and
//   the poster in userid. index/search and the footprints read these tables.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {

    /** One endpoint: turns a request into the reply written as JSON. */
    public interface Handler {
        Object handle(Req q);
    }

    /** An endpoint that needs the signed-in user. */
    public interface UserHandler {
        Object handle(Req q, Map<String, Object> user);
    }

    /** The shape of one row in a reply. */
    public interface View {
        Map<String, Object> of(Req q, Map<String, Object> row);
    }

    /** A filter on rows. */
    public interface Where {
        boolean test(Req q, Map<String, Object> row);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern RELATIVE_DAY = Pattern.compile("today([+-]\\d+)?(.*)");
    /** Params stored as numbers when they look like one: ids, prices, counts and codes. */
    private static final Pattern NUMERIC =
            Pattern.compile("(?i).*id|price|prePrice|discount|count|state|type|isdefault");

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> db = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    private ShopServer() {
        load();
        Shop.register(this);
        try {
            Class.forName("shopserver.Boards").getDeclaredMethod("register", ShopServer.class).invoke(null, this);
        } catch (ClassNotFoundException e) {
            // the trade boards are not written yet
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ShopServer start() {
        ShopServer s = new ShopServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.pool = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued to this phone. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The stored rows of a table (a copy). */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> r : rows(name)) {
            copy.add(new LinkedHashMap<>(r));
        }
        return copy;
    }

    synchronized String issueSms(String phone) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    // ---------------------------------------------------------------- registration and generic actions

    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    public Handler auth(UserHandler h) {
        return q -> {
            Map<String, Object> u = q.user();
            return u == null ? fail(38, "请先登录") : h.handle(q, u);
        };
    }

    public Handler list(String table, View view, Comparator<Map<String, Object>> order, Where... where) {
        return q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : rows(table)) {
                if (Arrays.stream(where).allMatch(w -> w.test(q, r))) {
                    out.add(r);
                }
            }
            out.sort(order == null ? by("id").reversed() : order);
            return ok(page(q, out, view));
        };
    }

    public Handler detail(String table, View view) {
        return q -> {
            Map<String, Object> r = row(table, q.str("id"));
            return r == null ? fail(201, "数据不存在") : ok(view(view, q, r));
        };
    }

    public Handler mine(String table, View view) {
        return auth((q, u) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : rows(table)) {
                if (same(r.get("userid"), u.get("id"))) {
                    out.add(r);
                }
            }
            out.sort(by("id").reversed());
            return ok(page(q, out, view));
        });
    }

    public Handler insert(String table, String... fields) {
        return auth((q, u) -> {
            Map<String, Object> r = q.values(fields);
            r.remove("id");
            q.putFiles(r);
            r.put("userid", u.get("id"));
            add(table, r);
            return ok("发布成功", r.get("id"));
        });
    }

    public Handler update(String table, String... fields) {
        return auth((q, u) -> {
            Map<String, Object> r = row(table, q.str("id"));
            if (r == null || !same(r.get("userid"), u.get("id"))) {
                return fail(201, "数据不存在");
            }
            Map<String, Object> v = q.values(fields);
            v.remove("id");
            r.putAll(v);
            q.putFiles(r);
            return ok("修改成功", null);
        });
    }

    public Handler delete(String table) {
        return q -> {
            List<Integer> ids = q.ids("id");
            rows(table).removeIf(r -> ids.contains(id(r.get("id"))));
            return ok("删除成功", null);
        };
    }

    public Handler like(String table, String field) {
        return q -> {
            Map<String, Object> r = row(table, q.str("id"));
            if (r == null) {
                return fail(201, "数据不存在");
            }
            int n = Math.max(0, id(r.get(field)) + (q.num("type", 0) == 1 ? -1 : 1));
            r.put(field, r.get(field) instanceof String ? String.valueOf(n) : n);
            return ok(q.num("type", 0) == 1 ? "取消点赞" : "点赞成功", n);
        };
    }

    // ---------------------------------------------------------------- tables

    public List<Map<String, Object>> rows(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public Map<String, Object> row(String table, Object id) {
        return find(table, "id", id);
    }

    public Map<String, Object> find(String table, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> r : rows(table)) {
            if (same(r.get(key), value)) {
                return r;
            }
        }
        return null;
    }

    /** Stores a row under the next id, stamped with createTime. */
    public Map<String, Object> add(String table, Map<String, Object> r) {
        int max = 0;
        for (Map<String, Object> x : rows(table)) {
            max = Math.max(max, id(x.get("id")));
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", max + 1);
        row.putAll(r);
        row.putIfAbsent("createTime", now());
        rows(table).add(row);
        r.put("id", max + 1);
        return row;
    }

    /** One page of rows, shaped by the view; all rows when the request names no page. */
    public List<Object> page(Req q, List<Map<String, Object>> rows, View view) {
        boolean paged = q.str("thispage", "thisPage", "page", "pagesize", "pageNum", "pagenum", "pageSize") != null;
        int size = paged ? Math.max(1, q.num(q.key("pagesize", "pageNum", "pagenum", "pageSize"), 10))
                : Integer.MAX_VALUE;
        long start = (Math.max(1, q.num(q.key("thispage", "thisPage", "page"), 1)) - 1L) * size;
        int from = (int) Math.min(Integer.MAX_VALUE, start);
        List<Object> out = new ArrayList<>();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.add(view(view, q, rows.get(i)));
        }
        return out;
    }

    /** The nested UserBean the boards and comments show for a poster. */
    public Map<String, Object> userBean(Object userid) {
        Map<String, Object> u = row("users", userid);
        if (u == null) {
            return new LinkedHashMap<>();
        }
        Map<String, Object> b = pick(u, "address", "img=photo", "jf", "year");
        boolean nick = u.get("nickname") != null && !"".equals(u.get("nickname"));
        b.put("name", nick ? u.get("nickname") : u.get("username"));
        b.put("state", String.valueOf(u.get("state")));
        return b;
    }

    public View withUser(View view) {
        return (q, r) -> {
            Map<String, Object> m = view(view, q, r);
            m.put("user", userBean(r.get("userid")));
            return m;
        };
    }

    private static Map<String, Object> view(View view, Req q, Map<String, Object> r) {
        return view == null ? new LinkedHashMap<>(r) : view.of(q, r);
    }

    // ---------------------------------------------------------------- small helpers

    public static Map<String, Object> ok(Object data) {
        return ok("操作成功", data);
    }

    public static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = fail(200, msg);
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** Rows whose key equals the first given param that is present and not empty. */
    public static Where eq(String key, String... params) {
        return (q, r) -> {
            String v = q.str(params);
            return v == null || v.isEmpty() || same(r.get(key), v);
        };
    }

    /** Rows where one of the keys contains the keyword param (all rows when it is empty). */
    public static Where kw(String param, String... keys) {
        return (q, r) -> {
            String v = q.str(param);
            if (v == null || v.trim().isEmpty()) {
                return true;
            }
            for (String k : keys) {
                if (r.get(k) != null && String.valueOf(r.get(k)).contains(v.trim())) {
                    return true;
                }
            }
            return false;
        };
    }

    /** Ascending by a key, numerically when both values are numbers. */
    public static Comparator<Map<String, Object>> by(String key) {
        return (a, b) -> {
            Object x = a.get(key);
            Object y = b.get(key);
            if (x instanceof Number && y instanceof Number) {
                return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            }
            return String.valueOf(x).compareTo(String.valueOf(y));
        };
    }

    /** A copy of the named keys; "out=in" copies key in under the name out. */
    public static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            int eq = k.indexOf('=');
            String in = eq < 0 ? k : k.substring(eq + 1);
            if (row.containsKey(in)) {
                m.put(eq < 0 ? k : k.substring(0, eq), row.get(in));
            }
        }
        return m;
    }

    /** Image paths as the [{url}] lists some beans read. */
    public static List<Map<String, Object>> urls(Object paths) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (paths instanceof List) {
            for (Object p : (List<?>) paths) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("url", p);
                out.add(m);
            }
        }
        return out;
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    /** A value as text, whole numbers without a decimal point. */
    public static String text(Object v) {
        if (v instanceof Number && ((Number) v).doubleValue() == Math.rint(((Number) v).doubleValue())) {
            return String.valueOf(((Number) v).longValue());
        }
        return String.valueOf(v);
    }

    public static int id(Object v) {
        try {
            return v instanceof Number ? ((Number) v).intValue() : (int) Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double dbl(Object v) {
        try {
            return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** yyyy-MM-dd of today plus offset days. */
    public static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A param value typed as the rows keep it: ids, prices, counts and codes become numbers. */
    static Object typed(String key, String v) {
        if (NUMERIC.matcher(key).matches()) {
            if (v.matches("-?\\d{1,9}")) {
                return Integer.parseInt(v);
            }
            if (v.matches("-?\\d{1,12}\\.\\d+")) {
                return Double.parseDouble(v);
            }
        }
        return v;
    }

    // ---------------------------------------------------------------- seed

    private void load() {
        try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
            Map<String, Object> seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
            for (Map.Entry<String, Object> e : seed.entrySet()) {
                if (e.getValue() instanceof List) {
                    List<Map<String, Object>> rows = rows(e.getKey());
                    for (Object r : (List<?>) e.getValue()) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> row = (Map<String, Object>) normal(r);
                        rows.add(row);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Whole numbers as ints, relative days as dates, maps in insertion order. */
    private static Object normal(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && Math.abs((Double) v) < Integer.MAX_VALUE) {
            return ((Double) v).intValue();
        }
        if (v instanceof String) {
            Matcher m = RELATIVE_DAY.matcher((String) v);
            if (m.matches()) {
                return day(m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""))) + m.group(2);
            }
            return v;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object x : (List<?>) v) {
                out.add(normal(x));
            }
            return out;
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                out.put(String.valueOf(e.getKey()), normal(e.getValue()));
            }
            return out;
        }
        return v;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        Req q = new Req(this, route(ex.getRequestURI().getPath()));
        q.parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            q.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            q.parseForm(new String(body, StandardCharsets.UTF_8));
        }
        int status = 200;
        Object reply;
        Handler h = routes.get(q.path);
        try {
            if (h == null) {
                status = 404;
                reply = fail(404, "没有这个接口: " + q.path);
                System.err.println("shop server: no endpoint " + q.path);
            } else {
                synchronized (this) {
                    reply = h.handle(q);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = fail(500, "服务器错误: " + e);
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** "/dsclient/%20msg/updateByuserid/" -> "msg/updateByuserid". */
    static String route(String path) {
        StringBuilder b = new StringBuilder();
        for (String seg : path.split("/")) {
            seg = seg.trim();
            if (!seg.isEmpty() && !(b.length() == 0 && seg.equals("dsclient"))) {
                b.append(b.length() == 0 ? "" : "/").append(seg);
            }
        }
        return b.toString();
    }

    /** One request: the endpoint path and all its parameters (query, form and multipart merged). */
    public static final class Req {
        public final String path;
        private final ShopServer server;
        private final Map<String, List<String>> params = new LinkedHashMap<>();
        private final Map<String, List<String>> files = new LinkedHashMap<>();

        Req(ShopServer server, String path) {
            this.server = server;
            this.path = path;
        }

        /** The first value of the first of these params that is present. */
        public String str(String... keys) {
            for (String k : keys) {
                List<String> v = params.get(k);
                if (v != null && !v.isEmpty()) {
                    return v.get(0);
                }
            }
            return null;
        }

        /** The first of these params that is present (or the first name). */
        public String key(String... keys) {
            for (String k : keys) {
                if (params.containsKey(k)) {
                    return k;
                }
            }
            return keys[0];
        }

        public boolean has(String key) {
            return str(key) != null && !str(key).isEmpty();
        }

        public int num(String key, int def) {
            String v = str(key);
            return v == null || v.trim().isEmpty() ? def : id(v);
        }

        public double dbl(String key) {
            return ShopServer.dbl(str(key));
        }

        /** Every value of these params as ints; repeated keys and comma lists both count. */
        public List<Integer> ids(String... keys) {
            List<Integer> out = new ArrayList<>();
            for (String k : keys) {
                for (String v : params.getOrDefault(k, List.of())) {
                    for (String part : v.replaceAll("[\\[\\]\\s]", "").split(",")) {
                        if (!part.isEmpty()) {
                            out.add(id(part));
                        }
                    }
                }
            }
            return out;
        }

        /** The user whose secret the request carries, or null. */
        public Map<String, Object> user() {
            String s = str("secret");
            return s == null || s.isEmpty() ? null : server.find("users", "secret", s);
        }

        /** Param values typed for a row: all but secret when no fields are named; "rowKey=param" renames. */
        public Map<String, Object> values(String... fields) {
            Map<String, Object> m = new LinkedHashMap<>();
            if (fields.length == 0) {
                for (String k : params.keySet()) {
                    if (!k.equals("secret")) {
                        m.put(k, typed(k, str(k)));
                    }
                }
            }
            for (String f : fields) {
                int eq = f.indexOf('=');
                String in = eq < 0 ? f : f.substring(eq + 1);
                if (str(in) != null) {
                    m.put(eq < 0 ? f : f.substring(0, eq), typed(in, str(in)));
                }
            }
            return m;
        }

        /** Names of the uploaded files of one form field, or of all when field is null. */
        public List<String> files(String field) {
            List<String> out = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : files.entrySet()) {
                if (field == null || e.getKey().equals(field)) {
                    out.addAll(e.getValue());
                }
            }
            return out;
        }

        /** Stores the uploaded file names in a row: imageList, logo and each form field. */
        void putFiles(Map<String, Object> r) {
            List<String> all = files(null);
            if (all.isEmpty()) {
                return;
            }
            r.put("imageList", all);
            r.put("logo", all.get(0));
            for (Map.Entry<String, List<String>> e : files.entrySet()) {
                r.put(e.getKey(), e.getValue().size() == 1 ? e.getValue().get(0) : e.getValue());
            }
        }

        void add(String key, String value) {
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }

        void parseForm(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                if (!k.isEmpty()) {
                    add(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = utf8(part.substring(0, split));
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                if (file.find()) {
                    files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(file.group(1));
                } else {
                    add(name.group(1), utf8(value));
                }
            }
        }

        private static String utf8(String latin1) {
            return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }
    }
}
