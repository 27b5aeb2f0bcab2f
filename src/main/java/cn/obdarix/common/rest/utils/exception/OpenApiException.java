/*
 * Checked base exception, extended by OpenApiParamException, that callers must declare or catch.
 */
package cn.obdarix.common.rest.utils.exception;

public class OpenApiException extends Exception {

    public OpenApiException() {
        super();
    }

    public OpenApiException(String message) {
        super(message);
    }
}
