/*
 * Exposes twelve view ids, each a constant copied from the R.id entry of the same name.
 */
package res;

/**
 * View ids; each field equals the R value it names.
 */
public final class ViewIds {

    /**
     * Field names mirror the R.id names, so renaming a resource means renaming its field here.
     */
    public static final int i = R.id.i;
    public static final int j = R.id.j;
    public static final int k = R.id.k;
    public static final int l = R.id.l;
    public static final int m = R.id.m;
    public static final int n = R.id.n;
    public static final int o = R.id.o;
    public static final int p = R.id.p;
    public static final int q = R.id.q;
    public static final int s = R.id.s;
    public static final int v = R.id.v;
    public static final int w = R.id.w;
}
