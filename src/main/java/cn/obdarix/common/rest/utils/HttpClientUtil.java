/*
 * Sends one HTTP POST with a string body through Commons HttpClient and returns the response text.
 * It returns the text only when the status is 200 and returns "" for any other status. A blank url
 * or body is rejected before any connection is made. Blank charset and content type fall back to
 * UTF-8 and application/json.
 */
package cn.obdarix.common.rest.utils;

import cn.obdarix.common.rest.utils.exception.NullValidateParameterException;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.lang3.StringUtils;

public class HttpClientUtil {

    private HttpClientUtil() {}

    public static String doPost(String url, String contentType, String charset, Map<String, String> headerParameters, String requestBody) throws IOException {

        if (StringUtils.isBlank(url)) {
            // NullValidateParameterException is unchecked, so callers see it outside the declared
            // IOException.
            throw new NullValidateParameterException("request url not found");
        }
        if (StringUtils.isBlank(requestBody)) {
            throw new NullValidateParameterException("request requestBody not found");
        }

        // A new client is built on every call, so no connection state is shared between calls.
        HttpClient httpClient = new HttpClient();

        PostMethod postMethod = new PostMethod(url);

        if (StringUtils.isBlank(charset)) {
            charset = "UTF-8";
        }

        if (StringUtils.isBlank(contentType)) {
            contentType = "application/json";
        }
        if (MapUtils.isNotEmpty(headerParameters)) {
            for (Map.Entry<String, String> head : headerParameters.entrySet()) {
                // The headers are applied in the map's iteration order, and setRequestHeader
                // replaces an earlier header with the same name.
                postMethod.setRequestHeader(head.getKey(), head.getValue());
            }
        }
        postMethod.setRequestEntity(new StringRequestEntity(requestBody, contentType, charset));

        try {
            int code = httpClient.executeMethod(postMethod);
            if (code == HttpStatus.SC_OK) {
                return postMethod.getResponseBodyAsString();
            }
            return "";
        } finally {
            // Runs on success, on a non-200 status and on an IOException, so the connection is
            // always returned.
            postMethod.releaseConnection();
        }
    }
}
