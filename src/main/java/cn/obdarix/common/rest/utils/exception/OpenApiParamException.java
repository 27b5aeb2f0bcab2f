/*
 * Checked exception thrown by the validators, with a message naming the failed rule or field.
 */
package cn.obdarix.common.rest.utils.exception;

public class OpenApiParamException extends OpenApiException {

    public OpenApiParamException() {
        super();
    }

    public OpenApiParamException(String message) {
        super(message);
    }
}
