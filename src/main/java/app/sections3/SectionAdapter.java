/*
 * Binds SECTION items to list rows: each row shows the section name in the configured language,
 * both arrows only when the section has subsections, and an icon loaded from the section's icon
 * URL through the request manager's image cache. The private holder looks up its four views once
 * when it is built, and onBindItem reads them through its getters. setLanguageId should be called
 * before rows are bound; until then the language id is 0.
 */
package app.sections3;

import app.image.ImageLoader;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.sections.SECTION;

public class SectionAdapter extends ItemListAdapter<SECTION>{
    private int languageId;

    public SectionAdapter(int itemLayout) {
        super(itemLayout);
    }


    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup owner, int vt, int layoutId) {
        // The layout id argument is not used here; the holder is built only from the view type,
        // context and parent.
        return new SectionItemHolder(vt,context,owner);
    }
    @Override
    protected void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, SECTION section) {
        super.onBindItem(holder, position, section);
        // The cast holds because createViewHolder only ever returns a SectionItemHolder.
        SectionItemHolder itemHolder=((SectionItemHolder) holder);
        itemHolder.getTitleView().setText(section.getSectionName());
        itemHolder.getTitleView().setLanguage(languageId);
        // INVISIBLE, unlike GONE, keeps the arrow's space, so rows with and without subsections
        // keep the same layout.
        itemHolder.getLeftArrow().setVisibility(section.hasSubsections()?View.VISIBLE:View.INVISIBLE);
        itemHolder.getRightArrow().setVisibility(section.hasSubsections()?View.VISIBLE:View.INVISIBLE);
        // Both branches set visibility explicitly, so a reused row never keeps the previous item's
        // icon state; a null or empty URL removes the icon's space entirely.
        if(!TextUtils.isEmpty(section.getIconUrl())) {
            itemHolder.getSubtitleView().setVisibility(View.VISIBLE);
            itemHolder.getSubtitleView().setImageUrl(section.getIconUrl(),getRequestManager().getImageCache());
        }
        else itemHolder.getSubtitleView().setVisibility(View.GONE);

    }


    private static class SectionItemHolder extends TypedItemAdapter.TypedViewHolder {
        private LanguageFontTextView titleView;
        private ImageLoader subtitleView;

        private View leftArrow;
        private View rightArrow;

        protected SectionItemHolder(int type, Context context, ViewGroup parent) {
            super(type, context, parent);
            titleView=(LanguageFontTextView) findView(ViewIds.title);
            subtitleView=(ImageLoader) findView(ViewIds.icon);
            leftArrow=findView(ViewIds.leftArrow);
            rightArrow=findView(ViewIds.rightArrow);
        }

        public View getLeftArrow() {
            return leftArrow;
        }

        public View getRightArrow() {
            return rightArrow;
        }

        public ImageLoader getSubtitleView() {
            return subtitleView;
        }

        public LanguageFontTextView getTitleView() {
            return titleView;
        }
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }
}
