/*
 * Unchecked exception that HttpClientUtil.doPost throws for a blank url or body; every constructor
 * delegates to RuntimeException.
 */
package cn.obdarix.common.rest.utils.exception;

/**
 * @description 值为空的异常
 */
public class NullValidateParameterException extends RuntimeException {

    public NullValidateParameterException() {
        super();
    }


    public NullValidateParameterException(String message) {
        super(message);
    }

    public NullValidateParameterException(String message, Throwable cause) {
        super(message, cause);
    }

    public NullValidateParameterException(Throwable cause) {
        super(cause);
    }
}
