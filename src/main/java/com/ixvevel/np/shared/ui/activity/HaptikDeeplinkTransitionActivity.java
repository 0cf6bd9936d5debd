package com.ixvevel.np.shared.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.ixvevel.np.core.activity.ActivityHost;
import com.ixvevel.np.core.activity.IntentHandler;
import com.ixvevel.np.core.navigation.ActivityRouter;
import com.ixvevel.np.shared.R;
import com.ixvevel.np.shared.app.SharedApplication;
import com.ixvevel.np.shared.common.OnFinishedListener;
import com.ixvevel.np.shared.common.Publications.Publication;
import com.ixvevel.np.shared.reporting.CrashReporter;
import com.ixvevel.np.shared.ui.deeplink.DeeplinkExtras;
import com.ixvevel.np.shared.utils.DeeplinkLoader;

/**
 * Shows a progress bar while handing off. It finishes at once when Haptik is enabled. Otherwise it
 * builds a haptik deeplink for the default publication and routes it.
 */
public class HaptikDeeplinkTransitionActivity extends BaseActivity {
    private String deeplinkUri;

    @Override
    protected void configureLayout() {
    }

    // Listed device models get a short delay before the activity is finished.
    private void finishIfEscapeModel() {
        // Models match by prefix of Build.MODEL; an empty model never matches.
        boolean escapeFromFinish = false;
        String[] haptiKEscapeModels = getResources().getStringArray(R.array.haptik_escape_model);
        for (String model : haptiKEscapeModels) {
            if (!TextUtils.isEmpty(Build.MODEL) && Build.MODEL.startsWith(model)) {
                escapeFromFinish = true;
                break;
            }
        }
        if (escapeFromFinish) {
            // Listed models finish 200 ms later. The isFinishing check skips finish if the
            // activity already finished meanwhile.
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
            SharedApplication appli = (SharedApplication) getApplication();
            if (appli.isHaptikEnabled()) {
                finishIfEscapeModel();
                return;
            }

            final Publication pub = Publication.fromId(getResources().getString(R.string.default_publication_id));

            deeplinkUri = getResources().getString(R.string.scheme) + "://open-$|$-pub=" + getResources().getString(R.string.default_publication_id) + "-$|$-type=haptik";

            // Logged out: pass the deeplink to the default activity and close. Logged in: load it
            // here and hide the spinner when done.
            if (!appli.isLoggedIn()) {
                Intent mainIntent = new Intent(this, ActivityRouter.getInstance(this).getDefaultActivity());
                if (!TextUtils.isEmpty(deeplinkUri)) {
                    mainIntent.putExtra("deepLink", deeplinkUri);
                }
                if (pub != null) {
                    DeeplinkExtras.put(mainIntent.getExtras(), pub);
                }
                try {
                    startActivity(mainIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Finishes even if starting the default activity failed.
                finish();
            } else {
                if (pub == null) {
                    finish();
                } else {
                    DeeplinkLoader.load(deeplinkUri, this, null, pub, new OnFinishedListener() {
                        @Override
                        public void onFinished() {
                            findViewById(R.id.progressbar).setVisibility(View.GONE);
                        }
                    }, null, false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // deeplinkUri is still null if the failure came before it was built.
            CrashReporter.log(this, "deeplink " + deeplinkUri);
            CrashReporter.recordException(this, ex);

            SharedApplication appli = (SharedApplication) getApplication();
            // Any failure still sends a logged-out user to the default activity.
            if (!appli.isLoggedIn()) {
                Intent mainIntent = new Intent(this, ActivityRouter.getInstance(this).getDefaultActivity());
                startActivity(mainIntent);
            }
            finish();
        }
    }

    @Override
    protected ActivityHost getHost() {
        return this;
    }

    @Override
    public void setSegmentView(View segmentView) {

    }

    @Override
    public void handleIntent(IntentHandler intentHandler, Intent intent) {
        super.handleIntent(intentHandler, intent);
    }
}
