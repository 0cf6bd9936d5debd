/*
 * Article detail page that hosts the story in a child segment fragment while loading the story's
 * detail item itself for toolbar actions. onCreate reads whether this is the first or last page of
 * the pager; bindViews asks the publications manager for the publication, and onPublicationReady
 * takes the feed URLs and either starts loading at once (bookmarks) or waits for config.
 * createHolder builds ArticleShowHolder, whose constructor packs a LoadDetailParameters into a
 * marshalled SegmentInfo under the "segment" argument and swaps ArticleShowContentFragment into
 * the container. The visibility hint and back presses are forwarded to that child, which reports
 * visibility to its media controller communicator.
 */
package app.article.ui;

import app.resources2.ResourceIds;

import app.recycler.BaseFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.SideCardVisibility;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowType;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.ScreenMediaControllerCommunicator;
import com.fentatro.dorlavia.viewholder.articleshow.ArticleShowSegment;
import com.fentatro.dorlavia.viewholder.articleshow.ArticleShowSegmentFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailComponent;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.news.detail.NEWSDETAIL;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.CtnPersonalisedAbManager;
import app.ui.article.DetailPageFragment;
import app.recycler.BaseRecyclerFragment;
import network.json.RawJsonPostRequest;
import news.app.SharedCacheHolder;

import java.util.ArrayList;

import app.ui.article.PublicationFollowFragment;

import app.feed.AppUtils;

import app.feed.TextStyles;

import app.article.ArticleDetailFragment;

import parcel.ParcelableUtil;

import app.resources2.ViewIds;

public class ArticleShowFragment extends ArticleDetailFragment implements PublicationsManager.PublicationsListener {

    /**
     * Read from the arguments in onCreate and default to false; they decide which side cards the
     * segment shows.
     */
    private boolean firstPage;
    private boolean lastPage;

