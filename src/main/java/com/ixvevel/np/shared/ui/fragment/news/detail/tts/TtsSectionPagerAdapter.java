/*
 * Supplies the pages of one section. When the section has item lists, page n is a
 * TTSSingleItemFragment for the n-th item counted across all lists, with arguments built from the
 * item and the section. When it has none, a single TtsNewsFragment loader page fetches the
 * section; onLoaded then stores the supported items, sets loaded and notifies the outer adapter's
 * callback. The page count is cached in itemCount and recomputed after reset or
 * notifyDataSetChanged.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail.tts;

import app.fragment.BundleArgs;
import app.fragment.DismissFragment;
import app.fragment.FragmentFactory;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.feed.AppUtils;

import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TtsSectionPagerAdapter extends FragmentStatePagerAdapter implements TtsNewsFragment.NewsLoadListener {

    private Activity activity;
    private PublicationsManager.PubLang lang;
    /**
     * Speech data manager, used here only to check which languages can be read.
     */
    private TextToSpeechDataManager filter;
    private TTSPagerAdapter.OnFragmentSelectedListener callback;
    private SectionInfo sectionInfo;
    private TTSSingleItemFragment.ItemPositionListener itemListener;
    /**
     * Set once loaded items are stored. While it is set, getItem and getStableId treat every page
     * as the loader page, until reset clears it.
     */
    private boolean loaded;
    private String sectionId;
    private int sectionPosition;
    /**
     * Cached page count; 0 means not yet computed, so getCount counts again.
     */
    private int itemCount;


    /**
     * A non-empty sectionId passed here overrides each section's own uid in the item arguments.
     */
    TtsSectionPagerAdapter(FragmentManager fm, Activity activity, PublicationsManager.PubLang lang, String sectionId){
        super(fm);
        this.activity = activity;
        this.lang = lang;
        this.sectionId = sectionId;
        filter = TextToSpeechDataManager.getInstance(activity);
    }

    /**
     * Builds the item's language: the caption is its numeric id, slug and party id joined by a
     * colon form its url, and the source URL is its label, all nested under the adapter's
     * language. The joined url always contains at least the colon, so only an empty caption gives
     * the parent-only result.
     */
    private PublicationsManager.PubLang buildLang(GenericListItem item){
        String url = item.getSlug() + ":" + item.getPartyId();
        String id = item.getCaption();
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(id)){
            PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.create(Integer.parseInt(id), id + ":" + url);
            pubLang.setLabel(item.getSourceUrl());
            return PublicationsManager.PubLang.withParent(lang, pubLang);
        }else{
            return PublicationsManager.PubLang.withParent(lang, null);
        }
    }

    /**
     * Maps a flat page index onto the lists. With list sizes 3 and 4, position 5 skips the first
     * list (index becomes 3) and returns item 2 of the second; a position past the total returns
     * null.
     */
    private GenericListItem findItem(int position){
        int index = 0;
        GenericListItem item = null;
        for(List<GenericListItem> list : sectionInfo.itemLists){
            if(list.size() + index > position){
                item = list.get(position - index);
                break;
            }
            index += list.size();
        }
        return item;
    }



    /**
     * Keeps items of types 2, 5 and 7 with a non-empty caption whose language is supported, and
     * drops everything else, including null items.
     */
    private List<GenericListItem> filterItems(List<GenericListItem> items){
        List<GenericListItem> list = new ArrayList<>();
        for(int i = 0; i < items.size(); i++){
            GenericListItem item = items.get(i);
            if(item != null){
                switch (item.getType()){
                    case 2:
                    case 5:
                    case 7:
                        if(TextUtils.isEmpty(item.getCaption())){
                            break;
                        }
                        String languageName = AppUtils.getLanguageNameForCode(activity, Integer.valueOf(item.getCaption()));
                        if(filter.isLanguageSupported(languageName)){
                            list.add(item);
                        }
                        break;
                }
            }
        }
        return list;
    }

    /**
     * Extras are copied first, so the fixed keys written after them win when names clash. When no
     * item exists at the position, a DismissFragment is returned.
     */
    private Fragment createFragment(int position){
        GenericListItem item = findItem(position);
        if(item != null){
            SECTION section = sectionInfo.getSection();
            String sectionId = null, sectionName = null, sectionNameEng = null;
            if(section != null){
                sectionId = section.getUid();
                sectionName = section.getSectionName();
                sectionNameEng = section.getSectionNameEnglish();
            }
            if(!TextUtils.isEmpty(this.sectionId))
                sectionId = this.sectionId;
            String url = item.getDescription();
            String thumbnailUrl = getThumbnailUrl(item);
            Bundle b = new Bundle();
            Map<String, String> extras = sectionInfo.extras;
            if(extras != null){
                for(Object key : extras.keySet()){
                    b.putString((String) key, sectionInfo.extras.get(key));
                }
            }

            b.putString("sectionUrl", url);
            b.putInt("sectionType", getItemType(item));
            b.putString("sectionID", sectionId);
            b.putString("detailID", item.getUID());
            b.putString("deeplink_url", item.getDeepLink());
            b.putString("sectionName", sectionName);
            b.putString("sectionNameEng", sectionNameEng);
            b.putString("thumbnailUrl", thumbnailUrl);
            b.putInt("detail_position", position);
            b.putInt("section_position", sectionPosition);
            if(item.getTitle() != null){
                b.putString("newsTitle", item.getTitle().toString());
            }
            b = BundleArgs.withPubLang(b, buildLang(item));
            TTSSingleItemFragment fragment = (TTSSingleItemFragment) FragmentFactory.getInstance(activity)
                    .createFragment("tts_single_item",
                            b);
            fragment.setPositionListener(itemListener);
            return fragment;
        }
        return new DismissFragment();
    }

    /**
     * The item code serves as the thumbnail URL. The thumbnail object's url is used instead only
     * when the code is non-empty, does not start with "http" and a thumbnail exists.
     */
    private String getThumbnailUrl(GenericListItem item) {
        String url = item.getCode();
        if(!TextUtils.isEmpty(url) && !url.startsWith("http") && item.getThumbnail() != null){
            return item.getThumbnail().url;
        }
        return url;
    }

    private int getItemType(GenericListItem item){
        return item.getType();
    }

    /**
     * Returns the loader page while the section has no items or has just loaded them, and the item
     * page for the position otherwise.
     */
    @Override
    public Fragment getItem(int position) {
        if (sectionInfo.itemLists == null || sectionInfo.itemLists.size() == 0 || loaded) {
            TtsNewsFragment fragment = new TtsNewsFragment();
            Bundle b = new Bundle();
            BundleArgs.withPubLang(b, this.lang);
            b.putString("newsTitle", sectionInfo.section.getSectionName());
            b.putString("url", sectionInfo.section.getDefaultUrl());
            b.putInt("type", sectionInfo.section.getType());
            fragment.setArguments(b);
            fragment.setListener(this);
            return fragment;
        } else {
            return createFragment(position);
        }
    }

    /**
     * Ids come from the default URL for the loader page and from the item UID otherwise, matching
     * the two cases of getItem.
     */
    public int getStableId(int position) {
        if (sectionInfo.itemLists == null || sectionInfo.itemLists.size() == 0 || loaded) {
            return sectionInfo.section.getDefaultUrl().hashCode();
        } else {
            return findItem(position).getUID().hashCode();
        }
    }

    @Override
    public int getCount() {
        // Counts items across all lists once. A non-null but empty set of lists gives 0 pages,
        // while null lists give one loader page.
        if(itemCount == 0 && sectionInfo != null && sectionInfo.itemLists != null)
            for(List<GenericListItem> list : sectionInfo.itemLists){
                itemCount += list.size();
            }
        if(itemCount == 0 && sectionInfo != null && sectionInfo.itemLists == null){
            // type 9 sections get no page until their items are loaded
            if(sectionInfo.section.getType() == 9){
                itemCount = 0;
            }else{
                itemCount = 1;
            }
        }
        return itemCount;
    }

    /**
     * Clears loaded and the cached count, so the next getItem and getCount see the stored items.
     */
    public void reset(){
        loaded = false;
        itemCount = 0;
    }

    @Override
    public void onLoaded(TtsNewsFragment fragment, Object data) {
        // Creates the list container on the first load and keeps only the supported items from the
        // response.
        NEWS obj = (NEWS) data;
        if (sectionInfo.itemLists == null) {
            sectionInfo.itemLists = new LinkedList<>();
        }
        List<GenericListItem> images = filterItems((List<GenericListItem>) obj.getItems());
        // A loader page made again before the swap reports the same items; they are added once.
        if (!loaded) {
            sectionInfo.itemLists.add(images);
        }
        loaded = true;
        // setCallback must have been called before a load completes, because the callback is used
        // here without a null check.
        callback.onFragmentSelected(this, fragment);
    }

    public void setCallback(TTSPagerAdapter.OnFragmentSelectedListener callback) {
        this.callback = callback;
    }

    public void setItemListener(TTSSingleItemFragment.ItemPositionListener listener) {
        this.itemListener = listener;
    }

    public void setSection(SectionInfo info, int position) {
        sectionInfo = info;
        sectionPosition = position;
    }

    /**
     * Drops the cached count before the base class notifies, so getCount counts the lists again.
     */
    @Override
    public void notifyDataSetChanged() {
        itemCount = 0;
        super.notifyDataSetChanged();
    }
}
