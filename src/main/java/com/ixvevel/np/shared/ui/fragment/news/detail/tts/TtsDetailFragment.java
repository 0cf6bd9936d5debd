/*
 * Hosts a pager of read-aloud news items grouped by section. Each SectionInfo becomes a
 * TtsSectionPagerAdapter inside one TTSPagerAdapter, after SectionFilter drops items the speech
 * manager cannot read and moves the start page to match. Sections come from ObjectHandoffHolder in
 * onCreate, or, on restore, from a gzip-serialized cache file that is read on a background thread
 * and then turned into pages on the main thread. Speech and notification callbacks (progress,
 * next, previous, play, stop) move the pager or control the current TTSSingleItemFragment. Tapping
 * an item hands the sections to a FragmentContentActivity and finishes this activity, and page
 * changes and the close button are reported to analytics.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail.tts;

import app.fragment.BundleArgs;
import app.fragment.DetailAdFragment;
import app.home.ObjectHandoffHolder;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.embed.SerialHelper;
import app.feed.AppUtils;
import app.notification.NotificationChannelHelper;
import ads.detail.TtsLaunchHelper;
import analytics.AnalyticsEvents;
import news.app.SharedCacheHolder;
import ui.pager.FragmentSequenceAdapter;
import com.ixvevel.np.core.application.AppComponentManager;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;
import com.ixvevel.np.shared.manager.TTSNotificationInteractor;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * createHolder always builds a plain TtsViewHolder and casts it to T, so in practice T is
 * TtsViewHolder.
 */
