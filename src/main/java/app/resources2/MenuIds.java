package app.resources2;

/**
 * Menu ids; each field equals the R value it names.
 */
public final class MenuIds {

    public static final int articleMenu = R.menu.article_menu;
    public static final int c = R.menu.c;
    public static final int shareMenu = R.menu.share_menu;
}
