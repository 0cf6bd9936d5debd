/*
 * Level 0, order 0 component that starts FirebaseApp in onStart, printing and swallowing any
 * exception. Because isAutoStart is false, startDeferred marks it ready once prepare has run.
 */
package app.lifecycle;

import android.content.Context;

public class FirebaseComponent extends BaseComponent{

public FirebaseComponent(Context context) {
        super(context);
    }

    private void initFirebase() {

        try {
            com.google.firebase.FirebaseApp.initializeApp(getContext());
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public boolean isAutoStart() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        initFirebase();
    }
}
