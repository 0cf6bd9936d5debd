package com.ixvevel.np.shared.ui.rippleEffect;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The shape of one ripple, drawn around (x, y) at the given radius.
 */
public abstract class BaseShape {

    public abstract void onDraw(Canvas canvas, float x, float y, float radius, Paint paint);
}
