/*
 * Hosts an election widget: a title row acting as a dropdown, two optional text lines, and a
 * horizontal list of candidate cards. initViews inflates the layout and installs a horizontal
 * LinearLayoutManager with an ElectionItemAdapter once. bind then fills the header from an
 * ElectionDataModel and hands the candidate list to that same adapter. A tap on the title calls
 * the OnFinishListener passed to the latest bind and records an analytics event, and refresh asks
 * the adapter to bind its current items again.
 */
package com.ixvevel.np.shared.ui.widget.election.view;

import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import analytics.AnalyticsEvents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.log.AppLog;
import com.ixvevel.np.shared.manager.PublicationsManager;

import sponsor.CandidateModel;
import sponsor.ElectionDataModel;

import listeners.OnFinishListener;

import app.feed.AppUtils;
import app.recycler2.ItemListAdapter;

public class ElectionView extends ConstraintLayout {

    private TextView dropdownView;
    private TextView firstLineView;
    private TextView secondLineView;
    private RecyclerView listView;
    private Context viewContext;
    /**
     * Replaced on every bind, including a bind with null data. The dropdown click reads this field
     * when tapped, so the most recent listener is the one called.
     */
    private OnFinishListener listener;

    public ElectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View view;
        viewContext = context;
        view = LayoutInflater.from(context).inflate(ResourceIds.election_view, this, true);
        dropdownView = view.findViewById(ViewIds.election_title);
        firstLineView = view.findViewById(ViewIds.election_first_line);
        secondLineView = view.findViewById(ViewIds.election_second_line);
        listView = view.findViewById(ViewIds.election_list);

        LinearLayoutManager layoutManager;

        // Horizontal and not reversed, so candidates scroll sideways in list order.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        listView.setLayoutManager(layoutManager);

        ElectionItemAdapter adapter;
        // Created once here. bind and refresh reuse this adapter instead of making a new one, and
        // bind casts it back to ElectionItemAdapter.
        adapter = new ElectionItemAdapter(ResourceIds.election_item_row);
        listView.setAdapter(adapter);
    }

    private void trackEvent(String eventName, String eventLabel) {
        AnalyticsEvents.trackNamedEvent(viewContext,
                PublicationsManager.PubLang.fromPreferences(viewContext),
                eventName, "Tap", eventLabel);
        AppLog.d("ElectionWidget",
                "GA_EVENT_ELECTION : eventName - " + eventName
                        + " - eventAction - Tap - eventLabel - " + eventLabel
        );
    }

    /**
     * Re-submits the adapter's current items so every item view is bound again.
     */
    public void refresh() {
        // instanceof is false for a null adapter, so nothing happens if none is set. Rebinding
        // re-runs ElectionItemAdapter.onBindItem, which reads the language preference and the
        // orientation again.
        if (listView.getAdapter() instanceof ItemListAdapter) {
            @SuppressWarnings("unchecked")
            ItemListAdapter<CandidateModel> adapter;

            adapter = (ItemListAdapter<CandidateModel>) listView.getAdapter();
            if (adapter != null) {
                adapter.replaceItems(adapter.getItems());
            }
        }
    }

    public void bind(final ElectionDataModel data, OnFinishListener listener) {
        this.listener = listener;
        if (data != null) {
            if (AppUtils.isNotEmpty(data.getTitle())) {
                dropdownView.setText(data.getTitle());
                dropdownView.setVisibility(VISIBLE);
                // Puts the dropdown icon on the end side of the text, which is the left side in
                // right-to-left layouts.
                dropdownView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        AppUtils.getDrawableCompat(getResources(), DrawableIds.ic_dropdown), null);

                dropdownView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is called before the event is tracked; a null listener only
                        // skips the call.
                        if (ElectionView.this.listener != null) ElectionView.this.listener.onFinish();
                        trackEvent("ElectionWidget-"
                                        + data.getId() + "-DropDown",
                                AppUtils.getLanguageNameForCode(viewContext, PublicationsManager.PubLang.fromPreferences(viewContext).languageId));
                    }
                });
            } else {
                dropdownView.setVisibility(GONE);
            }

            // The two lines are shown or hidden as a pair: if either is empty, both are hidden.
            if (AppUtils.isNotEmpty(data.getFirstLine())
                    && AppUtils.isNotEmpty(data.getSecondLine())) {
                firstLineView.setText(data.getFirstLine());
                secondLineView.setText(data.getSecondLine());
                firstLineView.setVisibility(VISIBLE);
                secondLineView.setVisibility(VISIBLE);
            } else {
                firstLineView.setVisibility(GONE);
                secondLineView.setVisibility(GONE);
            }

            // A null or empty candidate list leaves the adapter's previous items in place instead
            // of clearing them.
            if (data.getCandidates() != null && data.getCandidates().size() > 0) {
                ElectionItemAdapter adapter = (ElectionItemAdapter) listView.getAdapter();
                adapter.replaceItems(data.getCandidates());
            }
        }
    }
}
