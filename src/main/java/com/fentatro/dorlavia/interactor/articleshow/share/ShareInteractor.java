/*
 * Forwards share requests to a ShareStore and returns its ShareResponse stream unchanged, adding
 * no state, threading or error handling of its own.
 */
package com.fentatro.dorlavia.interactor.articleshow.share;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.articleShow.share.ShareResponse;

public class ShareInteractor {
    private ShareStore shareStore;

    public ShareInteractor(ShareStore shareStore) {
        this.shareStore = shareStore;
    }

    public Observable<ShareResponse> shareDetail() {
        return shareStore.shareDetail();
    }
}
