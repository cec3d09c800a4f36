/*
 * Application exception whose four constructors pass message and cause straight to BaseException,
 * adding no state of its own.
 */
package app.core;

public class AppException extends BaseException {

    private static final long serialVersionUID = 1L;

    public AppException() {
        super();
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppException(Throwable cause) {
        super(cause);
    }

}
