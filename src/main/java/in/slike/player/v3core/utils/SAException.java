/*
 * Checked exception carrying an int code and an optional data object alongside the message.
 */
package in.slike.player.v3core.utils;

import java.io.Serializable;

public final class SAException extends Exception implements Serializable {
    private final int code;
    private Object data = null;
    private boolean recoverable = true;

    public SAException(int code) {
        this.code = code;
    }

    public SAException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public SAException(String message, int code, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    /**
     * Copies the message, cause and code only; data stays null and recoverable stays true.
     */
    public SAException(SAException e) {
        super(e.getMessage(), e.getCause());
        this.code = e.code;
    }

}
