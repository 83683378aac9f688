/*
 * Sends requests built by JsonRequestBody through ApiClient's OkHttp client to a local HttpServer,
 * then checks the headers and JSON body that arrive. setUp starts the server before each test, and
 * tearDown stops it. The handler stores the last request's headers and parsed body in fields that
 * the tests read afterwards. One test covers a request with no saved token, the other a paged
 * request after a token is saved.
 */
package com.cn.peltenor.network;

import android.os.Build;

import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.util.AppContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The request body and headers every apiv2 call carries, sent through the real OkHttp client. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    private HttpServer server;
    private Headers headers;
    private JsonObject body;

    @Before
    public void setUp() throws Exception {
        AppContext.attach(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, which send() reads back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler sets the fields before it sends the response headers. execute() waits for
        // that response, so the fields are filled when the assertions run.
        server.createContext("/", exchange -> {
            headers = exchange.getRequestHeaders();
            body = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
            // A length of -1 sends a 200 reply with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void send(JsonRequestBody requestBody) throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/apiv2.action";
        // The response is closed at once, because only the request is checked.
        ApiClient.createClient().newCall(new Request.Builder().url(url).post(requestBody).build()).execute().close();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Copies the body in 1024-byte chunks until the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void loggedOutRequestCarriesCommonFieldsWithoutToken() throws Exception {
        // An unpaged build adds no startPage. The systemCode header is the fixed "android", while
        // the body's systemCode is the OS release.
        send(new JsonBuilder().addString("phone", "13800000000").build("user.info.verificationCode"));

        assertEquals("app", headers.getFirst("fromFlag"));
        assertEquals("android", headers.getFirst("systemCode"));
        assertEquals("2.2.2", headers.getFirst("currentVersion"));
        assertNull(headers.getFirst("token"));
        assertEquals("user.info.verificationCode", body.get("action").getAsString());
        assertEquals(Build.VERSION.RELEASE, body.get("systemCode").getAsString());
        assertEquals("2.2.2", body.get("version").getAsString());
        assertEquals("app", body.get("fromFlag").getAsString());
        assertEquals("13800000000", body.get("phone").getAsString());
        assertFalse(body.has("token"));
        assertFalse(body.has("startPage"));
    }

    @Test
    public void loggedInPagedRequestCarriesTokenTwiceAndPage() throws Exception {
        // buildPaged adds startPage 3, and the saved token is sent both as a header and as a body
        // field.
        UserUtils.saveToken("tok-1");

        send(new JsonRequestBody.JsonBuilder().buildPaged("user.msg.list", 3));

        assertEquals("tok-1", headers.getFirst("token"));
        assertEquals("tok-1", body.get("token").getAsString());
        assertEquals(3, body.get("startPage").getAsInt());
        assertEquals("user.msg.list", body.get("action").getAsString());
    }
}
