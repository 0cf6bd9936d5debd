package ripple;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvevel.np.shared.ui.rippleEffect.BaseShape;

/**
 * A round ripple: a circle of the given radius around (x, y).
 */
public class RippleShape extends BaseShape {

    @Override
    public void onDraw(Canvas canvas, float x, float y, float radius, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
    }
}
