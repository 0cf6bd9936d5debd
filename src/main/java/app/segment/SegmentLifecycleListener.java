/*
 * Lifecycle callbacks that BaseActivity forwards from its own Activity methods, each only while
 * AppComponentManager.getInstance returns non-null.
 */
package app.segment;

import android.content.Intent;
import android.os.Bundle;

public interface SegmentLifecycleListener {
	void onActivityCreate(BaseActivity activity, Bundle savedInstanceState);
	/**
	 * Called from initSegment before super.onCreate, so it fires ahead of onActivityCreate.
	 */
	void onActivityInitialize(BaseActivity activity, Bundle savedInstanceState);
	void onActivityPostCreate(BaseActivity activity, Bundle savedInstanceState);
	void onActivityNewIntent(BaseActivity activity, Intent intent);
	void onActivityPause(BaseActivity activity);
	void onActivityResume(BaseActivity activity);
	void onActivitySaveState(BaseActivity activity, Bundle savedInstanceState);
	void onActivityRestoreState(BaseActivity activity, Bundle savedInstanceState);
	void onActivityStop(BaseActivity activity);
	void onActivityDestroy(BaseActivity activity);
	/**
	 * Called from onStart, before the cache listener is registered.
	 */
	void onActivityStart(BaseActivity activity);
}
