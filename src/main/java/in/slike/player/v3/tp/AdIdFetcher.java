/*
 * Fetches the device advertising ID off the main thread with AdvertisingIdClient and hands it to
 * an IdCallback on the UI thread. When the lookup throws, the exception is printed and onResult
 * receives null.
 */
package in.slike.player.v3.tp;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdIdFetcher extends AsyncTask<Void, Void, String> {
    private Context context;
    private IdCallback callback;

    AdIdFetcher(Context context, IdCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String id = null;
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            id = info.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The callback is never null-checked, so it must be supplied to the constructor before
        // execute.
        callback.onResult(s);
    }

    public interface IdCallback {
        void onResult(String id);
    }
}
