/*
 * Shows the total-votes line under poll results: the translated total-votes label, a colon, then
 * the caption. The row exists only while the caption is non-empty. The label's font follows the
 * publication language.
 */
package app.polls;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class PollTitleAdapter extends EmptyStateAdapter {

    private String caption;
    private PublicationsManager.PubLang language;

    public PollTitleAdapter(PublicationsManager.PubLang language, String caption){
        super(ResourceIds.item_poll_title);
        this.language = language;
        this.caption = caption;
    }

    @Override
    protected int getDataCount() {
        // An empty or null caption removes the row entirely by reporting zero items; otherwise the
        // base count applies.
        if(!TextUtils.isEmpty(caption))
            return super.getDataCount();
        return 0;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        PollTitleViewHolder h = (PollTitleViewHolder) holder;
        if(h != null) {
            if (!TextUtils.isEmpty(caption)) {
                ManagersHub hub = ManagersHub.getInstance(h.getLabel().getContext());
                // Translations are fetched from the hub by language code on each bind. Example:
                // label "Total votes" and caption "120" give "Total votes: 120".
                h.getLabel().setText(hub.getTranslationsById(language.langCode).getLanguagePollsTotalVotes() + ": " + caption);
            }
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layoutRes, int viewType) {
        return new PollTitleViewHolder(layoutRes, context, parent);
    }

    /**
     * Inner class so the constructor can read the adapter's language for the label font.
     */
    private class PollTitleViewHolder extends TypedItemAdapter.TypedViewHolder {

        private LanguageFontTextView label;

        protected PollTitleViewHolder(int mRepeatItemLayout, Context context, ViewGroup parent) {
            super(mRepeatItemLayout, context, parent);
            label = (LanguageFontTextView) findView(ViewIds.result_text);
            label.setLanguage(language.langCode);
        }

        public LanguageFontTextView getLabel() {
            return label;
        }
    }
}
