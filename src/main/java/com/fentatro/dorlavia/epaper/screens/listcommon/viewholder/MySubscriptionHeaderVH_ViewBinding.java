/*
 * Wires MySubscriptionHeaderVH to its layout. It looks up the title and see-all views, assigns
 * them to the holder's fields and routes see-all taps to onSeeAllClick through a debouncing
 * listener; unbind undoes all of it.
 */
package com.fentatro.dorlavia.epaper.screens.listcommon.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;

public class MySubscriptionHeaderVH_ViewBinding implements Unbinder {
    private MySubscriptionHeaderVH target;

    private View seeAllView;

    public MySubscriptionHeaderVH_ViewBinding(final MySubscriptionHeaderVH target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // findRequiredView throws if the layout has no see_all view, so a layout without it fails
        // here rather than later on a null field.
        View seeAllView = Utils.findRequiredView(source, R.id.see_all, "field 'seeAll' and method 'onSeeAllClick'");
        target.seeAll = Utils.castView(seeAllView, R.id.see_all, "field 'seeAll'", TextView.class);
        this.seeAllView = seeAllView;
        seeAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSeeAllClick();
            }
        });
    }

    @Override
    public void unbind() {
        MySubscriptionHeaderVH target = this.target;
        // Clearing target first makes a second unbind call a no-op, so the listener field is never
        // read after it is set to null.
        if (target != null) {
            this.target = null;

            target.title = null;
            target.seeAll = null;

            seeAllView.setOnClickListener(null);
            this.seeAllView = null;
        }
    }
}
