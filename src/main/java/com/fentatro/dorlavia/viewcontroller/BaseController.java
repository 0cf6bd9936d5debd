/*
 * Ties screen lifecycle to data loading and network tracking for subclasses, which override
 * fetchData and onNetworkChanged. A flag lets fetchData run once per visible period: onStart or
 * onResume uses it up, and onPause sets it again. Network updates are subscribed in onStart and
 * dropped in onStop. Subscriptions go into a composite disposable built in onCreate and disposed
 * in onDestroy, so addDisposable needs onCreate to have run first.
 */
package com.fentatro.dorlavia.viewcontroller;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.clumob.segment.controller.SegmentController;
import com.clumob.segment.controller.SegmentParcelable;
import com.fentatro.dorlavia.components.network.ConnectionInfo;
import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;

public class BaseController<VM> extends SegmentController<VM> {

    private final ConnectionManager connectionManager;
    //maintain a composite disposable to manage life cycle of background tasks
    private CompositeDisposable compositeDisposable;
    private DisposableOnNextObserver<ConnectionInfo> networkObserver;

    /**
     * True at construction so the first onStart or onResume triggers a fetch; the call that
     * fetches clears it.
     */
    private boolean shouldFetchData = true;
    /**
     * Kept across stop and start, so a restart that sees the same connection does not notify
     * again.
     */
    private ConnectionInfo lastConnectionInfo;

    public BaseController(SegmentParcelable params, VM viewModel, ConnectionManager connectionManager) {
        super(params, viewModel);
        this.connectionManager = connectionManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialise the composite disposable
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //make sure to destroy the compositeDisposable to avoid memory leaks
        compositeDisposable.dispose();
    }

    @Override
    public void onResume() {
        // Runs before super.onResume; if onStart already fetched, the flag is false and nothing
        // happens.
        shouldFetchData();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        observeNetworkChanges();
        shouldFetchData();
    }

    @Override
    public void onStop() {
        super.onStop();
        disposeNetworkObserver();
    }

    // Data is fetched again once the screen resumes
    @Override
    public void onPause() {
        shouldFetchData = true;
        super.onPause();
    }

    protected void fetchData() {
        //empty
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    protected void onNetworkChanged(ConnectionInfo connectionInfo) {
        // empty
    }

    /**
     * Example: start then resume fetches once; pause then resume fetches a second time.
     */
    private void shouldFetchData() {
        if (shouldFetchData) {
            shouldFetchData = false;
            fetchData();
        }
    }

    public void onBackPressed() {
        //empty
    }

    private synchronized void observeNetworkChanges() {
        // Drops any earlier observer so repeated starts do not stack subscriptions.
        disposeNetworkObserver();
        networkObserver = new DisposableOnNextObserver<ConnectionInfo>() {
            @Override
            public void onNext(ConnectionInfo connectionInfo) {
                // Starts null, and equals with null is false, so the first emission is reported;
                // later equal values are ignored.
                if (! connectionInfo.equals(lastConnectionInfo)) {
                    lastConnectionInfo = connectionInfo;
                    onNetworkChanged(connectionInfo);
                }
            }
        };
        // Registering with the composite means onDestroy also disposes it if onStop did not.
        addDisposable(networkObserver);
        connectionManager.observeNetworkChanges().subscribe(networkObserver);
    }

    private void disposeNetworkObserver() {
        if (networkObserver != null) {
            networkObserver.dispose();
            networkObserver = null;
        }
    }

    public ConnectionManager getConnectionManager() {
        return connectionManager;
    }

}
