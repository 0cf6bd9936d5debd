/*
 * Mutable holder for a pair of integer coordinates, x and y.
 */
package app.dai;

public class PositionHolder {

    int x;
    int y;

    public void setY(int y) {
        this.y = y;
    }

    public void setX(int x) {
        this.x = x;
    }

}
