/*
 * Holds the next item to show as a replayed value shared between a producer and the article
 * screen. publishNextItem pushes a response into one BehaviorSubject, and loadNextItem returns
 * that same subject to every caller. Each subscriber first gets the latest published response and
 * then any later ones, and the subject is never completed.
 */
package app.articleshow;

import com.fentatro.dorlavia.entity.articleShow.NextItemInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.interactor.articleshow.nextItemInformation.NextItemInformationInteractor;

public class NextItemInformationStore implements NextItemInformationInteractor {

    private final io.reactivex.subjects.BehaviorSubject<ResponseModel<NextItemInformation>> subject;

    public NextItemInformationStore(){
        subject =  io.reactivex.subjects.BehaviorSubject.create();
    }

    @Override
    public  io.reactivex.Observable<ResponseModel<NextItemInformation>> loadNextItem() {
        return subject;
    }

    public  void publishNextItem(ResponseModel<NextItemInformation> response){
        subject.onNext(response);
    }
}
