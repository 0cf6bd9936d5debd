/*
 * Wraps Facebook SDK login in one shared instance: initialize stores the activity, creates a
 * CallbackManager and registers a login callback whose three handlers do nothing, and the logIn
 * methods start a read-permission login from that stored activity.
 */
package app.login2;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FacebookLoginHelper {

    /**
     * Checks initialization first, so a logout requested before the SDK has been set up is skipped
     * rather than reaching LoginManager.
     */
    public static void logOut(){
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut();
        }
    }

    private static FacebookLoginHelper instance = new FacebookLoginHelper();
    private CallbackManager callbackManager;
    private Activity activity;
    private String pendingSource;



    public static FacebookLoginHelper getInstance() {
        return instance;
    }

    private FacebookLoginHelper() {
    }

    /**
     * Null until initialize has run.
     */
    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void initialize(Activity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        FacebookSdk.sdkInitialize(activity);
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    /**
     * Requests public_profile and email from the activity stored by initialize, so initialize must
     * run first; the source is only recorded in pendingSource.
     */
    public void logIn(String source) {
        pendingSource = source;
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public void logInWithPermissions(String source, String[] permissions) {
        pendingSource = source;
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(permissions));
    }

}
