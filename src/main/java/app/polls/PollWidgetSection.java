/*
 * Builds one poll widget as a caption head over a tail chosen by view type, and handles voting.
 * Types 0 and 1 get option rows plus a vote button row; type 2 gets result rows plus a total-votes
 * title. A vote tap with a selected option posts to resultsUrl with the value and the poll id. If
 * the response contains the matching poll with a success status, the widget switches the options
 * to result mode, shows the total, records the vote in VoteCache and shows a toast. Any other
 * outcome shows an error toast and resets the button to status 0. Without setResultsUrl, a vote
 * only shows the error toast.
 */
package app.polls;

import android.content.Context;
import android.text.TextUtils;

import analytics.AnalyticsEvents;
import app.analytics3.VoteCache;
import app.feed.AppUtils;
import app.recycler2.CompositeAdapter;
import app.recycler2.HeadTailAdapter;
import app.resources2.ResourceIds;
import app.volley.VolleyRequestHelper;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.polls.PollItem;
import com.ixvevel.np.data.model.polls.PollListModel;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import network.json.FormJsonRequest;

/**
 * in case option + vote is showing just bind vote adapter with options
 *
 * in case result + title is showing just bind title adapter with results
 */
public class PollWidgetSection extends HeadTailAdapter implements PollVoteAdapter.PollVoteListener {

    private PollItem poll;
    private VolleyRequestHelper requestQueue;
    private PublicationsManager.PubLang language;
    private Context context;
    private String resultsUrl;

    public PollWidgetSection(Context context, PublicationsManager.PubLang language, PollItem item, int viewType, VolleyRequestHelper requestQueue){
        this.context = context;
        this.poll = item;
        this.language = language;
        this.requestQueue = requestQueue;
        setHeadAdapter(new PollCaptionAdapter(ResourceIds.item_poll_caption, item.getHeadline()));
        setAlwaysShowTail(true);
        // Any other view type leaves no tail; types 0 to 2 also get a null tail when the poll has
        // no options.
        switch (viewType){
            case 0:
            case 1:
                setTailAdapter(buildOptionsSection(viewType));
                break;
            case 2:
                setTailAdapter(buildResultSection());
                break;
        }
    }

    private void trackEvent(String action){
        String ga_extra = action+"-"+poll.getHeadline();
        AnalyticsEvents.trackPolls(context, language, "Tap", ga_extra);
    }

    /**
     * Index 1 is the vote adapter only in the options layout; in the result layout it holds a
     * PollTitleAdapter, so callers depend on view type 0 or 1. Returns null when the tail is not a
     * composite.
     */
    private PollVoteAdapter getVoteAdapter() {
        return getTailAdapter() instanceof CompositeAdapter? (PollVoteAdapter) ((CompositeAdapter)getTailAdapter()).getAdapter(1) : null;
    }

    /**
     * Index 0 holds the option adapter in both the options and the result layouts.
     */
    private PollOptionAdapter getOptionsAdapter(){
        return  getTailAdapter() instanceof CompositeAdapter? (PollOptionAdapter) ((CompositeAdapter)getTailAdapter()).getAdapter(0) : null;

    }

    /**
     * Shared by every failure path; status 0 restores the voting layout and hides the loader on
     * the next bind.
     */
    private void resetVote(){
        AppUtils.showShortToast(context,ManagersHub.getInstance(context).getTranslationsById(language.langCode).getToastSomethingWentWrong());
        getVoteAdapter().setStatus(0);
    }

    protected void loadResults(String value) {
        String url = resultsUrl;
        if(!TextUtils.isEmpty(url)){
            FormJsonRequest<PollListModel> request = new FormJsonRequest<>(
                    PollListModel.class,
                    url.replace("<PRadio>", value).replace("<txtPolliD>", poll.getTxtPollId()),
                    1,
                    this,
                    this);
            request.setCacheType(1);
            request.setPriority(Request.Priority.IMMEDIATE);
            // The response is not stored in the cache, and the request is queued at immediate
            // priority.
            request.setShouldCache(false);
            requestQueue.submit(request);
        }else{
            AppUtils.showShortToast(context,ManagersHub.getInstance(context).getTranslationsById(language.langCode).getToastSomethingWentWrong());
        }
    }

    public void setResultsUrl(String resultsUrl){
        this.resultsUrl = resultsUrl;
    }

    @Override
    protected int defaultSpanSize(int position, int spanSize) {
        return spanSize;
    }

