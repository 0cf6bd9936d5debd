/*
 * Lets callers fetch a pager's current item, typed as Object.
 */
package ui.pager;

public interface PrimaryItemSource {
    Object getCurrentItem();
}
