package expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The expense server stand-in, through HTTP on a free port. */
public class ExpenseServerTest {
    static ExpenseServer server;
    static final HttpClient client = HttpClient.newHttpClient();

    @BeforeClass public static void start() throws Exception { server = ExpenseServer.start(0); }

    @AfterClass public static void stop() { server.stop(); }

    static HttpResponse<String> call(String method, String path, String type, byte[] body, String... headers) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://localhost:" + server.port() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
        if (type != null) b.header("Content-Type", type);
        if (headers.length > 0) b.headers(headers);
        return client.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> post(String path, String type, String body, String... headers) throws Exception {
        return call("POST", path, type, body.getBytes(StandardCharsets.UTF_8), headers);
    }

    static HttpResponse<String> get(String path, String... headers) throws Exception { return call("GET", path, null, null, headers); }

    static String login(String tenant, String id, String password) throws Exception {
        HttpResponse<String> r = post("/" + tenant + "m/api/login", "application/x-www-form-urlencoded", "loginId=" + id + "&password=" + password);
        assertEquals(200, r.statusCode());
        String cookie = r.headers().firstValue("Set-Cookie").orElseThrow();
        assertTrue(cookie, cookie.endsWith("; Path=/" + tenant + "m/; HttpOnly"));
        return cookie.substring("rrss77ehk6jq=".length(), cookie.indexOf(';'));
    }

    static String group(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(text, m.find());
        return m.group(1);
    }

    @Test public void signInAndSession() throws Exception {
        assertEquals(401, post("/demom/api/login", "application/x-www-form-urlencoded", "loginId=taro&password=wrong").statusCode());
        assertEquals(404, post("/nonem/api/login", "application/x-www-form-urlencoded", "loginId=taro&password=pass1234").statusCode());
        String token = login("demo", "taro", "pass1234");
        assertTrue(get("/demom/api/userInfo", "Cookie", "rrss77ehk6jq=" + token).body().contains("\"loginId\":\"taro\""));
        assertEquals(200, get("/demom/api/receipt/setting", "Authorization", "Bearer " + token).statusCode());
        assertEquals(401, get("/demom/api/receipt/setting").statusCode());
        assertEquals(401, get("/nossom/api/userInfo", "Authorization", "Bearer " + token).statusCode());
        assertTrue(get("/demom/sapLogout/logout", "Cookie", "rrss77ehk6jq=" + token).headers().firstValue("Set-Cookie").orElseThrow().contains("Max-Age=0; Path=/demom/"));
        assertEquals(401, get("/demom/api/receipt/setting", "Authorization", "Bearer " + token).statusCode());
    }

    @Test public void ssoMatchKeyWorksOnce() throws Exception {
        assertEquals("{\"enableSso\":true}", get("/demom/api/sso/usageStatus").body());
        String location = get("/demom/?key=env").headers().firstValue("Location").orElseThrow();
        String body = "{\"matchKey\":\"" + group("\\?key=(\\w+)$", location) + "\"}";
        assertEquals(200, post("/demom/api/sso/login", "application/json", body).statusCode());
        assertEquals(401, post("/demom/api/sso/login", "application/json", body).statusCode());
        assertTrue(get("/nossom/?key=env").headers().firstValue("Location").orElseThrow().endsWith("?status=sso_login_failure"));
        assertEquals(403, post("/nossom/api/sso/login", "application/json", body).statusCode());
    }

    @Test public void invoiceCheckDigitAndRegistry() throws Exception {
        String auth = "Bearer " + login("demo", "taro", "pass1234");
        String[][] cases = {{"T7123456789012", "1"}, {"T9234567890123", "2"}, {"T1345678901234", "3"}, {"T3456789012345", "4"}, {"T1123456789012", "4"}};
        for (String[] c : cases) {
            String r = post("/demom/api/invoice/businessNumber", "application/json",
                    "{\"invoiceBusinessNumber\":\"" + c[0] + "\",\"tradingDate\":\"2024-12-01\"}", "Authorization", auth).body();
            assertEquals(r, c[1], group("\"validity\":(\\d)", r));
        }
        assertTrue(ExpenseServer.checkDigitOk("T7000012050002"));
    }

