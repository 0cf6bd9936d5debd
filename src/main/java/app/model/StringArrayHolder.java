/*
 * Plain holder for one String array, stored and returned as the same reference.
 */
package app.model;

public class StringArrayHolder {
    private String[] values;

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
