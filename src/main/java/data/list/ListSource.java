/*
 * Exposes a page of items as its offset, its count and the item list.
 */
package data.list;

import java.util.List;

public interface ListSource {
    int getOffset();
    int getCount();
    List<?> getItems();
}
