package com.fentatro.dorlavia.entity.articleShow.display;

/**
 * Every Article Element Contains Few properties and they are mapped in
 * {@link ArticleElementItem} This Interface contains only the properties that
 * are specific to that element Type
 *
 */
public interface ArticleElement {

}
