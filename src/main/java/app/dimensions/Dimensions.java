/*
 * Contract for width and height with chainable setters, plus active flag, count, mode and scale.
 */
package app.dimensions;

public interface Dimensions {
    float getWidth();
    Dimensions setWidth(float width);
    float getHeight();
    Dimensions setHeight(float height);
    boolean isActive();
    String getCount();
    int getMode();
    float getScale();
}
