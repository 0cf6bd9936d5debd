/*
 * Supplies the widget's collection view: each factory request gets a new WidgetViewsFactory built
 * from the application context and the incoming intent.
 */
package com.ixvevel.np.shared.appwidget;

import widget2.WidgetViewsFactory;

import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViewsService;

public class WidgetDataService extends RemoteViewsService{

    public WidgetDataService() {
        super();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetViewsFactory(getApplicationContext(), intent);
    }
}
