package app.lifecycle;

import android.content.Context;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.NPApplicationLifecycle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.logging2.RemoteLogger;

/**
 * Components start in tiers by level, then by order. Until markAsReady marks the component ready,
 * listeners and dispatched items are held, then flushed on the main thread.
 */
public abstract class BaseComponent<T> {

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final BlockingQueue<Runnable> itemQueue = new LinkedBlockingQueue<>();
    private boolean flushScheduled;
    private boolean foreground = false;
    private io.reactivex.observers.DisposableObserver<NPApplicationLifecycle.AppState> lifecycleObserver;
    private List<Task> pendingListeners;

    protected final Context context;
    protected volatile boolean ready;

    private List<T> pendingItems;


    /**
     * Runs one queued item per pass and resubmits itself to the pool until the queue is empty.
     * Exceptions are logged, so one failing item does not stop the drain.
     */
    private final Runnable drainTask = new Runnable() {
        @Override
        public void run() {
            if(!itemQueue.isEmpty()) {
                flushScheduled = true;
                Runnable target = itemQueue.poll();
                try {
                    if (target != null) { target.run(); }
                } catch (Exception ex) {
                    RemoteLogger.printException(ex);
                }
                getAppComponent().executeOnPool(this);
            } else {
                synchronized (itemQueue) {
                    if (itemQueue.isEmpty()) {
                        flushScheduled = false;
                    } else {
                        getAppComponent().executeOnPool(this);
                    }
                }
            }
        }
    };

    public BaseComponent(Context context) {
        // Only the application context is kept, so no activity is held by the component.
        if (context == null) {
            throw new NullPointerException();
        }
        // Store application context
        this.context = context.getApplicationContext();
        pendingListeners = new ArrayList<>();

        this.enabled = true;
    }

    /**
     * Initialise the Component Initialisation Pipeline
     */
    private void runInitSteps() {
        // prepare runs before startDeferred, so a component that becomes ready in onPrepare (as
        // NetworkComponent does) is skipped by startDeferred.
        this.prepare();
        this.startDeferred();
    }

    private void runListener(final Task listener) {
        try {
            listener.execute();
        } catch (Exception e) {
            RemoteLogger.printException(e);
            CrashReporter.logException(context, e);
        }
    }

    /**
     * Kickoff point for Component Lifecycle
     */
    private void initStep() {
        initialize();
    }

    /**
     * Flush pending listeners
     */
    private synchronized void flushListeners() {
        if(!pendingListeners.isEmpty()) {
            AppComponent appComponent = getAppComponent();
            // A fresh list is swapped in before posting, so listeners added meanwhile go to the
            // new list rather than the one being walked.
            final List<Task> frozen = pendingListeners;
            pendingListeners = new LinkedList<>();
            for (final Task eachListener: frozen) {
                appComponent.postToMain(() -> runListener(eachListener));
            }

            // Each post captured its own listener, so clearing the frozen list drops none of them.
            frozen.clear();
        }
    }

    /**
     * Defers item processing until after initialization.
     *
     * @param item The item to process.
     */
    private synchronized void addPending(T item) {
        if (ready) {
            onItemReady(item);
            return;
        }
        // Null items are dropped; the list is created on first use.
        if(item != null) {
            if (pendingItems == null) {
                pendingItems = new LinkedList<>();
            }
            pendingItems.add(item);
        }
    }

    /**
     * Kickoff initialisation for Component
     */
    private void initialize() {

        // onStart runs on the calling thread; prepare and startDeferred run later on the pool.
        startIfEnabled();

        getAppComponent().executeOnPool(() -> runInitSteps());
    }

    /**
     * Flush pending items
     */
    private synchronized void flushPendingItems() {

        // ready is already true, so dispatchItem hands each item straight to onItemReady instead
        // of deferring it again.
        if (pendingItems != null) {
            for (T eachItem : pendingItems) {
                this.dispatchItem(eachItem);
            }
            pendingItems.clear();
            pendingItems = null;
        }

    }

    /**
     * Clear pending items
     */
    private void clearPending() {
        if (pendingItems != null && pendingItems.size() > 0) {
            pendingItems.clear();
            pendingItems = null;
        }
    }

    /**
     * Initialisation tiers. The lower the level, value the higher the priority.
     *
     * @return The initialisation level
     */
    public int getLevel() {
        return 1;
    }

    /**
     * The order of Initialisation in the same tier. The lower the value, the higher the priority
     *
     * @return The initialisation order
     */
    public int getOrder() {
        return 2;
    }

    /**
     * Get the global component
     *
     * @return The Global Analytics Component
     */
    protected AppComponent getAppComponent() {
        return AppComponentManager.getInstance(getContext()).getAnalyticsComponent();
    }

    /**
     * Get the foreground status
     *
     * @return true while the app is in the foreground
     */
    public boolean isForeground() {
        return foreground;
    }

    private boolean enabled;
    /**
     * Get the flag status of enabled or disabled
     *
     * @return true if the component is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Get if component is ready for user actions
     *
     * @return The Readiness State
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * Flag for auto start when lifecycle foreground state is active.
     *
     * @return true if auto start is enabled
     */
    public boolean isAutoStart() {
        return true;
    }

