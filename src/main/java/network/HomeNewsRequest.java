/*
 * A RawJsonPostRequest for the home news feed: the constructor fixes the URL, URLS and section,
 * and setters add live-video, excluded-tag, top/bottom flag and section-key options. createModel
 * copies all of these onto the HomeNews model returned by the base createModel. It also copies the
 * section's widget slot positions. The setters must therefore be called before the base request
 * creates its model.
 */
package network;

import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.HomeNews;
import com.ixvevel.np.data.model.sections.SECTION;

import java.util.Set;

import network.json.RawJsonPostRequest;

/**
 * Home news request
 */
public class HomeNewsRequest extends RawJsonPostRequest<HomeNews> {

    /**
     * Must be non-null: createModel reads its UID and slot positions.
     */
    private final SECTION section;
    private boolean showLive;
    private Set<String> tags;
    private boolean showTop;
    private boolean showBottom;
    private String sectionKey;
    private final URLS urls;

    public HomeNewsRequest(String url, final URLS urls, final SECTION section,
                           VolleyResponse.ResponseListener<HomeNews> listener,
                           VolleyResponse.ErrorListener errorListener) {
        super(HomeNews.class, url, listener, errorListener);
        this.section = section;
        this.urls = urls;
    }

    @Override
    protected HomeNews createModel() throws IllegalAccessException, InstantiationException {
        HomeNews model = super.createModel();
        model.setUrls(urls);
        model.setSectionId(sectionKey);
        model.setKey(section.getUid());
        // Six positions from the section, in the order setSlots takes them: widget, city, Nps,
        // change-language, ValmeRo and TtcBanner widgets.
        model.setSlots(
                section.getWidgetPosition(),
                section.getCityPosition(),
                section.getNpsPosition(),
                section.getChangeLanguageWidgetPosition(),
                section.getValmeRoWidgetPosition(),
                section.getTtcBannerWidgetPosition()
        );
        // Unset options stay at Java defaults: false flags, and null tags and section key.
        model.setVideoEnabled(showLive);
        model.setFlags(showTop, showBottom);
        model.setExcludedIds(tags);

        return model;
    }

    public SECTION getSection() {
        return section;
    }

    public void setShowLive(boolean showLive) {
        this.showLive = showLive;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public void setShowFlags(boolean top, boolean bottom) {
        showTop = top;
        showBottom = bottom;
    }

    public void setSectionKey(String sectionKey) {
        this.sectionKey = sectionKey;
    }
}
