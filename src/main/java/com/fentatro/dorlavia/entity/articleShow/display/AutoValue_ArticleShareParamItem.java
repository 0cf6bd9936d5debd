/*
 * Holds an immutable set of article share parameters: three boolean flags, eleven required values
 * and four optional strings (micronUrl, webUrl, campaignNameMicron, shareMessage) that may be
 * null. Values are collected on the nested Builder, whose build method checks that every required
 * value is non-null and that each boolean setter was called, then passes everything to the private
 * constructor in declaration order. equals, hashCode and toString all walk the same eighteen
 * properties in that order, so equal instances always produce equal hashes.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.SectionInformation;

/**
 * Overrides the ArticleShareParamItem getters with stored final fields. The constructor is
 * private, so instances are made through Builder.build.
 */
final class AutoValue_ArticleShareParamItem extends ArticleShareParamItem {

  /**
   * A primitive boolean has no null state, so whether this value was supplied is tracked by the
   * builder's setBits mask (bit 0x1), not by this field.
   */
  private final boolean appNameToRemove;

    private final String articleTitle;

    /**
     * This is one of the four optional properties. It may be null, and equals, hashCode and
     * toString each handle that case.
     */
    private final String micronUrl;

    private final String webUrl;

    private final String campaignNameMicron;

    private final boolean fromApp;

    private final String shareMessage;

    private final String categeoryType;

    private final String navigationScreen;

    private final String detailUrl;

    private final boolean fromSettings;

    private final PublicationInformation publicationInformation;

    private final String appShareUrl;

    private final String textMailExtra;

    private final String textMailSub;

    private final String shareThroughText;

    private final String titleSharePost;

