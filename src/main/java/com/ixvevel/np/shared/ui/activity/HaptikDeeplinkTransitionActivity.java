/*
 * Shows a progress bar while it routes into a deep link of type haptik, built from string
 * resources, and finishes once it has handed off. When the application reports haptik as enabled,
 * it finishes at once, or after a short delay on listed device models. Otherwise a logged-out user
 * is sent to the main activity with the link and the publication in the extras. A logged-in user
 * has the link opened through DeepLinkHelper, and the activity finishes if no publication matches
 * the default id. Any exception is sent to CrashReporter, a logged-out user is sent to the main
 * activity, and the activity finishes.
 */
package com.ixvevel.np.shared.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.segment.SegmentLifecycleListener;
import app.segment.BaseActivity;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.shared.R;
import com.ixvevel.np.shared.manager.SharedApplication;
import analytics.DeepLinkCallback;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import app.attribution.CrashReporter;
import app.fragment.BundleArgs;
import app.feed.DeepLinkHelper;
import app.home.SharedBaseActivity;
import com.ixvevel.np.core.application.AppComponentManager;

public class HaptikDeeplinkTransitionActivity extends SharedBaseActivity {
    private String deeplinkUri;

    protected void configureLayout() {
    }

    // Listed device models get a short delay before the activity is finished.
    private void finishIfEscapeModel() {
        boolean escapeFromFinish = false;
        String[] haptiKEscapeModels = getResources().getStringArray(R.array.haptik_escape_model);
        // The match is by prefix: an entry "ABC" matches any Build.MODEL starting with "ABC". An
        // empty or null model never matches.
        for (String model : haptiKEscapeModels) {
            if (!TextUtils.isEmpty(Build.MODEL) && Build.MODEL.startsWith(model)) {
                escapeFromFinish = true;
                break;
            }
        }
        if (escapeFromFinish) {
            // The 200 ms delay runs on the main looper. The isFinishing check skips finish if
            // something else has already begun finishing the activity.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }, 200);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.deeplink_activity_main);
            findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
            SharedApplication appli = (SharedApplication) AppComponentManager.getInstance(this);
            if (appli.isHaptikEnabled()) {
                finishIfEscapeModel();
                return;
            }

            final PubLang pub = PubLang.fromKey(getResources().getString(R.string.default_publication_id));

            // The link joins the scheme resource, "://open-$|$-pub=", the default publication id
            // and "-$|$-type=haptik".
            deeplinkUri = getResources().getString(R.string.scheme) + "://open-$|$-pub=" + getResources().getString(R.string.default_publication_id) + "-$|$-type=haptik";

            if (!appli.isLoggedIn()) {
                Intent mainIntent = new Intent(this, ComponentHolder.fromContext(this).getActivityClass());
                if (!TextUtils.isEmpty(deeplinkUri)) {
                    mainIntent.putExtra("deepLink", deeplinkUri);
                }
                if (pub != null) {
                    // The publication is added to the extras that already hold the deep link.
                    mainIntent.putExtras(BundleArgs.withPubLang(mainIntent.getExtras(), pub));
                }
                // A failed start is only printed; the activity still finishes on the next line.
                try {
                    startActivity(mainIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            } else {
                if (pub == null) {
                    finish();
                } else {
                    // The activity stays open on this branch, and the callback hides the progress
                    // bar when loading ends.
                    DeepLinkHelper.openDeepLinkFull(deeplinkUri, this, null, pub, new DeepLinkCallback() {
                        @Override
                        public void hideLoading() {
                            findViewById(R.id.progressbar).setVisibility(View.GONE);
                        }
                    }, null, false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // deeplinkUri is still null here if the exception came before the link was built.
            CrashReporter.logMessage(this, "deeplink " + deeplinkUri);
            CrashReporter.logException(this, ex);

            // The application is fetched again here because the try block's variable is not in
            // scope.
            SharedApplication appli = (SharedApplication) AppComponentManager.getInstance(this);
            if (!appli.isLoggedIn()) {
                Intent mainIntent = new Intent(this, ComponentHolder.fromContext(this).getActivityClass());
                startActivity(mainIntent);
            }
            finish();
        }
    }

    @Override
    protected SegmentLifecycleListener createLifecycleListener() {
        // Passes this activity itself as the segment lifecycle listener.
        return this;
    }

    /**
     * The deep link screen never shows segment views, so any passed in are ignored.
     */
    @Override
    public void setSegmentView(View segmentView) {

    }

    @Override
    public void onActivityNewIntent(BaseActivity intentHandler, Intent intent) {
        super.onActivityNewIntent(intentHandler, intent);
    }
}
