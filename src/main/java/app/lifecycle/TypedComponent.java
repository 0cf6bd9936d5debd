/*
 * BaseComponent whose dispatched item type T is chosen by the user.
 */
package app.lifecycle;

import android.content.Context;

public class TypedComponent<T> extends BaseComponent<T>{
public TypedComponent(Context context) {
        super(context);
    }
}
