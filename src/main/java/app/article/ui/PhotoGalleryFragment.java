/*
 * Hosts a photo gallery screen by reading gallery and analytics values from the fragment arguments
 * and handing them to a nested photo show fragment. onCreate copies the argument Bundle into
 * fields. When BaseFragment asks for a holder, the holder builds LoadPhotoShowParameters from
 * those fields and marshals them into the same Bundle under "segment". It then synchronously adds
 * PhotoShowFragment to the child container. Finally it takes the dismiss callback from that
 * child's Dagger component, and dismissPhotoShow later forwards to it.
 */
package app.article.ui;

import app.feed.AppUtils;
import app.fragment.BundleArgs;
import app.recycler.BaseFragment;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import parcel.ParcelableUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters;
import com.fentatro.dorlavia.interactor.photoshow.PhotoHorizontalShowDismiss;
import com.fentatro.dorlavia.viewholder.photoshow.PhotoShowSegment;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowComponent;
import com.ixvevel.np.shared.manager.PublicationsManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import dagger.android.HasAndroidInjector;

/**
 * The layout must contain ViewIds.photo_show_container, because the holder places the child
 * fragment into that view.
 */
public class PhotoGalleryFragment extends BaseFragment {
    @Override
    protected BaseHolder createHolder(View view) {
        // The child FragmentManager is passed so the nested fragment is owned by, and torn down
        // with, this fragment.
        return new PhotoShowViewHolder(view, getChildFragmentManager());
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_photo_gallery;
    }

    /**
     * An inner, non-static class, so it reads the fields that onCreate filled in through the
     * enclosing fragment's private getters.
     */
    class PhotoShowViewHolder extends BaseHolder {

        public PhotoShowViewHolder(View itemView, FragmentManager childFragmentManager) {
            super(itemView);
            // The photo show starts while the holder is being constructed, so every field it reads
            // must already be set by onCreate; buildPublicationInformation dereferences pubLang
            // directly.
            startPhotoShow(childFragmentManager);
        }

        private void startPhotoShow(FragmentManager childFragmentManager) {
            PhotoShowFragment photoShowFragment = new PhotoShowFragment();
            final PublicationInformation publicationInformation = buildPublicationInformation();
            // The title uses the gallery title, or the news title when the gallery title is null,
            // and always appends a space: a null gallery title with news title "Budget" gives
            // "Budget ", and both null give "null ". The position is fixed at 0, vertical at true
            // and the section id at "pg-list".
            LoadPhotoShowParameters loadPhotoShowParameters = LoadPhotoShowParameters.builder().
                    setGalleryListLoadUrl(getGalleryUrl()).
                    setShowID(getShowId()).
                    setFirstItemID(getFirstItemId()).
                    setDeeplink(getDeepLink()).
                    setDomain(getDomain()).
                    setPublicationInformation(publicationInformation).
                    setVertical(true)
                    .setParentGa(getParentGa())
                    .setTitle((getGalleryTitle() == null ? getNewsTitle() : getGalleryTitle()) + " ")
                    .setSectionName(getSectionName())
                    .setPosition(0)
                    .setPageNumber(getPageNumber())
                    .setSectionNameEnglish(getSectionNameEnglish())
                    .setSectionId("pg-list")
                    .setCTRLabel(getCtrLabel())
                    .setArticlePosition(getArticlePosition())
                    .setGalleryIndex(getGalleryIndex())
                    .build();
            // The fragment's own argument Bundle is reused, not copied, so the child receives
            // every original key plus the new "segment" entry, and this fragment's arguments gain
            // that entry too.
            Bundle bundle = getArguments();
            // The parameters are wrapped in a SegmentInfo with id 0 and stored as a marshalled
            // byte array, which the segment fragment reads back to create its Segment.
            bundle.putByteArray("segment", ParcelableUtil.marshall(new SegmentInfo<>(0, loadPhotoShowParameters)));
            photoShowFragment.setArguments(bundle);
            // replace removes anything already in the container, so a second run would leave one
            // photo show, not two. commitNow runs the transaction at once instead of queuing it,
            // so the child has been attached before its component is read below.
            childFragmentManager.beginTransaction().
                    replace(ViewIds.photo_show_container, photoShowFragment).
                    commitNow();
            // The component exists only once the child has run getOrCreateComponent, through
            // provideSegment or androidInjector; before that the static accessor returns null.
            PhotoShowComponent component = PhotoShowFragment.getComponent(photoShowFragment);
            setDismissCallback(component.photoHorizontalShowDismiss());
        }
    }

    /**
     * Analytics parent path built in onCreate from "screenPath" and the section name.
     */
    private String parentGa;

    private String deepLink = null;
    private String articlePosition;
    /**
     * Set only by startPhotoShow; until then dismissPhotoShow does nothing.
     */
    private PhotoHorizontalShowDismiss dismissCallback;
    private int pageNumber;
    private int galleryIndex;

    public void dismissPhotoShow() {
        if (dismissCallback != null) {
            dismissCallback.dismiss();
        }
    }

