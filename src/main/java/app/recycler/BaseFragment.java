/*
 * Base dialog fragment that inflates a subclass layout into a holder of shared views, builds a
 * toolbar with an optional "More" popup, and routes network request results. Subclasses supply
 * getLayoutRes and createHolder. onCreateView builds the holder, onViewCreated hands it to
 * bindViews, and onResume posts the one-time toolbar configuration. Requests go out through
 * sendRequest to the request helper made in onCreate, and results arrive in onResponse or
 * onErrorResponse. Failed requests are kept by id for retryFailedRequests, which runs on activity
 * creation, on restored connectivity and on becoming user-visible; onDestroyView cancels by tag
 * and drops the holder.
 */
package app.recycler;

import app.resourceids.DrawableIds;
import app.resourceids.ResourceIds;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.lifecycle.CrashReporter;
import app.lifecycle.DebouncedComponent;
import app.imageutil.InputMethodLeakFixer;
import app.logging2.RemoteLogger;
import app.menu.MenuModel;
import app.segment.BaseActivity;
import app.viewpool.ViewPool;
import app.volley.VolleyCacheManager;
import app.volley.VolleyRequestHelper;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.ComponentHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * T is the holder type. getHolder returns it from onCreateView until resetState sets it back to
 * null in onDestroyView.
 */
public abstract class BaseFragment<T extends BaseFragment.BaseHolder> extends DialogFragment implements VolleyResponse.ResponseListener, VolleyResponse.ErrorListener, VolleyCacheManager.CacheListener, View.OnClickListener, Toolbar.OnMenuItemClickListener {
    /**
     * One thread shared by every BaseFragment instance, so runInBackground tasks from all
     * fragments run one at a time in submit order.
     */
    private final static ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public final String className = getClass().getName();
    /**
     * Random id in 0 to Integer.MAX_VALUE - 1 for the toolbar "More" item; onMenuItemClick
     * compares clicked ids against it to open the popup.
     */
    private final int menuItemId = new Random().nextInt(Integer.MAX_VALUE);
    /**
     * URLs that already produced a success. A later response for one of them, with isFromCache() true and
     * shouldRetry agreeing, goes to onDuplicateRequest instead.
     */
    private final Set<String> pendingUrls = new HashSet<>();
    /**
     * sendRequest posts to this handler for fragments that are not user-visible, so their
     * submission waits behind main-thread work already queued.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private T holder;
    /**
     * -1 means not yet recorded; the first onStart replaces it with the activity's current
     * orientation.
     */
    private int orientation = -1;
    private int screenType;
    private boolean showMoreMenu;
    /**
     * True until setupToolbar configures the toolbar once; resetState and resetToolbarSetup set it
     * again so the toolbar is rebuilt.
     */
    private boolean toolbarSetupNeeded = true;
    /**
     * True from onPause until onResume, read through getPaused.
     */
    private boolean paused;
    private CharSequence title;
    /**
     * Bundle filled by resetState when the view goes away before state was saved;
     * onSaveInstanceState copies it while no holder exists.
     */
    private Bundle savedState;
    private VolleyRequestHelper requestQueue;
    private ViewPool sessionManager;
    private DebouncedComponent pageLoader;
    /**
     * Failed requests keyed by getReqId(). onErrorResponse adds them, a handled response removes
     * its own, retryFailedRequests and clearCaches empty the map. A second failure with the same
     * id replaces the first.
     */
    private final HashMap<Integer, Request<?>> pendingRequests = new HashMap<>();
    /**
     * allRequestsDone reports true only while this has no entries; clearCaches empties it.
     */
    private final SparseIntArray activeRequestCounts = new SparseIntArray();
    private ListPopupWindow popupMenu;
    /**
     * Set by markStateSaved and cleared in onActivityCreated; while true, resetState keeps the
     * existing savedState rather than capturing a new one.
     */
    private boolean stateSaved;

    /**
     * Called by onCreateView with the freshly inflated root view; the result becomes getHolder().
     */
    protected abstract T createHolder(View rootView);

