/*
 * Base activity that forwards each lifecycle event to a SegmentLifecycleListener chosen by the
 * subclass, owns a ViewPool segment controller, and joins the memory and cache listener lists.
 * Every forwarding step is guarded by AppComponentManager.getInstance(this) being non-null, so
 * without it the activity runs with no listener calls and no segment controller. The cache
 * listener is registered in onStart and removed in onStop, and a flag set in onStop makes onStart
 * replay the current cache state.
 */
package app.segment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import app.imageutil.ContextListHandler;
import app.imageutil.InputMethodLeakFixer;
import app.viewpool.ViewPool;
import app.volley.VolleyCacheManager;

import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;

/**
 * This class is to provide all the streamline work of a Activity at one place
 */

public abstract class BaseActivity extends com.clumob.segment.support.appcompact.SegmentAppCompatActivity
        implements VolleyCacheManager.CacheListener, AppComponentManager.MemoryListener {
    /**
     * getClass gives the runtime subclass, so this holds the concrete activity's name, not
     * BaseActivity.
     */
    public final String className = this.getClass().getName();
    private ViewPool segmentController;
    private boolean restoreSegmentOnStart;
    private SegmentLifecycleListener lifecycleListener;

    /**
     * createLifecycleListener runs during construction, before subclass field initializers, so
     * implementations must not depend on subclass fields.
     */
    protected BaseActivity() {
        super();
        lifecycleListener = createLifecycleListener();
    }

    protected abstract SegmentLifecycleListener createLifecycleListener();

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate so the segment controller exists and the listener's
        // initialize hook has fired before the superclass create logic; the listener's create hook
        // comes after.
        initSegment(savedInstanceState);

        super.onCreate(savedInstanceState);

        if (AppComponentManager.getInstance(this) != null) {
            lifecycleListener.onActivityCreate(this, savedInstanceState);
            AppComponentManager.getInstance(this).addMemoryListener(this);
        }
      // Orientation is forced to portrait on every create.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        if (AppComponentManager.getInstance(this) != null) {
            if (segmentController != null) {
                // The controller is released only when the component manager exists, which is also
                // the only case in which initSegment creates it.
                segmentController.release();
            }
            AppComponentManager.getInstance(this).removeMemoryListener(this);
        }
        // With the killTheActivity extra set to true, or with no intent, the remaining cleanup is
        // skipped and only super.onDestroy runs.
        if (getIntent() != null && !getIntent().getBooleanExtra("killTheActivity", false)) {
            if (AppComponentManager.getInstance(this) != null) {
                lifecycleListener.onActivityDestroy(this);
                ActivityTracker tracker = AppComponentManager.getInstance(this).getActivityTracker();
                // When the tracker reports nothing launched, the whole activity stack is cleared.
                if (tracker != null && !tracker.isLaunched()) {
                    tracker.clearActivityStack();
                }
            }
            InputMethodLeakFixer.clearInputMethodLeak(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        if (segmentController != null) {
            // The controller's cache is dropped on low memory; nothing happens when no controller
            // was created.
            segmentController.clearCache();
        }
        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (AppComponentManager.getInstance(this) != null) {
            lifecycleListener.onActivityNewIntent(this, intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppComponentManager.getInstance(this) != null) {
            lifecycleListener.onActivityPause(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (AppComponentManager.getInstance(this) != null) {
            lifecycleListener.onActivityPostCreate(this, savedInstanceState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (AppComponentManager.getInstance(this) != null) {
            lifecycleListener.onActivityRestoreState(this, savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppComponentManager.getInstance(this) != null) {
            lifecycleListener.onActivityResume(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        if (AppComponentManager.getInstance(this) != null) {
            lifecycleListener.onActivitySaveState(this, outState);
        }
        // The listener runs before super so it can add to outState before the superclass saves it.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (AppComponentManager.getInstance(this) != null) {
            lifecycleListener.onActivityStart(this);
            VolleyCacheManager.getInstance().addListener(this);

            // The cache listener was unregistered while stopped, so changes in between were
            // missed; the current enabled state is replayed once through onConnectivityChanged.
            if (restoreSegmentOnStart) {
                restoreSegmentOnStart = false;
                onConnectivityChanged(VolleyCacheManager.getInstance().isEnabled());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (AppComponentManager.getInstance(this) != null) {
            lifecycleListener.onActivityStop(this);
            VolleyCacheManager.getInstance().removeListener(this);
            // Replay on the next start happens only if the tracker reports launched at stop time.
            restoreSegmentOnStart = AppComponentManager.getInstance(this).getActivityTracker().isLaunched();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Calls super.finish directly, skipping any override of finish in a subclass.
     */
    public void finishActivity() {
        super.finish();
    }

    public ViewPool getSegmentController() {
        return segmentController;
    }

    protected void initSegment(Bundle savedInstanceState) {
        if (AppComponentManager.getInstance(this) != null) {
            segmentController = new ContextListHandler(this);
            lifecycleListener.onActivityInitialize(this, savedInstanceState);
        }
    }

    @Override
    public abstract void setSegmentView(View view);
}
