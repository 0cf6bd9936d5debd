/*
 * Produces the content of a mobile-data usage prompt for a publication, wrapped in ResponseModel
 * values. The public method first reads a stored flag, and if the flag is set it emits one
 * successful response with null data. Otherwise it follows the ConnectionManager's network change
 * events and maps each one to a mobile-data boolean. A non-mobile event yields a successful
 * response with null data. A mobile event subscribes to the data store's prompt stream, whose
 * failures pass through and whose successes become a MobileDataUsage. Subscribers must therefore
 * read successful null data as "no prompt to show".
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.mobiledatausage;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.components.network.ConnectionInfo;
import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.components.store.PreferenceStore;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.MobileDataUsage;
import com.fentatro.dorlavia.entity.videoshow.reponse.MobileDataUsageResponse;
import com.fentatro.dorlavia.gateway.store.MobileDataUsagePromptDataStore;

public class MobileDataUsagePromptInteractor {

    private PreferenceStore preferenceStore;

    private ConnectionManager connectionManager;

    private MobileDataUsagePromptDataStore mobileDataUsagePromptDataStore;

    public MobileDataUsagePromptInteractor(PreferenceStore preferenceStore, ConnectionManager connectionManager, MobileDataUsagePromptDataStore mobileDataUsagePromptDataStore) {
        this.preferenceStore = preferenceStore;
        this.mobileDataUsagePromptDataStore = mobileDataUsagePromptDataStore;
        this.connectionManager = connectionManager;
    }

    /**
     * Builds the domain object from the raw response through its builder and wraps it as one
     * successful response. Only transform calls this, and only after its success check, so a
     * failed response never reaches the builder.
     */
    private Observable<ResponseModel<MobileDataUsage>> getData(MobileDataUsageResponse mobileDataUsageResponse) {
        MobileDataUsage mobileDataUsage = MobileDataUsage.setMobileDataUsageModel(mobileDataUsageResponse).build();
        return Observable.just(ResponseModel.createResponse(true, mobileDataUsage, null));
    }

    private Observable<Boolean> observeIfConnectedThroughMobileData() {
        // Emits one boolean for every network change event and applies no distinct filter. Two
        // mobile events in a row therefore start two prompt fetches downstream.
        return connectionManager.observeNetworkChanges().flatMap(new Function<ConnectionInfo, ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> apply(ConnectionInfo connectionInfo) throws Exception {
                // connection type 3 is a mobile data connection
                boolean isMobileDataConnected = connectionInfo.type() == 3;
                return Observable.just(isMobileDataConnected);
            }
        });
    }

    private Observable<ResponseModel<MobileDataUsage>> transform(Observable<ResponseModel<MobileDataUsageResponse>> simpleObservable) {
        return simpleObservable.flatMap(new Function<ResponseModel<MobileDataUsageResponse>, ObservableSource<? extends ResponseModel<MobileDataUsage>>>() {

            @Override
            public ObservableSource<? extends ResponseModel<MobileDataUsage>> apply(ResponseModel<MobileDataUsageResponse> response) throws Exception {
                // A failure keeps its exception and gets null data, so the error moves from the
                // response type to the domain type without being thrown.
                if (!response.isSuccess()) {
                    return Observable.just(ResponseModel.<MobileDataUsage>createResponse(false, null, response.getException()));
                }
                return getData(response.getData());
            }
        });
    }

    public Observable<ResponseModel<MobileDataUsage>> observeMobileDataUsageDialogShownStatus(final PublicationInformation publicationInformation) {
        // The flag is read when this method is called, not when the stream is subscribed to. If
        // the flag is set later, an already returned stream is not affected.
        boolean isMobileDataUsageDialogShown = preferenceStore.isMobileDataUsageDialogShown();
        if (isMobileDataUsageDialogShown)
            return Observable.just(ResponseModel.createResponse(true, null, null));
        else {
            return observeIfConnectedThroughMobileData()
                    .flatMap(new Function<Boolean, ObservableSource<? extends ResponseModel<MobileDataUsage>>>() {
                        @Override
                        public ObservableSource<? extends ResponseModel<MobileDataUsage>> apply(Boolean isMobileData) throws Exception {
                            if (!isMobileData) {
                                return Observable.just(ResponseModel.createResponse(true, null, null));
                            } else {
                                // flatMap merges every prompt fetch started by repeated
                                // mobile-data events, so their results can interleave in the
                                // output.
                                return transform(mobileDataUsagePromptDataStore.observeMobileDataUsagePrompt(publicationInformation));
                            }
                        }
                    });
        }
    }

}
