package resources;

/**
 * Dimension ids; each field equals the R value it names.
 */
public final class DimenIds {

    public static final int sectionPadding = R.dimen.sectionPadding;
}
