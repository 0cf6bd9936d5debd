package app.offline;

import app.tracker.TrackerCallback;

import com.ixvevel.colombia.android.network.ErrorCode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Hits a tracker URL once with a GET and tells the callback how it ended: a 2xx or 3xx status is
 * a success, anything else a failure. A task that isn't enabled is not sent.
 */
public class TrackerRequest implements Runnable {

    private final TrackerTask task;
    private final TrackerCallback callback;

    public TrackerRequest(TrackerTask task, TrackerCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!task.isEnabled()) {
            return;
        }
        TrackerResponse response;
        boolean delivered;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int status = connection.getResponseCode();
            response = new TrackerResponse(task.getUrl(), status);
            delivered = status >= 200 && status < 400;
            if (!delivered) {
                response.errorCode = status >= 500 ? ErrorCode.SERVER_ERROR : ErrorCode.INVALID_REQUEST;
            }
        } catch (IOException | RuntimeException e) {
            response = new TrackerResponse(ErrorCode.NETWORK_ERROR);
            delivered = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (callback == null) {
            return;
        }
        if (delivered) {
            callback.onSuccess(task, response);
        } else {
            callback.onFailure(task, response);
        }
    }
}
