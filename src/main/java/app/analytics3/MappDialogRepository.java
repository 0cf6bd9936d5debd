/*
 * Fetches dialog data from a URL and exposes it as an RxJava Observable. fetchDialog builds a
 * RemoteSource with a JSON reader and submits it to the main loader of the application's network
 * factory. It then filters the response stream so that only successful, valid payloads are
 * emitted. The component is not auto-started, and its shared instance comes from the application
 * object.
 */
package app.analytics3;

import app.resources2.StringIds;

import app.lifecycle.BaseComponent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import network.ResponseListener;

import android.content.Context;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.mapp.MappDialogData;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import app.promo.dialog.MappDialogJsonReader;

import network.RemoteSource;

public class MappDialogRepository extends BaseComponent{
    public MappDialogRepository(Context context) {
        super(context);
    }

    /**
     * Each request gets a new listener and reader, so separate fetches share no response state.
     */
    private RemoteSource<MappDialogData> createRequest(String url){
        ResponseListener<MappDialogData> listener = new ResponseListener<>();
        MappDialogJsonReader reader = new MappDialogJsonReader();

        return new RemoteSource<>(url,listener,reader);
    }

    /**
     * Returns the instance exposed by the application's getMediaManager accessor; the cast
     * requires the component manager to be a SharedApplication.
     */
    public static MappDialogRepository getInstance(Context context){
        return ((SharedApplication)AppComponentManager.getInstance(context)).getMediaManager();
    }

    @Override
    public boolean isAutoStart() {
        return false;
    }

    private Observable<ResponseModel<MappDialogData>> executeRequest(RemoteSource<MappDialogData> source){
        SharedApplication application = (SharedApplication)AppComponentManager.getInstance(context);
        // Submits the source under the loader tagged with the requestTag string, then returns the
        // response stream of that same source.
        application.getSettings().getNetworkFactory().createMainLoader(getContext().getResources().getString(StringIds.requestTag)).submit(source);
        return source.observeResponse();
    }

    private Observable<MappDialogData> mapResponse(Observable<ResponseModel<MappDialogData>> responseModelObservable){
        // flatMap lets a rejected response emit nothing instead of a null item.
        return responseModelObservable.flatMap(new Function<ResponseModel<MappDialogData>, ObservableSource<MappDialogData>>() {
            @Override
            public ObservableSource<MappDialogData> apply(ResponseModel<MappDialogData> mappDialogDataResponseModel) throws Exception {
                // A null, unsuccessful or invalid response does not emit the data; it takes the
                // Observable.empty() path instead.
                if(mappDialogDataResponseModel!=null && mappDialogDataResponseModel.isSuccess()
                        && mappDialogDataResponseModel.getData().isValid()){
                    return Observable.just(mappDialogDataResponseModel.getData());
                }
                return Observable.empty();
            }
        });
    }

    public Observable<MappDialogData> fetchDialog(String url){
        // A null or empty URL completes at once with no items and sends no request.
        if(url==null || url.isEmpty()){
            return Observable.empty();
        }
        return mapResponse(executeRequest(createRequest(url)));
    }
}
