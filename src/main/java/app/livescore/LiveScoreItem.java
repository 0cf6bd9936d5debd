/*
 * Shows one match score card for a polled feed and keeps it up to date. setFeedUrl stores the URL,
 * makes one row count, and fires the first fetch. onRequestResponse reads the ScoreDetailList,
 * takes the poll interval and deep link from it, picks one match, and refreshes the list. Binding
 * that row fills the card and calls restartRefreshTimer, which posts the next fetch on the main
 * looper. Errors and responses with no usable match also restart the timer, so polling continues
 * until paused is set.
 */
package app.livescore;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.others.ScoreDetailList;

import de.hdodenhof.circleimageview.CircleNetworkImageView;

import network.json.RawJsonPostRequest;

import java.util.ArrayList;

public class LiveScoreItem extends EmptyStateAdapter {

    /**
     * Replaced on every restart after its pending callbacks are cleared, so at most one delayed
     * fetch from this adapter is queued.
     */
    private Handler refreshHandler;

    /**
     * Checked when scheduling and again when the delayed runnable fires, so setting it after a
     * post still stops that fetch.
     */
    private boolean paused;

    private String feedUrl;
    /**
     * Default until a response supplies a time frame in seconds; for example "15" becomes 15000.
     */
    private long refreshIntervalMs = 1000; // in ms
    private ScoreDetailList.ScoreModel currentScore;

    /**
     * When false, getDataCount reports zero rows and the card is not shown.
     */
    private boolean hasScore;
    /**
     * Holds the feed's deep link; a response with an empty link keeps the previous value.
     */
    private String statusMessage;

    public LiveScoreItem(){
        super(ResourceIds.x4);
    }

    /**
     * Looks up every card view once, in the constructor, so binding only sets text, visibility and
     * images.
     */
    public class ViewHolder extends TypedItemAdapter.TypedViewHolder{

        private CircleNetworkImageView teamOneLogo;
        private LanguageFontTextView teamOneOvers;
        private LanguageFontTextView teamOneScore;
        private CircleNetworkImageView teamTwoLogo;
        private LanguageFontTextView teamTwoOvers;
        private LanguageFontTextView teamTwoScore;
        private LanguageFontTextView teamOneName;
        private LanguageFontTextView teamTwoName;
        private RelativeLayout scoreContainer;
        private CardView cardView;
        private ImageView statusIcon;

        protected ViewHolder(int adapterId, Context context, ViewGroup parent) {
            super(adapterId, context, parent);
            teamOneLogo = (CircleNetworkImageView) findView(ViewIds.jb);
            teamOneOvers = (LanguageFontTextView) findView(ViewIds.ub);
            teamOneScore = (LanguageFontTextView) findView(ViewIds.vb);
            teamTwoLogo = (CircleNetworkImageView) findView(ViewIds.pb);
            teamTwoOvers = (LanguageFontTextView) findView(ViewIds.wb);
            teamTwoScore = (LanguageFontTextView) findView(ViewIds.xb);
            teamOneName = (LanguageFontTextView) findView(ViewIds.J6);
            teamTwoName = (LanguageFontTextView) findView(ViewIds.I6);
            scoreContainer = (RelativeLayout) findView(ViewIds.q1);
            cardView = (CardView) findView(ViewIds.d8);
            statusIcon = (ImageView) findView(ViewIds.G);
        }

        @Override
        protected void onAttached() {
            super.onAttached();
        }
    }


