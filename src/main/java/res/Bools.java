package res;

/**
 * Boolean ids; each field equals the R value it names.
 */
public final class Bools {

    public static final int data_sharing_default = R.bool.data_sharing_default;
    public static final int volley_debug = R.bool.volley_debug;
}
