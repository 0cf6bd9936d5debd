package app.analytics3;

import app.resources2.StringIds;

import app.lifecycle.BaseComponent;

import Lc.e_2;
import Lc.h_2;

import Qc.g_2;

import network.ResponseListener;

import android.content.Context;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.mapp.MappDialogData;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import app.promo.dialog.MappDialogJsonReader;

import network.RemoteSource;

/**
 * Fetches dialog data from a URL and emits it only when the response succeeds and the data reports
 * isValid().
 */
public class MappDialogRepository extends BaseComponent{
    public MappDialogRepository(Context context) {
        super(context);
    }

    private RemoteSource<MappDialogData> createRequest(String url){
        ResponseListener<MappDialogData> listener = new ResponseListener<>();
        MappDialogJsonReader reader = new MappDialogJsonReader();

        return new RemoteSource<>(url,listener,reader);
    }

    /**
     * The instance is the one the application hands out from getMediaManager.
     */
    public static MappDialogRepository getInstance(Context context){
        return ((SharedApplication)AppComponentManager.getInstance(context)).getMediaManager();
    }

    @Override
    public boolean isAutoStart() {
        return false;
    }

    /**
     * Adds the source to the shared queue under the requestTag string, then returns the response
     * stream of that same source.
     */
    private e_2<ResponseModel<MappDialogData>> executeRequest(RemoteSource<MappDialogData> source){
        SharedApplication application = (SharedApplication)AppComponentManager.getInstance(context);
        application.getNetworkManager().getRequestQueue().withTag(getContext().getResources().getString(StringIds.requestTag)).add(source);
        return source.observeResponse();
    }

    private e_2<MappDialogData> mapResponse(e_2<ResponseModel<MappDialogData>> responseModelObservable){
        return responseModelObservable.o(new g_2<ResponseModel<MappDialogData>, h_2<MappDialogData>>() {
            @Override
            public h_2<MappDialogData> apply(ResponseModel<MappDialogData> mappDialogDataResponseModel) throws Exception {
                // A null, unsuccessful or invalid response does not emit the data; it takes the
                // e_2.v(null) path instead.
                if(mappDialogDataResponseModel!=null && mappDialogDataResponseModel.isSuccess()
                        && mappDialogDataResponseModel.getData().isValid()){
                    return e_2.v(mappDialogDataResponseModel.getData());
                }
                return e_2.v(null);
            }
        });
    }

    public e_2<MappDialogData> fetchDialog(String url){
        // A null or empty url returns at once without touching the network.
        if(url==null || url.isEmpty()){
            return e_2.v(null);
        }
        return mapResponse(executeRequest(createRequest(url)));
    }
}
