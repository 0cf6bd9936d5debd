/*
 * Looks up the required recyclerView in the source layout and stores it on
 * MySubscriptionParentHeaderVH. unbind nulls the field, and because target is cleared first, a
 * second call does nothing more.
 */
package com.fentatro.dorlavia.epaper.screens.listcommon.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;

public class MySubscriptionParentHeaderVH_ViewBinding implements Unbinder {
    private MySubscriptionParentHeaderVH target;

    public MySubscriptionParentHeaderVH_ViewBinding(MySubscriptionParentHeaderVH target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MySubscriptionParentHeaderVH target = this.target;
        if (target != null) {
            this.target = null;

            target.recyclerView = null;
        }
    }
}
