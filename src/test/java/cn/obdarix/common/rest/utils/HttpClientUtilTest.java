/*
 * Tests HttpClientUtil.doPost against a real loopback HttpServer that is started fresh before each
 * test and stopped after it. The handler stores the body, Content-Type and X-Token it receives in
 * the received map, then answers "pong" with status 500 for the path /fail and 200 for every other
 * path. Each test then compares doPost's return value with what the server sent, and the map with
 * what the client sent.
 */
package cn.obdarix.common.rest.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.obdarix.common.rest.utils.exception.NullValidateParameterException;

import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HttpClientUtilTest {

    private HttpServer server;
    private String url;
    /**
     * Filled by the server's handler thread and read by the test after doPost returns. JUnit
     * creates a new instance for each test method, so every test starts with an empty map.
     */
    private final Map<String, String> received = new HashMap<>();

    @BeforeEach
    void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ByteStreams.toByteArray(exchange.getRequestBody());
            received.put("body", new String(body, StandardCharsets.UTF_8));
            received.put("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            received.put("X-Token", exchange.getRequestHeaders().getFirst("X-Token"));
            byte[] answer = "pong".getBytes(StandardCharsets.UTF_8);
            // The path /fail gets status 500 so that nonOkStatusGivesEmptyString can check
            // doPost's result for a non-200 answer, even though a body is still sent.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
    }

    @Test
    void postsBodyHeadersAndDefaultContentType() throws Exception {
        String body = "{\"zl\":\"北京\"}";
        String answer = HttpClientUtil.doPost(url + "/ok", null, null, Collections.singletonMap("X-Token", "t1"), body);
        assertEquals("pong", answer);
        assertEquals(body, received.get("body"));
        assertEquals("t1", received.get("X-Token"));
        // The call passed no content type, so this value is the default that doPost sets.
        assertEquals("application/json; charset=UTF-8", received.get("Content-Type"));
    }

    @Test
    void nonOkStatusGivesEmptyString() throws Exception {
        assertEquals("", HttpClientUtil.doPost(url + "/fail", null, null, null, "{}"));
    }

    @Test
    void blankUrlOrBodyThrowsBeforeConnecting() {
        assertThrows(NullValidateParameterException.class, () -> HttpClientUtil.doPost(" ", null, null, null, "{}"));
        assertThrows(NullValidateParameterException.class, () -> HttpClientUtil.doPost(url, null, null, null, ""));
        // An empty map shows that neither call reached the handler, so both blank checks happen
        // before any connection is made.
        assertEquals(0, received.size());
    }
}
