/*
 * Binds one election state per list row: a pie chart of party seats, a legend row for each party
 * not flagged active, and the header, seat-count, result, disclaimer and source texts.
 * setWidgetModel stores the header title and source name in adapter fields and swaps in the
 * states. onBindItem reads those fields on every bind, so they apply to all rows. Seat figures
 * arrive as strings, and buildPartyList parses them to add a remainder slice.
 */
package app.election2;

import app.feed.AppUtils;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter.TypedViewHolder;
import app.resources2.ColorIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.election.ElectionPartyModel;
import com.ixvevel.np.data.model.election.ElectionStateModel;
import com.ixvevel.np.data.model.election.ElectionWidgetModel;
import com.ixvevel.np.data.model.election.StateSeatInfo;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.fragment.home.election.CustomPieView;

import java.util.ArrayList;

public class ElectionStateAdapter extends ItemListAdapter<ElectionStateModel> {
    private String headerSubtitle;
    /**
     * Set by setWidgetModel and read on every bind; while null, the views that use them stay
     * hidden.
     */
    private String headerTitle;
    private String footerText;
    private PublicationsManager.PubLang pubLang;

    public ElectionStateAdapter(int adapterId, PublicationsManager.PubLang pubLang) {
        super(adapterId);
        this.pubLang = pubLang;
    }
    @Override
    public TypedViewHolder createViewHolder(Context context, ViewGroup parent, int adapterId, int viewType) {
        return new ElectionStateViewHolder(adapterId, context, parent, pubLang);
    }

    @Override
    public void onBindItem(TypedViewHolder holder, int position, ElectionStateModel model) {
        super.onBindItem(holder, position, model);

        // The cast holds because createViewHolder only creates ElectionStateViewHolder.
        ElectionStateViewHolder stateViewHolder = (ElectionStateViewHolder) holder;
        setTextOrHide(stateViewHolder.titleView, model.getDisplayName());

        if (model.getSeatInfo() != null) {
            StateSeatInfo seatInfo = model.getSeatInfo();

            // A total that is not all digits leaves the chart's total unset, as an empty one does.
            if (!TextUtils.isEmpty(seatInfo.getTotalOrCurrent()) && TextUtils.isDigitsOnly(seatInfo.getTotalOrCurrent())) {
                stateViewHolder.pieView.setTotalCount(Integer.parseInt(seatInfo.getTotalOrCurrent()));
            }
            // The current count fills the seat count and the total fills the subtitle; either is
            // hidden when empty.
            setTextOrHide(stateViewHolder.seatCountView, seatInfo.getCurrent());
            setTextOrHide(stateViewHolder.subtitleView, seatInfo.getTotal());

            // Copied to a local so that appending the majority mark does not change the field
            // shared by all rows; a title "Majority" with mark "137" shows "Majority: 137".
            String headerTitle = this.headerTitle;
            if (!TextUtils.isEmpty(headerTitle) && !TextUtils.isEmpty(seatInfo.getMajorityMark())) {
                headerTitle += ": " + seatInfo.getMajorityMark();
                setTextOrHide(stateViewHolder.prefixView, headerTitle);
            } else {
                stateViewHolder.prefixView.setVisibility(View.GONE);
            }
        } else {
            // Without seat info the three seat texts are hidden, since a reused holder may still
            // show them from an earlier state.
            stateViewHolder.seatCountView.setVisibility(View.GONE);
            stateViewHolder.subtitleView.setVisibility(View.GONE);
            stateViewHolder.prefixView.setVisibility(View.GONE);
        }

        // Cleared first because holders are reused; otherwise legend rows from an earlier bind
        // would pile up.
        stateViewHolder.partyContainer.removeAllViews();

        if (model.getParties() != null) {
            // The chart gets every party plus a remainder slice, while the legend below skips
            // parties flagged active, so the two lists can differ.
            stateViewHolder.pieView.setChartSectionList(buildPartyList(stateViewHolder.getItemView().getContext(), model));

            // Add views for party list
            for (ElectionPartyModel party : model.getParties()) {
                if (party.isActive()) {
                    continue;
                }

                // Populate each party
                View partyView = View.inflate(stateViewHolder.getItemView().getContext(), ResourceIds.partyLegendItem, null);

                LanguageFontTextView nameView = (LanguageFontTextView) partyView.findViewById(ViewIds.partyName);
                View indicatorView = partyView.findViewById(ViewIds.partyIndicator);

                setTextOrHide(nameView, party.getPartyName());
                // The party's getMode value is used directly as the indicator's color int.
                indicatorView.setBackgroundColor(party.getMode());

                // Put into container
                stateViewHolder.partyContainer.addView(partyView);
            }

        }

        // Runs after this bind has set the total and the sections, so the chart is laid out with
        // both.
        stateViewHolder.pieView.layoutSections();
        setTextOrHide(stateViewHolder.percentView, model.getResultDisplay());
        setTextOrHide(stateViewHolder.summaryView, model.getDisplayName());
        setTextOrHide(stateViewHolder.footerView, model.getDisclaimer());
        setTextOrHide(stateViewHolder.noteView, footerText);
        stateViewHolder.countView.setVisibility(View.GONE);
    }

