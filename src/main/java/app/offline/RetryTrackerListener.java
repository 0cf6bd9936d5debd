/*
 * Tracker callback that only logs on success, while a failure pauses the failing thread and
 * re-enqueues the same task until its retry count passes SettingsStore.getMaxRetry().
 */
package app.offline;

import ads.settings.SettingsStore;
import app.tracker.TrackerCallback;
import com.ixvevel.colombia.android.internal.Log;

public class RetryTrackerListener implements TrackerCallback {

	public final String source;
	public final String tag;

	public RetryTrackerListener(String source, String tag) {
		this.source = source;
		this.tag = tag;
	}


	@Override
	public void onSuccess(TrackerTask task, TrackerResponse response) {
		Log.internal("Col:aos:7.3.0", source + "  Tag : " + tag + " tracker url impressed.");

	}

	@Override
	public void onFailure(TrackerTask task, TrackerResponse errorResult) {

		// Waits up to getMaxRetryInterval() while tasks are queued, else up to 1000 ms. Tasks
		// start at count 1, so with a maximum of 3 the task is retried at counts 2 and 3 and
		// dropped at 4.
		try {
			synchronized (this) {
				if (TrackerExecutor.getInstance().getPoolSize() > 0) {
					wait(SettingsStore.getMaxRetryInterval());
				} else {
					wait(1000);
				}
			}
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
		}
		// enqueue passes the delay field as the priority, so a retried task runs with priority 10.
		task.setDelay(10);
		task.setRetryCount(task.getRetryCount() + 1);

		if (task.getRetryCount() <= SettingsStore.getMaxRetry()) {

			TrackerExecutor.getInstance().enqueue(task, this);

		} else {
			Log.internal("Col:aos:7.3.0", source + "  Tag: " + tag + " tracker Retry limit reached.");
		}
	}
}
