/*
 * A ProgressBar subclass with nothing added, offering only the two-argument constructor used when
 * inflating from XML.
 */
package com.fentatro.dorlavia.epaper.screens.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class EPIntermediateProgressBar extends ProgressBar {
    public EPIntermediateProgressBar(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }
}
