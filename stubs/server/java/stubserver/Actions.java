// Stand-in for the company backend (not the real one): the actions the route table names. See StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in backend's actions (see StubServer for the route table): each answer is computed
 * from the request and the stored records, then wrapped in the route's envelope.
 * <ul>
 * <li>save: stores the request's fields as a new record (id, createDate, creator, creatorName
 * added); with the id of a stored record it merges into that one. Returns the record.</li>
 * <li>list: the records of the kind, newest (last stored) first, filtered by the non-empty
 * request fields that records of the kind have (a comma list matches any of its values;
 * option filter=a,b names the only request fields that filter, "filter=" none; q.F=G: request
 * field F filters the records' field G, which may be dotted: customerInfo.id; tail.F=G: the part of request field F after its last "_"
 * filters the records' field G, e.g. formCode=ProjectLog_5 their projectId), paged by
 * page|pageNum|pageNo|currentPage (1-based) and limit|pageSize|size|rows, or start (0-based)
 * and limit; no paging fields: all of them.</li>
 * <li>detail: the record by id; without an id the newest matching record (or null).</li>
 * <li>update: merges the request's fields (and set.* options; map.F=G stores request field F as
 * G; join.F=KIND.G@H sets F to field G of the KIND record whose id is the record's H) into the
 * record by id; without an id into the newest matching record. save does the same.</li>
 * <li>delete: removes the records by id (a comma list). Returns how many.</li>
 * <li>count: the number of matching records. counts: one count per option
 * n.NAME=KIND?f=v&amp;.. as {NAME: n, ...} (a value {F} stands for request field F; u.NAME=FIELD adds the
 * token user's FIELD).
 * group: matching records grouped by option by=FIELD as [{KEY: value, INTO: [records],
 * count: n}] (KEY from option key=, default FIELD; INTO from into=, default list); with
 * as=object it is {value: [records], ...}.</li>
 * <li>login (kind: the users): checks companyNo, mobile, password; gives a new token.
 * logout: drops the token. password: checks oldPwd against the token user's password and sets
 * newPwd. user: the token's user. currentuser: the user plus
 * currentOrgan {id: organId, name: departmentName}. Passwords are never sent back.</li>
 * </ul>
 */
class Actions {

    /** Request fields that steer paging or carry the token; never stored, never filters. */
    static final Set<String> CONTROL = new HashSet<>(Arrays.asList("app_token", "token", "page", "pageNum",
            "pageNo", "currentPage", "limit", "pageSize", "size", "rows", "start", "offset", "_"));

    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private final StubServer server;

    Actions(StubServer server) {
        this.server = server;
    }

    JsonElement run(StubServer.Route r, JsonObject req, String token) {
        JsonObject user = null;
        if (token != null) {
            for (String t : token.split(",")) {
                if (user == null) {
                    user = server.tokens.get(t.trim());
                }
            }
        }
        boolean open = "none".equals(r.options.get("auth")) || "login".equals(r.action);
        if (user == null && !open) {
            return timeout(r.envelope);
        }
        try {
            Object result = act(r, req, user, token);
            return wrap(r, result);
        } catch (Fail f) {
            return fail(r.envelope, f.getMessage());
        }
    }

    private Object act(StubServer.Route r, JsonObject req, JsonObject user, String token) {
        String uid = user == null ? "" : str(user, "id");
        switch (r.action) {
            case "login":
                return login(r.kind, req);
            case "logout":
                if (token != null) {
                    for (String t : token.split(",")) {
                        server.tokens.remove(t.trim());
                    }
                }
                return JsonNull.INSTANCE;
            case "user":
                return open(user);
            case "password":
                if (!str(req, "oldPwd").equals(str(user, "password"))) {
                    throw new Fail("原密码错误");
                }
                user.addProperty("password", str(req, "newPwd"));
                return JsonNull.INSTANCE;
            case "currentuser": {
                JsonObject o = open(user);
                JsonObject organ = new JsonObject();
                organ.add("id", user.get("organId"));
                organ.add("name", user.get("departmentName"));
                o.add("currentOrgan", organ);
                return o;
            }
            case "save":
                return save(r, req, user);
            case "list":
                return page(req, match(r, req, uid));
            case "detail": {
                String id = str(req, r.options.containsKey("id") ? r.options.get("id") : "id");
                if (!id.isEmpty()) {
                    JsonObject o = byId(r.kind, id);
                    if (o == null) {
                        throw new Fail("记录不存在");
                    }
                    return open(o);
                }
                List<JsonObject> m = match(r, req, uid);
                return m.isEmpty() ? JsonNull.INSTANCE : m.get(0);
            }
            case "update": {
                String id = str(req, r.options.containsKey("id") ? r.options.get("id") : "id");
                JsonObject o = byId(r.kind, id);
                if (o == null && id.isEmpty()) {
                    List<JsonObject> m = match(r, req, uid);
                    o = m.isEmpty() ? null : byId(r.kind, str(m.get(0), "id"));
                }
                if (o == null) {
                    throw new Fail("记录不存在");
                }
                merge(o, req, r, uid);
                return open(o);
            }
            case "delete": {
                int n = 0;
                String ids = str(req, r.options.containsKey("id") ? r.options.get("id") : "id");
                for (String id : ids.split(",")) {
                    JsonObject o = byId(r.kind, id.trim());
                    if (o != null) {
                        server.kind(r.kind).remove(o);
                        n++;
                    }
                }
                if (n == 0) {
                    throw new Fail("记录不存在");
                }
                return new JsonPrimitive(n);
            }
            case "count":
                return new JsonPrimitive(match(r, req, uid).size());
            case "counts": {
                JsonObject o = new JsonObject();
                for (Map.Entry<String, String> e : r.options.entrySet()) {
                    if (e.getKey().startsWith("n.")) {
                        String spec = e.getValue();
                        int q = spec.indexOf('?');
                        Map<String, String> fixed = new LinkedHashMap<>();
                        if (q > 0) {
                            for (String pair : spec.substring(q + 1).split("&")) {
                                int eq = pair.indexOf('=');
                                String v = pair.substring(eq + 1);
                                fixed.put(pair.substring(0, eq), v.startsWith("{") && v.endsWith("}")
                                        ? str(req, v.substring(1, v.length() - 1)) : v);
                            }
                        }
                        String kind = q > 0 ? spec.substring(0, q) : spec;
                        int n = 0;
                        for (JsonObject rec : server.kind(kind)) {
                            if (fits(rec, fixed, uid)) {
                                n++;
                            }
                        }
                        o.addProperty(e.getKey().substring(2), n);
                    } else if (e.getKey().startsWith("u.")) {
                        o.add(e.getKey().substring(2), user.get(e.getValue()));
                    }
                }
                return o;
            }
            case "group": {
                String by = r.options.get("by");
                String key0 = r.options.containsKey("key") ? r.options.get("key") : by;
                String into = r.options.containsKey("into") ? r.options.get("into") : "list";
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                for (JsonObject rec : match(r, req, uid)) {
                    String key = str(rec, by);
                    JsonObject g = groups.get(key);
                    if (g == null) {
                        g = new JsonObject();
                        g.add(key0, rec.get(by));
                        g.add(into, new JsonArray());
                        groups.put(key, g);
                    }
                    g.getAsJsonArray(into).add(open(rec));
                    g.addProperty("count", g.getAsJsonArray(into).size());
                }
                if ("object".equals(r.options.get("as"))) {
                    JsonObject o = new JsonObject();
                    for (Map.Entry<String, JsonObject> g : groups.entrySet()) {
                        o.add(g.getKey(), g.getValue().get(into));
                    }
                    return o;
                }
                JsonArray a = new JsonArray();
                for (JsonObject g : groups.values()) {
                    a.add(g);
                }
                return a;
            }
            default:
                throw new IllegalArgumentException("unknown action " + r.action);
        }
    }

    private JsonObject login(String kind, JsonObject req) {
        String companyNo = str(req, "companyNo");
        String mobile = str(req, "mobile");
        boolean company = false;
        JsonObject user = null;
        for (JsonObject u : server.kind(kind)) {
            if (companyNo.equals(str(u, "companyNo"))) {
                company = true;
                if (mobile.equals(str(u, "mobile"))) {
                    user = u;
                }
            }
        }
        if (!company) {
            throw new Fail("企业编码不存在");
        }
        if (user == null) {
            throw new Fail("该用户不存在");
        }
        if (!str(req, "password").equals(str(user, "password"))) {
            throw new Fail("密码错误");
        }
        if (req.has("registrationId")) {
            user.add("registrationId", req.get("registrationId"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        server.tokens.put(token, user);
        JsonObject o = open(user);
        o.addProperty("token", token);
        if (!o.has("userName")) {
            o.addProperty("userName", str(user, "mobile"));
        }
        return o;
    }

    private JsonObject save(StubServer.Route r, JsonObject req, JsonObject user) {
        String uid = user == null ? "" : str(user, "id");
        JsonObject o = byId(r.kind, str(req, "id"));
        if (o == null) {
            o = new JsonObject();
            o.addProperty("id", server.ids.incrementAndGet());
            o.addProperty("createDate", System.currentTimeMillis());
            if (user != null) {
                o.add("creator", user.get("id"));
                o.add("creatorName", user.get("realName"));
            }
            server.kind(r.kind).add(o);
        }
        merge(o, req, r, uid);
        return open(o);
    }

    private void merge(JsonObject o, JsonObject req, StubServer.Route r, String uid) {
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (!CONTROL.contains(e.getKey()) && !e.getKey().equals("id")) {
                String to = r.options.get("map." + e.getKey());
                o.add(to != null ? to : e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            if (e.getKey().startsWith("set.")) {
                // set.a.b=V sets field b of the nested record a (made when missing)
                String[] f = e.getKey().substring(4).split("\\.", 2);
                JsonObject in = o;
                if (f.length == 2) {
                    if (!o.has(f[0]) || !o.get(f[0]).isJsonObject()) {
                        o.add(f[0], new JsonObject());
                    }
                    in = o.getAsJsonObject(f[0]);
                }
                in.addProperty(f[f.length - 1], value(e.getValue(), uid));
            }
        }
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            if (e.getKey().startsWith("join.")) {
                // join.F=KIND.G@H: F takes field G of the KIND record whose id is this record's H.
                String spec = e.getValue();
                int dot = spec.indexOf('.');
                int at = spec.indexOf('@');
                JsonObject other = byId(spec.substring(0, dot), str(o, spec.substring(at + 1)));
                if (other != null) {
                    o.add(e.getKey().substring(5), other.get(spec.substring(dot + 1, at)));
                }
            }
        }
        o.addProperty("updateDate", System.currentTimeMillis());
    }

    /** The records of the route's kind that the request, the f.* and mine options select; newest first. */
    private List<JsonObject> match(StubServer.Route r, JsonObject req, String uid) {
        Map<String, String> want = new LinkedHashMap<>();
        String only = r.options.get("filter");
        Set<String> allowed = only == null ? null : new HashSet<>(Arrays.asList(only.split(",")));
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (!CONTROL.contains(e.getKey()) && e.getValue().isJsonPrimitive()
                    && (allowed == null || allowed.contains(e.getKey()))) {
                String as = r.options.get("q." + e.getKey());
                String v = e.getValue().getAsString();
                if (r.options.containsKey("tail." + e.getKey())) {
                    as = r.options.get("tail." + e.getKey());
                    v = v.substring(v.lastIndexOf('_') + 1);
                }
                want.put(as != null ? as : e.getKey(), v);
            }
        }
        Map<String, String> fixed = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            if (e.getKey().startsWith("f.")) {
                fixed.put(e.getKey().substring(2), e.getValue());
            }
        }
        if (r.options.containsKey("mine")) {
            fixed.put(r.options.get("mine"), "$user");
        }
        Set<String> fields = new HashSet<>();
        for (JsonObject rec : server.kind(r.kind)) {
            fields.addAll(rec.keySet());
        }
        for (Map.Entry<String, String> e : want.entrySet()) {
            if (fields.contains(e.getKey().split("\\.")[0]) && !e.getValue().isEmpty()) {
                fixed.put(e.getKey(), e.getValue());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : server.kind(r.kind)) {
            if (fits(rec, fixed, uid)) {
                out.add(open(rec));
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** The record must hold one of the (comma-separated) values of each filter. */
    private static boolean fits(JsonObject rec, Map<String, String> fixed, String uid) {
        for (Map.Entry<String, String> e : fixed.entrySet()) {
            if (!anyOf(value(e.getValue(), uid), str(rec, e.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private static boolean anyOf(String values, String value) {
        for (String v : values.split(",")) {
            if (v.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String value(String v, String uid) {
        return v.replace("$user", uid).replace("$today", StubServer.today());
    }

    /** A list page: {list, size, pageNum, pageSize, total, pages}. */
    private static JsonObject page(JsonObject req, List<JsonObject> all) {
        int total = all.size();
        int size = firstInt(req, 0, "limit", "pageSize", "size", "rows");
        int pageNum = firstInt(req, 0, "page", "pageNum", "pageNo", "currentPage");
        int from = 0;
        if (req.has("start")) {
            from = firstInt(req, 0, "start");
            size = size > 0 ? size : 10;
            pageNum = from / size + 1;
        } else if (pageNum > 0 || size > 0) {
            pageNum = Math.max(1, pageNum);
            size = size > 0 ? size : 10;
            from = (pageNum - 1) * size;
        } else {
            pageNum = 1;
            size = total;
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(total, from + size); i++) {
            list.add(all.get(i));
        }
        JsonObject p = new JsonObject();
        p.add("list", list);
        p.addProperty("size", list.size());
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", size);
        p.addProperty("total", total);
        p.addProperty("pages", size == 0 ? 0 : (total + size - 1) / size);
        return p;
    }

    private static int firstInt(JsonObject req, int def, String... keys) {
        for (String k : keys) {
            String v = str(req, k);
            if (!v.isEmpty()) {
                try {
                    return Integer.parseInt(v.trim());
                } catch (NumberFormatException e) {
                    return def;
                }
            }
        }
        return def;
    }

    private JsonObject byId(String kind, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonObject o : server.kind(kind)) {
            if (id.equals(str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    /** A copy without the password. */
    private static JsonObject open(JsonObject rec) {
        JsonObject o = rec.deepCopy();
        o.remove("password");
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null || key == null ? null : o.get(key);
        if (e == null && o != null && key.contains(".")) {
            // a dotted name reaches into a nested record, e.g. customerInfo.id
            JsonElement outer = o.get(key.substring(0, key.indexOf('.')));
            return outer != null && outer.isJsonObject()
                    ? str(outer.getAsJsonObject(), key.substring(key.indexOf('.') + 1)) : "";
        }
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    // ---------------------------------------------------------------- envelopes

    private static JsonElement wrap(StubServer.Route r, Object result) {
        JsonElement value = (JsonElement) result;
        if (r.options.containsKey("pick") && value.isJsonObject()) {
            value = value.getAsJsonObject().get(r.options.get("pick"));
            value = value == null ? JsonNull.INSTANCE : value;
        }
        if (r.options.containsKey("field")) {
            JsonObject o = new JsonObject();
            o.add(r.options.get("field"), value);
            value = o;
        }
        boolean paged = value.isJsonObject() && value.getAsJsonObject().has("list")
                && value.getAsJsonObject().has("pages");
        switch (r.envelope) {
            case "data-page":
                return app("OK", "操作成功", value);
            case "data":
                return app("OK", "操作成功", paged ? value.getAsJsonObject().get("list") : value);
            case "model": {
                JsonObject o = admin("0", "");
                o.add("model", paged ? value.getAsJsonObject().get("list") : value);
                return o;
            }
            case "rows": {
                JsonObject o = admin("0", "");
                if (paged) {
                    JsonObject p = value.getAsJsonObject();
                    o.add("rows", p.get("list"));
                    o.add("total", p.get("total"));
                    o.add("totalPages", p.get("pages"));
                } else {
                    JsonArray rows = new JsonArray();
                    if (value.isJsonArray()) {
                        rows = value.getAsJsonArray();
                    } else if (!value.isJsonNull()) {
                        rows.add(value);
                    }
                    o.add("rows", rows);
                    o.addProperty("total", rows.size());
                    o.addProperty("totalPages", 1);
                }
                return o;
            }
            case "bare":
                return paged ? value.getAsJsonObject().get("list") : value;
            default:
                throw new IllegalArgumentException("unknown envelope " + r.envelope);
        }
    }

    private static JsonObject app(String status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static JsonObject admin(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMessage", message);
        return o;
    }

    private static JsonElement fail(String envelope, String message) {
        return envelope.startsWith("data") ? app("ERROR", message, JsonNull.INSTANCE) : admin("1", message);
    }

    private static JsonElement timeout(String envelope) {
        return envelope.startsWith("data") ? app("TIMEOUT", "登录已过期，请重新登录", JsonNull.INSTANCE)
                : admin("401", "登录已过期，请重新登录");
    }
}
