/*
 * Stand-in for the school's server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the web service calls that the app makes, from a data file with one sample school
 * (stubs/school.json). Every answer is looked up from the request's values; OTP messages sent,
 * acceptances, payments and exam answers are recorded in the data it holds.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SchoolServer {
    private final HttpServer server;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();

    /** Starts serving dataFile on 127.0.0.1:port (0 takes a free port). */
    public SchoolServer(String dataFile, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/webservice/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The school's data as served now, with what has been recorded. */
    public JsonObject getData() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String endpoint = exchange.getRequestURI().getPath().substring("/webservice/".length());
        JsonObject reply;
        synchronized (data) {
            reply = endpoint.equals("saveExamQuestion") ? saveExamQuestion(JsonParser.parseString(body).getAsJsonArray())
                    : answer(endpoint, form(body));
        }
        byte[] bytes = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private JsonObject answer(String endpoint, Map<String, String> form) {
        JsonObject school = data.getAsJsonObject("school");
        if (endpoint.equals("login")) return login(form.get("mobile"), form.get("password"));
        if (endpoint.equals("getOtp")) {
            String mobile = form.getOrDefault("mobile", "");
            if (!mobile.matches("\\d{10}")) return reply("0", "Invalid mobile number");
            String code = String.valueOf(1000 + random.nextInt(9000));
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            sms.addProperty("message", "<#> Your verification code is " + code);
            data.getAsJsonArray("sms_sent").add(sms);
            JsonObject otp = reply("1", "OTP sent to " + mobile);
            otp.addProperty("code", code);
            return otp;
        }
        if (endpoint.equals("getSecretKey")) {
            if (!school.has("razorpay_secret")) return reply("0", "Payment gateway not configured");
            JsonObject keys = reply("1", "");
            keys.add("salt", school.get("razorpay_secret"));
            keys.add("api_secret_key", school.get("razorpay_key"));
            return keys;
        }
        if (endpoint.equals("getExamScheduleList")) {
            JsonObject schedule = new JsonObject();
            schedule.add("examSchedule", ofClass(data.getAsJsonArray("exams"), form.get("class_id"), form.get("section_id")));
            return withData(schedule);
        }
        JsonObject student = form.containsKey("student_id") ? find(data.getAsJsonArray("students"), "id", form.get("student_id"))
                : find(data.getAsJsonArray("students"), "student_session_id", form.get("student_session_id"));
        if (student == null) return reply("0", "Student not found");
        switch (endpoint) {
            case "getUserData":
                JsonObject user = new JsonObject();
                user.add("student", student);
                return withData(user);
            case "getAssignment":
                return withData(student.get("assignments"));
            case "getStudentHomework":
                JsonObject homework = new JsonObject();
                homework.add("homeworklist", student.get("homework"));
                return withData(homework);
            case "getStudentTimetable":
                return withData(student.get("timetable"));
            case "getExamTimeTable":
                return withData(student.get("online_classes"));
            case "getAttendanceReport":
                JsonElement days = student.getAsJsonObject("attendance").get(form.get("month"));
                String marks = days == null ? "" : days.getAsString();
                JsonObject report = new JsonObject();
                report.addProperty("total_present", String.valueOf(marks.chars().filter(c -> c == 'P').count()));
                report.addProperty("total_absent", String.valueOf(marks.chars().filter(c -> c == 'A').count()));
                return withData(report);
            case "getFeesMonthList":
                JsonObject months = reply("1", "");
                months.add("student_due_fee", student.get("previous_due"));
                JsonArray monthList = new JsonArray();
                for (JsonObject month : unpaidMonths(student)) {
                    JsonObject item = new JsonObject();
                    item.add("id", month.get("id"));
                    item.add("name", month.get("name"));
                    monthList.add(item);
                }
                months.add("fee_month_list", monthList);
                return months;
            case "getDueFees":
                return dueFees(student);
            case "getStudentFees":
                JsonObject fees = new JsonObject();
                fees.add("fee_data", student.get("payments"));
                return withData(fees);
            case "getPaymentReceipt":
                JsonObject payment = find(student.getAsJsonArray("payments"), "id", form.get("invoice_id"));
                return payment == null ? reply("0", "Receipt not found") : withData(receipt(payment));
            case "afterPayment":
                return afterPayment(student, form.get("transaction_id"), form.getOrDefault("month_ids", ""));
            case "getConcernList":
                JsonArray letters = new JsonArray();
                for (JsonElement element : ofClass(data.getAsJsonArray("consents"), form.get("class_id"), form.get("section_id"))) {
                    JsonObject letter = element.getAsJsonObject().deepCopy();
                    letter.addProperty("status", letter.remove("accepted_by").getAsJsonArray().contains(student.get("student_session_id")) ? "1" : "0");
                    if (!letter.get("link_download").getAsString().isEmpty())
                        letter.addProperty("link_download", baseUrl() + letter.get("link_download").getAsString());
                    letters.add(letter);
                }
                return withData(letters);
            case "setAcceptConcern":
                JsonObject consent = find(data.getAsJsonArray("consents"), "id", form.get("id"));
                if (consent == null) return reply("0", "Consent letter not found");
                JsonArray acceptedBy = consent.getAsJsonArray("accepted_by");
                if (!acceptedBy.contains(student.get("student_session_id"))) acceptedBy.add(student.get("student_session_id"));
                return reply("1", "Consent accepted successfully");
            case "getOnlineExamList":
                JsonArray exams = new JsonArray();
                for (JsonElement element : ofClass(data.getAsJsonArray("online_exams"), student.get("class_id").getAsString(), student.get("section_id").getAsString())) {
                    JsonObject exam = element.getAsJsonObject().deepCopy();
                    exam.remove("questions");
                    exams.add(exam);
                }
                return withData(exams);
            case "getExamQuestion":
                JsonObject onlineExam = find(data.getAsJsonArray("online_exams"), "id", form.get("exam_id"));
                return onlineExam == null ? reply("0", "Exam not found") : withData(onlineExam.get("questions"));
            default:
                return null;
        }
    }

    private JsonObject login(String mobile, String password) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("mobile").getAsString().equals(mobile) && user.get("password").getAsString().equals(password)) {
                JsonObject school = data.getAsJsonObject("school");
                JsonObject student = find(data.getAsJsonArray("students"), "id", user.get("student_id").getAsString());
                JsonObject login = new JsonObject();
                login.add("id", student.get("id"));
                login.add("session_id", school.get("session_id"));
                login.add("student_session_id", student.get("student_session_id"));
                login.add("class_id", student.get("class_id"));
                login.add("section_id", student.get("section_id"));
                login.add("role", user.get("role"));
                login.add("currency_sign", school.get("currency_sign"));
                login.add("school_name", school.get("name"));
                login.addProperty("school_logo", baseUrl() + school.get("logo").getAsString());
                login.add("phone", user.get("mobile"));
                return withData(login);
            }
        }
        return reply("0", "Invalid mobile number or password");
    }

    private JsonObject[] unpaidMonths(JsonObject student) {
        Set<String> paid = new HashSet<>();
        for (JsonElement payment : student.getAsJsonArray("payments")) {
            if (Integer.parseInt(payment.getAsJsonObject().get("cancel_amount").getAsString()) <= 0)
                payment.getAsJsonObject().getAsJsonArray("months").forEach(month -> paid.add(month.getAsString()));
        }
        return data.getAsJsonArray("fee_months").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(month -> !paid.contains(month.get("id").getAsString())).toArray(JsonObject[]::new);
    }

    private JsonObject dueFees(JsonObject student) {
        JsonObject due = reply("1", "");
        JsonArray monthList = new JsonArray();
        for (JsonObject month : unpaidMonths(student)) {
            JsonObject item = new JsonObject();
            JsonArray group = new JsonArray();
            for (Map.Entry<String, JsonElement> fee : month.getAsJsonObject("fees").entrySet()) {
                JsonObject line = new JsonObject();
                line.addProperty("fee_type", fee.getKey());
                line.add("amount", fee.getValue());
                group.add(line);
            }
            item.add("month_name", month.get("name"));
            item.addProperty("total_fee", monthTotal(month));
            item.add("fee_group", group);
            monthList.add(item);
        }
        due.add("fee_type_list", monthList.isEmpty() ? JsonNull.INSTANCE : data.get("fee_types"));
        due.add("fee_month_list", monthList.isEmpty() ? JsonNull.INSTANCE : monthList);
        return due;
    }

    /** The sum of a fee month's fees. */
    public static int monthTotal(JsonObject month) {
        return month.getAsJsonObject("fees").entrySet().stream().mapToInt(fee -> fee.getValue().getAsInt()).sum();
    }

    private JsonObject afterPayment(JsonObject student, String transactionId, String monthIds) {
        JsonArray months = new JsonArray();
        int amount = Integer.parseInt(student.get("previous_due").getAsString());
        for (String id : monthIds.split(",")) {
            JsonObject month = find(data.getAsJsonArray("fee_months"), "id", id.trim());
            if (month == null) return reply("0", "Unknown fee month " + id.trim());
            months.add(month.get("id"));
            amount += monthTotal(month);
        }
        JsonArray payments = student.getAsJsonArray("payments");
        JsonObject payment = new JsonObject();
        String id = String.valueOf(100 + payments.size() + 1);
        payment.addProperty("id", id);
        payment.addProperty("receipt_no", "R-" + id);
        payment.addProperty("date", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        payment.addProperty("amount", String.valueOf(amount));
        payment.addProperty("cancel_amount", "0");
        payment.addProperty("transaction_id", transactionId);
        payment.add("months", months);
        payments.add(payment);
        student.addProperty("previous_due", "0");
        return reply("1", "Payment recorded, receipt R-" + id);
    }

    private JsonObject receipt(JsonObject payment) {
        JsonObject receipt = new JsonObject();
        receipt.add("receipt_no", payment.get("receipt_no"));
        receipt.add("date", payment.get("date"));
        receipt.add("amount", payment.get("amount"));
        JsonArray lines = new JsonArray();
        for (JsonElement id : payment.getAsJsonArray("months")) {
            JsonObject month = find(data.getAsJsonArray("fee_months"), "id", id.getAsString());
            for (Map.Entry<String, JsonElement> fee : month.getAsJsonObject("fees").entrySet()) {
                JsonObject line = new JsonObject();
                line.add("month", month.get("name"));
                line.addProperty("fee_type", fee.getKey());
                line.add("amount", fee.getValue());
                lines.add(line);
            }
        }
        receipt.add("fees", lines);
        return receipt;
    }

    private JsonObject saveExamQuestion(JsonArray answers) {
        if (answers.isEmpty()) return reply("0", "No answers to submit");
        answers.forEach(data.getAsJsonArray("exam_answers")::add);
        return reply("1", "Exam submitted, " + answers.size() + " answers saved");
    }

    private static JsonArray ofClass(JsonArray items, String classId, String sectionId) {
        JsonArray matching = new JsonArray();
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            if (object.get("class_id").getAsString().equals(classId) && object.get("section_id").getAsString().equals(sectionId))
                matching.add(object);
        }
        return matching;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) return item.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject reply(String response, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("response", response);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject withData(JsonElement value) {
        JsonObject reply = reply("1", "");
        reply.add("data", value);
        return reply;
    }
}
