/*
 * Shows one live cricket match score and keeps it current by refetching after an interval that the
 * match itself reports. loadData or a refresh tap sends a POST request. On success onDataLoaded
 * stores the match, binds every holder and notifies listeners, marking a content update only when
 * a team is India. Each bind posts the next fetch on a main-thread Handler, while fetchScores and
 * request errors clear pending posts, so polling continues only after successful loads. The close
 * button drops the match, stops polling and dismisses the widget; a tap on the container opens the
 * commentary page.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.widgets.MatchItem;
import com.ixvevel.np.data.model.widgets.Matches;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.segment.BaseActivity;
import analytics.AnalyticsEvents;
import app.volley.VolleyRequestHelper;
import network.json.RawJsonPostRequest;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;

public class CricketWidget extends BaseWidget<Matches> implements View.OnClickListener {

    private MatchItem match;
    /**
     * Taken from the last loaded match and passed to Handler.postDelayed, so it is read as
     * milliseconds.
     */
    private long refreshDelay;
    private Handler handler;

    public CricketWidget(Context context, PublicationsManager.PubLang language, String url, VolleyRequestHelper dataSource) {
        super(context);
        init(language, url, dataSource);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onDataLoaded(VolleyResponse<Matches> vr, Matches o) {
        if (o != null) {
            match = o.getMatch();
            if (match != null) {
                refreshDelay = match.getRefreshInterval();
                if (getHolders() != null) {
                    bindMatchData();
                }
            }
        }
        notifyListeners(hasIndianTeam());
    }

    /**
     * Schedules the next fetch before binding, so every bind posts another delayed fetch,
     * including binds that come from getOrCreateHolder through refreshViews. Every holder is then
     * filled from the same match.
     */
    private void bindMatchData() {
        if (match == null) {
            return;
        }
        scheduleRefresh();
        ManagersHub hub = ManagersHub.getInstance(getContext());
        for (ViewHolder h : getHolders()) {
            CricketHolder holder = (CricketHolder) h;
            // The badge text comes from the translations for the widget's language, not from the
            // match; with no text the badge becomes INVISIBLE and keeps its space.
            String liveText = hub.getTranslationsById(language.languageId).getLatestScore();
            if (!TextUtils.isEmpty(liveText)) {
                holder.liveBadge.setVisibility(View.VISIBLE);
                holder.liveBadge.setText(liveText);
            } else {
                holder.liveBadge.setVisibility(View.INVISIBLE);
            }
            if (match != null) {
                MatchItem.TeamItem t1 = match.getFirstTeam();
                MatchItem.TeamItem t2 = match.getSecondTeam();

                // The joined string always contains " - ", so this title is never hidden.
                setTextOrHide(holder.matchTitle, match.getDescription() + " - " + match.getVenue());
                setTextOrHide(holder.matchInfo, match.getStatus());
                // For TEST, detail shows wickets when present and falls back to runs, and extra
                // gets runs only when both exist. Example: runs "250" and wickets "" put "250" in
                // detail and leave extra as it was. Types other than TEST, ODI and T20 leave all
                // team text unchanged.
                if ("TEST".equalsIgnoreCase(match.getType())) {
                    if (t1 != null) {
                        setTextOrHide(holder.team1Name, t1.getShortName());
                        if (!TextUtils.isEmpty(t1.getWickets())) {
                            setTextOrHide(holder.team1Detail, t1.getWickets());
                        } else if (!TextUtils.isEmpty(t1.getRuns())) {
                            setTextOrHide(holder.team1Detail, t1.getRuns());
                        }
                        if (!TextUtils.isEmpty(t1.getRuns()) && !TextUtils.isEmpty(t1.getWickets())) {
                            setTextOrHide(holder.team1Extra, t1.getRuns());
                        }
                    }

                    if (t2 != null) {
                        setTextOrHide(holder.team2Name, t2.getShortName());
                        if (!TextUtils.isEmpty(t2.getWickets())) {
                            setTextOrHide(holder.team2Detail, t2.getWickets());
                        } else if (!TextUtils.isEmpty(t2.getRuns())) {
                            setTextOrHide(holder.team2Detail, t2.getRuns());
                        }
                        if (!TextUtils.isEmpty(t2.getRuns()) && !TextUtils.isEmpty(t2.getWickets())) {
                            setTextOrHide(holder.team2Extra, t2.getRuns());
                        }
                    }
                } else if ("ODI".equalsIgnoreCase(match.getType()) || "T20".equalsIgnoreCase(match.getType())) {
                    if (t1 != null) {
                        setTextOrHide(holder.team1Name, t1.getShortName());
                        setTextOrHide(holder.team1Detail, t1.getScore());
                        setTextOrHide(holder.team1Extra, t1.getOvers());
                    }
                    if (t2 != null) {
                        setTextOrHide(holder.team2Name, t2.getShortName());
                        setTextOrHide(holder.team2Detail, t2.getScore());
                        setTextOrHide(holder.team2Extra, t2.getOvers());
                    }
                }

                // The match info colour is only ever set, never reset, so it keeps the highlight
                // colour on later binds even if the state changes. Team colours return to their
                // defaults when that team is not batting.
                if ("complete".equalsIgnoreCase(match.getState())) {
                    holder.matchInfo.setTextColor(AppUtils.getColorCompat(getContext(), ColorIds.match_complete_text));
                }

                // The batting team's name, detail and extra take the batting colour; the other
                // team gets the ColorStateLists saved when the holder was built.
                if (t1 != null) {
                    holder.team1Logo.setImageUrl(t1.getFlag(), getDataSource().getImageCache());
                    if (t1.isBatting()) {
                        int mainColor = AppUtils.getColorCompat(getContext(), ColorIds.batting_team_text);
                        holder.team1Detail.setTextColor(mainColor);
                        holder.team1Extra.setTextColor(mainColor);
                        holder.team1Name.setTextColor(mainColor);
                    } else {
                        holder.team1Detail.setTextColor(holder.team1DetailColors);
                        holder.team1Extra.setTextColor(holder.team1ExtraColors);
                        holder.team1Name.setTextColor(holder.team1NameColors);
                    }
                }
                if (t2 != null) {
                    holder.team2Logo.setImageUrl(t2.getFlag(), getDataSource().getImageCache());
                    if (t2.isBatting()) {
                        int mainColor = AppUtils.getColorCompat(getContext(), ColorIds.batting_team_text);
                        holder.team2Detail.setTextColor(mainColor);
                        holder.team2Extra.setTextColor(mainColor);
                        holder.team2Name.setTextColor(mainColor);
                    } else {
                        holder.team2Detail.setTextColor(holder.team2DetailColors);
                        holder.team2Extra.setTextColor(holder.team2ExtraColors);
                        holder.team2Name.setTextColor(holder.team2NameColors);
                    }
                }
            }
        }
    }

    @Override
    protected void refreshViews() {
        bindMatchData();
    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        return (new CricketHolder(v));
    }

    @Override
    public void loadData() {
        if (match == null) {
            fetchScores();
        } else {
            if (hasIndianTeam()) {
                notifyListeners(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (match != null ? 1 : 0);
    }

    @Override
    public void onClick(View v) {
        // Clearing the match drops getItemCount to 0, and cancelling stops a pending fetch from
        // loading it back.
        if (v.getId() == ViewIds.cricket_close) {
            match = null;
            cancelRefresh();
            dismiss(v.getContext());
        } else if (v.getId() == ViewIds.cricket_container) {
            // The commentary page opens only when a commentary link exists. Two tap events are
            // logged: one with the language, and, when both teams exist, one with "A vs B" team
            // short names.
            if (!TextUtils.isEmpty(match.getCommentary())) {
                // The context is cast to BaseActivity here, so the widget must be built with such
                // an activity for this tap to work.
                DeeplinkLauncher.openHtmlPage(new Bundle(), ((BaseActivity) getContext()), match.getCommentary(), "Cricket Score", false, false, language, "Cricket");
                trackTap("TapCricket", language.shortName);
                if (match.getFirstTeam() != null && match.getSecondTeam() != null) {
                    trackTap("TapCricketMatchName", match.getFirstTeam().getShortName() + " vs " + match.getSecondTeam().getShortName());
                }
            }
        } else if (v.getId() == ViewIds.cricket_refresh) {
            //manually refresh score
            fetchScores();
        }
    }

    /**
     * Clears any posted fetch first so a manual tap does not leave a scheduled fetch queued as
     * well. Caching is off, so each poll goes to the server. The URL passes through replaceLangId,
     * and the widget is the listener for both the result and the error.
     */
    private void fetchScores() {
        cancelRefresh();
        RawJsonPostRequest<Matches> vModelRequest = new RawJsonPostRequest<>(Matches.class, replaceLangId(getUrl()), this, this);
        vModelRequest.setShouldCache(false);
        getDataSource().submit(vModelRequest);
    }

    private void cancelRefresh() {
        if (null != handler) {
            // A null token removes every callback and message on this handler, which covers every
            // posted fetch.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public String getWidgetName() {
        return "CricketSmallWidget";
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.cricket_small_widget;
    }

    @Override
    protected void onRequestError(VolleyError error) {
        cancelRefresh();
    }

    // True when either team is India, matched by team id or short name.
    private boolean hasIndianTeam() {
        boolean indianTeam = false;
        if (match != null) {
            if (match.getFirstTeam() != null && ("2".equalsIgnoreCase(match.getFirstTeam().getTeamId()) || "IND".equalsIgnoreCase(match.getFirstTeam().getShortName()))) {
                indianTeam = true;
            }
            if (match.getSecondTeam() != null && ("2".equalsIgnoreCase(match.getSecondTeam().getTeamId()) || "IND".equalsIgnoreCase(match.getSecondTeam().getShortName()))) {
                indianTeam = true;
            }
        }
        return indianTeam;
    }

    private void trackTap(String action, String label) {
        AnalyticsEvents.trackCricketSmallWidget(getContext(), language, action, label);
    }

    // Fetches the score again after the match's refresh interval.
    public void scheduleRefresh() {
        // The context must be an Activity, or this cast throws; a finishing activity gets no
        // further fetch scheduled.
        Activity activity = (Activity) getContext();
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchScores();
            }
        }, refreshDelay);
    }

    /**
     * Holder for one inflated copy of the layout. Its three clickable views share the widget as
     * click listener, and onClick tells them apart by id.
     */
    private class CricketHolder extends ViewHolder {
        private LanguageFontTextView liveBadge;
        private LanguageFontTextView matchTitle;
        private LanguageFontTextView matchInfo;
        private NPNetworkImageView team1Logo, team2Logo;
        private View closeButton;
        private TextView team1Name, team2Name;
        private TextView team1Detail, team2Detail;
        private TextView team1Extra, team2Extra;
        private ColorStateList team1NameColors, team1DetailColors, team1ExtraColors, team2NameColors, team2DetailColors, team2ExtraColors;
        private ImageView playButton;
        private RelativeLayout container;

        public CricketHolder(View item) {
            super(item);
            container = item.findViewById(ViewIds.cricket_container);
            closeButton = item.findViewById(ViewIds.cricket_close);
            liveBadge = item.findViewById(ViewIds.cricket_live_label);
            matchTitle = item.findViewById(ViewIds.match_title);
            matchInfo = item.findViewById(ViewIds.match_info);
            team1Name = item.findViewById(ViewIds.team1_name);
            team1Detail = item.findViewById(ViewIds.team1_detail);
            team1Extra = item.findViewById(ViewIds.team1_extra);
            team1Logo = item.findViewById(ViewIds.team1_logo);
            team1Logo.setDefaultImageResId(DrawableIds.placeholder_image);
            team2Name = item.findViewById(ViewIds.team2_name);
            team2Detail = item.findViewById(ViewIds.team2_detail);
            team2Extra = item.findViewById(ViewIds.team2_extra);
            team2Logo = item.findViewById(ViewIds.team2_logo);
            team2Logo.setDefaultImageResId(DrawableIds.placeholder_image);
            playButton = item.findViewById(ViewIds.cricket_refresh);
            // Default colours are saved before any bind changes them, so a team that stops batting
            // goes back to its original colours.
            team1NameColors = team1Name.getTextColors();
            team1DetailColors = team1Detail.getTextColors();
            team1ExtraColors = team1Extra.getTextColors();
            team2NameColors = team2Name.getTextColors();
            team2DetailColors = team2Detail.getTextColors();
            team2ExtraColors = team2Extra.getTextColors();
            closeButton.setOnClickListener(CricketWidget.this);
            container.setOnClickListener(CricketWidget.this);
            playButton.setOnClickListener(CricketWidget.this);
            // Of all the holder's views, only the live badge gets the language font.
            applyLanguage(liveBadge);
        }
    }
}
