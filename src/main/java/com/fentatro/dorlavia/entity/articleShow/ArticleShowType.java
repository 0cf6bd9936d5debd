/*
 * Lists the three kinds of article detail screen: article, movie and photo.
 */
package com.fentatro.dorlavia.entity.articleShow;

public enum ArticleShowType {
  article, movie, photo
}
