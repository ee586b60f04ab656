// Stand-in for the company backend (not the real one): the actions the route table names. See StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in backend's actions (see StubServer for the route table): each answer is computed
 * from the request and the stored records, then wrapped in the route's envelope.
 * <ul>
 * <li>save: stores the request's fields as a new record (id, createDate, creator, creatorName
 * added); with the id of a stored record it merges into that one. Returns the record. Option
 * flow=CODE puts the record into approval (see startFlow); action complete answers its task.
 * Option many=1: a list body saves each of its records (answers the list). Options at, half, hours
 * (see span): the record also keeps the reckoned begin and end (name.begin=F, name.end=G).
 * Action span reckons a stretch of days from a list body (see span); punch records a clock-in
 * or clock-out (see punch); attendance the day's attendance of each person (see attendance).</li>
 * <li>list: the records of the kind, newest (last stored) first, filtered by the non-empty
 * request fields that records of the kind have (a comma list matches any of its values;
 * option filter=a,b names the only request fields that filter, "filter=" none; q.F=G: request
 * field F filters the records' field G, which may be dotted: customerInfo.id; with=KIND,..: those
 * kinds' records are listed too; tail.F=G: the part of request field F after its last "_"
 * filters the records' field G (G|H: either field), e.g. formCode=ProjectLog_5 their projectId; parts.F=G1,G2: the
 * "_"-separated parts of F after the first filter G1, G2 in turn, ^G upper-cased, e.g.
 * formCode=Apply_5_pending with parts.formCode=projectId,^workflow.status), paged by
 * page|pageNum|pageNo|currentPage (1-based) and limit|pageSize|size|rows, or start (0-based)
 * and limit; no paging fields: all of them. all.NAME=KIND?f={F}: each listed record carries the matching KIND records as NAME. order=PARAM:FIELD: request PARAM 1 sorts by the numeric
 * FIELD ascending, 2 descending. per.NAME=..: each listed record gets a field, count or total, see per().
 * without=KIND?f=v&amp;g={F}: only the records that no such KIND record matches ({F}: the record's field F).
 * within=METRES (place=KIND@H): only the records within METRES of the request's longitude, latitude.</li>
 * <li>detail: the record by id (not found there, option also=KIND looks in KIND, as do update and span's of=; has.F=KIND@G adds
 * as F the KIND records whose G is its id, has.F=KIND@G@H whose G is its H; one.F: the first of them); without an id the newest
 * matching record (or null; option none=object: an empty record); join.F=KIND.G@H: the answer carries F, see answerJoins; per.NAME=.. as list does).</li>
 * <li>update: merges the request's fields (and set.* options; map.F=G stores request field F as
 * G, a.b: field b of the nested record a; set.F={G}: F takes request field G; rows=F: a list sent for F merges into the stored one row by row; join.F=KIND.G@H sets F to field G of the KIND record whose id is the record's H, G "*" the
 * whole record, F a.b a nested field (F L.b: field b of each row of the list L, by the row's H); n.F=KIND?..: F (when empty or 0) how many match; csv.F=L.G sets F to the G of every row of the list L joined by commas;
 * each.F=KIND makes every {id} of the list F that KIND record;
 * keep.F=KIND@G stores every row of the list F as a KIND record (by its id) whose G (a.b nested) is this record's id
 * (a row that a del.* option names is removed there; prune.F=1: its KIND records that F no longer holds are removed);
 * wrap.F=KEY keeps F as a list of {KEY: value}, [] when missing;
 * only=F,G merges only those request fields; was=KIND@F keeps the record as it was as a new KIND record whose F is its id
 * (log=KIND@F: as it is after the update);
 * epoch.F=1 stores a yyyy-MM-dd[ HH:mm[:ss]] text in F as epoch millis (an empty one as null; F L.G: G of each row of list L); tail.F=G stores the part
 * of request field F after its last "_" as G) into the
 * record by id; without an id into the newest matching record; in=F: into the row of list F whose id
 * is the request's id (new=P: without an id, a new row at the end of list F of the record whose id is request
 * field P; up=F,G and push.F=K,G also store on the holding record, see up()). save does the same. A comma list of ids updates each and answers the list.</li>
 * <li>saveall: saves each record of a list body as save does (option del.F=V: a record whose F
 * is V is removed instead). Returns the saved records.</li>
 * <li>delete: removes the records by id (a comma list, or the records of a list body; none sent and option
 * all=1: every matching record). Returns how many.</li>
 * <li>count: the number of matching records. counts: one count per option
 * n.NAME=KIND?f=v&amp;.. as {NAME: n, ...} (a value {F} stands for request field F; u.NAME=FIELD adds the
 * token user's FIELD; l.NAME=KIND?f=v.. adds the matching records, rows.NAME=.. the same as
 * {errorCode, rows, total}; no.NAME=KIND?.. adds 1 when no record matches, else 0).
 * group: matching records grouped by option by=FIELD as [{KEY: value, INTO: [records],
 * count: n}] (KEY from option key=, default FIELD; INTO from into=, default list; count=NAME names
 * the count; a data-page route pages the groups; g.NAME=F adds
 * the group's first record's F as NAME (per.* fields too); sum.NAME=F the group's total of F; distinct.NAME=F how many
 * different F it holds; per.NAME=.. adds to each
 * member a field, a count or a total of another kind, see per()); with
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

    /** The request being answered (the filters of per.* and other KIND?.. options may read its fields as {@F}). */
    private JsonObject request;

    JsonElement run(StubServer.Route r, JsonObject req, String token) {
        request = req;
        JsonObject user = null;
        if (token != null) {
            for (String t : token.split(",")) {
                if (user == null) {
                    user = server.tokens.get(t.trim());
                }
            }
        }
        if (user == null && !"login".equals(r.action)) {
            return timeout(r.envelope);
        }
        try {
            if (r.options.containsKey("states")) {
                states(r.options.get("states"));
            }
            Object result = act(r, req, user, token);
            return wrap(r, result);
        } catch (Fail f) {
            return fail(r.envelope, f.getMessage());
        }
    }

    /**
     * Option states=KIND (the people; any action): first each KIND record takes its state of the day, worked out from
     * the stored records: jobStatus 1 when clocked in today and not out (its workday record, see punch), else 0;
     * workStatus 2 when at work and on a work-out (workOut) arrived today and not ended (actualEndTime empty, or 0 as
     * the app sends it), else 1 at work, 0 off; taskStatus 3 with an order being executed (workorder by chargeId,
     * orderStatus 3) or a task begun (taskdecomposition by servicePersonalId, taskStatus 8), 2 with an order to do (2)
     * or a task to execute (3), else 1.
     */
    private void states(String kind) {
        for (JsonObject person : server.kind(kind)) {
            boolean in = !select("workday?employeeId={id}&attendanceTime=$today&status=1,2&offStatus=", person, "").isEmpty();
            boolean out = in && !select("workOut?creator={id}&actualBeginTime=$today~$today&actualEndTime=,0", person, "").isEmpty();
            person.addProperty("jobStatus", in ? 1 : 0);
            person.addProperty("workStatus", out ? 2 : in ? 1 : 0);
            person.addProperty("taskStatus", busy(person, "3", "8") ? 3 : busy(person, "2", "3") ? 2 : 1);
        }
    }

    /** The person has a work order in state order or a task in state task (see states). */
    private boolean busy(JsonObject person, String order, String task) {
        return !select("workorder?chargeId={id}&orderStatus=" + order, person, "").isEmpty()
                || !select("taskdecomposition?servicePersonalId={id}&taskStatus=" + task, person, "").isEmpty();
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
                if (r.options.containsKey("many") && req.has("list") && req.get("list").isJsonArray()) {
                    // option many=1: a list body saves each of its records
                    JsonArray saved = new JsonArray();
                    for (JsonElement item : req.getAsJsonArray("list")) {
                        if (item.isJsonObject()) {
                            saved.add(save(r, item.getAsJsonObject(), user));
                        }
                    }
                    return saved;
                }
                if (r.options.containsKey("hours")) {
                    // options at, half, hours (see span): the record also keeps its reckoned begin and end
                    for (Map.Entry<String, JsonElement> e : span(r, req).entrySet()) {
                        req.add(e.getKey(), e.getValue());
                    }
                }
                return save(r, req, user);
            case "saveall": {
                // each record of the list body is saved (new, or merged by its id); option
                // del.F=V: a record whose F is V is removed instead
                JsonArray out = new JsonArray();
                JsonElement body = req.get("list");
                for (JsonElement e : body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray()) {
                    JsonObject one = e.getAsJsonObject();
                    boolean drop = false;
                    for (Map.Entry<String, String> d : r.options.entrySet()) {
                        drop |= d.getKey().startsWith("del.") && d.getValue().equals(str(one, d.getKey().substring(4)));
                    }
                    if (drop) {
                        server.kind(r.kind).remove(byId(r.kind, str(one, "id")));
                    } else {
                        out.add(save(r, one, user));
                    }
                }
                return out;
            }
            case "complete":
                return complete(r, req, user);
            case "span":
                return span(r, req);
            case "punch":
                return punch(r, req, user);
            case "nearest":
                return nearest(r, req);
            case "arrive":
                return arrive(r, req);
            case "perf":
                // figures worked out from the stored records (option part=..), see Figures
                return new Figures(server).perf(r.options.get("part"), req);
            case "stars":
                return new Figures(server).stars();
            case "stays":
                return new Figures(server).stays(req);
            case "attendance":
                return attendance(r, req);
            case "audit":
                return audit(r, req);
            case "list": {
                List<JsonObject> found = near(r, req, match(r, req, uid));
                if (r.options.containsKey("without")) {
                    // without=KIND?f=v&g={F}: only records that no such KIND record matches ({F}: the record's F)
                    found.removeIf(o -> !select(r.options.get("without"), o, uid).isEmpty());
                }
                if (r.options.containsKey("within")) {
                    // within=METRES: only records whose longitude, latitude lie within METRES of the request's;
                    // place=KIND@H: a record's place is that of the KIND record whose id is its H
                    String[] place = r.options.containsKey("place") ? r.options.get("place").split("@") : null;
                    found.removeIf(o -> {
                        JsonObject at = place == null ? o : byId(place[0], str(o, place[1]));
                        return at == null || metres(at, req) > Double.parseDouble(r.options.get("within"));
                    });
                }
                if (r.options.containsKey("order")) {
                    // order=PARAM:FIELD: request PARAM 1 sorts by the numeric FIELD ascending, 2 descending
                    final String[] o = r.options.get("order").split(":");
                    final String way = str(req, o[0]);
                    if (way.equals("1") || way.equals("2")) {
                        found.sort((a, b) -> (way.equals("1") ? 1 : -1) * Double.compare(num(a, o[1]), num(b, o[1])));
                    }
                }
                for (int i = 0; i < found.size(); i++) {
                    found.set(i, per(r, found.get(i), uid));
                    answerJoins(r, found.get(i));
                }
                JsonObject answer = page(req, found);
                for (Map.Entry<String, String> e : r.options.entrySet()) {
                    if (e.getKey().startsWith("l.")) {
                        // l.NAME=KIND?f=v&g={F}: the matching KIND records also as the list NAME beside the page's list
                        answer.add(e.getKey().substring(2), opened(select(e.getValue(), req, uid)));
                    }
                }
                return answer;
            }
            case "detail": {
                String id = str(req, r.options.containsKey("id") ? r.options.get("id") : "id");
                if (!id.isEmpty()) {
                    JsonObject o = byId(r.kind, id);
                    if (o == null && r.options.containsKey("also")) {
                        o = byId(r.options.get("also"), id);
                    }
                    if (o == null) {
                        throw new Fail("记录不存在");
                    }
                    mark(r, o, uid);
                    return withHas(r, per(r, o, uid));
                }
                List<JsonObject> m = match(r, req, uid);
                if (m.isEmpty()) {
                    // option none=object: nothing matching answers an empty record, not null
                    return "object".equals(r.options.get("none")) ? new JsonObject() : JsonNull.INSTANCE;
                }
                return withHas(r, per(r, m.get(0), uid));
            }
            case "update": {
                if (r.options.containsKey("in")) {
                    return open(row(r, req, uid));
                }
                String id = str(req, r.options.containsKey("id") ? r.options.get("id") : "id");
                JsonObject o = byId(r.kind, id);
                if (o == null && r.options.containsKey("also")) {
                    o = byId(r.options.get("also"), id);
                }
                if (o == null && id.isEmpty()) {
                    List<JsonObject> m = match(r, req, uid);
                    o = m.isEmpty() ? null : byId(r.kind, str(m.get(0), "id"));
                }
                if (o == null && id.contains(",")) {
                    // a comma list of ids: each record is updated; the answer is the list
                    JsonArray all = new JsonArray();
                    for (String one : id.split(",")) {
                        JsonObject each = byId(r.kind, one.trim());
                        if (each != null) {
                            merge(each, req, r, uid);
                            was(r, each, "log");
                            all.add(open(each));
                        }
                    }
                    if (all.size() > 0) {
                        return all;
                    }
                }
                if (o == null) {
                    throw new Fail("记录不存在");
                }
                was(r, o, "was");
                merge(o, req, r, uid);
                was(r, o, "log");
                lift(r, o, uid);
                return open(o);
            }
            case "delete": {
                int n = 0;
                String ids = str(req, r.options.containsKey("id") ? r.options.get("id") : "id");
                if (ids.isEmpty() && req.has("list") && req.get("list").isJsonArray()) {
                    // a list body: the ids of its records
                    for (JsonElement e : req.getAsJsonArray("list")) {
                        ids += e.isJsonObject() ? "," + str(e.getAsJsonObject(), "id") : "";
                    }
                }
                if (ids.isEmpty() && r.options.containsKey("all")) {
                    for (JsonObject o : match(r, req, uid)) {
                        ids += "," + str(o, "id");
                    }
                }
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
                        // n.NAME=KIND?..: how many match; KIND.G?..: their total of G (G as E~B: the
                        // hours from epoch millis B to E); option less.NAME=KIND.G?.. takes such a total off
                        double n = total(e.getValue(), req, uid);
                        if (r.options.containsKey("less." + e.getKey().substring(2))) {
                            n -= total(r.options.get("less." + e.getKey().substring(2)), req, uid);
                        }
                        addNumber(o, e.getKey().substring(2), n);
                    } else if (e.getKey().startsWith("u.")) {
                        o.add(e.getKey().substring(2), user.get(e.getValue()));
                    } else if (e.getKey().startsWith("any.")) {
                        // any.NAME=KIND?f=v: true when some record matches
                        o.addProperty(e.getKey().substring(4), !select(e.getValue(), req, uid).isEmpty());
                    } else if (e.getKey().startsWith("no.")) {
                        // no.NAME=KIND?f=v: 1 when no record matches, else 0
                        o.addProperty(e.getKey().substring(3), select(e.getValue(), req, uid).isEmpty() ? 1 : 0);
                    } else if (e.getKey().startsWith("l.") || e.getKey().startsWith("rows.")) {
                        // l.NAME=KIND?f=v: the matching records; rows.NAME: the same as {errorCode, rows, total}
                        JsonArray list = opened(select(e.getValue(), req, uid));
                        if (e.getKey().startsWith("l.")) {
                            o.add(e.getKey().substring(2), list);
                        } else {
                            JsonObject rows = admin("0", "");
                            rows.add("rows", list);
                            rows.addProperty("total", list.size());
                            rows.addProperty("totalPages", 1);
                            o.add(e.getKey().substring(5), rows);
                        }
                    }
                }
                return o;
            }
            case "group": {
                String by = r.options.get("by");
                String key0 = r.options.containsKey("key") ? r.options.get("key") : by;
                String into = r.options.containsKey("into") ? r.options.get("into") : "list";
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                for (JsonObject rec : near(r, req, match(r, req, uid))) {
                    String key = str(rec, by);
                    JsonObject member = per(r, rec, uid);
                    answerJoins(r, member);
                    JsonObject g = groups.get(key);
                    if (g == null) {
                        g = new JsonObject();
                        g.add(key0, rec.get(by));
                        // g.NAME=F: the group's first member's F
                        for (Map.Entry<String, String> e : r.options.entrySet()) {
                            if (e.getKey().startsWith("g.")) {
                                g.add(e.getKey().substring(2), member.get(e.getValue()));
                            }
                        }
                        g.add(into, new JsonArray());
                        groups.put(key, g);
                    }
                    g.getAsJsonArray(into).add(member);
                    g.addProperty(r.options.containsKey("count") ? r.options.get("count") : "count",
                            g.getAsJsonArray(into).size());
                    for (Map.Entry<String, String> e : r.options.entrySet()) {
                        if (e.getKey().startsWith("sum.")) {
                            // sum.NAME=FIELD: the total of the numeric FIELD over the group
                            String v = str(rec, e.getValue());
                            double n = g.has(e.getKey().substring(4)) ? g.get(e.getKey().substring(4)).getAsDouble() : 0;
                            g.addProperty(e.getKey().substring(4), n + (v.isEmpty() ? 0 : Double.parseDouble(v)));
                        }
                    }
                }
                for (Map.Entry<String, String> e : r.options.entrySet()) {
                    if (e.getKey().startsWith("avg.")) {
                        // avg.NAME=E~B: the group's average minutes from B to E of its members, as "N分钟"
                        for (JsonObject g : groups.values()) {
                            long sum = 0;
                            int n = 0;
                            for (JsonElement m : g.getAsJsonArray(into)) {
                                long one = minutes(m.getAsJsonObject(), e.getValue());
                                sum += Math.max(one, 0);
                                n += one >= 0 ? 1 : 0;
                            }
                            g.addProperty(e.getKey().substring(4), n == 0 ? "" : sum / n + "分钟");
                        }
                    }
                    if (e.getKey().startsWith("distinct.")) {
                        // distinct.NAME=FIELD: how many different values of FIELD each group holds
                        for (JsonObject g : groups.values()) {
                            Set<String> seen = new HashSet<>();
                            for (JsonElement m : g.getAsJsonArray(into)) {
                                seen.add(str(m.getAsJsonObject(), e.getValue()));
                            }
                            g.addProperty(e.getKey().substring(9), seen.size());
                        }
                    }
                }
                if ("object".equals(r.options.get("as"))) {
                    JsonObject o = new JsonObject();
                    for (Map.Entry<String, JsonObject> g : groups.entrySet()) {
                        o.add(g.getKey(), g.getValue().get(into));
                    }
                    return o;
                }
                if ("data-page".equals(r.envelope)) {
                    return page(req, new ArrayList<>(groups.values()));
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

    /**
     * Option in=F (update): merges the request into the row of list F, in any record of the kind,
     * whose id is the request's id (e.g. one step of an order's actualList).
     */
    private JsonObject row(StubServer.Route r, JsonObject req, String uid) {
        String id = str(req, r.options.containsKey("id") ? r.options.get("id") : "id");
        String in = r.options.get("in");
        JsonObject parent = r.options.containsKey("new") ? byId(r.kind, str(req, r.options.get("new"))) : null;
        if (id.isEmpty() && parent != null) {
            // option new=P: without an id a new row joins the end of list F of the record whose id is request field P
            if (!parent.has(in) || !parent.get(in).isJsonArray()) {
                parent.add(in, new JsonArray());
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", server.ids.incrementAndGet());
            merge(row, req, r, uid);
            parent.getAsJsonArray(in).add(row);
            return row;
        }
        for (JsonObject o : server.kind(r.kind)) {
            JsonElement list = o.get(in);
            if (list != null && list.isJsonArray() && !id.isEmpty()) {
                for (JsonElement row : list.getAsJsonArray()) {
                    if (row.isJsonObject() && id.equals(str(row.getAsJsonObject(), "id"))) {
                        merge(row.getAsJsonObject(), req, r, uid);
                        up(o, row.getAsJsonObject(), req, r);
                        return row.getAsJsonObject();
                    }
                }
            }
        }
        throw new Fail("记录不存在");
    }

    /**
     * Option was=KIND@F (update): the record as it was joins KIND as a new record whose F is its id (a history);
     * log=KIND@F the same with the record as it is after the update (a change record).
     */
    private void was(StubServer.Route r, JsonObject o, String option) {
        if (r.options.containsKey(option)) {
            String[] spec = r.options.get(option).split("@");
            JsonObject copy = o.deepCopy();
            copy.add(spec[1], o.get("id"));
            copy.addProperty("id", server.ids.incrementAndGet());
            server.kind(spec[0]).add(copy);
        }
    }

    /**
     * Option lift=KIND?f={G}..:F=V,.. (update): each KIND record matching ({G}: the updated record's G) sets
     * each F to V ($ values allowed), e.g. the first task begun starts its team order.
     */
    private void lift(StubServer.Route r, JsonObject o, String uid) {
        String lift = r.options.get("lift");
        if (lift == null) {
            return;
        }
        for (JsonObject other : select(lift.substring(0, lift.indexOf(':')), o, uid)) {
            for (String fv : lift.substring(lift.indexOf(':') + 1).split(",")) {
                other.addProperty(fv.substring(0, fv.indexOf('=')), value(fv.substring(fv.indexOf('=') + 1), uid));
            }
        }
    }

    /**
     * Options up=F,G (in=): those request fields are also stored on the record holding the row;
     * push.F=K,G: each value of the request list F joins the holding record's list F as {K: value, G: the row's G}.
     */
    private void up(JsonObject o, JsonObject row, JsonObject req, StubServer.Route r) {
        // step.F=V: each step sets F on the holding record; done.F=V: so does the step after which
        // every row of the list has its endDate (the last one done)
        boolean done = true;
        for (JsonElement each : o.getAsJsonArray(r.options.get("in"))) {
            done &= !str(each.getAsJsonObject(), "endDate").isEmpty();
        }
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            if (e.getKey().startsWith("step.") || (done && e.getKey().startsWith("done."))) {
                o.addProperty(e.getKey().substring(5), value(e.getValue(), ""));
            }
        }
        if (r.options.containsKey("late") && o.get(r.options.get("late")) instanceof JsonArray && !str(row, "endDate").isEmpty()) {
            // late=L: the row's type is 1 when it ended no later than the row of list L with its dictId, else 2
            for (JsonElement plan : o.getAsJsonArray(r.options.get("late"))) {
                String due = str(plan.getAsJsonObject(), "endDate");
                if (str(row, "dictId").equals(str(plan.getAsJsonObject(), "dictId")) && !due.isEmpty()) {
                    row.addProperty("type", str(row, "endDate").compareTo(due) <= 0 ? 1 : 2);
                }
            }
        }
        for (String f : (r.options.containsKey("up") ? r.options.get("up") : "").split(",")) {
            if (!f.isEmpty() && req.has(f)) {
                o.add(f, req.get(f));
            }
        }
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            String f = e.getKey().startsWith("push.") ? e.getKey().substring(5) : null;
            if (f == null || !req.has(f) || !req.get(f).isJsonArray()) {
                continue;
            }
            if (!o.has(f) || !o.get(f).isJsonArray()) {
                o.add(f, new JsonArray());
            }
            String[] kg = e.getValue().split(",");
            for (JsonElement v : req.getAsJsonArray(f)) {
                JsonObject item = new JsonObject();
                item.add(kg[0], v);
                for (int i = 1; i < kg.length; i++) {
                    item.add(kg[i], row.get(kg[i]));
                }
                o.getAsJsonArray(f).add(item);
            }
        }
    }

    /**
     * A listed record or group member with the options per.NAME=F (the member's F as NAME), per.NAME=KIND?f=v&amp;..
     * (how many KIND records match; a value {F} stands for the member's F, {@F} for the request's F) and
     * per.NAME=KIND.G?f=v&amp;.. (the matching records' total of G; see total); NAME a.b fills the nested record a.
     */
    private JsonObject per(StubServer.Route r, JsonObject rec, String uid) {
        JsonObject o = open(rec);
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            if (e.getKey().startsWith("all.")) {
                // all.NAME=KIND?f=v&g={F}: the member also carries the matching KIND records as the list NAME
                o.add(e.getKey().substring(4), opened(select(e.getValue(), rec, uid)));
                continue;
            }
            if (e.getKey().startsWith("price.")) {
                // price.F=G: F is the price of the service whose id is the request's G
                addNumber(o, e.getKey().substring(6), servicePrice(str(request, e.getValue())));
            }
            if (!e.getKey().startsWith("per.")) {
                continue;
            }
            String spec = e.getValue();
            int q = spec.indexOf('?');
            // NAME a.b puts the value into the nested record a (made when missing)
            String name = e.getKey().substring(4);
            JsonObject in = o;
            if (name.contains(".")) {
                String outer = name.substring(0, name.indexOf('.'));
                if (!o.has(outer) || !o.get(outer).isJsonObject()) {
                    o.add(outer, new JsonObject());
                }
                in = o.getAsJsonObject(outer);
                name = name.substring(name.indexOf('.') + 1);
            }
            if (q < 0 && spec.contains("@")) {
                // per.NAME=KIND.G@H: field G of the KIND record whose id is the member's H (a.b nested)
                JsonObject other = byId(spec.substring(0, spec.indexOf('.')), str(rec, spec.substring(spec.indexOf('@') + 1)));
                in.add(name, other == null ? JsonNull.INSTANCE : other.get(spec.substring(spec.indexOf('.') + 1, spec.indexOf('@'))));
                continue;
            }
            if (q < 0) {
                in.add(name, rec.get(spec));
                continue;
            }
            // a count or total as counts' n.NAME reckons it, its {F} taken from the member
            addNumber(in, name, total(spec, rec, uid));
        }
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            // mins.F=E~B: F is the minutes from epoch millis B to E as "N分钟" (left out while either is missing)
            long minutes = e.getKey().startsWith("mins.") ? minutes(rec, e.getValue()) : -1;
            if (minutes >= 0) {
                o.addProperty(e.getKey().substring(5), minutes + "分钟");
            }
        }
        return o;
    }

    /** The minutes from epoch millis B to E of the record (spec E~B); -1 when either is missing or 0. */
    private static long minutes(JsonObject rec, String spec) {
        String end = str(rec, spec.substring(0, spec.indexOf('~')));
        String begin = str(rec, spec.substring(spec.indexOf('~') + 1));
        if (!end.matches("[1-9]\\d*") || !begin.matches("[1-9]\\d*")) {
            return -1;
        }
        return (Long.parseLong(end) - Long.parseLong(begin)) / 60000;
    }

    /**
     * Option near=KIND@F (list, group): with request longitude, latitude and level (a map's zoom, 19 when not sent),
     * only the records whose last position lies within 100 m * 2^(19 - level) of that place. The last position is the
     * newest KIND record whose F is the record's id, else the record's own longitude / latitude; it is answered as theirs.
     */
    private List<JsonObject> near(StubServer.Route r, JsonObject req, List<JsonObject> found) {
        if (!r.options.containsKey("near") || str(req, "longitude").isEmpty() || str(req, "latitude").isEmpty()) {
            return found;
        }
        String[] spec = r.options.get("near").split("@");
        double radius = 100 * Math.pow(2, 19 - (str(req, "level").isEmpty() ? 19 : Double.parseDouble(str(req, "level"))));
        found.removeIf(o -> {
            for (JsonObject p : server.kind(spec[0])) {
                if (str(o, "id").equals(str(p, spec[1]))) {
                    o.add("longitude", p.get("longitude"));
                    o.add("latitude", p.get("latitude"));
                }
            }
            return str(o, "longitude").isEmpty() || str(o, "latitude").isEmpty()
                    || Figures.distance(Double.parseDouble(str(req, "latitude")), Double.parseDouble(str(req, "longitude")),
                    Double.parseDouble(str(o, "latitude")), Double.parseDouble(str(o, "longitude"))) > radius;
        });
        return found;
    }

    /** Option mark=KIND@F (detail by id): the token user has seen the record: a KIND record {F: its id, userId}, kept once. */
    private void mark(StubServer.Route r, JsonObject o, String uid) {
        if (!r.options.containsKey("mark")) {
            return;
        }
        String[] spec = r.options.get("mark").split("@");
        for (JsonObject seen : server.kind(spec[0])) {
            if (str(o, "id").equals(str(seen, spec[1])) && uid.equals(str(seen, "userId"))) {
                return;
            }
        }
        JsonObject seen = new JsonObject();
        seen.addProperty("id", server.ids.incrementAndGet());
        seen.add(spec[1], o.get("id"));
        seen.addProperty("userId", uid);
        seen.addProperty("createDate", System.currentTimeMillis());
        server.kind(spec[0]).add(seen);
    }

    /** Epoch millis of a date text (yyyy-MM-dd, with HH:mm or HH:mm:ss); -1 when it is none of them. */
    static long millis(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return -1;
    }

    /** Copies of the records as a list. */
    static JsonArray opened(List<JsonObject> records) {
        JsonArray list = new JsonArray();
        for (JsonObject rec : records) {
            list.add(open(rec));
        }
        return list;
    }

    /** Adds n as NAME: a whole number as a long, else as a double. */
    private static void addNumber(JsonObject o, String name, double n) {
        if (n == Math.rint(n)) {
            o.addProperty(name, (long) n);
        } else {
            o.addProperty(name, n);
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
        if (r.options.containsKey("flow")) {
            startFlow(r, o, user);
        }
        return open(o);
    }

    /**
     * Option flow=CODE (with flow.name=NAME; the approver is employee 1): the saved
     * record goes into approval. Its workflow (the one sent, or new) gets status PENDING, objectId,
 * creationName, owner {id, realname}, updateDate (now) and name (when none was sent),
     * creationName and creationDate, and a PENDING "workflowtask" record for the approver is stored
     * (query CODE, countKey its lower case, dataId/dataKind the record, assignee {id, realname},
     * taskName, workflow a copy; activityId/activityName the node a rebut goes back to).
     */
    private void startFlow(StubServer.Route r, JsonObject o, JsonObject user) {
        String to = "1"; // the approver: employee 1
        JsonObject approver = byId("employee", to);
        JsonObject flow = o.has("workflow") && o.get("workflow").isJsonObject()
                ? o.getAsJsonObject("workflow") : new JsonObject();
        flow.addProperty("status", "PENDING");
        flow.addProperty("updateDate", System.currentTimeMillis());
        if (str(flow, "name").isEmpty()) {
            flow.addProperty("name", r.options.get("flow.name"));
        }
        flow.add("objectId", o.get("id"));
        flow.add("creationName", user.get("realName"));
        JsonObject owner = new JsonObject();
        owner.add("id", user.get("id"));
        owner.add("realname", user.get("realName"));
        flow.add("owner", owner);
        o.add("workflow", flow);
        o.add("creationName", user.get("realName"));
        o.add("creationDate", o.get("createDate"));
        flow.add("creationDate", o.get("createDate"));
        for (JsonObject t : server.kind("workflowtask")) {
            if ("PENDING".equals(str(t, "status")) && str(o, "id").equals(str(t, "dataId"))) {
                t.addProperty("status", "CANCELED");
            }
        }
        JsonObject task = new JsonObject();
        task.addProperty("id", server.ids.incrementAndGet());
        task.add("dataId", o.get("id"));
        task.addProperty("dataKind", r.kind);
        task.addProperty("query", r.options.get("flow"));
        task.addProperty("countKey", r.options.get("flow").toLowerCase());
        task.add("applicant", user.get("id"));
        task.add("creationName", user.get("realName"));
        task.addProperty("assigneeId", to);
        JsonObject assignee = new JsonObject();
        assignee.addProperty("id", to);
        assignee.add("realname", approver == null ? null : approver.get("realName"));
        task.add("assignee", assignee);
        task.addProperty("taskName", "审批");
        task.addProperty("activityId", "start");
        task.addProperty("activityName", "发起人");
        task.addProperty("status", "PENDING");
        task.add("workflow", flow.deepCopy());
        task.addProperty("createDate", System.currentTimeMillis());
        task.addProperty("updateDate", System.currentTimeMillis());
        server.kind("workflowtask").add(task);
    }

    /**
     * Action punch (kind: the attendance days): a clock-in (request type 1) or clock-out (type 2)
     * of the token user today. The day record {employeeId, attendanceTime today, overTimeType 1,
     * workDayList, status (clock-in), offStatus (clock-out), the user's serviceUserId, userName,
     * departName, headImg} is made on the first punch; each type once a day. The punch joins
     * workDayList with the request's fields, createDate "MM-dd HH:mm", attendanceTime the due time
     * (option hours=09:00-18:00) and workDayStatus 1 on time, 2 late in, 3 early out.
     */
    private JsonObject punch(StubServer.Route r, JsonObject req, JsonObject user) {
        String today = StubServer.today();
        JsonObject day = null;
        for (JsonObject o : server.kind(r.kind)) {
            if (str(o, "employeeId").equals(str(user, "id")) && today.equals(str(o, "attendanceTime"))) {
                day = o;
            }
        }
        if (day == null) {
            day = new JsonObject();
            day.addProperty("id", server.ids.incrementAndGet());
            day.add("employeeId", user.get("id"));
            day.addProperty("attendanceTime", today);
            day.addProperty("overTimeType", 1);
            day.add("workDayList", new JsonArray());
            day.add("serviceUserId", user.get("id"));
            day.add("userName", user.get("realName"));
            day.add("departName", user.get("departmentName"));
            day.add("headImg", user.get("headImg"));
            server.kind(r.kind).add(day);
        }
        String type = str(req, "type");
        for (JsonElement p : day.getAsJsonArray("workDayList")) {
            if (type.equals(str(p.getAsJsonObject(), "type"))) {
                throw new Fail("今日已打卡");
            }
        }
        String[] hours = (r.options.containsKey("hours") ? r.options.get("hours") : "09:00-18:00").split("-");
        String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        boolean in = "1".equals(type);
        String due = in ? hours[0] : hours[1];
        int status = in ? (now.compareTo(due) > 0 ? 2 : 1) : (now.compareTo(due) < 0 ? 3 : 1);
        JsonObject p = new JsonObject();
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (!CONTROL.contains(e.getKey())) {
                p.add(e.getKey(), e.getValue());
            }
        }
        p.addProperty("type", in ? 1 : 2);
        p.addProperty("createDate", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
        p.addProperty("attendanceTime", today + " " + due + ":00");
        p.addProperty("workDayStatus", status);
        day.getAsJsonArray("workDayList").add(p);
        day.addProperty(in ? "status" : "offStatus", status);
        return open(day);
    }

    /**
     * Action attendance (kind: the people): the day's attendance (request field day, else today) of each
     * person, who is under 1 on time or 2 late (the clock-in), 3 early out (the clock-out), 4 absent (none of
     * the others), 5 overtime (approved, begun that day), 6 leave, 7 time off (by day or by hour) or 8 travel
     * (approved, the day from their begin to their end). With request field status: the people under it as
     * {serviceUserId, userName, departName, headImg}; without: how many are under each, named by option
     * names=N1,..,N8 in turn. With request field month (yyyy-MM): per department {shortName, monthWorkDay:
     * [{userId, userName, N1..N8}]}, each N the days of the month up to today that the person was under it.
     */
    private JsonElement attendance(StubServer.Route r, JsonObject req) {
        String day = str(req, "day").isEmpty() ? StubServer.today() : str(req, "day");
        String[] names = r.options.get("names").split(",");
        JsonObject counts = new JsonObject();
        for (String name : names) {
            counts.addProperty(name, 0);
        }
        JsonArray people = new JsonArray();
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject person : server.kind(r.kind)) {
            if (!str(req, "month").isEmpty()) {
                JsonObject row = counts.deepCopy();
                row.add("userId", person.get("id"));
                row.add("userName", person.get("realName"));
                Calendar c = Calendar.getInstance();
                try {
                    c.setTime(new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(str(req, "month")));
                } catch (ParseException e) {
                    throw new Fail("月份有误");
                }
                SimpleDateFormat days = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                for (; days.format(c.getTime()).startsWith(str(req, "month"))
                        && days.format(c.getTime()).compareTo(StubServer.today()) <= 0; c.add(Calendar.DAY_OF_MONTH, 1)) {
                    for (String status : under(person, days.format(c.getTime()))) {
                        String name = names[Integer.parseInt(status) - 1];
                        row.addProperty(name, row.get(name).getAsInt() + 1);
                    }
                }
                String department = str(person, "departmentName");
                if (!groups.containsKey(department)) {
                    JsonObject g = new JsonObject();
                    g.addProperty("shortName", department);
                    g.add("monthWorkDay", new JsonArray());
                    groups.put(department, g);
                }
                groups.get(department).getAsJsonArray("monthWorkDay").add(row);
                continue;
            }
            Set<String> under = under(person, day);
            for (String status : under) {
                String name = names[Integer.parseInt(status) - 1];
                counts.addProperty(name, counts.get(name).getAsInt() + 1);
            }
            if (under.contains(str(req, "status"))) {
                JsonObject one = new JsonObject();
                one.add("serviceUserId", person.get("id"));
                one.add("userName", person.get("realName"));
                one.add("departName", person.get("departmentName"));
                one.add("headImg", person.get("headImg"));
                people.add(one);
            }
        }
        if (!str(req, "month").isEmpty()) {
            JsonArray all = new JsonArray();
            for (JsonObject g : groups.values()) {
                all.add(g);
            }
            return all;
        }
        return str(req, "status").isEmpty() ? counts : people;
    }

    /**
     * Action audit (kind: the audits): the audit of the request's projectId with its bill, the projectAuditBill records
     * whose auditId is its id (as people enter them: materialId, names, submitted and ratified number and unit price).
     * Worked out: each row's money (number * unit price), contract number (the project's contract bills of the
     * material), purchase-applied number (the lines of its approved purchase requests) and inspected number (the
     * inspection bills of its signed-in lines); the project's contract total, the submitted and ratified totals,
     * increaseRatio (submitted over the contract, %) and reduceRatio (ratified under submitted, %), to 2 places.
     */
    private JsonElement audit(StubServer.Route r, JsonObject req) {
        JsonObject audit = null;
        for (JsonObject o : server.kind(r.kind)) {
            audit = str(o, "projectId").equals(str(req, "projectId")) ? open(o) : audit;
        }
        if (audit == null) {
            return JsonNull.INSTANCE;
        }
        String project = str(audit, "projectId");
        double contract = num(byId("project", project), "contractTotalMoney");
        double submitted = 0;
        double ratified = 0;
        JsonArray bill = new JsonArray();
        for (JsonObject row : server.kind("projectAuditBill")) {
            if (!str(row, "auditId").equals(str(audit, "id"))) {
                continue;
            }
            JsonObject o = open(row);
            String material = str(row, "materialId");
            addNumber(o, "contractNumber", total("contractMaterialBill.materialNumber?projectId=" + project + "&meterialId=" + material, req, ""));
            addNumber(o, "purchaseApplyNumber", total("projectApplyMaterialBill.purchaseApplyNumber?projectId=" + project + "&materialId="
                    + material + "&purchaseApplyId>projectPurchase.workflow.status=COMPLETED&purchaseApplyId>projectPurchase.todoType=,AGREE", req, ""));
            addNumber(o, "inspectionNumber", total("projectInspectionBill.inspectionNumber?signBillId>projectSignBill.projectId=" + project
                    + "&signBillId>projectSignBill.materialId=" + material, req, ""));
            double submit = num(row, "submitAuditNumber") * num(row, "submitAuditUnitPrice");
            double ratify = num(row, "ratifiedNumber") * num(row, "ratifiedUnitPrice");
            addNumber(o, "submitAuditMoney", submit);
            addNumber(o, "ratifiedMoney", ratify);
            submitted += submit;
            ratified += ratify;
            bill.add(o);
        }
        addNumber(audit, "contractTotalMoney", contract);
        addNumber(audit, "submitAuditTotalMoney", submitted);
        addNumber(audit, "ratifiedTotalMoney", ratified);
        addNumber(audit, "increaseRatio", contract == 0 ? 0 : Math.round((submitted - contract) / contract * 10000) / 100.0);
        addNumber(audit, "reduceRatio", submitted == 0 ? 0 : Math.round((submitted - ratified) / submitted * 10000) / 100.0);
        audit.add("projectAuditBillList", bill);
        return audit;
    }

    /** The distance in metres between the longitude, latitude of a and b (a great circle); without them, infinite. */
    private static double metres(JsonObject a, JsonObject b) {
        String[] both = {str(a, "longitude"), str(a, "latitude"), str(b, "longitude"), str(b, "latitude")};
        for (String v : both) {
            if (!v.matches("-?\\d+(\\.\\d+)?")) {
                return Double.POSITIVE_INFINITY;
            }
        }
        return Figures.distance(a, b);
    }

    /** The statuses (see attendance) the person is under on the day (yyyy-MM-dd). */
    private Set<String> under(JsonObject person, String day) {
        String[][] spans = {{"5", "overtime", "beginDay", "beginDay"}, {"6", "leave", "leaveBeignTime", "leaveEndTime"},
                {"7", "tuneOffDay", "startDate", "endDate"}, {"7", "tuneOffHour", "startDate", "startDate"},
                {"8", "travel", "beignTime", "endTime"}};
        Set<String> under = new HashSet<>();
        for (JsonObject d : server.kind("workday")) {
            if (str(person, "id").equals(str(d, "employeeId")) && day.equals(str(d, "attendanceTime"))) {
                under.add(str(d, "status"));
                under.add("3".equals(str(d, "offStatus")) ? "3" : "");
            }
        }
        for (String[] span : spans) {
            for (JsonObject o : server.kind(span[1])) {
                String begin = str(o, span[2]);
                String end = str(o, span[3]);
                if (str(person, "id").equals(str(o, "creator")) && "AGREE".equals(str(o, "todoType"))
                        && begin.length() >= 10 && end.length() >= 10
                        && begin.substring(0, 10).compareTo(day) <= 0 && end.substring(0, 10).compareTo(day) >= 0) {
                    under.add(span[0]);
                }
            }
        }
        under.remove("");
        if (under.isEmpty()) {
            under.add("4");
        }
        return under;
    }

    /**
     * Action span (no kind): a stretch of days from the list body. [count, date, half] (half 0
     * forenoon, 1 afternoon; count in days, by halves): begin "date 09:00|13:00", end the day and
     * "12:00|18:00" where count days end, days the count. [start, end] (dates, optionally with
     * time): begin, end and days counted inclusively (an end before the start is refused).
     * Answers {begin, end, days}; option name.K=F answers key K as F. [date time]: {flag} notAllow
     * inside working hours (Monday to Friday 09:00-18:00), else allow. With options at=F, half=G,
     * hours=H (an object body): begin (epoch millis) the day F at 09:00 (G FORENOON) or 13:00
     * (AFTERNOON), end H hours later. With options of=KIND, from=F, to=G, half=H: an early return
     * (see the code) from the KIND record by id: its end and days.
     */
    private JsonObject span(StubServer.Route r, JsonObject req) {
        JsonElement body = req.get("list");
        if (r.options.containsKey("of")) {
            // back to work early: the record (of=KIND, by id) started at its field from=F; the
            // request's to=G day, half=H (FORENOON / AFTERNOON) is the return; the stretch ends the
            // half day before: end "day 12:00|18:00", days its length in days (by halves)
            JsonObject rec = byId(r.options.get("of"), str(req, "id"));
            if (rec == null && r.options.containsKey("also")) {
                rec = byId(r.options.get("also"), str(req, "id"));
            }
            if (rec == null) {
                throw new Fail("记录不存在");
            }
            try {
                SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                d.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                String from = str(rec, r.options.get("from"));
                long first = d.parse(from).getTime() / 43200000L + (from.length() > 11 && from.substring(11).compareTo("12:00") >= 0 ? 1 : 0);
                long back = d.parse(str(req, r.options.get("to"))).getTime() / 43200000L
                        + ("AFTERNOON".equals(str(req, r.options.get("half"))) ? 1 : 0);
                if (back - 1 < first) {
                    throw new Fail("销假时间不能早于开始时间");
                }
                JsonObject out = new JsonObject();
                out.addProperty(r.options.containsKey("name.end") ? r.options.get("name.end") : "end",
                        d.format(new Date((back - 1) / 2 * 86400000L)) + ((back - 1) % 2 == 0 ? " 12:00" : " 18:00"));
                out.addProperty(r.options.containsKey("name.days") ? r.options.get("name.days") : "days", (back - first) / 2.0);
                return out;
            } catch (ParseException e) {
                throw new Fail("日期格式错误");
            }
        }
        if (r.options.containsKey("hours")) {
            // a few hours from a half day: at=DATE field, half=FORENOON|AFTERNOON field, hours=count field
            try {
                long begin = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(str(req, r.options.get("at"))
                        + ("AFTERNOON".equals(str(req, r.options.get("half"))) ? " 13:00" : " 09:00")).getTime();
                double hours = Double.parseDouble(str(req, r.options.get("hours")));
                JsonObject out = new JsonObject();
                out.addProperty(r.options.containsKey("name.begin") ? r.options.get("name.begin") : "begin", begin);
                out.addProperty(r.options.containsKey("name.end") ? r.options.get("name.end") : "end",
                        begin + (long) (hours * 3600000));
                return out;
            } catch (ParseException | NumberFormatException e) {
                throw new Fail("日期格式错误");
            }
        }
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() < 1) {
            throw new Fail("参数错误");
        }
        JsonArray a = body.getAsJsonArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        JsonObject o = new JsonObject();
        try {
            if (a.size() == 1) {
                // one date and time: may work (an overtime) start then? Not on a weekday 09:00-18:00
                Calendar c = Calendar.getInstance();
                c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(a.get(0).getAsString()));
                int dow = c.get(Calendar.DAY_OF_WEEK);
                int hour = c.get(Calendar.HOUR_OF_DAY);
                boolean work = dow != Calendar.SATURDAY && dow != Calendar.SUNDAY && hour >= 9 && hour < 18;
                o.addProperty("flag", work ? "notAllow" : "allow");
            } else if (a.size() >= 3) {
                int halves = Math.max(1, (int) Math.round(Double.parseDouble(a.get(0).getAsString()) * 2));
                int half = a.get(2).getAsInt() == 0 ? 0 : 1;
                long start = day.parse(a.get(1).getAsString()).getTime();
                int last = half + halves - 1;
                o.addProperty("begin", day.format(start) + (half == 0 ? " 09:00" : " 13:00"));
                o.addProperty("end", day.format(start + (last / 2) * 86400000L) + (last % 2 == 0 ? " 12:00" : " 18:00"));
                o.addProperty("days", halves / 2.0);
            } else {
                String from = a.get(0).getAsString();
                String to = a.get(1).getAsString();
                long d0 = day.parse(from).getTime();
                long d1 = day.parse(to).getTime();
                if (d1 < d0) {
                    throw new Fail("结束时间不能早于开始时间");
                }
                o.addProperty("begin", from);
                o.addProperty("end", to);
                o.addProperty("days", (d1 - d0) / 86400000L + 1);
            }
        } catch (ParseException | NumberFormatException | IllegalStateException e) {
            throw new Fail("日期格式错误");
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            String to = r.options.get("name." + e.getKey());
            out.add(to != null ? to : e.getKey(), e.getValue());
        }
        return out;
    }

    /**
     * Action complete (kind: the tasks): the approver's answer to the PENDING task named by
     * workflowListId: type AGREE or DISAGREE completes the approval, BACK sends it back to the
     * applicant; comments kept. The task and its record's workflow take the new status.
     */
    private JsonObject complete(StubServer.Route r, JsonObject req, JsonObject user) {
        JsonObject task = byId(r.kind, str(req, "workflowListId"));
        if (task == null) {
            throw new Fail("审批任务不存在");
        }
        if (!"PENDING".equals(str(task, "status"))) {
            throw new Fail("该任务已处理");
        }
        String type = str(req, "type");
        String status = "BACK".equals(type) ? "BACK" : "COMPLETED";
        task.addProperty("status", "COMPLETE");
        task.addProperty("todoType", type);
        task.addProperty("comments", str(req, "comments"));
        task.addProperty("completedDatetime", System.currentTimeMillis());
        task.addProperty("updateDate", System.currentTimeMillis());
        task.add("approverId", user.get("id"));
        JsonObject approver = new JsonObject();
        approver.add("id", user.get("id"));
        approver.add("realname", user.get("realName"));
        task.add("approver", approver);
        task.getAsJsonObject("workflow").addProperty("status", status);
        JsonObject data = byId(str(task, "dataKind"), str(task, "dataId"));
        if (data != null) {
            if (!data.has("workflow") || !data.get("workflow").isJsonObject()) {
                data.add("workflow", new JsonObject());
            }
            data.getAsJsonObject("workflow").addProperty("status", status);
            data.addProperty("todoType", type);
            data.addProperty("updateDate", System.currentTimeMillis());
            String done = r.options.get("done." + str(task, "dataKind"));
            if (done != null && "AGREE".equals(type)) {
                // done.KIND=OTHER@H:F=G,F2,..: an agreed KIND record sets on the OTHER record whose id is
                // its H each F to its G (F alone: its F; G "*": the whole record; G a whole number: that number;
                // G written H2>KIND2.G2: field G2 of the KIND2 record whose id is its H2; OTHER@:.. without H: on a new
                // OTHER record, e.g. the visit of an agreed visit plan)
                JsonObject other = byId(done.substring(0, done.indexOf('@')), str(data, done.substring(done.indexOf('@') + 1, done.indexOf(':'))));
                if (done.indexOf('@') + 1 == done.indexOf(':')) {
                    other = new JsonObject();
                    other.addProperty("id", server.ids.incrementAndGet());
                    other.addProperty("createDate", System.currentTimeMillis());
                    server.kind(done.substring(0, done.indexOf('@'))).add(other);
                }
                for (String f : other == null ? new String[0] : done.substring(done.indexOf(':') + 1).split(",")) {
                    String[] fg = (f.contains("=") ? f : f + "=" + f).split("=", 2);
                    String[] through = fg[1].split(">", 2);
                    JsonObject from = through.length < 2 ? data : byId(through[1].substring(0, through[1].indexOf('.')), str(data, through[0]));
                    fg[1] = through.length < 2 ? fg[1] : through[1].substring(through[1].indexOf('.') + 1);
                    other.add(fg[0], fg[1].equals("*") ? open(data)
                            : fg[1].matches("\\d+") ? new JsonPrimitive(Long.parseLong(fg[1])) : from == null ? null : from.get(fg[1]));
                }
            }
        }
        return open(task);
    }

    /**
     * Option has.F=KIND@G[@H] (detail): F lists the KIND records whose G is this record's id (or its H);
     * one.F=KIND@G[@H]: F is the first of them (or null).
     */
    private JsonObject withHas(StubServer.Route r, JsonObject o) {
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            if (e.getKey().startsWith("has.") || e.getKey().startsWith("one.")) {
                String[] spec = e.getValue().split("@");
                JsonArray list = new JsonArray();
                for (JsonObject rec : server.kind(spec[0])) {
                    if (str(o, spec.length > 2 ? spec[2] : "id").equals(str(rec, spec[1]))) {
                        list.add(open(rec));
                    }
                }
                o.add(e.getKey().substring(4), !e.getKey().startsWith("one.") ? list
                        : list.size() > 0 ? list.get(0) : JsonNull.INSTANCE);
            } else if (e.getKey().startsWith("any.")) {
                // any.F=KIND?f={G}..: F is 1 when a KIND record matches ({G}: this record's G), else 0
                o.addProperty(e.getKey().substring(4), select(e.getValue(), o, "").isEmpty() ? 0 : 1);
            }
        }
        answerJoins(r, o);
        return o;
    }

    /**
     * Detail and list answers: option join.F=KIND.G@H sets F (a.b: field b of the nested record a) to field G (G "*" the whole record) of the KIND
     * record whose id is the record's H, as save does, so a seeded record shows it too (F L.b: field b of each row of
     * the list L, from the KIND record whose id is the row's H); names.F=KIND.G@L sets F to
     * the G of the KIND records whose ids the list L holds, joined by commas.
     */
    private void answerJoins(StubServer.Route r, JsonObject o) {
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            boolean names = e.getKey().startsWith("names.");
            if (!names && !e.getKey().startsWith("join.")) {
                continue;
            }
            String spec = e.getValue();
            String kind = spec.substring(0, spec.indexOf('.'));
            if (names && spec.contains("?")) {
                // names.F=KIND.G?f={H}..: the G of the matching KIND records ({H}: this record's H), comma-joined
                List<String> found = new ArrayList<>();
                for (JsonObject other : select(kind + spec.substring(spec.indexOf('?')), o, "")) {
                    found.add(str(other, spec.substring(spec.indexOf('.') + 1, spec.indexOf('?'))));
                }
                o.addProperty(e.getKey().substring(6), String.join(",", found));
                continue;
            }
            String g = spec.substring(spec.indexOf('.') + 1, spec.indexOf('@'));
            String h = spec.substring(spec.indexOf('@') + 1);
            String[] f = e.getKey().substring(names ? 6 : 5).split("\\.", 2);
            if (names) {
                List<String> found = new ArrayList<>();
                JsonElement ids = o.get(h);
                for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                    JsonObject other = id.isJsonPrimitive() ? byId(kind, id.getAsString()) : null;
                    if (other != null) {
                        found.add(str(other, g));
                    }
                }
                o.addProperty(f[0], String.join(",", found));
                continue;
            }
            if (f.length == 2 && o.has(f[0]) && o.get(f[0]).isJsonArray()) {
                // F L.b: field b of each row of the list L, from the KIND record whose id is the row's H
                for (JsonElement row : o.getAsJsonArray(f[0])) {
                    JsonObject each = row.isJsonObject() ? byId(kind, str(row.getAsJsonObject(), h)) : null;
                    if (each != null) {
                        row.getAsJsonObject().add(f[1], g.equals("*") ? open(each) : each.get(g));
                    }
                }
                continue;
            }
            JsonObject other = byId(kind, str(o, h));
            JsonElement value = other == null ? null : g.equals("*") ? open(other) : other.get(g);
            if (other != null && f.length == 2 && o.has(f[0]) && o.get(f[0]).isJsonObject()) {
                o.getAsJsonObject(f[0]).add(f[1], value);
            } else if (other != null) {
                o.add(f[0], value);
            }
        }
    }

    /** Option rows=F,G: a list sent for F merges into the stored list row by row (same index). */
    private static void mergeRows(JsonArray old, JsonArray sent) {
        for (int i = 0; i < sent.size(); i++) {
            if (i < old.size() && old.get(i).isJsonObject() && sent.get(i).isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : sent.get(i).getAsJsonObject().entrySet()) {
                    old.get(i).getAsJsonObject().add(f.getKey(), f.getValue());
                }
            } else if (i < old.size()) {
                old.set(i, sent.get(i));
            } else {
                old.add(sent.get(i));
            }
        }
    }

    private void merge(JsonObject o, JsonObject req, StubServer.Route r, String uid) {
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            if (e.getKey().startsWith("old.") && o.has(e.getValue())) {
                // old.F=G: F keeps the record's G as it was before this update (e.g. the address before a change)
                o.add(e.getKey().substring(4), o.get(e.getValue()));
            }
        }
        String only = r.options.containsKey("only") ? "," + r.options.get("only") + "," : null;
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (!CONTROL.contains(e.getKey()) && !e.getKey().equals("id")
                    && (only == null || only.contains("," + e.getKey() + ","))
                    // stay.F=1: a 0 or empty F sent leaves the stored F
                    && !(r.options.containsKey("stay." + e.getKey()) && str(req, e.getKey()).matches("0?"))) {
                String to = r.options.get("map." + e.getKey());
                String name = to != null ? to : e.getKey();
                if (("," + r.options.get("rows") + ",").contains("," + name + ",") && o.has(name)
                        && o.get(name).isJsonArray() && e.getValue().isJsonArray()) {
                    mergeRows(o.getAsJsonArray(name), e.getValue().getAsJsonArray());
                } else if (to != null && to.contains(".")) {
                    // map.F=a.b stores request field F as field b of the nested record a
                    String[] f = to.split("\\.", 2);
                    if (!o.has(f[0]) || !o.get(f[0]).isJsonObject()) {
                        o.add(f[0], new JsonObject());
                    }
                    o.getAsJsonObject(f[0]).add(f[1], e.getValue());
                } else {
                    o.add(name, e.getValue());
                }
                String tail = r.options.get("tail." + e.getKey());
                if (tail != null && e.getValue().isJsonPrimitive()) {
                    String v = e.getValue().getAsString();
                    o.addProperty(tail, v.substring(v.lastIndexOf('_') + 1));
                }
            }
        }
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            // fill.F=V: as set.F=V, only when the record's F is empty or 0
            boolean fill = e.getKey().startsWith("fill.") && str(o, e.getKey().substring(5)).matches("0?");
            if (e.getKey().startsWith("set.") || fill) {
                String v = e.getValue();
                // V {F} takes request field F (dotted names reach into lists: {planList.0.remarks})
                o.addProperty(e.getKey().substring(fill ? 5 : 4), v.startsWith("{") && v.endsWith("}")
                        ? str(req, v.substring(1, v.length() - 1)) : value(v, uid));
            }
        }
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            if (e.getKey().startsWith("join.")) {
                // join.F=KIND.G@H: F takes field G of the KIND record whose id is this record's H.
                String spec = e.getValue();
                int dot = spec.indexOf('.');
                int at = spec.indexOf('@');
                String[] f = e.getKey().substring(5).split("\\.", 2);
                boolean rows = f.length == 2 && o.get(f[0]) instanceof JsonArray;
                for (JsonElement row : rows ? o.getAsJsonArray(f[0]) : new JsonArray()) {
                    // F L.b: field b of each row of the list L (as sent, or as a keep.L before it stored them), by the row's H
                    JsonObject each = row.isJsonObject() ? byId(spec.substring(0, dot), str(row.getAsJsonObject(), spec.substring(at + 1))) : null;
                    if (each != null) {
                        row.getAsJsonObject().add(f[1], each.get(spec.substring(dot + 1, at)));
                    }
                }
                JsonObject other = rows ? null : byId(spec.substring(0, dot), str(o, spec.substring(at + 1)));
                if (other != null) {
                    // G "*" takes the whole record; F a.b sets field b of the nested record a
                    String g = spec.substring(dot + 1, at);
                    JsonElement v = g.equals("*") ? open(other) : other.get(g);
                    if (f.length == 2 && o.has(f[0]) && o.get(f[0]).isJsonObject()) {
                        o.getAsJsonObject(f[0]).add(f[1], v);
                    } else {
                        o.add(e.getKey().substring(5), v);
                    }
                }
            } else if (e.getKey().startsWith("n.") && str(o, e.getKey().substring(2)).matches("0?")) {
                // n.F=KIND?f={G}..: F (when empty or 0) is how many KIND records match, this one among them ({G}: its G), e.g. a batch's number
                addNumber(o, e.getKey().substring(2), total(e.getValue(), o, uid));
            } else if (e.getKey().startsWith("ontime.")) {
                // ontime.F=A~B: F is 1 when date text A is no later than B (to B's length: a day B takes the whole day), else 2
                String done = str(o, e.getValue().substring(0, e.getValue().indexOf('~')));
                String due = str(o, e.getValue().substring(e.getValue().indexOf('~') + 1));
                if (!done.isEmpty() && !due.isEmpty()) {
                    o.addProperty(e.getKey().substring(7), done.substring(0, Math.min(done.length(), due.length())).compareTo(due) <= 0 ? 1 : 2);
                }
            } else if (e.getKey().startsWith("csv.")) {
                // csv.F=L.G: F is the field G of every row of the list L, joined by commas
                JsonElement list = o.get(e.getValue().substring(0, e.getValue().indexOf('.')));
                StringBuilder joined = new StringBuilder();
                for (JsonElement row : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                    String v = row.isJsonObject() ? str(row.getAsJsonObject(), e.getValue().substring(e.getValue().indexOf('.') + 1)) : "";
                    joined.append(joined.length() > 0 && !v.isEmpty() ? "," : "").append(v);
                }
                o.addProperty(e.getKey().substring(4), joined.toString());
            } else if (e.getKey().startsWith("each.")) {
                // each.F=KIND: every {id} in the list F becomes the KIND record with that id
                JsonElement list = o.get(e.getKey().substring(5));
                if (list != null && list.isJsonArray()) {
                    JsonArray full = new JsonArray();
                    for (JsonElement item : list.getAsJsonArray()) {
                        JsonObject other = item.isJsonObject() ? byId(e.getValue(), str(item.getAsJsonObject(), "id")) : null;
                        full.add(other != null ? open(other) : item);
                    }
                    o.add(e.getKey().substring(5), full);
                }
            } else if (e.getKey().startsWith("wrap.")) {
                // wrap.F=KEY: F is kept as a list of {KEY: value} (plain values wrapped; missing: [])
                JsonElement was = o.get(e.getKey().substring(5));
                JsonArray list = new JsonArray();
                if (was != null && was.isJsonArray()) {
                    for (JsonElement v : was.getAsJsonArray()) {
                        JsonObject w = new JsonObject();
                        w.add(e.getValue(), v);
                        list.add(v.isJsonPrimitive() ? w : v);
                    }
                }
                o.add(e.getKey().substring(5), list);
            } else if (e.getKey().startsWith("keep.")) {
                // keep.F=KIND@G: every row of the list F is also stored as a KIND record (merged by its id,
                // else new) whose G (a.b: field b of the nested record a) is this record's id; F keeps the stored rows
                JsonElement list = o.get(e.getKey().substring(5));
                String[] spec = e.getValue().split("@");
                JsonArray kept = new JsonArray();
                for (JsonElement item : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                    JsonObject rec = item.isJsonObject() ? byId(spec[0], str(item.getAsJsonObject(), "id")) : null;
                    boolean drop = false;
                    for (Map.Entry<String, String> d : r.options.entrySet()) {
                        drop |= item.isJsonObject() && d.getKey().startsWith("del.")
                                && d.getValue().equals(str(item.getAsJsonObject(), d.getKey().substring(4)));
                    }
                    if (drop) {
                        // a row that a del.* option names is removed instead
                        server.kind(spec[0]).remove(rec);
                        continue;
                    }
                    if (rec == null && item.isJsonObject()) {
                        rec = new JsonObject();
                        if (spec.length > 2) {
                            // keep.F=KIND@G@H: a new record also keeps the row's own id (another record's) as H
                            rec.add(spec[2], item.getAsJsonObject().get("id"));
                        }
                        rec.addProperty("id", server.ids.incrementAndGet());
                        rec.addProperty("createDate", System.currentTimeMillis());
                        rec.addProperty("creator", uid);
                        server.kind(spec[0]).add(rec);
                    }
                    if (rec != null) {
                        for (Map.Entry<String, JsonElement> f : item.getAsJsonObject().entrySet()) {
                            if (!f.getKey().equals("id")) {
                                rec.add(f.getKey(), f.getValue());
                            }
                        }
                        String[] g = spec[1].split("\\.", 2);
                        JsonObject owner = new JsonObject();
                        owner.add(g.length == 2 ? g[1] : "id", o.get("id"));
                        rec.add(g[0], g.length == 2 ? owner : o.get("id"));
                        kept.add(open(rec));
                    }
                }
                if (list != null) {
                    o.add(e.getKey().substring(5), kept);
                }
            } else if (e.getKey().startsWith("prune.") && r.options.containsKey("keep." + e.getKey().substring(6))) {
                // prune.F=1 (with keep.F=KIND@G): the list F is the whole set, so the KIND records of this record
                // that it no longer holds are removed
                JsonElement list = o.get(e.getKey().substring(6));
                String[] spec = r.options.get("keep." + e.getKey().substring(6)).split("@");
                Set<String> kept = new HashSet<>();
                for (JsonElement item : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                    kept.add(item.isJsonObject() ? str(item.getAsJsonObject(), "id") : "");
                }
                server.kind(spec[0]).removeIf(k -> str(k, spec[1]).equals(str(o, "id")) && !kept.contains(str(k, "id")));
            } else if (e.getKey().startsWith("epoch.")) {
                // epoch.F=1: a date text in F (yyyy-MM-dd, optionally HH:mm[:ss]) is stored as epoch millis, an
                // empty text as null; F as L.G: field G of every row of the list L
                String f = e.getKey().substring(6);
                JsonElement rows = f.contains(".") ? o.get(f.substring(0, f.indexOf('.'))) : null;
                List<JsonObject> in = new ArrayList<>();
                if (rows != null && rows.isJsonArray()) {
                    f = f.substring(f.indexOf('.') + 1);
                    for (JsonElement row : rows.getAsJsonArray()) {
                        if (row.isJsonObject()) {
                            in.add(row.getAsJsonObject());
                        }
                    }
                } else {
                    in.add(o);
                }
                for (JsonObject x : in) {
                    String text = str(x, f);
                    if (text.isEmpty() && x.has(f) && x.get(f).isJsonPrimitive()) {
                        x.add(f, JsonNull.INSTANCE);
                    }
                    long t = millis(text);
                    if (t >= 0) {
                        x.addProperty(f, t);
                    }
                }
            }
        }
        orderParts(o, r);
        o.addProperty("updateDate", System.currentTimeMillis());
    }

    /**
     * Options of a work order and a task (save/update): person.F=G: F (when empty) lists the service person, the
     * employee whose id is the record's G, as {serviceUserId, isCharge 1, workStatus 1, range, createDate,
     * employeeInfo}; steps.F=KIND.L@G: F (when empty) gets a row {id, dictId, title, startDate, endDate, type,
     * remarks, version} for each entry of the list L of the KIND record whose id is the record's G, from
     * dictId 16 on (the track steps: 16 accepted, 20 arrival, 26 finish ...); stamp.F=D: the rows of list F with
     * dictId D start and end now; price.F=G: F is the price of the service whose id is the record's G;
     * service.F=G@H: F is field G of the service whose id is the record's H;
     * calc.F=A*B: F is the product of the record's A and B, rounded.
     */
    private void orderParts(JsonObject o, StubServer.Route r) {
        String now = value("$time", "");
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            String f = e.getKey().substring(e.getKey().indexOf('.') + 1);
            boolean empty = !(o.get(f) instanceof JsonArray) || o.getAsJsonArray(f).size() == 0;
            if (e.getKey().startsWith("person.") && empty && byId("employee", str(o, e.getValue())) != null) {
                JsonObject employee = byId("employee", str(o, e.getValue()));
                JsonObject info = new JsonObject();
                for (String k : new String[]{"id", "name", "realName", "mobile", "headImg"}) {
                    info.add(k, employee.get(k.equals("name") ? "mobile" : k));
                }
                JsonObject person = new JsonObject();
                person.add("serviceUserId", employee.get("id"));
                person.addProperty("isCharge", 1);
                person.addProperty("workStatus", 1);
                person.addProperty("range", "");
                person.addProperty("createDate", now);
                person.add("employeeInfo", info);
                JsonArray list = new JsonArray();
                list.add(person);
                o.add(f, list);
            } else if (e.getKey().startsWith("steps.") && empty) {
                String spec = e.getValue();
                JsonObject from = byId(spec.substring(0, spec.indexOf('.')), str(o, spec.substring(spec.indexOf('@') + 1)));
                JsonElement entries = from == null ? null : from.get(spec.substring(spec.indexOf('.') + 1, spec.indexOf('@')));
                JsonArray rows = new JsonArray();
                for (JsonElement entry : entries instanceof JsonArray ? entries.getAsJsonArray() : new JsonArray()) {
                    if (num(entry.getAsJsonObject(), "dictId") >= 16) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", server.ids.incrementAndGet());
                        row.add("dictId", entry.getAsJsonObject().get("dictId"));
                        row.add("title", entry.getAsJsonObject().get("remarks"));
                        row.addProperty("startDate", "");
                        row.addProperty("endDate", "");
                        row.addProperty("type", 0);
                        row.addProperty("remarks", "");
                        row.add("version", o.get("version"));
                        rows.add(row);
                    }
                }
                o.add(f, rows);
            } else if (e.getKey().startsWith("stamp.") && !empty) {
                for (JsonElement row : o.getAsJsonArray(f)) {
                    if (e.getValue().equals(str(row.getAsJsonObject(), "dictId"))) {
                        row.getAsJsonObject().addProperty("startDate", now);
                        row.getAsJsonObject().addProperty("endDate", now);
                    }
                }
            } else if (e.getKey().startsWith("price.")) {
                addNumber(o, f, servicePrice(str(o, e.getValue())));
            } else if (e.getKey().startsWith("service.")) {
                String[] gh = e.getValue().split("@");
                o.add(f, service(str(o, gh[1])).get(gh[0]));
            }
        }
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            if (e.getKey().startsWith("calc.") && e.getValue().matches("\\w+\\*\\w+")) {
                String[] ab = e.getValue().split("\\*");
                o.addProperty(e.getKey().substring(5), Math.round(num(o, ab[0]) * num(o, ab[1])));
            }
        }
    }

    /** The price of the service with that id. */
    private double servicePrice(String id) {
        return num(service(id), "price");
    }

    /** The service with that id (empty: none): a servicemanage record, or a service of a servicecategory's serviceManageList. */
    private JsonObject service(String id) {
        List<JsonObject> services = new ArrayList<>(server.kind("servicemanage"));
        for (JsonObject category : server.kind("servicecategory")) {
            for (JsonElement s : category.has("serviceManageList") ? category.getAsJsonArray("serviceManageList") : new JsonArray()) {
                services.add(s.getAsJsonObject());
            }
        }
        for (JsonObject s : services) {
            if (!id.isEmpty() && id.equals(str(s, "id"))) {
                return s;
            }
        }
        return new JsonObject();
    }

    /**
     * Action nearest (kind: places with latitude and longitude): the place nearest to the request's latitude and
     * longitude, with its distance in metres.
     */
    private JsonObject nearest(StubServer.Route r, JsonObject req) {
        JsonObject best = null;
        double least = Double.MAX_VALUE;
        for (JsonObject place : server.kind(r.kind)) {
            double d = Figures.distance(num(req, "latitude"), num(req, "longitude"), num(place, "latitude"), num(place, "longitude"));
            if (d < least) {
                least = d;
                best = open(place);
            }
        }
        if (best == null) {
            throw new Fail("未设置考勤地点");
        }
        best.addProperty("distance", Math.round(least));
        return best;
    }

    /**
     * Action arrive (a parallel service for a chosen person): when the person (employee chargeId, at their
     * latitude / longitude) travels to addressLatitude / addressLongitude at 30 km/h from now, the arrival must
     * not fall after requireArriveDate (when sent) nor the service start after requireFinishDate. Answers
     * {arriveTime, distance}; a late arrival is refused.
     */
    private JsonObject arrive(StubServer.Route r, JsonObject req) {
        JsonObject person = byId("employee", str(req, "chargeId"));
        if (person == null) {
            throw new Fail("服务人员不存在");
        }
        double d = Figures.distance(num(person, "latitude"), num(person, "longitude"), num(req, "addressLatitude"), num(req, "addressLongitude"));
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis() + (long) (d / 30000 * 3600000)));
        for (String due : new String[]{str(req, "requireArriveDate"), str(req, "requireFinishDate")}) {
            if (!due.isEmpty() && at.compareTo(due) > 0) {
                throw new Fail("服务人员预计" + at + "到场，无法按时到达");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("arriveTime", at);
        o.addProperty("distance", Math.round(d));
        return o;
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
                if (r.options.containsKey("parts." + e.getKey())) {
                    String[] names = r.options.get("parts." + e.getKey()).split(",");
                    String[] parts = v.split("_");
                    for (int i = 0; i < names.length && i + 1 < parts.length; i++) {
                        boolean up = names[i].startsWith("^");
                        want.put(up ? names[i].substring(1) : names[i], up ? parts[i + 1].toUpperCase() : parts[i + 1]);
                    }
                    continue;
                }
                if (r.options.containsKey("tail." + e.getKey())) {
                    as = r.options.get("tail." + e.getKey());
                    v = v.substring(v.lastIndexOf('_') + 1);
                }
                if (r.options.containsKey("pre." + e.getKey()) && !v.isEmpty()) {
                    // pre.F=G: the records' field G starts with request field F (e.g. a month)
                    as = r.options.get("pre." + e.getKey());
                    v = v + "*";
                }
                want.put(as != null ? as : e.getKey(), v);
            }
        }
        Map<String, String> fixed = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            if (e.getKey().startsWith("f.")) {
                // a VALUE {F} takes request field F (dotted names reach into lists: {list.0.projectId})
                String v = fromRequest(e.getValue(), req);
                fixed.put(e.getKey().substring(2), v.startsWith("{") && v.endsWith("}")
                        ? str(req, v.substring(1, v.length() - 1)) : v);
            }
        }
        if (r.options.containsKey("mine")) {
            fixed.put(r.options.get("mine"), "$user");
        }
        // option with=KIND,KIND2: the records of these kinds are listed too
        List<JsonObject> all = new ArrayList<>(server.kind(r.kind));
        if (r.options.containsKey("with")) {
            for (String k : r.options.get("with").split(",")) {
                all.addAll(server.kind(k.trim()));
            }
        }
        Set<String> fields = new HashSet<>();
        for (JsonObject rec : all) {
            fields.addAll(rec.keySet());
        }
        for (Map.Entry<String, String> e : want.entrySet()) {
            if (Arrays.stream(e.getKey().split("\\|")).anyMatch(k -> fields.contains(k.split("\\.")[0]))
                    && !e.getValue().isEmpty()) {
                fixed.put(e.getKey(), e.getValue());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : all) {
            if (fits(rec, fixed, uid)) {
                out.add(open(rec));
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** V with each {@F} replaced by the request's field F (a trailing * keeps it a prefix; {@A}~{@B} a range, see anyOf). */
    private static String fromRequest(String v, JsonObject req) {
        while (v.contains("{@") && v.indexOf('}', v.indexOf("{@")) > 0) {
            int a = v.indexOf("{@");
            v = v.substring(0, a) + str(req, v.substring(a + 2, v.indexOf('}', a))) + v.substring(v.indexOf('}', a) + 1);
        }
        return v;
    }

    /** The records (newest first) of KIND?f=v&amp;g={F} (F: a request field; $user, $today allowed). */
    private List<JsonObject> select(String spec, JsonObject req, String uid) {
        int q = spec.indexOf('?');
        Map<String, String> fixed = filters(spec, req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : server.kind(q > 0 ? spec.substring(0, q) : spec)) {
            if (fits(rec, fixed, uid)) {
                out.add(rec);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /**
     * The filters after the '?' of KIND?f=v&amp;g={F}: a {F} taken from req (the request, or the record
     * a without= or per.* option looks from), a {@F} from the request being answered.
     */
    private Map<String, String> filters(String spec, JsonObject req) {
        int q = spec.indexOf('?');
        Map<String, String> fixed = new LinkedHashMap<>();
        if (q > 0) {
            for (String pair : spec.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                String v = fromRequest(pair.substring(eq + 1), request);
                if (v.matches("\\{[^{}]+\\}~\\{[^{}]+\\}")) {
                    // {A}~{B}: a range from req's A to its B (an empty end leaves that side open), see anyOf
                    String[] ab = v.split("~");
                    v = str(req, ab[0].substring(1, ab[0].length() - 1)) + "~" + str(req, ab[1].substring(1, ab[1].length() - 1));
                }
                fixed.put(pair.substring(0, eq), v.startsWith("{") && v.endsWith("}")
                        ? str(req, v.substring(1, v.length() - 1)) : v);
            }
        }
        return fixed;
    }

    /**
     * The record must hold one of the (comma-separated) values of each filter (a value ending in * : a prefix);
     * a filter on H&gt;KIND.G reads field G of the KIND record whose id is the record's H (e.g. a line's request's state).
     */
    private boolean fits(JsonObject rec, Map<String, String> fixed, String uid) {
        for (Map.Entry<String, String> e : fixed.entrySet()) {
            // a filter on G|H: either field may hold the value
            boolean hit = false;
            for (String k : e.getKey().split("\\|")) {
                String[] through = k.split(">", 2);
                hit |= anyOf(value(e.getValue(), uid), through.length < 2 ? str(rec, k) : str(byId(through[1].substring(0,
                        through[1].indexOf('.')), str(rec, through[0])), through[1].substring(through[1].indexOf('.') + 1)));
                // a list of plain values (e.g. ids) fits when one of them does
                JsonElement list = rec.get(k);
                for (JsonElement item : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                    hit |= item.isJsonPrimitive() && anyOf(value(e.getValue(), uid), item.getAsString());
                }
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    private static boolean anyOf(String values, String value) {
        for (String v : values.split(",")) {
            if (v.contains("~") && !value.isEmpty()) {
                // A~B: a date (epoch millis or text) from A to B, compared on their length (yyyy-MM: by month)
                String[] ab = v.trim().replace("null", "").split("~", 2);
                String d = value.matches("\\d{12,}") ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        .format(new Date(Long.parseLong(value))) : value;
                if ((ab[0].isEmpty() || d.substring(0, Math.min(d.length(), ab[0].length())).compareTo(ab[0]) >= 0)
                        && (ab[1].isEmpty() || d.substring(0, Math.min(d.length(), ab[1].length())).compareTo(ab[1]) <= 0)) {
                    return true;
                }
                continue;
            }
            if (v.trim().equals(value) || (v.endsWith("*") && value.startsWith(v.trim().substring(0, v.trim().length() - 1)))) {
                return true;
            }
        }
        return false;
    }

    private static String value(String v, String uid) {
        return v.replace("$user", uid).replace("$today", StubServer.today())
                .replace("$now", String.valueOf(System.currentTimeMillis()))
                .replace("$time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()))
                .replace("$yesterday", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                        .format(new Date(System.currentTimeMillis() - 86400000L)));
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

    /**
     * Options n.NAME / less.NAME of counts and per.NAME: how many records KIND?.. matches, or (KIND.G?..) their
     * total of G (G as E~B: the hours from epoch millis B to E; as A*B: of A times B); a {F} is req's F, see filters.
     */
    private double total(String spec, JsonObject req, String uid) {
        int q = spec.indexOf('?');
        Map<String, String> fixed = filters(spec, req);
        String kind = q > 0 ? spec.substring(0, q) : spec;
        String field = kind.contains(".") ? kind.substring(kind.indexOf('.') + 1) : null;
        kind = field == null ? kind : kind.substring(0, kind.indexOf('.'));
        double n = 0;
        for (JsonObject rec : server.kind(kind)) {
            if (fits(rec, fixed, uid)) {
                if (field == null) {
                    n++;
                } else if (field.contains("~")) {
                    String end = str(rec, field.substring(0, field.indexOf('~')));
                    String begin = str(rec, field.substring(field.indexOf('~') + 1));
                    n += end.isEmpty() || begin.isEmpty() ? 0 : (Double.parseDouble(end) - Double.parseDouble(begin)) / 3600000;
                } else if (field.contains("*")) {
                    // G as A*B: the total of each record's A times its B, rounded (a task's price: univalent*taskServiceDays)
                    n += Math.round(num(rec, field.substring(0, field.indexOf('*'))) * num(rec, field.substring(field.indexOf('*') + 1)));
                } else {
                    n += str(rec, field).isEmpty() ? 0 : Double.parseDouble(str(rec, field));
                }
            }
        }
        return n;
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

    private static double num(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null || key == null ? null : o.get(key);
        if (e == null && o != null && key.contains(".")) {
            // a dotted name reaches into a nested record, e.g. customerInfo.id
            JsonElement outer = o.get(key.substring(0, key.indexOf('.')));
            String rest = key.substring(key.indexOf('.') + 1);
            if (outer != null && outer.isJsonArray() && rest.matches("\\d+\\..*")) {
                // an index into a list, e.g. planList.0.workOrderId
                int i = Integer.parseInt(rest.substring(0, rest.indexOf('.')));
                outer = i < outer.getAsJsonArray().size() ? outer.getAsJsonArray().get(i) : null;
                rest = rest.substring(rest.indexOf('.') + 1);
            }
            return outer != null && outer.isJsonObject() ? str(outer.getAsJsonObject(), rest) : "";
        }
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    // ---------------------------------------------------------------- envelopes

    /**
     * The rows and field of an option NAME.F of the answer: F of the answered records, or for F written L.G where from
     * (the answered record, or the whole answer) holds a list L, G of each row of L.
     */
    private static Map.Entry<Iterable<JsonElement>, String> rows(JsonElement from, String f, Iterable<JsonElement> answered) {
        int dot = f.indexOf('.');
        if (dot >= 0 && from.isJsonObject() && from.getAsJsonObject().get(f.substring(0, dot)) instanceof JsonArray) {
            return new AbstractMap.SimpleEntry<>(from.getAsJsonObject().getAsJsonArray(f.substring(0, dot)), f.substring(dot + 1));
        }
        return new AbstractMap.SimpleEntry<>(answered, f);
    }

    private static JsonElement wrap(StubServer.Route r, Object result) {
        JsonElement value = (JsonElement) result;
        // the answered records (of day., copy., calc.): the value's list if it has one, else the value
        JsonElement list = value.isJsonObject() && value.getAsJsonObject().has("list")
                ? value.getAsJsonObject().get("list") : value;
        Iterable<JsonElement> answered = list.isJsonArray() ? list.getAsJsonArray() : Collections.singletonList(list);
        for (Map.Entry<String, String> e : r.options.entrySet()) {
            if (e.getKey().startsWith("day.")) {
                // day.F=PATTERN: epoch millis in field F of the answered records are sent as date text
                // (day.L.F: field F of each row of the answered record's list L)
                Map.Entry<Iterable<JsonElement>, String> rows = rows(list, e.getKey().substring(4), answered);
                String f = rows.getValue();
                for (JsonElement rec : rows.getKey()) {
                    if (rec.isJsonObject() && str(rec.getAsJsonObject(), f).matches("[1-9]\\d*")) {
                        rec.getAsJsonObject().addProperty(f, new SimpleDateFormat(e.getValue(), Locale.CHINA)
                                .format(new Date(rec.getAsJsonObject().get(f).getAsLong())));
                    }
                }
            } else if (e.getKey().startsWith("copy.")) {
                // copy.F=G: the answered records also carry their field G as F
                for (JsonElement rec : answered) {
                    if (rec.isJsonObject() && rec.getAsJsonObject().has(e.getValue())) {
                        rec.getAsJsonObject().add(e.getKey().substring(5), rec.getAsJsonObject().get(e.getValue()));
                    }
                }
            } else if (e.getKey().startsWith("calc.")) {
                // calc.F=A*B/C..: the answered records also carry F, their fields or numbers A, B, C
                // worked left to right (a missing field or a division by 0 leaves F out)
                // (calc.L.F: F of each row of the answer's list L, e.g. one that l.L adds)
                Map.Entry<Iterable<JsonElement>, String> rows = rows(value, e.getKey().substring(5), answered);
                String f = rows.getValue();
                for (JsonElement rec : rows.getKey()) {
                    if (!rec.isJsonObject()) {
                        continue;
                    }
                    String[] terms = e.getValue().split("(?=[*/])");
                    double n = 1;
                    for (String t : terms) {
                        char op = t.charAt(0) == '/' ? '/' : '*';
                        String name = t.replaceFirst("^[*/]", "");
                        String v = name.matches("\\d+(\\.\\d+)?") ? name : str(rec.getAsJsonObject(), name);
                        double d = v.matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(v) : Double.NaN;
                        n = op == '/' ? (d == 0 ? Double.NaN : n / d) : n * d;
                    }
                    if (!Double.isNaN(n)) {
                        rec.getAsJsonObject().addProperty(f, Math.round(n));
                    }
                }
            }
        }
        if (r.options.containsKey("pick") && value.isJsonObject()) {
            value = value.getAsJsonObject().get(r.options.get("pick"));
            value = value == null ? JsonNull.INSTANCE : value;
        }
        if ("list".equals(r.options.get("as")) && !value.isJsonArray()) {
            JsonArray one = new JsonArray();
            one.add(value);
            value = one;
        }
        if ("text".equals(r.options.get("as"))) {
            // as=text: the answer as text, the ids of the answered records comma-separated
            StringBuilder ids = new StringBuilder();
            for (JsonElement rec : answered) {
                ids.append(ids.length() > 0 ? "," : "").append(rec.isJsonObject() ? str(rec.getAsJsonObject(), "id") : "");
            }
            value = new JsonPrimitive(ids.toString());
        }
        if (r.options.containsKey("field")) {
            JsonObject o = new JsonObject();
            boolean page = value.isJsonObject() && value.getAsJsonObject().has("pages");
            o.add(r.options.get("field"), page && !"data-page".equals(r.envelope) ? value.getAsJsonObject().get("list") : value);
            // beside=F,..: those fields of the result move out beside NAME
            for (String f : (r.options.containsKey("beside") ? r.options.get("beside") : "").split(",")) {
                if (!f.isEmpty() && value.isJsonObject() && value.getAsJsonObject().has(f)) {
                    o.add(f, value.getAsJsonObject().remove(f));
                }
            }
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
