/*
 * Callback contract for anything that can be asked to reload itself.
 */
package app.city;

public interface Reloadable {
    void reload();
}
