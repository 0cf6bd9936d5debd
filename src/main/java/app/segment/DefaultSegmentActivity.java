/*
 * Abstract activity that acts as its own lifecycle listener, giving every hook a default so
 * subclasses override only what they need. All eleven SegmentLifecycleListener callbacks,
 * onConnectivityChanged and setSegmentView do nothing, provideSegment returns null, and
 * createSegmentNavigation returns a SegmentNavigation subclass that overrides nothing.
 */
package app.segment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.clumob.segment.manager.Segment;

public abstract class DefaultSegmentActivity extends BaseActivity implements SegmentLifecycleListener {

    @Override
    protected SegmentLifecycleListener createLifecycleListener() {
        return this;
    }

    @Override
    public void onActivityCreate(BaseActivity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityInitialize(BaseActivity activity, Bundle savedInstanceState) {

    }

    @Override
    public com.clumob.segment.manager.SegmentNavigation createSegmentNavigation(com.clumob.segment.manager.SegmentManager segmentManager) {
        return new com.clumob.segment.manager.SegmentNavigation(segmentManager) {
        };
    }

    @Override
    public void onActivityPostCreate(BaseActivity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityPause(BaseActivity activity) {

    }

    @Override
    public void onActivityNewIntent(BaseActivity activity, Intent intent) {

    }

    @Override
    public void onActivityResume(BaseActivity activity) {

    }

    @Override
    public void onActivitySaveState(BaseActivity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityRestoreState(BaseActivity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStop(BaseActivity activity) {

    }

    @Override
    public void onActivityDestroy(BaseActivity activity) {

    }

    @Override
    public void onActivityStart(BaseActivity activity) {

    }

    @Override
    public void onConnectivityChanged(boolean isEnabled) {

    }

    @Override
    public Segment provideSegment(com.clumob.segment.controller.SegmentInfo controller) {
        return null;
    }

    @Override
    public void setSegmentView(View view) {
      
    }
}
