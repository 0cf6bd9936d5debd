/*
 * Decides at start-up whether the data-sharing SDK should be registered or unregistered, based on
 * EULA acceptance and a stored switch. onStart waits for the EULA consent manager to be ready,
 * reads the switch, and then calls enableDataSharing or disableDataSharing. Each of these waits
 * for the SSO manager and then hands the SDK call to the app component's pool. markAsReady runs as
 * soon as that choice is dispatched, without waiting for the SDK call to finish.
 */
package app.analytics3;

import sdk.TilSdk;

import app.lifecycle.Task;

import android.content.Context;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.EulaConsentManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import in.til.core.integrations.TILSDKExceptionDto;
import in.til.core.integrations.TilSdkErrorListener;

import news.app.SharedCacheHolder;

import app.view.ContextView;

import app.sms.SsoManager;

public class DataSharingCache extends ContextView {

    public DataSharingCache(Context context) {
        super(context);
    }

    /**
     * Hands the SDK register call to the app component's pool; the error listener is empty, so a
     * failed registration is silently dropped.
     */
    private void registerSharing(Context context){
        getAppComponent().executeOnPool(new Runnable() {
            @Override
            public void run() {
                TilSdk.getInstance().register(context, new TilSdkErrorListener() {
                    @Override
                    public void onError(TILSDKExceptionDto tilSdkExceptionDto) {

                    }
                });
            }
        });
    }

    /**
     * Mirrors registerSharing: the unregister call goes to the pool, and its errors are dropped.
     */
    private void unregisterSharing(Context context){
        getAppComponent().executeOnPool(new Runnable() {
            @Override
            public void run() {
                TilSdk.getInstance().unregister(context, new TilSdkErrorListener() {
                    @Override
                    public void onError(TILSDKExceptionDto tilSdkExceptionDto) {

                    }
                });
            }
        });
    }


    @Override
    public void onStart() {
        final EulaConsentManager eulaManager =
                ((SharedApplication)AppComponentManager.getInstance(context)).getEulaConsentManager();
        eulaManager.runWhenReady(new Task() {
            @Override
            public void execute() {
                // The stored switch defaults to the current EULA state, so with no saved value
                // sharing follows acceptance; for example, accepted with the switch unset gives
                // true and enables sharing.
                boolean sharing = SharedCacheHolder.createTracker(context).getBoolean("key_data_sharing_switch",eulaManager.isEulaAccepted());
                // Calls enableDataSharing only when the EULA is accepted and the switch is on;
                // every other case calls disableDataSharing.
                if(eulaManager.isEulaAccepted() && sharing){
                    enableDataSharing(context);
                }else{
                    disableDataSharing(context);
                }
                // Runs inside the ready task, so readiness is only signalled after the EULA
                // manager has executed this task.
                markAsReady();
            }
        });
    }

    /**
     * Public, so sharing can also be switched on outside onStart; registration is deferred until
     * the SSO manager is ready.
     */
    public void enableDataSharing(final Context context) {
        SsoManager.getInstance(context).runWhenReady(new Task() {
            @Override
            public void execute() {
               registerSharing(context);
            }
        });
    }


    /**
     * Public counterpart of enableDataSharing; unregistration also waits for the SSO manager.
     */
    public void disableDataSharing(final Context context) {
        SsoManager.getInstance(context).runWhenReady(new Task() {
            @Override
            public void execute() {
                unregisterSharing(context);
            }
        });
    }

}
