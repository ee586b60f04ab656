// Stand-in for the company backend (not the real one): the server, its data files and routes. See the class comment.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the company backend (which can't be had): a small in-memory HTTP server for the
 * app's two API families, used by the tests (in process) and by hand runs.
 *
 * <p>Use: {@code StubServer s = StubServer.start(0)} (0 = a free port; binds 127.0.0.1 only),
 * {@code s.url()}, {@code s.port()}, {@code s.records("employee")} (copies of the stored
 * records, oldest first), {@code s.put(kind, record)} and {@code s.file(name, bytes)} (a test's arrangements),
 * {@code s.stop()}. By hand, from the project root:
 * {@code java -cp <compiled stubs/server/java>:<gson-2.8.5.jar> stubserver.StubServer [port]}
 * (default port 8900; prints the URL). The app is pointed at it by the system property
 * {@code ylc.server=<url>}.
 *
 * <p>Data dir: system property {@code stubserver.data}, default {@code stubs/server/data}
 * (relative to the working dir). Every {@code seed-*.json} there ({@code {"kind": [records]}};
 * keys starting with "_" are comments) is loaded at start; every {@code routes-*.tsv} adds
 * routes (files in name order; the first matching line wins), one a line, # for comments:
 * <pre>METHOD &lt;TAB&gt; PATH &lt;TAB&gt; ACTION &lt;TAB&gt; KIND &lt;TAB&gt; ENVELOPE [&lt;TAB&gt; opt=value ...]</pre>
 * <ul>
 * <li>METHOD: GET, POST, PUT, DELETE or *.</li>
 * <li>PATH, written decoded (spaces as spaces): may hold {name} segments, which join the request
 * as fields (e.g. .../api/workdraft/{page}/{size}); may end in ?field=value&amp;... so that the
 * line matches only requests carrying those values (a value ending in * is a prefix).</li>
 * <li>ACTION: save, saveall, list, detail, update, delete, count, counts, group, login, logout, password,
 * user, currentuser, complete, span, punch, nearest, arrive, attendance, audit (see {@link Actions}; save with flow=CODE starts an approval).</li>
 * <li>KIND: the record kind (a seed key) the action works on; "-" for none.</li>
 * <li>ENVELOPE: data {status,message,data}; data-page {status,message,data:{list,size,pageNum,
 * pageSize,total,pages}}; model {errorCode,errorMessage,model}; rows {errorCode,errorMessage,
 * rows,total,totalPages}; bare (the value itself).</li>
 * <li>Options: field=NAME (wrap the result as {NAME: result}; a list page, outside data-page, as its list; beside=F,.. moves those fields of the result out beside NAME); pick=NAME (answer only that field
 * of the result); mine=FIELD (only records whose FIELD is the token user's id); f.FIELD=VALUE
 * (fixed filter; a VALUE ending in * is a prefix, {F} request field F; {@A}~{@B} a range of request fields A to B); filter=a,b (only these request fields filter; "filter=" none);
 * pre.PARAM=FIELD (FIELD starts with request field PARAM); with=KIND,.. (list: also those kinds); without=KIND?.. (list: only records no such KIND record matches); within=METRES, place=KIND@H (list: only records within METRES of the request's longitude, latitude; their place that of the KIND record whose id is their H); q.PARAM=FIELD
 * (request field PARAM filters the records' FIELD; F|G either field; a list of plain values fits when one of them does); tail.PARAM=FIELD (the part of PARAM after its
 * last "_" filters FIELD; save/update store it as FIELD); parts.PARAM=F1,^F2 (the "_"-separated parts
 * of PARAM after the first filter F1, F2 in turn, ^ upper-cased); set.FIELD=VALUE
 * (save/update also set FIELD; fill.FIELD=VALUE only when the record's FIELD is empty or 0); map.F=G (save/update store request field F as G); join.F=KIND.G@H
 * (save/update set F to field G of the KIND record whose id is the record's H; F L.b: field b of each row of the list L, by the row's H); all.F=KIND?g={G} (list: each record carries the matching KIND records as F); csv.F=L.G (save/update: F the G of each row of list L, joined by commas), each.F=KIND, keep.F=KIND@G, wrap.F=KEY, was=KIND@F, log=KIND@F,
 * join.F also on detail and list answers; names.F=KIND.G@L (detail and list answers: the G of the KIND records whose
 * ids the list L holds, comma-joined; names.F=KIND.G?f={H}..: the G of the matching KIND records); prune.F=1 (with keep.F: the KIND records of this record that F no longer holds are removed);
 * epoch.F=1 (save/update, see Actions); day.F=PATTERN (answers send epoch millis in F as date
 * text; L.F: F of each row of list L); copy.F=G (answered records also carry G as F); calc.F=A*B/C (answered records also carry F: their fields or numbers A, B, C worked left to right, rounded); many=1 (save: a list body saves each record); none=object (detail: an empty record when nothing matches); id=PARAM (the
 * request field holding the id; default id); by=FIELD, key=NAME, into=NAME, as=object, g.NAME=FIELD, sum.NAME=FIELD (a numeric total) (group); as=list (a
 * save/detail answer as a one-record list; as=text: the answer as text, its records' ids comma-separated);
 * n.NAME=KIND?f=v&amp;f2={F} (F: a request field; KIND.G?..: the total of G, G as E~B the hours from B to E, as A*B of A times B; less.NAME=KIND.G?.. taken off), u.NAME=FIELD, l.NAME=KIND?.. and rows.NAME=KIND?..
 * (counts: records as a list or as {errorCode, rows}; save/update: n.F, when empty or 0, how many KIND?.. match, {F} the record's; l.NAME on a list: beside its page's list, see beside=; calc.NAME.F then works F of its rows), no.NAME=KIND?.. (counts: 1 when none match), any.NAME=KIND?.. (counts: true when some match); all=1 (delete without an id: every matching record);
 * stay.F=1 (save/update: a 0 or empty F sent leaves the stored one); ontime.F=A~B (save/update: F 1 when date text A is no later than B, else 2); lift=KIND?f={G}..:F=V,.. (update: the matching KIND
 * records, {G} the updated record's G, set each F to V); per.NAME=KIND.G@H (list/group: field G of the KIND record whose
 * id is the member's H); mins.F=E~B (list/group: F the minutes from B to E as "N分钟"); avg.NAME=E~B (group: the members' average of
 * those minutes); done.KIND=OTHER@H:F=G,.. (complete: an agreed KIND record sets on the OTHER record whose id is its H each F to its G, G a whole number: that number).
 * Work orders and tasks (save/update, see Actions.orderParts): person.F=G, steps.F=KIND.L@G,
 * stamp.F=D, price.F=G (also list: the request's G), service.F=G@H, calc.F=A*B (stored), old.F=G; a step of in=F: step.F=V, done.F=V, late=L (see Actions.up). In option
 * values $user is the token user's id, $today today's date (yyyy-MM-dd), $yesterday the day before, $now the time (epoch millis) and
 * $time the time as yyyy-MM-dd HH:mm:ss.</li>
 * <li>More actions: perf (option part=..), stars and stays, figures worked out from the stored records (see {@link Figures}).
 * More options (see Actions): near=KIND@F (list, group: only the records whose last position lies near the request's
 * longitude, latitude and level); mark=KIND@F (detail: the token user has seen the record); any.F=KIND?g={G}.. (detail:
 * F is 1 when such a record matches, else 0; {A}~{B} a range from the record's A to its B); states=KIND (any action: first
 * the KIND records, the people, take their workStatus, jobStatus and taskStatus of the day); keep.F=KIND@G@H (a new
 * KIND record also keeps the row's own id as H). A filter field written H&gt;KIND.G (f.*, KIND?.. of n., per., .., and done.'s G) is
 * field G of the KIND record whose id is the record's H.</li>
 * </ul>
 * Tokens come from login, in header "token" or parameter "app_token" (both families take both).
 * Without a valid token a data/data-page route answers {"status":"TIMEOUT"}, the others
 * {"errorCode":"401"}; a refused action answers status ERROR / errorCode "1" with a message.
 * Saved records get a numeric id (above 1000 and above every seeded id), createDate (epoch
 * millis), creator (the user's id) and creatorName. Query, form, multipart (a file part becomes
 * the URL of the stored file, served under /files/) and JSON bodies merge into one request map.
 * An unknown path answers 404 and is logged to stderr.
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    final Map<String, List<JsonObject>> store = new LinkedHashMap<>();
    final List<Route> routes = new ArrayList<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<String, byte[]>());
    final AtomicLong ids = new AtomicLong(1000);
    private final Actions actions = new Actions(this);

    private StubServer(int port) throws IOException {
        load(new File(System.getProperty("stubserver.data", "stubs/server/data")));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8900);
        System.out.println(s.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** A copy of the stored records of one kind, oldest first. */
    public synchronized List<JsonObject> records(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : kind(kind)) {
            out.add(o.deepCopy());
        }
        return out;
    }

    /** Stores a copy of the record as a seed file would, in place of the stored one with its id (a test's arrangement). */
    public synchronized void put(String kind, JsonObject record) {
        String id = Actions.str(record, "id");
        kind(kind).removeIf(o -> !id.isEmpty() && id.equals(Actions.str(o, "id")));
        kind(kind).add(record.deepCopy());
    }

    /** Stores the bytes as a file served under /files/NAME (as an upload is); answers its URL. */
    public String file(String name, byte[] data) {
        files.put("/files/" + name, data);
        return url() + "/files/" + name;
    }

    synchronized List<JsonObject> kind(String kind) {
        List<JsonObject> list = store.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            store.put(kind, list);
        }
        return list;
    }

    // ---------------------------------------------------------------- data files

    private void load(File dir) throws IOException {
        File[] list = dir.listFiles();
        if (list == null) {
            throw new IOException("no data dir " + dir.getAbsolutePath());
        }
        Arrays.sort(list);
        for (File f : list) {
            String name = f.getName();
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            if (name.startsWith("seed-") && name.endsWith(".json")) {
                JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                    if (e.getKey().startsWith("_")) {
                        continue;
                    }
                    for (JsonElement r : e.getValue().getAsJsonArray()) {
                        kind(e.getKey()).add(r.getAsJsonObject());
                        JsonElement id = r.getAsJsonObject().get("id");
                        if (id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isNumber()) {
                            ids.set(Math.max(ids.get(), id.getAsLong()));
                        }
                    }
                }
            } else if (name.startsWith("routes-") && name.endsWith(".tsv")) {
                for (String line : text.split("\r?\n")) {
                    if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                        routes.add(new Route(line, name));
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------- routes

    static class Route {
        final String method;
        final String[] path;
        final Map<String, String> when = new LinkedHashMap<>();
        final String action;
        final String kind;
        final String envelope;
        final Map<String, String> options = new LinkedHashMap<>();

        Route(String line, String file) {
            String[] c = line.split("\t");
            if (c.length < 5) {
                throw new IllegalArgumentException(file + ": route needs 5 columns: " + line);
            }
            method = c[0].trim();
            String p = c[1].trim();
            int q = p.indexOf('?');
            if (q > 0) {
                for (String pair : p.substring(q + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    when.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
                p = p.substring(0, q);
            }
            path = p.split("/");
            action = c[2].trim();
            kind = c[3].trim();
            envelope = c[4].trim();
            for (int i = 5; i < c.length; i++) {
                String o = c[i].trim();
                int eq = o.indexOf('=');
                if (eq > 0) {
                    options.put(o.substring(0, eq), o.substring(eq + 1));
                }
            }
        }

        /** The {name} values of a matching path, else null. */
        Map<String, String> match(String m, String p, JsonObject req) {
            if (!method.equals("*") && !method.equalsIgnoreCase(m)) {
                return null;
            }
            for (Map.Entry<String, String> w : when.entrySet()) {
                String v = w.getValue();
                // a value ending in * is a prefix
                if (v.endsWith("*") ? !Actions.str(req, w.getKey()).startsWith(v.substring(0, v.length() - 1))
                        : !v.equals(Actions.str(req, w.getKey()))) {
                    return null;
                }
            }
            String[] seg = p.split("/");
            if (seg.length != path.length) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < seg.length; i++) {
                if (path[i].startsWith("{") && path[i].endsWith("}")) {
                    vars.put(path[i].substring(1, path[i].length() - 1), seg[i]);
                } else if (!path[i].equals(seg[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    // ---------------------------------------------------------------- requests

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        byte[] out;
        int code = 200;
        String type = "application/json;charset=utf-8";
        try {
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                out = files.get(path);
                if (out == null) {
                    code = 404;
                    out = new byte[0];
                }
                type = "application/octet-stream";
            } else {
                String decoded = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
                JsonObject req = new JsonObject();
                addParams(req, ex.getRequestURI().getRawQuery());
                addBody(req, ex.getRequestHeaders().getFirst("Content-Type"), body);
                Route route = null;
                Map<String, String> vars = null;
                for (Route r : routes) {
                    vars = r.match(method, decoded, req);
                    if (vars != null) {
                        route = r;
                        break;
                    }
                }
                if (route == null) {
                    System.err.println("stub server: no route for " + method + " " + decoded);
                    code = 404;
                    out = "{\"error\":\"no route\"}".getBytes(StandardCharsets.UTF_8);
                } else {
                    for (Map.Entry<String, String> v : vars.entrySet()) {
                        req.addProperty(v.getKey(), v.getValue());
                    }
                    String token = ex.getRequestHeaders().getFirst("token");
                    if (token == null || token.isEmpty()) {
                        token = Actions.str(req, "app_token");
                    }
                    JsonElement reply;
                    synchronized (this) {
                        reply = actions.run(route, req, token);
                    }
                    out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = ("{\"error\":" + GSON.toJson(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    /** A key sent twice with the same value counts once; different values are joined by commas. */
    private static void put(JsonObject req, String key, String value) {
        if (req.has(key) && req.get(key).isJsonPrimitive()) {
            String old = req.get(key).getAsString();
            if (!old.equals(value) && !value.isEmpty()) {
                value = old.isEmpty() ? value : old + "," + value;
            } else {
                value = old;
            }
        }
        req.addProperty(key, value);
    }

    private static void addParams(JsonObject req, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            put(req, k, v);
        }
    }

    private void addBody(JsonObject req, String contentType, byte[] body) throws IOException {
        if (body.length == 0) {
            return;
        }
        String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (ct.startsWith("multipart/")) {
            addMultipart(req, contentType, body);
        } else if (ct.contains("json") || (!ct.contains("urlencoded") && body[0] == '{')) {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    req.add(e.getKey(), e.getValue());
                }
            } else {
                req.add("list", json);
            }
        } else {
            addParams(req, new String(body, StandardCharsets.UTF_8));
        }
    }

    private void addMultipart(JsonObject req, String contentType, byte[] body) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 keeps one char a byte, so offsets in the text are offsets in the body.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int headStart = pos + delim.length() + 2;
            int headEnd = all.indexOf("\r\n\r\n", headStart);
            int next = all.indexOf("\r\n" + delim, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = all.substring(headStart, headEnd);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
            if (name != null) {
                if (fileName != null) {
                    String url = "/files/" + UUID.randomUUID().toString().substring(0, 8) + "-" + fileName;
                    files.put(url, data);
                    put(req, name, url() + url);
                } else {
                    put(req, name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        String k = key + "=\"";
        int i = head.indexOf("; " + k);
        if (i < 0) {
            return null;
        }
        i += k.length() + 2;
        return new String(head.substring(i, head.indexOf('"', i)).getBytes(StandardCharsets.ISO_8859_1),
                StandardCharsets.UTF_8);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
