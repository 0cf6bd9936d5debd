/*
 * Creates a BaseComponent from a context and adds nothing of its own.
 */
package app.view;

import app.lifecycle.BaseComponent;

import android.content.Context;

public class ContextView extends BaseComponent {

    public ContextView(Context context) {
        super(context);
    }
}
