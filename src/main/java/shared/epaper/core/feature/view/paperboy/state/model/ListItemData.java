package shared.epaper.core.feature.view.paperboy.state.model;

/**
 * What an e-paper tile shows: the edition's name and image, and the texts of its read and subscribe
 * actions.
 */
public class ListItemData {
    private final String editionName;
    private final String imageUrl;
    private final String readLabel;
    private final String subscribeLabel;

    public ListItemData(String editionName, String imageUrl, String readLabel, String subscribeLabel) {
        this.editionName = editionName;
        this.imageUrl = imageUrl;
        this.readLabel = readLabel;
        this.subscribeLabel = subscribeLabel;
    }

    public String getEditionName() {
        return editionName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getReadLabel() {
        return readLabel;
    }

    public String getSubscribeLabel() {
        return subscribeLabel;
    }
}
