/*
 * Chains the micro app load onto an article display load. For each ResponseModel that the given
 * article observable emits, a failed article yields a hidden ItemVisible at once. A successful one
 * triggers MicroAppInteractor, whose four-item check decides visibility. Because flatMap merges
 * inner streams, several article emissions can produce interleaved micro app results.
 */
package com.fentatro.dorlavia.interactor.articleshow.MicroAppLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleDisplayResponse;
import com.fentatro.dorlavia.entity.articleShow.microapp.ItemVisible;
import com.fentatro.dorlavia.entity.articleShow.microapp.MicroAppResponse;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

public class MicroAppLoader {

    private final MicroAppInteractor microAppInteractor;

    public MicroAppLoader(MicroAppInteractor microAppInteractor) {
        this.microAppInteractor = microAppInteractor;
    }

    /**
     * Nothing runs until the returned Observable is subscribed, and errors from either the article
     * stream or the micro app load pass downstream through flatMap.
     */
    public Observable<ItemVisible<MicroAppResponse>> loadMicroApp(Observable<ResponseModel<ArticleDisplayResponse>> responseObservable) {
        return responseObservable.flatMap(new Function<ResponseModel<ArticleDisplayResponse>, ObservableSource<ItemVisible<MicroAppResponse>>>() {
            @Override
            public ObservableSource<ItemVisible<MicroAppResponse>> apply(ResponseModel<ArticleDisplayResponse> articleDisplayResponseResponseModel) throws Exception {
                return processResponse(articleDisplayResponseResponseModel);
            }
        });

    }
    /**
     * Only the article's success flag is read here; its payload never reaches the micro app load.
     */
    private ObservableSource<ItemVisible<MicroAppResponse>> processResponse(final ResponseModel<ArticleDisplayResponse> response) {
        if(response.isSuccess()){
            return handleResponseSuccess();
        } else {
            return Observable.just(ItemVisible.createResponse(false,null));
        }
    }

    /**
     * Each successful article starts a fresh load from the store through the interactor, so no
     * earlier micro app result is reused.
     */
    private ObservableSource<ItemVisible<MicroAppResponse>> handleResponseSuccess() {
        return microAppInteractor.loadMicroAppData();
    }
}
