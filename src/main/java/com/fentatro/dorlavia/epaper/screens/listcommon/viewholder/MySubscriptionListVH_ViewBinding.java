/*
 * Looks up the required recyclerView in the source layout and stores it on MySubscriptionListVH.
 * unbind clears that field only once, because target is set to null on the first call.
 */
package com.fentatro.dorlavia.epaper.screens.listcommon.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;

public class MySubscriptionListVH_ViewBinding implements Unbinder {
    private MySubscriptionListVH target;

    public MySubscriptionListVH_ViewBinding(MySubscriptionListVH target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MySubscriptionListVH target = this.target;
        if (target != null) {
            this.target = null;

            target.recyclerView = null;
        }
    }
}
