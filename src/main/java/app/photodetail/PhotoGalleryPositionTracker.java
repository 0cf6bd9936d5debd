/*
 * Keeps the caption and sub-index of the gallery position last passed to update, in one eagerly
 * created shared instance.
 */
package app.photodetail;

import com.ixvevel.np.data.model.photo.PhotoGalleryListItem;

import java.util.ArrayList;

public class PhotoGalleryPositionTracker {
    private static PhotoGalleryPositionTracker instance=new PhotoGalleryPositionTracker();
    private String caption;
    private int currentIndex;


    private PhotoGalleryPositionTracker(){

    }

    private boolean isValidIndex(int index, ArrayList<PhotoGalleryListItem> items) {
        if (index>=0 && index<items.size()) {
            return true;
        }

        return false;
    }
    public static PhotoGalleryPositionTracker getInstance(){
        return instance;
    }

    /**
     * Null data or items are ignored. The caption comes from the item at the group index, or "" if
     * that item is null. An out-of-range index keeps the old caption, but the sub-index is stored
     * either way. getItems must return an ArrayList, or the cast throws.
     */
    void update(GalleryPosition data){
        if (data==null || data.getItems()==null)
            return;

        ArrayList<PhotoGalleryListItem> items = (ArrayList<PhotoGalleryListItem>) data.getItems();
        int index = data.getGroupIndex();

        if (items !=null && isValidIndex(index, items)) {
            PhotoGalleryListItem item = items.get(index);
            caption = item!=null ? item.getDescription() : "";
        }

        currentIndex = data.getSubIndex();

    }
}
