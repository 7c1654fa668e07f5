/*
 * Answers the app's API paths from one JSON object read from the data file at construction;
 * nothing is written back to the file. handle merges the query, the form fields or the JSON body
 * into one parameter map, looks the token up among the users, and runs the Call registered for the
 * path. An unknown path gets code 404. A call marked as needing a user gets 401 when that user is
 * missing or deleted. The calls read and change the same in-memory object, so stored records and
 * marks such as used or signed last only while the process runs.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Stand-in for the course platform's HTTP API (the real one is not to be had here): a small
 * server on 127.0.0.1 that answers each call of the app's ApiManager from its own data file
 * (stubs/server/data.json, loaded at start) and keeps what the app sends in memory. The documents
 * the app links to are served as GET /files/NAME from the folder files/ beside the data file.
 * A request's parameters are its query, form fields and JSON body together; the user is found
 * by the "token" header or parameter, and an unknown token is answered with code 401.
 * Start by hand: mvn -q test-compile exec:java (port 8089, or the first argument).
 */
public class CourseApiServer {
    public static final int PORT = 8089;

    /** A call: the signed-in user (null where the call needs none) and the parameters. */
    interface Call extends BiFunction<JsonObject, Map<String, String>, JsonObject> {
    }

    final JsonObject data;
    private final Path files;
    private final Map<String, Call> calls = new HashMap<>();
    private final Map<String, Boolean> needsUser = new HashMap<>();
    private HttpServer server;
    private int nextId = 1000;

    public CourseApiServer(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        files = Paths.get(dataFile).resolveSibling("files");
        call("consult/getConsultByRelationId", false, this::getConsultByRelationId);
        call("user/deleteUser", true, this::deleteUser);
        call("address/getDefaultAddrList", true, this::getDefaultAddrList);
        call("voucher/getUseVoucherList", true, this::getUseVoucherList);
        call("coupon/getCouponByCode", false, this::getCouponByCode);
        call("address/getAddrList", true, this::getAddrList);
        call("address/saveAddress", true, this::saveAddress);
        call("order/saveOrder", true, this::saveOrder);
        call("contract/getContractTemplateByPrimaryKey", false, this::getContractTemplateByPrimaryKey);
        call("survey/getSurveyByCourselesId", false, this::getSurveyByCourselesId);
        call("course/getAllCorsByChaptersId", true, this::getAllCorsByChaptersId);
        call("course/insertCorsLesperiodUser", true, (u, p) -> store("lesperiodUsers", u, p));
        call("course/saveCourseTag", true, (u, p) -> store("courseTags", u, p));
        call("course/saveCourseTagLog", true, (u, p) -> store("courseTagLogs", u, p));
        call("course/countClassTime", true, this::countClassTime);
        call("course/saveLesperiodRecord", true, this::saveLesperiodRecord);
        call("contract/saveContractUser", true, this::saveContractUser);
        call("contract/getContractUser", true, this::getContractUser);
        call("contract/signContract", true, this::signContract);
    }

    void call(String path, boolean userNeeded, Call call) {
        calls.put(path, call);
        needsUser.put(path, userNeeded);
    }

