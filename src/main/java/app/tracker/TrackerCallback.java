package app.tracker;

import app.offline.TrackerResponse;
import app.offline.TrackerTask;

/**
 * Hears how a tracker URL hit ended: delivered, or failed (where a listener may queue a retry).
 */
public interface TrackerCallback {

    void onSuccess(TrackerTask task, TrackerResponse response);

    void onFailure(TrackerTask task, TrackerResponse response);
}
