package core.epaper.kit.feature.viewdata.common.state;

/**
 * Whether a screen shows its retry view, and the message and button text it shows there.
 */
public class RetryState {
    private final boolean visible;
    private final String message;
    private final String buttonText;

    public RetryState(boolean visible, String message, String buttonText) {
        this.visible = visible;
        this.message = message;
        this.buttonText = buttonText;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonText() {
        return buttonText;
    }
}
