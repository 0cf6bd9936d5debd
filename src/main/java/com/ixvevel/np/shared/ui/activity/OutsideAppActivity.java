/*
 * Shows an exit advertisement and then closes. onCreate takes the OutsideAdManager instance, sends
 * an Exitadinterstitial screen event and shows the interstitial ad if one is ready. Otherwise it
 * shows a preloaded native ad in a FullScreenAdFragment, and with neither it finishes at once.
 * Every finish resets the manager's ads, and the fragment's close button finishes the activity
 * through the AdCloseListener callback.
 */
package com.ixvevel.np.shared.ui.activity;

import app.ads2.ItemSelection;
import app.feed.DmpAnalytics;
import app.fragment.BundleArgs;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.segment.DefaultSegmentActivity;
import app.segment.SegmentLifecycleListener;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.shared.fullscreenads.FullScreenAdFragment;
import com.ixvevel.np.shared.manager.OutsideAdManager;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class OutsideAppActivity extends DefaultSegmentActivity implements FullScreenAdFragment.AdCloseListener {
    private OutsideAdManager adManager;

    private void showAdFragment(ItemSelection nativeAd) {
        // The same Home-01 value fills sectionName, sectionNameEng and sectionID in the fragment's
        // arguments.
        FullScreenAdFragment fragment = createAdFragment("Home-01");
        fragment.setPreloadedAd(nativeAd);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.fragmentContainer, fragment);
        transaction.commit();
    }

    private void showExitAd() {
        if (adManager == null) {
            return;
        }
        InterstitialAd interstitialAd = adManager.getDfpAd();
        ItemSelection nativeAd = adManager.getCtnAd();
        DmpAnalytics.sendScreenEvent(getApplicationContext(), ScreenTemplate.OTHERS, "Exitadinterstitial", PublicationsManager.PubLang.fromPreferences(getApplicationContext()));
        if (interstitialAd != null) {
            // The activity finishes right after show() without waiting for the interstitial to be
            // dismissed.
            interstitialAd.show(this);
            finish();
        } else if (nativeAd != null) {
            showAdFragment(nativeAd);
        } else {
            finish();
        }
    }

    private void releaseAds() {
        if (adManager != null) {
            adManager.reset();
        }
    }

    private Bundle createAdArguments(String sectionName) {
        Bundle bundle = new Bundle();
        bundle.putString("sectionName", sectionName);
        bundle.putString("sectionNameEng", sectionName);
        bundle.putString("sectionID", sectionName);
        PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromPreferences(this);
        // A new PubLang is built from the stored language ID and code before it is written into
        // the bundle.
        pubLang = PublicationsManager.PubLang.create(pubLang.languageId, pubLang.code);
        BundleArgs.withPubLang(bundle, pubLang);
        return bundle;
    }

    private FullScreenAdFragment createAdFragment(String sectionName) {
        FullScreenAdFragment fragment = new FullScreenAdFragment();
        fragment.setListener(this);
        fragment.setArguments(createAdArguments(sectionName));
        return fragment;
    }

    @Override
    public void finish() {
        releaseAds();
        adManager = null;
        super.finish();
    }

    @Override
    public void onCloseClicked() {
        // Avoids a second finish when one is already under way.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activityOutsideApp);
        adManager = OutsideAdManager.getInstance(this);
        showExitAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected SegmentLifecycleListener createLifecycleListener() {
        return super.createLifecycleListener();
    }
}
