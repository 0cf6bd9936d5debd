/*
 * A RawJsonPostRequest for a section's news list, fetched from the section's default URL. Setters
 * record live-video, excluded-tag, top/bottom flag and section-key options. createModel copies
 * these onto the NEWS model from the base createModel, together with six widget positions from the
 * section. The setters only take effect if called before the model is created.
 */
package network;

import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.data.model.sections.SECTION;

import java.util.Set;

import network.json.RawJsonPostRequest;

/**
 * News Request
 */
public class NewsRequest extends RawJsonPostRequest<NEWS> {

    private final SECTION section;
    private boolean showLive;
    private Set<String> tags;
    private boolean showTop;
    private boolean showBottom;
    private String sectionKey;
    private final URLS urls;

    public NewsRequest(final URLS urls, final SECTION section, VolleyResponse.ResponseListener<NEWS> listener,
                       VolleyResponse.ErrorListener errorListener) {
        // section must be non-null: its default URL is read while the super arguments are
        // evaluated.
        super(NEWS.class, section.getDefaultUrl(), listener, errorListener);
        this.section = section;
        this.urls = urls;
    }

    @Override
    protected NEWS createModel() throws IllegalAccessException, InstantiationException {
        NEWS model = super.createModel();
        model.setUrls(urls);
        // The first three section positions go in one call; the change-language, ValmeRo and
        // TtcBanner positions follow through their own type-numbered setters.
        model.setIndexes(
                section.getWidgetPosition(),
                section.getCityPosition(),
                section.getNpsPosition()
        );
        model.setExcludedIds(tags);
        model.setFlags(showTop, showBottom);

        model.setType29Index(section.getChangeLanguageWidgetPosition());
        model.setType78Index(section.getValmeRoWidgetPosition());
        model.setType83Index(section.getTtcBannerWidgetPosition());
        model.setSectionId(sectionKey);
        model.setVideoEnabled(showLive);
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

    public void setSectionKey(String key) {
        this.sectionKey = key;
    }
}
