package app.user;

/**
 * An error that the sign-in service reports: its code and message.
 */
public class ApiError {
    public final int errorCode;
    public final String message;

    public ApiError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return errorCode + ": " + message;
    }
}