    /**
     * Starts only if Component is enabled and not already ready.
     */
    public final void startIfEnabled() {
        if (isEnabled() && !isReady()) {
            this.onStart();
        }
    }

    /**
     * Subscribes this component to app foreground/background state changes.
     */
    public void observeLifecycle() {

        // Disposes any earlier observer, so repeated calls keep a single subscription.
        if(this.lifecycleObserver != null) {
            this.lifecycleObserver.dispose();
        }

        this.lifecycleObserver = new io.reactivex.observers.DisposableObserver<NPApplicationLifecycle.AppState>() {
            @Override
            public void onNext(NPApplicationLifecycle.AppState stateNew) {

                // Every foreground event retries initialisation; the ready checks stop onStart and
                // onPrepare from running again once ready.
                foreground = stateNew == NPApplicationLifecycle.AppState.FOREGROUND;

                if(foreground) {
                    initStep();
                }
            }

            @Override
            public void onError(Throwable e) {
                RemoteLogger.printThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
        NPApplicationLifecycle.INSTANCE.observeAppState().subscribe(this.lifecycleObserver);
        disposables.add(this.lifecycleObserver);
    }

    /**
     * Called when the component becomes ready, before pending work is flushed.
     */
    protected void onPreStart() {

    }

    /**
     * Executes the provided task asynchronously on a background thread
     * using the AppComponent's thread pool.
     *
     * This is a convenience method for offloading work from the main/UI thread.
     *
     * @param runnable The task to be executed asynchronously.
     */
    public void executeInBackground(Runnable runnable) {
        getAppComponent().executeOnPool(runnable);
    }

    //Queue Management

    /**
     * Queue item for later execution in background
     *
     * @param item runnable
     */
    public void queueItem(Runnable item) {
        itemQueue.add(item);
        // A new drain starts only when none is scheduled; the drain keeps resubmitting itself
        // until the queue is empty.
        synchronized (itemQueue) {
            if(!flushScheduled) {
                flushScheduled = true;
                getAppComponent().executeOnPool(drainTask);
            }
        }
    }

    /**
     * Hook for handling processed items.
     */
    protected void onItemReady(Object response) {
        // Subclasses override
    }

    //Queue Management + UX

    /**
     * Run task on Main Thread. Useful for UI updates.
     *
     * @param task runnable
     */
    public void runOnMain(Runnable task) {
        getAppComponent().runOnMainThread(task);
    }

    /**
     * Run task on Main Thread with delay. Useful for UI updates with delay.
     *
     * @param item runnable
     */
    public void runOnMainDelayed(Runnable item, long delay) {
        getAppComponent().postToMainDelayed(item, delay);
    }

    /**
     * Removes a previously added listener if it has not yet been notified.
     *
     * @param listener The listener to remove.
     */
    public final void removeListener(Task listener) {
        // Only affects listeners still waiting; flushed ones have already been posted.
        if (listener != null) {
            if (pendingListeners != null && pendingListeners.contains(listener)) {
                pendingListeners.remove(listener);
            }
        }
    }

    /**
     * Dispatches an item for processing.
     * If the component is enabled but not ready, the item is deferred.
     * If ready, it is passed to {@link #onItemReady(Object)}.
     *
     * @param response item
     */
    public void dispatchItem(T response) {
        // Items sent to a disabled component are dropped.
        if (isEnabled()) {
            if (!ready) {
                addPending(response);
            } else {
                onItemReady(response);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Hook called from {@link #prepare()}
     */
    public void onPrepare() {

    }

    public void onStart() {

    }

    /**
     * Runs the listener on the main thread once the component is ready.
     */
    public final void runWhenReady(final Task listener) {

        if (listener != null) {

            // Ready: the listener is posted to the main thread. Not ready: it is stored until
            // markAsReady flushes it.
            if (isReady()) {

                try {

                    getAppComponent().runOnMainThread(() -> runListener(listener));
                } catch (Exception e) {

                    RemoteLogger.printException(e);
                    CrashReporter.logException(context, e);
                }
            } else {
                synchronized (this) {
                    if(!isReady()) {
                        pendingListeners.add(listener);
                    } else {
                        getAppComponent().postToMain(() -> runListener(listener));
                    }
                }
            }
        }
    }

    /**
     * Calls onPrepare() if the component is enabled and not yet ready.
     */
    public final void prepare() {

        if (isEnabled() && !isReady()) {
            this.onPrepare();
        }
    }

    /**
     * Starts components that do not auto start.
     * <p>
     * This is called after {@link #prepare()}.
     */
    public void startDeferred() {
        // Only non-auto-start components are started here; the others must call markAsReady themselves,
        // as AppComponent and NetworkComponent do.
        if (!isAutoStart() && isEnabled() && !ready) {

            // Mark the component as ready
            markAsReady();
        }
    }

    protected final void markAsReady() {

        // ready is set before the flush is posted, so items dispatched from now on go straight to
        // onItemReady while earlier ones are still waiting. onPreStart sees ready already true.
        this.ready = true;
        onPreStart();
        runOnMain(new Runnable() {
            @Override
            public void run() {

                //Flush Pending Listeners
                flushListeners();

                //Flush Pending Items
                if(isEnabled()) {
                    flushPendingItems();
                } else {
                    clearPending();
                }

                disposables.clear();
            }
        });
    }

    public Context getContext() {
        return context;
    }
}
