/*
 * Stand-in for the CRM server that the app talks to, which can't be had here. It serves the paths
 * the app calls, with the reply shapes the app reads, and computes every reply from its seed file
 * (stubs/crmserver/seed.json) and from the meetings saved since it started, which it keeps in
 * memory. It listens on 127.0.0.1, on the port it is given: the tests and the start give it the
 * port of the app's server setting.
 */
package crmserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CrmServer {

    /** One meeting, from the seed file or saved through Insert_MeetingManager. */
    public static class Meeting {
        public final int id, employee, customer, purpose;
        public final LocalDate date;
        public final LocalTime start, end;
        /** The saved request's body; null for a seeded meeting. */
        public final JsonObject body;

        Meeting(int id, int employee, int customer, int purpose, LocalDate date, LocalTime start, LocalTime end, JsonObject body) {
            this.id = id;
            this.employee = employee;
            this.customer = customer;
            this.purpose = purpose;
            this.date = date;
            this.start = start;
            this.end = end;
            this.body = body;
        }
    }

    private static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter COLUMN_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
    private static final DateTimeFormatter[] SAVED_DATES = {
            DateTimeFormatter.ofPattern("dd/MMM/yyyy", Locale.ENGLISH), DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH)};

    private final JsonObject seed;
    private final List<Meeting> meetings = new ArrayList<Meeting>();
    private final HttpServer server;

    public CrmServer(Path seedFile, int port) throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        LocalDate today = LocalDate.now();
        for (JsonElement element : seed.getAsJsonArray("meetings")) {
            JsonObject m = element.getAsJsonObject();
            meetings.add(new Meeting(meetings.size() + 1, m.get("employee").getAsInt(), m.get("customer").getAsInt(),
                    m.get("purpose").getAsInt(), today.plusDays(m.get("day").getAsInt()),
                    LocalTime.parse(m.get("start").getAsString()), LocalTime.parse(m.get("end").getAsString()), null));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Meeting> meetings() {
        return new ArrayList<Meeting>(meetings);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement reply;
        try {
            synchronized (this) {
                reply = route(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()), body);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"Message\":\"The request is invalid.\"}");
            return;
        }
        if (reply == null) {
            send(exchange, 404, "{\"Message\":\"No such path.\"}");
        } else {
            send(exchange, 200, new Gson().toJson(reply));
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Queries join their pairs with "&" or "&&". */
    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private JsonElement route(String path, Map<String, String> q, String body) {
        switch (path) {
            case "/api/Login/User_Login":
                return table("Table", login(new JsonParser().parse(body).getAsJsonObject()));
            case "/api/MeetingDropdowns/DDL_Employee":
                return table("Table", employees(q.get("COMPANY_ID")));
            case "/api/UniversalCalender/CalenderEventData":
                return events(q);
            case "/api/UniversalCalender/fillgvEmpMeetListforEmployeeLogin":
                return dayList(q, "Table", q.get("prefix").substring(q.get("prefix").length() - 10), q.get("meetingpurpose"));
            case "/api/UniversalCalender/fillmeetinglist":
                return dayList(q, "Table2", q.get("prefix"), null);
            case "/api/Fill_Customer_Support/Purpose_of_Meeting":
                return table("Table", companyRows(q, "purposes", null, "MITPUR_Purpose", "MITPUR_ID"));
            case "/api/Fill_Customer_Support/Meeting_Conclusion_Status":
                return table("Table", companyRows(q, "statuses", null, "REASNm_Name", "REASNm_Id"));
            case "/api/Fill_Customer_Support/Lead_Conversion_Percntge":
                return table("Table", companyRows(q, "leadStages", q.get("Id"), "WFFm_statusOverall1", "WFFm_ID"));
            case "/api/InsertMeetingManager/Insert_MeetingManager":
                return table("Table1", insert(new JsonParser().parse(body).getAsJsonObject()));
            case "/api/Dashboard_box_data/Dashboard_data":
                return dashboard(q);
            case "/api/Dashboard_box_data/Box_Click_Data":
                return table("Table", boxList(q, 0));
            case "/api/Dashboard_box_data/Box_Click_Data_Two":
                return table("Table", boxList(q, 1));
            case "/api/Dashboard_box_data/Box_Click_Data_Three":
                return table("Table", boxList(q, -1));
            default:
                return null;
        }
    }

    private JsonArray login(JsonObject request) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("login").getAsString().equals(text(request, "USERm_LGN_ID"))
                    && user.get("password").getAsString().equals(text(request, "USERm_Password"))) {
                rows.add(row("USERm_ID", user.get("id"), "USERm_LGN_ID", user.get("login"),
                        "COMPANY_ID", user.get("company"), "EMPLYm_ID", user.get("employee")));
            }
        }
        return rows;
    }

    private JsonArray employees(String company) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("employees")) {
            JsonObject employee = element.getAsJsonObject();
            if (employee.get("company").getAsString().equals(company)) {
                rows.add(row("EMPLYm_ID", employee.get("id"), "EMPLYm_Name", employee.get("name")));
            }
        }
        return rows;
    }

    private JsonArray events(Map<String, String> q) {
        JsonArray events = new JsonArray();
        for (Meeting m : visible(q)) {
            events.add(row("title", name("purposes", m.purpose) + " - " + customerName(m),
                    "dayOfMonth", m.date.getDayOfMonth(), "month", m.date.getMonthValue() - 1, "year", m.date.getYear(),
                    "start", m.start.format(HOUR_MINUTE), "end", m.end.format(HOUR_MINUTE),
                    "color", find("purposes", m.purpose).get("color")));
        }
        return events;
    }

    private JsonObject dayList(Map<String, String> q, String tableName, String day, String purpose) {
        LocalDate date = LocalDate.parse(day);
        JsonArray rows = new JsonArray();
        for (Meeting m : visible(q)) {
            String purposeName = name("purposes", m.purpose);
            if (m.date.equals(date) && (purpose == null || purpose.equals(purposeName))) {
                JsonObject customer = find("customers", m.customer);
                JsonObject row = row("MID_INQRef_CUSTCode", customer == null ? "" : customer.get("code"),
                        "CustContName_Location", customer == null ? location(m) : customer.get("contact").getAsString() + ", " + customer.get("location").getAsString(),
                        "EMPLY_Name", name("employees", m.employee), "MeetingID", m.id,
                        "CUSTVISITxc3c1_EMPLYm_ID", m.employee, "INQxp_ID", 0);
                if (purpose == null) {
                    row.addProperty("MITPUR_Purpose", purposeName);
                    row.add("ContactName", customer == null ? new JsonPrimitive("") : customer.get("contact"));
                    row.addProperty("CUSTm_CustName", customerName(m));
                }
                rows.add(row);
            }
        }
        return table(tableName, rows);
    }

    /** Rows of a company-wide list (purposes, statuses, a purpose's lead stages). */
    private JsonArray companyRows(Map<String, String> q, String list, String purpose, String nameKey, String idKey) {
        JsonArray rows = new JsonArray();
        if (find("companies", number(q.get("Company_Id"))) == null) {
            return rows;
        }
        for (JsonElement element : seed.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (purpose == null || item.get("purpose").getAsString().equals(purpose)) {
                JsonObject row = row(nameKey, item.get("name"), idKey, item.get("id"));
                if (item.has("percent")) {
                    row.addProperty("Percentage", item.get("percent").getAsInt() + "|" + item.get("id").getAsInt());
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonArray insert(JsonObject request) {
        JsonObject user = find("users", number(text(request, "INQVSTxc3_USERm_id")));
        int employee = user.get("employee").getAsInt();
        LocalDate date = savedDate(text(request, "Schedule_Start_Date"));
        LocalTime start = LocalTime.of(number(text(request, "Schedule_Start_Hrs")), number(text(request, "Schedule_Start_Min")));
        LocalTime end = LocalTime.of(number(text(request, "Schedule_End_Hrs")), number(text(request, "Schedule_End_Min")));
        if (!end.isAfter(start) || find("purposes", number(text(request, "INQVSTxc3_MITPur_ID"))) == null) {
            throw new IllegalArgumentException("no such meeting");
        }
        JsonArray rows = new JsonArray();
        for (Meeting m : meetings) {
            if (m.employee == employee && m.date.equals(date) && start.isBefore(m.end) && m.start.isBefore(end)) {
                rows.add(row("result", "EVIS_U_S01~A meeting is already scheduled in the given slot.~0"));
                return rows;
            }
        }
        Meeting meeting = new Meeting(meetings.size() + 1, employee, number(text(request, "INQVSTxc3_CUSTm_ID")),
                number(text(request, "INQVSTxc3_MITPur_ID")), date, start, end, request);
        meetings.add(meeting);
        rows.add(row("result", "EVIS_I_S01~Meeting scheduled in the given slot.~" + meeting.id));
        return rows;
    }

    private JsonObject dashboard(Map<String, String> q) {
        JsonObject user = find("users", number(q.get("USER_Id")));
        Map<String, String> employeeQuery = new HashMap<String, String>(q);
        employeeQuery.put("Employee_ID", user == null ? "" : user.get("employee").getAsString());
        JsonObject reply = new JsonObject();
        String[] labels = {"Today's Meetings", "Upcoming Meetings", "Past Meetings"};
        int[] periods = {0, 1, -1};
        for (int i = 0; i < 3; i++) {
            JsonArray rows = new JsonArray();
            rows.add(row("Header", String.valueOf(boxList(employeeQuery, periods[i]).size()), i == 0 ? "Details" : "details", labels[i]));
            reply.add(i == 0 ? "Table" : "Table" + i, rows);
        }
        return reply;
    }

    /** An employee's meetings of today (0), of the days ahead (1) or of the days past (-1). */
    private JsonArray boxList(Map<String, String> q, int period) {
        LocalDate today = LocalDate.now();
        List<Meeting> found = new ArrayList<Meeting>();
        for (Meeting m : meetings) {
            JsonObject employee = find("employees", m.employee);
            if (String.valueOf(m.employee).equals(q.get("Employee_ID")) && employee.get("company").getAsString().equals(q.get("Company_Id"))
                    && Integer.signum(m.date.compareTo(today)) == period) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparing((Meeting m) -> m.date).thenComparing(m -> m.start));
        JsonArray rows = new JsonArray();
        for (Meeting m : found) {
            rows.add(row("CUSTm_CustName", customerName(m), "Column1", m.date.atTime(m.start).format(COLUMN_DATE)));
        }
        return rows;
    }

    /** The company's meetings, of all its employees for val=ALL, else of employee ddlval. */
    private List<Meeting> visible(Map<String, String> q) {
        List<Meeting> found = new ArrayList<Meeting>();
        for (Meeting m : meetings) {
            JsonObject employee = find("employees", m.employee);
            if (employee.get("company").getAsString().equals(q.get("CMPNYm_ID"))
                    && ("ALL".equals(q.get("val")) || String.valueOf(m.employee).equals(q.get("ddlval")))) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparing((Meeting m) -> m.date).thenComparing(m -> m.start));
        return found;
    }

    private JsonObject find(String list, int id) {
        for (JsonElement element : seed.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private String name(String list, int id) {
        return find(list, id).get("name").getAsString();
    }

    private String customerName(Meeting m) {
        JsonObject customer = find("customers", m.customer);
        return customer == null ? "No customer" : customer.get("name").getAsString();
    }

    private static String location(Meeting m) {
        return m.body == null ? "" : text(m.body, "INQVSTxc3_LOCATION");
    }

    private static LocalDate savedDate(String text) {
        for (DateTimeFormatter format : SAVED_DATES) {
            try {
                return LocalDate.parse(text, format);
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        throw new IllegalArgumentException("bad date " + text);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JsonObject table(String name, JsonArray rows) {
        JsonObject reply = new JsonObject();
        reply.add(name, rows);
        return reply;
    }

    private static JsonObject row(Object... keysAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            row.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value
                    : value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value)));
        }
        return row;
    }
}
