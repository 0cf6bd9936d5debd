/*
 * Resolves which publication the home-screen widget uses and stores which widget section is
 * selected. getCurrentPubLang and getPublicationName map an e-paper publication to the fixed
 * publication "1:Sample Daily Gazette". updateWidgetSection keeps the sections flagged as widget
 * sections and picks the stored selection, or the first one if the stored uid is missing. It
 * writes that section's name, url, type and uid to preferences and then sends a package-prefixed
 * update broadcast.
 */
package widget2;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvevel.np.data.model.sections.ALLSECTION;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;
import java.util.Map;

import app.feed.AppUtils;
import app.prefs.PreferenceStore2;
import news.app.SharedCacheHolder;

public class PubLangResolver {
	
	public static PublicationsManager.PubLang getCurrentPubLang(Context context){
		
		// fromPreferences may give null, and a null result is returned unchanged. The match on
		// "e-paper" here is case-sensitive.
		PublicationsManager.PubLang mCurPubLang = PublicationsManager.PubLang.fromPreferences(context);

		// e-paper publications are replaced by publication 1
		if(mCurPubLang!=null && !TextUtils.isEmpty(mCurPubLang.code) && mCurPubLang.code.contains("e-paper"))
			mCurPubLang = PublicationsManager.PubLang.create(1, "1:Sample Daily Gazette");
		
		return mCurPubLang;
	}

	
	/**
	 * The display language the user picked in the app, or null before one is picked.
	 */
	public static String getLanguageCode(Context context) {
		// -1 is the "not picked" sentinel. Any other stored id, including 0, comes back as its
		// decimal string, e.g. 5 gives "5".
		int id = SharedCacheHolder.createTracker(context).getInt("displayLanguageCode", -1);
		return id == -1 ? null : String.valueOf(id);
	}

	public static String getPublicationName(Context context){
		String pubname = AppUtils.getDefaultLabel(context);
		// Lower-casing first makes this match case-insensitive, e.g. a label "E-Paper City" is
		// replaced.
		if(pubname.toLowerCase().contains("e-paper"))
			pubname = "1:Sample Daily Gazette";
		return pubname;
	}
	
	public static void updateWidgetSection(Context context, ALLSECTION allSection){

        ArrayList<SECTION> mSectionList = new ArrayList<>();

		 // A null allSection leaves the list empty, so nothing is stored or broadcast. Sections
		 // are kept in the map's iteration order, which decides which one is "first".
		 if(allSection != null) {
			 for (Map.Entry<String, SECTION> entry : allSection.getSections().entrySet()) {
				 SECTION section = entry.getValue();
				 if (section.isWidget()) {
					 mSectionList.add(section);
				 }
			 }

		 }

		if(mSectionList.size() > 0 && context != null){

			PreferenceStore2 preferenceStore = SharedCacheHolder.createTracker(context);
			String seleectedId = preferenceStore.getString("SELECT_SECTION_ID",null);
			
			// position stays 0 when no uid matches or the stored id is null
			// (equalsIgnoreCase(null) is false), so the first widget section is chosen. A stored
			// "ab" matches a uid "AB".
			int position = 0;

			for (int i = 0; i < mSectionList.size(); i++) {
				if (mSectionList.get(i).getUid().equalsIgnoreCase(seleectedId)) {
					position = i;
					break;
				}
			}

			preferenceStore.putString("WIDGET_SECTION", mSectionList.get(position).getSectionName());
			preferenceStore.putString("WIDGET_SELECT_SECTION_URL",
					mSectionList.get(position).getDefaultUrl());
			preferenceStore.putInt("SELECT_SECTION_TYPE", mSectionList.get(position).getType());
			// Writing the uid back replaces a stale selection with the id of the section actually
			// chosen.
			preferenceStore.putString("SELECT_SECTION_ID", mSectionList.get(position).getUid());
			
			Intent intent = new Intent();
			intent.setAction(context.getPackageName() +".widget.ACTION_LANGUAGE_UPDATE");
			// INVALID_APPWIDGET_ID is sent as the widget id, so the intent names no single widget
			// instance.
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			context.sendBroadcast(intent);
			

		}

	}
}