    /**
     * Must be non-zero: onCreateView throws NullPointerException for 0.
     */
    protected abstract int getLayoutRes();

    /**
     * Builds a new popup on each call from createMenuModel and stores it in popupMenu; returns
     * null without touching the field when there is no model. The content width is the widest
     * item, measured by measureMaxItemWidth.
     */
    private ListPopupWindow createPopupMenu() {
        final MenuModel model = createMenuModel();

        if (model == null) {
            return null;
        }

        popupMenu = new ListPopupWindow(requireContext());
        popupMenu.setAdapter(model);
        popupMenu.setContentWidth(measureMaxItemWidth(model));
        popupMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A click dismisses the popup and passes the adapter item on through onPopupItemClick.
        popupMenu.setOnItemClickListener((parent, view, position, id) -> onPopupItemClick(parent, view, position, id));

        return popupMenu;
    }

    /**
     * Runs at most once per time toolbarSetupNeeded is set. With no holder or no toolbar it
     * returns before clearing the flag, so a later call can still do the setup.
     */
    private void setupToolbar() {
        if (getHolder() == null || getHolder().toolbar == null) return;

        if (!toolbarSetupNeeded) {
            return;
        }
        //one time changes
        toolbarSetupNeeded = false;
        // The popup belongs to the menu about to be rebuilt, so an open one is closed first.
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }

