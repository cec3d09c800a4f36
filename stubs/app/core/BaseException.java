/*
 * An unchecked exception; each constructor passes its arguments straight to RuntimeException.
 */
package app.core;

/**
 * Stand-in for the Facebook SDK core's exception.
 */
public class BaseException extends RuntimeException {

    public BaseException() {
        super();
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
