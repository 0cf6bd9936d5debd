package res;

/**
 * Layout ids; each field equals the R value it names.
 */
public final class LayoutIds {

    public static final int e = R.layout.e;
    public static final int n = R.layout.n;
    public static final int o = R.layout.o;
    public static final int p = R.layout.p;
    public static final int q = R.layout.q;
    public static final int r = R.layout.r;
}
