package com.login.nativesso.viewmodels;

// Stand-in for a class of the com.login.nativesso sign-in SDK, which no registry serves.

import android.app.Activity;
import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.EnumSet;
import java.util.Set;

import app.callbacks.GoogleIdTokenListener;
import app.callbacks.LoginCallback;
import app.callbacks.ProfileRequestListener;
import app.callbacks.TrueCallerLoginCallback;
import app.login.callback.AddMobileCallback;
import app.login.callback.CheckUserCallback;
import app.login.callback.CrossAppLoginCallback;
import app.login.callback.FacebookLoginCallback;
import app.login.callback.ForgotPasswordOtpCallback;
import app.login.callback.LoginOtpCallback;
import app.login.callback.PasskeyLoginCallback2;
import app.login.callback.ResetPasswordCallback;
import app.login2.SdkInstance;
import app.login2.SsoConfig;
import app.sso.SsoErrors;
import app.sso.SsoInputValidator;
import app.sso.UpdateUserDetailCallback;
import app.sso.VerifyAddMobileOtpCallback;
import app.user.ApiError;
import app.user.UserProfile;
import com.login.nativesso.model.entities.SSOLOGINSCREENS;
import com.login.nativesso.model.event.SSOEventType;
import com.login.nativesso.model.event.SSOLoginType;
import com.login.nativesso.model.event.SSOMessageType;
import com.login.nativesso.model.event.SSORequestType;
import com.login.nativesso.model.event.SSOScreenType;
import com.login.nativesso.utils.SSOLoginInputType;
import com.login.nativesso.utils.SSOSocialLoginOptions;
import in.til.core.integrations.TILSDKExceptionDto;
import sso.model.SSOErrorModel;
import sso.model.SSOMessageModel;

/**
 * State of the sign-in activity, shared by its screens: the screen to show, the loader, messages and
 * errors, the id being signed in and the form rules. Every request goes through the sign-in SDK,
 * whose answers move the flow on or end in an error for the activity to show.
 */
public class SSOLoginActivityViewModel extends ViewModel {
    private final MutableLiveData<SSOLOGINSCREENS> screenLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loaderState = new MutableLiveData<>(false);
    private final MutableLiveData<SSOMessageModel> publishMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<SSOErrorModel> publishErrorLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> otpSentLiveData = new MutableLiveData<>();
    private final Set<SSOScreenType> shownScreens = EnumSet.noneOf(SSOScreenType.class);

    private String emailOrMobile = "";
    private SSOLoginType loginType = SSOLoginType.UNDEFINED;
    private UserProfile session;
    private boolean globalSessionEnabled;
    private boolean closed;

    public MutableLiveData<SSOLOGINSCREENS> getScreenLiveData() {
        return screenLiveData;
    }

    public MutableLiveData<Boolean> getLoaderState() {
        return loaderState;
    }

    public MutableLiveData<SSOMessageModel> getPublishMessageLiveData() {
        return publishMessageLiveData;
    }

    public MutableLiveData<SSOErrorModel> getPublishErrorLiveData() {
        return publishErrorLiveData;
    }

    public MutableLiveData<Boolean> getOtpSentLiveData() {
        return otpSentLiveData;
    }

    public boolean isGlobalSessionEnabled() {
        return globalSessionEnabled;
    }

    public UserProfile getSession() {
        return session;
    }

    public String getEmailOrMobile() {
        return emailOrMobile;
    }

    public String getUserDisplayName() {
        return session == null || session.getName() == null ? "" : session.getName();
    }

    public boolean isUserLoggedIn() {
        return SdkInstance.getInstance().isLoggedIn();
    }

    public void startSsoActivity(Activity activity) {
        closed = false;
        logMessageWithTag("SSOLoginActivityViewModel", "start from " + activity.getClass().getSimpleName());
    }

    /** Safe to call more than once: only the first call after a start ends the session. */
    public void closeSso() {
        if (closed) {
            return;
        }
        closed = true;
        loaderState.setValue(false);
        shownScreens.clear();
        logMessageWithTag("SSOLoginActivityViewModel", "closed");
    }

