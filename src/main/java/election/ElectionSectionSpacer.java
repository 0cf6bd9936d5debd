package election;

import android.graphics.Color;

import app.dimensions.Dimensions;

/**
 * The gap between two sections of the election pie, from its start angle to its end angle. It has
 * no count, so the pie draws nothing for it.
 */
public class ElectionSectionSpacer implements Dimensions {
    private float startAngle;
    private float endAngle;

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
    }

    @Override
    public float getWidth() {
        return startAngle;
    }

    @Override
    public Dimensions setWidth(float width) {
        startAngle = width;
        return this;
    }

    @Override
    public float getHeight() {
        return endAngle;
    }

    @Override
    public Dimensions setHeight(float height) {
        endAngle = height;
        return this;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public String getCount() {
        return "";
    }

    @Override
    public int getMode() {
        return Color.TRANSPARENT;
    }

    @Override
    public float getScale() {
        return endAngle - startAngle;
    }
}
