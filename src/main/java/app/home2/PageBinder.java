/*
 * Declares one call that binds a keyed page at a position into a container.
 */
package app.home2;

import android.view.ViewGroup;

import app.home.ObjectHandoffHolder;

public interface PageBinder {
   void bindPage(ViewGroup container, String key, int position, ObjectHandoffHolder handoff);
}
