/*
 * Adds the AdContainerWidget interface to DFPAdViewPagerAdContainer and adds no behavior of its
 * own.
 */
package com.ixvevel.np.shared.adMob;

import android.content.Context;
import android.util.AttributeSet;

import com.fentatro.dorlavia.epaper.screens.widgets.ads.AdContainerWidget;

public class EPDFPAdViewPagerAdContainer extends DFPAdViewPagerAdContainer implements AdContainerWidget {

    public EPDFPAdViewPagerAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
