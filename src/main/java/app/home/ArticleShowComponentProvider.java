package app.home;

import app.di.ArticleShowComponent;

/**
 * An activity that holds the article-show component whose gateways its detail pages share.
 */
public interface ArticleShowComponentProvider {
    ArticleShowComponent getArticleShowComponent();
}
