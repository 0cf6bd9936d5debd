package app.user;

/**
 * The sign-in service's reply to a change it accepted: its status and message.
 */
public class ResultDTO {
    public final String status;
    public final String message;

    public ResultDTO(String status, String message) {
        this.status = status;
        this.message = message;
    }

    @Override
    public String toString() {
        return status + ": " + message;
    }
}
