/*
 * Mutable int box shared between objects; it starts at -1.
 */
package ads.video;

public class IntHolder {
    private int value = -1;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
