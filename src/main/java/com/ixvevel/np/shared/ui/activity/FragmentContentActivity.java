/*
 * Hosts a single fragment chosen by name. Callers build or start it through the static helpers,
 * which pack the caller's extras together with the fragment name, a transition ordinal and an
 * optional PendingIntent. onCreate then asks FragmentFactory for that fragment, passing the whole
 * extras bundle, and places it in the fragment container. Back presses go through only when the
 * current fragment allows navigation, and exceptions from pause and stop are caught and logged.
 */
package com.ixvevel.np.shared.ui.activity;

import app.fragment.FragmentFactory;
import app.home.SharedBaseActivity;
import app.logging2.RemoteLogger;
import app.notify.FragmentHost;
import app.recycler.BaseFragment;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.segment.SegmentLifecycleListener;
import app.youtube.YoutubePlayerLog;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvevel.np.core.application.BaseApplication;
import com.ixvevel.np.shared.manager.TTSNotificationInteractor;

public class FragmentContentActivity extends SharedBaseActivity {

    public static Intent createIntent(Context context, Bundle extras, String fragmentName, int transitionTypeOrdinal) {
        Intent intent = new Intent(context, FragmentContentActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Written after the caller's extras, so these two keys override any entries of the same
        // name in them.
        intent.putExtra("fragmentName", fragmentName);
        intent.putExtra("floatingArgsIdentifier", transitionTypeOrdinal);
        return intent;
    }

    public static void start(Context context, Bundle extras, String fragmentName, int transitionTypeOrdinal) {
        startInternal(context, extras, fragmentName, transitionTypeOrdinal, null);
    }

    /**
     * A null context starts nothing. When a PendingIntent is given, it travels under the pi key.
     */
    public static void startInternal(Context context, Bundle extras, String fragmentName, int transitionTypeOrdinal, PendingIntent pendingIntent) {
        if (context == null) {
            return;
        }
        Intent intent = createIntent(context, extras, fragmentName, transitionTypeOrdinal);
        if (pendingIntent != null) {
            intent.putExtra("pi", pendingIntent);
        }
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK, while
        // an activity context launches into its current task.
        if (context instanceof BaseApplication) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back is ignored when the container holds no fragment or the fragment has navigation locked.
     * Otherwise the fragment is marked as state-saved before the default back handling runs. A
     * fragment that is not a BaseFragment fails the cast, which is only logged, so back then does
     * nothing.
     */
    @Override
    public final void onBackPressed() {
        try {
            BaseFragment currentFragment = (BaseFragment) FragmentHost.getFragmentManager(this).findFragmentById(ViewIds.fragmentContainer);
            if ((currentFragment != null) && !currentFragment.isNavigationLocked()) {
                currentFragment.markStateSaved();
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        RemoteLogger.error("FLOWDESC", "onCreate" + className);
        TTSNotificationInteractor.getInstance(this)
                .handleCommand(this, TTSNotificationInteractor.TTSNotificationCommand.STOP_NOTIFICATION.ordinal());
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activityFragmentContent);
        findViewById(ViewIds.fragmentContainer).setVisibility(View.VISIBLE);
        initializeContent(savedInstanceState);
    }

    private void initializeContent(Bundle savedInstanceState) {
        // Only on a fresh start: on recreation the fragment manager restores the earlier fragment,
        // and adding another would duplicate it. An empty or missing fragmentName leaves the
        // container empty.
        if ((savedInstanceState == null) && (getIntent() != null) && (getIntent().getExtras() != null)) {
            Bundle extras = getIntent().getExtras();
            String fragmentName = extras.getString("fragmentName");
            if (!TextUtils.isEmpty(fragmentName)) {
                FragmentFactory fragmentFactory = FragmentFactory.getInstance(this);
                BaseFragment initialFragment = fragmentFactory.createFragment(fragmentName, extras);
                FragmentHost.replaceFragment(getSupportFragmentManager(), initialFragment);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Exceptions from the framework's pause and stop are caught and written to the YouTube player
     * log instead of crashing the activity.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
            YoutubePlayerLog.log("LIFECYCLE onPause " + e);
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
            YoutubePlayerLog.log("LIFECYCLE onStop " + e);
        }
    }

    @Override
    public void setSegmentView(View view) {
    }

    @Override
    protected SegmentLifecycleListener createLifecycleListener() {
        return this;
    }
}