    private PublicationsManager.PubLang pubLang;
    private String showId;
    private String firstItemId;
    private String sectionName;
    private String domain;
    private String newsTitle;
    private String sectionNameEnglish;
    private String ctrLabel;
    private String galleryTitle;
    private String galleryUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        galleryUrl = b.getString("gallery_url");
        deepLink = b.getString("gallery_deep_link");
        galleryTitle = b.getString("selected_gallery_detail_title");
        sectionName = b.getString("sectionName");
        sectionNameEnglish = b.getString("sectionNameEng");
        newsTitle = b.getString("newsTitle");
        pubLang = BundleArgs.readPubLang(b);
        showId = b.getString("photo_gallery_id");
        firstItemId = b.getString("photo_gallery_first_item_id");
        domain = b.getString("domain_of_item");
        // An empty or missing screenPath falls back to "Home". For example, screenPath "Home/News"
        // with section "Cricket" gives "Home/News/Cricket", while no screenPath and no section
        // gives "Home".
        if (!TextUtils.isEmpty(b.getString("screenPath"))) {
            parentGa = b.getString("screenPath");
            if (!TextUtils.isEmpty(sectionName)) {
                parentGa = parentGa + "/" + sectionName;
            }
        } else {
            parentGa = "Home";
            if (!TextUtils.isEmpty(sectionName)) {
                parentGa = parentGa + "/" + sectionName;
            }
        }
        articlePosition = b.getString("news_item_position");
        ctrLabel = b.getString("ctr_label");
        articlePosition = getArguments().getString("news_item_position");
        // A missing page number defaults to 1 and a missing gallery index to 0.
        pageNumber = b.getInt("key_gallery_list_page_number", 1);
        galleryIndex = b.getInt("key_gallery_item_index", 0);
    }

    private String getParentGa() {
        return parentGa;
    }

    private String getArticlePosition() {
        return articlePosition;
    }


    private String getGalleryTitle() {
        return galleryTitle;
    }

    private String getNewsTitle() {
        return newsTitle;
    }

    private String getSectionNameEnglish() {
        return sectionNameEnglish;
    }

    private String getSectionName() {
        return sectionName;
    }

    private String getGalleryUrl() {
        return galleryUrl;
    }

    private String getDeepLink() {
        return deepLink;
    }

    private String getShowId() {
        return showId;
    }

    private String getFirstItemId() {
        return firstItemId;
    }

    private String getDomain() {
        return domain;
    }

    private int getPageNumber() {
        return pageNumber;
    }

    private int getGalleryIndex() {
        return galleryIndex;
    }

    private String getCtrLabel() {
        return ctrLabel;
    }

    private void setDismissCallback(PhotoHorizontalShowDismiss component) {
        this.dismissCallback = component;
    }

    /**
     * Builds the publication info for the current publication and nests the parent publication as
     * its sub-information when there is one. A language name lookup that comes back null or empty
     * is stored as "".
     */
    private PublicationInformation buildPublicationInformation() {
        PublicationInformation parentInformation = null;
        // A parent counts only when it exists and has a positive languageId; otherwise the
        // sub-information is null.
        if (pubLang.parent != null && pubLang.parent.languageId > 0) {
            String language = AppUtils.getLanguageNameForCode(getContext(), pubLang.parent.languageId);
            parentInformation = PublicationInformation.createResponse(
                    pubLang.parent.priority,
                    pubLang.parent.shortName,
                    pubLang.parent.languageId
            ).setLanguageNameForId(TextUtils.isEmpty(language) ? "" : language).build();
        }

        String language = AppUtils.getLanguageNameForCode(getContext(), pubLang.languageId);
        PublicationInformation publicationInformation = PublicationInformation.createResponse(
                pubLang.priority,
                pubLang.shortName,
                pubLang.languageId
        ).setLanguageNameForId(TextUtils.isEmpty(language) ? "" : language)
                .setSubPublicationInformation(parentInformation)
                .build();

        return publicationInformation;
    }

    /**
     * Segment host for the photo show. It lazily builds its own Dagger subcomponent from the
     * parent component and serves that subcomponent's injector to its children.
     */
    public static class PhotoShowFragment extends SegmentBaseFragment implements HasAndroidInjector {
        @Override
        public Segment provideSegment(SegmentInfo segmentInfo) {
            // The created segment is also kept in photoShowSegment.
            return photoShowSegment = getOrCreateComponent().photoShowSegmentFactory().create(segmentInfo);
        }

        private PhotoShowComponent photoShowComponent;


        static PhotoShowComponent getComponent(PhotoShowFragment fragment) {
            return fragment.photoShowComponent;
        }

        /**
         * Builds the subcomponent once and caches it. fragmentInjector is assigned in the same
         * step, so the two are always set together.
         */
        private PhotoShowComponent getOrCreateComponent() {
            if (photoShowComponent == null) {
                PhotoShowComponent.Builder builder = getComponent().photoShowComponentBuilder();
                photoShowComponent = builder.build();
                fragmentInjector = photoShowComponent.fragmentInjector();
            }
            return photoShowComponent;
        }

        DispatchingAndroidInjector<Object> fragmentInjector;


        @Override
        public AndroidInjector<Object> androidInjector() {
            // Forces the component to exist first, so fragmentInjector is not returned before it
            // has been assigned.
            getOrCreateComponent();
            return fragmentInjector;
        }


        private PhotoShowSegment photoShowSegment;
    }
}