    /**
     * A null model is ignored, and a missing header or states block keeps the earlier values. The
     * fields are set before replaceItems, so later binds of the new rows read the matching header
     * and source.
     */
    public void setWidgetModel(ElectionWidgetModel widgetModel) {
        if (widgetModel == null) {
            return;
        }

        if (widgetModel.getHeader() != null) {
            headerSubtitle = widgetModel.getHeader().getSubtitle();
            headerTitle = widgetModel.getHeader().getTitleText();
        }

        if (widgetModel.getStates() != null) {
            footerText = widgetModel.getStates().getSourceName();

            if (widgetModel.getStates().getStates() != null) {
                replaceItems(widgetModel.getStates().getStates());
            }
        }
    }

    /**
     * Copies the state's parties and, when the total exceeds the current count, adds one selected
     * slice for the rest in the accent color: current "120" and total "200" add a slice of "80".
     * Equal counts add nothing. Any failure, including a null or non-numeric count, is swallowed
     * and leaves just the parties.
     */
    private ArrayList<ElectionPartyModel> buildPartyList(Context context, ElectionStateModel state) {
        ArrayList<ElectionPartyModel> partyList = new ArrayList<>();
        partyList.addAll(state.getParties());

        try {
            if (state.getSeatInfo() != null) {
                int lead = Integer.parseInt(state.getSeatInfo().getCurrent());
                int total = Integer.parseInt(state.getSeatInfo().getTotalOrCurrent());

                if (total > lead) {
                    ElectionPartyModel otherParty = new ElectionPartyModel();
                    otherParty.setSelected(true);
                    otherParty.setCurrent(String.valueOf(total - lead));
                    otherParty.setColor(resolveAccentColor(context));
                    partyList.add(otherParty);
                }
            }
        } catch (Exception e) {

        }

        return partyList;
    }

    /**
     * Hides the view on null or empty text instead of showing a blank, and makes it visible again
     * when text arrives, since reused views may have been hidden earlier.
     */
    private void setTextOrHide(TextView view, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private int resolveAccentColor(Context context) {
        return AppUtils.getColorCompat(context, ColorIds.accentColor);
    }

    private int resolveDefaultTextColor(Context context) {
        return AppUtils.getColorCompat(context, ColorIds.defaultTextColor);
    }

    private class ElectionStateViewHolder extends TypedViewHolder {
        private final CustomPieView pieView;
        private final LanguageFontTextView titleView;
        private final LanguageFontTextView seatCountView;
        private final LanguageFontTextView subtitleView;
        private final LanguageFontTextView percentView;
        private final LanguageFontTextView footerView;
        private final LanguageFontTextView summaryView;
        private final LanguageFontTextView prefixView;
        private final LanguageFontTextView countView;
        private final ViewGroup partyContainer;
        private final LanguageFontTextView noteView;

        private ElectionStateViewHolder(int adapterId, Context context, ViewGroup parent, PublicationsManager.PubLang pubLang) {
            super(adapterId, context, parent);
            pieView = (CustomPieView) findView(ViewIds.pieChart);
            titleView = (LanguageFontTextView) findView(ViewIds.title);
            seatCountView = (LanguageFontTextView) findView(ViewIds.seatCount);
            subtitleView = (LanguageFontTextView) findView(ViewIds.subtitle);
            percentView = (LanguageFontTextView) findView(ViewIds.percent);
            footerView = (LanguageFontTextView) findView(ViewIds.footer);
            summaryView = (LanguageFontTextView) findView(ViewIds.summary);
            prefixView = (LanguageFontTextView) findView(ViewIds.prefix);
            countView = (LanguageFontTextView) findView(ViewIds.count);
            partyContainer = (ViewGroup) findView(ViewIds.partyContainer);
            noteView = (LanguageFontTextView) findView(ViewIds.note);

            // Only the title and footer take the publication language; the other text views keep
            // their default.
            titleView.setLanguage(pubLang.languageId);
            footerView.setLanguage(pubLang.languageId);

            // 16 sp converted to pixels by the display's scaled density, giving 32 pixels at a
            // scale of 2; it is used as the chart's label size.
            float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, context.getResources().getDisplayMetrics());

            pieView.setGeometry(0.1d, 0.08d, 85f);
            pieView.setLabelStyle(defaultTextSize, resolveDefaultTextColor(context));
        }
    }
}
