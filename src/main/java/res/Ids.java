package res;

/**
 * View ids; each field equals the R value it names.
 */
public final class Ids {

    public static final int coverPager = R.id.coverPager;
    public static final int nextArrow = R.id.nextArrow;
    public static final int pageIndicator = R.id.pageIndicator;
    public static final int prevArrow = R.id.prevArrow;
    public static final int recyclerView = R.id.recyclerView;
    public static final int videoIcon = R.id.videoIcon;
}
