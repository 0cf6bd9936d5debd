package core.epaper.kit.feature.viewdata.common.state;

/**
 * Whether a screen shows its loader.
 */
public class LoadingState {
    private final boolean visible;

    public LoadingState(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
