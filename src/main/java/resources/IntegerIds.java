package resources;

/**
 * Integer ids; each field equals the R value it names.
 */
public final class IntegerIds {

    public static final int defaultCloseSessionCount = R.integer.defaultCloseSessionCount;
}
