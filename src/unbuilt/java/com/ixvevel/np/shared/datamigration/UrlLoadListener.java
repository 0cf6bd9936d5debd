/*
 * Carries one migration item from the publication info load to UrlBuildTask; only onInfoLoaded
 * acts, so an info error leaves the item unfetched.
 */
package com.ixvevel.np.shared.datamigration;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.shared.manager.PublicationInfo;
import com.ixvevel.np.shared.manager.PublicationState;
import com.ixvevel.np.shared.manager.Publications;

class UrlLoadListener implements Publications.Listener {
    final MigrationService migrationService;
    final MigrationItem item;

    UrlLoadListener(MigrationService migrationService, MigrationItem item) {
        this.migrationService = migrationService;
        this.item = item;
    }

    @Override
    public void onInfoLoaded(String source, PublicationInfo event) {
        // Once the service is destroyed its executor is shut down, and a submit would then be
        // rejected, so the loaded info is dropped.
        if (!migrationService.executor.isShutdown()) {
            migrationService.executor.submit(new UrlBuildTask(this, event));
        }
    }

    @Override
    public void onInfoError(String error, VolleyError exception) {

    }

    @Override
    public void onStateChanged(String stateName, PublicationState state) {

    }

    @Override
    public void onPublicationInfoLoaded(Publications.Publication pub, PublicationInfo event, PublicationState state) {

    }
}
