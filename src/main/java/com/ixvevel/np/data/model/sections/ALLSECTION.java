/*
 * Builds the ordered map of app sections, keyed by section uid, from a feed's items array. It then
 * optionally blends in caller-supplied extra sections and appends the more-apps and
 * recommended-apps entries. setPublication, setLanguage, setExtraSections and setConfig take
 * effect only when called before parse, and getSections returns null until parse succeeds.
 */
package com.ixvevel.np.data.model.sections;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ALLSECTION implements IJsonModel {

	private LinkedHashMap<String, SECTION> sections;
	private LinkedHashMap<String, SECTION> extraSections;
	private PUBCONFIG pubConfig;
	private URLS urls;
	/**
	 * This flag becomes true only through setConfig, so the appended app sections also need that
	 * call as well as showMore being true.
	 */
	private boolean moreEnabled = false;
	private boolean showMore = true;
	private String publication;
	private String language;

	public ALLSECTION() {
		extraSections = new LinkedHashMap<>();
	}

	private LinkedHashMap<String, SECTION> mergeSections(
			LinkedHashMap<String, SECTION> sections,
			LinkedHashMap<String, SECTION> extraSections) {

		LinkedHashMap<String, SECTION> sectionMap = new LinkedHashMap<>();
		// The first loop copies only the first parsed section, and the second copies the rest
		// while skipping uids already placed. Example: sections A, B, C with extras X, B give A,
		// X, B (the extra one), C.
		int i = 0;
		for (Map.Entry<String, SECTION> item : sections.entrySet()) {
			if (i == 1) {
				break;
			}
			sectionMap.put(item.getKey(), item.getValue());
			i++;
		}

		// If an extra uses the first section's uid, its SECTION replaces the parsed one but stays
		// first, because putting an existing key does not reorder a LinkedHashMap.
		sectionMap.putAll(extraSections);
		i = 0;
		for (Map.Entry<String, SECTION> item : sections.entrySet()) {
			if (i >= 1) {
				if (!sectionMap.containsKey(item.getKey())) {
					sectionMap.put(item.getKey(), item.getValue());
				}
			}
			i++;
		}

		return sectionMap;
	}

	@Override
	public IJsonModel parse(JsonReader jsonReader) throws IOException,
			ParseException, EmptyDataSetException {

		jsonReader.beginObject();

		LinkedHashMap<String, SECTION> sections = new LinkedHashMap<String, SECTION>();

		while (jsonReader.hasNext()) {
			String field = jsonReader.nextName();

			if (jsonReader.peek() == JsonToken.NULL) {
				jsonReader.skipValue();
				continue;
			}

			if ("items".equals(field)) {
				// There is no peek before beginArray, so a non-null items value that is not an
				// array throws IllegalStateException.
				jsonReader.beginArray();

				while (jsonReader.hasNext()) {

					SECTION sec = new SECTION();

					// set feed version
					sec.setFeedVersion(publication);
					sec.setCity(language);

					sec.parse(jsonReader);

					// Type-0 sections are left out. A repeated uid replaces the earlier SECTION
					// but keeps that earlier position.
					if (sec.getType() != 0) {
						sections.put(sec.getUid(), sec);
					}

				}
				jsonReader.endArray();

			} else {
				jsonReader.skipValue();
			}
		}

		jsonReader.endObject();

		if (sections.isEmpty()) {
			throw new EmptyDataSetException("Section List empty");
		}

		// extraSections must be non-null here, which setExtraSections does not check.
		if (!extraSections.isEmpty()) {
			sections = mergeSections(sections, extraSections);
		}

		//Add more and recommended apps sections in the list when enabled
		if (moreEnabled && showMore && pubConfig != null && urls != null) {
			SECTION more = new SECTION();
			more.setSectionName(pubConfig.getMoreApps());
			more.setUid("More-01");
			more.setType(14);
			more.setSubsections(false);
			more.setDefaultUrl(urls.otherAppsUrl());
			// These entries are put after merging, so they come last, unless a section with the
			// same uid already exists; in that case it is replaced in its earlier position.
			sections.put("More-01", more);

			// Only the recommended entry depends on a non-empty URL; the more entry is added even
			// when otherAppsUrl is empty.
			if (!TextUtils.isEmpty(urls.rAppsUrl())) {
				SECTION rcmd = new SECTION();
				rcmd.setSectionName(pubConfig.getRcmdApps());
				rcmd.setType(14);
				rcmd.setSubsections(false);
				rcmd.setDefaultUrl(urls.rAppsUrl());
				rcmd.setUid("RCMD-01");
				sections.put("RCMD-01", rcmd);
			}
		}

		this.sections = sections;
		return this;
	}

	public LinkedHashMap<String, SECTION> getSections() {
		return sections;
	}

	public void setExtraSections(LinkedHashMap<String, SECTION> extraSections) {
		this.extraSections = extraSections;
	}

	public void setPublication(String publication) {
		this.publication = publication;
	}

	public void setConfig(URLS urls, PUBCONFIG pubConfig, boolean showMore) {
		this.urls = urls;
		this.pubConfig = pubConfig;
		moreEnabled = true;
		this.showMore = showMore;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