    public static void main(String[] args) throws IOException {
        new CourseApiServer("stubs/server/data.json").start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("course API stand-in on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + "/");
    }

    public CourseApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.createContext("/files/", this::file);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored records of one kind, e.g. "orders" (what the app sent, as the server keeps it). */
    public synchronized JsonArray list(String kind) {
        if (!data.has(kind)) {
            data.add(kind, new JsonArray());
        }
        return data.getAsJsonArray(kind);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else {
            parseForm(body, params);
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null) {
            token = params.get("token");
        }
        JsonObject user = find("users", "token", token);
        JsonObject answer;
        Call call = calls.get(path);
        if (call == null) {
            answer = fail(404, "no such call: " + path);
        } else if (needsUser.get(path) && (user == null || user.has("deleted"))) {
            answer = fail(401, "请重新登录");
        } else {
            answer = call.apply(user, params);
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Failures travel in the JSON code field, so every answer from handle goes out with HTTP
        // status 200.
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** GET /files/NAME: the file of that name, its type from the extension, or 404 without it. */
    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Path file = files.resolve(name);
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream os = exchange.getResponseBody()) {
            Files.copy(file, os);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    // ---- helpers over the data ----

    /** The first record of a kind whose field equals the value, or null. */
    JsonObject find(String kind, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "成功");
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    /** Keeps the parameters (without the token) as a record of the user, and answers ok. */
    private JsonObject store(String kind, JsonObject user, Map<String, String> params) {
        JsonObject record = new JsonObject();
        record.addProperty("id", newId());
        record.addProperty("userId", user.get("id").getAsString());
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("token")) {
                record.addProperty(e.getKey(), e.getValue());
            }
        }
        list(kind).add(record);
        return ok();
    }

    // ---- the calls ----

    private JsonObject getConsultByRelationId(JsonObject user, Map<String, String> p) {
        JsonObject consult = find("consults", "relationId", p.get("relationId"));
        if (consult == null) {
            return fail(0, "没有内容");
        }
        JsonObject answer = ok();
        answer.add("content", consult);
        return answer;
    }

    private JsonObject deleteUser(JsonObject user, Map<String, String> p) {
        user.addProperty("deleted", true);
        return ok();
    }

    private JsonObject getDefaultAddrList(JsonObject user, Map<String, String> p) {
        JsonObject first = null;
        for (JsonElement e : list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsString().equals(user.get("id").getAsString())) {
                if (a.has("isDefault") && a.get("isDefault").getAsBoolean()) {
                    first = a;
                    break;
                }
                if (first == null) {
                    first = a;
                }
            }
        }
        if (first == null) {
            return fail(0, "没有收货地址");
        }
        JsonObject answer = ok();
        answer.add("obj", first);
        return answer;
    }

