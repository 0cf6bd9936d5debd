/*
 * BaseComponent that adds nothing and keeps every default lifecycle hook.
 */
package app.lifecycle;

import android.content.Context;

public class ServiceComponent extends BaseComponent{
public ServiceComponent(Context context) {
        super(context);
    }
}
