/*
 * Stores push notifications as JSON records whose uuid field holds a millisecond timestamp.
 * Whenever records are set, entries older than 24 hours are dropped and the rest are ordered
 * newest first before the base store keeps them. Batches go through one editor commit, while a
 * single notification is inserted asynchronously through the base store.
 */
package app.analytics3;

import storage.JsonFileStore;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationCache extends JsonFileStore {

    private  static PushNotificationCache instance;

    private long maxAgeMillis = TimeUnit.HOURS.toMillis(24);

    /**
     * The first caller's context builds the store, and later calls reuse it.
     */
    public static PushNotificationCache getInstance(Context context){
        if(instance==null){
            instance = new PushNotificationCache(context);
        }
        return instance;
    }

    private PushNotificationCache(Context context) {
        super(context, "push_notifications","uuid");
    }

    @Override
    protected void setRecords(JSONArray records, boolean sync) {
        // Null or empty input skips filtering and is passed to the base store unchanged.
        if(records==null || records.length()==0){
            super.setRecords(records, sync);
            return;
        }

        List<JSONObject> entries = new ArrayList<>();
        int count = records.length();
        JSONObject object;
        for(int i = 0; i< count; i++){
            object = records.optJSONObject(i);
            try {
                long uuid = Long.parseLong(object.getString("uuid"));
                // Example: an entry 3,600,000 ms old is kept, and one 90,000,000 ms old is
                // dropped; a record with no uuid is logged and skipped.
                if((System.currentTimeMillis()-uuid)<=maxAgeMillis){
                    entries.add(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Collections.sort(entries, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject lhs, JSONObject rhs) {
                try {
                    // Descending string comparison of uuids puts the newest first for timestamps
                    // of equal length; for example, "200" sorts before "100".
                    return rhs.getString("uuid").compareTo(lhs.getString("uuid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });

        // The filtered, sorted list replaces the input passed to the base store.
        super.setRecords(new JSONArray(entries), sync);
    }


    /**
     * Queues every notification on one editor and commits once; null or empty lists do nothing.
     */
    public void addNotifications(List<JSONObject> notifications){
        if(notifications!=null && notifications.size()>0){
            Editor editor = newEditor();
            for(JSONObject object : notifications){
                editor.addPending(object);
            }
            editor.commit();
        }
    }

    public void addNotification(JSONObject notification){
        insertRecordAsync(notification);
    }
}
