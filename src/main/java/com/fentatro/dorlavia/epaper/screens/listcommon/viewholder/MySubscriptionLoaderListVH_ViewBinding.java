/*
 * Looks up the required recyclerView in the source layout and stores it on
 * MySubscriptionLoaderListVH. A missing view fails at bind time, and unbind clears the field only
 * on its first call.
 */
package com.fentatro.dorlavia.epaper.screens.listcommon.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;

public class MySubscriptionLoaderListVH_ViewBinding implements Unbinder {
    private MySubscriptionLoaderListVH target;

    public MySubscriptionLoaderListVH_ViewBinding(MySubscriptionLoaderListVH target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MySubscriptionLoaderListVH target = this.target;
        if (target != null) {
            this.target = null;

            target.recyclerView = null;
        }
    }
}
