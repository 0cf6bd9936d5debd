package res;

/**
 * Layout ids; each field equals the R value it names.
 */
public final class Layouts {

    public static final int coverPageEmpty = R.layout.cover_page_empty;
    public static final int newsDetail = R.layout.news_detail;
}
