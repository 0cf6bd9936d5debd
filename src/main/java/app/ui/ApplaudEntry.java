package app.ui;

/**
 * An item's applaud count with the type sent beside it (the item's thumbnail).
 */
public class ApplaudEntry {
    private final String type;
    private final int count;

    public ApplaudEntry(String type, int count) {
        this.type = type;
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
