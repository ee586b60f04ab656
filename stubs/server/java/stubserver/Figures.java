// Stand-in for the company backend (not the real one): figures worked out from the stored records. See Actions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The figures that people's work adds up to, worked out when asked from the records the jobs store
 * (actions perf, stars and stays of the route table):
 * <ul>
 * <li>perf (option part=tran|service|order|attitude|evaluate|values|rank): one person's performance
 * (request userId) for a month (request month or date, yyyy-MM; default this month). Work orders count in
 * the month of their orderTime (chargeId the person; orderStatus 4 finished, a cut-out one, with remarks,
 * stopped; 5 refused; arrived at the first actualList step's startDate, late after requireArriveDate, delayed
 * when actualFinishDate is after requireFinishDate); team tasks (servicePersonalId; taskStatus 4, 5 done) in
 * that of taskOrderTime; led team orders (leadId; orderStatus 3 done) in that of orderTime; punches
 * (workday: status 1 on time, 2 late, 4 absent; offStatus 3 early out) in that of attendanceTime; approved
 * (todoType AGREE) overtimes by beginDay, leaves by leaveBeignTime, time off by startDate, travels by
 * beignTime; affairs (type 1 own, 2 assist; charge the person; workStatus 2 done, 3 evaluated) by
 * operationsTime.</li>
 * <li>stars: the ranking stars of this month: most projects won (project bidResult WIN by salesmanId, its
 * projectRegisterDate), work orders finished (as above, by chargeId), assist affairs done (by charge, their
 * actualFinishDate), client visits done (visit visitState 2 by createById, their visitDate).</li>
 * <li>stays: a person's (request userId) stay points on a day (request tableDate, yyyyMMdd): each run of
 * that day's uploaded positions (track, by createDate) that stays within 100 m for 10 minutes or more,
 * answered as its first position {latitude, longitude, createDate yyyy-MM-dd HH:mm:ss}.</li>
 * </ul>
 */
class Figures {

    private final StubServer server;

    Figures(StubServer server) {
        this.server = server;
    }

