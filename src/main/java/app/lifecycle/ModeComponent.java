package app.lifecycle;

import android.content.Context;

public class ModeComponent extends BaseComponent {

    public ModeComponent(Context context) {
        super(context);
    }

    public final int getMode() {
        return computeMode();
    }

    /**
     * Subclasses must override this; getMode always delegates to it.
     */
    protected int computeMode() {
        throw null;
    }

    /**
     * ModeComponent keeps no state of its own to clear; subclasses clear theirs and then call
     * notifyStateChanged.
     */
    public void reset() {
    }

    /**
     * Hands the current mode to the component as an item: onItemReady gets it once the component
     * is ready.
     */
    protected void notifyStateChanged() {
        dispatchItem(getMode());
    }
}
