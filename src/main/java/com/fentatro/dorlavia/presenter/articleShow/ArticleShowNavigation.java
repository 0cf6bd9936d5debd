/*
 * Declares the navigation actions the article screen can request: opening you-may-like items or
 * their listen icon, sharing through several channels, rating or sharing the app, playing header
 * videos, opening Twitter, deep links and images, expanding the header and returning home. Most
 * actions take an ArticleShareParamItem for the current article. The implementer decides how each
 * action is carried out.
 */
package com.fentatro.dorlavia.presenter.articleShow;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleHeaderElement;
import com.fentatro.dorlavia.entity.articleShow.display.ArticlePhotoViewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleShareParamItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryHeaderVideoItem;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeResponseWithPosition;

public interface ArticleShowNavigation {
  /**
   * Both you-may-like callbacks get the item wrapped with its positions, in the form the
   * presenter's you-may-like item source builds.
   */
  void youMayLikeListItemClick(
      YouMayLikeResponseWithPosition youMayLikeResponseWithPosition, ArticleShareParamItem shareParamItem);

  void youMayLikeListenIconClick(
      YouMayLikeResponseWithPosition youMayLikeResponseWithPosition, ArticleShareParamItem shareParamItem);

  void rateOnAppStore(ArticleShareParamItem shareParamItem);

  void shareTheAppClick(ArticleShareParamItem shareParamItem);

  void playIconClickVideo(StoryHeaderVideoItem storyHeaderVideoItem);

  void launchTwitter(String authorNameTwitter, String url);

  void playIconClickYoutube();

  void headerItemExpandClick(ArticleHeaderElement articleHeaderElement);

  /**
   * Takes the link only as a plain string; the implementer must interpret it.
   */
  void openDeepLink(String originalTextTransalted);

  void whatsAppShare(ArticleShareParamItem shareParamItem);

  void osShare(ArticleShareParamItem shareParamItem);

  void facebookShare(ArticleShareParamItem shareParamItem);

  void youMayLikeWappIconClick(ArticleShareParamItem shareParamItem);

  void backToHomeClick();

  void expandImageClick(ArticlePhotoViewItem articlePhotoViewItem);

  void likeOnFacebookClick(ArticleShareParamItem shareParamItem);
}
