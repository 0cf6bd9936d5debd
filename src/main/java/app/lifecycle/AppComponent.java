package app.lifecycle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fentatro.dorlavia.epaper.screens.component.EPaperScreenComponent;
import com.fentatro.dorlavia.epaper.screens.component.EPaperScreenComponentImpl;
import com.ixvevel.np.core.application.AppComponentManager;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Component that owns the shared thread pool, the schedulers and the main-thread handler.
 */
public class AppComponent extends BaseComponent {

    private LinkedBlockingDeque<Runnable> taskQueue = new LinkedBlockingDeque<>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean epaperActive;
    /**
     * A fixed pool of five threads shared by every component; tasks beyond five wait in its queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);

    /**
     * The computation scheduler runs on the same five threads as executeOnPool.
     */
    private io.reactivex.Scheduler computationScheduler = new ExecutorScheduler(executor, true);
    /**
     * The serial scheduler has its own single thread, separate from the shared pool.
     */
    private io.reactivex.Scheduler serialScheduler = io.reactivex.schedulers.Schedulers.from(Executors.newSingleThreadExecutor());

    public AppComponent(Context context) {
        super(context);
    }

    /**
     * Acquires the global app component.
     *
     * @param context The application or activity context.
     * @return The instance of {@link AppComponent}.
     */
    public static AppComponent from(Context context) {
        return AppComponentManager.getInstance(context).getAnalyticsComponent();
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.markAsReady();
    }

    /**
     * Obtains a scheduler suitable for serial, background tasks.
     *
     * Tasks submitted to this scheduler are executed one after another on
     * a single background thread.
     *
     * @return A scheduler for running serial tasks.
     */
    public io.reactivex.Scheduler getSerialScheduler() {
        return serialScheduler;
    }

    /**
     * Obtains a scheduler backed by the shared thread pool.
     *
     * @return A scheduler for pooled tasks.
     */
    public io.reactivex.Scheduler getComputationScheduler() {
        return computationScheduler;
    }

    /**
     * Creates a new serial task queue.
     *
     * This is useful for when multiple tasks need to be queued up
     * and executed in a serial order.
     *
     * @return The new {@link SerialTaskQueue}.
     */
    public SerialTaskQueue newSerialQueue() {
        return new SerialTaskQueue();
    }

    /**
     * Same as runOnMainThread: the runnable is posted to the main looper.
     */
    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void executeOnPool(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Executes a runnable on the main UI thread.
     *
     * @param runnable The task to run.
     */
    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void postToMainDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    /** Makes the screens of an e-paper activity. */
    public EPaperScreenComponent.Factory epaperComponent() {
        return EPaperScreenComponentImpl.FACTORY;
    }

    /** Set while an e-paper activity lives. */
    public void setEpaperActive(boolean active) {
        epaperActive = active;
    }

    /**
     * A simple serial queue implementation for Android tasks.
     *
     * Tasks are enqueued and processed one at a time on the shared pool,
     * ensuring that operations execute in the order they were added.
     */
    public class SerialTaskQueue {
        /**
         * Tasks run one at a time on the shared pool, never on a dedicated thread.
         */
        private ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

        /**
         * True while a drainTask is queued or running. It is read and written only while holding
         * this queue's lock, except for the initial poll.
         */
        private boolean scheduled;

        private Runnable drainTask = new Runnable() {
            @Override
            public void run() {
                Log.d("AsyncTask", "Running Continuously");
                Runnable task = queue.poll();
                if (task != null) {
                    task.run();
                    executeOnPool(this);
                } else {
                    // Rechecks under the lock, because a task enqueued after poll returned null
                    // would otherwise be left unrun.
                    synchronized (SerialTaskQueue.this) {
                        if (queue.size() == 0) {
                            scheduled = false;
                        } else {
                            executeOnPool(this);
                        }
                    }
                }
            }
        };

        private SerialTaskQueue() {
            // Private constructor
        }

        /**
         * Enqueues a task to be executed serially.
         *
         * @param task The runnable to add to the queue.
         */
        public synchronized void enqueue(Runnable task) {
            // Null tasks are ignored.
            if (task != null) {
                queue.add(task);

                // At most one drainTask is in flight at a time, which keeps tasks in the order
                // they were added.
                if (!scheduled) {
                    scheduled = true;
                    executeOnPool(this.drainTask);
                }
            }
        }
    }
}
