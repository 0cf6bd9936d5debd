package modules.epaper.core.feature.presenter.detail.viewdata;

import core.epaper.kit.feature.viewdata.common.state.ScreenState;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import modules.epaper.core.feature.entity.detail.content.EpaperContent;

/**
 * What one page of the e-paper detail shows: the page's content once it is on the device, and the
 * pinch-zoom hint when it is due.
 */
public class EpaperDetailViewModel extends ScreenState {
    private final BehaviorSubject<EpaperContent> content = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> zoomHint = BehaviorSubject.createDefault(false);

    public Observable<EpaperContent> contentUpdates() {
        return content;
    }

    public Observable<Boolean> zoomHintUpdates() {
        return zoomHint;
    }

    public void showContent(EpaperContent pageContent) {
        content.onNext(pageContent);
    }

    public void showZoomHint() {
        zoomHint.onNext(true);
    }
}
