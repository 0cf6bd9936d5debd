/*
 * Builds the fetch URL for one migration item from loaded publication info and hands it to
 * MigrationService.requestItem. It runs on the service's executor, submitted by UrlLoadListener.
 */
package com.ixvevel.np.shared.datamigration;

import android.text.TextUtils;

import com.ixvevel.np.data.model.config.WebServiceConfig;
import com.ixvevel.np.shared.manager.PublicationInfo;

class UrlBuildTask implements Runnable {
    final UrlLoadListener loadListener;
    final PublicationInfo data;

    UrlBuildTask(UrlLoadListener loadListener, PublicationInfo data) {
        this.loadListener = loadListener;
        this.data = data;
    }

    @Override
    public void run() {
        String appName = data.getAppName();
        WebServiceConfig webServices = data.getWebServiceConfig();
        String request = "";

        // Info for a different publication, compared ignoring case, is ignored, so no request is
        // made.
        if(loadListener.item.getAppName().equalsIgnoreCase(appName)) {
            // Type picks the URL template: 0 news, 1 story, 3 media, 4 list; any other type leaves
            // the request empty. The <ids> placeholder is replaced by the item id, so a template
            // ending ids=<ids> with id 42 ends ids=42.
            switch (loadListener.item.getType()) {
                case 0:
                    request = webServices.getDetailUrls().getNewsUrl();
                    if (!TextUtils.isEmpty(request)) {
                        request = request.replace("<ids>",
                                loadListener.item.getId());
                    }
                    break;
                case 1:
                    request = webServices.getDetailUrls().getStoryUrl();
                    if (!TextUtils.isEmpty(request)) {
                        request = request.replace("<ids>",
                                loadListener.item.getId());
                    }
                    break;
                case 3:
                    request = webServices.getDetailUrls().getMediaUrl();
                    if (!TextUtils.isEmpty(request)) {
                        request = request.replace("<ids>",
                                loadListener.item.getId());
                    }
                    break;
                case 4:
                    request = webServices.getDetailUrls().getListUrl();
                    if (!TextUtils.isEmpty(request)) {
                        request = request.replace("<ids>",
                                loadListener.item.getId());
                    }
                    break;
            }

            // An empty or missing template means the item is never fetched and its old row stays.
            if (!TextUtils.isEmpty(request)) {
                loadListener.migrationService.requestItem(loadListener.item, request);
            }
        }
    }
}
