/*
 * Hosts five e-paper screens, chosen by the "segment" intent extra: 0 featured, 1 a single paper,
 * 2 subscribe, 3 all e-papers, 4 edition details. onCreate builds the screen component, turns the
 * intent extras into SegmentData and loads it into the segment manager, and createSegmentView then
 * builds the view for that segment. The open methods called by the screens start a new instance of
 * this activity with a different segment and its extras. A static count of live instances keeps
 * the application's "e-paper active" flag true while at least one instance exists.
 */
package com.ixvevel.np.shared.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.clumob.segment.manager.SegmentConfig;
import com.clumob.segment.manager.SegmentManager;
import com.clumob.segment.manager.SegmentView;
import com.fentatro.dorlavia.epaper.screens.component.EPaperScreenComponent;
import com.fentatro.dorlavia.epaperutils.EPaperTab;
import com.fentatro.dorlavia.epaperutils.SubscriptionState;
import app.lifecycle.AppComponent;

import segment.framework.core.model.SegmentData;
import core.epaper.kit.feature.controller.detail.args.EPaperDetails;
import lib.epaper.core.feature.controller.home.model.EPaperListItem;
import core.app.main.feature.controller.paperboy.params.PaperItem;
import lib.epaper.core.feature.entity.edition.EPaperEdition;
import epaper.module.android.core.navigation.contract.EPaperView;

public class EPaperActivity extends BaseActivity implements EPaperView {
    static {
        // Enables AppCompat's support for vector drawables loaded from resources, once, when the
        // class is loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Static, so it counts instances across all open copies of this activity, since each open
     * method starts a new copy.
     */
    private static int activeCount;

    private EPaperScreenComponent screenComponent;
    private SegmentManager segmentManager;

    /**
     * Turns a segment number and its extras into SegmentData; segments 2 and 3 carry no payload,
     * and numbers outside 0 to 4 give null.
     */
    private SegmentData createSegmentData(int segment, Bundle bundle) {
        switch (segment) {
            case 0:
                EPaperTab defaultTab = EPaperTab.FEATURED;
                // A missing "selectedTab" falls back to FEATURED; only the ALLEPAPERS ordinal
                // picks that tab, so any other value also gives FEATURED.
                int selectedTap = bundle.getInt("selectedTab", defaultTab.ordinal());
                if (selectedTap == EPaperTab.ALLEPAPERS.ordinal()) {
                    defaultTab = EPaperTab.ALLEPAPERS;
                }

                EPaperListItem listItem = EPaperListItem.of(defaultTab);
                return new SegmentData<>(segment, listItem);
            case 1:
                // A missing "read" extra reads as false and gives SUBSCRIBE; true gives READ.
                boolean subscribe = bundle.getBoolean("read");
                PaperItem paperItem = PaperItem.of(bundle.getString("paperName"), bundle.getString("paperLogo"), bundle.getString("paperDate"),
                        subscribe ? SubscriptionState.READ : SubscriptionState.SUBSCRIBE);
                return new SegmentData<>(segment, paperItem);
            case 2:
                return new SegmentData<>(segment, null);
            case 3:
                return new SegmentData<>(segment, null);
            case 4:
                // Segment 4 requires the "epaperId" extra; state, main and sub edition are read
                // from the edition object, not from the separate extras that openEpaperDetails
                // also puts in the intent.
                EPaperEdition epaperId = (EPaperEdition) bundle.get("epaperId");
                String stateName = epaperId.getStateName();
                String mainEdition = epaperId.getMainEdition();
                String subEdition = epaperId.getSubEdition();
                EPaperDetails.Builder detailsBuilder = EPaperDetails.builder();
                detailsBuilder.mainEdition(mainEdition);
                detailsBuilder.subEdition(subEdition);
                detailsBuilder.stateName(stateName);
                detailsBuilder.epaperEdition(epaperId);
                EPaperDetails epaperDetails = detailsBuilder.build();
                return new SegmentData<>(segment, epaperDetails);
            default:
                return null;
        }
    }

    @Override
    public SegmentView createSegmentView(SegmentData segmentData) {
        // onCreate builds screenComponent before super.onCreate, so it already exists when views
        // are created during that call.
        if (screenComponent == null) {
            return null;
        }
        int segment = segmentData.getSegment();
        switch (segment) {
            case 0:
                return screenComponent.featuredScreen().createView(segmentData);
            case 1:
                return screenComponent.paperScreen().createView(segmentData);
            case 2:
                return screenComponent.subscribeScreen().createView(segmentData);
            case 3:
                return screenComponent.allEpapersScreen().createView(segmentData);
            case 4:
                return screenComponent.detailsScreen().createView(segmentData);
            default:
                return null;
        }
    }

    @Override
    public SegmentManager createSegmentManager(SegmentConfig config) {
        // Kept in the field because onCreate loads the first segment through it right after
        // super.onCreate.
        segmentManager = new SegmentManager(config) {
        };
        return segmentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppComponent appComponent = AppComponent.from(this);
        // The builder is given this activity as the EPaperView, so the screens call back into the
        // open methods below.
        EPaperScreenComponent.Builder builder = appComponent.epaperComponent().builder();
        builder.setView(this);
        screenComponent = builder.build();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without a "segment" extra the featured screen (0) opens.
        int segment = intent.getIntExtra("segment", 0);
        // An empty Bundle is used when the intent has no extras, so segments 0 and 1 still get
        // default values.
        SegmentData segmentData = createSegmentData(segment, intent.getExtras() != null ? intent.getExtras() : new Bundle());
        segmentManager.load(segmentData);
        // Paired with onDestroy, which sets the flag back to false once the last instance is gone.
        activeCount++;
        AppComponent.from(EPaperActivity.this).setEpaperActive(true);
    }

    @Override
    protected void onDestroy() {
        // Pre-decrement: with two instances open the count goes 2 to 1 on the first destroy, and
        // the flag stays true. The second destroy takes it to 0 and clears the flag.
        if (--activeCount == 0) {
            AppComponent.from(this).setEpaperActive(false);
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void openPaperItem(String paperName, String paperLogo, String paperDate, boolean subscribed) {
        // No new screen is started from an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(EPaperActivity.this, EPaperActivity.class);
        // Segment 1 is read back by createSegmentData from "read", "paperName", "paperLogo" and
        // "paperDate".
        intent.putExtra("segment", 1);
        intent.putExtra("read", subscribed);
        intent.putExtra("paperName", paperName);
        intent.putExtra("paperLogo", paperLogo);
        intent.putExtra("paperDate", paperDate);
        startActivity(intent);
    }

    @Override
    public void openAllEpapers() {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(EPaperActivity.this, EPaperActivity.class);
        intent.putExtra("segment", 3);
        startActivity(intent);
    }

    @Override
    public void setSegmentView(View segmentView) {
        // The segment framework passes in the built segment view, and it becomes the whole content
        // of the activity.
        setContentView(segmentView);
    }

    @Override
    public void openEpaperDetails(EPaperEdition epaperEdition, String stateName, String mainEdition, String subEdition) {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(EPaperActivity.this, EPaperActivity.class);
        intent.putExtra("segment", 4);
        intent.putExtra("stateName", stateName);
        intent.putExtra("mainEdition", mainEdition);
        intent.putExtra("subEdition", subEdition);
        // "epaperId" is the only extra that segment 4 reads.
        intent.putExtra("epaperId", epaperEdition);
        startActivity(intent);
    }
}
