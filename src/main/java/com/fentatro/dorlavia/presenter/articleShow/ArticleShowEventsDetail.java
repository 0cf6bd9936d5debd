/*
 * Declares the analytics calls the article screen makes: event items, screen names, swipe and
 * Twitter-share taps, data-management items and load failures are handed to an implementer, which
 * decides how each one is sent.
 */
package com.fentatro.dorlavia.presenter.articleShow;

import com.fentatro.dorlavia.entity.articleShow.events.ArticleBbcEventItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleDmpItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAEventItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAScreenEventItem;

public interface ArticleShowEventsDetail {
  /**
   * Takes the event item, a failure label and the exception in one call, so a failed article load
   * is reported with its cause.
   */
  void gaArticleDetailLoadFailedEvent(
      ArticleGAEventItem articleGAEventItem, String scratchCardAdFailure, Exception e);

  void gaTrackEvent(ArticleGAEventItem articleGAEventItem);

  void gaTrackEventTwitterTap(ArticleGAEventItem articleGAEventItem, String twitterShareTapped);

  void appseeTrackScreenEvent(String articleShowScreen);

  void apsalarTrackEvent(String von_article);

  void dmpTrackEvent(ArticleDmpItem articleDmpItem);

  void gaTrackScreenEvent(ArticleGAScreenEventItem screenEventItem);

  void gaTrackSwipeEvent(ArticleGAEventItem articleGAEventItem, String regionId);

  void bbcTrackScreenEvent(ArticleBbcEventItem articleBbcEventItem);
}
