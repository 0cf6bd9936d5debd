/*
 * Contract a share backend implements so ShareInteractor can request ShareResponse streams.
 */
package com.fentatro.dorlavia.interactor.articleshow.share;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.articleShow.share.ShareResponse;

public interface ShareStore {
    Observable<ShareResponse> shareDetail();
}
