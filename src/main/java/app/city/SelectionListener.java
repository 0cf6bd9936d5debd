/*
 * Callback that receives the id of a newly selected language.
 */
package app.city;

public interface SelectionListener {
    void onSelected(String newLanguageId);
}
