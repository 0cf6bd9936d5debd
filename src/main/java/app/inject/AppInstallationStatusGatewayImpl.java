package app.inject;

import android.content.Context;
import android.content.pm.PackageInfo;

import gateway.AppInstallationStatusGateway;
import gateway.PreferenceGateway;

/**
 * Tells an install from an update by what the preferences hold: no install tracked yet is an
 * install; a stored version name other than the running one is an update.
 */
public class AppInstallationStatusGatewayImpl implements AppInstallationStatusGateway {

    private final Context context;
    private final PreferenceGateway preferenceGateway;

    public AppInstallationStatusGatewayImpl(Context context, PreferenceGateway preferenceGateway) {
        this.context = context;
        this.preferenceGateway = preferenceGateway;
    }

    @Override
    public InstallationStatus getInstallationStatus() {
        if (!preferenceGateway.isAppInstallEvent()) {
            return InstallationStatus.APP_INSTALL;
        }
        String current = getCurrentVersionName();
        if (!current.isEmpty() && !current.equals(preferenceGateway.getAppVersionName())) {
            return InstallationStatus.APP_UPDATE;
        }
        return InstallationStatus.NONE;
    }

    /**
     * The running app's version name, or "" when it can't be read.
     */
    @Override
    public String getCurrentVersionName() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }
}
