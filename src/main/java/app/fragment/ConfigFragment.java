/*
 * Shows a developer configuration screen that fills labelled text views with build resources,
 * stored preferences, identifiers from shared managers and device data. It lets the user turn
 * remote logging on or off and pick a personalisation mode. bindViews calls populateViews, which
 * fills the views held by ConfigViewHolder and then runs populateStatusFields, populateAdInfo and
 * bindRadioGroup. populateStatusFields starts a background thread whose loadInfoAsync builds a
 * partner URL and posts it back to the UI thread. Choosing a radio option stores the value under
 * two preference keys, finishes the activity and ends the process one second later.
 */
package app.fragment;

import app.resources2.BoolRes;
import app.resources2.IntResIds;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ixvevel.np.data.model.master.ABTestModel;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;

import app.prefs.PreferenceStore2;
import analytics.AnalyticsEvents;
import app.feed.AppUtils;
import app.feed.CtnPersonalisedAbManager;
import app.feed.PartnerHitTracker;
import app.feed.UrlPlaceholders;
import app.logging2.LoggerResIds;
import app.logging2.RemoteLogger;
import app.push.notifications.SeldeLixManager;
import app.recycler.BaseFragment;
import news.app.SharedCacheHolder;

public class ConfigFragment extends BaseFragment {

    public ConfigFragment() {
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.F0;
    }

