/*
 * Frameless, non-cancelable dialog that shows splash ad images or GIFs from files kept by
 * AdsSplashManager. showAd stores the listener and ad id before showing; bindViews then either
 * asks to close at once when neither slot is eligible, or flags ads as ignored, loads the eligible
 * top and bottom files and starts an auto-dismiss timer. A tap on a banner opens its deep link if
 * it has one, logs a tap event and closes 200 ms later. Closing goes through the listener's
 * closeSplash, which receives a runnable that dismisses; dismiss cancels pending timers, clears
 * the ignore flag and tells the listener the splash was shown.
 */
package app.fragment;

import app.resources2.ViewIds;
import app.resources2.ResourceIds;
import app.recycler.BaseFragment;
import app.segment.BaseActivity;
import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;
import analytics.AnalyticsEvents;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.ixvevel.np.data.model.ads.AdsSplash;
import com.ixvevel.np.data.model.ads.AdsSplashBannerAds;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.shared.manager.AdsSplashManager;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashAdDialog extends BaseFragment implements View.OnClickListener {
    /**
     * Main-thread handler created in bindViews; it carries the auto-dismiss and post-tap close
     * tasks, and dismiss clears all of them.
     */
    private Handler handler;
    /**
     * Set by showAd; with no listener finishAd has no effect.
     */
    private SplashListener listener;
    /**
     * Used as the fragment tag and handed back to the listener on close and on dismiss.
     */
    private String adId;

    @Override
    protected BaseHolder createHolder(View view) {
        return new SplashViewHolder(view);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.splashAdLayout;
    }

    @Override
    public SplashViewHolder getHolder() {
        return (SplashViewHolder) super.getHolder();
    }

    @Override
    public void dismiss() {
        // Removing every callback stops a pending auto-dismiss or tap close from firing after the
        // dialog is gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // Listener notification and the dismissal are guarded separately, so an exception in the
        // first still lets the second run.
        try {
            notifyListenerDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAd(FragmentManager manager, String adId, SplashListener listener) {
        this.listener = listener;
        this.adId = adId;
        // The ad id doubles as the fragment tag for the show transaction.
        super.show(manager, adId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        AdsSplashManager manager = AdsSplashManager.getInstance(getActivity());
        // Clicks are ignored while there is no splash data to read a banner from.
        if (manager == null || manager.getAdsSplash() == null)
            return;
        String adId = manager.getSplashId();
        // The image and GIF views of a slot are treated alike; the top slot passes true as the atf
        // flag and the bottom slot false.
        if (v.getId() == ViewIds.splashTopImage || v.getId() == ViewIds.splashTopGif) {
            AdsSplashBannerAds banner = manager.getAdsSplash().getTop();
            if (banner != null)
                handleAdClick(true, banner.getDeepLink(), banner.getAdSize(), adId);
        } else if (v.getId() == ViewIds.splashBottomImage || v.getId() == ViewIds.splashBottomGif) {
            AdsSplashBannerAds banner = manager.getAdsSplash().getBottom();
            if (banner != null)
                handleAdClick(false, banner.getDeepLink(), banner.getAdSize(), adId);
        } else
            super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, 2);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and outside touches can't close the dialog.
        setCancelable(false);
        if (dialog.getWindow() != null)
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            AdsSplashManager adsSplashManager = AdsSplashManager.getInstance(getActivity());
            // The screen name is "splashAd-" followed by the manager's splash id.
            String screenName = "splashAd-" + adsSplashManager.getSplashId();
            DmpAnalytics.sendScreenEvent(getActivity(), ScreenTemplate.OTHERS, screenName, PubLang.fromPreferences(getActivity()));
        }
    }

    @Override
    protected void bindViews(BaseHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Created before any timer is posted below; dismiss checks for null because it can run
        // before binding.
        handler = new Handler(Looper.getMainLooper());
        AdsSplashManager manager = AdsSplashManager.getInstance(getActivity());
        // With no manager, or neither slot eligible, the listener is asked to close straight away.
        if (manager == null || (!manager.isBottomAdEligible() && !manager.isTopAdEligible())) {
            finishAd(false);
            return;
        }
        // Ads stay flagged as ignored while the splash shows; notifyListenerDismiss clears the
        // flag.
        manager.setIgnoreAds(true);
        showSplashAds(manager, manager.getAdsSplash(), manager.getAdsDirectory());
        scheduleAutoDismiss(manager.getSplashType());
    }

    private void showSplashAds(AdsSplashManager manager, AdsSplash ads, String ad_dir) {
        if (ads == null || ad_dir == null || getHolder() == null)
            return;
        // ad files are stored as <directory><id>.<type>
        AdsSplashBannerAds topAd = ads.getTop(), bottomAd = ads.getBottom();
        if (manager.isTopAdEligible() && topAd != null && !TextUtils.isEmpty(topAd.getId()) && !TextUtils.isEmpty(topAd.getType())) {
            // For example a directory "/ads/", id "a1" and type "gif" give "/ads/a1.gif".
            String fileName = ad_dir + topAd.getId() + "." + topAd.getType();
            // A gif type goes to the GIF view; any other type is decoded as a bitmap.
            if (topAd.getType().equalsIgnoreCase("gif")) {
                showGif(fileName, getHolder().getTopGif());
            } else {
                showImageFile(fileName, getHolder().getTopImage());
            }
        }
        // Each slot is checked on its own, so one or both may appear.
        if (manager.isBottomAdEligible() && bottomAd != null && !TextUtils.isEmpty(bottomAd.getId()) && !TextUtils.isEmpty(bottomAd.getType())) {
            String fileName = ad_dir + bottomAd.getId() + "." + bottomAd.getType();
            if (bottomAd.getType().equalsIgnoreCase("gif")) {
                showGif(fileName, getHolder().getBottomGif());
            } else {
                showImageFile(fileName, getHolder().getBottomImage());
            }
        }
    }

    private void scheduleAutoDismiss(int type) {
        // Zero or less means no auto-dismiss; otherwise the value is the delay in milliseconds, so
        // 3000 closes after three seconds.
        if (type <= 0)
            return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Auto-dismiss always closes with the atf flag false.
                    finishAd(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, type);
    }

    private void finishAd(boolean atf) {
        if (listener != null) {
            // The listener decides when to close; the runnable dismisses only if the fragment is
            // still added.
            listener.closeSplash(adId, new Runnable() {
                @Override
                public void run() {
                    if (isAdded())
                        dismiss();
                }
            }, atf);
        }
    }

    private void showImageFile(String fileName, ImageView view) {
        if (TextUtils.isEmpty(fileName) || view == null)
            return;
        File file = new File(fileName);
        // A missing file leaves the view's visibility unchanged.
        if (file.exists()) {
            view.setVisibility(View.VISIBLE);
            view.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
    }

    private void showGif(String fileName, GifImageView view) {
        if (TextUtils.isEmpty(fileName) || view == null)
            return;
        GifDrawable drawable;
        try {
            drawable = new GifDrawable(fileName);
            view.setVisibility(View.VISIBLE);
            view.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
            finishAd(false);
        }
    }

    private void handleAdClick(boolean atf, String deepLink, String adSize, String adId) {
        // Taps with no activity or no ad id do nothing.
        if (getActivity() == null || TextUtils.isEmpty(adId))
            return;
        // With no deep link the tap is still tracked, as NDL, and the splash closes.
        if (TextUtils.isEmpty(deepLink)) {
            trackTapEvent(atf, false, adSize, adId);
            scheduleFinish(true);
            return;
        }
        // If opening the link throws, no tap is tracked and no close is scheduled, so the splash
        // stays up until auto-dismiss or another tap.
        try {
            String splashId = AdsSplashManager.getInstance(getActivity()).getSplashId();
            PubLang pubLang = PubLang.fromPreferences(getActivity());
            DeeplinkLauncher.openDeeplink(getActivity(), null, deepLink, splashId, pubLang.code, pubLang.languageId, splashId);
            trackTapEvent(atf, true, adSize, adId);
            scheduleFinish(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleFinish(final boolean atf) {
        try {
            // Closes 200 ms after the tap on the same handler that dismiss clears, passing the atf
            // flag on to closeSplash.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        finishAd(atf);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackTapEvent(boolean atf, boolean deepLink, String adSize, String adId) {
        if (getActivity() == null)
            return;
        // A top tap with size "320x50" and a deep link gives "Tap-ATF-320x50-DL"; a bottom tap
        // without one gives "Tap-BTF-320x50-NDL".
        String eventName = "Tap-" + (atf ? "ATF" : "BTF") + "-" + adSize + "-" + (deepLink ? "DL" : "NDL");
        AnalyticsEvents.trackSplashAd(getActivity(), PubLang.fromPreferences(getActivity()), eventName, adId);
    }

    private void notifyListenerDismiss() {
        // Undoes the setIgnoreAds(true) from bindViews.
        AdsSplashManager.getInstance(getActivity()).setIgnoreAds(false);
        if (listener != null) {
            // The host activity is cast to BaseActivity; if the cast fails, the guard in dismiss
            // catches it.
            listener.markShown(adId, ((BaseActivity) getActivity()));
        }
    }

    private class SplashViewHolder extends BaseHolder {
        private ImageView topImage, bottomImage;
        private GifImageView topGif, bottomGif;
        public RelativeLayout container;

        public SplashViewHolder(View root) {
            super(root);
            topImage = root.findViewById(ViewIds.splashTopImage);
            bottomImage = root.findViewById(ViewIds.splashBottomImage);
            container = root.findViewById(ViewIds.splashContainer);
            topGif = root.findViewById(ViewIds.splashTopGif);
            bottomGif = root.findViewById(ViewIds.splashBottomGif);
            // Every image and GIF view routes clicks to onClick, which tells the slots apart by
            // view id.
            topImage.setOnClickListener(SplashAdDialog.this);
            bottomImage.setOnClickListener(SplashAdDialog.this);
            topGif.setOnClickListener(SplashAdDialog.this);
            bottomGif.setOnClickListener(SplashAdDialog.this);
        }

        public ImageView getBottomImage() {
            return bottomImage;
        }

        public GifImageView getBottomGif() {
            return bottomGif;
        }

        public GifImageView getTopGif() {
            return topGif;
        }

        public ImageView getTopImage() {
            return topImage;
        }
    }
}
