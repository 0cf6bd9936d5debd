/*
 * Checks how PhotoShowPresenter turns fetched galleries into pages of item controllers held by
 * PhotoShowViewModel. The constructor registers factories for three content types and wires one
 * presenter to one view model, which each test feeds through load with a response already emitted.
 * Trampoline scheduling makes each load finish before the assertions run. Later tests check pages
 * inserted before and after each other, the bottom loader's request for the next gallery, and
 * where inline banners go when a gallery's responses are zipped.
 */
package com.fentatro.dorlavia.presenter.photoshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.Banner;
import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.BannerType;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.photoshow.PhotoShimmer;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoConfiguration;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoSectionSpecificConfiguration;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryAds;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDetail;
import com.fentatro.dorlavia.entity.photoshow.gallery.PageInfo;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryInlineBannerInfo;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryList;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryTitle;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadParameters;
import com.fentatro.dorlavia.interactor.photoshow.processing.PhotoGalleryDetailZipResponseInteractor;
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowViewModel.PhotoGalleryPageInsertionMode;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowTitleVerticalItemController;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowTitleVerticalItemControllerFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.clumob.listitem.controller.source.PaginatedSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The photo show list: a fetched gallery becomes one page of item controllers, each made by the
 * factory that PhotoShowModule registers for its content type, and the shown gallery range follows
 * the pages inserted.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoShowPresenterTest {

    /**
     * Each test gets new instances, so the view model starts with no pages.
     */
    private final PhotoShowViewModel viewModel = new PhotoShowViewModel();
    private final PhotoShowPresenter presenter;

    /**
     * Only TITLE, SHIMMER and UNHANDLED get factories; any other content type, such as the failed
     * ad here, has its controller made by the UNHANDLED factory.
     */
    public PhotoShowPresenterTest() {
        Map<PhotoGalleryContentType, IPhotoShowVerticalItemControllerFactory> factories =
                new EnumMap<>(PhotoGalleryContentType.class);
        factories.put(PhotoGalleryContentType.TITLE, new PhotoShowTitleVerticalItemControllerFactory());
        factories.put(PhotoGalleryContentType.SHIMMER, new PhotoShowBaseVerticalItemControllerFactory());
        factories.put(PhotoGalleryContentType.UNHANDLED, new PhotoShowBaseVerticalItemControllerFactory());
        presenter = new PhotoShowPresenter(factories, new PhotoShowPaginatedSourceCallback(), Schedulers.trampoline());
        // The view model is given to the paginated source callback before the source is created
        // from the same view model.
        presenter.setViewModelInPaginatedSource(viewModel);
        presenter.createPaginatedSource(viewModel);
    }

    /**
     * Each gallery yields two display elements, a title and a failed ad, so every inserted page
     * adds exactly two items; index is the gallery's place in the list, which the shown range
     * tracks.
     */
    private static PhotoGalleryDetail gallery(String id, int index) {
        PhotoGalleryDisplayElement title = PhotoGalleryDisplayElement.builder()
                .setPhotoGalleryContentType(PhotoGalleryContentType.TITLE)
                .setPhotoGalleryContent(PhotoGalleryTitle.builder().setTitle("Gallery " + id).setIndexInList(0).build())
                .build();
        // No factory is registered for a failed ad, so the UNHANDLED one makes its controller.
        PhotoGalleryDisplayElement failedAd = PhotoGalleryDisplayElement.builder()
                .setPhotoGalleryContentType(PhotoGalleryContentType.CTN_BIG_FAILED)
                .setPhotoGalleryContent(PhotoShimmer.builder().build())
                .build();
        PhotoGalleryDetailLoadParameters params = PhotoGalleryDetailLoadParameters.builder()
                .setId(id).setSectionName("Photos").setParentGa("photos")
                .setPublicationInformation(PublicationInformation.createResponse(1, "Daily", 2).setLanguageNameForId("english").build())
                .setVertical(true).setFirstDisplayPosition(0).setPageNumber(1).setIndex(index)
                .build();
        return PhotoGalleryDetail.builder().setGalleryId(id).setContents(Arrays.asList(title, failedAd))
                .setPhotoGalleryDetailLoadParameters(params).setAdsRefreshAfterXItemScrollValue(4)
                .setIndex(index).build();
    }

    /**
     * Wraps the gallery in a successful ResponseModel; the mode tells the presenter where the new
     * page goes relative to pages already there.
     */
    private void load(PhotoGalleryDetail detail, PhotoGalleryPageInsertionMode mode) {
        presenter.subscribeToPhotoGalleryDetailFetchObservable(
                Observable.just(ResponseModel.createResponse(true, detail, null)), mode, viewModel);
    }

    @Test
    public void galleryBecomesAPageOfControllersByContentType() {
        load(gallery("g5", 5), PhotoGalleryPageInsertionMode.INSERT_NO_EXISTING);

        assertEquals(2, viewModel.itemCount());
        PhotoShowBaseVerticalItemController first = viewModel.observePaginatedSource().blockingFirst().getItemForPosition(0);
        PhotoShowBaseVerticalItemController second = viewModel.observePaginatedSource().blockingFirst().getItemForPosition(1);
        assertTrue(first instanceof PhotoShowTitleVerticalItemController);
        // The exact class is checked, so the failed ad gets the plain base controller and not a
        // subclass.
        assertSame(PhotoShowBaseVerticalItemController.class, second.getClass());
        // majorFromMask recovers the content type from the controller's type mask, so the mask
        // keeps CTN_BIG_FAILED even though the UNHANDLED factory built it.
        assertEquals(PhotoGalleryContentType.CTN_BIG_FAILED,
                PhotoShowBaseVerticalItemController.Companion.majorFromMask(second.getType()));
        assertEquals(5, viewModel.getTopMostDisplayedPhotoGalleryIndex());
    }

    @Test
    public void adjacentGalleriesWidenTheShownRange() {
        // Pages go in as 5, then 6 after it, then 4 before it, so the list reads g4, g5, g6.
        load(gallery("g5", 5), PhotoGalleryPageInsertionMode.INSERT_NO_EXISTING);
        load(gallery("g6", 6), PhotoGalleryPageInsertionMode.INSERT_AFTER_EXISTING);
        load(gallery("g4", 4), PhotoGalleryPageInsertionMode.INSERT_BEFORE_EXISTING);

        // Three pages of two items each give 6, and the top index follows the page inserted before
        // the others.
        assertEquals(6, viewModel.itemCount());
        assertEquals(4, viewModel.getTopMostDisplayedPhotoGalleryIndex());
        assertEquals("Gallery g4", ((PhotoGalleryTitle) viewModel.observePaginatedSource().blockingFirst()
                .getItemForPosition(0).getGalleryDisplayElement().getPhotoGalleryContent()).getTitle());
    }

    /**
     * The trigger keeps only requests for the next gallery; requests for the previous one are
     * ignored.
     */
    @Test
    public void bindingTheBottomLoaderAsksForTheNextGalleryOnceWithinTheList() {
        List<Integer> requested = new ArrayList<>();
        presenter.setPreviousNextLoadTrigger(new PreviousNextLoadTrigger() {
            @Override
            public void startPreviousGalleryDetailFetch(int index) {
            }

            @Override
            public void startNextGalleryDetailFetch(int index) {
                requested.add(index);
            }
        });
        load(gallery("g5", 5), PhotoGalleryPageInsertionMode.INSERT_NO_EXISTING);
        // cp 5 of tp 6 means the shown gallery is fifth of six, which is why the list fetch adds a
        // loader on each side.
        PageInfo pageInfo = PageInfo.builder().setGalleryId("g5").setCp(5).setPp(1).setTp(6).setTr(6).build();
        presenter.subscribeToPhotoGalleryListFetchObservable(Observable.just(ResponseModel.createResponse(true,
                PhotoGalleryList.builder().setItems(Collections.emptyList()).setPageInfo(pageInfo).build(), null)), viewModel);

        // Galleries 1 to 4 lie above and gallery 6 below, so both loaders show around the page.
        PaginatedSource<PhotoShowBaseVerticalItemController> source = viewModel.observePaginatedSource().blockingFirst();
        // Two gallery items plus two loaders give 4, so position 3 is the bottom loader.
        assertEquals(4, source.getItemCount());
        // Attaching the bottom loader asks for gallery 6, one after the current 5.
        source.onItemAttached(3);
        // While the next gallery is marked as loading, attaching the loader again asks for
        // nothing, so the list holds one request.
        viewModel.setNextPhotoGalleryLoading(true);
        source.onItemAttached(3);
        assertEquals(Collections.singletonList(6), requested);
    }

    @Test
    public void inlineBannersWithNoGapAlternateWithTheGallerysItems() {
        // A pub config without the banner gap gives interval 0.
        Banner banner = Banner.builder()
                .setValmeRoConfiguration(ValmeRoConfiguration.builder().setApiURL("http://localhost:8080/valmero").setDeviceDpi("xhdpi").build())
                .setValmeRoSectionSpecificConfiguration(ValmeRoSectionSpecificConfiguration.builder().setSectionId("photos").build())
                .setPublicationInformation(PublicationInformation.createResponse(1, "Daily", 2).setLanguageNameForId("english").build())
                .setIndexInList(0).setMaxValmeRoCount(4).setMaxValmeRoCountForGridMode(4).build();
        // startPosition 1 and interval 0 give, as the expected list shows, a banner at position 1
        // and one after each later item.
        PhotoGalleryInlineBannerInfo banners = PhotoGalleryInlineBannerInfo.builder().setStartPosition(1).setInterval(0)
                .setBannerType(BannerType.BANNER_TYPE_AMAZON).setBanner(banner).build();

        // The ads response fails, yet the zip still yields the gallery with the banners placed
        // among its items.
        PhotoGalleryDetail detail = new PhotoGalleryDetailZipResponseInteractor().zipResponses(
                Observable.just(ResponseModel.createResponse(true, gallery("g5", 5), null)),
                Observable.just(ResponseModel.<PhotoGalleryAds>createResponse(false, null, new Exception("no ads"))),
                Observable.just(ResponseModel.createResponse(true, banners, null))).blockingFirst().getData();

        List<PhotoGalleryContentType> types = new ArrayList<>();
        for (PhotoGalleryDisplayElement element : detail.getContents()) {
            types.add(element.getPhotoGalleryContentType());
        }
        assertEquals(Arrays.asList(PhotoGalleryContentType.TITLE, PhotoGalleryContentType.BANNER,
                PhotoGalleryContentType.CTN_BIG_FAILED, PhotoGalleryContentType.BANNER), types);
    }
}
