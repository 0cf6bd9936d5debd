package app.resources2;

/**
 * Dimension ids; each field equals the R value it names.
 */
public final class DimenIds {

    public static final int SPACING = R.dimen.SPACING;
    public static final int bulletRadius = R.dimen.bulletRadius;
    public static final int f = R.dimen.f;
    public static final int gridSpacing = R.dimen.gridSpacing;
    public static final int itemSpacing = R.dimen.itemSpacing;
    public static final int item_spacing = R.dimen.item_spacing;
}
