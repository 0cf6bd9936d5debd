/*
 * Snapshots a permission's state before it is requested and, when results arrive, compares the old
 * state with the new one to pick the analytics action to send. registerPermission must run for a
 * name before onPermissionResult, which skips unregistered names. Only GET_ACCOUNTS is given a
 * label.
 */
package permission;

import analytics.AnalyticsEvents;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;

public class PermissionTracker {
    private HashMap<String, PermissionRecord> permissionStates;

    private PermissionTracker() {
        permissionStates = new HashMap<>();
    }

    public static PermissionTracker create() {
        return new PermissionTracker();
    }

    private void trackPermissionEvent(Context context, String permissionName, String action) {
        if (context == null) {
            return;
        }
        PermissionRecord permissionRecord = permissionStates.get(permissionName);
        // Result events carry the label with an -Os suffix, while click events use the bare label.
        AnalyticsEvents.trackNamedEvent(context, null, permissionRecord.getLabel() + "-Os", "Tap", action);
    }


    public void registerPermission(Activity activity, String permissionName) {
        PermissionRecord record = new PermissionRecord();
        // Case-insensitive match; other permissions are stored with only the result code and
        // rationale flag.
        if (permissionName.equalsIgnoreCase(Manifest.permission.GET_ACCOUNTS)) {
            record.setPermission(permissionName).setLabel("Permission-Contact");
        }
        // This check result and rationale flag become the baseline that onPermissionResult
        // compares against.
        record.setResultCode(PermissionUtils.checkPermission(activity, permissionName)).setRationaleShown(PermissionUtils.shouldShowRationale(activity, permissionName));
        permissionStates.put(permissionName, record);
    }

    public void clear() {
        if (permissionStates != null) {
            permissionStates.clear();
        }
        // The null check above lets this run more than once.
        permissionStates = null;
    }

    public void trackPermissionClick(Context context, String permissionName, String action) {
        PermissionRecord record = permissionStates.get(permissionName);
        // No event for unregistered permissions or those without a label.
        if (record == null || TextUtils.isEmpty(record.getLabel())) {
            return;
        }
        AnalyticsEvents.trackNamedEvent(context, null, record.getLabel(), "Tap", action);

    }

    public void onPermissionResult(Activity activity, String[] permissions, int[] grantResults) {

        boolean rationalShown;
        String permissionName;
        PermissionRecord record;
        String action;

        // Each listed permission is compared using its own entry in grantResults.
        for (int i = 0; i < permissions.length; i++) {
            permissionName = permissions[i];
            if (!permissionStates.containsKey(permissionName)) {
                continue;
            }

            record = permissionStates.get(permissionName);
            rationalShown = PermissionUtils.shouldShowRationale(activity, permissionName);

            action = "Deny";

            // A changed result reports allow when it is now granted and otherwise keeps Deny.
            if (grantResults[i] != record.getResultCode()) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    action = "allow";
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // Unchanged denial: rationale going from true to false gives Never show (e.g.
                // stored denied with rationale true, result denied, rationale now false); both
                // false reports nothing; rationale now true keeps Deny.
                if (record.isRationaleShown() != rationalShown && !rationalShown) {
                    action = "Never show";
                } else if (!rationalShown) {
                    action = "";
                }
            } else {
                // Still granted: nothing to report.
                action = "";
            }

            if (!TextUtils.isEmpty(action)) {
                trackPermissionEvent(activity, permissionName, action);
            }

            // Becomes the baseline for the next result.
            record.setResultCode(grantResults[i]);
            record.setRationaleShown(rationalShown);
            permissionStates.put(permissionName, record);
        }
    }
}
