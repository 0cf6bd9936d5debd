/*
 * BaseComponent that adds nothing and keeps every default lifecycle hook.
 */
package app.lifecycle;

import android.content.Context;

public class SettingsComponent extends BaseComponent{
public SettingsComponent(Context context) {
        super(context);
    }
}
