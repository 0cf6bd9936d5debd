/*
 * Shows a paged two-column grid of video items for VideoListPageViewModel and forwards user
 * actions to VideoPageListController. onBind installs the grid layout and subscribes to the page
 * source, the permission-dialog flag, retry and screen focus. Each new page source replaces the
 * adapter, the view holder provider and the scroll listener. Scrolling sets the view model's
 * dummy-card flag and, once the end of the list shows, asks the controller for the next page.
 * onUnBind detaches the adapter and removes the listener, so a later bind starts with nothing left
 * over.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.screen;

import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.BehaviorSubject;

import com.clumob.listitem.controller.source.ItemControllerSource;
import com.clumob.recyclerview.adapter.SourceRecyclerAdapter;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoBaseItemController;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListPageViewModel;
import com.fentatro.dorlavia.ui.AdapterSpacingItemDecoration;
import com.fentatro.dorlavia.view.RetryView;
import com.fentatro.dorlavia.viewbinder.BaseScreen;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.viewbinder.videoshow.viewholder.VideoListViewHolderProvider;
import com.fentatro.dorlavia.viewcontroller.videolist.VideoPageListController;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

/**
 * Screen for {@link VideoListPageViewModel}.
 */

public class VideoListScreen extends BaseScreen<VideoListPageViewModel, VideoPageListController> implements RetryView.RetryButtonOnClickListener {

    private static final int INVALID_SPAN = -1;
    private static final int GRID_DEFAULT_SPAN_COUNT = 2;

    private static final int SPAN_SIZE_ONE = 1;
    private static final int SPAN_SIZE_TWO = 2;
    /**
     * This request code is passed to requestPermissions and matched in onRequestPermissionsResult;
     * results with other codes are ignored.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 999;
    RecyclerView recyclerView;
    private VideoListViewHolderProvider viewHolderProvider;
    private SourceRecyclerAdapter adapter;
    private RecyclerView.OnScrollListener listener;
    /**
     * The subject is created once per screen and given to every adapter built in observeVideoList,
     * so a replacement adapter is handed the same focus stream. Because it is a BehaviorSubject,
     * anything subscribing later first gets the latest focus value.
     */
    private BehaviorSubject<Boolean> screenVisibilityPublisher = BehaviorSubject.create();
    private ColombiaItemHelper colombiaItemHelper;

    public VideoListScreen(Context activityContext, LayoutInflater inflater,
                           ViewGroup parent,
                           @DetailMainThreadScheduler Scheduler uiThreadScheduler,
                           ColombiaItemHelper colombiaItemHelper) {
        super(activityContext, inflater, parent, uiThreadScheduler);
        // recyclerView is already used here, right after super, so this relies on createView
        // having filled it in by the time super returns.
        recyclerView.addItemDecoration(new AdapterSpacingItemDecoration(40));
        // With a null item animator, adapter changes are applied without change animations.
        recyclerView.setItemAnimator(null);
        this.colombiaItemHelper = colombiaItemHelper;
    }