    public void logMessageWithTag(String tag, String message) {
        SsoConfig.log(tag + " " + message);
    }

    public void trackScreenEvent(SSOScreenType screenType, SSOEventType eventType) {
        logMessageWithTag("track", screenType + " " + eventType + " " + loginType);
    }

    public void showScreen(SSOScreenType screenType) {
        shownScreens.add(screenType);
    }

    public void hideScreen(SSOScreenType screenType) {
        shownScreens.remove(screenType);
    }

    public void setLoginType(SSOLoginType loginType) {
        this.loginType = loginType;
    }

    public void navigateToScreen(SSOLOGINSCREENS screen) {
        screenLiveData.setValue(screen);
    }

    public void postMessage(SSOMessageType messageType) {
        publishMessageLiveData.setValue(new SSOMessageModel(messageType, messageType.getMessage()));
    }

    public void vibrate(View view) {
        if (view != null) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    public void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The app's own icon stands as the business logo. */
    public void loadLogo(ImageView imageView) {
        Context context = imageView.getContext();
        imageView.setImageDrawable(context.getPackageManager().getApplicationIcon(context.getApplicationInfo()));
    }

    public void resetLoginState() {
        loginType = SSOLoginType.UNDEFINED;
        loaderState.setValue(false);
        otpSentLiveData.setValue(false);
    }

    /** The saved id fills the field once; later reads get what the user types. */
    public void disableEmailPrefill() {
        emailOrMobile = "";
    }

    /** A user signed in on another app of the group is offered that session in a sheet. */
    public void checkGlobalSession() {
        if (globalSessionEnabled) {
            return;
        }
        SdkInstance.getInstance().getUserDetails(false, new ProfileRequestListener() {
            @Override
            public void onSuccess(UserProfile profile) {
                session = profile;
                globalSessionEnabled = true;
                navigateToScreen(SSOLOGINSCREENS.CROSS_APP_LOGIN_BOTTOMSHEET);
            }

            @Override
            public void onError(ApiError error) {
                globalSessionEnabled = false;
            }

            @Override
            public void onSdkError(TILSDKExceptionDto exception) {
                globalSessionEnabled = false;
            }
        });
    }

    public void loginWithGlobalSession() {
        loginType = SSOLoginType.CROSS_LOGIN;
        loaderState.setValue(true);
        SdkInstance.getInstance().copyGlobalSession(new CrossAppLoginCallback() {
            @Override
            public void onSuccess() {
                succeed(SSOMessageType.CROSS_LOGIN_SUCCESS, SSOLOGINSCREENS.FINISH);
            }

            @Override
            public void onFailure(ApiError error) {
                fail(SSORequestType.LOGIN_WITH_GLOBAL_SESSION, error);
            }

            @Override
            public void onSdkError(TILSDKExceptionDto error) {
                fail(SSORequestType.LOGIN_WITH_GLOBAL_SESSION, error);
            }
        });
    }

    private boolean isValidId(String text) {
        SSOLoginInputType inputType = SsoConfig.loginInputType();
        boolean email = inputType != SSOLoginInputType.PHONE && SsoInputValidator.Validator.isValidEmail(text);
        boolean mobile = inputType != SSOLoginInputType.EMAIL && SsoInputValidator.Validator.isValidMobile(text);
        return email || mobile;
    }

    private boolean isEmail(String text) {
        return SsoInputValidator.Validator.isValidEmail(text);
    }

    public void onEmailFieldFocusLost(EditText editText, String text) {
        if (isValidId(text)) {
            emailOrMobile = text;
            editText.setError(null);
        } else {
            editText.setError(SsoConfig.loginInputType() == SSOLoginInputType.PHONE
                    ? SSOMessageType.INVALID_MOBILE.getMessage() : SSOMessageType.INVALID_EMAIL.getMessage());
        }
    }

    /** A known id is sent a sign-in OTP; an unknown one goes through sign-up. */
    public void checkEmailOrMobile(String text) {
        if (!isValidId(text)) {
            postMessage(isEmail(text) || SsoConfig.loginInputType() == SSOLoginInputType.EMAIL
                    ? SSOMessageType.INVALID_EMAIL : SSOMessageType.INVALID_MOBILE);
            return;
        }
        emailOrMobile = text;
        loginType = isEmail(text) ? SSOLoginType.EMAIL_OTP : SSOLoginType.MOBILE_OTP;
        loaderState.setValue(true);
        SdkInstance.getInstance().checkUser(text, new CheckUserCallback() {
            @Override
            public void onSuccess() {
                requestLoginOtp(text);
            }

            @Override
            public void onApiError(ApiError error) {
                fail(SSORequestType.CHECK_USER_EXISTS, error);
            }

            @Override
            public void onSdkError(TILSDKExceptionDto dto) {
                fail(SSORequestType.CHECK_USER_EXISTS, dto);
            }
        });
    }

    private void requestLoginOtp(String text) {
        boolean email = isEmail(text);
        SdkInstance.getInstance().getLoginOtp(email ? text : null, email ? null : text, new LoginOtpCallback() {
            @Override
            public void onSuccess() {
                succeed(SSOMessageType.OTP_SENT_SUCCESS, SSOLOGINSCREENS.OTP_FRAGMENT);
            }

            @Override
            public void onApiError(ApiError error) {
                fail(SSORequestType.GET_LOGIN_OTP, error);
            }

            @Override
            public void onSdkError(TILSDKExceptionDto dto) {
                fail(SSORequestType.GET_LOGIN_OTP, dto);
            }
        });
    }

    /** The OTP sent to the id signs in; an account with no name yet goes on to complete sign-up. */
    public void verifyLoginOtp(String otp) {
        if (!SsoInputValidator.Validator.isValidOtp(otp)) {
            postMessage(SSOMessageType.INVALID_OTP);
            return;
        }
        boolean email = isEmail(emailOrMobile);
        loaderState.setValue(true);
        LoginCallback callback = loginCallback(email ? SSORequestType.INDIATIMES_LOGIN_EMAIL
                : SSORequestType.INDIATIMES_LOGIN_MOBILE, SSOMessageType.OTP_VERIFY_SUCCESS,
                getUserDisplayName().isEmpty() ? SSOLOGINSCREENS.SIGNUP_SUCCESS : SSOLOGINSCREENS.FINISH);
        if (email) {
            SdkInstance.getInstance().loginWithEmailOtp(emailOrMobile, otp, callback);
        } else {
            SdkInstance.getInstance().loginWithMobileOtp(emailOrMobile, otp, callback);
        }
    }

    public void loginWithPassword(String password) {
        boolean email = isEmail(emailOrMobile);
        loginType = email ? SSOLoginType.EMAIL_PASSWORD : SSOLoginType.MOBILE_PASSWORD;
        loaderState.setValue(true);
        SdkInstance.getInstance().signInWithPassword(emailOrMobile, password, loginCallback(email
                ? SSORequestType.INDIATIMES_LOGIN_EMAIL : SSORequestType.INDIATIMES_LOGIN_MOBILE,
                SSOMessageType.LOGIN_SUCCESS, SSOLOGINSCREENS.FINISH));
    }

    private LoginCallback loginCallback(SSORequestType requestType, SSOMessageType message, SSOLOGINSCREENS next) {
        return new LoginCallback() {
            @Override
            public void onSuccess() {
                succeed(message, next);
            }

            @Override
            public void onError(ApiError error) {
                fail(requestType, error);
            }

            @Override
            public void onSdkError(TILSDKExceptionDto exception) {
                fail(requestType, exception);
            }
        };
    }

    public void loginWithSocialOption(SSOSocialLoginOptions option) {
        SdkInstance sdk = SdkInstance.getInstance();
        switch (option) {
            case FACEBOOK:
                loginType = SSOLoginType.FACEBOOK;
                loaderState.setValue(true);
                sdk.socialLogin(new FacebookLoginCallback() {
                    @Override
                    public void onSuccess() {
                        succeed(SSOMessageType.FB_LOGIN_SUCCESS, SSOLOGINSCREENS.FINISH);
                    }

                    @Override
                    public void onApiError(ApiError error) {
                        fail(SSORequestType.FACEBOOK_LOGIN, error);
                    }

                    @Override
                    public void onSdkError(TILSDKExceptionDto dto) {
                        fail(SSORequestType.FACEBOOK_LOGIN, dto);
                    }
                });
                break;
            case TRUECALLER:
                loginType = SSOLoginType.TRUECALLER;
                loaderState.setValue(true);
                sdk.loginWithTrueCaller(null, new TrueCallerLoginCallback() {
                    @Override
                    public void onError(ApiError error) {
                        fail(SSORequestType.TRUECALLER_LOGIN, error);
                    }
                });
                break;
            case GOOGLE_PLUS:
                loginType = SSOLoginType.GOOGLE_PLUS;
                loaderState.setValue(true);
                sdk.requestGoogleIdToken(null, false, true, new GoogleIdTokenListener() {
                    @Override
                    public void onLoginRequired() {
                        loaderState.setValue(false);
                    }

                    @Override
                    public void onError(ApiError error) {
                        fail(SSORequestType.GOOGLEPLUS_LOGIN, error);
                    }

                    @Override
                    public void onSdkError(TILSDKExceptionDto exception) {
                        fail(SSORequestType.GOOGLEPLUS_LOGIN, exception);
                    }
                });
                break;
            case PASSKEY:
                loginWithPasskey();
                break;
        }
    }

    public void loginWithPasskey() {
        loginType = SSOLoginType.PASSKEY;
        loaderState.setValue(true);
        SdkInstance.getInstance().loginWithPasskey(new PasskeyLoginCallback2() {
            @Override
            public void onLoginSuccess(UserProfile profile) {
                succeed(SSOMessageType.PASSKEY_LOGIN_SUCCESS, SSOLOGINSCREENS.FINISH);
            }

            @Override
            public void onLoginError(ApiError error) {
                fail(SSORequestType.PASSKEY_LOGIN, error);
            }

            @Override
            public void onError(TILSDKExceptionDto dto) {
                fail(SSORequestType.PASSKEY_LOGIN, dto);
            }
        }, true);
    }

    public void requestForgotPasswordOtp() {
        loaderState.setValue(true);
        ForgotPasswordOtpCallback callback = new ForgotPasswordOtpCallback() {
            @Override
            public void onSuccess() {
                loaderState.setValue(false);
                postMessage(SSOMessageType.OTP_SENT_SUCCESS);
            }

            @Override
            public void onApiError(ApiError error) {
                fail(SSORequestType.GET_FORGOT_PASSWORD_OTP, error);
            }

            @Override
            public void onSdkError(TILSDKExceptionDto dto) {
                fail(SSORequestType.GET_FORGOT_PASSWORD_OTP, dto);
            }
        };
        if (isEmail(emailOrMobile)) {
            SdkInstance.getInstance().getForgotPasswordOtpForEmail(emailOrMobile, callback);
        } else {
            SdkInstance.getInstance().getForgotPasswordOtpForMobile(emailOrMobile, callback);
        }
    }

    public boolean areFieldsValid(String otp, String password, String confirmPassword) {
        return SsoInputValidator.Validator.isValidOtp(otp)
                && SsoInputValidator.Validator.validatePassword(password).isEmpty()
                && password.equals(confirmPassword);
    }

    public void resetPassword(String otp, String password, String confirmPassword) {
        if (!SsoInputValidator.Validator.isValidOtp(otp)) {
            postMessage(SSOMessageType.INVALID_OTP);
            return;
        }
        if (!SsoInputValidator.Validator.validatePassword(password).isEmpty()) {
            postMessage(SSOMessageType.INVALID_PASSWORD);
            return;
        }
        if (!password.equals(confirmPassword)) {
            postMessage(SSOMessageType.PASSWORD_MISMATCH);
            return;
        }
        loaderState.setValue(true);
        ResetPasswordCallback callback = new ResetPasswordCallback() {
            @Override
            public void onSuccess() {
                loaderState.setValue(false);
                navigateToScreen(SSOLOGINSCREENS.FORGOT_PASSWORD_SUCCESS);
            }

            @Override
            public void onApiError(ApiError error) {
                fail(SSORequestType.VERIFY_FORGOT_PASSWORD_OTP, error);
            }

            @Override
            public void onSdkError(TILSDKExceptionDto dto) {
                fail(SSORequestType.VERIFY_FORGOT_PASSWORD_OTP, dto);
            }
        };
        if (isEmail(emailOrMobile)) {
            SdkInstance.getInstance().verifyForgotPasswordOtpForEmail(emailOrMobile, otp, password, confirmPassword, callback);
        } else {
            SdkInstance.getInstance().verifyForgotPasswordOtpForMobile(emailOrMobile, otp, password, confirmPassword, callback);
        }
    }

    /** The mobile number is optional; a given one must be valid. */
    public boolean isSignUpFormValid(String firstName, String lastName, String mobile, String password) {
        return SsoInputValidator.Validator.isValidName(firstName) && !firstName.isEmpty()
                && SsoInputValidator.Validator.isValidName(lastName)
                && (mobile.isEmpty() || SsoInputValidator.Validator.isValidMobile(mobile))
                && SsoInputValidator.Validator.validatePassword(password).isEmpty();
    }

    /** Saves the profile; with a mobile number an OTP is then sent to it before the flow ends. */
    public void signUp(String firstName, String lastName, String mobile, String password) {
        loaderState.setValue(true);
        SdkInstance.getInstance().updateUser(firstName, lastName, null, null, null, password, null,
                new UpdateUserDetailCallback() {
                    @Override
                    public void onSuccess(app.user.ResultDTO result) {
                        if (mobile.isEmpty()) {
                            succeed(SSOMessageType.SIGNUP_SUCCESS, SSOLOGINSCREENS.FINISH);
                        } else {
                            addMobile(mobile);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        fail(SSORequestType.UPDATE_USER_DETAIL, error);
                    }

                    @Override
                    public void onError(TILSDKExceptionDto dto) {
                        fail(SSORequestType.UPDATE_USER_DETAIL, dto);
                    }
                });
    }

    private void addMobile(String mobile) {
        SdkInstance.getInstance().addUpdateMobile(mobile, new AddMobileCallback() {
            @Override
            public void onSuccess() {
                loaderState.setValue(false);
                otpSentLiveData.setValue(true);
                postMessage(SSOMessageType.OTP_SENT_SUCCESS);
            }

            @Override
            public void onApiError(ApiError error) {
                fail(SSORequestType.ADD_UPDATE_MOBILE, error);
            }

            @Override
            public void onSdkError(TILSDKExceptionDto dto) {
                fail(SSORequestType.ADD_UPDATE_MOBILE, dto);
            }
        });
    }

    public void verifyAddMobileOtp(String otp, String mobile) {
        if (!SsoInputValidator.Validator.isValidOtp(otp)) {
            postMessage(SSOMessageType.INVALID_OTP);
            return;
        }
        loaderState.setValue(true);
        SdkInstance.getInstance().verifyEmailAndMobile(mobile, null, otp, new VerifyAddMobileOtpCallback() {
            @Override
            public void onSuccess() {
                succeed(SSOMessageType.OTP_VERIFY_SUCCESS, SSOLOGINSCREENS.FINISH);
            }

            @Override
            public void onApiError(ApiError error) {
                fail(SSORequestType.VERIFY_ADD_UPDATE_MOBILE_OTP, error);
            }

            @Override
            public void onSdkException(TILSDKExceptionDto error) {
                fail(SSORequestType.VERIFY_ADD_UPDATE_MOBILE_OTP, error);
            }
        });
    }

    private void succeed(SSOMessageType message, SSOLOGINSCREENS next) {
        loaderState.setValue(false);
        postMessage(message);
        navigateToScreen(next);
    }

    private void fail(SSORequestType requestType, ApiError error) {
        loaderState.setValue(false);
        publishErrorLiveData.setValue(new SSOErrorModel(requestType, error));
    }

    private void fail(SSORequestType requestType, TILSDKExceptionDto exception) {
        fail(requestType, SsoErrors.createError(exception.getErrorCode(), exception.getErrorMsg()));
    }
}
