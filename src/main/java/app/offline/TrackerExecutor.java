/*
 * Process-wide queue for tracker URL requests: a singleton wraps a PriorityExecutor built with
 * newFixedPool(15), and each task runs as a TrackerRequest that reports to its callback.
 */
package app.offline;

import app.net.StringTransformer;
import app.tracker.TrackerCallback;
import java.util.concurrent.ExecutorService;

public class TrackerExecutor {

	public static volatile TrackerExecutor instance;
	public ExecutorService executor = PriorityExecutor.newFixedPool(15);

	/**
	 * Double-checked locking; the volatile field lets threads that skip the lock see a fully built
	 * instance.
	 */
	public static TrackerExecutor getInstance() {
		TrackerExecutor localInstance = instance;
		if (localInstance == null) {
			synchronized (TrackerExecutor.class) {
				localInstance = instance;
				if (localInstance == null) {
					instance = localInstance = new TrackerExecutor();
				}
			}
		}
		return localInstance;
	}

	/**
	 * If processUrl throws, the url is queued as given. The priority is stored in the task's delay
	 * field, and the retry count starts at 1.
	 */
	public static void trackUrl(String url, int priority,
			TrackerCallback listner, boolean shouldBaseUrl) {
		try {
			url = StringTransformer.processUrl(url);
		} catch (Exception e) {
			// the url is used as given
		}
		TrackerTask task = new TrackerTask(url, priority, 1);task.enabled=shouldBaseUrl;
		getInstance().enqueue(task, listner);
	}

	public void enqueue(TrackerTask task, TrackerCallback callback) {
		((PriorityExecutor) this.executor).executeWithPriority(new TrackerRequest(task, callback),
				task.getDelay());
	}

	public void schedule(Runnable r, int priority) {
		if (r != null) {
			((PriorityExecutor) this.executor).executeWithPriority(r, priority);
		}
	}

	/**
	 * Returns the executor's queueSize(), a count of waiting tasks, which RetryTrackerListener
	 * uses to choose its pause.
	 */
	public int getPoolSize() {
		return ((PriorityExecutor) executor).queueSize();
	}

}
