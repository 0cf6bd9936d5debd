/*
 * Collects offline ad tracking data as four string lists: click and tracker query strings,
 * impression values and event values. Each list stays null until its first accepted value, and the
 * clear methods reset lists to null rather than emptying them. Callers add single values or merge
 * another instance with addCmOTObj, then serialize. Clicks, impressions and trackers go out
 * together through getOTJsonObject, while events are serialized and cleared on their own.
 */
package com.ixvevel.colombia.android.service;

import app.net.StringUtils;

import com.ixvevel.colombia.android.internal.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmOfflineTrackers implements Serializable {

	/**
	 * A fixed value, so serialized instances stay readable as long as the fields keep a compatible
	 * shape.
	 */
	private static final long serialVersionUID = 456879L;

	private List<String> dEvents;

	private List<String> impressions;

	private List<String> offlineClicks;

	private List<String> trackers;

	/**
	 * Shared pattern for the four private list adders: a null source is ignored, and the target
	 * list is created lazily before appending.
	 */
	private void addDEvents(List<String> toAdd) {
		if (toAdd != null) {
			if (dEvents == null) { dEvents = new ArrayList<String>(); }
			dEvents.addAll(toAdd);
		}
	}

	private void addImpressions(List<String> toAdd) {
		if (toAdd != null) {
			if (impressions == null) { impressions = new ArrayList<String>(); }
			impressions.addAll(toAdd);
		}
	}

	private void addOfflineClicks(List<String> toAdd) {
		if (toAdd != null) {
			if (offlineClicks == null) { offlineClicks = new ArrayList<String>(); }
			offlineClicks.addAll(toAdd);
		}
	}

	private void addTrackers(List<String> toAdd) {
		if (toAdd != null) {
			if (trackers == null) { trackers = new ArrayList<String>(); }
			trackers.addAll(toAdd);
		}
	}

	/** This method is used to add {@code CmOfflineTrackers} object to current object.
	 * 
	 * @param cmOtObj The {@code CmOfflineTrackers} object to be added. */
	public void addCmOTObj(CmOfflineTrackers cmOtObj) {
		// Appends the other object's entries without deduplication, so merging the same instance
		// twice doubles every entry; a null argument throws NullPointerException.
		addOfflineClicks(cmOtObj.getOfflineClicks());
		addImpressions(cmOtObj.getImpressions());
		addDEvents(cmOtObj.getDEvents());
		addTrackers(cmOtObj.getTrackers());
	}

	public void addOfflineClicks(final String clickUrl) {
		// URLs without the "clmbtech" text are dropped silently, with no log entry.
		if (!StringUtils.isEmpty(clickUrl) && clickUrl.contains("clmbtech")) {
			if (offlineClicks == null) {
				offlineClicks = new ArrayList<String>();
			}
			if (clickUrl.indexOf('?') != -1) {
				// Keeps only the text after the first '?'; for example "p/clmbtech/c?a=1&b=2"
				// stores "a=1&b=2".
				String url = clickUrl.substring(clickUrl.indexOf('?') + 1, clickUrl.length());
				offlineClicks.add(url);
				Log.internal("Col:aos:7.3.0", "offlineClicks added");
			} else {
				Log.internal("Col:aos:7.3.0", "offlineClicks doesn't have query parameters ('?')");
			}
		}
	}

	/** This method is used to add a dmeta value into the list of dEvents.
	 * 
	 * @param dmeta dmeta value, which will be added into the list of dEvents. */
	public void addOfflineDEvents(final String dmeta) {
		if (StringUtils.isEmpty(dmeta)) {
			Log.internal("Col:aos:7.3.0", "OfflineDEvents doesn't have 'dmeta' field");
			return;
		}
		if (dEvents == null) {
			dEvents = new ArrayList<String>();
		}
		dEvents.add(dmeta);
		Log.internal("Col:aos:7.3.0", "OfflineDEvents added");
	}

	/** This method is used to add an nmeta value into the list of impressions.
	 * 
	 * @param nmeta nmeta value, which will be added into the list of impressions. */
	public void addOfflineImpressions(final String nmeta) {
		if (StringUtils.isEmpty(nmeta)) {
			Log.internal("Col:aos:7.3.0", "OfflineImpressions doesn't have 'nmeta' field");
			return;
		}
		if (impressions == null) {
			impressions = new ArrayList<String>();
		}
		impressions.add(nmeta);
		Log.internal("Col:aos:7.3.0", "OfflineImpressions added");
	}

	public void addOfflineTrackers(final String trackerurl) {
		if (StringUtils.isEmpty(trackerurl)) { return; }
		// The list is created before the URL is validated, so a rejected URL still leaves an
		// empty, non-null trackers list.
		if (trackers == null) { trackers = new ArrayList<String>(); }
		if (trackerurl.indexOf('?') != -1 && trackerurl.contains("clmbtech")) {
			String url = trackerurl.substring(trackerurl.indexOf('?') + 1, trackerurl.length());
			trackers.add(url);
			Log.internal("Col:aos:7.3.0", "OfflineTrackers added");
		} else {
			Log.internal("Col:aos:7.3.0", "OfflineTrackers doesn't have query parameters ('?')");
		}
	}

	public void clearDEvents() {
		dEvents = null;
	}

	/**
	 * Event values are kept; they are cleared separately through clearDEvents.
	 */
	public void clearTrackers() {
		offlineClicks = null;
		trackers = null;
		impressions = null;
	}

	/**
	 * Returns the live list, or null if nothing was added since the last clear.
	 */
	public List<String> getDEvents() {
		return dEvents;
	}

	public String getDEventsJsonArray() {
		if (dEvents == null) { return null; }

		JSONArray jsonArray = new JSONArray();
		// If the conversion throws, the error is swallowed and the empty array prints as "[]".
		try {
			jsonArray = new JSONArray(dEvents);
		} catch (Throwable e) {
		}
		return jsonArray.toString();
	}

	public List<String> getImpressions() {
		return impressions;
	}

	public String getOTJsonObject() {
		// Returns null only when all three lists are unset; an empty list left by a rejected
		// tracker still produces output.
		if (offlineClicks == null && impressions == null && trackers == null) { return null; }

		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray clickArray = new JSONArray(offlineClicks);
			JSONArray impressionArray = new JSONArray(impressions);
			JSONArray trackersArray = new JSONArray(trackers);
			// Numeric keys map 1 to clicks, 2 to impressions and 3 to trackers.
			jsonObject.put("1", clickArray);
			jsonObject.put("2", impressionArray);
			jsonObject.put("3", trackersArray);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return jsonObject.toString();
	}

	public List<String> getOfflineClicks() {
		return offlineClicks;
	}

	public List<String> getTrackers() {
		return trackers;
	}
}
