/*
 * Drives a home-screen news widget by routing each broadcast by action in onReceive. Each action
 * either redraws the RemoteViews directly, or shows a loading view and starts a background fetch:
 * a JobScheduler job on Android O and later, a started service below that. When the fetch ends,
 * DATA_FETCHED comes back here and the provider rebuilds the list views from WidgetDataStore,
 * shows an error view, or opens settings on first use. The IS_WIDGET_FIRST_TIME and WIDGET_SECTION
 * preferences are state shared by these paths, and most redraws target the first widget id or all
 * ids at once.
 */
package com.ixvevel.np.shared.appwidget;

import app.attribution.CrashReporter;

import app.prefs.PreferenceStore2;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import widget2.WidgetDataStore;
import widget2.PubLangResolver;

import app.notifications2.NotificationFlags;

import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ixvevel.np.shared.manager.PublicationsManager;

import news.app.SharedCacheHolder;

import app.logging2.RemoteLogger;

import app.feed.AppUtils;
import app.feed.TextStyles;

public class NPWidgetProvider extends AppWidgetProvider {

    /**
     * Assigned at the top of onReceive and used by every private helper, so those helpers assume
     * onReceive ran first; onUpdate uses its own parameter instead.
     */
    private AppWidgetManager appWidgetManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkgName = context.getPackageName();
        appWidgetManager = AppWidgetManager.getInstance(context);
        // If the broadcast carries no id, this falls back to the first placed widget id, or 0 when
        // none are placed.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getWidgetIds(context)[0]);