    private void bindScoreCard(ViewHolder viewHolder) {
        // Only shows the container; it is never hidden here when hasScore is false, because
        // getDataCount then yields no row to bind.
        if (hasScore){
            viewHolder.scoreContainer.setVisibility(View.VISIBLE);
        }
        if (currentScore != null && viewHolder != null) {
            // The status icon appears when either the feed deep link or the match web link is
            // non-empty.
            if (TextUtils.isEmpty(statusMessage) && TextUtils.isEmpty(currentScore.getResolvedWebLink())){
                viewHolder.statusIcon.setVisibility(View.GONE);
            }else{
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
            }
            viewHolder.cardView.setVisibility(View.VISIBLE);
            // Every bind reschedules the next poll; because the restart cancels the pending one,
            // repeated binds push the fetch back rather than adding fetches.
            restartRefreshTimer();
            // The name views carry the match status and result text; an empty value hides the
            // view.
            setTextOrHide(viewHolder.teamOneName, currentScore.getMatchStatus());
            setTextOrHide(viewHolder.teamTwoName,currentScore.getMatchResult());
            String matchType  = currentScore.getMatchType();
            // Short names and scores are set only for ODI and T20; for other types these
            // views are hidden.
            if (!TextUtils.isEmpty(matchType) && (matchType.equalsIgnoreCase("ODI") || matchType.equalsIgnoreCase("T20"))) {
                setTextOrHide(viewHolder.teamOneOvers, currentScore.getTeamAShort());
                String scoreAndOVers = currentScore.getTeamAScore();
                String overs = currentScore.getTeamAOvers();
                if (!TextUtils.isEmpty(scoreAndOVers) && !TextUtils.isEmpty(overs)) {
                    // For example, score "245/6" and overs "48.2" display as "245/6 (48.2)"; if
                    // overs are empty, the score is shown alone.
                    scoreAndOVers = scoreAndOVers + " " + "(" + overs + ")";
                }
                setTextOrHide(viewHolder.teamOneScore, scoreAndOVers);
                setTextOrHide(viewHolder.teamTwoOvers,currentScore.getTeamBShort());
                String scoreAndOversB = currentScore.getTeamBScore();
                String oversB = currentScore.getTeamBOvers();
                if (!TextUtils.isEmpty(scoreAndOversB) && !TextUtils.isEmpty(oversB)) {
                    scoreAndOversB = scoreAndOversB + " " + "(" + oversB + ")";
                }
                setTextOrHide(viewHolder.teamTwoScore, scoreAndOversB);
            } else {
                setTextOrHide(viewHolder.teamOneOvers, null);
                setTextOrHide(viewHolder.teamOneScore, null);
                setTextOrHide(viewHolder.teamTwoOvers, null);
                setTextOrHide(viewHolder.teamTwoScore, null);
            }

            // Logos load through the request manager's image cache, with the transition skipped on
            // each refresh.
            viewHolder.teamOneLogo.setSkipTransition(true);
            viewHolder.teamTwoLogo.setSkipTransition(true);
            viewHolder.teamOneLogo.setImageUrl(currentScore.getTeamAFlagRound(),getRequestManager().getImageCache());
            viewHolder.teamTwoLogo.setImageUrl(currentScore.getTeamBFlagRound(),getRequestManager().getImageCache());
        }
    }

    @Override
    protected int getDataCount() {
        return hasScore ? super.getDataCount(): 0;
    }

    @Override
    public boolean onRequestError(Request request, VolleyError error) {
        // Keeps polling after a failed request by scheduling the next fetch before default error
        // handling.
        restartRefreshTimer();
        return super.onRequestError(request, error);
    }