    /** The user's unused vouchers for the product, and their count. */
    private JsonObject getUseVoucherList(JsonObject user, Map<String, String> p) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : list("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("userId").getAsString().equals(user.get("id").getAsString())
                    && v.get("productId").getAsString().equals(p.get("productId")) && !v.has("used")) {
                mine.add(v);
            }
        }
        JsonObject answer = ok();
        answer.addProperty("usable_count", mine.size());
        answer.add("list", mine);
        return answer;
    }

    /** The discount code with this code for the course. */
    private JsonObject getCouponByCode(JsonObject user, Map<String, String> p) {
        JsonObject code = find("coupons", "code", p.get("code"));
        if (code == null || !code.get("courseId").getAsString().equals(p.get("courseId"))) {
            return fail(0, "优惠码无效");
        }
        JsonObject answer = ok();
        answer.add("obj", code);
        return answer;
    }

    private JsonObject getAddrList(JsonObject user, Map<String, String> p) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : list("addresses")) {
            if (e.getAsJsonObject().get("userId").equals(user.get("id"))) {
                mine.add(e);
            }
        }
        JsonObject answer = ok();
        answer.add("list", mine);
        return answer;
    }

    /** Stores the address (name, phone, addressMsg) and answers it with its new id. */
    private JsonObject saveAddress(JsonObject user, Map<String, String> p) {
        store("addresses", user, p);
        JsonArray all = list("addresses");
        JsonObject answer = ok();
        answer.add("obj", all.get(all.size() - 1));
        return answer;
    }

    /**
     * Stores the order. payAmt is the course's stored price (the seckill price while the
     * activitySeckillId is given) times the count (num, default 1), less the code, then less the
     * voucher; a cash amount is subtracted, a discount multiplies by amount/10; never below 0.01.
     */
    private JsonObject saveOrder(JsonObject user, Map<String, String> p) {
        JsonObject course = find("courses", "id", p.get("relationId"));
        if (course == null) {
            return fail(0, "课程不存在");
        }
        String priceField = p.containsKey("activitySeckillId") && course.has("seckillPrice") ? "seckillPrice" : "price";
        BigDecimal pay = course.get(priceField).getAsBigDecimal()
                .multiply(new BigDecimal(p.getOrDefault("num", "1")));
        JsonObject code = find("coupons", "couponDetailsId", p.get("couponDetailsId"));
        if (code != null) {
            pay = discount(pay, code.get("type").getAsString(), code.get("couponAmt").getAsBigDecimal());
        }
        JsonObject voucher = find("vouchers", "id", p.get("voucherDetailsId"));
        if (voucher != null) {
            pay = discount(pay, voucher.getAsJsonObject("voucher").get("type").getAsString(), voucher.get("voucherAmt").getAsBigDecimal());
            voucher.addProperty("used", true);
        }
        if (pay.compareTo(new BigDecimal("0.01")) < 0) {
            pay = new BigDecimal("0.01");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", newId());
        order.addProperty("userId", user.get("id").getAsString());
        order.addProperty("spocOrderNumber", "SPOC" + order.get("id").getAsString());
        order.addProperty("payAmt", pay.setScale(2, RoundingMode.HALF_UP).toPlainString());
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!order.has(e.getKey()) && !e.getKey().equals("token")) {
                order.addProperty(e.getKey(), e.getValue());
            }
        }
        list("orders").add(order);
        JsonObject answer = ok();
        answer.add("result", order);
        return answer;
    }

    /**
     * Type "2" scales the price by amount/10, so a price of 100 with amount 8 gives 80.00. Any
     * other type subtracts the amount, so 100 less 8 gives 92.
     */
    static BigDecimal discount(BigDecimal price, String type, BigDecimal amount) {
        return "2".equals(type) ? price.multiply(amount).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP) : price.subtract(amount);
    }

    private JsonObject getContractTemplateByPrimaryKey(JsonObject user, Map<String, String> p) {
        JsonObject course = find("courses", "id", p.get("id"));
        if (course == null || !course.has("contractTemplate")) {
            return fail(0, "没有合同");
        }
        JsonObject answer = ok();
        answer.add("contractTemplate", course.get("contractTemplate"));
        return answer;
    }

    private JsonObject getSurveyByCourselesId(JsonObject user, Map<String, String> p) {
        JsonObject survey = find("surveys", "courselesId", p.get("courselesId"));
        if (survey == null) {
            return fail(0, "没有问卷");
        }
        JsonObject answer = ok();
        answer.add("obj", survey);
        return answer;
    }

    /** The chapter's lessons, each with the user's last saved record and its type. */
    private JsonObject getAllCorsByChaptersId(JsonObject user, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : list("lessons")) {
            JsonObject lesson = e.getAsJsonObject();
            if (lesson.get("chaptersId").getAsString().equals(p.get("chaptersId"))) {
                JsonObject row = lesson.deepCopy();
                for (JsonElement r : list("lesperiodRecords")) {
                    JsonObject record = r.getAsJsonObject();
                    if (record.get("userId").equals(user.get("id")) && record.get("lesperiodId").getAsString().equals(lesson.get("id").getAsString())) {
                        row.addProperty("record", record.get("record").getAsString());
                        row.addProperty("recordType", record.get("type").getAsString());
                    }
                }
                rows.add(row);
            }
        }
        JsonObject answer = ok();
        answer.add("rows", rows);
        return answer;
    }

    /** Adds len seconds to the user's study time in the class. */
    private JsonObject countClassTime(JsonObject user, Map<String, String> p) {
        long total = user.has("studySeconds") ? user.get("studySeconds").getAsLong() : 0;
        user.addProperty("studySeconds", total + Long.parseLong(p.get("len")));
        return store("classTimes", user, p);
    }

    private JsonObject saveLesperiodRecord(JsonObject user, Map<String, String> p) {
        return store("lesperiodRecords", user, p);
    }

    private JsonObject saveContractUser(JsonObject user, Map<String, String> p) {
        store("contractUsers", user, p);
        JsonArray all = list("contractUsers");
        JsonObject answer = ok();
        answer.addProperty("contractUserId", all.get(all.size() - 1).getAsJsonObject().get("id").getAsString());
        return answer;
    }

    /** The user's last saved contract details. */
    private JsonObject getContractUser(JsonObject user, Map<String, String> p) {
        JsonObject last = null;
        for (JsonElement e : list("contractUsers")) {
            if (e.getAsJsonObject().get("userId").equals(user.get("id"))) {
                last = e.getAsJsonObject();
            }
        }
        if (last == null) {
            return fail(0, "没有信息");
        }
        JsonObject answer = ok();
        answer.add("obj", last);
        return answer;
    }

    /** Marks the user's saved contract details (contractUserId) as signed. */
    private JsonObject signContract(JsonObject user, Map<String, String> p) {
        JsonObject contractUser = find("contractUsers", "id", p.get("contractUserId"));
        if (contractUser == null || !contractUser.get("userId").equals(user.get("id"))) {
            return fail(0, "没有信息");
        }
        contractUser.addProperty("signed", true);
        return ok();
    }
}
