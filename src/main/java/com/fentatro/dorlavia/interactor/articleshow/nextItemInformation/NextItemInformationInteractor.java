/*
 * Declares one operation that loads information about the next item, delivered as a stream of
 * ResponseModel wrapping NextItemInformation.
 */
package com.fentatro.dorlavia.interactor.articleshow.nextItemInformation;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.articleShow.NextItemInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

public interface NextItemInformationInteractor {
    Observable<ResponseModel<NextItemInformation>> loadNextItem();
}
