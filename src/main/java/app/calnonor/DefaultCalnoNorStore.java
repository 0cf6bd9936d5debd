/*
 * Turns the default publication bundle into a CalnoNor response stream. observeCalnoNor loads the
 * default ConfigurationData through bundleStore and maps each ResponseModel it emits to exactly
 * one ResponseModel<CalnoNor>. Failures travel as unsuccessful models carrying an exception, not
 * as stream errors, so subscribers check isSuccess rather than relying on onError.
 */
package app.calnonor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ConfigurationData;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.CalnoNor;
import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;
import com.fentatro.dorlavia.gateway.store.CalnoNorDataStore;

public class DefaultCalnoNorStore implements CalnoNorDataStore {

    private PublicationBundleStore bundleStore;

    public DefaultCalnoNorStore(PublicationBundleStore bundleStore) {
        this.bundleStore = bundleStore;
    }

    @Override
    public Observable<ResponseModel<CalnoNor>> observeCalnoNor(PublicationInformation publicationInformation){
        //use value in ConfigurationData from PublicationBundle
        return bundleStore.loadDefault()
                .flatMap(new Function<ResponseModel<ConfigurationData>, ObservableSource<ResponseModel<CalnoNor>>>(){
                    @Override
                    public ObservableSource<ResponseModel<CalnoNor>> apply(ResponseModel<ConfigurationData> model) throws Exception{
                        // There are three outcomes. A success with a non-null CalnoNor gives a
                        // success model. A success without one gives a failure with a
                        // RuntimeException. A failed load passes its own exception through
                        // unchanged.
                        if (model.isSuccess()) {
                            CalnoNor calnoNor = model.getData().getCalnoNor();
                            if(calnoNor != null){
                                return Observable.just(ResponseModel.createResponse(true, calnoNor, null));
                            } else{
                                return Observable.just(ResponseModel.createResponse(false, null, new RuntimeException("Video translations not present!")));
                            }
                        } else {
                            return Observable.just(ResponseModel.createResponse(false, null, model.getException()));
                        }
                    }
                });
    }

}
