/*
 * Hosts one segment that is supplied from outside. loadSegment stores the segment and its info,
 * then navigates to it through the navigation object made in createSegmentNavigation.
 * provideSegment returns whatever was stored. navigation stays null until createSegmentNavigation
 * runs, so loadSegment must not be called before that.
 */
package com.fentatro.dorlavia.activity;

import android.os.Bundle;
import android.view.View;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.clumob.segment.manager.SegmentNavigation;
import com.clumob.segment.manager.SegmentManager;
import com.clumob.segment.support.appcompact.SegmentAppCompatActivity;

public class SegmentTestActivity extends SegmentAppCompatActivity {

    public static final String KEY_SEGMENT_INFO = "segmentInfo";
    public SegmentNavigation navigation;
    private SegmentInfo segmentInfo;
    private Segment segment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public SegmentNavigation createSegmentNavigation(SegmentManager segmentManager) {
    navigation = new SegmentNavigation(segmentManager) {
    };
        return navigation;
    }

    @Override
    public Segment provideSegment(SegmentInfo segmentInfo) {
        // Ignores its argument and returns the segment from the last loadSegment call, or null if
        // none has been made.
        return this.segment;
    }

    public void loadSegment(SegmentInfo segmentInfo, Segment segment){
        this.segmentInfo = segmentInfo;
        this.segment = segment;
        navigation.navigateToScreen(segmentInfo);
    }

    @Override
    public void setSegmentView(View view) {
        setContentView(view);
    }

}
