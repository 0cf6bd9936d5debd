/*
 * Configuration screen for the widget. onCreate binds the views, starts loading the current
 * publication, reads the widget id and restores the refresh choice. onPublicationReady leads to
 * loadSections, which fills the sections list that both the adapter and the click listener read.
 * Tapping a section saves its name, URL, type and id, broadcasts a section-update intent with the
 * widget id, and closes the screen. WidgetDataFetchService later reads the saved URL and type
 * back.
 */
package com.ixvevel.np.shared.appwidget;

import app.prefs.PreferenceStore2;

import app.resources2.ArrayIds;
import app.resources2.ViewIds;
import app.resources2.ResourceIds;

import widget2.PubLangResolver;
import widget2.SectionAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.sections.ALLSECTION;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SectionsManager;
import com.ixvevel.np.shared.manager.ManagersHub;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;

import news.app.SharedCacheHolder;

import java.util.ArrayList;
import java.util.Map;

/**
 * The configuration screen for the {@link NPWidgetProvider NPWidgetProvider} AppWidget.
 */
public class WidgetSettingsActivity extends Activity implements PublicationsManager.PublicationListener {

    /**
     * The activity itself, set in onCreate; the click listener casts it back to Activity to
     * finish.
     */
    private Context context;
    private ListView sectionList = null;
	private Spinner refreshSpinner;
	private String[] refreshOptions;
    /**
     * Stays invalid unless the launching intent carries EXTRA_APPWIDGET_ID; it is forwarded in the
     * update broadcast.
     */
    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * One list instance shared with the adapter, so it is cleared and refilled in place and
     * notifyDataSetChanged shows the new contents.
     */
    private ArrayList<SECTION> sections = new ArrayList<>();
    private SectionAdapter sectionAdapter;
    private ProgressDialog progressDialog;
    private ManagersHub manager;

    /**
     * pos indexes sections, which matches the adapter's order because the adapter wraps that same
     * list.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

            PreferenceStore2 prefs = openPreferences();
            //For Section
            prefs.putString("WIDGET_SECTION", sections.get(pos).getSectionName());
            prefs.putString("WIDGET_SELECT_SECTION_URL", sections.get(pos).getDefaultUrl());
            prefs.putInt("SELECT_SECTION_TYPE", sections.get(pos).getType());
            prefs.putString("SELECT_SECTION_ID", sections.get(pos).getUid());

            // Tells the widget provider which widget to refresh with the section just saved.
            Intent intent = new Intent(context, NPWidgetProvider.class);
            intent.setAction(context.getPackageName() + ".widget.ACTION_WIDGET_SECTION_UPDATE");
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            sendBroadcast(intent);

            ((Activity) context).finish();
        }

    };


	public WidgetSettingsActivity() {
        super();
    }

	private PreferenceStore2 openPreferences() {
		return SharedCacheHolder.createTracker(getApplicationContext());
	}

    private void hideProgressDialog() {
        // The dialog exists only after loadSections has shown it.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }


    private void initRefreshSpinner() {
        refreshOptions = getResources().getStringArray(ArrayIds.widget_refresh_options);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, ResourceIds.widget_spinner_item, refreshOptions);
        dataAdapter.setDropDownViewResource(ResourceIds.widget_spinner_dropdown_item);

        refreshSpinner.setAdapter(dataAdapter);
        refreshSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Positions follow the order of widget_refresh_options, and each one passes its
                // label to saveRefreshOption.
                switch (position) {
                    case 0:
						saveRefreshOption("Widget Refresh Option", "Select", "Never(Manual)");
                        break;
                    case 1:
						saveRefreshOption("Widget Refresh Option", "Select", "30 minutes");
                        break;
                    case 2:
						saveRefreshOption("Widget Refresh Option", "Select", "1 hour");
                        break;
                    case 3:
						saveRefreshOption("Widget Refresh Option", "Select", "4 hours");
                        break;
                    case 4:
						saveRefreshOption("Widget Refresh Option", "Select", "1 hours");
                        break;
                }

				// Stores the position index rather than a duration; for example, choosing the
				// third option stores 2, the same default used when nothing is saved.
				openPreferences().putInt("WIDGET_REFRESH_TIME", position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Must come before setContentView, since the platform rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.activity_widget_settings);
        context = WidgetSettingsActivity.this;
        bindViews();
		manager = ManagersHub.getInstance(context);
		// This activity is the listener, so the section load starts from onPublicationReady.
		manager.loadPublication(PubLangResolver.getCurrentPubLang(this), this);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
            appWidgetId =
                    intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // The adapter must be in place before setSelection can restore the saved position.
        initRefreshSpinner();
		PreferenceStore2 prefs = openPreferences();
		int previousRefreshTime = prefs.getInt("WIDGET_REFRESH_TIME", 2);
        refreshSpinner.setSelection(previousRefreshTime);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void bindViews() {
        sectionList = findViewById(ViewIds.section_list);
        sectionList.setOnItemClickListener(itemClickListener);
        refreshSpinner = findViewById(ViewIds.refresh_spinner);


    }

    private void loadSections(MasterFeedCacheEntry feedCacheEntry) {
        // A dialog is not shown on an activity that is already finishing.
        if (!isFinishing()) {
            showProgressDialog();
        }

        // Without a feed entry the sections cannot be loaded, so the user is sent to the app's
        // launcher activity to pick a publication.
        if (feedCacheEntry != null) {
			ManagersHub.getInstance(WidgetSettingsActivity.this).loadMasterFeed(feedCacheEntry.getFeed(), new SectionsManager.SectionsListener() {
                @Override
                public void onSectionError(VolleyError error) {

                }

                @Override
                public void onSectionLoaded(ALLSECTION allSection) {
                    sections.clear();

                    for (Map.Entry<String, SECTION> entry : allSection.getSections().entrySet()) {
                        SECTION _section = entry.getValue();
                        // Only sections flagged for the widget are offered.
                        if (_section.isWidget()) {
                            sections.add(_section);
                        }
                    }

                    // The adapter is built on the first load; later loads only refresh it.
                    if (sectionAdapter == null) {
                        sectionAdapter = new SectionAdapter(WidgetSettingsActivity.this, sections);
						if (sectionList != null) sectionList.setAdapter(sectionAdapter);
                    } else {
						sectionAdapter.notifyDataSetChanged();
                    }

                    hideProgressDialog();
                }
            });
        } else {
            Toast.makeText(context, "Please select a publication first", Toast.LENGTH_SHORT).show();
            PackageManager pm = getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(getPackageName());
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(launchIntent);
        }
    }

    private void showProgressDialog() {
        // Creates a new dialog on each call and replaces the stored reference.
        progressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("Updating...");
        progressDialog.show();
    }

    private void saveRefreshOption(String category, String action, String refVal) {
    }

    @Override
    public void onPublicationError(String pubLang, VolleyError error) {

    }

    @Override
    public void onConfigLoaded(String selectedPub, TranslationsCache config) {

    }

    @Override
    public void onFeedAvailable(String selectedPub, MasterFeedCacheEntry feedEntry) {

    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang selectedPub, MasterFeedCacheEntry feedEntry, TranslationsCache config) {
        // The only publication callback here that acts; it passes the feed entry on to
        // loadSections.
        loadSections(feedEntry);
    }
}