    /**
     * Picks the first match with live state "1", otherwise the last one with state "4".
     * Test matches are never shown.
     */
    private ScoreDetailList.ScoreModel selectCurrentMatch(ScoreDetailList scores) {
        if (scores != null && scores.getScoreModels() != null) {
            ScoreDetailList.ScoreModel live = null;
            ScoreDetailList.ScoreModel completed = null;
            int size = scores.getScoreModels().size();
            ArrayList<ScoreDetailList.ScoreModel> models = scores.getScoreModels();
            for (int i = 0; i < size; i++) {
                ScoreDetailList.ScoreModel model = models.get(i);
                if (model == null) continue;
                // Stops at the first model with live state "1", so later entries are never
                // examined; completed keeps the last "4" seen before that point.
                if(model.getLive().equalsIgnoreCase("1")){
                    live = model;
                    break;
                }
                if(model.getLive().equalsIgnoreCase("4")){
                    completed = model;
                }
            }

            // A live match with an empty or TEST type yields null even when a completed match was
            // found. For example, ["4" ODI, "1" TEST] returns null.
            if(live != null) {
                String matchType = live.getMatchType();
                if ((!TextUtils.isEmpty(matchType) && !"TEST".equalsIgnoreCase(matchType))) {
                    return live;
                }
                return null;
            }
            if (completed != null){
              String matchType = completed.getMatchType();
                if ((!TextUtils.isEmpty(matchType) && !"TEST".equalsIgnoreCase(matchType))) {
                    return completed;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse response, Object responseObject) {
        // The instanceof test already excludes null; other response types skip straight to the
        // superclass.
        if(responseObject!=null && responseObject instanceof ScoreDetailList) {
            ScoreDetailList scores = (ScoreDetailList) responseObject;
            if (!TextUtils.isEmpty(scores.getTimeFrameSeconds())) {
                // The seconds string is parsed as an int and multiplied in int arithmetic; a
                // non-numeric value throws NumberFormatException here.
                this.refreshIntervalMs = Integer.parseInt(scores.getTimeFrameSeconds()) * 1000;
            }
            if (!TextUtils.isEmpty(scores.getDeepLink())) {
                statusMessage = scores.getDeepLink();
            }
            currentScore = selectCurrentMatch(scores);

            // When a match is found, the bind triggered by notifyDataSetChanged restarts the timer
            // instead.
            if(currentScore != null){
                hasScore = true;
            }else{
                hasScore = false;
                // No row will be bound, so schedule the next poll here.
                restartRefreshTimer();
            }
            notifyDataSetChanged();
        }
        return super.onRequestResponse(request, response, responseObject);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder viewHolder, int position) {
        super.bindItemView(viewHolder, position);
    }

    @Override
    protected void onBindItem(TypedItemAdapter.TypedViewHolder viewHolder, int position, Object item) {
        super.onBindItem(viewHolder, position, item);
        bindScoreCard((ViewHolder) viewHolder);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int typeFlags) {
        return new ViewHolder(viewType, context, parent);
    }

    /**
     * Null or empty text only hides the view; its previous text stays set while hidden.
     */
    private void setTextOrHide(TextView textView, CharSequence text){
        if (!TextUtils.isEmpty(text)){
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    private void fetchScores() {
        // Without a request manager nothing is sent and no timer is started, so polling stops.
        if(getRequestManager() != null) {
            final RawJsonPostRequest<ScoreDetailList> request = new RawJsonPostRequest<>(ScoreDetailList.class, feedUrl, this, this);
            // Caching is disabled so each poll returns fresh data from the network.
            request.setShouldCache(false);
            getRequestManager().submit(request);
        }
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
        // Counts a row before any response arrives; the first response then sets hasScore from
        // whether a match was selected.
        hasScore = true;
        notifyDataSetChanged();
        // Starts the first fetch immediately; later fetches come only from restartRefreshTimer.
        fetchScores();
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public ScoreDetailList.ScoreModel getCurrentScore() {
        return currentScore;
    }

    /**
     * Only sets the flag; it neither cancels a posted runnable nor resumes polling. After
     * unpausing, restartRefreshTimer must be called again.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }


    /**
     * Schedules the next score fetch after the refresh interval, replacing any pending one.
     */
    public void restartRefreshTimer() {
        // While paused, the existing handler and any pending runnable are left untouched; the
        // runnable's own check skips the fetch.
        if (paused){return;}
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        // Posting on the main looper runs fetchScores on the UI thread whatever thread called
        // this.
        refreshHandler = new Handler(Looper.getMainLooper());
        refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!paused) {
                            fetchScores();
                        }
                    }
                },
                refreshIntervalMs);
    }

}
