/*
 * Moves bookmarks from an old local database into the current bookmark store, once per service
 * instance. startMigration reads the old rows on a single-thread executor, and
 * processBookmarkCursor turns each row into a MigrationItem or saves an HTML news detail directly.
 * Each queued item loads its publication info, UrlBuildTask builds a detail URL from it, and a
 * BookmarkRequest fetches the item, which saveBookmark converts and inserts. Each successful
 * insert removes the old row, and the old database is deleted when none remain.
 */
package com.ixvevel.np.shared.datamigration;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.common.serialization.Serializer;
import com.ixvevel.np.core.database.task.DatabaseTask;
import com.ixvevel.np.core.manager.NetworkManager;
import com.ixvevel.np.networking.RequestManager;
import com.ixvevel.np.shared.datamigration.request.BookmarkRequest;
import com.ixvevel.np.shared.manager.BookmarkManager;
import com.ixvevel.np.shared.manager.PublicationInfoManager;
import com.ixvevel.np.shared.manager.Publications;
import com.ixvevel.np.shared.reporting.CrashReporter;
import com.ixvevel.np.shared.ui.fragment.news.detail.converter.DetailJsonConverter;
import com.ixvevel.np.shared.utils.BookmarkUtils;
import com.ixvevel.timesnews.models.NewsDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MigrationService extends Service implements BookmarkRequest.Listener {

    /**
     * New bookmark store; being non-null also marks that migration has started, see
     * startMigration.
     */
    private BookmarkManager database;
    /**
     * Helper for the old bookmark database that is read and emptied.
     */
    private BookmarkDbHelper dbHelper;

    /**
     * One worker thread, so the cursor read and each UrlBuildTask run one at a time.
     */
    ExecutorService executor = Executors.newFixedThreadPool(1);

    private MigrationItem createItem(String uid,
                                     String pubcode,
                                     int bookmarkType,
                                     int languageCode) {
        MigrationItem item = new MigrationItem();
        item.setId(uid);
        item.setAppName(pubcode);
        item.setType(bookmarkType);
        item.setLanguageCode(languageCode);
        return item;
    }

    /**
     * Called after a successful insert with the row's bookmark_uid_2 value; the row is removed
     * before counting so the last migrated bookmark brings the count to 0.
     */
    private void onBookmarkSynced(String uid) {
        dbHelper.removeBookmark(uid);
        long itemsLeft = dbHelper.getBookmarkCount();

        // the old database is dropped once every bookmark has been migrated
        if(itemsLeft == 0) {
            try {
                // A failed delete is only printed; every bookmark has already been moved.
                dbHelper.deleteDatabase(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private JSONObject convertItem(JSONObject srcJson, int bookmarkType) {
        return DetailJsonConverter.convert(srcJson, bookmarkType);
    }

    private void saveHtmlDetail(NewsDetail newsDetail, final String languageCode) {
        // HTML details are converted as type 5; the language code arrives as code:APPNAME and is
        // stored lowercased, so 2:ABC becomes 2:abc.
        JSONObject childAsJson = DetailJsonConverter.toJson(newsDetail, 5);
        final ContentValues values = BookmarkUtils.toContentValues(childAsJson, languageCode.toLowerCase(),
                null, childAsJson.optString("imageid"));

        if (database == null) {
            database = BookmarkManager.getInstance(getApplicationContext());
        }

        database.insertBookmark(values, new DatabaseTask.Listener() {
            @Override
            public void onTaskSuccess(DatabaseTask insertBookmarkTask, int noOfRowsInserted) {
                String uid = values.getAsString("bookmark_uid_2");
                onBookmarkSynced(uid);
            }

            // A failed insert leaves the old row in place, so the old database is kept.
            @Override
            public void onTaskFailed(DatabaseTask insertBookmarkTask, Exception exception) {

            }
        });
    }

    /**
     * Type 1 keeps the response JSON as is; other types wrap it under the key it, so {"id":"7"}
     * becomes {"it":{"id":"7"}}. After the old type is mapped, a type 5 or 7 with an empty Story
     * goes through DetailJsonConverter; every other item is stored as its id and JSON text. Any
     * exception goes to CrashReporter.
     */
    private void saveBookmark(JSONObject response, String pubcode, int type, String languageCode) {
        try {
            JSONObject formattedJsonItem = new JSONObject();
            String itemJson = "";

            if(type != 1) {
                try {
                    formattedJsonItem.put("it", response);
                } catch(JSONException e) {
                    e.printStackTrace();
                }

                itemJson = formattedJsonItem.toString();
            } else {
                itemJson = response.toString();
            }

            String id = response.optString("id");
            int newBookType = MigrationUtils.mapBookmarkType(type);
            ContentValues values;
            boolean htmlDetailConverted = false;

            // detail items of type 5 or 7 without a story body are stored in the converted form
            if((newBookType == 5 || newBookType == 7) && TextUtils.isEmpty(response.optString("Story"))) {
                htmlDetailConverted = true;
            }

            if(htmlDetailConverted) {
                JSONObject bookmarkItem = convertItem(response, newBookType);
                values = BookmarkUtils.toContentValues(bookmarkItem, pubcode, null, null);
            } else {
                values = BookmarkUtils.buildContentValues(id, itemJson, newBookType, pubcode, languageCode, null);
            }

            if (database == null) {
                database = BookmarkManager.getInstance(getApplicationContext());
            }

            database.insertBookmark(values, new DatabaseTask.Listener() {
                @Override
                public void onTaskSuccess(DatabaseTask insertBookmarkTask, int noOfRowsInserted) {
                    String uid = values.getAsString("bookmark_uid_2");
                    onBookmarkSynced(uid);
                }

                @Override
                public void onTaskFailed(DatabaseTask insertBookmarkTask, Exception exception) {

                }
            });
        } catch (Exception e) {
            CrashReporter.reportException(this, e);
        }
    }

    /**
     * The request tag joins language code and app name, for example 2 and abc give 2:abc, and
     * results return to onResponse or onError. The queue is looked up by this service's toString,
     * and fetched items are not cached.
     */
    final void requestItem(MigrationItem item, String url) {
        Request<JSONArray> request = new BookmarkRequest(url, item.getLanguageCode() + ":" + item.getAppName(), item.getType(), this);
        RequestManager requestQueue = NetworkManager.getInstance(getApplicationContext()).getRequestManager(toString());
        request.setShouldCache(false);
        requestQueue.addRequest(request);
    }

    /**
     * The publication is keyed the same code:appName way, and UrlLoadListener carries the item on
     * to UrlBuildTask once the info has loaded.
     */
    private void queryItem(MigrationItem item) {
        Publications.Publication publication = Publications.Publication.create(item.getLanguageCode(),
                item.getLanguageCode() + ":" + item.getAppName());
        PublicationInfoManager infoManager = PublicationInfoManager.getInstance(getApplicationContext());
        infoManager.loadPublicationInfo(publication, new UrlLoadListener(this, item));
    }

    private void queueItems(List<MigrationItem> items) {
        for(MigrationItem item:items) {
            queryItem(item);
        }
    }

    @Override
    public void onError(VolleyError error) {
        CrashReporter.reportException(getApplicationContext(), error.getCause());
    }

    /**
     * Only a non-null response is handled, cast to a JSONArray; the language code for storage
     * comes from request.networkResponse.request.K().
     */
    @Override
    public void onResponse(VolleyResponse request,
                           Object response,
                           String pubcode,
                           int type) {

        if(response != null) {
            JSONArray arr = (JSONArray) response;

            // Type 4 is a list whose first element is an array of items: hl, dl, id, wu and dm are
            // copied from its first item, and the whole array goes under items, so the list
            // becomes one bookmark.
            if (type == 4) {
                JSONArray items = arr.optJSONArray(0);

                JSONObject obj = new JSONObject();
                try {
                    obj.put("hl", items.optJSONObject(0).optString("hl"));
                    obj.put("dl", items.optJSONObject(0).optString("dl"));
                    obj.put("id", items.optJSONObject(0).optString("id"));
                    obj.put("wu", items.optJSONObject(0).optString("wu"));
                    obj.put("dm", items.optJSONObject(0).optString("dm"));
                    obj.put("items", items);

                    if (items != null) {
                        saveBookmark(obj, pubcode, type, request.networkResponse.request.K());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashReporter.reportException(getApplicationContext(), e);
                } catch(Exception e) {
                    CrashReporter.reportException(getApplicationContext(), e);
                }
            } else {
                // Other types use the first object of the array; an array without one is dropped.
                JSONObject response1 = arr.optJSONObject(0);

                if(response1 != null) {
                    saveBookmark(response1, pubcode, type, request.networkResponse.request.K());
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Refuses new submissions, which UrlLoadListener checks for; already queued tasks still
        // run.
        executor.shutdown();
        super.onDestroy();
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start calls this, but only the first start of an instance does work, because
        // database is set on that call.
        startMigration();
        return super.onStartCommand(intent, flags, startId);
    }

    private void stopService() {
        // Used when the old database has no bookmarks.
        stopSelf();
    }

    /**
     * The null check makes the body run once; the old database is read on the executor, off the
     * calling thread.
     */
    private void startMigration() {
        if (database == null) {
            database = BookmarkManager.getInstance(getApplicationContext());
            dbHelper = BookmarkDbHelper.getInstance(getApplicationContext());

            executor.submit(new Runnable() {
                @Override
                public void run() {
                    if(dbHelper == null) {
                        dbHelper = BookmarkDbHelper.getInstance(getApplicationContext());
                    }

                    // 1001 is the only token processBookmarkCursor acts on.
                    if(MigrationUtils.hasBookmarks(dbHelper.getReadableDatabase())) {
                        Cursor cursor = dbHelper.queryBookmarks(1001);
                        processBookmarkCursor(1001, cursor);
                    } else {
                        stopService();
                    }
                }
            });
        }
    }

    /**
     * Any other token and a null cursor are ignored. The cursor is closed before the collected
     * items are queued, since items hold only copied values.
     */
    public void processBookmarkCursor(int token, Cursor cursor) {
        if (token == 1001) {
            List<MigrationItem> items = new ArrayList<>();

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        // String.valueOf turns a null id into the text null.
                        String bookmarkId = String.valueOf(cursor.getString(cursor
                                .getColumnIndex("bookmark_id")));

                        String appName = "";
                        int languageCode = -1;

                        try {
                            appName = cursor.getString(cursor.getColumnIndex("app_name"));
                            languageCode = cursor.getInt(cursor
                                    .getColumnIndex("language_code"));
                        } catch(IllegalStateException e) {
                            // older databases lack these columns, so the current publication is used
                            try {
                                Publications.Publication currentPub = Publications.Publication.getCurrent(
                                        getApplicationContext());

                                appName = currentPub.appName;
                                languageCode = currentPub.languageCode;
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        // Rows with no app name or with language code -1 are skipped and stay in
                        // the old database.
                        if(!(TextUtils.isEmpty(appName) || languageCode == -1)) {
                            int bookmarkType = cursor.getInt(cursor.getColumnIndex("bookmark_type"));

                            // Type 0 rows hold a serialized NewsDetail: an html template is saved
                            // directly, any other template is queued, and rows with no text,
                            // nothing deserialized or no template are skipped.
                            if (bookmarkType == 0) {
                                String newsDetailAsString
                                        = cursor.getString(cursor
                                        .getColumnIndex("bookmark_item"));

                                if (!TextUtils.isEmpty(newsDetailAsString)) {
                                    Object parseResponse = Serializer.deserialize(newsDetailAsString);
                                    if(parseResponse != null) {
                                        NewsDetail newsDetail = (NewsDetail) parseResponse;
                                        String sourceTemplate = newsDetail.getTemplate();

                                        if (!TextUtils.isEmpty(sourceTemplate)) {
                                            if (sourceTemplate.startsWith("html")) {
                                                // Joins the code with the upper-cased app name, for
                                                // example 2 and abc give 2:ABC.
                                                saveHtmlDetail(newsDetail, languageCode + ":" +
                                                        appName.toUpperCase());
                                            } else {
                                                items.add(createItem(bookmarkId, appName, bookmarkType, languageCode));
                                            }
                                        }
                                    }
                                }
                            } else {
                                // All other types are fetched by id.
                                items.add(createItem(bookmarkId, appName, bookmarkType, languageCode));
                            }
                        }

                        cursor.moveToNext();
                    }
                }

                cursor.close();
                queueItems(items);
            }
        }
    }
}