        if (intent.getAction() != null) {
            boolean isAppUpgraded = intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)
                    || intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED);
            // After a package upgrade the widget reloads with refresh true, and the method returns
            // before super.onReceive, so no standard widget action is dispatched for this
            // broadcast.
            if (isAppUpgraded) {
                refreshWidget(context, appWidgetId, true);
                return;
            } else if (intent.getAction().equals(pkgName + ".widget.ACTION_WIDGET_SECTION_UPDATE")) {
                refreshWidget(context, appWidgetId, false);
            } else if (intent.getAction().equals(pkgName + ".widget.ACTION_LANGUAGE_UPDATE")) {
                // A language change redraws only the first widget, whatever id the intent carries.
                refreshWidget(context, getWidgetIds(context)[0], false);
            } else if (intent.getAction().equals(pkgName + ".widget.ACTION_WIDGET_SETTING")) {
                showSetupOrSettings(context, appWidgetId);
            } else if (intent.getAction().equals(pkgName + ".widget.ACTION_WIDGET_REFRESH")) {
                refreshWidget(context, getWidgetIds(context)[0], true);
            } else if (intent.getAction().equals(pkgName + ".widget.DATA_FETCHED")) {
                // Outcome of a fetch. The cases are tried in order: first data load with a
                // language set, no language set, nothing stored (null) in WidgetDataStore, then
                // normal data.
                PreferenceStore2 prefs = getPreferences(context);
                if (!TextUtils.isEmpty(PubLangResolver.getLanguageCode(context)) && prefs.getString("IS_WIDGET_FIRST_TIME").equalsIgnoreCase("true") ) {
                    RemoteViews rv = buildDataViews(context, appWidgetId);
                    appWidgetManager.updateAppWidget(appWidgetId, rv);
                    // On the first data load, open the widget settings after a short delay
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Passes id 0, which is used only when no language is set; otherwise
                            // the settings activity gets the first widget id.
                            showSetupOrSettings(context, 0);
                        }
                    }, 2000);
                    // Cleared at once, before the delayed call runs, so a second DATA_FETCHED
                    // arriving within the 2000 ms goes to the later branches.
                    prefs.putString("IS_WIDGET_FIRST_TIME", "false");
                } else if (TextUtils.isEmpty(PubLangResolver.getLanguageCode(context))) {
                    RemoteViews rv = buildDataViews(context, appWidgetId);
                    appWidgetManager.updateAppWidget(appWidgetId, rv);
                    // With no language the list views are still built and the flag is cleared, so
                    // a later fetch after a language is chosen does not open settings on its own.
                    prefs.putString("IS_WIDGET_FIRST_TIME", "false");
                } else if (WidgetDataStore.getInstance().getItems() == null) {
                    // Only a null list selects the error view; an empty stored list falls through
                    // to the normal data views.
                    showNetworkError(context);
                } else {
                    if (prefs.getString("IS_WIDGET_FIRST_TIME").equalsIgnoreCase("true")) {
                        RemoteViews rv = buildDataViews(context, appWidgetId);
                        rv.setViewVisibility(ViewIds.message_text, View.GONE);
                        rv.setViewVisibility(ViewIds.progress_bar, View.GONE);
                        appWidgetManager.updateAppWidget(appWidgetId, rv);
                    } else {
                        RemoteViews rv=buildDataViews(context, appWidgetId);
                        String mAppWidgetSelectSection = prefs.getString("WIDGET_SECTION");
                        if (!TextUtils.isEmpty(mAppWidgetSelectSection))
                            rv.setTextViewText(ViewIds.section_title, mAppWidgetSelectSection);
                        rv.setViewVisibility(ViewIds.message_text, View.GONE);
                        rv.setViewVisibility(ViewIds.progress_bar, View.GONE);
                        rv.setViewVisibility(ViewIds.widget_list, View.VISIBLE);

                        appWidgetManager.updateAppWidget(appWidgetId, rv);
                    }
                    // The views alone do not reload the collection. This call makes the list's
                    // factory fetch WidgetDataStore again, but only for the first widget id.
                    appWidgetManager.notifyAppWidgetViewDataChanged(getWidgetIds(context)[0], ViewIds.widget_list);
                }
            }
        }
        // Lets AppWidgetProvider dispatch its standard actions, such as APPWIDGET_UPDATE to
        // onUpdate.
        super.onReceive(context, intent);

    }

    /**
     * Every job uses id 0, and scheduling replaces a job with the same id, so in onUpdate's loop
     * over several widgets a later id can replace an earlier one. Any network type is required,
     * but the 10000 ms override deadline lets the job start after 10 s even with no network.
     */
    private void scheduleDataJob(Context context, int appWidgetId, boolean isToBeSaved) {
        JobInfo.Builder builder = new JobInfo.Builder(0, new ComponentName(context, WidgetDataFetchJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setOverrideDeadline(10000);
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("appWidgetId", appWidgetId);
        extras.putBoolean("isToBeRefreshed", isToBeSaved);
        builder.setExtras(extras);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    /**
     * Picks JobScheduler on API 26 and later and a started service below it; both get the widget
     * id and the flag. Exceptions are only logged, and the views stay as they were.
     */
    private void fetchWidgetData(Context context, int appWidgetId, boolean isToBeSaved) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                scheduleDataJob(context, appWidgetId, isToBeSaved);
            } else {
                Intent serviceIntent = new Intent(context, WidgetDataFetchService.class);
                serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                serviceIntent.putExtra("isToBeRefreshed", isToBeSaved);
                AppUtils.startServiceCompat(context, serviceIntent);
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Without a language code the given widget gets the placeholder view and a toast. Otherwise
     * the settings activity starts for the first widget id, with FLAG_ACTIVITY_NEW_TASK because
     * this context is not an Activity.
     */
    private void showSetupOrSettings(Context context, int appWidgetId) {

        if (TextUtils.isEmpty(PubLangResolver.getLanguageCode(context))) {
            RemoteViews rv = buildPlaceholderViews(context, null);
            appWidgetManager.updateAppWidget(appWidgetId, rv);
            Toast toast = Toast.makeText(context, "Please open the app once to access the widget.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } else {
            Intent settingsIntent = new Intent(context, WidgetSettingsActivity.class);
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            settingsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getWidgetIds(context)[0]);
            context.startActivity(settingsIntent);
        }
    }

    /**
     * Reuses the caller's RemoteViews, or inflates the widget layout when rv is null, then shows
     * only the message view. The text depends on NotificationFlags.enabled, and a saved section
     * name replaces the title.
     */
    private RemoteViews buildPlaceholderViews(Context context, RemoteViews rv) {
        if (rv == null)
            rv = new RemoteViews(context.getPackageName(), ResourceIds.widget_layout);
        rv.setViewVisibility(ViewIds.widget_list, View.GONE);
        rv.setViewVisibility(ViewIds.progress_bar, View.GONE);
        rv.setViewVisibility(ViewIds.message_text, View.VISIBLE);

        if (NotificationFlags.enabled) {
            rv.setTextViewText(ViewIds.message_text, "Please open the app once to access the widget.");
        } else
            rv.setTextViewText(ViewIds.message_text, "Please select a Publication.");
        String mAppWidgetSelectSection = getPreferences(context).getString("WIDGET_SECTION");
        if (!TextUtils.isEmpty(mAppWidgetSelectSection))
            rv.setTextViewText(ViewIds.section_title, mAppWidgetSelectSection);
        return rv;
    }

    private void showNetworkError(Context context) {
        // Draws the error view on every widget at once, while the adapter and both button intents
        // carry only the first id.
        int appWidgetId = getWidgetIds(context)[0];
        RemoteViews rv = new RemoteViews(context.getPackageName(), ResourceIds.widget_layout);
        rv.setViewVisibility(ViewIds.widget_list, View.GONE);
        rv.setViewVisibility(ViewIds.progress_bar, View.GONE);
        rv.setViewVisibility(ViewIds.message_text, View.VISIBLE);
        rv.setTextViewText(ViewIds.message_text, "Network Error :(");
        String mAppWidgetSelectSection = getPreferences(context).getString("WIDGET_SECTION");
        if (!TextUtils.isEmpty(mAppWidgetSelectSection))
            rv.setTextViewText(ViewIds.section_title, mAppWidgetSelectSection);
        final Intent adapterIntent = new Intent(context, WidgetDataService.class);
        adapterIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Intent comparison ignores extras, so the widget id also goes into the data URI, e.g. id
        // 7 gives content:7. This keeps each widget's adapter intent distinct.
        adapterIntent.setData(Uri.fromParts("content", String.valueOf(appWidgetId), null));
        rv.setRemoteAdapter(appWidgetId, ViewIds.widget_list, adapterIntent);
        Intent refreshIntent = new Intent(context, NPWidgetProvider.class);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        refreshIntent.setAction(context.getPackageName() + ".widget.ACTION_WIDGET_REFRESH");
        // Request code 0 and the same action make this match any other refresh PendingIntent from
        // this provider, whatever id its extras hold.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, AppUtils.withPendingIntentFlags(0));
        rv.setOnClickPendingIntent(ViewIds.refresh_button, refreshPendingIntent);
        Intent settingIntent = new Intent(context, NPWidgetProvider.class);
        settingIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        settingIntent.setAction(context.getPackageName() + ".widget.ACTION_WIDGET_SETTING");
        // FLAG_CANCEL_CURRENT drops an existing matching settings PendingIntent and creates a new
        // one with these extras.
        PendingIntent settingPendingIntent = PendingIntent.getBroadcast(context, 0, settingIntent, AppUtils.withPendingIntentFlags(PendingIntent.FLAG_CANCEL_CURRENT));
        rv.setOnClickPendingIntent(ViewIds.settings_button, settingPendingIntent);

        appWidgetManager.updateAppWidget(getWidgetIds(context), rv);

    }

    private void refreshWidget(final Context context, int appWidgetId, boolean isToBeRefreshed) {

        // Without a language code nothing is fetched. A toast styled for the current publication
        // language asks the user to pick one, and it is skipped when that language is null.
        // Otherwise every widget gets the loading view, then the fetch starts for the given id.
        if (TextUtils.isEmpty(PubLangResolver.getLanguageCode(context))) {
            PublicationsManager.PubLang tempLang = PubLangResolver.getCurrentPubLang(context);
            if (null != tempLang) {
                Toast toast = Toast.makeText(context, TextStyles.buildTypefaceSpannable(context, "Please select a language from the News Point app.", tempLang.languageId), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {

            // Show the loading state while the data is fetched
            RemoteViews rv = new RemoteViews(context.getPackageName(), ResourceIds.widget_layout);
            rv.setViewVisibility(ViewIds.widget_list, View.GONE);
            rv.setViewVisibility(ViewIds.message_text, View.GONE);
            rv.setViewVisibility(ViewIds.progress_bar, View.VISIBLE);
            String mAppWidgetSelectSection = getPreferences(context).getString("WIDGET_SECTION");
            if (!TextUtils.isEmpty(mAppWidgetSelectSection))
                rv.setTextViewText(ViewIds.section_title, mAppWidgetSelectSection);
            appWidgetManager.updateAppWidget(getWidgetIds(context), rv);
            fetchWidgetData(context, appWidgetId, isToBeRefreshed);
        }
    }

    private RemoteViews buildDataViews(Context context, int appWidgetId) {
        // Builds the list layout for one widget: saved section title, a WidgetDataService adapter,
        // refresh and settings buttons that broadcast back here, and a list click template.
        // Callers set the list, message and progress visibility and push the result.
        RemoteViews rv = new RemoteViews(context.getPackageName(), ResourceIds.widget_layout);
        PreferenceStore2 prefs = getPreferences(context);
        String mAppWidgetSelectSection = prefs.getString("WIDGET_SECTION");
        if (!TextUtils.isEmpty(mAppWidgetSelectSection))
            rv.setTextViewText(ViewIds.section_title, mAppWidgetSelectSection);
        rv.setViewVisibility(ViewIds.section_title, View.VISIBLE);
        final Intent adapterIntent = new Intent(context, WidgetDataService.class);
        adapterIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        adapterIntent.setData(Uri.fromParts("content", String.valueOf(appWidgetId), null));
        rv.setRemoteAdapter(ViewIds.widget_list, adapterIntent);
        Intent refreshIntent = new Intent(context, NPWidgetProvider.class);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        refreshIntent.setAction(context.getPackageName() + ".widget.ACTION_WIDGET_REFRESH");
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, AppUtils.withPendingIntentFlags(0));
        rv.setOnClickPendingIntent(ViewIds.refresh_button, refreshPendingIntent);
        Intent homeIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (null != homeIntent) {
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            homeIntent.setAction(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Lets the launched app tell that it was opened from the widget; item clicks in the
            // list use this PendingIntent as their template.
            homeIntent.putExtra("isCommingFromWidget", true);
            PendingIntent homePendingIntent = PendingIntent.getActivity(context, 0, homeIntent, AppUtils.getPendingIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK, true));
            rv.setPendingIntentTemplate(ViewIds.widget_list, homePendingIntent);
        } else {
            // Without a launch intent the list gets no click template.
            CrashReporter.logMessage(context, "unable to get launcher activity");
        }
        Intent settingIntent = new Intent(context, NPWidgetProvider.class);
        settingIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        settingIntent.setAction(context.getPackageName() + ".widget.ACTION_WIDGET_SETTING");
        // The widget id as request code gives each widget its own settings PendingIntent, unlike
        // the request code 0 used for refresh.
        PendingIntent settingPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, settingIntent, AppUtils.withPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        rv.setOnClickPendingIntent(ViewIds.settings_button, settingPendingIntent);
        return rv;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Ignores the appWidgetIds argument and fetches for every widget of this provider.
        int[] appWidgetIdsList = appWidgetManager.getAppWidgetIds(new ComponentName(context, NPWidgetProvider.class));
        PreferenceStore2 prefs = getPreferences(context);
        // Only an unset flag becomes true, so the first-time path runs until a fetch result clears
        // it, not again on every update.
        if(TextUtils.isEmpty(prefs.getString("IS_WIDGET_FIRST_TIME")))
            prefs.putString("IS_WIDGET_FIRST_TIME", "true");
        for (int appWidgetId : appWidgetIdsList) {
            fetchWidgetData(context, appWidgetId, true);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Never returns an empty array: with no widgets placed it returns {0}, which equals
     * AppWidgetManager.INVALID_APPWIDGET_ID, so callers can index [0] without an index error.
     */
    private int[] getWidgetIds(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, NPWidgetProvider.class));
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            return appWidgetIds;
        } else {
            return new int[]{0};
        }
    }

    private PreferenceStore2 getPreferences(Context context) {
        return SharedCacheHolder.createTracker(context);
    }
}
