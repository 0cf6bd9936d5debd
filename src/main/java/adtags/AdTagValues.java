package adtags;

/**
 * One section's entry of the affiliate ad configuration: its tag, from "tags", and its title, from
 * "category".
 */
public class AdTagValues {
    private String tagValue;
    private String title;

    public void addTag(String tag) {
        tagValue = tag;
    }

    public void addCategory(String category) {
        title = category;
    }

    public String getTagValue() {
        return tagValue;
    }

    public String getTitle() {
        return title;
    }
}
