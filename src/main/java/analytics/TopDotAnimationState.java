package analytics;

/**
 * Whether the article page's top dot hint has been shown since the app started; the application
 * keeps one.
 */
public class TopDotAnimationState {
    private boolean shown;

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