        final Toolbar toolbar = getHolder().toolbar;
        // Posted to the toolbar so configuration runs after work already queued for it;
        // configureToolbar checks the holder again because the view may be destroyed by then.
        toolbar.post(() -> configureToolbar(toolbar));
    }

    private void onNavigationIconClicked(View v) {
        navigateBack();
    }

    /**
     * Order matters: the menu is cleared, subclass items are added, the "More" item goes last,
     * then onPrepareOptionsMenu sees the complete menu.
     */
    private void configureToolbar(Toolbar toolbar) {
        if (getHolder() == null) return;

        toolbar.setOnMenuItemClickListener(this);

        // The icon needs both shouldShowNavigationIcon and either a back stack somewhere up the
        // parent chain or hasNavigationOverride. A top-level fragment with empty back stacks and
        // no override gets no icon.
        if (shouldShowNavigationIcon() && (hasBackStack() || hasNavigationOverride())) {
            toolbar.setNavigationIcon(getNavigationIcon());
            toolbar.setNavigationOnClickListener(v -> onNavigationIconClicked(v));
        }

        final Menu menu = toolbar.getMenu();
        // Clearing first stops a rebuild after resetToolbarSetup from adding every item a second
        // time.
        menu.clear();

        // Goes through this class's final onCreateOptionsMenu, which forces every subclass item to
        // show as an action.
        onCreateOptionsMenu(menu, getActivity().getMenuInflater());

        if (getShowMoreMenu()) {
            // Its order is menu.size(), so it sorts after every item inflated above; with 3 items
            // its order is 3.
            final MenuItem item = menu.add(Menu.NONE, menuItemId, menu.size(), "More");
            item.setIcon(getMoreIcon());
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        onPrepareOptionsMenu(menu);
    }

    /**
     * The popup adapter is the MenuModel, so the clicked item is cast to MenuModel.MenuItemModel.
     */
    private void onPopupItemClick(AdapterView parent, View view, int position, long id) {
        popupMenu.dismiss();

        onMenuModelItemSelected((MenuModel.MenuItemModel) parent.getItemAtPosition(position));
    }

    private void enqueueRequest(Request req) {
        //run request at the back of UI queue
        getRequestQueue().submit(req);
    }

    /**
     * Measures each adapter item with unspecified specs for its natural width and returns the
     * largest, or 0 for an empty adapter. One convert view is reused while consecutive items share
     * a view type.
     */
    private int measureMaxItemWidth(ListAdapter adapter) {
        View view = null;
        int maxWidth = 0;
        int count = adapter.getCount();
        int itemType = 0;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        FrameLayout parent = null;
        for (int i = 0; i < count; i = i + 1) {
            final int positionType = adapter.getItemViewType(i);
            // A type change drops the convert view so getView never gets a view of another type;
            // for types 0, 0, 1 the third item gets null.
            if (positionType != itemType) {
                itemType = positionType;
                view = null;
            }

            // The FrameLayout is made once, on the first item, and passed to getView as parent.
            if (parent == null) {
                parent = new FrameLayout(requireContext());
            }

            view = adapter.getView(i, view, parent);
            view.measure(widthMeasureSpec, heightMeasureSpec);

            int width = view.getMeasuredWidth();
            if (width > maxWidth) {
                maxWidth = width;
            }
        }

        return maxWidth;
    }

    /**
     * Called from the final onConfigurationChanged and from onStart, so overriding this is how a
     * subclass reacts to orientation changes.
     */
    protected void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    protected void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    /**
     * A hide or show of this fragment through its fragment manager.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHostHidden();
        } else {
            onHostShown();
        }
    }

    protected void onHostHidden() {
    }

    protected void onHostShown() {
    }

    /**
     * is used to inflate menu items
     */
    protected void onInflateMenu(Menu menu, MenuInflater inflater) {
    }

    /**
     * Called after retryFailedRequests in onActivityCreated, in onConnectivityChanged when
     * connectivity returns, and in setUserVisibleHint when the fragment becomes visible.
     */
    protected void onReadyToFetch() {
        //override if new fragment and want to issue a fetchRequest as soon as view is made ready from onActivityCreated
        RemoteLogger.debug("CONNECTIVITY_CHANGED", "ReadyToFetch " + this);
    }

    /**
     * Called from onViewStateRestored only when the bundle is non-null.
     */
    protected void onRestoreState(Bundle savedInstanceState) {
        //restore any member variable using this state
    }

    /**
     * Runs on the shared single thread; an exception thrown by the runnable is held in the
     * discarded Future and not thrown to the caller.
     */
    protected void runInBackground(Runnable runnable) {
        backgroundExecutor.submit(runnable);
    }

    /**
     * Recurses only into BaseFragment children; other children and their descendants are skipped.
     */
    public void markStateSaved() {
        stateSaved = true;
        //propagate to children
        if (getChildFragmentManager() != null && getChildFragmentManager().getFragments() != null) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).markStateSaved();
                }
            }
        }
    }

    protected void hideLoadingView() {
        if (getHolder() != null) {
            final View loadingView = getHolder().getLoadingView();
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Afterwards retryFailedRequests has nothing to resend, and the next cached response for any
     * URL is treated as a fresh success.
     */
    protected void clearCaches() {
        activeRequestCounts.clear();
        pendingUrls.clear();
        pendingRequests.clear();
    }

    /**
     * Override to resend a failed request. retryFailedRequests counts a retry as accepted only
     * when the returned request is non-null and has the same getReqId(); the default null logs
     * every entry as failed.
     */
    protected Request<?> retryRequest(Request<?> request) {
        return null;
    }

    /**
     * Hands each stored failure to retryRequest, logs those not accepted, then clears the whole
     * map whatever each outcome was. If anything in the loop throws, the clear is skipped and the
     * entries stay for the next call.
     */
    protected final void retryFailedRequests() {
        if (!pendingRequests.isEmpty()) {
            try {
                for (Map.Entry entry : pendingRequests.entrySet()) {
                    Request retryRequest = retryRequest((Request) entry.getValue());
                    final boolean retryResult = retryRequest != null && retryRequest.getReqId() == (int) entry.getKey();
                    if (!retryResult) {
                        RemoteLogger.error("RetryFailed", getClass().getName() + " === " + ((Request) entry.getValue()).getUrl());
                    }
                }
                pendingRequests.clear();
            } catch (Exception e) {
                CrashReporter.logMessage(getActivity(), getClass().getName());
                CrashReporter.logException(getActivity(), e);
            }
        }
    }

    /**
     * Called from onSaveInstanceState and from resetState; resetState calls it before nulling the
     * holder, so views are still reachable there.
     */
    public void saveState(Bundle outState) {
    }

    /**
     * Visible fragments submit at once. Hidden ones set any priority other than HIGH to NORMAL and
     * submit from a posted runnable; a LOW request on a hidden page goes out as NORMAL.
     */
    protected void sendRequest(Request<?> req) {
        if (!getUserVisibleHint()) {
            if (req.getPriority() != Request.Priority.HIGH) {
                req.setPriority(Request.Priority.NORMAL);
            }
            //push request at the back of UI queue
            getMainHandler().post(() -> enqueueRequest(req));
        } else {
            //run request at the front of UI queue
            getRequestQueue().submit(req);
        }
    }

    public void onViewReady() {

    }

    public void setShowMoreMenu(boolean showMoreMenu) {
        this.showMoreMenu = showMoreMenu;
    }

    /**
     * Returning true shows the navigation icon even when no fragment manager in the parent chain
     * has back stack entries.
     */
    protected boolean hasNavigationOverride() {
        return false;
    }

    /**
     * The title is stored so bindViews applies it to a toolbar created later, and is also set now
     * when a toolbar exists.
     */
    public void setToolbarTitle(CharSequence title) {
        this.title = title;
        if (getHolder() != null && getHolder().toolbar != null) {
            getHolder().toolbar.setTitle(title);
        }
    }

    /**
     * Together with pendingUrls it decides whether a cached response for an already successful URL
     * goes to onDuplicateRequest; false treats it as a new success.
     */
    protected boolean shouldRetry(VolleyResponse response) {
        return true;
    }

    /**
     * Returning null makes a tap on "More" open nothing, though onMenuItemClick still consumes the
     * click.
     */
    public MenuModel createMenuModel() {
        return null;
    }

    /**
     * Decides whether onResponse hides the loading view after a success.
     */
    protected boolean allRequestsDone(VolleyResponse response) {
        return activeRequestCounts.size() == 0;
    }

    protected void dismissPopupMenu() {
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
    }

    /**
     * onErrorResponse stores the failed request before calling this, so with the default the
     * loading view is always shown on an error.
     */
    protected boolean shouldShowErrorView(VolleyError error) {
        return !pendingRequests.isEmpty();
    }

    /**
     * Exceptions from finish() are logged rather than thrown.
     */
    protected void finishActivity() {
        try {
            if (getActivity() != null) getActivity().finish();
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    protected void showLoadingView() {
        if (getHolder() != null) {
            final View loadingView = getHolder().getLoadingView();
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any exception here, including one from a detached fragment with no activity, is logged and
     * not thrown.
     */
    protected void popBackStackSafely() {
        try {
            getActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Called for every response and on pager scroll events. Each step runs only when its component
     * exists. The request queue dispatches as requests arrive, so it needs no resuming here.
     */
    protected void onResponseFinished() {
        if (getSessionManager() != null)
            getSessionManager().scheduleReset();
        if (pageLoader != null)
            pageLoader.scheduleDebounce();
    }

    protected int getNavigationIcon() {
        return DrawableIds.iconStart;
    }

    public T getHolder() {
        return holder;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    protected int getMoreIcon() {
        return DrawableIds.iconEnd;
    }

    protected CharSequence getFragmentTitle() {
        return this.title;
    }

    /**
     * Null until onCreate creates the helper.
     */
    public VolleyRequestHelper getRequestQueue() {
        return requestQueue;
    }

    /**
     * PagerFragment extends this with the current page's own name.
     */
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    public ViewPool getSessionManager() {
        return sessionManager;
    }

    /**
     * Only when connectivity returns and the fragment is attached to a non-finishing activity does
     * it hide the loading view, retry and call onReadyToFetch. A retry exception is logged so
     * onReadyToFetch still runs. The change is passed to BaseFragment children in every case,
     * including false.
     */
    @Override
    public void onConnectivityChanged(boolean toShow) {

        if (toShow && null != getActivity() && isAdded() && !getActivity().isFinishing()) {
            RemoteLogger.debug("CONNECTIVITY_CHANGED", "OnNetworkChagnedInvoked " + getClass().getName());
            hideLoadingView();
            try {
                retryFailedRequests();
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
            onReadyToFetch();
        }
        try {
            List<Fragment> fragments = getChildFragmentManager().getFragments();

            if (fragments != null) {
                for (Fragment f :
                        fragments
                ) {
                    if (f instanceof BaseFragment) {
                        ((BaseFragment) f).onConnectivityChanged(toShow);
                    }
                }
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Called from onErrorResponse and for responses that shouldHandleResponse rejects.
     */
    protected void onRequestError(VolleyError error) {

    }

    protected void onRequestSuccess(VolleyResponse response, Object data) {

    }

    /**
     * Receives true at the end of onResume and false at the end of onPause.
     */
    protected void onResumeStateChanged(boolean toShow) {

    }

    protected void navigateBack() {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    /**
     * Walks up the parent chain and stops at the first level whose manager's getBackStackEntryCount() is above zero.
     * It returns false as soon as a level has no manager.
     */
    protected boolean hasBackStack() {
        Fragment targetFragment = this;
        boolean back;

        do {
            final FragmentManager fragmentManager = targetFragment.getFragmentManager();

            if (fragmentManager == null) {
                return false;
            }

            back = fragmentManager.getBackStackEntryCount() > 0;
            if (back) {
                break;
            }

            // For a child whose own manager has no entries, the parent's manager is checked next;
            // reaching the top with no entries anywhere gives false.
            targetFragment = targetFragment.getParentFragment();
        } while (targetFragment != null);

        return back;
    }

    /**
     * false makes setupToolbar return at once; true rebuilds the toolbar now if the holder and
     * toolbar exist.
     */
    protected void resetToolbarSetup(boolean rebuild) {
        this.toolbarSetupNeeded = rebuild;
        setupToolbar();
    }

    protected boolean shouldShowNavigationIcon() {
        return true;
    }

    public boolean getShowMoreMenu() {
        return showMoreMenu;
    }

    public boolean getPaused() {
        return paused;
    }

    /**
     * True while the request with this id has failed and has not since been handled, retried or
     * cleared.
     */
    protected boolean hasPendingRequest(int id) {
        return pendingRequests.containsKey(id);
    }

    /**
     * Returning false routes the response to onRequestError and leaves any stored failure for the
     * same id in place.
     */
    protected boolean shouldHandleResponse(VolleyResponse response, Object data) {
        return true;
    }

    /**
     * Exceptions from super are logged so the retry and onReadyToFetch still run; stateSaved is
     * cleared because the fragment is active again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        stateSaved = false;
        try {
            retryFailedRequests();
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        onReadyToFetch();
    }

    /**
     * Registered on the holder's actionButton in bindViews; that button flushes the shared cache,
     * other views do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == getHolder().actionButton) {
            VolleyCacheManager.getInstance().flush();
        }
    }

    /**
     * Final, so subclasses react through setOrientation.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setOrientation(newConfig.orientation);
    }

    /**
     * The request helper is created with toString(), the same string onDestroyView passes to
     * cancelByTag. The host activity must be a BaseActivity, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = ComponentHolder.fromContext(requireContext())
                .getAnalyticsTracker().createMainLoader(toString());

        pageLoader = AppComponentManager.getInstance(requireContext()).getHelperComponent();

        sessionManager = ((BaseActivity) getActivity()).getSegmentController();
    }

    /**
     * Final: after onInflateMenu, every item, including ones set otherwise, is forced to
     * SHOW_AS_ACTION_ALWAYS.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        onInflateMenu(menu, inflater);

        final int menuSize = menu.size();
        if (menuSize > 0) {
            for (int i = 0; i < menuSize; i++) {
                MenuItem item = menu.getItem(i);
                item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
    }

    /**
     * Final, so every subclass gets its holder from createHolder here before onViewCreated passes
     * it to bindViews.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int layoutRes = getLayoutRes();
        if (layoutRes == 0) {
            throw new NullPointerException("Fragment layout cannot be 0");
        }
        final View rootView = inflater.inflate(layoutRes, container, false);
        this.holder = createHolder(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        InputMethodLeakFixer.clearInputMethodLeak(getActivity());
        super.onDestroy();
    }

    /**
     * resetState runs while the holder still exists so saveState can read views; the popup is
     * dismissed before the view hierarchy goes away.
     */
    @Override
    public final void onDestroyView() {
        getRequestQueue().cancelByTag(toString());
        resetState();
        dismissPopupMenu();
        super.onDestroyView();
    }

    /**
     * Final. If isCached() is true, the cache is enabled, the code field lies in 200 to 299, and the URL
     * is non-empty and does not start with "ctn", the request is also removed from the request
     * helper. Exceptions in that check are logged, so the request is still stored for retry.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        RemoteLogger.printException(error);
        final Request request = error.getNetworkResponse().request;

        try {
            final boolean b = error.getNetworkResponse().isCached();

            if (b && VolleyCacheManager.getInstance().isEnabled() && ((error.getNetworkResponse().statusCode >= 200 && error.getNetworkResponse().statusCode < 300
                    && !TextUtils.isEmpty(error.getNetworkResponse().request.getUrl())) && !error.getNetworkResponse().request.getUrl().startsWith("ctn"))) {
                requestQueue.removeRequest(request);
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }

        // The request is stored under its id even when it was removed from the helper, so a later
        // retry can still find it.
        pendingRequests.put(request.getReqId(), request);
        onRequestError(error);
        if (shouldShowErrorView(error)) {
            showLoadingView();
        }
    }

    /**
     * Final. The "More" item opens the popup and returns true whether or not a popup was built;
     * any other item goes to onOptionsItemSelected.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == menuItemId) {
            popupMenu = createPopupMenu();
            if (popupMenu != null) {
                // At a density of 2, the 10dp radius is 20 pixels and the 4dp margin 8 pixels, so
                // the popup grows 40 pixels wider and shifts 8 pixels left.
                final int cornerRadiusPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                final int popMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
                final View toolbarItem = holder.toolbar.findViewById(item.getItemId());
                //show popup menu
                popupMenu.setAnchorView(toolbarItem);
                // Shifting up by the anchor's height lays the popup over the "More" item instead
                // of below it.
                popupMenu.setVerticalOffset(-toolbarItem.getHeight());
                popupMenu.setModal(true);
                popupMenu.setInputMethodMode(2);
                popupMenu.setDropDownGravity(53);
                popupMenu.setWidth(popupMenu.getWidth() + (cornerRadiusPixels * 2));
                popupMenu.setHorizontalOffset(-popMargin);
                popupMenu.show();
            }
            return true;
        }

        return onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        onResumeStateChanged(false);
    }

    /**
     * Final. onResponseFinished runs first for every response, even ones that later throw. An
     * exception is logged and sent to onErrorResponse with the same network response, which stores
     * the request for retry.
     */
    @Override
    public final void onResponse(VolleyResponse response, Object data) {
        onResponseFinished();
        try {
            final Request<?> request = response.networkResponse.request;

            if (shouldHandleResponse(response, data)) {
                pendingRequests.remove(request.getReqId());

                // Example: the first response for a URL is a success and its URL is recorded; a
                // later cached response for that URL, with shouldRetry true, calls only
                // onDuplicateRequest.
                if (response.isFromCache() && pendingUrls.contains(request.getUrl()) && shouldRetry(response)) {
                    onDuplicateRequest(response.networkResponse.request.getReqId());
                } else {
                    onRequestSuccess(response, data);
                    pendingUrls.add(request.getUrl());
                    if (allRequestsDone(response)) {
                        hideLoadingView();
                    }
                }
            } else {
                onRequestError(new VolleyError(response.networkResponse));
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
            onErrorResponse(new VolleyError(response.networkResponse, e));
        }
    }

    /**
     * The toolbar setup is posted before super.onResume so it follows the view being rebuilt after
     * onDestroyView.
     */
    @Override
    public void onResume() {
        setupToolbar();

        super.onResume();
        paused = false;

        //handle state
        onResumeStateChanged(true);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With the view gone, saveState could not read it, so the bundle captured in resetState is
        // copied instead; with a live holder saveState runs fresh.
        if (this.savedState != null && getHolder() == null) {
            outState.putAll(this.savedState);
        } else {
            //save state
            try {
                saveState(outState);
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
        }
    }

    /**
     * The first start records the orientation; a later start that finds a different one passes it
     * to setOrientation.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (orientation == -1 && getActivity() != null) {
            orientation = getActivity().getResources().getConfiguration().orientation;
        }
        if (getActivity() != null && orientation != getActivity().getResources().getConfiguration().orientation) {
            setOrientation(getActivity().getResources().getConfiguration().orientation);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(holder, savedInstanceState);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
    }

    /**
     * True when detached or without an activity.
     */
    public boolean isUnavailable() {
        return (null == getActivity() || !isAdded());
    }

    /**
     * Acts only when the hint changes to visible and the view exists: retries, fetches, then walks
     * the children. An exception while handling a child is logged and stops the walk over the
     * remaining children.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        final boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);

        if (wasVisible != getUserVisibleHint() && isVisibleToUser && getHolder() != null ) {
            try {
                retryFailedRequests();
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
            onReadyToFetch();

            try {
                List<Fragment> fragments = getChildFragmentManager().getFragments();

                if (fragments != null) {
                    for (Fragment f :
                            fragments
                    ) {
                        if (null != f) {
                            if (f.getUserVisibleHint()) {
                                f.setUserVisibleHint(f.getUserVisibleHint());
                                // The unchanged hint skips the child's own retry and fetch.
                                if (f instanceof BaseFragment && ((BaseFragment) f).getHolder() != null) {
                                    ((BaseFragment) f).retryFailedRequests();
                                    ((BaseFragment) f).onReadyToFetch();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
        }
    }

    protected void onDuplicateRequest(int id) {
        //no-op
    }

    public boolean isNavigationLocked() {
        return false;
    }

    /**
     * Called from onDestroyView. Unless state was already saved, saveState is captured into a new
     * bundle for a later onSaveInstanceState; the toolbar is marked for rebuild and the holder
     * dropped.
     */
    public void resetState() {
        if (!this.stateSaved) {
            this.savedState = new Bundle();
            saveState(this.savedState);
        }
        this.toolbarSetupNeeded = true;
        holder = null;
    }

    /**
     * Finds the shared views by fixed resource ids; any of them is null when the layout lacks it,
     * so users check before touching them.
     */
    public static class BaseHolder {
        public final Toolbar toolbar;
        public final View actionButton;
        private final View rootView;
        private final View loadingView;

        public BaseHolder(View rootView) {
            this.rootView = rootView;
            this.toolbar = (Toolbar) rootView.findViewById(ResourceIds.toolbar);
            this.loadingView = rootView.findViewById(ResourceIds.loadingView);
            this.actionButton = rootView.findViewById(ResourceIds.actionButton);
        }

        public View getRootView() {
            return rootView;
        }

        public View getLoadingView() {
            return loadingView;
        }

        public View getActionButton() {
            return actionButton;
        }
    }

    /**
     * Subclasses that override it call super so the click listener and stored title are still
     * applied.
     */
    protected void bindViews(T holder, Bundle savedInstanceState) {
        if (getActivity() != null)
            CrashReporter.logMessage(getActivity(), getClass().getName());
        if (holder.actionButton != null)
            holder.actionButton.setOnClickListener(this);
        if (holder.toolbar != null) {
            holder.toolbar.setTitle(title);
        }
    }

    public void onMenuModelItemSelected(MenuModel.MenuItemModel item) {
        //no-op
    }
}