    /** The month (yyyy-MM) of a date field holding text (yyyy-MM-dd.., yyyy.MM.dd) or epoch millis; "" when empty. */
    static String month(JsonObject rec, String field) {
        String v = Actions.str(rec, field);
        if (v.matches("\\d{10,}")) {
            return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(Long.parseLong(v)));
        }
        return v.length() >= 7 ? v.substring(0, 7).replace('.', '-') : "";
    }

    /** The records of KIND whose userField is the user and whose dateField falls in the month. */
    private List<JsonObject> of(String kind, String userField, String user, String dateField, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : server.kind(kind)) {
            if (user.equals(Actions.str(o, userField)) && month.equals(month(o, dateField))) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> where(List<JsonObject> list, String field, String... values) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            for (String v : values) {
                if (v.equals(Actions.str(o, field))) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    private static double sum(List<JsonObject> list, String field) {
        double n = 0;
        for (JsonObject o : list) {
            String v = Actions.str(o, field);
            n += v.matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(v) : 0;
        }
        return n;
    }

    /** The tasks' prices as the app reckons one (TaskCreateActivity): its univalent times its days, rounded. */
    private static double taskPrices(List<JsonObject> tasks) {
        double n = 0;
        for (JsonObject t : tasks) {
            n += Math.round(sum(Collections.singletonList(t), "univalent") * sum(Collections.singletonList(t), "taskServiceDays"));
        }
        return n;
    }

    /** The team orders' management fees: each one's tasks' prices times its managerPercent, rounded (TaskDecomposeListActivity). */
    private double managePrices(List<JsonObject> orders) {
        double n = 0;
        for (JsonObject o : orders) {
            List<JsonObject> tasks = where(new ArrayList<>(server.kind("taskdecomposition")), "teamWorkOrderId", Actions.str(o, "id"));
            n += Math.round(taskPrices(tasks) * sum(Collections.singletonList(o), "managerPercent"));
        }
        return n;
    }

    private static double rate(int part, int whole) {
        return whole == 0 ? 0 : (double) part / whole;
    }

    /** Epoch millis of a date text or millis field; -1 when empty or unreadable. */
    private static long time(JsonObject rec, String field) {
        String v = Actions.str(rec, field);
        if (v.matches("\\d{10,}")) {
            return Long.parseLong(v);
        }
        return Actions.millis(v);
    }

    /** When a work order's service person arrived: the first step's startDate (-1: not yet). */
    private static long arrived(JsonObject order) {
        JsonElement steps = order.get("actualList");
        if (steps == null || !steps.isJsonArray() || steps.getAsJsonArray().size() == 0) {
            return -1;
        }
        return time(steps.getAsJsonArray().get(0).getAsJsonObject(), "startDate");
    }

    private static boolean stopped(JsonObject order) {
        return "4".equals(Actions.str(order, "orderStatus")) && order.has("remarks");
    }

    private static String hours(double h) {
        double rounded = Math.round(h * 10) / 10.0;
        return (rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded)) + "小时";
    }

    JsonElement perf(String part, JsonObject req) {
        String user = Actions.str(req, "userId");
        String month = Actions.str(req, "month").isEmpty() ? Actions.str(req, "date") : Actions.str(req, "month");
        month = month.isEmpty() ? StubServer.today().substring(0, 7) : month.substring(0, Math.min(7, month.length()));
        List<JsonObject> orders = of("workorder", "chargeId", user, "orderTime", month);
        List<JsonObject> finished = new ArrayList<>();
        for (JsonObject o : where(orders, "orderStatus", "4")) {
            if (!stopped(o)) {
                finished.add(o);
            }
        }
        List<JsonObject> tasks = where(of("taskdecomposition", "servicePersonalId", user, "taskOrderTime", month), "taskStatus", "4", "5");
        List<JsonObject> led = where(of("teamworkorder", "leadId", user, "orderTime", month), "orderStatus", "3");
        JsonObject out = new JsonObject();
        switch (part) {
            case "tran": {
                List<JsonObject> days = of("workday", "employeeId", user, "attendanceTime", month);
                JsonObject work = new JsonObject();
                work.addProperty("totalWorkDay", days.size());
                int early = where(days, "offStatus", "3").size();
                int normal = 0;
                for (JsonObject d : where(days, "status", "1")) {
                    normal += "3".equals(Actions.str(d, "offStatus")) ? 0 : 1;
                }
                work.addProperty("nomalWorkDay", normal);
                work.addProperty("lateWorkDay", where(days, "status", "2").size());
                work.addProperty("earlyWorkDay", early);
                work.addProperty("noWorkDay", where(days, "status", "4").size());
                work.addProperty("overtimeCount", where(of("overtime", "creator", user, "beginDay", month), "todoType", "AGREE").size());
                work.addProperty("leaveDay", sum(where(of("leave", "creator", user, "leaveBeignTime", month), "todoType", "AGREE"), "leaveTotalTime"));
                work.addProperty("offWorkDay", Math.round(8 * sum(where(of("tuneOffDay", "creator", user, "startDate", month), "todoType", "AGREE"), "totalDate")));
                work.addProperty("offWorkTime", Math.round(sum(where(of("tuneOffHour", "creator", user, "startDate", month), "todoType", "AGREE"), "leaveTotalTime")));
                work.addProperty("evectionCount", where(of("travel", "creator", user, "beignTime", month), "todoType", "AGREE").size());
                out.add("myWorkDayCount", work);
                List<JsonObject> affairs = of("affair", "charge", user, "operationsTime", month);
                List<JsonObject> own = where(affairs, "type", "1");
                List<JsonObject> assist = where(affairs, "type", "2");
                JsonObject mine = new JsonObject();
                mine.addProperty("myTranTotal", own.size());
                mine.addProperty("myTranCompleRate", rate(where(own, "workStatus", "2", "3").size(), own.size()));
                out.add("mytranCount", mine);
                JsonObject team = new JsonObject();
                team.addProperty("teamtarnTotal", assist.size());
                team.addProperty("teamTranCompleRate", rate(where(assist, "workStatus", "2", "3").size(), assist.size()));
                team.addProperty("teamTarnEvaluateRate", rate(where(assist, "workStatus", "3").size(), assist.size()));
                out.add("teamtranCount", team);
                JsonObject resource = new JsonObject();
                resource.addProperty("orderNum", finished.size() + tasks.size());
                resource.addProperty("orderValue", Math.round(sum(finished, "servicePrice") + taskPrices(tasks)));
                out.add("resouceCount", resource);
                return out;
            }
            case "service": {
                JsonArray rows = new JsonArray();
                Map<String, List<JsonObject>> byService = new LinkedHashMap<>();
                for (JsonObject o : orders) {
                    byService.computeIfAbsent(Actions.str(o, "topServiceId"), k -> new ArrayList<>()).add(o);
                }
                for (Map.Entry<String, List<JsonObject>> e : byService.entrySet()) {
                    JsonObject row = attitude(e.getValue());
                    row.addProperty("topServiceId", Integer.parseInt(e.getKey()));
                    row.addProperty("topServiceName", serviceName(e.getKey()));
                    row.addProperty("totalCount", e.getValue().size());
                    row.add("lateTotalCount", row.remove("lateTotalNum"));
                    row.add("lateCount", row.remove("lateNum"));
                    row.add("delayTotalCount", row.remove("finishNum"));
                    row.add("delayCount", row.remove("delayNum"));
                    row.add("earlyCount", row.remove("normalNum"));
                    double shortest = Double.MAX_VALUE;
                    double longest = 0;
                    double all = 0;
                    int n = 0;
                    for (JsonObject o : e.getValue()) {
                        long from = arrived(o) >= 0 ? arrived(o) : time(o, "orderTime");
                        long to = time(o, "actualFinishDate");
                        if (from >= 0 && to >= from) {
                            double h = (to - from) / 3600000.0;
                            shortest = Math.min(shortest, h);
                            longest = Math.max(longest, h);
                            all += h;
                            n++;
                        }
                    }
                    row.addProperty("mostShortTime", n == 0 ? "" : hours(shortest));
                    row.addProperty("mostLongTime", n == 0 ? "" : hours(longest));
                    row.addProperty("averageTime", n == 0 ? "" : hours(all / n));
                    rows.add(row);
                }
                if (!tasks.isEmpty()) {
                    // the team tasks: days sent, hours worked (a day of 8), finished before / after the plan
                    JsonObject row = new JsonObject();
                    int late = 0;
                    for (JsonObject t : tasks) {
                        late += time(t, "taskActualFinishTime") > time(t, "planFinishTime") && time(t, "planFinishTime") >= 0 ? 1 : 0;
                    }
                    row.addProperty("topServiceName", "团队工单");
                    row.addProperty("totalCount", tasks.size());
                    row.addProperty("delayCount", late);
                    row.addProperty("earlyCount", tasks.size() - late);
                    row.addProperty("reqTeamWorkDay", sum(tasks, "taskServiceDays"));
                    row.addProperty("actTeamWorkDay", Math.round(8 * sum(tasks, "workActDays")));
                    rows.add(row);
                }
                return rows;
            }
            case "order":
            case "rank": {
                JsonArray values = new JsonArray();
                double orderValue = 0;
                Map<String, List<JsonObject>> byService = new LinkedHashMap<>();
                for (JsonObject o : finished) {
                    byService.computeIfAbsent(Actions.str(o, "topServiceId"), k -> new ArrayList<>()).add(o);
                }
                for (Map.Entry<String, List<JsonObject>> e : byService.entrySet()) {
                    JsonObject v = new JsonObject();
                    v.addProperty("topServiceId", Integer.parseInt(e.getKey()));
                    v.addProperty("serviceName", serviceName(e.getKey()));
                    v.addProperty("price", Math.round(sum(e.getValue(), "servicePrice")));
                    v.addProperty("totalCount", e.getValue().size());
                    orderValue += sum(e.getValue(), "servicePrice");
                    values.add(v);
                }
                JsonArray team = new JsonArray();
                for (JsonObject t : tasks) {
                    JsonObject v = new JsonObject();
                    v.add("spServiceId", t.get("spServiceId"));
                    v.add("spServiceName", t.get("spServiceName"));
                    v.addProperty("price", Math.round(taskPrices(Collections.singletonList(t))));
                    v.addProperty("count", 1);
                    v.add("starLevel", t.get("starLevel"));
                    v.addProperty("type", 2);
                    team.add(v);
                }
                double manage = managePrices(led);
                double salary = orderValue + taskPrices(tasks) + manage;
                if (part.equals("rank")) {
                    out.addProperty("totalSalaryVal", salary);
                    out.addProperty("totalOrderVal", orderValue);
                    return out;
                }
                out.addProperty("isView", 1);
                out.addProperty("userSalary", salary);
                out.add("orderValList", values);
                out.add("teamValList", team);
                if (led.isEmpty()) {
                    out.add("manageVal", JsonNull.INSTANCE);
                } else {
                    JsonObject m = new JsonObject();
                    m.addProperty("spServiceName", "团队管理");
                    m.addProperty("price", Math.round(manage));
                    m.addProperty("count", led.size());
                    m.addProperty("type", 2);
                    out.add("manageVal", m);
                }
                out.add("receiveNum", Actions.opened(orders));
                out.add("finishNum", Actions.opened(finished));
                out.add("refuseNum", Actions.opened(where(orders, "orderStatus", "5")));
                List<JsonObject> stops = new ArrayList<>();
                for (JsonObject o : orders) {
                    if (stopped(o)) {
                        stops.add(o);
                    }
                }
                out.add("stopNum", Actions.opened(stops));
                return out;
            }
            case "attitude":
                return attitude(orders);
            case "evaluate": {
                List<JsonObject> rated = new ArrayList<>();
                for (JsonObject o : orders) {
                    if (o.has("serviceAttitudeLevel")) {
                        rated.add(o);
                    }
                }
                List<JsonObject> teamRated = new ArrayList<>();
                for (JsonObject o : of("teamworkorder", "leadId", user, "orderTime", month)) {
                    if (o.has("serviceAttitudeLevel")) {
                        teamRated.add(o);
                    }
                }
                out.add("orderList", Actions.opened(rated));
                out.add("teamEvaluate", Actions.opened(teamRated));
                return out;
            }
            case "values": {
                // one top service's finished orders by sub-service: value, count and the mean quality rating
                Map<String, List<JsonObject>> bySub = new LinkedHashMap<>();
                for (JsonObject o : where(finished, "topServiceId", Actions.str(req, "topServiceId"))) {
                    bySub.computeIfAbsent(Actions.str(o, "spServiceId"), k -> new ArrayList<>()).add(o);
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, List<JsonObject>> e : bySub.entrySet()) {
                    JsonObject v = new JsonObject();
                    List<JsonObject> rated = new ArrayList<>();
                    for (JsonObject o : e.getValue()) {
                        if (o.has("serviceQualityLevel")) {
                            rated.add(o);
                        }
                    }
                    v.addProperty("spServiceId", Integer.parseInt(e.getKey()));
                    v.add("spServiceName", e.getValue().get(0).get("spServiceName"));
                    v.addProperty("price", Math.round(sum(e.getValue(), "servicePrice")));
                    v.addProperty("count", e.getValue().size());
                    v.addProperty("starLevel", rated.isEmpty() ? 0 : Math.round(sum(rated, "serviceQualityLevel") / rated.size()));
                    v.addProperty("type", 0);
                    list.add(v);
                }
                return list;
            }
            default:
                throw new IllegalArgumentException("unknown part " + part);
        }
    }

    /** Punctuality of work orders: arrived (late), finished (delayed, on time). */
    private static JsonObject attitude(List<JsonObject> orders) {
        int arrived = 0;
        int late = 0;
        int finished = 0;
        int delayed = 0;
        for (JsonObject o : orders) {
            if (arrived(o) >= 0) {
                arrived++;
                late += time(o, "requireArriveDate") >= 0 && arrived(o) > time(o, "requireArriveDate") ? 1 : 0;
            }
            if ("4".equals(Actions.str(o, "orderStatus")) && !stopped(o)) {
                finished++;
                delayed += time(o, "requireFinishDate") >= 0 && time(o, "actualFinishDate") > time(o, "requireFinishDate") ? 1 : 0;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("lateNum", late);
        out.addProperty("lateTotalNum", arrived);
        out.addProperty("normalNum", finished - delayed);
        out.addProperty("delayNum", delayed);
        out.addProperty("finishNum", finished);
        return out;
    }

    /** The name of a top service (a service category, else a service). */
    private String serviceName(String id) {
        for (String kind : new String[]{"servicecategory", "servicemanage"}) {
            for (JsonObject o : server.kind(kind)) {
                if (id.equals(Actions.str(o, "id"))) {
                    return Actions.str(o, "name");
                }
            }
        }
        return "";
    }

    JsonElement stars() {
        String month = StubServer.today().substring(0, 7);
        JsonObject out = new JsonObject();
        out.add("projectSalesStar", star(where(new ArrayList<>(server.kind("project")), "bidResult", "WIN"),
                "salesmanId", "projectRegisterDate", month, "项目销售 %d 单"));
        List<JsonObject> finished = new ArrayList<>();
        for (JsonObject o : where(new ArrayList<>(server.kind("workorder")), "orderStatus", "4")) {
            if (!stopped(o)) {
                finished.add(o);
            }
        }
        out.add("workOrderStar", star(finished, "chargeId", "orderTime", month, "完成工单 %d 单"));
        out.add("transactionWorkStar", star(where(where(new ArrayList<>(server.kind("affair")), "type", "2"), "workStatus", "2", "3"),
                "charge", "actualFinishDate", month, "协办事务 %d 件"));
        out.add("visitTotalStar", star(where(new ArrayList<>(server.kind("visit")), "visitState", "2"),
                "createById", "visitDate", month, "客户拜访 %d 次"));
        return out;
    }

    /** The person (field who) with the most records dated in the month (the first to reach it on a tie); null: none. */
    private JsonElement star(List<JsonObject> records, String who, String date, String month, String content) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        String best = null;
        for (JsonObject o : records) {
            String id = Actions.str(o, who);
            if (!id.isEmpty() && month.equals(month(o, date))) {
                counts.put(id, counts.getOrDefault(id, 0) + 1);
                best = best == null || counts.get(id) > counts.get(best) ? id : best;
            }
        }
        if (best == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject star = new JsonObject();
        star.addProperty("userId", Integer.parseInt(best));
        for (JsonObject e : server.kind("employee")) {
            if (best.equals(Actions.str(e, "id"))) {
                star.add("userName", e.get("realName"));
                star.add("headImg", e.get("headImg"));
            }
        }
        star.addProperty("showContent", String.format(Locale.CHINA, content, counts.get(best)));
        return star;
    }

    JsonElement stays(JsonObject req) {
        String user = Actions.str(req, "userId");
        String day = Actions.str(req, "tableDate").replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3");
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject t : server.kind("track")) {
            long at = time(t, "createDate");
            if (user.equals(Actions.str(t, "userId")) && at >= 0 && full.format(new Date(at)).startsWith(day)) {
                points.add(t);
            }
        }
        points.sort((a, b) -> Long.compare(time(a, "createDate"), time(b, "createDate")));
        JsonArray out = new JsonArray();
        int start = 0;
        for (int i = 1; i <= points.size(); i++) {
            if (i == points.size() || distance(points.get(start), points.get(i)) > 100) {
                JsonObject first = points.get(start);
                if (time(points.get(i - 1), "createDate") - time(first, "createDate") >= 600000L) {
                    JsonObject stay = new JsonObject();
                    stay.addProperty("latitude", Actions.str(first, "latitude"));
                    stay.addProperty("longitude", Actions.str(first, "longitude"));
                    stay.addProperty("createDate", full.format(new Date(time(first, "createDate"))));
                    out.add(stay);
                }
                start = i;
            }
        }
        return out;
    }

    /** Metres between two records' latitude / longitude (a sphere of radius 6371 km). */
    static double distance(JsonObject a, JsonObject b) {
        return distance(Double.parseDouble(Actions.str(a, "latitude")), Double.parseDouble(Actions.str(a, "longitude")),
                Double.parseDouble(Actions.str(b, "latitude")), Double.parseDouble(Actions.str(b, "longitude")));
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
