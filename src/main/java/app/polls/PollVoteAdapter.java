/*
 * Renders the button row under poll options and turns taps into listener calls. The status field
 * picks which views show. 0 shows the results link and the vote title. 1 swaps the results link
 * for the total-votes text. 2 hides the button layout and shows only the total. setStatus stores
 * the status and asks for a refresh, so the next bind applies it. The row appears only while the
 * caption, the total count, is non-empty.
 */
package app.polls;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class PollVoteAdapter extends EmptyStateAdapter implements View.OnClickListener {

    private final PollVoteListener listener;
    private String caption;
    private PublicationsManager.PubLang language;
    /**
     * 0, 1 and 2 select the layouts in bindItemView, and any other value renders like 0; the
     * widget sets 2 after a successful vote.
     */
    private int status;

    public PollVoteAdapter(PollVoteListener listener, PublicationsManager.PubLang language, String caption, int status) {
        super(ResourceIds.item_poll_vote);
        this.listener = listener;
        this.language = language;
        this.caption = caption;
        this.status = status;
    }

    public void setCaption(String caption){
        this.caption = caption;
    }

    @Override
    protected int getDataCount() {
        // An empty or null caption hides the row by reporting zero items.
        if(!TextUtils.isEmpty(caption))
            return super.getDataCount();
        return 0;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        PollVoteViewHolder h = (PollVoteViewHolder) holder;
        if(h != null) {
            ManagersHub hub = ManagersHub.getInstance(h.getVoteText().getContext());
            if (!TextUtils.isEmpty(caption)) {
                h.getResultText().setText(hub.getTranslationsById(language.langCode).getLanguagePollsTotalVotes() + ": " + caption);
            }
            h.getVoteText().setText(hub.getTranslationsById(language.langCode).getLanguagePollsResults());
            h.getTitleText().setText(hub.getTranslationsById(language.langCode).getLanguagePollsVote());
            // Every case hides the progress bar, so the rebind after setStatus clears the loader
            // that onClick showed.
            switch (status){
                case 0:
                    h.getVoteText().setVisibility(View.VISIBLE);
                    h.getTitleText().setVisibility(View.VISIBLE);
                    h.getProgressBar().setVisibility(View.GONE);
                    h.getResultText().setVisibility(View.GONE);
                    break;
                case 1:
                    h.getVoteText().setVisibility(View.GONE);
                    h.getTitleText().setVisibility(View.VISIBLE);
                    h.getProgressBar().setVisibility(View.GONE);
                    h.getResultText().setVisibility(View.VISIBLE);
                    break;
                case 2:
                    h.getVoteText().setVisibility(View.GONE);
                    h.getVoteLayout().setVisibility(View.GONE);
                    h.getProgressBar().setVisibility(View.GONE);
                    h.getResultText().setVisibility(View.VISIBLE);
                    break;
                default:
                    h.getVoteText().setVisibility(View.VISIBLE);
                    h.getTitleText().setVisibility(View.VISIBLE);
                    h.getProgressBar().setVisibility(View.GONE);
                    h.getResultText().setVisibility(View.GONE);
                    break;
            }
            // Listeners are attached on each bind; both lead to this adapter's onClick, which
            // tells them apart by view id.
            h.getVoteText().setOnClickListener(this);
            h.getVoteLayout().setOnClickListener(this);
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layoutRes, int viewType) {
        return new PollVoteViewHolder(layoutRes, context, parent);
    }

    public void setStatus(int status) {
        this.status = status;
        // Requests a rebind rather than changing views directly, so the new status shows once the
        // adapter refreshes.
        this.refreshWhenReady();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener runs first and may change the status itself; for example, the widget sets 0
        // when no option is selected. From status 1 the status drops to 0, and the following check
        // then passes too, so the loader is shown. At status 2 nothing more happens.
        if (id == ViewIds.button_layout) {
            if(listener != null){
                listener.onVoteClicked();
            }
            if(status == 1){
                setStatus(0);
            }
            if(status == 0){
                // The loader is looked up within the tapped button layout; the next bind hides it
                // again.
                ProgressBar progress = v.findViewById(ViewIds.vote_loader);
                progress.setVisibility(View.VISIBLE);
            }
        } else if (id == ViewIds.result_view) {
            // The results tap changes the status only when a listener is set.
            if(listener!=null){
                listener.onResultsClicked();
                setStatus(1);
            }
        }
    }

    private class PollVoteViewHolder extends TypedItemAdapter.TypedViewHolder {

        private LanguageFontTextView voteText;
        private LanguageFontTextView resultText;
        private LanguageFontTextView titleText;
        private ProgressBar progressBar;
        private RelativeLayout voteLayout;

        protected PollVoteViewHolder(int mRepeatItemLayout, Context context, ViewGroup parent) {
            super(mRepeatItemLayout, context, parent);
            titleText = (LanguageFontTextView) findView(ViewIds.vote_title);
            titleText.setLanguage(language.langCode);
            voteText = (LanguageFontTextView) findView(ViewIds.result_view);
            voteText.setLanguage(language.langCode);
            resultText = (LanguageFontTextView) findView(ViewIds.result_text);
            resultText.setLanguage(language.langCode);
            progressBar = (ProgressBar) findView(ViewIds.vote_loader);
            voteLayout = (RelativeLayout) findView(ViewIds.button_layout);
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public LanguageFontTextView getVoteText() {
            return voteText;
        }

        public LanguageFontTextView getResultText() {
            return resultText;
        }

        public LanguageFontTextView getTitleText() {
            return titleText;
        }

        public RelativeLayout getVoteLayout() {
            return voteLayout;
        }
    }

    /**
     * PollWidgetSection implements this; each callback runs before this adapter adjusts its own
     * status.
     */
    public interface PollVoteListener{
        void onVoteClicked();

        void onResultsClicked();
    }
}
