/*
 * Exposes two layout resource ids from the app's R class as named constants.
 */
package app.resources;

public final class LayoutIds {

    public static final int firstLayoutId = app.R.layout.layout_simple_article_caption;

    public static final int secondLayoutId = app.R.layout.layout_simple_article_caption_detailed;
}
