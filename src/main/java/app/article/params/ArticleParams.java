/*
 * Mutable bag of the values an article screen is opened with: where the story sits (position, page
 * index, offset), its section and sub-section, publication and language, sharing and title text,
 * URLs and display flags such as premium, live, ready, visible, comments and ads. Each value is
 * written and read on its own through plain setters and getters, with no checks, no derived values
 * and no order of calls required. Unset references stay null and flags stay false, while offset
 * starts explicitly at 0. One subclass sends the URL accessors to its own storage.
 */
package app.article.params;

import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;

import java.util.Map;

import publication.Publication;

/**
 * Any caller can change any field at any time, and the class keeps no rule between fields; for
 * example, section and sectionId are not kept in step with each other.
 */
public class ArticleParams {
    private int position;     public void setPosition(int position) { this.position = position; }
    private int pageIndex;     public int getPageIndex() { return pageIndex; }
    /**
     * Starts at 0 until setOffset is called; int fields without an initializer, such as pageIndex,
     * also read 0.
     */
    private int offset = 0;     public int getOffset() { return offset; }
    /**
     * Set separately from section; nothing here requires the parent to be set when section is.
     */
    private SECTION parentSection;     public SECTION getParentSection() { return parentSection; }
    private SECTION section;     public SECTION getSection() { return section; }
    private SectionInfo sectionInfo;
    private String articleId;    public void setArticleId(String articleId) { this.articleId = articleId; }    public String getArticleId() { return articleId; }
    private String sectionId;    public String getSectionId() { return sectionId; }
    private String sectionSlug;     public String getSectionSlug() { return sectionSlug; }
    private String sectionName;
    private String subSectionId;    public String getSubSectionId() { return subSectionId; }
    /**
     * The deeplink's query values; a popup link (type 138) shows them.
     */
    private Map<String, String> extraData;    public Map<String, String> getPopupData() { return extraData; }
    private String webTitle;    public void setWebTitle(String webTitle) { this.webTitle = webTitle; }
    private String urlSuffix;     public String getUrlSuffix() { return urlSuffix; }
    private String author;     public String getAuthor() { return author; }
    private String shareText;     public String getShareText() { return shareText; }
    private String publicationName;     public String getPublicationName() { return publicationName; }
    private String screenPath;     public String getScreenPath() { return screenPath; }
    private Publication publication;     public Publication getPublication() { return publication; }
    private PublicationsManager.PubLang language;     public PublicationsManager.PubLang getLanguage() { return language; }
    private String contentType;     public String getContentType() { return contentType; }
    private String tagline;
    private boolean fromSearch;    public boolean isFromSearch() { return fromSearch; }
    private boolean premium;    public boolean isPremium() { return premium; }
    private boolean bookmarked;
    /**
     * getUrls and setUrls are overridable; UrlArticleParams sends both to its own field, so on
     * that subclass this urls field is not touched through them.
     */
    private URLS urls;    public void setUrls(URLS urls) { this.urls = urls; }
    public URLS getUrls() { return urls; }
    /**
     * Both flags default to false, so comments and ads stay off until their setters are called.
     */
    private boolean showComments, showAds;
    public void setShowComments(boolean showComments) { this.showComments = showComments; }
    public boolean isShowComments() { return showComments; }
    public boolean isShowAds() { return showAds; }
    /**
     * ready, live and visible are independent flags; setting one never changes another.
     */
    private boolean ready;    public boolean isReady() { return ready; }
    private boolean live;    public boolean isLive() { return live; }
    private boolean visible;    public boolean isVisible() { return visible; }
    private String titleText;     public String getTitleText() { return titleText; }

    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
    public void setAuthor(String author) { this.author = author; }
    public void setVisible(boolean visible) { this.visible = visible; }

    public void setBookmarked(boolean bookmarked) { this.bookmarked = bookmarked; }
    public void setFromSearch(boolean fromSearch) { this.fromSearch = fromSearch; }
    public void setReady(boolean ready) { this.ready = ready; }
    public void setLive(boolean live) { this.live = live; }
    public void setShowAds(boolean showAds) { this.showAds = showAds; }
    public void setScreenPath(String screenPath) { this.screenPath = screenPath; }
    public void setPublicationName(String publicationName) { this.publicationName = publicationName; }
    public void setUrlSuffix(String urlSuffix) { this.urlSuffix = urlSuffix; }
    public void setPublication(Publication publication) { this.publication = publication; }
    public void setParentSection(SECTION parentSection) { this.parentSection = parentSection; }
    public void setTagline(String tagline) { this.tagline = tagline; }
    public void setLanguage(PublicationsManager.PubLang language) { this.language = language; }
    public void setPremium(boolean premium) { this.premium = premium; }
    public void setOffset(int offset) { this.offset = offset; }
    public void setSection(SECTION section) { this.section = section; }
    public void setSectionInfo(SectionInfo sectionInfo) { this.sectionInfo = sectionInfo; }
    public void setSectionName(String sectionName) { this.sectionName = sectionName; }
    public void setSectionSlug(String sectionSlug) { this.sectionSlug = sectionSlug; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public void setShareText(String shareText) { this.shareText = shareText; }
    public void setTitleText(String titleText) { this.titleText = titleText; }
    public void setSectionId(String sectionId) { this.sectionId = sectionId; }
    public void setSubSectionId(String subSectionId) { this.subSectionId = subSectionId; }
    /**
     * Keeps the caller's map itself, not a copy, so later changes the caller makes to it show
     * through getPopupData; passing null makes getPopupData return null.
     */
    public void setExtraData(Map<String, String> extraData) { this.extraData = extraData; }
}
