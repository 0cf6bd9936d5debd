package app.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.analytics3.PendingUriHolder;
import app.fragment.BundleArgs;
import app.lifecycle2.ActivityStateManager;
import app.notify.FragmentHost;
import app.recycler.BaseFragment;
import app.resources2.ViewIds;
import app.segment.BaseActivity;
import app.segment.SegmentLifecycleListener;

import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.SecondSplashManager;
import com.ixvevel.np.shared.ui.activity.DeeplinkTransitionActivity;
import com.ixvevel.np.shared.ui.activity.PublicHtmlActivity;

/**
 * The launcher's flow: once the activity is made, the first screen (home, from the screen store)
 * becomes the fragment container's root and the container is shown; then the link the launch
 * carries opens over it. A recreated activity keeps the screen that its fragment manager restores.
 */
public class SplashFlowController implements SegmentLifecycleListener {

    /** The first screen. */
    protected BaseFragment<?> buildHomeRequest(BaseActivity activity) {
        // As after the language choice, the home screen gets the saved language, with the launch extras.
        Bundle args = BundleArgs.pubLangArgs(PubLang.fromPreferences(activity));
        if (activity.getIntent().getExtras() != null) {
            args.putAll(activity.getIntent().getExtras());
        }
        return ComponentHolder.fromContext(activity).getStore().createFragment("home", args);
    }

    private void showFirstScreen(BaseActivity activity) {
        BaseFragment<?> fragment = buildHomeRequest(activity);
        if (fragment != null) {
            FragmentHost.replaceFragment(FragmentHost.getFragmentManager(activity), fragment);
        }
        activity.findViewById(ViewIds.fragmentContainer).setVisibility(View.VISIBLE);
        // The second splash's answer sends its SHOW or PAUSE event, which the home's promo waits for.
        SecondSplashManager.getInstance(activity).requestShow(shouldShow -> { });
    }

    /**
     * Opens what the launch was for: a notification's, widget row's or promo's deep link extra, and
     * a web page that PublicHtmlActivity left while the app was in the background.
     */
    private void openLaunchLink(BaseActivity activity) {
        Intent intent = activity.getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra("deepLink"))) {
            activity.startActivity(new Intent(activity, DeeplinkTransitionActivity.class)
                    .putExtras(intent).putExtra("isFromMain", true));
        }
        Uri pendingUri = PendingUriHolder.takePendingUri();
        if (pendingUri != null) {
            activity.startActivity(new Intent(activity, PublicHtmlActivity.class)
                    .setData(pendingUri).putExtra("isFromMain", true));
        }
    }

    @Override
    public void onActivityCreate(BaseActivity activity, Bundle savedInstanceState) {
        ActivityStateManager.getInstance(activity).dispatchSession(this, activity);
    }

    @Override
    public void onActivityInitialize(BaseActivity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPostCreate(BaseActivity activity, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            showFirstScreen(activity);
            openLaunchLink(activity);
        }
    }

    @Override
    public void onActivityNewIntent(BaseActivity activity, Intent intent) {
    }

    @Override
    public void onActivityPause(BaseActivity activity) {
    }

    @Override
    public void onActivityResume(BaseActivity activity) {
    }

    @Override
    public void onActivitySaveState(BaseActivity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityRestoreState(BaseActivity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStop(BaseActivity activity) {
    }

    @Override
    public void onActivityDestroy(BaseActivity activity) {
    }

    @Override
    public void onActivityStart(BaseActivity activity) {
    }
}
