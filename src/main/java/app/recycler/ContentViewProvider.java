/*
 * Gives access to a content View.
 */
package app.recycler;

import android.view.View;

public interface ContentViewProvider {
    View getContentView();
}
