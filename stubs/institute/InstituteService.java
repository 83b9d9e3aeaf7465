// Stand-in for the institute's web service (webServices/*.php) and its uploads folder, which can't
// be had here. It answers the app's ten calls from the data in stubs/institute/data.json, keeps
// what the app sends (answers, new students, push tokens) in memory while it runs, and serves the
// students' photos from stubs/institute/uploads/.
//   java institute.InstituteService [port] [data file]   (defaults: 8080, stubs/institute/data.json)
package institute;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class InstituteService {
    private static final String NO_ANSWER = "selectedAns";

    private final JsonObject data;
    private final Path uploads;

    private InstituteService(Path dataFile) throws IOException {
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, JsonObject.class);
        }
        uploads = dataFile.resolveSibling("uploads");
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/institute/data.json"));
        System.out.println("Institute service on http://localhost:" + server.getAddress().getPort() + "/webServices/");
    }

    /** Starts the service on localhost; port 0 takes a free port. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        InstituteService service = new InstituteService(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", service::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.contains("/uploads/")) {
                Path photo = uploads.resolve(path.substring(path.lastIndexOf('/') + 1));
                byte[] image = Files.isRegularFile(photo) ? Files.readAllBytes(photo) : new byte[0];
                send(exchange, image.length > 0 ? 200 : 404, image);
                return;
            }
            JsonElement answer = answer(path.substring(path.lastIndexOf('/') + 1), form(exchange));
            send(exchange, answer == null ? 404 : 200, String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonElement answer(String call, Map<String, String> form) {
        switch (call) {
            case "instituteLoading.php":
                return data.get("institute");
            case "userLogin.php":
                for (JsonElement student : data.getAsJsonArray("students")) {
                    if (text(student, "mobile").equals(form.get("mobile")) && text(student, "password").equals(form.get("password"))) {
                        return studentDetails(student.getAsJsonObject());
                    }
                }
                // Not a student object: the app's login goes through its failure path.
                return new JsonPrimitive("Wrong Credentials!");
            case "createUser.php":
                return createUser(form);
            case "notify.php":
                JsonObject registered = student(form.get("studentId"));
                registered.addProperty("regId", form.get("regId"));
                registered.addProperty("selectedExam", form.get("studentClass"));
                return status("registered");
            case "notifications.php":
                return list(forClassOf(form.get("studentID"), "notices", "title", "message"));
            case "testListStart.php":
                return list(forClassOf(form.get("studentID"), "tests", "testId", "testName"));
            case "solveTest.php":
                return solveTest(form);
            case "testListHistory.php":
                return list(testsTaken(form.get("studentID")));
            case "testHistory.php":
                return list(testHistory(form.get("studentID"), form.get("testID")));
            case "testRank.php":
                return list(testRank(form.get("testId")));
            default:
                return null;
        }
    }

    private JsonElement createUser(Map<String, String> form) {
        JsonArray students = data.getAsJsonArray("students");
        int lastId = 0;
        for (JsonElement student : students) {
            if (text(student, "mobile").equals(form.get("mobile"))) {
                throw new IllegalArgumentException("mobile " + form.get("mobile") + " is already registered");
            }
            lastId = Math.max(lastId, Integer.parseInt(text(student, "id")));
        }
        JsonObject student = new JsonObject();
        student.addProperty("id", String.valueOf(lastId + 1));
        student.addProperty("name", form.get("name"));
        student.addProperty("mobile", form.get("mobile"));
        student.addProperty("email", form.get("email"));
        student.addProperty("password", form.get("password"));
        student.addProperty("userName", form.get("name"));
        student.addProperty("admissionDate", LocalDate.now().toString());
        student.addProperty("selectedExam", "");
        student.addProperty("studentAddress", "");
        student.addProperty("imageName", "");
        students.add(student);
        return status("created");
    }

    /** The rows of the table (notices or tests) for the student's class, with the given keys. */
    private JsonArray forClassOf(String studentId, String table, String... keys) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (text(row, "class").equals(text(student(studentId), "selectedExam"))) {
                rows.add(pick(row.getAsJsonObject(), keys));
            }
        }
        return rows;
    }

    /** Records answer ansQ to question ansQN, then sends question reqQ with the answer stored for it. */
    private JsonElement solveTest(Map<String, String> form) {
        JsonObject test = test(form.get("testId"));
        JsonArray questions = test.getAsJsonArray("questions");
        JsonObject answers = attempt(form.get("studentId"), form.get("testId"), true).getAsJsonObject("answers");
        String answered = form.get("ansQN");
        if (answered != null && answered.matches("\\d+") && Integer.parseInt(answered) >= 1 && Integer.parseInt(answered) <= questions.size()) {
            if (NO_ANSWER.equals(form.get("ansQ"))) {
                answers.remove(answered);
            } else {
                answers.addProperty(answered, form.get("ansQ"));
            }
        }
        int requested = Integer.parseInt(form.get("reqQ"));
        JsonObject question = questions.get(requested - 1).getAsJsonObject();
        JsonArray options = question.getAsJsonArray("options");
        JsonObject result = new JsonObject();
        result.addProperty("totalQ", String.valueOf(questions.size()));
        result.addProperty("QN", String.valueOf(requested));
        result.addProperty("Question", text(question, "Question"));
        for (int i = 0; i < 4; i++) {
            result.addProperty("opt" + "ABCD".charAt(i), options.get(i).getAsString());
        }
        result.addProperty("myAns", answers.has(String.valueOf(requested)) ? text(answers, String.valueOf(requested)) : NO_ANSWER);
        result.addProperty("testTime", text(test, "testTime"));
        result.addProperty("note", question.has("note") ? text(question, "note") : "");
        return result;
    }

    private JsonArray testsTaken(String studentId) {
        JsonArray tests = new JsonArray();
        for (JsonElement attempt : data.getAsJsonArray("attempts")) {
            if (text(attempt, "studentId").equals(studentId)) {
                JsonObject test = pick(test(text(attempt, "testId")), "testId", "testName");
                test.addProperty("testDate", text(attempt, "testDate"));
                tests.add(test);
            }
        }
        return tests;
    }

    /** A row per question, each with this student's totals: answers left open count neither right nor wrong. */
    private JsonArray testHistory(String studentId, String testId) {
        JsonArray questions = test(testId).getAsJsonArray("questions");
        JsonObject attempt = attempt(studentId, testId, false);
        JsonObject answers = attempt == null ? new JsonObject() : attempt.getAsJsonObject("answers");
        int right = marks(testId, answers);
        JsonArray rows = new JsonArray();
        for (int n = 1; n <= questions.size(); n++) {
            JsonObject question = questions.get(n - 1).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("totalQ", String.valueOf(questions.size()));
            row.addProperty("rightQ", String.valueOf(right));
            row.addProperty("wrongQ", String.valueOf(answers.size() - right));
            row.addProperty("QN", String.valueOf(n));
            row.addProperty("Question", text(question, "Question"));
            row.addProperty("myAns", answers.has(String.valueOf(n)) ? text(answers, String.valueOf(n)) : NO_ANSWER);
            row.addProperty("ans", rightOption(question));
            rows.add(row);
        }
        return rows;
    }

    /** Every student who took the test, most marks first; equal marks share a rank. */
    private JsonArray testRank(String testId) {
        Map<JsonObject, Integer> marks = new HashMap<>();
        for (JsonElement attempt : data.getAsJsonArray("attempts")) {
            if (text(attempt, "testId").equals(testId)) {
                marks.put(student(text(attempt, "studentId")), marks(testId, attempt.getAsJsonObject().getAsJsonObject("answers")));
            }
        }
        JsonArray ranking = new JsonArray();
        marks.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(entry -> {
            JsonObject row = new JsonObject();
            row.addProperty("name", text(entry.getKey(), "name"));
            row.addProperty("marks", String.valueOf(entry.getValue()));
            row.addProperty("rank", String.valueOf(1 + marks.values().stream().filter(m -> m > entry.getValue()).count()));
            ranking.add(row);
        });
        return ranking;
    }

    private int marks(String testId, JsonObject answers) {
        JsonArray questions = test(testId).getAsJsonArray("questions");
        int right = 0;
        for (Map.Entry<String, JsonElement> answer : answers.entrySet()) {
            if (answer.getValue().getAsString().equals(rightOption(questions.get(Integer.parseInt(answer.getKey()) - 1).getAsJsonObject()))) {
                right++;
            }
        }
        return right;
    }

    private static String rightOption(JsonObject question) {
        return question.getAsJsonArray("options").get(question.get("right").getAsInt()).getAsString();
    }

    private JsonObject attempt(String studentId, String testId, boolean create) {
        for (JsonElement attempt : data.getAsJsonArray("attempts")) {
            if (text(attempt, "studentId").equals(studentId) && text(attempt, "testId").equals(testId)) {
                return attempt.getAsJsonObject();
            }
        }
        if (!create) {
            return null;
        }
        student(studentId);
        JsonObject attempt = new JsonObject();
        attempt.addProperty("studentId", studentId);
        attempt.addProperty("testId", testId);
        attempt.addProperty("testDate", LocalDate.now().toString());
        attempt.add("answers", new JsonObject());
        data.getAsJsonArray("attempts").add(attempt);
        return attempt;
    }

    private JsonObject student(String id) {
        return find("students", "id", id);
    }

    private JsonObject test(String id) {
        return find("tests", "testId", id);
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (text(row, key).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no " + key + " " + value);
    }

    private static JsonObject studentDetails(JsonObject student) {
        return pick(student, "id", "name", "mobile", "email", "userName", "admissionDate", "selectedExam", "studentAddress", "imageName");
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            picked.add(key, from.get(key));
        }
        return picked;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject list = status("success");
        list.add("test_list", items);
        return list;
    }

    private static JsonObject status(String status) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        return result;
    }

    private static String text(JsonElement row, String key) {
        JsonElement value = row.getAsJsonObject().get(key);
        return value == null ? "" : value.getAsString();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).readLine();
        for (String pair : body == null ? new String[0] : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