    private final SectionInformation sectionInformation;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also rejects null, so equals(null) returns false. Matching on the base type and
    // reading through its getters means any ArticleShareParamItem with the same values counts as
    // equal.
    if (o instanceof ArticleShareParamItem) {
      ArticleShareParamItem that = (ArticleShareParamItem) o;
      // Required fields call equals directly because build never lets them be null. The four
      // optional ones use the null-aware form, so two nulls match and a null never matches a
      // non-null value.
      return (this.appNameToRemove == that.isAppNameToRemove())
           && (this.articleTitle.equals(that.getArticleTitle()))
           && ((this.micronUrl == null) ? (that.getMicronUrl() == null) : this.micronUrl.equals(that.getMicronUrl()))
           && ((this.webUrl == null) ? (that.getWebUrl() == null) : this.webUrl.equals(that.getWebUrl()))
           && ((this.campaignNameMicron == null) ? (that.getCampaignNameMicron() == null) : this.campaignNameMicron.equals(that.getCampaignNameMicron()))
           && (this.fromApp == that.isFromApp())
           && ((this.shareMessage == null) ? (that.getShareMessage() == null) : this.shareMessage.equals(that.getShareMessage()))
           && (this.categeoryType.equals(that.getCategeoryType()))
           && (this.navigationScreen.equals(that.getNavigationScreen()))
           && (this.detailUrl.equals(that.getDetailUrl()))
           && (this.fromSettings == that.isFromSettings())
           && (this.publicationInformation.equals(that.getPublicationInformation()))
           && (this.appShareUrl.equals(that.getAppShareUrl()))
           && (this.textMailExtra.equals(that.getTextMailExtra()))
           && (this.textMailSub.equals(that.getTextMailSub()))
           && (this.shareThroughText.equals(that.getShareThroughText()))
           && (this.titleSharePost.equals(that.getTitleSharePost()))
           && (this.sectionInformation.equals(that.getSectionInformation()));
    }
    return false;
  }

  @Override
  public String getAppShareUrl() {
    return appShareUrl;
  }

  @Override
  public String getArticleTitle() {
    return articleTitle;
  }

  @Override
  public String getCampaignNameMicron() {
    return campaignNameMicron;
  }

  @Override
  public String getCategeoryType() {
    return categeoryType;
  }

  @Override
  public String getDetailUrl() {
    return detailUrl;
  }

  @Override
  public String getMicronUrl() {
    return micronUrl;
  }

  @Override
  public String getNavigationScreen() {
    return navigationScreen;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public SectionInformation getSectionInformation() {
    return sectionInformation;
  }

  @Override
  public String getShareMessage() {
    return shareMessage;
  }

  @Override
  public String getShareThroughText() {
    return shareThroughText;
  }

  @Override
  public String getTextMailExtra() {
    return textMailExtra;
  }

  @Override
  public String getTextMailSub() {
    return textMailSub;
  }

  @Override
  public String getTitleSharePost() {
    return titleSharePost;
  }

  @Override
  public String getWebUrl() {
    return webUrl;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in declaration order, multiplies by 1000003 and then XORs
    // in that property's hash, so the result depends on field order. Booleans add 1231 for true
    // and 1237 for false, and a null optional adds 0. For example, with appNameToRemove true, the
    // first step gives 1 * 1000003 = 1000003, and 1000003 ^ 1231 = 1001100. Int overflow in later
    // steps just wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (appNameToRemove) ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= articleTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (micronUrl == null) ? 0 : micronUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (webUrl == null) ? 0 : webUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (campaignNameMicron == null) ? 0 : campaignNameMicron.hashCode();
    h$ *= 1000003;
    h$ ^= (fromApp) ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (shareMessage == null) ? 0 : shareMessage.hashCode();
    h$ *= 1000003;
    h$ ^= categeoryType.hashCode();
    h$ *= 1000003;
    h$ ^= navigationScreen.hashCode();
    h$ *= 1000003;
    h$ ^= detailUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (fromSettings) ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= publicationInformation.hashCode();
    h$ *= 1000003;
    h$ ^= appShareUrl.hashCode();
    h$ *= 1000003;
    h$ ^= textMailExtra.hashCode();
    h$ *= 1000003;
    h$ ^= textMailSub.hashCode();
    h$ *= 1000003;
    h$ ^= shareThroughText.hashCode();
    h$ *= 1000003;
    h$ ^= titleSharePost.hashCode();
    h$ *= 1000003;
    h$ ^= sectionInformation.hashCode();
    return h$;
  }

  @Override
  public boolean isAppNameToRemove() {
    return appNameToRemove;
  }

  @Override
  public boolean isFromApp() {
    return fromApp;
  }

  @Override
  public boolean isFromSettings() {
    return fromSettings;
  }

  /**
   * Lists every property in declaration order. A null optional prints as the text null through
   * string concatenation.
   */
  @Override
  public String toString() {
    return "ArticleShareParamItem{"
        + "appNameToRemove=" + appNameToRemove
        + ", "
        + "articleTitle=" + articleTitle
        + ", "
        + "micronUrl=" + micronUrl
        + ", "
        + "webUrl=" + webUrl
        + ", "
        + "campaignNameMicron=" + campaignNameMicron
        + ", "
        + "fromApp=" + fromApp
        + ", "
        + "shareMessage=" + shareMessage
        + ", "
        + "categeoryType=" + categeoryType
        + ", "
        + "navigationScreen=" + navigationScreen
        + ", "
        + "detailUrl=" + detailUrl
        + ", "
        + "fromSettings=" + fromSettings
        + ", "
        + "publicationInformation=" + publicationInformation
        + ", "
        + "appShareUrl=" + appShareUrl
        + ", "
        + "textMailExtra=" + textMailExtra
        + ", "
        + "textMailSub=" + textMailSub
        + ", "
        + "shareThroughText=" + shareThroughText
        + ", "
        + "titleSharePost=" + titleSharePost
        + ", "
        + "sectionInformation=" + sectionInformation
        + "}";
  }

  /**
   * Performs no checks of its own. The non-null guarantees that equals and hashCode rely on come
   * from Builder.build, the caller shown here.
   */
  private AutoValue_ArticleShareParamItem(
      boolean appNameToRemove,
      String articleTitle,
      String micronUrl,
      String webUrl,
      String campaignNameMicron,
      boolean fromApp,
      String shareMessage,
      String categeoryType,
      String navigationScreen,
      String detailUrl,
      boolean fromSettings,
      PublicationInformation publicationInformation,
      String appShareUrl,
      String textMailExtra,
      String textMailSub,
      String shareThroughText,
      String titleSharePost,
      SectionInformation sectionInformation) {
    this.appNameToRemove = appNameToRemove;
    this.articleTitle = articleTitle;
    this.micronUrl = micronUrl;
    this.webUrl = webUrl;
    this.campaignNameMicron = campaignNameMicron;
    this.fromApp = fromApp;
    this.shareMessage = shareMessage;
    this.categeoryType = categeoryType;
    this.navigationScreen = navigationScreen;
    this.detailUrl = detailUrl;
    this.fromSettings = fromSettings;
    this.publicationInformation = publicationInformation;
    this.appShareUrl = appShareUrl;
    this.textMailExtra = textMailExtra;
    this.textMailSub = textMailSub;
    this.shareThroughText = shareThroughText;
    this.titleSharePost = titleSharePost;
    this.sectionInformation = sectionInformation;
  }

  /**
   * Mutable collector for the eighteen properties. Each setter returns this for chaining, and
   * calling a setter again overwrites the earlier value.
   */
  static final class Builder extends ArticleShareParamItem.Builder {
    /**
     * Bit mask recording which boolean setters have run: 0x1 for appNameToRemove, 0x2 for fromApp
     * and 0x4 for fromSettings. The booleans default to false, so this mask is the only way to
     * tell an unset flag from an explicit false.
     */
    private byte setBits;
    private boolean appNameToRemove;
    private String articleTitle;
    private String micronUrl;
    private String webUrl;
    private String campaignNameMicron;
    private boolean fromApp;
    private String shareMessage;
    private String categeoryType;
    private String navigationScreen;
    private String detailUrl;
    private boolean fromSettings;
    private PublicationInformation publicationInformation;
    private String appShareUrl;
    private String textMailExtra;
    private String textMailSub;
    private String shareThroughText;
    private String titleSharePost;
    private SectionInformation sectionInformation;

    @Override
    public ArticleShareParamItem build() {
      // 0x7 means all three flag bits are set; together with the eleven null checks, this covers
      // every required property. For example, calling setAppNameToRemove and setFromSettings but
      // not setFromApp leaves setBits at 0x5, so build falls through to the error path.
      if (setBits == 0x7
           && articleTitle != null
           && categeoryType != null
           && navigationScreen != null
           && detailUrl != null
           && publicationInformation != null
           && appShareUrl != null
           && textMailExtra != null
           && textMailSub != null
           && shareThroughText != null
           && titleSharePost != null
           && sectionInformation != null) {
        return new AutoValue_ArticleShareParamItem(
            this.appNameToRemove,
            this.articleTitle,
            this.micronUrl,
            this.webUrl,
            this.campaignNameMicron,
            this.fromApp,
            this.shareMessage,
            this.categeoryType,
            this.navigationScreen,
            this.detailUrl,
            this.fromSettings,
            this.publicationInformation,
            this.appShareUrl,
            this.textMailExtra,
            this.textMailSub,
            this.shareThroughText,
            this.titleSharePost,
            this.sectionInformation);
      }
      // Reached only when something required is absent. Each absent property is appended with a
      // leading space, in field declaration order rather than setter order, giving a message such
      // as "Missing required properties: fromApp titleSharePost".
      StringBuilder missing = new StringBuilder();
      if ((setBits & 0x1) == 0) {
        missing.append(" appNameToRemove");
      }
      if (articleTitle == null) {
        missing.append(" articleTitle");
      }
      if ((setBits & 0x2) == 0) {
        missing.append(" fromApp");
      }
      if (categeoryType == null) {
        missing.append(" categeoryType");
      }
      if (navigationScreen == null) {
        missing.append(" navigationScreen");
      }
      if (detailUrl == null) {
        missing.append(" detailUrl");
      }
      if ((setBits & 0x4) == 0) {
        missing.append(" fromSettings");
      }
      if (publicationInformation == null) {
        missing.append(" publicationInformation");
      }
      if (appShareUrl == null) {
        missing.append(" appShareUrl");
      }
      if (textMailExtra == null) {
        missing.append(" textMailExtra");
      }
      if (textMailSub == null) {
        missing.append(" textMailSub");
      }
      if (shareThroughText == null) {
        missing.append(" shareThroughText");
      }
      if (titleSharePost == null) {
        missing.append(" titleSharePost");
      }
      if (sectionInformation == null) {
        missing.append(" sectionInformation");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }

    @Override
    public ArticleShareParamItem.Builder setAppNameToRemove(boolean appNameToRemove) {
      this.appNameToRemove = appNameToRemove;
      // Marks the flag as supplied even when the value is false, which is what lets build accept
      // an explicit false.
      setBits |= 0x1;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setAppShareUrl(String appShareUrl) {
      // Rejects null at set time, so the NullPointerException points at the caller that passed it
      // instead of surfacing later in build.
      if (appShareUrl == null) {
        throw new NullPointerException("Null appShareUrl");
      }
      this.appShareUrl = appShareUrl;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setArticleTitle(String articleTitle) {
      if (articleTitle == null) {
        throw new NullPointerException("Null articleTitle");
      }
      this.articleTitle = articleTitle;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setCampaignNameMicron(String campaignNameMicron) {
      // Optional property: null is stored without complaint, and build does not check it.
      // setMicronUrl, setShareMessage and setWebUrl behave the same way.
      this.campaignNameMicron = campaignNameMicron;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setCategeoryType(String categeoryType) {
      if (categeoryType == null) {
        throw new NullPointerException("Null categeoryType");
      }
      this.categeoryType = categeoryType;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setDetailUrl(String detailUrl) {
      if (detailUrl == null) {
        throw new NullPointerException("Null detailUrl");
      }
      this.detailUrl = detailUrl;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setFromApp(boolean fromApp) {
      // Same pattern as setAppNameToRemove, using bit 0x2 of setBits.
      this.fromApp = fromApp;
      setBits |= 0x2;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setFromSettings(boolean fromSettings) {
      // Same pattern, using bit 0x4 of setBits, the last of the three bits that build expects in
      // 0x7.
      this.fromSettings = fromSettings;
      setBits |= 0x4;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setMicronUrl(String micronUrl) {
      this.micronUrl = micronUrl;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setNavigationScreen(String navigationScreen) {
      if (navigationScreen == null) {
        throw new NullPointerException("Null navigationScreen");
      }
      this.navigationScreen = navigationScreen;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setSectionInformation(SectionInformation sectionInformation) {
      if (sectionInformation == null) {
        throw new NullPointerException("Null sectionInformation");
      }
      this.sectionInformation = sectionInformation;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setShareMessage(String shareMessage) {
      this.shareMessage = shareMessage;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setShareThroughText(String shareThroughText) {
      if (shareThroughText == null) {
        throw new NullPointerException("Null shareThroughText");
      }
      this.shareThroughText = shareThroughText;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setTextMailExtra(String textMailExtra) {
      if (textMailExtra == null) {
        throw new NullPointerException("Null textMailExtra");
      }
      this.textMailExtra = textMailExtra;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setTextMailSub(String textMailSub) {
      if (textMailSub == null) {
        throw new NullPointerException("Null textMailSub");
      }
      this.textMailSub = textMailSub;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setTitleSharePost(String titleSharePost) {
      if (titleSharePost == null) {
        throw new NullPointerException("Null titleSharePost");
      }
      this.titleSharePost = titleSharePost;
      return this;
    }

    @Override
    public ArticleShareParamItem.Builder setWebUrl(String webUrl) {
      this.webUrl = webUrl;
      return this;
    }
  }

}
