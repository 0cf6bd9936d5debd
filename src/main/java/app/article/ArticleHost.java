package app.article;

/**
 * The fragment that holds article pages; a page tells it when the article shows or hides.
 */
public interface ArticleHost {
    void onArticleVisible(boolean visible);
}
