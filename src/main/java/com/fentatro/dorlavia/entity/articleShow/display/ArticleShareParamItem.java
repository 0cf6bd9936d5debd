/*
 * Immutable bundle of everything needed to share an article: the title, several URLs, mail subject
 * and body text, share message, campaign name, category and navigation screen, plus flags for
 * where the share started. It does not implement ArticleElement; other elements such as the
 * bookmark, share and title items hold it as an optional field. Every string except the
 * share-through text is required, so the builder throws at build if any of them is unset.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.SectionInformation;

@AutoValue
public abstract class ArticleShareParamItem{
  /**
   * The three flags are primitive booleans, so each must be set explicitly; build fails if one was
   * never set, even though false would be a usable value.
   */
  public abstract boolean isAppNameToRemove() ;
  @Nullable public abstract String getShareThroughText() ;
  public abstract boolean isFromApp() ;
  public abstract boolean isFromSettings() ;
  public abstract String getNavigationScreen() ;
  public abstract String getWebUrl() ;
  public abstract String getArticleTitle() ;
  public abstract String getTextMailSub() ;
  public abstract String getTextMailExtra() ;
  public abstract String getCampaignNameMicron() ;
  public abstract String getDetailUrl() ;
  public abstract String getMicronUrl() ;
  public abstract String getAppShareUrl() ;
  public abstract String getTitleSharePost() ;
  public abstract String getShareMessage() ;
  public abstract String getCategeoryType() ;
  /**
   * Publication and section information are optional and may be null, so callers must check them
   * before use.
   */
  @Nullable public abstract PublicationInformation getPublicationInformation() ;
  @Nullable public abstract SectionInformation getSectionInformation() ;


  public static Builder builder() {
    return new AutoValue_ArticleShareParamItem.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setAppNameToRemove(boolean appNameToRemove) ;
    public abstract Builder setShareThroughText(String value) ;
    public abstract Builder setFromApp(boolean fromApp) ;
    public abstract Builder setFromSettings(boolean fromSettings) ;
    public abstract Builder setNavigationScreen(String navigationScreen) ;
    public abstract Builder setWebUrl(String webUrl) ;
    public abstract Builder setArticleTitle(String articleTitle) ;
    public abstract Builder setTextMailSub(String textEmailSub) ;
    public abstract Builder setTextMailExtra(String textEmailExtra) ;
    public abstract Builder setCampaignNameMicron(String campaignNameMicron) ;
    public abstract Builder setDetailUrl(String detailUrl) ;
    public abstract Builder setMicronUrl(String micronUrl) ;
    public abstract Builder setAppShareUrl(String appShareUrl) ;
    public abstract Builder setTitleSharePost(String titleSharePost) ;
    public abstract Builder setShareMessage(String shareMessage) ;
    public abstract Builder setCategeoryType(String categeoryType) ;
    public abstract Builder setPublicationInformation(PublicationInformation publicationInformation) ;
    public abstract Builder setSectionInformation(SectionInformation sectionInformation) ;
    public abstract ArticleShareParamItem build();
  }
}
