/*
 * Runs each library job once and prints the results: a Base64 round trip, bean field validation
 * under the accurate rule and then the like rule on one request, a JSON key check, and a POST to
 * an in-process HTTP server that echoes the body back. The validate helper catches
 * OpenApiParamException and prints its message, so later steps still run after a failed check. The
 * server binds an ephemeral loopback port and is stopped in finally, so its listener is closed
 * even if doPost throws.
 */
package cn.obdarix.common.rest.utils;

import cn.obdarix.common.rest.utils.commontype.AbstractRequestParameter;
import cn.obdarix.common.rest.utils.exception.OpenApiParamException;

import com.alibaba.fastjson.JSONObject;
import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

/**
 * Calls each job of the library once on a small sample and prints what comes back.
 */
public class Example {

    /** A request type of the caller's own. */
    static class QueryRequest extends AbstractRequestParameter {
        /**
         * zl is set in main but bdcqzh never is, so the accurate run has an unfilled field to
         * report.
         */
        private String zl;
        private String bdcqzh;
    }

    public static void main(String[] args) throws Exception {
        String encoded = Base64Util.encode("不动产登记");
        System.out.println("encode: " + encoded + ", decode: " + Base64Util.decode(encoded));

        QueryRequest request = new QueryRequest();
        request.zl = "北京路1号";
        request.setAccurateParameters("zl,bdcqzh");
        validate("validateFiled accurate", request);
        // Sets the accurate list back to null before filling the like list, so the two runs differ
        // only in which list is set.
        request.setAccurateParameters(null);
        request.setLikeParameters("zl,bdcqzh");
        validate("validateFiled like", request);

        // bdcqzh is an empty string, so validateJsonFields should print that key instead of an
        // empty result.
        JSONObject json = JSONObject.parseObject("{\"zl\":\"北京路1号\",\"bdcqzh\":\"\"}");
        System.out.println("validateJsonFields: " + RequestParameterValidateUtil.validateJsonFields(json, new String[] {"zl", "bdcqzh"}));

        // The receiving server's part: it answers with the body it received.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ByteStreams.toByteArray(exchange.getRequestBody());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            // The length is the echoed body's byte count, so the client reads back exactly the
            // bytes it sent.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/query";
            // The body is the same JSON text built above, so the printed answer should equal it.
            System.out.println("doPost: " + HttpClientUtil.doPost(url, null, null, Collections.singletonMap("X-Token", "t1"), json.toJSONString()));
        } finally {
            server.stop(0);
        }
    }

    private static void validate(String label, QueryRequest request) {
        try {
            RequestParameterValidateUtil.validateFiled(request);
            System.out.println(label + ": passed");
        } catch (OpenApiParamException e) {
            System.out.println(label + ": " + e.getMessage());
        }
    }
}
