package app.listing2;

/**
 * A list adapter that marks one of its items as the selected one, such as the video now playing.
 */
public interface SelectableAdapter {

    /**
     * Marks the item at index as selected; -1 clears the selection.
     */
    void setSelectedIndex(int index);

    int getItemCount();
}
