/*
 * Batches tracking events per destination URL and posts each batch over HTTP. recordEvent adds an
 * event to pendingEvents and to an offline list persisted in SettingsStore, then schedules
 * flushEvents on a single-thread scheduler. flushEvents moves pending batches into sendingEvents,
 * merges in retryEvents for the same URLs, and hands each batch to postEvents. A 200–209 response
 * removes the events from the persisted list and the retry map, while any other response moves
 * them into retryEvents. The pendingEvents map object is the monitor around these map updates, and
 * sendOfflineEvents replays the persisted list.
 */
package app.offline;

import android.webkit.WebView;

import ads.settings.AdsRuntime;
import ads.settings.SettingsStore;
import connectivity.ConnectionUtils;
import app.net.StringUtils;
import com.ixvevel.colombia.android.internal.Log;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class EventDispatcher {
    /**
     * Events by destination URL that are recorded but not yet taken by a flush; each set keeps
     * insertion order and holds a repeated event string once.
     */
    public Map<String, Set<String>> pendingEvents = new LinkedHashMap<String, Set<String>>();
    /**
     * Batches taken by the flush in progress; recordEvent treats a non-empty map as a flush
     * already running and does not schedule another delayed one.
     */
    public Map<String, Set<String>> sendingEvents = new LinkedHashMap<String, Set<String>>();
    /**
     * Events whose POST got a non-success response; they are merged into the next flush for the
     * same URL and cleared by removeEvents once a POST succeeds.
     */
    public Map<String, Set<String>> retryEvents = new LinkedHashMap<String, Set<String>>();
    /**
     * Created on demand by scheduleFlush with one thread, so scheduled flushes run one at a time.
     */
    public ScheduledExecutorService scheduler;

    /**
     * Replaces the scheduler when it is missing or shut down, then runs flushEvents once after
     * delayMs; any exception from the flush is swallowed inside the task.
     */
    public final void scheduleFlush(int delayMs) {
        if(scheduler == null || scheduler.isShutdown() || scheduler.isTerminated()){
            scheduler = Executors.newScheduledThreadPool(1);
        }
        
        scheduler.schedule(new Runnable() {

            @Override
            public void run() {
                try {
                    flushEvents();
                } catch (Exception e) {
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Each call builds a new TrackingWebView on the application context; OutOfMemoryError is
     * caught on its own because it is an Error, not an Exception.
     */
    public final void loadTrackingHtml(String html) {
        Log.debug("Col:aos:7.3.0", "**** Loading tracking WebView HTML =  " + html);
        WebView webView = new TrackingWebView(AdsRuntime.getAppContext());
        try {
            webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null);
        } catch (OutOfMemoryError e) {
            Log.internal("Col:aos:7.3.0", "Exception", e);
        } catch (Exception e) {
            Log.internal("Col:aos:7.3.0", "Exception", e);
        }
    }

    /**
     * Read-modify-write of the persisted offline map: the event is added to the URL's set and the
     * whole map is written back, so a repeated event for a URL is stored once.
     */
    public final void saveEvent(String url, String event) {
        Set<String> pendingList = null;
        Map<String, Set<String>> map = SettingsStore.getOfflineEventsList();
        if (map.containsKey(url)) {
            pendingList = map.get(url);
        } else {
            pendingList = new LinkedHashSet<String>();
        }
        if (pendingList == null) {
            return;
        }
        pendingList.add(event);
        map.put(url, pendingList);
        SettingsStore.saveOfflineEventsList(map);
    }

    /**
     * Called after a successful POST: removes the sent events from the persisted map, dropping a
     * URL's entry once its set is empty, and then does the same in retryEvents.
     */
    public final void removeEvents(String url, Set<String> events) {
        Map<String, Set<String>> map = SettingsStore.getOfflineEventsList();
        Set<String> pendingList = null;
        if (map.containsKey(url)) {
            pendingList = map.get(url);
            if (pendingList == null) {
                return;
            }
            pendingList.removeAll(events);
            if (pendingList.isEmpty()) {
                map.remove(url);
            } else {
                map.put(url, pendingList);
            }
            SettingsStore.saveOfflineEventsList(map);
        }
        if (retryEvents.containsKey(url)) {
            pendingList = retryEvents.get(url);
            if (pendingList == null) {
                return;
            }
            pendingList.removeAll(events);
            if (pendingList.isEmpty()) {
                retryEvents.remove(url);
            } else {
                retryEvents.put(url, pendingList);
            }
        }
    }

    /**
     * Joins the events with the platform line separator inside a centred div with a device-width
     * viewport; the text is checked with StringUtils.isEmpty before any WebView is created.
     */
    public void showEventsInWebView(List<String> events) {
        StringBuilder builder = new StringBuilder();

        for (String event : events) {
            builder.append(event);
            builder.append(System.getProperty("line.separator"));
        }
        if (!StringUtils.isEmpty(builder.toString())) {
            String html = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\"/><div style=\"text-align:center;\" >" + builder.toString() + "</div>";
            loadTrackingHtml(html);
        }
    }

    /**
     * Synchronizes on this dispatcher, not on the map; flushEvents calls it while already holding
     * the pendingEvents lock.
     */
    public final synchronized void clearMap(Map<String,Set<String>> map){
        if(map!=null){
            map.clear();
        }
    }
    
    /**
     * Returns true only when responseCode / 10 == 20: 204 gives 20 and succeeds, while 210 gives
     * 21 and the events go to retryEvents. On an exception such as a timeout it returns false, and
     * the events are neither removed from storage nor requeued.
     */
    public final boolean postEvents(String jsonBody, String url, Set<String> events) {
        boolean isSuccess = false;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setReadTimeout(15000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestProperty("User-Agent", System.getProperty("http.agent") + "Col:aos:7.3.0");
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(false);
            
            
            // The body is written before connect(); getOutputStream already opens the connection,
            // so the later connect() call has no further effect.
            OutputStreamWriter httpRequestBodyWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
            httpRequestBodyWriter.write(jsonBody);
            httpRequestBodyWriter.flush();
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();

            // Outcome handling holds the pendingEvents lock because removeEvents and requeueEvents
            // change retryEvents, which flushEvents reads under the same lock.
            synchronized (pendingEvents) {
                if (responseCode / 10 == 20) {
                    isSuccess = true;
                    removeEvents(url, events);
                } else {
                    requeueEvents(url, events);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return isSuccess;
    }

    /**
     * Runs in two locked phases with the network work between them, so recordEvent threads can
     * keep adding to pendingEvents while batches are being posted.
     */
    public final void flushEvents() {
        Map<String, Set<String>> resultMap = null;

        synchronized (pendingEvents) {
            sendingEvents.putAll(pendingEvents);
            // The copy is shallow: its sets are the same objects held in sendingEvents, so merging
            // retry events below also changes those sets.
            Map<String, Set<String>> resultMapCopy = new LinkedHashMap<String, Set<String>>(sendingEvents);
            Set<String> keySet = sendingEvents.keySet();
            for (String k : keySet) {
                pendingEvents.remove(k);
            }
            
            // Merge events awaiting retry into the batch being sent
            keySet = retryEvents.keySet();
            // Retry events are merged only for URLs that also have new events in this batch; a URL
            // whose events exist only in retryEvents is not resent by this flush.
            for (String k : keySet) {
               if(resultMapCopy.get(k) != null){
                   Set<String> pendingSet = retryEvents.get(k);
                   Set<String> sendingSet = resultMapCopy.get(k);
                   if(pendingSet != null && sendingSet != null){
                       sendingSet.addAll(pendingSet);
                       resultMapCopy.put(k, sendingSet);
                   }

               }
            }
            resultMap = resultMapCopy;
        }
        if (!resultMap.isEmpty()) {
            sendAllEvents(resultMap);
        }

        // sendingEvents is emptied so recordEvent may schedule again. Events that arrived
        // meanwhile get another flush after getEstimate() seconds (an estimate of 30 becomes 30000
        // ms), but only while a connection is reported.
        synchronized (pendingEvents) {
            clearMap(sendingEvents);
            if (pendingEvents.size() > 0 && ConnectionUtils.isConnected(AdsRuntime.getAppContext())) {
                Log.internal("Col:aos:7.3.0", "recordEvents startExecutor called for pending events. Queue size = " + pendingEvents.size());
                scheduleFlush(SettingsStore.getEstimate() * 1000);
            }
        }
    }

    /**
     * Ignores an empty url or event, then does the bookkeeping on a new thread, so the caller
     * never waits on the lock or on persistence.
     */
    public void recordEvent(final String url, final String event) {
        if (StringUtils.isEmpty(event) || StringUtils.isEmpty(url)) {
            return;
        }
        if (pendingEvents == null) {
            pendingEvents = new LinkedHashMap<String, Set<String>>();
        }

        if (sendingEvents == null) {
            sendingEvents = new LinkedHashMap<String, Set<String>>();
        }
        (new Thread(new Runnable() {

            @Override
            public void run() {
                Set<String> events = null;
                synchronized (pendingEvents) {
                    try {
                        if (pendingEvents.containsKey(url)) {
                            events = pendingEvents.get(url);

                        } else {
                            events = new LinkedHashSet<String>();
                        }
                        events.add(event);
                        pendingEvents.put(url, events);
                        saveEvent(url, event);
                        
                        // A URL reaching getMaxEventCount() flushes at once; with a limit of 10,
                        // the tenth distinct event triggers it. Otherwise a delayed flush is
                        // scheduled only while no batch is being sent.
                        if (pendingEvents.get(url).size() >= SettingsStore.getMaxEventCount()) {
                            scheduleFlush(0);
                        } else if (pendingEvents.size() > 0 && sendingEvents.isEmpty()) {

                            scheduleFlush(SettingsStore.getEstimate() * 1000);
                        }

                    } catch (Exception e) {
                        Log.internal("Col:aos:7.3.0" , "Error in Sending event. Error = " + e.getMessage());
                    }
                }
            }
        })).start();
    }

    /**
     * Adds the unsent events to the URL's retry set; because sets hold each value once, an event
     * requeued twice is kept once.
     */
    public final void requeueEvents(String url, Set<String> notSentEvents) {
        Set<String> er = null;
        if (retryEvents.containsKey(url)) {
            er = retryEvents.get(url);
        } else {
            er = new LinkedHashSet<String>();
        }
        if (er == null) {
            return;
        }
        er.addAll(notSentEvents);
        retryEvents.put(url, er);
    }

    /**
     * Posts one request per URL with the set's toString as the body, so events a and b are sent as
     * [a, b]; postEvents itself removes or requeues them.
     */
    public final void sendAllEvents(Map<String, Set<String>> allEvents) {
        for (String url : allEvents.keySet()) {
            if (allEvents.get(url) == null) {
                continue;
            }
            Log.debug("Col:aos:7.3.0", "Sending meta data to server URL: " + url + "\n  Data = " + allEvents.get(url).toString());
            Set<String> map = allEvents.get(url);
            String jsonBody = map.toString();
            postEvents(jsonBody, url, map);
        }
    }

    /**
     * Replays the whole persisted offline map while holding the pendingEvents lock, so recordEvent
     * threads wait until every POST ends; postEvents takes the same lock again, which Java
     * monitors allow.
     */
    public void sendOfflineEvents() {
        Log.debug("Col:aos:7.3.0", "Sending offline meta data to server");
        synchronized (pendingEvents) {
            Map<String, Set<String>> offlineList = SettingsStore.getOfflineEventsList();
            for (String url : offlineList.keySet()) {
                if (offlineList.get(url) == null) {
                    continue;
                }
                Set<String> map = offlineList.get(url);
                String jsonBody = map.toString();
                postEvents(jsonBody, url, map);
            }
        }
    }
}
