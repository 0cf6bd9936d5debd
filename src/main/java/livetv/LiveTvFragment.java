/*
 * Plays a section's live stream only after location permission, the publication config and a
 * per-country visibility check allow it. Each resume calls checkLocationPermission, which asks for
 * permission or moves on to loadStream. loadStream first loads the publication (onPublicationReady
 * then loops back), then uses a cached country code or resolves one on a worker thread.
 * checkStreamAllowed sends that code to the visibility URL, and the reply decides whether
 * openStream plays the stream in the VideoView or hands a youtube.com link to another activity. A
 * single progress-dialog field is replaced at each step, and the seek bar sets volume on the
 * player kept from onPrepared.
 */
package livetv;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import app.dialog.PermissionDialogs;

import app.fragment.BaseAdFragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.LocationCountryDetector;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;

import app.feed.AppUsageTracker;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.feed.TextStyles;

import app.volley.VolleyCacheManager;

import app.image.StringRequest;

import app.attribution.AnalyticsBridge;

import permission.PermissionUtils;

public class LiveTvFragment extends BaseAdFragment implements
        PublicationsManager.PublicationsListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Read from the fragment arguments in onCreate; the English name, when present, is preferred
     * for titles and is what the ad request uses.
     */
    private String sectionName,sectionNameEng, sectionId;
    /**
     * Stream address; containing "youtube.com" sends it to an external viewer, anything else is
     * played in the VideoView.
     */
    private String sectionUrl;
    /**
     * Set only when the VideoView is prepared and cleared in resetState; while it is null, seek
     * bar moves change nothing.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Null until onPublicationReady; loadStream uses this to decide whether the publication still
     * has to be loaded.
     */
    private PUBCONFIG pubConfig;
    private ManagersHub manager;
    /**
     * Prefix for the visibility check; the country code is appended with no separator, so a prefix
     * P and code IN give the URL PIN.
     */
    private String baseUrl;
    /**
     * Lets handleLocationStatus act on only one location result until something clears it again.
     */
    private boolean locationPromptShown = false;
    /**
     * Set when playback setup runs, so later resumes that reach openStream again don't rebind the
     * VideoView.
     */
    private boolean videoStarted = false;
    private Dialog progressDialog;

    /**
     * Request code for the system location-settings screen opened from the disabled-location
     * dialog.
     */
    public int locationSettingsRequestCode = 301;

    /**
     * Records that the in-app explanation was shown; a later denial then opens app settings
     * instead of only showing a toast.
     */
    private boolean rationaleShown;
    /**
     * Matches the system permission result back to this fragment's own request in
     * onRequestPermissionsResult.
     */
    private int permissionRequestCode = 200;

    private String locationPermission = Manifest.permission.ACCESS_COARSE_LOCATION;

    private void showMessage(String msg) {
        AppUtils.showToast(pubLang.languageId, getActivity(), msg);
    }

    private void showSectionInfoDialog() {
        String infoTitle = ManagersHub.getInstance(getActivity()).getTranslationsById(pubLang.languageId).getInfoTitle();
        String infoMessage = ManagersHub.getInstance(getActivity()).getTranslationsById(pubLang.languageId).getInfoMessage();
        AppUtils.showInfoDialog(getActivity(), pubLang, infoTitle, infoMessage, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                restartVideo();
            }
        });
    }

    /**
     * Runs on every resume and after the publication loads. The in-app dialog appears when the
     * system would not show its own rationale, such as on a first request; otherwise the request
     * goes straight out. With permission already granted, it continues to loadStream.
     */
    private void checkLocationPermission() {
        if (!PermissionUtils.hasPermission(getActivity(), locationPermission)) {
            if (!shouldShowRequestPermissionRationale(locationPermission)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Location access is required to show related livetv.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestLocationPermission();
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishActivity();
                    }
                });
                // Not cancelable, so the user must either continue to the request or leave the
                // screen.
                builder.setCancelable(false);
                builder.show();
                rationaleShown = true;
            } else {
                requestLocationPermission();
            }
        } else {
            loadStream();
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then resolves the country off the main thread; the
     * result is posted to the UI thread and dropped if the fragment has lost its activity.
     */
    private void fetchLocation() {

        refreshProgressDialog(false, manager.getTranslationsById(pubLang.languageId).getFetchingLocation());

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                LocationCountryDetector.getInstance(getActivity(), getAdConfig()).getCountryCodeAsync(new LocationCountryDetector.CountryCodeCallback() {
                    @Override
                    public void onCountryResolved(final String countryCode) {
                        if(getActivity()!=null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handleLocationStatus(countryCode);
                                }
                            });
                    }
                });
            }
        });
        thread.start();
    }


    /**
     * Closes the screen after 3000 ms on the main looper, leaving time for the toast or the
     * settings screen to appear first.
     */
    private void scheduleFinish() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finishActivity();
            }
        }, 3000);
    }

    /**
     * With no config yet, it only starts the publication load; onPublicationReady calls back into
     * checkLocationPermission, which reaches the branch below. If geo refresh is off, it shows an
     * error and finishes. An empty cached code, or one of the two disabled markers, triggers a
     * fresh lookup; any other code is checked directly.
     */
    private void loadStream() {

        if (pubConfig == null) {
            manager.loadPublication(pubLang, this);
        } else {
            if (!(AppUtils.shouldRefreshGeo())) {
                int langCode = AppUtils.getLanguageCode(getActivity());
                AppUtils.showToast(langCode, getActivity(), manager.getTranslationsById(langCode).getToastSomethingWentWrong());
                finishActivity();
            } else {
                String countryCode = LocationCountryDetector.getInstance(getActivity(), getAdConfig()).getCountryCode();
                if (!TextUtils.isEmpty(countryCode)) {
                    // These marker strings are location states rather than countries, so the
                    // lookup is repeated instead of being sent to the server.
                    if (countryCode.equalsIgnoreCase("LOCATION_SERVICE_DISABLED") || countryCode.equalsIgnoreCase("LOCATION_SERVICE_MOBILE_DISABLED")) {
                        fetchLocation();
                    } else {
                        checkStreamAllowed(countryCode);
                    }
                } else {
                    fetchLocation();
                }
            }
        }
    }

    private void openStream(boolean isStreamPermitted) {

        // Each path below ends the waiting state, whether the stream plays, leaves for another app
        // or is refused.
        dismissProgressDialog();

        if (isStreamPermitted) {
            // A plain substring test; any URL containing "youtube.com" goes to an external viewer,
            // and this screen then closes.
            if (sectionUrl.contains("youtube.com")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sectionUrl));
                startActivity(intent);
                finishActivity();
            } else {
                startVideoPlayback();
            }

        } else {
            // A refused stream only shows a toast; the fragment stays open with no playback.
            int langCode = AppUtils.getLanguageCodeOrDefault(getActivity(), pubLang.languageId);
            showMessage(manager.getTranslationsById(langCode).getToastLivetvNotallowed());
        }
    }

    /**
     * Unlike the location dialog, this wait dialog is cancelable. The reply counts as permitted
     * when the body is non-empty and contains "true" anywhere, so {"a":true} passes while an empty
     * body or a request error gives openStream(false).
     */
    private void checkStreamAllowed(String countryCode) {
        refreshProgressDialog(true, manager.getTranslationsById(pubLang.languageId).getWaitForLoad());
        String url = baseUrl + countryCode;
        StringRequest sr = new StringRequest(url, new VolleyResponse.ResponseListener<String>() {
            @Override
            public void onResponse(VolleyResponse<String> response, String js) {
                openStream(!TextUtils.isEmpty(js) && js.contains("true"));
            }
        }, new VolleyResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                openStream(false);
            }
        });

        sendRequest(sr);
    }

    /**
     * Three non-empty cases: location off shows a dialog leading to system settings, mobile
     * location off shows a toast and closes, and any other text is taken as a country code and
     * checked.
     */
    private void handleLocationStatus(String status) {

        // Only the first location result is handled. The flag is cleared again by the settings
        // button or an empty status, so a later resume can react to the new status.
        if (!locationPromptShown) {
            locationPromptShown = true;
            if (!TextUtils.isEmpty(status)) {
                if (status.equalsIgnoreCase("LOCATION_SERVICE_DISABLED")) {
                    dismissProgressDialog();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("" + manager.getTranslationsById(pubLang.languageId).getPermissionLocation());
                    builder.setPositiveButton(manager.getTranslationsById(pubLang.languageId).getSetLocation(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            locationPromptShown = false;
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, locationSettingsRequestCode);
                        }
                    });
                    builder.setNegativeButton(manager.getTranslationsById(pubLang.languageId).getDialogCancel(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finishActivity();
                        }
                    });
                    builder.show();
                } else if (status.equalsIgnoreCase("LOCATION_SERVICE_MOBILE_DISABLED")) {
                    dismissProgressDialog();
                    int langId = AppUtils.getLanguageCodeOrDefault(getActivity(), pubLang.languageId);
                    showMessage(ManagersHub.getInstance(getActivity()).getTranslationsById(langId).getToastNoLocationDetected());
                    finishActivity();
                } else {
                    // Reached for every status other than the two markers, so the value goes to
                    // the server as a country code.
                    dismissProgressDialog();
                    checkStreamAllowed(status);
                }
            } else {
                // An empty status shows a message but leaves the fragment open, and the flag is
                // cleared, so later results are handled.
                dismissProgressDialog();
                locationPromptShown = false;
                int langId = AppUtils.getLanguageCodeOrDefault(getActivity(), pubLang.languageId);
                showMessage(manager.getTranslationsById(langId).getToastNoLocationDetected());
            }
        }
    }


    /**
     * Guards against callbacks that arrive after the fragment was detached, when the holder and
     * activity are no longer usable.
     */
    private void startVideoPlayback() {
        if (!this.isAdded()) {
            return;
        }

        if (!videoStarted) {
            // When the cache manager reports disabled, only a toast is shown and videoStarted
            // stays false, so a later call can try again.
            if (VolleyCacheManager.getInstance().isEnabled()) {
                videoStarted = true;
                final VideoView videoView = ((ViewHolder) getHolder()).videoView;
                //Creating MediaController
                MediaController mediaController = new MediaController(getActivity());
                mediaController.setAnchorView(videoView);
                mediaController.setMediaPlayer(videoView);
                //specify the location of media file
                Uri uri = Uri.parse(sectionUrl);
                //Setting MediaController and URI; playback starts once prepared
                videoView.setMediaController(mediaController);
                videoView.setVideoURI(uri);
                videoView.requestFocus();
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        ((ViewHolder) getHolder()).loadingView.setVisibility(View.GONE);
                        // When the prompt is due, playback waits for the info dialog, whose
                        // dismissal calls restartVideo to start the video.
                        if (AppUtils.shouldShowVideoPromptSnackbar(getActivity())) {
                            showSectionInfoDialog();
                        } else {
                            ((ViewHolder) getHolder()).videoView.start();
                        }
                        // Kept so onProgressChanged can adjust this player's volume later.
                        mediaPlayer = mp;
                        mediaPlayer.setVolume(0.5f, 0.5f);
                    }
                });
                // The event name carries the section name, so each section is counted separately.
                DmpAnalytics.sendEventIfAllowed(getActivity(), "ua", "videowatch:" + sectionName);
            } else {
                int langCode = AppUtils.getLanguageCode(getActivity());
                AppUtils.showToast(langCode, getActivity(), manager.getTranslationsById(langCode).getToastSomethingWentWrong());
            }
        }
    }

    /**
     * Starts the already-prepared video after the info dialog closes; the null checks cover a
     * dismissal after the views are gone.
     */
    private void restartVideo() {
        if (getHolder() != null) {
            VideoView videoView = ((ViewHolder) getHolder()).videoView;
            if (videoView != null) {
                videoView.start();
            }
        }
    }

    // Shows the permission explanation first, then asks the system for location access
    private void requestLocationPermission() {
        // The negative action does nothing, so no system request is made and the screen stays open
        // without a stream until the next resume checks again.
        PermissionDialogs.showPermissionDialogDefault(getActivity(), 1002, PublicationsManager.PubLang.fromPreferences(getActivity()), new PermissionDialogs.PermissionListener() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                requestPermissions(new String[]{locationPermission}, permissionRequestCode);
            }
        });
    }

    @Override
    protected boolean hasNavigationOverride() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_live_tv;
    }

    @Override
    protected ViewHolder createHolder(View contentView) {
        return new ViewHolder(contentView);
    }


    /**
     * Looks up the video, loading indicator and volume bar; the bar runs from 0 to 100 and starts
     * at 50.
     */
    public static class ViewHolder extends BaseAdFragment.AdPagerViewHolder {
        public final VideoView videoView;
        public final View loadingView;
        public final SeekBar seekBar;

        public ViewHolder(View v) {
            super(v);
            videoView = (VideoView) v.findViewById(ViewIds.video_view);
            loadingView = v.findViewById(ViewIds.loading_view);
            seekBar = (SeekBar) v.findViewById(ViewIds.volume_seek_bar);
            seekBar.setMax(100);
            seekBar.setProgress(50);
        }
    }

    /**
     * Connects the volume bar to this fragment and requests an ad for the section using its
     * English name.
     */
    @Override
    protected void bindViews(BaseAdFragment.AdPagerViewHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);


        AppUtils.showFragmentMessage(LiveTvFragment.this, sectionName, pubLang.languageId);

        ((ViewHolder) holder).seekBar.setOnSeekBarChangeListener(this);
        sendAdRequest(sectionId, false, sectionNameEng, 5);

    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the arguments bundle to carry these keys; a missing key leaves the field null.
        sectionName = getArguments().getString("sectionName");
        sectionNameEng = getArguments().getString("sectionNameEng");
        sectionId = getArguments().getString("sectionID");
        sectionUrl = getArguments().getString("sectionUrl");

        manager = ManagersHub.getInstance(getActivity());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mediaPlayer != null) {
            // Maps the bar onto a log curve, volume = 1 - log(max(1, 100 - p)) / log(100). For p=0
            // this gives 0, for p=50 about 0.15, for p=90 it gives 0.5, and for p=99 or 100 it
            // gives 1. The max keeps log(0) away at p=100.
            final float volume = (float) (1 - (Math.log(Math.max(1, 100 - progress)) / Math.log(100)));
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry pubCacheEntry, TranslationsCache pubTranslationsCache) {
        // Stores the config and the visibility URL prefix, then re-runs the permission check,
        // which now gets past the publication step in loadStream.
        pubConfig = pubCacheEntry.getFeed().getPubConfig();
        baseUrl = pubCacheEntry.getFeed().getUrls().checkLiveTvVisibility();
        checkLocationPermission();
    }

    @Override
    public void onPublicationError(String tag, VolleyError error) {
    }

    @Override
    public void onConfigLoaded(String sysConfUrl, TranslationsCache sysConfTranslationsCache) {

    }

    @Override
    public void onFeedAvailable(String feedId, MasterFeedCacheEntry feedCacheEntry) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == permissionRequestCode) {
            // An empty results array, as for an interrupted request, is treated the same as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadStream();
            } else {
                // After the in-app explanation, a denial opens app settings so the user can grant
                // access there; either way the screen closes after the delay.
                if (rationaleShown) {
                    AppUtils.openAppSettings(getActivity());
                    scheduleFinish();
                } else {
                    AppUtils.showShortToast(getActivity(), "Location access is required to show related livetv.");
                    scheduleFinish();
                }
            }
        }
    }

    /**
     * Replaces the field with a new indeterminate dialog that has an empty title and a message
     * styled for the current language.
     */
    public void showProgressDialog(boolean cancelable, String msg) {
        int lang = AppUtils.getLanguageCode(getActivity());
        SpannableString spannableString = TextStyles.buildTypefaceSpannable(getActivity(), msg, lang);
        progressDialog = ProgressDialog.show(getActivity(), "", spannableString, true, cancelable);
    }

    /**
     * Every branch ends with a new dialog; one that is still showing is dismissed first so dialogs
     * don't stack.
     */
    public void refreshProgressDialog(boolean cancelable, String msg) {
        try {
            if (progressDialog == null) {
                showProgressDialog(cancelable, msg);
            } else if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                showProgressDialog(cancelable, msg);
            } else {
                showProgressDialog(cancelable, msg);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        // The whole check chain runs again on each resume; videoStarted keeps an already-started
        // stream from being set up again.
        super.onResume();
        checkLocationPermission();
        if (getActivity() != null) {
            AnalyticsBridge bridge =
                    AnalyticsBridge.Companion.getInstance(
                            getActivity().getApplicationContext());
            if (bridge != null) {
                bridge.trackEvent("live.tv");
            }
        }
            /* increment screen views */
        AppUsageTracker.incrementScreenViews(getActivity().getApplicationContext());
        // Also called from setUserVisibleHint, so the screen event can come from either path once
        // the views and activity exist.
        trackScreenView();
    }

    @Override
    public void resetState() {
        // Drops the player reference so volume changes have no effect until a new prepare stores
        // one again.
        mediaPlayer = null;
        super.resetState();
    }

    /**
     * Prefers the English name and falls back to the local one when the English name is empty or
     * null.
     */
    public String getSectionTitle(){
        return TextUtils.isEmpty(sectionNameEng)? sectionName : sectionNameEng;
    }

    /**
     * Sends only when the page is marked visible and the views exist, covering both the resume
     * path and the visibility-change path.
     */
    private void trackScreenView() {
        if (getUserVisibleHint() && getActivity() != null && getHolder() != null) {
            DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.OTHERS, getArguments().getString(
                    "screenPath") + "/Example News - Watch Live", pubLang, getSectionTitle());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        trackScreenView();
    }
}
