/*
 * Answers whether a reader is signed in and with which id, by asking the sign-in manager of the
 * application each time.
 */
package com.ixvevel.np.session;

import app.sms.SsoManager;
import app.user.UserProfile;

import com.ixvevel.np.core.application.BaseApplication;

/**
 * The signed-in reader, as the sign-in manager keeps it.
 */
public class UserSession {

    private static UserSession instance;

    /**
     * Created lazily on first call, and the method is synchronized so two threads never create two
     * instances.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    private SsoManager sso() {
        return SsoManager.getInstance(BaseApplication.getInstance());
    }

    public boolean isLoggedIn() {
        return sso().isLoggedIn();
    }

    /**
     * Loads the profile on each call and returns an empty string when no user is stored, so
     * callers never receive null.
     */
    public String getUserId() {
        UserProfile user = sso().loadUser();
        return user == null ? "" : user.getSsoId();
    }
}