    @Override
    public boolean onRequestError(Request request, VolleyError volleyError) {
        // Any request error resets the button and reports the error as handled.
        resetVote();
        return true;
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse volleyResponse, Object o) {
        if(o == null) {
            resetVote();
            // A null result resets the button and returns false, unlike the other paths, which
            // return true.
            return false;
        }
        if (o instanceof PollListModel) {
            PollListModel listModel = (PollListModel) o;
            for(PollItem p : listModel.getPolls()){
                // Looks for the poll with the same id, ignoring case; only the status
                // "successfully" counts. If no entry matches and succeeds, the loop falls through
                // to resetVote.
                if(poll.getTxtPollId().equalsIgnoreCase(p.getTxtPollId())){
                    if("successfully".equalsIgnoreCase(p.getStatus())){
                        PollOptionAdapter optionsAdapter = getOptionsAdapter();
                        PollVoteAdapter voteAdapter = getVoteAdapter();
                        // The success path needs both the option and vote adapters, so it only
                        // works for view types 0 and 1.
                        optionsAdapter.setMode(PollOptionAdapter.MODE_RESULT);
                        voteAdapter.setCaption(p.getTotalCount());
                        // Status 2 hides the button layout, so this row offers no further vote.
                        voteAdapter.setStatus(2);
                        VoteCache.getInstance(context).addVote(poll.getTxtPollId());
                        AppUtils.showShortToast(context,ManagersHub.getInstance(context).getTranslationsById(language.langCode).getLanguageToastVoteSuccess());
                        trackEvent("Vote");
                        return true;
                    }
                }
            }
            resetVote();
        }
        return true;
    }

    @Override
    public void onVoteClicked() {
        PollOptionAdapter optionsAdapter = getOptionsAdapter();
        int mode = optionsAdapter.getMode();
        // A tap while results are shown returns to option selection. In radio mode a tap submits
        // the selected value, or warns and resets the button when nothing is selected. Other modes
        // do nothing here. After this returns, the vote adapter's onClick applies its own status
        // change.
        if (mode == PollOptionAdapter.MODE_RESULT) {
            optionsAdapter.setMode(PollOptionAdapter.MODE_SELECTION_RADIO);
        } else if (mode == PollOptionAdapter.MODE_SELECTION_RADIO) {
            if (!TextUtils.isEmpty(optionsAdapter.getSelectedValue())) {
                loadResults(optionsAdapter.getSelectedValue());
            } else {
                getVoteAdapter().setStatus(0);
                AppUtils.showShortToast(context,ManagersHub.getInstance(context).getTranslationsById(language.langCode).getLanguageToastSelectOption());
            }
        }
    }

    @Override
    public void onResultsClicked() {
        PollOptionAdapter optionsAdapter = getOptionsAdapter();
        // Tracked only when the mode actually switches, so repeated taps while results are shown
        // send no event.
        if (optionsAdapter.getMode() != PollOptionAdapter.MODE_RESULT) {
            optionsAdapter.setMode(PollOptionAdapter.MODE_RESULT);
            trackEvent("Result");
        }
    }

    /**
     * Returns null when the poll has no options. viewType is also the vote row's starting status,
     * so type 1 starts with the total-votes text instead of the results link.
     */
    public CompositeAdapter buildOptionsSection(int viewType) {
        if (poll.getOptions() != null && poll.getOptions().size() > 0) {
            CompositeAdapter compositeAdapter = new CompositeAdapter();
            /**
             * option recycler
             */
            PollOptionAdapter pollWidgetOptionAdapter = new PollOptionAdapter(ResourceIds.item_poll_option, viewType == 1 ? 2 : 1);
            pollWidgetOptionAdapter.replaceItems(poll.getOptions());
            compositeAdapter.appendAdapter(pollWidgetOptionAdapter);
            /**
             * for vote and result button
             */
            compositeAdapter.appendAdapter(new PollVoteAdapter(this, language, poll.getTotalCount(), viewType));

            return compositeAdapter;
        }
        return null;
    }

    /**
     * Uses result rows and a total-votes title in place of the vote row; the title hides itself
     * when the total is empty.
     */
    public CompositeAdapter buildResultSection(){
        if (poll.getOptions() != null && poll.getOptions().size() > 0) {
            CompositeAdapter compositeAdapter = new CompositeAdapter();
            /**
             * option recycler for result
             */
            PollOptionAdapter pollOptionAdapter = new PollOptionAdapter(ResourceIds.item_poll_result, 2);
            pollOptionAdapter.replaceItems(poll.getOptions());
            compositeAdapter.appendAdapter(pollOptionAdapter);
            /**
             * for title
             */
            compositeAdapter.appendAdapter(new PollTitleAdapter(language, poll.getTotalCount()));

            return compositeAdapter;
        }
        return null;
    }

}