    @Override
    protected boolean hasNavigationOverride() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarTitle("Configurations");
    }

    @Override
    protected BaseHolder createHolder(View rootView) {
        return new ConfigViewHolder(rootView);
    }

    @Override
    protected void bindViews(BaseHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Runs after the base class binds the holder, so getHolder() inside populateViews returns
        // the ConfigViewHolder made by createHolder.
        populateViews();
    }

    /**
     * Fills the views in one pass on the main thread. The getter bodies in ConfigViewHolder, not
     * their names, decide which view each value reaches: getHeaderView returns mainTextView, and
     * getMainTextView returns galleryFlagView.
     */
    private void populateViews() {
        PreferenceStore2 prefs = getPrefs();
        Activity activity = getActivity();
        ConfigViewHolder _h = (ConfigViewHolder) getHolder();

        // Both resource strings pass through UrlPlaceholders.replaceFeedVersion before they are
        // shown.
        ConfigViewHolder.getTitleView(_h).setText(UrlPlaceholders.replaceFeedVersion(activity.getResources().getString(StringIds.a0)));
        ConfigViewHolder.getSubtitleView(_h).setText(UrlPlaceholders.replaceFeedVersion(activity.getResources().getString(StringIds.G)));
        ConfigViewHolder.getAdIdLabelView(_h).setText(SeldeLixManager.Companion.getInstance(requireContext()).getSessionId());
        ConfigViewHolder.getAdIdAltView(_h).setText(SeldeLixManager.Companion.getInstance(requireContext()).getUserId());
        ConfigViewHolder.getMainTextView(_h).setText(Boolean.toString(getResources().getBoolean(BoolRes.b)));
        ConfigViewHolder.getLoggingSwitch(_h).setChecked(RemoteLogger.getInstance().isLoggingEnabled());
        // The listener is attached after setChecked, so showing the stored state here does not
        // trigger onLogSwitchChanged or its analytics event.
        ConfigViewHolder.getLoggingSwitch(_h).setOnCheckedChangeListener((buttonView, isChecked) -> onLogSwitchChanged(buttonView, isChecked));
        ConfigViewHolder.getHeaderView(_h).setText(activity.getResources().getString(StringIds.q));
        ConfigViewHolder.getSectionView(_h).setText(prefs.getSummary());
        ConfigViewHolder.getHeaderTitleView(_h).setText(activity.getResources().getString(StringIds.H));
        ConfigViewHolder.getAdIdView(_h).setText(String.valueOf(activity.getResources().getInteger(IntResIds.r)));
        ConfigViewHolder.getPinnedView(_h).setText(AppUtils.getAsource(activity));
        ConfigViewHolder.getSessionView(_h).setText(AppUtils.getAcquisitionSource(activity));
        // Fills the status rows and starts the background URL load before the remaining rows are
        // set.
        populateStatusFields(_h);

        boolean sendpalFeatureFlag = prefs.getBoolean("key_change_language_subscribe", false);
        String mockLang = prefs.getString("key_sendpal_language_debug", null);
        // Shows the negated flag followed by the debug language. For example, a stored false with
        // no debug language gives "true null".
        ConfigViewHolder.getFeatureView(_h).setText(!sendpalFeatureFlag + " " + mockLang);
        ConfigViewHolder.getDeviceModelView(_h).setText(Build.MODEL);

        // Shows "-1" when no server push limit was stored.
        int pushLimit = prefs.getInt("push_Limit_Server", -1);
        ConfigViewHolder.getPushLimitView(_h).setText("" + pushLimit);
        ConfigViewHolder.getFlagView(_h).setText("" + getResources().getBoolean(BoolRes.e));
        getResources().getBoolean(LoggerResIds.resourceId);

        populateAdInfo(_h);
        onPostPopulate(_h);

        bindRadioGroup(_h);
    }

    /**
     * Looks up each view once in the constructor and exposes it through static getters that take
     * the holder as an argument.
     */
    private static class ConfigViewHolder extends BaseHolder {

        private final RadioGroup radioGroup;
        private final TextView titleView;
        private final TextView subtitleView;
        private final TextView adIdView;
        private final TextView adIdAltView;
        private final TextView mainTextView;
        private final TextView sectionHeaderView;
        private final TextView sizeView;
        private final TextView statusView;
        private final TextView oemStatusView;
        private final TextView ibeatStatusView;
        private final TextView sourceView;
        private final TextView pinnedView;
        private final TextView sessionView;
        private final TextView sectionView;
        private final TextView deviceModelView;
        private final TextView flagView;
        private final TextView boolView;
        private final TextView resourceFlagView;
        private final TextView galleryFlagView;
        private final TextView pushLimitView;
        private final TextView debugInfoView;
        private final TextView unusedView;
        private final TextView featureView;
        private final TextView feedMappingView;
        private final SwitchCompat loggingSwitch;
        private final SwitchCompat hiddenSwitch;

        public ConfigViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(ViewIds.V);
            subtitleView = (TextView) view.findViewById(ViewIds.q6);
            adIdView = (TextView) view.findViewById(ViewIds.R3);
            adIdAltView = (TextView) view.findViewById(ViewIds.Q3);
            galleryFlagView = (TextView) view.findViewById(ViewIds.Q1);
            mainTextView = (TextView) view.findViewById(ViewIds.H3);
            sectionHeaderView = (TextView) view.findViewById(ViewIds.C6);
            sizeView = (TextView) view.findViewById(ViewIds.k1);
            oemStatusView = (TextView) view.findViewById(ViewIds.J7);
            ibeatStatusView = (TextView) view.findViewById(ViewIds.g4);
            statusView = (TextView) view.findViewById(ViewIds.h8);
            sourceView = (TextView) view.findViewById(ViewIds.h4);
            resourceFlagView = (TextView) view.findViewById(ViewIds.zg);
            loggingSwitch = (SwitchCompat) view.findViewById(ViewIds.P2);
            boolView = (TextView) view.findViewById(ViewIds.A8);
            pinnedView = (TextView) view.findViewById(ViewIds.N4);
            sessionView = (TextView) view.findViewById(ViewIds.a);
            featureView = (TextView) view.findViewById(ViewIds.X9);
            deviceModelView = (TextView) view.findViewById(ViewIds.b2);
            sectionView = (TextView) view.findViewById(ViewIds.I3);
            pushLimitView = (TextView) view.findViewById(ViewIds.T8);
            flagView = (TextView) view.findViewById(ViewIds.S3);
            debugInfoView = (TextView) view.findViewById(ViewIds.k);
            feedMappingView = (TextView) view.findViewById(ViewIds.J1);
            hiddenSwitch = (SwitchCompat) view.findViewById(ViewIds.O2);
            // The second switch is hidden as soon as the holder is built.
            hiddenSwitch.setVisibility(View.GONE);
            unusedView = (TextView) view.findViewById(ViewIds.v);
            radioGroup = (RadioGroup) view.findViewById(ViewIds.g3);
        }

        static TextView getPushLimitView(ConfigViewHolder _h) {
            return _h.pushLimitView;
        }

        static TextView getFeatureView(ConfigViewHolder _h) {
            return _h.featureView;
        }

        static TextView getSessionView(ConfigViewHolder _h) {
            return _h.sessionView;
        }

        static TextView getDebugInfoView(ConfigViewHolder _h) {
            return _h.debugInfoView;
        }

        static TextView getTitleView(ConfigViewHolder _h) {
            return _h.titleView;
        }

        /**
         * Returns sizeView, the view found under ViewIds.k1. populateViews writes to it first, and
         * populateStatusFields, which runs afterwards, leaves the StringIds.h string in it.
         */
        static TextView getAdIdView(ConfigViewHolder _h) {
            return _h.sizeView;
        }

        static TextView getFeedMappingView(ConfigViewHolder _h) {
            return _h.feedMappingView;
        }

        /**
         * Returns galleryFlagView (ViewIds.Q1), which populateViews fills with the BoolRes.b flag.
         */
        static TextView getMainTextView(ConfigViewHolder _h) {
            return _h.galleryFlagView;
        }

        static TextView getDeviceModelView(ConfigViewHolder _h) {
            return _h.deviceModelView;
        }

        static SwitchCompat getLoggingSwitch(ConfigViewHolder _h) {
            return _h.loggingSwitch;
        }

        static RadioGroup getRadioGroup(ConfigViewHolder _h) {
            return _h.radioGroup;
        }

        static TextView getHeaderView(ConfigViewHolder _h) {
            return _h.mainTextView;
        }

        static TextView getSectionView(ConfigViewHolder _h) {
            return _h.sectionView;
        }

        static TextView getAdIdAltView(ConfigViewHolder _h) {
            return _h.adIdAltView;
        }

        /**
         * Returns adIdView (ViewIds.R3), which receives the session id.
         */
        static TextView getAdIdLabelView(ConfigViewHolder _h) {
            return _h.adIdView;
        }

        static TextView getFlagView(ConfigViewHolder _h) {
            return _h.flagView;
        }

        static TextView getIbeatStatusView(ConfigViewHolder _h) {
            return _h.ibeatStatusView;
        }

        static TextView getSourceView(ConfigViewHolder _h) {
            return _h.sourceView;
        }

        static TextView getPinnedView(ConfigViewHolder _h) {
            return _h.pinnedView;
        }

        static TextView getSubtitleView(ConfigViewHolder _h) {
            return _h.subtitleView;
        }

        static TextView getHeaderTitleView(ConfigViewHolder _h) {
            return _h.sectionHeaderView;
        }

        static TextView getStatusView(ConfigViewHolder _h) {
            return _h.statusView;
        }

        static TextView getOemStatusView(ConfigViewHolder _h) {
            return _h.oemStatusView;
        }

        static TextView getBoolView(ConfigViewHolder _h) {
            return _h.boolView;
        }
    }

    /**
     * Checks the button that matches the stored "ctn_personalized_current_value" (default
     * "normal") while the group stays hidden. "ctn", "ctnColdStart" and "normal" all select the w7
     * button, and any other value leaves the check state unchanged.
     */
    private void bindRadioGroup(ConfigViewHolder _h) {
        RadioGroup radioGroup = ConfigViewHolder.getRadioGroup(_h);
        ConfigViewHolder.getRadioGroup(_h).setVisibility(View.GONE);
        String val = getPrefs().getString("ctn_personalized_current_value", "normal");
        switch (val) {
            case "ctnColdStart":
            case "ctn":
                radioGroup.check(ViewIds.w7);
                break;
            case "normalABColdStart":
                radioGroup.check(ViewIds.x7);
                break;
            case "nacs":
                radioGroup.check(ViewIds.f7);
                break;
            case "naps":
                radioGroup.check(ViewIds.h7);
                break;
            case "normal":
                radioGroup.check(ViewIds.w7);
                break;
        }
        // Attached only after the initial check, because a listener call would run
        // savePersonalizedValue and end the app during setup.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioChanged(group, checkedId));
    }

    /**
     * Writes the value under both the initial and the A/B key, closes the activity, then ends the
     * process with System.exit after a 1000 ms delay on the main handler.
     */
    private void savePersonalizedValue(String val) {
        PreferenceStore2 prefs = getPrefs();
        prefs.putString("ctn_personalized_initial_value", val);
        prefs.putString("ctn_personalized_ab", val);
        finishActivity();
        getMainHandler().postDelayed(() -> exitApp(), 1000);
    }

    private PreferenceStore2 getPrefs() {
        return SharedCacheHolder.createTracker(getActivity());
    }

    /**
     * Appends one gallery label to a non-empty mapping. It adds the StringIds.j text when widgets
     * are hidden, otherwise the StringIds.k text when the saved opt-out value equals "like" in any
     * case. An empty mapping is returned as "" with nothing added. Example: mapping "a,b" with
     * widgets hidden gives "a,b," followed by the StringIds.j text.
     */
    private String buildFeedMapping() {
        String hiddenGallery = getString(StringIds.k);
        String shownGallery = getString(StringIds.j);
        PreferenceStore2 prefs = getPrefs();
        boolean isHidePhotoGallery = prefs.getBoolean("never_show_photo_gallery_widgets", false);
        String photogalleryValue = prefs.getString("key_photogallery_optout_saved_value", "");
        boolean isLikeSelected = photogalleryValue.equalsIgnoreCase("like");
        String personalizedFeedMapping = prefs.getString("personalized_feed_mapping", "");

        if (!TextUtils.isEmpty(personalizedFeedMapping)) {
            if (isHidePhotoGallery) {
                personalizedFeedMapping += "," + shownGallery;
            } else if (isLikeSelected) {
                personalizedFeedMapping += "," + hiddenGallery;
            }
        }
        return personalizedFeedMapping;
    }

    /**
     * Maps the checked button id to its stored value. w7 and any id not listed give "normal", so
     * this handler only writes "normal", "normalABColdStart", "nacs" or "naps".
     */
    private void onRadioChanged(RadioGroup group, int id) {
        String value = "normal";
        if (id == ViewIds.w7) {
            value = "normal";
        } else if (id == ViewIds.x7) {
            value = "normalABColdStart";
        } else if (id == ViewIds.f7) {
            value = "nacs";
        } else if (id == ViewIds.h7) {
            value = "naps";
        }
        savePersonalizedValue(value);
    }

    /**
     * Sends a developer-mode "Tap" analytics event, then applies the new state. Any exception is
     * logged through RemoteLogger. If tracking throws, the logging state stays as it was while the
     * switch shows the new position.
     */
    private void onLogSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            AnalyticsEvents.trackDeveloperMode(
                    getActivity(), PubLang.fromPreferences(getActivity()),
                    "Tap", null);
            setLoggingEnabled(isChecked);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Ends the whole process with status 0, not just this screen.
     */
    private static void exitApp() {
        System.exit(0);
    }

    /**
     * The holder is null-checked because the text arrives later, after the background load.
     */
    private void showInfoText(String infoText) {
        ConfigViewHolder _h = (ConfigViewHolder) getHolder();
        if (_h != null) {
            ConfigViewHolder.getStatusView(_h).setText(infoText);
        }
    }

    /**
     * Runs on the thread started by startInfoLoad. The partner URL is built off the main thread
     * and then posted to the UI thread, because views may be touched only there. With no activity
     * attached, nothing is updated.
     */
    private void loadInfoAsync() {
        Activity activity = getActivity();
        if (activity != null) {
            String partnerUrl = PartnerHitTracker.buildApsalarUrl(activity, activity.getString(StringIds.Q));
            activity.runOnUiThread(() -> showInfoText(partnerUrl));
        }
    }

    private void populateAdInfo(ConfigViewHolder _h) {
        PubLang pubLang = PubLang.fromPreferences(getActivity());
        // Reads the A/B model for the current publication and build type. A null model leaves out
        // the feed line.
        ABTestModel abTestModel = ManagersHub.getInstance(getActivity()).getPubConfig(pubLang)
                .getAbTestModel(AppUtils.getBuildType(getActivity()));

        // Builds one labelled line per source, such as "AbTestModel Feed Value: X" then "FireBase:
        // true". Without a model, the text begins with the newline before "FireBase".
        String text = "";
        if (abTestModel != null) {
            text += "AbTestModel Feed Value: " + abTestModel.getFeedValue();
        }

        boolean showAdsABBuild = getPrefs().getBoolean("key_show_ads_new_users_ab", true);
        text += "\nFireBase: " + CtnPersonalisedAbManager.getInstance(getActivity()).isReady3();
        text += "\nPrefValue: " + showAdsABBuild;
        text += "\nAdManager: " + ColombiaAdsManager.getInstance(getActivity()).getAdSizes();
        text += "\nAppUpdate: " + AppUtils.isLegacyUser(getActivity());
        ConfigViewHolder.getDebugInfoView(_h).setText(text);
        ConfigViewHolder.getFeedMappingView(_h).setText(buildFeedMapping());
    }

    private void onPostPopulate(ConfigViewHolder _h) {
    }

    /**
     * Each status boolean is shown as "true" or "false", and as false when the preference was
     * never stored.
     */
    private void populateStatusFields(ConfigViewHolder _h) {
        Activity activity = getActivity();
        ConfigViewHolder.getAdIdView(_h).setText(activity.getResources().getString(StringIds.h));
        ConfigViewHolder.getBoolView(_h).setText("" + activity.getResources().getBoolean(BoolRes.h));

        PreferenceStore2 prefs = getPrefs();
        String oemStatus = "" + prefs.getBoolean("oem_status", false);
        String ibeatStatus = "" + prefs.getBoolean("ibeat_status", false);
        ConfigViewHolder.getOemStatusView(_h).setText(oemStatus);
        ConfigViewHolder.getIbeatStatusView(_h).setText(ibeatStatus);
        ConfigViewHolder.getSourceView(_h).setText(PartnerHitTracker.buildIbeatUrl(getActivity(), getActivity().getString(StringIds.z)));
        // statusView is filled only later, by showInfoText, once the background load finishes.
        startInfoLoad();
    }

    private void startInfoLoad() {
        // Runs loadInfoAsync on a new thread each time populateViews fills the screen.
        new Thread(() -> loadInfoAsync()).start();
    }

    /**
     * Applies the state to the shared RemoteLogger instance and records the change through it.
     */
    private void setLoggingEnabled(boolean isChecked) {
        RemoteLogger.getInstance().setLoggingEnabled(isChecked);
        RemoteLogger.debug("ConfigFragment", "Logging process is: " + isChecked);
    }
}
