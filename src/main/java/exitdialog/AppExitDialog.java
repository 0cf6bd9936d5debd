/*
 * Shows a full-screen, non-cancelable exit confirmation dialog, takes its texts from the
 * translation set for the user's language, and fills one ad slot chosen by the ad type in the
 * ExitAdConfig model. The host must call setExitAdConfig before the view is built, because without
 * a config or model the dialog dismisses itself at once. onCreate creates the shared ad request
 * and the loader used by the later steps. setUpViews wires the buttons and keys, then calls
 * showAdForType, which sends a CTN request, shows a DFP ad with a CTN backfill, or shows a native
 * banner image. Every dismissal notifies the DismissListener and resets the shared ad request.
 */
package exitdialog;

import app.ads2.Ad;
import app.ads2.AdRequestBuilder;
import app.ads2.AdManager;
import app.ads2.AdStateListener;
import app.ads2.AdTarget;
import app.ads2.ItemSelection;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import ads.AdConfig2;
import ads.render.NativeAdAdapter;
import ads2.ViewTypes;

import analytics.AnalyticsEvents;

import app.feed.AnalyticsParams;
import app.feed.AppUtils;
import app.feed.DeepLinkHelper;
import app.feed.DeeplinkLauncher;

import app.home.LaunchActivity;
import app.lifecycle.NetworkComponent;
import app.logging2.RemoteLogger;
import app.segment.BaseActivity;
import app.volley.VolleyCacheManager;
import app.volley.VolleyRequestHelper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.master.ExitAppModel;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.adMob.DFPAdViewContainer;
import com.ixvevel.np.shared.manager.AdMobController;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;

public class AppExitDialog extends DialogFragment {


    /**
     * Loader created in onCreate; its image cache feeds both the native banner image and the bound
     * CTN native ad.
     */
    private VolleyRequestHelper adSlot;
    private DismissListener dismissListener;
    /**
     * Set by the host before the view is created; every ad path reads its model, section name,
     * page id and targeting callback from here.
     */
    private ExitAdConfig exitAdConfig;
    private PubLang language;
    /**
     * Shared ad request created in onCreate, enqueued and marked ready by sendCtnAdRequest, given
     * the loaded response, and refreshed, unmarked and reset in onDismiss.
     */
    private AdManager adRequest;


