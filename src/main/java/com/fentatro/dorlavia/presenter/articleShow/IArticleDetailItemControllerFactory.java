/*
 * Turns one ArticleElementItem into its ArticleDetailItemController. The presenter factory
 * receives a map of these factories keyed by ArticleElementType.
 */
package com.fentatro.dorlavia.presenter.articleShow;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;

public interface IArticleDetailItemControllerFactory {
    ArticleDetailItemController create(ArticleElementItem item);
}