    private View.OnClickListener getOnRetryButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry always reloads from the first page.
                getController().loadFirstPage();
            }
        };
    }

    private RecyclerView.OnScrollListener getOnScrollListener() {
        // The new listener is kept in the field so that updateRecyclerView and onUnBind can remove
        // it later. Only the latest listener is remembered, which is why updateRecyclerView
        // removes the old one before calling this.
        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dummy card behaviour is on only when scrolling has stopped and findFirstCompletelyVisibleItemPosition() returns 0.
                // Any other scroll state turns it off.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast relies on setupRecyclerView having installed a GridLayoutManager.
                    GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        getViewModel().setShowDummyCardBehaviour(true);
                    } else {
                        getViewModel().setShowDummyCardBehaviour(false);
                    }
                } else {
                    getViewModel().setShowDummyCardBehaviour(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // This holds the layout manager's total item count, not a position.
                final int firstVisibleItemIndex = linearLayoutManager.getItemCount();
                final int lastVisibleItemIndex = linearLayoutManager.findLastVisibleItemPosition();
                // Paging is blocked while the retry view or loader shows, while there is no list
                // data, or when the view model reports that no more pages can be loaded.
                boolean supportCheck = !getViewModel().isRetryVisible() && !getViewModel().isLoaderVisible() &&
                        getViewModel().hasListData() && !getViewModel().cannotLoadMorePages();
                // The check becomes true when the last item is at least partly visible. Example:
                // with 20 items and last visible position 18, 20 <= 19 is false; once position 19
                // shows, 20 <= 20 is true and a load is posted.
                if (supportCheck && (firstVisibleItemIndex <= (lastVisibleItemIndex + 1))) {
                    // The load is posted rather than called directly, so the controller runs after
                    // this scroll callback has returned.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            getController().loadNextPage();
                        }
                    });
                }
            }
        };
        return listener;
    }

    private void initView(View view) {
        // This runs from createView, so the inflated layout must contain a view with id
        // recyclerView.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    private void observePermissionDialog(VideoListPageViewModel viewModel) {
        DisposableOnNextObserver<Boolean> observer = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                if (value)
                    showLocationPermissionDialog();
            }

            private void showLocationPermissionDialog() {
                // If a rationale should be shown, an explanation dialog comes first and the
                // permission is requested only from its OK button. Otherwise the request is made
                // straight away. Both paths use the same request code.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivityContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    new AlertDialog.Builder(getActivityContext())
                            .setTitle(R.string.title_location_permission)
                            .setMessage(R.string.text_location_permission)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    ActivityCompat.requestPermissions(getActivityContext(),
                                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                            MY_PERMISSIONS_REQUEST_LOCATION);
                                }
                            }).create().show();
                }
                else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(getActivityContext(),
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            MY_PERMISSIONS_REQUEST_LOCATION);

                }
            }
        };
        // The observer is registered with the base screen before it subscribes.
        addDisposable(observer);
        // distinctUntilChanged means repeated equal flags do nothing, so the dialog flow runs
        // again only after the flag has changed to true.
        viewModel.observeLocationPermissionDialog().distinctUntilChanged().subscribe(observer);
    }

    /**
     * Forwards every screen focus value to screenVisibilityPublisher. onBind registers the
     * returned Disposable.
     */
    private Disposable observeScreenVisibility() {
        return getViewModel().observeScreenFocus().subscribeWith(new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                screenVisibilityPublisher.onNext(value);
            }
        });
    }

    private void observeVideoList(VideoListPageViewModel viewModel) {
        DisposableOnNextObserver<ItemControllerSource> observer = new DisposableOnNextObserver<ItemControllerSource>() {
            @Override
            public void onNext(ItemControllerSource value) {
                // Each distinct page source gets a new view holder provider and a new adapter. The
                // provider is given recyclerView before the adapter is built around it, and the
                // adapter shares screenVisibilityPublisher.
                viewHolderProvider = new VideoListViewHolderProvider(colombiaItemHelper);
                viewHolderProvider.setRecyclerView(recyclerView);
                adapter = new SourceRecyclerAdapter(viewHolderProvider, value, screenVisibilityPublisher);
                updateRecyclerView(adapter);
            }

        };
        addDisposable(observer);
        // An equal source emitted twice in a row does not rebuild the adapter.
        viewModel.observePageSource().distinctUntilChanged().subscribe(observer);
    }

    private void setupRecyclerView() {
        // The third argument is the orientation, and 1 is the value of GridLayoutManager.VERTICAL.
        // The result is a two-column vertical grid that is not reversed.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), GRID_DEFAULT_SPAN_COUNT, SPAN_SIZE_ONE, false);
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // VIDEO and SHIMMER_VIDEO items take one of the two columns, so two of them share
                // a row; every other type takes both columns. Example: a non-video item at
                // position 0 fills its row, and videos at 1 and 2 sit side by side.
                int spanSize = SPAN_SIZE_ONE;
                if (position >= 0) {

                    if (adapter != null) {
                        VideoListViewType viewType = VideoBaseItemController.majorFromMask(adapter.getItemViewType(position));
                        switch (viewType) {
                            case VIDEO:
                            case SHIMMER_VIDEO:
                                spanSize = SPAN_SIZE_ONE;
                                break;
                            default:
                                spanSize = SPAN_SIZE_TWO;
                                break;
                        }
                    } else {//Avoid crash for the time when adapter is not loaded
                        // Before any adapter exists, positions 0 to 2 get full width and later
                        // positions get half width.
                        if (position <= 2)
                            spanSize = SPAN_SIZE_TWO;
                        else
                            spanSize = SPAN_SIZE_ONE;
                    }
                    return spanSize;
                } else {
                    // Negative positions return INVALID_SPAN without consulting the adapter.
                    return INVALID_SPAN;
                }
            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void updateRecyclerView(SourceRecyclerAdapter adapter) {
        // The field is set as well, so getSpanSize reads the adapter that is actually attached.
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // The old listener is removed before a new one is built, because getOnScrollListener
        // overwrites the field and the old listener could then no longer be reached.
        if (listener != null) {
            recyclerView.removeOnScrollListener(listener);
        }
        RecyclerView.OnScrollListener onScrollListener = getOnScrollListener();
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.detail_screen_video_list, parent, false);
        initView(view);
        return view;
    }

    @Override
    protected void onBind() {
        super.onBind();
        // The layout manager goes in before the subscriptions, so the grid is in place before any
        // page source handled below builds an adapter.
        setupRecyclerView();
        observeVideoList(getViewModel());
        observePermissionDialog(getViewModel());
        observeRetry(getViewModel(), this);
        // The focus subscription is registered with the base screen like the others, and it feeds
        // the subject that the adapters share.
        addDisposable(observeScreenVisibility());

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including an undefined one, is reported as
        // landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getController().onOrientationChangedToPortrait();
        } else {
            getController().onOrientationChangedToLandscape();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Check the permission again before reporting it as granted.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(getActivityContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        getController().onLocationPermissionGranted();
                    } else {
                        getController().onLocationPermissionFailure();
                    }
                } else {

                    // Permission denied.
                    getController().onLocationPermissionFailure();
                }
                // Any other request code falls through and does nothing.
                return;
            }
        }
    }

    @Override
    public View.OnClickListener onRetryButtonClick() {
        return getOnRetryButtonClick();
    }

    @Override
    protected void onUnBind() {
        // The view holder provider releases recyclerView and the adapter is detached before the
        // base unbind. The scroll listener is then removed and the field cleared, so the next bind
        // has no stale listener to remove.
        if (viewHolderProvider != null)
            viewHolderProvider.setRecyclerView(null);
        recyclerView.setAdapter(null);
        super.onUnBind();
        if (listener != null) {
            recyclerView.removeOnScrollListener(listener);
        }
        listener = null;
    }
}