public class TtsDetailFragment<T extends TtsDetailFragment.TtsViewHolder> extends DetailAdFragment<T> implements
        ViewPager.OnPageChangeListener, TextToSpeechDataManager.TtsStateListener, TTSNotificationInteractor.PlaybackListener,
        TTSSingleItemFragment.ItemPositionListener {

    /**
     * Bundle key under which saveState stores the cache file name, not the sections themselves.
     */
    private static final String KEY_SECTION_ITEMS = "newsDetailSections";

    /**
     * Index of the page to show. It is changed by the filtering in populatePages, by restored
     * state and by page selection, and onPageSelected compares it with the new index to pick the
     * scroll direction.
     */
    protected int pagePosition;
    /**
     * Filled in onCreate from the handoff holder or later by readSectionsFromCache, and passed on
     * whole to the content screen in openContent.
     */
    private List<SectionInfo> sections;
    /**
     * Outer adapter. It is created lazily in getPagerAdapter and kept equal to the pager's adapter
     * by onAdapterChanged.
     */
    private TTSPagerAdapter pagerAdapter5;
    private TextToSpeechDataManager ttsManager;
    private boolean resumed;
    /**
     * URL of the current item, used only for analytics; filled lazily in onPageScrolled and
     * replaced in onPageSelected.
     */
    private String currentUrl;
    private String sectionId;
    private String sectionAdCode;
    private String sectionNameEng;
    private PublicationsManager.PubLang currentLang;

    /**
     * Builds one section adapter per section and appends it to the outer adapter, with position
     * counting sections from 0. Each section gets a new SectionFilter, and pagePosition takes the
     * filter's result only when the filtered section still has item lists. Any exception is sent
     * to Crashlytics and ends the loop, leaving the pages added so far without notifying the
     * adapter.
     */
    private void populatePages(){
        int position = -1;
        try{
            if(sections != null) {
                Iterator<SectionInfo> iterator = sections.iterator();
                String sectionId = getAdSectionId();
                while (iterator.hasNext()) {
                    position++;
                    SectionInfo info = iterator.next();
                    // With one section the ad section id from the arguments is kept; with several,
                    // each section uses its own uid.
                    if (sections.size() != 1)
                        sectionId = info.getSection().getUid();
                    TtsSectionPagerAdapter adapter = new TtsSectionPagerAdapter(
                            getChildFragmentManager(),
                            getActivity(),
                            this.pubLang,
                            sectionId);
                    SectionFilter filter = new SectionFilter();
                    info = filter.prepareSection(info, this.pagePosition, position);
                    adapter.setSection(info, position);
                    adapter.setItemListener(this);
                    if (info.itemLists != null && info.itemLists.size() > 0) {
                        // For example, pagePosition 5 in section 0 with the items at indexes 1 and
                        // 3 dropped gives 3, so page 3 now holds the item that was at 5.
                        this.pagePosition = filter.getNextIndex();
                    }
                    pagerAdapter5.addItem(adapter);
                }
                pagerAdapter5.notifyDataSetChanged();
            }
        }catch (Exception e) {
            // send exceptions to crashlytics
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Missing keys leave pagePosition at 0 and the strings null; the key names must match the ones
     * the caller wrote, including "sectionAdCde" as spelled.
     */
    private void readSectionArguments(){
        Bundle arguments = getArguments();
        if(arguments != null){
            pagePosition = getArguments().getInt("pagePosition");
            sectionId = getArguments().getString("sectionID");
            sectionAdCode = getArguments().getString("sectionAdCde");
            sectionNameEng = getArguments().getString("sectionNameEng");
        }
    }

    private String buildLangUrl(PublicationsManager.PubLang pubLang){
        return AppUtils.getLanguageName(getActivity(), pubLang);
    }

    /**
     * Prefers the ad code and falls back to the section id when the code is null or empty.
     */
    private String getAdSectionId(){
        return TextUtils.isEmpty(sectionAdCode) ? sectionId : sectionAdCode;
    }

    /**
     * Stores the sections in ObjectHandoffHolder and passes only the returned identifier to the
     * next screen, then finishes this activity.
     */
    private void openContent(Bundle b){
        int identifier = ObjectHandoffHolder.store(sections);
        b.putString("section_name_for_ads_webviews", "webviewother");
        FragmentContentActivity.start(getActivity(), b, "news_detail_content", identifier);
        if(getActivity() != null) getActivity().finish();
    }

    /**
     * Moves forward one page. On the last page it stops the current item's speech instead, so
     * playback ends at the end of the list rather than wrapping.
     */
    private void goNext(){
        if(isAdded() && getHolder() != null && pagerAdapter5 != null){
            ViewPager pager = ((TtsViewHolder) getHolder()).pager;
            int position = pager.getCurrentItem();
            if (position < pagerAdapter5.getCount() - 1){
                position++;
                pager.setCurrentItem(position);
            }else {
                if(pagerAdapter5.getCurrentFragment() != null)
                    pagerAdapter5.getCurrentFragment().stopIfRunning();
            }
        }
    }

    /**
     * Mirror of goNext: on the first page it stops speech instead of moving.
     */
    private void goPrevious(){
        if(isAdded() && getHolder() != null && pagerAdapter5 != null){
            ViewPager pager = ((TtsViewHolder) getHolder()).pager;
            int position = pager.getCurrentItem();
            if(position > 0){
                position = position - 1;
                pager.setCurrentItem(position);
            }else{
                if(pagerAdapter5.getCurrentFragment() != null)
                    pagerAdapter5.getCurrentFragment().stopIfRunning();
            }
        }
    }

    private void detachAdapter(){
        pagerAdapter5.setViewPager(null);
    }

    /**
     * Runs on a background thread. It reads the whole file into memory, gunzips and deserializes
     * the section list, and calls resumeItems on each section to undo the pauseItems done before
     * writing. Building the pages and applying the saved position are posted to the main thread.
     * Any failure, such as a missing file, posts a back press so the screen closes instead of
     * staying empty.
     */
    private final void readSectionsFromCache(Context context, String fileKey){
        FileInputStream stream = null;
        try {
            File file = new File(context.getCacheDir(), fileKey);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int read;
            stream = new FileInputStream(file);
            byte[] b = new byte[1024];
            while ((read = stream.read(b)) != -1) {
                out.write(b, 0, read);
            }
            stream.close();
            byte[] data = out.toByteArray();
            sections = (List<SectionInfo>) SerialHelper.gunzipDeserialize(data);
            for(SectionInfo section : sections){
                section.resumeItems();
            }
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    populatePages();
                    if(getHolder() != null)
                        ((TtsViewHolder) getHolder()).pager.setCurrentItem(pagePosition);
                }
            });
        } catch (Exception e) {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if(getActivity() != null)
                        getActivity().onBackPressed();
                }
            });
            e.printStackTrace();
        }finally {
            try {
                if(stream != null)
                    stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Pauses every non-null section's items before serializing, and readSectionsFromCache resumes
     * them after reading. Any existing file with the same name is replaced. Exceptions are printed
     * and swallowed, so saveState stores the key even when nothing was written, and the later read
     * then closes the screen.
     */
    private final void writeSectionsToCache(Context context, String fileKey) throws IOException {
        try {
            for (SectionInfo section : sections) {
                if(section != null) section.pauseItems();
            }
            byte[] byteArray = SerialHelper.serializeGzip((Serializable) sections);
            File file = new File(context.getCacheDir(), fileKey);
            if(file.exists())
                file.delete();
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(byteArray);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a listen event only when a context, the current item URL and a language are all
     * present. The label joins with dashes the app's current language name, the name of the given
     * language, the English section name and the item URL.
     */
    private void trackClick(Context context, String name, PublicationsManager.PubLang pubLang){
        if(context == null || TextUtils.isEmpty(currentUrl) || pubLang == null)
            return;
        String url = TtsLaunchHelper.joinWithDash(AppUtils.getCurrentLanguageName(getActivity()),
                buildLangUrl(pubLang),
                sectionNameEng,
                currentUrl);
        AnalyticsEvents.trackListen(getActivity(), pubLang, name, url);
    }

    /**
     * Keeps pagerAdapter5 pointing at whatever adapter the pager now holds.
     */
    @Override
    public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        super.onAdapterChanged(pager, oldAdapter, newAdapter);
        pagerAdapter5 = (TTSPagerAdapter) newAdapter;
    }

    @Override
    protected void onRestoreState(Bundle b) {
        super.onRestoreState(b);
        // A restored "pagerPosition" replaces the argument position only when the key is present.
        if(b != null && b.containsKey("pagerPosition"))
            pagePosition = b.getInt("pagerPosition");
    }

    /**
     * Creates the outer adapter once and fills it from sections; if the sections are not loaded
     * yet, nothing is added until readSectionsFromCache calls populatePages. It also makes this
     * fragment the pager's only page listener, and it needs the holder to exist already.
     */
    @Override
    public FragmentSequenceAdapter getPagerAdapter() {
        if (pagerAdapter5 == null){
            pagerAdapter5 = new TTSPagerAdapter(getChildFragmentManager(),
                    getArguments());
            populatePages();
            ((TtsViewHolder) getHolder()).pager.clearOnPageChangeListeners();
            ((TtsViewHolder) getHolder()).pager.addOnPageChangeListener(this);
        }
        return pagerAdapter5;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_tts_detail;
    }

    @Override
    protected T createHolder(View view) {
        return (T) new TtsViewHolder(view, ViewIds.view_pager);
    }

    @Override
    public String getClassScreenName(){
        return null;
    }

    @Override
    protected void bindViews(T holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // The title shows the translated audio-posts label only when translations exist for the
        // language, and the close image sends its clicks to onClick.
        TRANSLATIONS translations = ManagersHub.getInstance(getActivity()).getTranslationsById(pubLang.languageId);
        if(translations != null){
            holder.getTitleView().setLanguage(pubLang.languageId);
            holder.getTitleView().setText(translations.getAudioPosts());
        }
        holder.getImageView().setOnClickListener(this);
    }

    @Override
    public void saveState(final Bundle outState) {
        if (sections != null) {
            // The sections are written to a cache file under a fresh random key instead of into
            // the Bundle; only the key is saved. The write is done before the key is saved, so a
            // restore never reads a half-written file.
            final String fileKey = UUID.randomUUID().toString();
            final FragmentActivity activity = getActivity();
            try {
                writeSectionsToCache(activity, fileKey);
            } catch (IOException e) {
                e.printStackTrace();
            }
            outState.putString(KEY_SECTION_ITEMS, fileKey);
        }
        super.saveState(outState);
    }

    @Override
    public void onReset(String url) {

    }

    /**
     * The notification's play action restarts reading on the current item, and does nothing when
     * no item fragment is current.
     */
    @Override
    public void play() {
        if (pagerAdapter5.getCurrentFragment() != null)
            pagerAdapter5.getCurrentFragment().startReadAloud();
    }

    @Override
    public void onSpeechStopped(String s) {

    }

    /**
     * sectionDelta is used as the index of the tapped section. The item lists of all other
     * sections are set to null before the handoff, so only the chosen section keeps its items. The
     * page index passed is position plus sectionDelta: item 4 with sectionDelta 2 gives 6.
     */
    @Override
    public void onPositionSelected(int position, int sectionDelta) {
        clearOtherSections(sectionDelta);
        Bundle bundle = BundleArgs.pageArgs(position + sectionDelta,
                sections.get(sectionDelta).getSection().getUid(),
                sectionAdCode);
        bundle = BundleArgs.withPubLang(bundle, this.pubLang);
        bundle = BundleArgs.withSectionAd(bundle, this.adsHelper);
        bundle.putString("category_name", "InlineVideos");
        bundle.putString("video_source", "InlineVideos");
        openContent(bundle);
    }

    /**
     * Shows the language's TTS error message as a toast and then moves to the next page. Without
     * an activity only goNext runs, and its isAdded check then does nothing.
     */
    @Override
    public void onSpeechStarted(String s) {
        if(getActivity() != null){
            TRANSLATIONS translations = ManagersHub.getInstance(getActivity()).getSectionById(pubLang.languageId).getTranslations();
            String message = translations.getTtsErrorToast();
            AppUtils.showToast(pubLang.languageId, getActivity(), message);
        }
        goNext();
    }

    @Override
    protected void loadAdsForScreen() {

    }

    @Override
    public void next() {
        goNext();
    }


    /**
     * Nulls the item lists of every section except the one at index; an index outside the list
     * clears them all.
     */
    private void clearOtherSections(int index){
        for(int i = 0; i < sections.size(); i++){
            if(i != index){
               sections.get(i).setItemLists(null);
            }
        }
    }

    /**
     * On restore, the sections are read on a new thread started before super.onActivityCreated,
     * and the posted runnable sets the pager position later. The position is therefore set here
     * only on a fresh start.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        if(savedInstanceState != null){
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    readSectionsFromCache(getActivity(), savedInstanceState.getString(KEY_SECTION_ITEMS));
                }
            });
            thread.start();
        }

        super.onActivityCreated(savedInstanceState);
        TtsViewHolder holder = (TtsViewHolder) getHolder();
        if(savedInstanceState == null){
            holder.pager.setCurrentItem(pagePosition);
        }
        attachPager();
    }

    /**
     * Precondition: getPagerAdapter has already created pagerAdapter5.
     */
    private void attachPager(){
        pagerAdapter5.setViewPager(((TtsViewHolder) getHolder()).pager);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == ViewIds.iv_close){
            if(getActivity() != null){
                // The close button is tracked as "Cross" with the fragment's own language before
                // going back.
                trackClick(getActivity(), "Cross", this.pubLang);
                getActivity().onBackPressed();
            }

        }else{
            super.onClick(v);
        }
    }

    /**
     * Locks portrait and takes the sections from the handoff holder, using identifier 0 when the
     * argument is absent. It registers as TTS and notification listener, reads the arguments,
     * stores true under "key_user_listen_on", and applies an empty tag set when a push channel
     * helper exists. onDestroy removes the TTS listener and clears the notification interactor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if(getArguments() != null){
            Object object = ObjectHandoffHolder.retrieve(getArguments().getInt("floatingArgsIdentifier", 0));
            if(object != null && object instanceof List){
                sections = (List<SectionInfo>) object;
            }
        }
        ttsManager = TextToSpeechDataManager.getInstance(getActivity());
        ttsManager.addListener(this);
        TTSNotificationInteractor.getInstance(getActivity())
                .setListener(this);
        readSectionArguments();
        setRefreshInterval(1);
        SharedCacheHolder.createTracker(getActivity()).putBoolean("key_user_listen_on", true);
        NotificationChannelHelper helper = ((SharedApplication) AppComponentManager
                .getInstance(getActivity()))
                .getAdTrackingManager()
                .getPushComponent();
        if(helper != null){
            helper.applyChannelTags(new HashSet<>());
        }
    }

    @Override
    public void onDestroy() {
        // Stopping speech and clearing the notification need an activity and are skipped without
        // one.
        ttsManager.removeListener(this);
        if(getActivity() != null){
            ttsManager.stopIfRunning(getActivity());
            TTSNotificationInteractor.getInstance(getActivity()).clear();
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Fills currentUrl and currentLang only while they are empty, so the first page selection has
     * values to report.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(TextUtils.isEmpty(currentUrl)){
            if(getCurrentFragment() instanceof TTSSingleItemFragment){
                currentUrl = ((TTSSingleItemFragment)getCurrentFragment()).getUrl();
            }
        }
        if(currentLang == null){
            if(getCurrentFragment() instanceof TTSSingleItemFragment){
                currentLang = ((TTSSingleItemFragment)getCurrentFragment()).getPubLang();
            }
        }
    }

    /**
     * Reports the move with the previous page's URL and language, then switches them to the new
     * page. Direction compares against the old pagePosition: going from 3 to 2 is "ScrollDown",
     * from 2 to 3 "ScrollUp", and equal positions also count as "ScrollUp".
     */
    @Override
    public void onPageSelected(int position) {
        if(getActivity() != null){
            String action = pagePosition > position ? "ScrollDown" : "ScrollUp";
            trackClick(getActivity(), action, currentLang);
            if(getCurrentFragment() instanceof TTSSingleItemFragment){
                currentUrl = ((TTSSingleItemFragment)getCurrentFragment()).getUrl();
                currentLang = ((TTSSingleItemFragment)getCurrentFragment()).getPubLang();
            }
            pagePosition = position;
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void previous() {
        goPrevious();
    }

    /**
     * Stops the current item through its stopPlaybackIfReady path, and does nothing when no item
     * is current.
     */
    public void onSwiped() {
        if (pagerAdapter5.getCurrentFragment() != null)
            pagerAdapter5.getCurrentFragment().stopPlaybackIfReady();
    }

    @Override
    public void stop() {
        if(pagerAdapter5.getCurrentFragment() != null)
            pagerAdapter5.getCurrentFragment().stopIfRunning();
    }

    @Override
    public void onSpeechProgress(String s, float v) {
        // Only the exact value 100, meaning reading finished, advances to the next page.
        if(v == 100){
            goNext();
        }
    }

    @Override
    public void resetState(){
        // Unlinks the outer adapter from the pager before the base reset; attachPager links it
        // again.
        detachAdapter();
        super.resetState();
    }

    /**
     * Adds the close button and the title view to the base holder that owns the pager.
     */
    static class TtsViewHolder extends DetailAdFragment.AdsViewHolder{

        private ImageView imageView;
        private LanguageFontTextView titleView;

        TtsViewHolder(View itemView, int pagerId) {
            super(itemView, pagerId);
            imageView = itemView.findViewById(ViewIds.iv_close);
            titleView = itemView.findViewById(ViewIds.tv_title);
        }

        public LanguageFontTextView getTitleView() {
            return titleView;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }

    /**
     * Keeps only items that can be read aloud and shifts the start position
     * for every dropped item that lies before it.
     */
    private class SectionFilter{
        /**
         * itemIndex counts every item seen across all lists of one section, null ones included,
         * and nextIndex starts at startIndex.
         */
        private int itemIndex = 0;
        private int nextIndex = 0;
        private int startIndex;
        private int sectionOffset;

        /**
         * A dropped item at or before startIndex moves the start page back by one. For example,
         * startIndex 2 with dropped items 0 and 5 gives nextIndex 1.
         */
        private void skipItem(){
            if (startIndex >= itemIndex)
                nextIndex--;
        }

        /**
         * Keeps types 2, 5 and 7 whose caption converts to a language name the speech manager
         * supports, and treats a caption that fails conversion as unsupported. Null items are
         * neither kept nor counted as dropped, but they still advance itemIndex.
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
                            String languageName = null;
                            try {
                                languageName = AppUtils.getLanguageNameForCode(getActivity(), Integer.valueOf(item.getCaption()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(!TextUtils.isEmpty(languageName) && ttsManager.isLanguageSupported(languageName)){
                                list.add(item);
                            }else{
                                skipItem();
                            }
                            break;
                        default:
                            skipItem();
                            break;
                    }
                }
                itemIndex++;
            }
            return list;
        }

        /**
         * Null or empty inner lists are left out of the new list without counting their items, and
         * a section with no lists is returned unchanged.
         */
        private SectionInfo filterSection(SectionInfo info){
            if(info.itemLists != null && info.itemLists.size() > 0){
                List<List<GenericListItem>> listList = new ArrayList<>();
                for(List<GenericListItem> items : info.itemLists){
                    if(items != null && items.size() > 0){
                        listList.add(filterItems(items));
                    }
                }
                info.setItemLists(listList);
            }
            return info;
        }

        /**
         * startIndex is the page position relative to this section, found by subtracting the
         * section's index; the section is filtered in place through setItemLists.
         */
        public SectionInfo prepareSection(SectionInfo info, int position, int sectionPosition){
            startIndex = position - sectionPosition;
            nextIndex = startIndex;
            sectionOffset = sectionPosition;
            return filterSection(info);
        }

        /**
         * Adds the section offset back, giving the adjusted page position that populatePages
         * stores.
         */
        public int getNextIndex() {
            return nextIndex + sectionOffset;
        }
    }
}
