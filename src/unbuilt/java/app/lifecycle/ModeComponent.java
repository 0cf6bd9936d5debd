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
}
