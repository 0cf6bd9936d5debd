package resources;

/**
 * Menu ids; each field equals the R value it names.
 */
public final class MenuIds {

    public static final int article_detail = R.menu.article_detail;
    public static final int searchMenu = R.menu.search_menu;
}
