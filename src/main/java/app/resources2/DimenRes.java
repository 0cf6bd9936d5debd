package app.resources2;

/**
 * Dimension ids; each field equals the R value it names.
 */
public final class DimenRes {

    public static final int section_padding_right = R.dimen.section_padding_right;
}
