/*
 * Wraps a NEWS list that sits under one configurable property of a larger JSON object. Callers set
 * the key, URLS, section id, flags, excluded ids and slot positions first. When parse meets the
 * matching property it copies those settings onto a fresh NEWS and lets NEWS parse that value.
 * Every other property is skipped whole, and getNews returns null if the key never appears.
 */
package com.ixvevel.np.data.model.news;

import android.util.JsonReader;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;
import java.util.Set;

import org.json.JSONException;

public class HomeNews implements IJsonModel {
    private NEWS news;
    private URLS urls;
    private boolean videoEnabled;
    private String sectionId;
    private String key;
    private boolean skipSeen;
    private boolean showSeen;
    private Set<String> excludedIds;
    private int firstSlot,secondSlot,thirdSlot,sixthSlot,fourthSlot,fifthSlot;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();

        while (reader.hasNext()) {
            String key = reader.nextName();

            // setKey must have been called before parse, because a null key throws
            // NullPointerException here. The comparison is exact and case-sensitive.
            if (this.key.equals(key)) {
                NEWS news = new NEWS();
                news.setUrls(urls);
                news.setSectionId(sectionId);
                // Only the first three slots go through setIndexes, which places types 17, 21 and
                // 25 and derives the type 18 position. The sixth, fourth and fifth slots set types
                // 29, 78 and 83 separately.
                news.setIndexes(firstSlot,secondSlot,thirdSlot);
                news.setVideoEnabled(videoEnabled);
                news.setExcludedIds(excludedIds);
                news.setFlags(skipSeen, showSeen);
                news.setType29Index(sixthSlot);
                news.setType78Index(fourthSlot);
                news.setType83Index(fifthSlot);
                // If the key appears twice, the later value replaces the earlier NEWS. An
                // EmptyDataSetException from NEWS.parse propagates out of this method.
                this.news = (NEWS) news.parse(reader);
            }else {
                reader.skipValue();
            }
        }

        reader.endObject();
        return this;
    }

    public NEWS getNews() {
        return news;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void setUrls(URLS urls) {
        this.urls = urls;
    }

    public void setExcludedIds(Set<String> excludedIds) {
        this.excludedIds = excludedIds;
    }

    public void setFlags(boolean skipSeen, boolean showSeen) {
        this.skipSeen = skipSeen;
        this.showSeen = showSeen;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The parameters run first, second, third, sixth, fourth, fifth, so callers must pass the
     * sixth slot before the fourth.
     */
    public void setSlots(int first, int second, int third,int sixth,int fourth,int fifth) {
        this.firstSlot = first;
        this.secondSlot = second;
        this.thirdSlot = third;
        this.sixthSlot = sixth;
        this.fourthSlot = fourth;
        this.fifthSlot = fifth;
    }
}
