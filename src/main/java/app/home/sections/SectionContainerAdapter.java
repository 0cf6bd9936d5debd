package app.home.sections;

import android.text.TextUtils;

import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;

import app.listing3.TitleAdapter;
import app.recycler2.HeadTailAdapter;
import app.recycler2.RequestRecyclerAdapter;

/**
 * One home section in the combined list: the section's title row, then its content adapter's
 * items. A section bound without a header shows its content alone.
 */
public class SectionContainerAdapter extends HeadTailAdapter {

    private SectionInfo info;

    /**
     * The title is the section's name, or displayName when the section has none. With a header,
     * the title shows only once the content has items.
     */
    public void bindInfo(SectionInfo info, String displayName, boolean showHeader, int languageId) {
        this.info = info;
        String title = info.getSection().getSectionName();
        if (TextUtils.isEmpty(title)) {
            title = displayName;
        }
        setAlwaysShowTail(showHeader);
        setHeadAdapter(showHeader ? new TitleAdapter(title, languageId, true) : null);
    }

    public SectionInfo getInfo() {
        return info;
    }

    /**
     * The uid of the bound section, or null before bindInfo.
     */
    public String getSectionId() {
        return info != null ? info.getSection().getUid() : null;
    }

    public void setContent(RequestRecyclerAdapter content) {
        setTailAdapter(content);
    }

    public RequestRecyclerAdapter getContent() {
        return getTailAdapter();
    }
}
