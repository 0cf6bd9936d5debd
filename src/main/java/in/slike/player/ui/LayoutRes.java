package in.slike.player.ui;

/**
 * Layout resource ids used by the player UI.
 */
public final class LayoutRes {
    /**
     * These fixed ids must equal the built resource table's values.
     */
    public static final int playerControlLayout = 2131558461;
    public static final int secondaryLayout = 2131558921;
}
