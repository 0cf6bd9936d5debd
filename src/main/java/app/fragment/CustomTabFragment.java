/*
 * Shows a game or section URL in a Chrome custom tab, then closes its host activity once the user
 * comes back from the tab. onCreate reads the publication language, game title, URL and an
 * orientation flag from the arguments, and registers this fragment as the CustomTabsHelper
 * listener. onActivityCreated may switch the host to landscape. Each onStart binds the helper with
 * a callback that tracks the tab being shown or logs a failed navigation. openCustomTab launches
 * the URL and marks a finish as pending, so the next onStart restores portrait and finishes the
 * activity. onDestroy unbinds the helper and detaches the listener.
 */
package app.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.browser.customtabs.CustomTabsCallback;

import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.shared.manager.PublicationsManager;

import analytics.AnalyticsEvents;

import app.feed.DmpAnalytics;
import app.notify.CustomTabsHelper;
import app.recycler.BaseFragment;
import app.resources2.ResourceIds;

/**
 * Fragment with open chrome tab functionality. Opens a given URL in a chrome
 * tab.
 */
public class CustomTabFragment extends BaseFragment implements CustomTabsHelper.Listener {
    /**
     * Created in onCreate, bound on every onStart and unbound in onDestroy, so each bind happens
     * between those two calls.
     */
    private CustomTabsHelper customTabsHelper;
    /**
     * Defaults to an empty string when the argument is missing, and openCustomTab does nothing
     * while it is empty.
     */
    private String sectionUrl;

    /**
     * Read from the arguments in onCreate and passed to both analytics calls, which run only from
     * the custom tab callback.
     */
    protected PublicationsManager.PubLang pubLang;

    /**
     * Whether the requested orientation was already applied, and whether the game asks for one.
     */
    private boolean orientationLocked, fixedOrientation;

    /**
     * When this is empty, neither the screen view nor the load failure is reported.
     */
    private String gameTitle;

    /**
     * Set only when a tab is launched. Because the tab covers the activity, the next onStart is
     * the return from the tab, and that onStart finishes the activity.
     */
    private boolean finishPending;

    /**
     * Applies the requested orientation; the first time only if the host is not in landscape.
     */
    private void applyOrientation(int orientation) {
        // Does nothing unless the arguments asked for a fixed orientation. The first request is
        // applied only if the host is not in landscape, and that request sets orientationLocked.
        // After that, every request is applied. For example, a portrait host gets landscape from
        // onActivityCreated and portrait again on finish. A host that starts in landscape is not
        // locked, so a later portrait request is applied only if the configuration is then not
        // landscape. Exceptions are printed rather than thrown.
        try {
            if (getActivity() != null && fixedOrientation) {
                int hostOrientation = getResources().getConfiguration().orientation;
                if (orientationLocked) {
                    getActivity().setRequestedOrientation(orientation);
                } else if (hostOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(orientation);
                    orientationLocked = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logLoadFailure() {
        if (!TextUtils.isEmpty(gameTitle) && getActivity() != null) {
            // Log the failure of loading the game in the custom tab.
            String label = System.currentTimeMillis() + "_" + gameTitle;
            AnalyticsEvents.trackGames(getActivity(), pubLang, "LoadFailChromeTabs", label);
        }
    }

    private void trackScreenView() {
        if (getActivity() != null && getArguments() != null) {
            // The screen name is this path with the game title appended directly, with no
            // separator in between.
            String path = getArguments().getString("screenPath");
            if (!TextUtils.isEmpty(gameTitle)) {
                DmpAnalytics.sendScreenEvent(getActivity(), ScreenTemplate.OTHERS, path + gameTitle, pubLang);
            }
        }
    }

    @Override
    protected BaseFragment.BaseHolder createHolder(View view) {
        return new CustomTabViewHolder(view);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.layout_custom_tab;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is the only landscape request. It runs once the activity exists, because
        // applyOrientation needs getActivity() to be non-null.
        applyOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper exists before onStart binds it and before any launch can reach openCustomTab
        // through the listener.
        customTabsHelper = new CustomTabsHelper();
        customTabsHelper.setListener(this);
        if (getArguments() != null) {
            pubLang = BundleArgs.readPubLang(getArguments());
            gameTitle = getArguments().getString("play_game_title");
            sectionUrl = getArguments().getString("sectionUrl", "");
            // The fixed-orientation flag is false when the argument is missing, so
            // applyOrientation then never changes the activity's orientation.
            fixedOrientation = getArguments().getBoolean("game_orientation", false);
        }
    }

    @Override
    public void onDestroy() {
        // The listener is cleared after unbinding, so the helper no longer refers to this fragment
        // once it is destroyed.
        if (customTabsHelper != null && getActivity() != null) {
            customTabsHelper.unbind(getActivity());
            customTabsHelper.setListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (customTabsHelper != null) {
                // A new callback is bound on every start. TAB_SHOWN sends the screen event and
                // NAVIGATION_FAILED sends the failure event. Other navigation events are ignored.
                customTabsHelper.bind(getActivity(), new CustomTabsCallback() {
                    @Override
                    public void onNavigationEvent(int navigationEvent, Bundle extras) {
                        super.onNavigationEvent(navigationEvent, extras);
                        if (navigationEvent == TAB_SHOWN) {
                            trackScreenView();
                        } else if (navigationEvent == NAVIGATION_FAILED) {
                            logLoadFailure();
                        }
                    }
                });
            }

            // On the first start finishPending is false, so the fragment stays. After a launch,
            // this start finishes the activity, with portrait requested first.
            if (finishPending && getActivity() != null) {
                applyOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onContentReady() {
    }

    @Override
    public void openCustomTab() {
        // Returning without launching leaves finishPending false, so the activity is not finished
        // later.
        if (!TextUtils.isEmpty(sectionUrl) && customTabsHelper != null) {
            finishPending = true;
            customTabsHelper.launch(getActivity(), sectionUrl);
        }
    }

    /**
     * Holds no views beyond the base holder; createHolder returns it for the custom tab layout.
     */
    private class CustomTabViewHolder extends BaseFragment.BaseHolder {
        CustomTabViewHolder(View view) {
            super(view);
        }
    }
}
