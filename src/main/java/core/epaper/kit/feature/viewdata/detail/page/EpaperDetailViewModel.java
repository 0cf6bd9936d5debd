package core.epaper.kit.feature.viewdata.detail.page;

import core.base.items.list.model.ItemList;
import core.epaper.kit.feature.entity.download.DownloadProgress;
import core.epaper.kit.feature.viewdata.common.state.ScreenState;
import core.epaper.kit.feature.viewdata.detail.strip.PageStripItem;
import io.reactivex.subjects.BehaviorSubject;
import stream.core.StateStream;

/**
 * What the e-paper detail screen shows: the pages and their strip, the page in view, and how far the
 * download of the pages has come.
 */
public class EpaperDetailViewModel extends ScreenState {
    private final BehaviorSubject<ItemList<PageItem>> pages = BehaviorSubject.create();
    private final BehaviorSubject<ItemList<PageStripItem>> thumbnails = BehaviorSubject.create();
    private final BehaviorSubject<Integer> currentPage = BehaviorSubject.create();
    private final BehaviorSubject<Integer> thumbnailPosition = BehaviorSubject.create();
    private final BehaviorSubject<DownloadProgress> downloadStatus = BehaviorSubject.create();

    public StateStream<ItemList<PageItem>> pages() {
        return new StateStream<>(pages);
    }

    public StateStream<ItemList<PageStripItem>> thumbnails() {
        return new StateStream<>(thumbnails);
    }

    public StateStream<Integer> currentPage() {
        return new StateStream<>(currentPage);
    }

    public StateStream<Integer> thumbnailPosition() {
        return new StateStream<>(thumbnailPosition);
    }

    public StateStream<DownloadProgress> downloadStatus() {
        return new StateStream<>(downloadStatus);
    }

    /** The latest download progress, null before the pages are known. */
    public DownloadProgress downloadProgress() {
        return downloadStatus.getValue();
    }

    public void showPages(ItemList<PageItem> pageItems, ItemList<PageStripItem> stripItems) {
        hideLoading();
        pages.onNext(pageItems);
        thumbnails.onNext(stripItems);
    }

    /** Changes the page in view; the same page again is no change. */
    public void selectPage(int position) {
        Integer current = currentPage.getValue();
        if (current == null || current != position) {
            currentPage.onNext(position);
        }
    }

    public void scrollThumbnails(int position) {
        thumbnailPosition.onNext(position);
    }

    public void updateDownload(DownloadProgress progress) {
        downloadStatus.onNext(progress);
    }
}
