package app.articleshow;

import com.fentatro.dorlavia.entity.articleShow.NextItemInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.interactor.articleshow.nextItemInformation.NextItemInformationInteractor;

/**
 * Feeds loadNextItem from whatever is passed to publishNextItem.
 */
public class NextItemInformationStore implements NextItemInformationInteractor {

    private final bd.a_2<ResponseModel<NextItemInformation>> subject;

    public NextItemInformationStore(){
        subject =  bd.a_2.S();
    }

    /**
     * Returns the same object on every call, the one that publishNextItem writes to.
     */
    @Override
    public  Lc.e_2<ResponseModel<NextItemInformation>> loadNextItem() {
        return subject;
    }

    public  void publishNextItem(ResponseModel<NextItemInformation> response){
        subject.onNext(response);
    }
}