    public VolleyRequestHelper getAdSlot() {
        return adSlot;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    /**
     * Carries the exit model plus the section name, page id and targeting callback for ad
     * requests; it can only be built from an ExitAdConfigBuilder, and any field the builder left
     * unset stays null or 0.
     */
    public static class ExitAdConfig {
        private String sectionName;
        private String pageId;
        private ExitAppModel model;
        private AdTarget adParams;
        private int index;

        public ExitAdConfig(ExitAdConfigBuilder builder) {
            model = builder.model;
            sectionName = builder.sectionName;
            adParams = builder.adParams;
            pageId = builder.pageId;
            index = builder.index;
        }

        public static class ExitAdConfigBuilder {
            private String sectionName;
            private String pageId;
            private ExitAppModel model;
            private AdTarget adParams;
            private int index;

            public ExitAdConfigBuilder() {
            }

            public ExitAdConfig build() {
                return new ExitAdConfig(this);
            }

            public ExitAdConfigBuilder setModel(ExitAppModel model) {
                this.model = model;
                return this;
            }

            public ExitAdConfigBuilder setAdParams(AdTarget adParams) {
                this.adParams = adParams;
                return this;
            }

            public ExitAdConfigBuilder setSectionName(String sectionName) {
                this.sectionName = sectionName;
                return this;
            }

            public ExitAdConfigBuilder setPageId(String pageId) {
                this.pageId = pageId;
                return this;
            }
        }
    }

    public void setExitAdConfig(ExitAdConfig exitAdConfig) {
        this.exitAdConfig = exitAdConfig;
    }


    public interface DismissListener {
        void onExit();
    }

    /**
     * Any configuration change, such as a rotation, closes the dialog instead of rebuilding it;
     * the try keeps a failing dismiss, for example after the state has been saved, from crashing
     * the host.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad request and the language are both read from preferences here, so sendCtnAdRequest
        // and onDismiss can rely on adRequest existing before any view is built.
        adRequest = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(), PubLang.fromPreferences(getActivity()));
        adSlot = NetworkComponent.networkFactoryFor(getActivity()).createMainLoader("AppExitDialogFragment");
        language = PubLang.fromPreferences(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setUpDialog();
        return inflater.inflate(ResourceIds.dialogAppExit, container, false);
    }


    /**
     * Runs from onCreateView, before the dialog gets its content, which is required for removing
     * the title; being non-cancelable means back presses and outside taps are handled only by the
     * listeners set in setUpViews.
     */
    private void setUpDialog() {
        if (null != getDialog()) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setUpViews(v);


    }

    private void setUpViews(final View v) {
        // With no config or model there is nothing to show, so the dialog closes before any view
        // lookup.
        if (null == exitAdConfig || null == exitAdConfig.model) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // The translation set is looked up by the id that AppUtils resolves from the preference
        // language, while the text views are given the preference language id itself.
        int languageId = AppUtils.getLanguageCodeOrDefault(getActivity(),
                language.languageId);
        final TRANSLATIONS translations = ManagersHub
                .getInstance(getActivity())
                .getTranslationsById(languageId);

        LanguageFontTextView tv_cta = v.findViewById(ViewIds.ctaText);
        View iv_close = v.findViewById(ViewIds.closeButton);
        View fl_speechBalloon = v.findViewById(ViewIds.speechBalloon);
        // The speech balloon is always hidden in this dialog.
        fl_speechBalloon.setVisibility(View.GONE);
        LanguageFontTextView tv_exit = v.findViewById(ViewIds.positiveButton);
        LanguageFontTextView tv_stay = v.findViewById(ViewIds.negativeButton);


        tv_cta.setLanguage(language.languageId);
        tv_exit.setLanguage(language.languageId);
        tv_stay.setLanguage(language.languageId);

        tv_cta.setText(translations.getPressExitDialogue());
        tv_exit.setText(translations.getPressExitDialogueYes());
        tv_stay.setText(translations.getPressExitDialogueNo());

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Exit closes the dialog first and then asks a LaunchActivity host to clean up and finish;
        // with any other host activity it only closes the dialog.
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (getActivity() instanceof LaunchActivity) {
                    ((LaunchActivity) getActivity()).cleanupAndFinish();
                }
            }
        });
        tv_stay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Returning true consumes every key event, so other keys are swallowed too; back, while
        // the activity is alive and not finishing, finishes a LaunchActivity host rather than
        // acting like stay.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (null != getActivity() && !getActivity().isFinishing()) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                    ) {
                        if (getActivity() instanceof LaunchActivity) {
                            ((LaunchActivity) getActivity()).cleanupAndFinish();
                        }
                    }

                }
                return true;
            }
        });

        // Tapping the area around the card acts like stay, but only while the activity is alive
        // and not finishing.
        v.findViewById(ViewIds.dismissArea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != getActivity() && !getActivity().isFinishing()) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The ad is set up only after every text and listener is bound.
        showAdForType(v);
    }

    /**
     * Shows the model's image at a 0.83 height ratio when the URL is non-empty and the Volley
     * cache is enabled; a tap with a non-empty deep link logs two analytics events and opens the
     * link, with the host cast to BaseActivity and any failure caught.
     */
    private void showNativeBanner(final NPNetworkImageView npNetworkImageView) {

        if (null == npNetworkImageView || null == getActivity()) {
            return;
        }
        final ExitAppModel appModel = exitAdConfig.model;
        npNetworkImageView.setHeightRatio(0.83f);

        if (null != appModel && !TextUtils.isEmpty(appModel.getImageUrl()) && VolleyCacheManager.getInstance().isEnabled()) {
            npNetworkImageView.setVisibility(View.VISIBLE);
            npNetworkImageView.setImageUrl(appModel.getImageUrl(),
                    getAdSlot().getImageCache());
        }
        // The click listener is attached even when the image stayed hidden because the URL was
        // empty.
        npNetworkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != appModel && !TextUtils.isEmpty(appModel.getDeepLink())) {
                    try {
                        AnalyticsEvents.trackExitInterstitialDfp(getActivity(),
                                language, "Tap", "click");
                        AnalyticsEvents.trackAppExitAd(getActivity(),
                                language, "image-" + appModel.getDeepLink(),
                                "Tap");

                        DeepLinkHelper.openDeepLink(
                                appModel.getDeepLink(),
                                (BaseActivity) getActivity(),
                                "Home", PubLang.fromPreferences(getActivity()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Matches the model's ad type case-insensitively: "ad_ctn" requests a CTN ad using the ad URL
     * as its id, "ad_dfp" shows the ad label and a DFP ad, and "ad_native_banner" shows the image;
     * any other type leaves only the hidden label.
     */
    private void showAdForType(View parent) {

        final ExitAppModel model = exitAdConfig.model;
        // No ad of any type is shown while the Volley cache is disabled or the ad type is empty.
        if (null == model || !VolleyCacheManager.getInstance().isEnabled()) {
            return;
        }

        if (parent == null || TextUtils.isEmpty(model.getAdType())) {
            return;
        }
        String type = model.getAdType();
        LanguageFontTextView tvAd = parent.findViewById(ViewIds.adLabel);
        tvAd.setVisibility(View.GONE);

        if ("ad_ctn".equalsIgnoreCase(type)) {
            sendCtnAdRequest((LinearLayout) parent.findViewById(ViewIds.ctnAdContainer), model.getAdUrl());
        } else if ("ad_dfp".equalsIgnoreCase(type)) {
            tvAd.setVisibility(View.VISIBLE);
            showDfpAd((ViewGroup) parent.findViewById(ViewIds.dfpAdLayout));
        } else if ("ad_native_banner".equalsIgnoreCase(type)) {
            showNativeBanner((NPNetworkImageView) parent.findViewById(ViewIds.nativeBannerImage));
        }
    }

    /*
     * load dfp ad
     * */
    private void showDfpAd(ViewGroup group) {
        ExitAppModel model = exitAdConfig.model;

        // The model is not null-checked here because showAdForType has already returned on a null
        // model; an empty ad URL leaves the DFP layout hidden.
        if (null == getActivity() || null == group || TextUtils.isEmpty(model.getAdUrl())) {
            return;
        }
        group.setVisibility(View.VISIBLE);
        DFPAdViewContainer dfpAdContainer = group.findViewById(ViewIds.dfpAdContainer);
        ViewGroup defaultViewGroup = group.findViewById(ViewIds.adPlaceholder);
        ViewGroup adCountDownView = group.findViewById(ViewIds.adCountDown);
        ViewGroup adIcon = group.findViewById(ViewIds.adIcon);

        // When the controller holds no exit ad view, the DFP path is skipped and a CTN request is
        // sent using the model's backfill value as the id.
        if (AdMobController.getInstance(getActivity()).getExitAdView() != null){
            loadDfpAd(model, dfpAdContainer, defaultViewGroup, adCountDownView, adIcon);
        } else {
            sendCtnFallback(model.getCtnBackFill());
        }
    }

    /**
     * The placeholder stays visible until the container reports that the ad view is attached; the
     * config sets the ad URL as label, page size 3, start index TYPE_THREE, no caching, the
     * model's DFP wait time as timeout and "Top" analytics extras.
     */
    private void loadDfpAd(ExitAppModel model, DFPAdViewContainer dfpAdContainer
            , final ViewGroup adPlaceholder, ViewGroup adCountDownView, ViewGroup adIcon) {

        dfpAdContainer.setDfpAdAttached(new DFPAdViewContainer.DfpAdAttachedListener() {
            @Override
            public void onAdAttached() {
                adPlaceholder.setVisibility(View.GONE);
            }
        });

        adCountDownView.setVisibility(View.VISIBLE);
        dfpAdContainer.setVisibility(View.VISIBLE);
        adIcon.setVisibility(View.GONE);
        // Uses the config's index as the request id.
        dfpAdContainer.setAdRequestID(exitAdConfig.index);
        AdConfig2.Builder b = new AdConfig2.Builder()
                .setLabel(model.getAdUrl())
                .setPageSize(3)
                .setStartIndex(ViewTypes.TYPE_THREE)
                .setCacheable(false)
                .setTimeout(model.getDfpResponseWaitTime())
                .setExtras(AnalyticsParams.buildAnalyticsParams(language, getActivity(), "Top"));
        //Flag to decide to attach CTN backfill ad or not
        dfpAdContainer.setCTNBackFillRequestTriggered(false);
        // The container receives the built config and performs the load itself.
        dfpAdContainer.setDfpAdResponse(b.build(), true);
    }

    /**
     * Called from showDfpAd after the view exists, so getView is set; the whole DFP layout is
     * hidden and the CTN ad goes into the CTN container instead.
     */
    private void sendCtnFallback(String ctnID) {
        ViewGroup adPlaceholder = (ViewGroup) getView().findViewById(ViewIds.dfpAdLayout);
        ViewGroup ctnAdcontainer = (ViewGroup) getView().findViewById(ViewIds.ctnAdContainer);
        adPlaceholder.setVisibility(View.GONE);
        sendCtnAdRequest(ctnAdcontainer, ctnID);
    }

    /**
     * Builds a CTN request on the shared adRequest, with the section name as publisher id, the
     * language short name as content URL and the config's AdTarget as callback; it returns
     * silently when the activity, container or id is missing.
     */
    private void sendCtnAdRequest(final ViewGroup adContainer, String ctnId) {
        RemoteLogger.debug("EXITAD", "sendCTnAdRequest");
        String sectionName = exitAdConfig.sectionName;
        AdTarget adTarget = exitAdConfig.adParams;
        if (null == getActivity() || null == adContainer || TextUtils.isEmpty(ctnId)) {
            return;
        }
        ColombiaAdsManager adsManager = ColombiaAdsManager.getInstance(adContainer.getContext());
        AdRequestBuilder loader = adsManager.loaderForType(adRequest, 1, -4);
        loader.setCustomId(ctnId);
        loader.setContentUrl(language.shortName);
        loader.setSiteId("Top");
        loader.setDomain("Top");
        loader.setPublisherId(sectionName);
        loader.setCallback(adTarget);
        loader.setRestrictedProcessing(true);
        loader.setKeyword(exitAdConfig.model.getAdUrlTnId());
        loader.setLayoutId(3);
        loader.setCategory("List-Home");
        // The request is marked ready just before enqueuing; onDismiss clears this flag again.
        if (null != adRequest) {
            adRequest.setReady(true);
        }

        adsManager.enqueueAd(getActivity(), adRequest, loader, new AdStateListener() {
            @Override
            public void onAdReady(Ad ad, Object response) {
                RemoteLogger.debug("EXITAD", "sendCTnAdRequest onAdLoaded " + response);
                // The response can arrive after the dialog is gone, so it is dropped when the
                // fragment is no longer added or the response is null.
                if (!isAdded() || null == response) {
                    return;
                }

                adContainer.setVisibility(View.VISIBLE);
                // An ItemResponse is wrapped in a valid selection, bound into a freshly inflated
                // native item that replaces the container's content, and the shared request is
                // told which view shows it.
                if (response instanceof ItemResponse) {
                    ItemSelection selection = new ItemSelection(1);
                    selection.setResponse((ItemResponse) response);
                    selection.setValid(true);
                    View listItem = View.inflate(getActivity(), ResourceIds.itemExitNativeAd, null);
                    AdView adView = listItem.findViewById(ViewIds.colombiaAdView);
                    NativeAdAdapter.bindNativeAd(getAdSlot(), selection, adView);
                    adView.commitItem(selection.getItem());
                    adContainer.removeAllViews();
                    adContainer.addView(listItem);
                    adRequest.onResponse(selection.getResponse(), adView);
                } else {
                    // Otherwise the response is treated as a View; the container's first child is
                    // checked and destroyed if it is an AdManagerAdView other than the response,
                    // then the container is cleared and the response added.
                    if (adContainer.getChildCount() > 0) {
                        for (int i = 0; i < adContainer.getChildCount(); i++) {
                            View AdView = adContainer.getChildAt(0);
                            if (AdView instanceof AdManagerAdView && response != AdView) {
                                ((AdManagerAdView) AdView).destroy();
                            }
                        }
                    }
                    adContainer.removeAllViews();
                    adContainer.addView((View) response);
                }
            }

            @Override
            public void onAdFailedToLoad(Ad ad, int error) {
                RemoteLogger.debug("EXITAD", "sendCTnAdRequest onAdFailedToLoad " + error);
            }

            @Override
            public void onAdOpened(Object response) {
                // A tapped ad opens through DeeplinkLauncher with the config's page id.
                DeeplinkLauncher.openAdItem(adRequest, response, language, exitAdConfig.pageId);
            }

            @Override
            public void onAdClosed(Ad ad) {

            }
        });
    }

    /**
     * Stretches the window to full screen with a fully transparent background so the layout draws
     * its own backdrop.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Runs for every dismissal path, including exit and stay: the listener is notified first, then
     * the shared request is scheduled to refresh, unmarked and reset before the fragment finishes
     * dismissing.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onExit();
        }
        if (null != adRequest) {
            adRequest.refreshLater();
            adRequest.setReady(false);
            adRequest.reset();
        }
        super.onDismiss(dialog);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