    @Override
    protected PublicationFollowFragment getTrackingInfo() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPageFlags();
    }

    private void loadPageFlags() {
        Bundle bundle = getArguments();
        // Without arguments both flags stay false, so all side cards are shown.
        if(bundle!=null){
            firstPage = bundle.getBoolean("arg_key_is_first_page_in_detail", false);
            lastPage = bundle.getBoolean("arg_key_is_last_page_in_detail", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        syncVisibility();
    }

    @Override
    public boolean isPhotoOrNewsLayout() {
        return false;
    }

    @Override
    protected int getToolbarMenuState() {
        return 0;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.articleShowLayout;
    }

    @Override
    public void onSpeechProgress(String id, float progress) {

    }

    @Override
    public boolean isNavigationLocked() {
        // Any failure, including no child in the container or a child of another type, is printed
        // and reported as not locked.
        try{
            ArticleShowContentFragment fragment = (ArticleShowContentFragment)
                    getChildFragmentManager().findFragmentById(ViewIds.articleShowContainer);
            // The segment's back handling result becomes the lock state.
            return fragment.handleBack();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The story's text is the segment's: the size the text size dialog stored goes to it, as the
     * pager sends it when it opens.
     */
    @Override
    protected void refreshFontSize() {
        if (getActivity() == null) return;
        // A size of 1 is used when no "fontSize" value has been stored.
        DetailPageFragment.applyFontSize(getActivity(), SharedCacheHolder.createTracker(getActivity()).getInt("fontSize", 1));
    }

    /**
     * The segment shows the story; this page loads the story's detail item too, which its toolbar
     * actions (bookmark, comments, listen, text size) act on.
     */
    @Override
    protected Request<?> buildDetailRequest() {
        // Posts to sectionUrl, passing this fragment twice as the request's callbacks; createModel
        // prepares each parsed NEWSDETAIL with the feed URLs, an empty list and the ad choice.
        RawJsonPostRequest<NEWSDETAIL> request = new RawJsonPostRequest<NEWSDETAIL>(NEWSDETAIL.class, sectionUrl, this, this) {
            @Override
            protected NEWSDETAIL createModel() throws IllegalAccessException, java.lang.InstantiationException {
                NEWSDETAIL model = super.createModel();
                // urls is set in onPublicationReady, so the model is set up with the feed URLs
                // current when the response is parsed.
                model.setup(urls, new ArrayList<>(), CtnPersonalisedAbManager.getInstance(getActivity()).getDfpOrCtn());
                return model;
            }
        };
        // The request is already sent by the time it is returned.
        sendRequest(request);
        return request;
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Registers this fragment as the listener; onPublicationReady continues the load.
        getPublicationsManager().loadPublication(pubLang, this);
    }

    /**
     * A page opened from the bookmarks is handed its item; any other loads it.
     */
    @Override
    public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry entry, TranslationsCache translations) {
        // A callback that arrives after the fragment is detached does nothing.
        if (getActivity() != null) {
            // Stored before either load path so buildDetailRequest's model setup sees these URLs.
            urls = entry.getFeed().getUrls();
            if (fromBookmark) {
                startLoad();
            } else {
                loadWhenConfigReady();
            }
        }
    }

    @Override
    public void onFeedAvailable(String code, MasterFeedCacheEntry entry) {
    }

    @Override
    public void onConfigLoaded(String code, TranslationsCache translations) {
    }

    @Override
    public void onPublicationError(String code, VolleyError error) {
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object result) {
        // Only a NEWSDETAIL result stores the detail item, checks its bookmark state by UID and
        // starts the load; every result still reaches super.
        if (result instanceof NEWSDETAIL) {
            setDetailItem(((NEWSDETAIL) result).getItem());
            checkBookmarkStatus(getDetailItem().getUID());
            startLoad();
        }
        super.onRequestSuccess(response, result);
    }

    @Override
    protected ArticleHolder createHolder(View itemView) {
        return new ArticleShowHolder(itemView, getChildFragmentManager());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        syncVisibility();
    }

    private void syncVisibility() {

        // Before the holder exists there is no child fragment to update; the child gets the same
        // hint as this fragment.
        if (getHolder() != null) {
            ArticleShowFragment.ArticleShowContentFragment fragment = (ArticleShowFragment.ArticleShowContentFragment)
                    getChildFragmentManager().findFragmentById(ViewIds.articleShowContainer);
            if (fragment != null) {
                fragment.setUserVisibleHint(getUserVisibleHint());
            }
        }
    }


    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View view, RecyclerView recyclerView) {

    }

    /**
     * Builds the segment's launch parameters and attaches the child fragment as soon as it is
     * constructed, through showContent.
     */
    class ArticleShowHolder extends ArticleHolder {

        public ArticleShowHolder(View v, FragmentManager fragmentManager) {
            super(v, ViewIds.articleRecyclerView);
            showContent(fragmentManager);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(ArticleShowFragment.this.getContext());
        }

        private PublicationInformation buildPublicationInfo() {

            PublicationInformation subPublicationInformation = null;
            // A parent publication is described only when it exists and has a language id above 0;
            // it becomes the sub-publication info.
            if (ArticleShowFragment.this.pubLang.parent != null
                    && ArticleShowFragment.this.pubLang.parent.languageId > 0) {

                String languageName = AppUtils.getLanguageNameForCode(ArticleShowFragment.this.getContext(), ArticleShowFragment.this.pubLang.parent.languageId);
                // A missing language name becomes an empty string, so the builder never gets null.
                languageName = TextUtils.isEmpty(languageName) ? "" : languageName;
                subPublicationInformation =
                        PublicationInformation.createResponse(ArticleShowFragment.this.pubLang.parent.priority,
                                ArticleShowFragment.this.pubLang.parent.shortName,
                                ArticleShowFragment.this.pubLang.parent.languageId)
                                .setLanguageNameForId(languageName)
                                .build();
            }

            String languageName = AppUtils.getLanguageNameForCode(ArticleShowFragment.this.getContext(), ArticleShowFragment.this.pubLang.languageId);
            languageName = TextUtils.isEmpty(languageName) ? "" : languageName;
            return PublicationInformation.createResponse(ArticleShowFragment.this.pubLang.priority,
                    ArticleShowFragment.this.pubLang.shortName,
                    ArticleShowFragment.this.pubLang.languageId)
                    .setLanguageNameForId(languageName)
                    .setSubPublicationInformation(subPublicationInformation)
                    .build();
        }


        private ArticleShowType resolveArticleType() {
            // sectionType 7 maps to movie, 6 to photo and every other value to article.
            if (ArticleShowFragment.this.sectionType == 7) {
                return ArticleShowType.movie;
            }

            if (ArticleShowFragment.this.sectionType == 6) {
                return ArticleShowType.photo;
            }

            return ArticleShowType.article;
        }

        private SideCardVisibility buildSideCardVisibility() {

            // The left card is hidden on the first page and the right card on the last; the side
            // card is hidden only when the page is both first and last. A single page (both flags
            // true) hides all three, a middle page shows all three, and the first of several pages
            // shows only the right and side cards.
            return SideCardVisibility.builder()
                    .setShowLeftCard(!firstPage)
                    .setShowRightCard(!lastPage)
                    .setShowSideCard(!lastPage || !firstPage)
                    .build();
        }

        private void showContent(FragmentManager fragmentManager) {


            ArticleShowContentFragment articleShowFragment = new ArticleShowContentFragment();
            PublicationInformation publicationInformation = buildPublicationInfo();

            // Falls back to getSectionNameOrTitle when the English section name is null or empty.
            String sectionEnglishName = !TextUtils.isEmpty(getSectionNameEng()) ? getSectionNameEng() : getSectionNameOrTitle();

            // The sub-publication's language wins: with a parent language id of 5 and an own id of
            // 2, langCode becomes 5.
            int langCode = publicationInformation.getLanguageID();

            if (publicationInformation.getSubPublicationInformation() != null) {
                langCode = publicationInformation.getSubPublicationInformation().getLanguageID();
            }

            // Without a detail id no child fragment is added and the container stays empty.
            if (getDetailId()  == null) return;

            LoadDetailParameters loadDetailParameters = LoadDetailParameters.builder()
                    .setArticleID(getDetailId() )
                    .setArticleUrl(ArticleShowFragment.this.sectionUrl)
                    .setPublicationInformation(publicationInformation)
                    .setArticleShowType(resolveArticleType())
                    .setCtrLabel("argKeyCtr")
                    .setLocalCityInformation(ArticleShowFragment.this.localCityInfo)
                    .setIsFromHoroscopeWidget(ArticleShowFragment.this.fromHoroscope)
                    .setIsFromSearch(ArticleShowFragment.this.fromSearch)
                    .setScreenPath(getScreenPath())
                    .setSectionName(getSectionNameOrTitle())
                    .setSectionId(ArticleShowFragment.this.getSectionId())
                    .setSectionNameEng(sectionEnglishName)
                    .setTitle(ArticleShowFragment.this.getSectionNameField())
                    .setFromBookmark(ArticleShowFragment.this.fromBookmark)
                    .setSideCardVisibility(buildSideCardVisibility())
                    .setGaTypeText(ArticleShowFragment.this.screenViewParam)
                    .setLanguageID(langCode)
                    .setEnglishCode(TextStyles.getConstantOne())
                    .setAutoPlayEnabled(AppUtils.isAdsEnabled(ArticleShowFragment.this.getContext()))
                    .build();

            // This is this fragment's own arguments Bundle; the same instance gets the "segment"
            // bytes and is handed to the child, which SegmentBaseFragment reads under that key.
            Bundle bundle = getArguments();

            // Marshalled to bytes so it fits the Bundle; SegmentBaseFragment unmarshalls it with
            // SegmentInfo.CREATOR.
            SegmentInfo<?, ?> segmentInfo = new SegmentInfo<>(0, loadDetailParameters);
            final byte[] segmentByteArray = ParcelableUtil.marshall(segmentInfo);

            bundle.putByteArray("segment", segmentByteArray);
            articleShowFragment.setArguments(bundle);

            // commitNow attaches the child synchronously, so findFragmentById can find it as soon
            // as the holder is built.
            fragmentManager.beginTransaction().replace(ViewIds.articleShowContainer, articleShowFragment).commitNow();

        }

    }

    /**
     * Child fragment that builds the article segment from the injected component and reports its
     * own pause, resume and view teardown to the media controller communicator.
     */
    public static class ArticleShowContentFragment extends SegmentBaseFragment {

        private ArticleShowSegmentFactory segmentFactory;
        private ArticleShowSegment segment;
        private ScreenMediaControllerCommunicator mediaCommunicator;

        public boolean handleBack() {
            // Delegates to the segment created in provideSegment.
            return segment.handleBackPressed();
        }

        @Override
        public Segment provideSegment(SegmentInfo segmentInfo) {

            // Relies on the component that SegmentBaseFragment.onCreate assigns.
            ArticleDetailComponent articleDetailComponent =
                    getComponent().articleDetailComponentBuilder().build();

            segmentFactory = articleDetailComponent.articleShowSegmentFactory();
            mediaCommunicator = articleDetailComponent.screenMediaControllerCommunicator();

            segment = segmentFactory.create(segmentInfo);

            return segment;
        }

        @Override
        public void onPause() {
            super.onPause();
            // The communicator is null until provideSegment runs, hence the null checks in these
            // callbacks.
            if (mediaCommunicator != null) {
                mediaCommunicator.updateScreenViewVisibility(false);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mediaCommunicator != null) {
                mediaCommunicator.updateScreenViewVisibility(true);
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (mediaCommunicator != null) {
                mediaCommunicator.onDestroyView(true);
            }
        }
    }
}