    static String receipt(LocalDate date, Object supplier, long kingaku, String extra) {
        return "{\"tradingDate\":\"" + date + "\",\"receivingDate\":\"" + date + "\",\"supplierName\":" + supplier + ",\"kingaku\":" + kingaku
                + ",\"invoiceBusinessNumber\":\"\",\"isQualifiedInvoice\":false,\"saimokuFlag\":0,\"logKey\":\"\"" + extra + "}";
    }

    static HttpResponse<String> multipart(String path, String auth, String filename, String json) throws Exception {
        String head = "--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + filename + "\"\r\nContent-Type: image/jpeg\r\n\r\n";
        String rest = "\r\n--b0\r\nContent-Disposition: form-data; name=\"request\"\r\nContent-Type: application/json\r\n\r\n" + json + "\r\n--b0--\r\n";
        byte[] a = head.getBytes(StandardCharsets.UTF_8), c = rest.getBytes(StandardCharsets.UTF_8), body = new byte[a.length + 4 + c.length];
        System.arraycopy(a, 0, body, 0, a.length);
        System.arraycopy(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9}, 0, body, a.length, 4);
        System.arraycopy(c, 0, body, a.length + 4, c.length);
        return call("POST", path, "multipart/form-data; boundary=b0", body, "Authorization", auth);
    }

    @Test public void receiptRulesAndDuplicate() throws Exception {
        String auth = "Bearer " + login("demo", "taro", "pass1234");
        LocalDate today = LocalDate.now();
        String shop = "\"Shop " + System.nanoTime() + "\"";
        String[][] cases = {
            {receipt(today.plusDays(1), shop, 100, ""), "0"},
            {receipt(today.minusDays(400), shop, 100, ""), "1"},
            {receipt(today, null, 100, ""), "2"},
            {receipt(today, shop, 0, ""), "3"},
            {receipt(today, shop, 100, ",\"kingaku2\":101"), "3"},
            {receipt(today, shop, 100, ",\"invoiceBusinessNumber\":\"T123\""), "4"},
            {receipt(today, shop, 100, ",\"isQualifiedInvoice\":true,\"invoiceBusinessNumber\":\"T9234567890123\""), "5"},
        };
        for (String[] c : cases) {
            HttpResponse<String> r = post("/demom/api/receipt/validate", "application/json", c[0], "Authorization", auth);
            assertEquals(c[0], 400, r.statusCode());
            assertEquals(r.body(), c[1], group("\"code\":\"(\\d)\"", r.body()));
        }
        String ok = receipt(today, shop, 1200, ",\"isQualifiedInvoice\":true,\"invoiceBusinessNumber\":\"T7123456789012\"");
        assertEquals("{}", post("/demom/api/receipt/validate", "application/json", ok, "Authorization", auth).body());
        assertEquals(200, multipart("/demom/api/receipt/register", auth, "x.jpeg", ok).statusCode());
        assertTrue(post("/demom/api/receipt/validate", "application/json", ok, "Authorization", auth).body().contains("\"code\":\"6\""));
        assertEquals(200, multipart("/demom/api/receipt/register", auth, "x.jpeg", ok).statusCode());
        String view = get("/demom/sapEbookDuplicateView/initializeView?tradingYear=" + today.getYear() + "&tradingMonth=" + today.getMonthValue()
                + "&tradingDay=" + today.getDayOfMonth() + "&kingaku=1200&fromPageKbn=-1&isInitialView=true", "Authorization", auth).body();
        assertEquals(2, view.split(shop.replace("\"", "")).length - 1);
        assertTrue(view.contains("closeDuplicateViewEvent()"));
        String ocr = multipart("/demom/api/receipt/ocr", auth, "20240105123000.jpeg", "{}").body();
        assertTrue(ocr, ocr.matches("\\{\"tradingDate\":\"2024-01-05\",\"logKey\":\"[\\w-]+\"}"));
    }
}
