/*
 * Lets the user enter a one-time code sent to an email address or phone number and submits it
 * through ssoManager. The verificationType argument read in onCreate chooses between sign-up,
 * add-mobile and update requests (0, 1 or 2). Binding the views starts a countdown that keeps the
 * resend link disabled; when the countdown ends, the link becomes clickable and sends the resend
 * request that matches the same type. While the fragment is resumed, an SMS Retriever receiver is
 * registered so that an incoming message fills the code field, which in turn enables the verify
 * button. After a successful sign-up verification, the login type is saved and the flow either
 * completes the pending intent after a profile fetch or opens the manage-profile screen.
 */
package app.forgotpassword;

import app.sso.OtpRequestCallback;
import app.sso.ProfileRequestListener;
import app.sso.ResendOtpCallback;
import app.sso.VerifyAddMobileOtpCallback;
import app.sso.VerifyOtpCallback;
import app.user.ApiError;
import app.user.UserProfile;

import app.embed.UrlHelper;
import app.feed.AppUtils;
import app.fragment.BundleArgs;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.sms.SmsRetrieverReceiver;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextInputLayout;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.widget.LanguageFontEditText;

import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Serves as the VerifyOtpCallback for the sign-up path (verificationType 0) and as the SMS
 * listener; the add-mobile and update paths use their own anonymous callbacks that close the
 * activity on success.
 */
public class OtpVerificationFragment extends BaseLoginFragment implements VerifyOtpCallback, SmsRetrieverReceiver.SmsListener{
    /**
     * Set to 1 when recipient is a valid email and 2 when it is a valid phone, otherwise it stays
     * -1. It is passed to the sign-up verify and resend calls and decides whether openSsoPage runs
     * before them.
     */
    private int recipientType=-1;
    private String recipient;
    /**
     * Chooses the request family: 0 sign-up, 1 add-mobile, 2 update. It stays 0 when there are no
     * arguments, and Bundle.getInt also yields 0 for a missing key.
     */
    private int verificationType=0;
    /**
     * Non-null only between registerSmsReceiver and unregisterSmsReceiver; the null check in
     * registerSmsReceiver keeps the fragment to one registration at a time.
     */
    private SmsRetrieverReceiver smsReceiver;
    /**
     * Only one countdown is meant to run: startResendTimer cancels the previous one, and
     * resetState cancels and clears it.
     */
    private CountDownTimer resendTimer;

    @Override
    protected BaseHolder createHolder(View rootView) {
        return new OtpViewHolder(rootView);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_otp_verification;
    }

    @Override
    protected void bindViews(BaseHolder baseHolder, Bundle savedInstanceState) {
        super.bindViews(baseHolder, savedInstanceState);
        OtpViewHolder holder=(OtpViewHolder)baseHolder;
        AppUtils.showFragmentMessage(this,publicationsManager.getTranslationsById(langId).getSsoVerificationTitle(), langId);
        // Gives the verify button the active background, but the button gets no click listener
        // until updateVerifyButton sees a non-empty code.
        holder.verifyButton.setBackgroundResource(getToolbarLayoutId());
        holder.recipientTextView.setText(recipient);
        // Runs after super.bindViews because startResendTimer works on the holder and silently
        // does nothing while getHolder() returns null.
        startResendTimer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, recipient stays null, recipientType stays -1 and verificationType
        // stays 0.
        if(getArguments() !=null){
            recipient = getArguments().getString("sso_otp_recipient");
            verificationType = getArguments().getInt("sso_verification_type");
            // Email is tested first, so a string that both helpers accept counts as email (1).
            if(UrlHelper.isValidEmail(recipient)){
                recipientType=1;
            }else if(UrlHelper.isValidPhone(recipient)){
                recipientType=2;
            }
        }
    }

    /**
     * Looks up the OTP screen's views once, then wires the code watcher and the translated texts
     * as soon as the holder is built.
     */
    private class OtpViewHolder extends BaseHolder{
        private LanguageFontTextInputLayout otpLayout;
        private LanguageFontTextView verifyButton,resendButton,instructionView,recipientTextView,titleView;
        private LanguageFontEditText otpEditText;

        public OtpViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.text_title);
            recipientTextView = itemView.findViewById(ViewIds.text_recipient);
            otpLayout = itemView.findViewById(ViewIds.layout_otp);
            otpEditText = itemView.findViewById(ViewIds.edit_otp);
            verifyButton = itemView.findViewById(ViewIds.txt_verify);
            instructionView = itemView.findViewById(ViewIds.txt_otp_instruction);
            resendButton = itemView.findViewById(ViewIds.txt_resend);

           addOtpWatcher();
           applyTexts();
        }

        /**
         * Ties the verify button to the code field. Any non-empty text enables the button and
         * attaches the fragment as its click listener; empty text disables it, detaches the
         * listener and shows the disabled background. No length or digit check happens here, so a
         * single "1" already allows verification.
         */
        private void updateVerifyButton() {
            String otp = otpEditText.getText().toString();
            if (!TextUtils.isEmpty(otp)) {
                verifyButton.setEnabled(true);
                verifyButton.setOnClickListener(OtpVerificationFragment.this);
                verifyButton.setBackgroundResource(getToolbarLayoutId());
            } else {
                verifyButton.setEnabled(false);
                verifyButton.setOnClickListener(null);
                verifyButton.setBackgroundResource(DrawableIds.bg_button_disabled);
            }
        }

        private void addOtpWatcher() {
            otpEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                // Runs after every edit, including setText from onSmsReceived, so a code filled in
                // from an SMS enables the button too.
                public void afterTextChanged(Editable editable) {
                    updateVerifyButton();
                }
            });
        }

        /**
         * Reads each string from the translations for langId; the title uses the same key as the
         * fragment message shown in bindViews.
         */
        private void applyTexts(){
            instructionView.setText(publicationsManager.getTranslationsById(langId).getOtpVerificationText());
            otpLayout.setHint(publicationsManager.getTranslationsById(langId).getOtpHint());
            titleView.setText(publicationsManager.getTranslationsById(langId).getSsoVerificationTitle());
            verifyButton.setText(publicationsManager.getTranslationsById(langId).getSsoOtpVerify());
        }
    }

    @Override
    public void onSuccess() {
        // Callbacks can arrive after the fragment has detached; when getActivity() is null nothing
        // happens.
        if(getActivity() != null){
            // Records how the user signed in. The recipient is re-tested here instead of reading
            // recipientType, using the same email-first order.
            if(UrlHelper.isValidEmail(recipient)) {
                prefs.putString("key_sso_login_type", "Email");
                fetchProfile();
            }else if(UrlHelper.isValidPhone(recipient)){
                prefs.putString("key_sso_login_type", "PhoneNumber");
                fetchProfile();
            }
            // fetchProfile acts only when a pending intent exists and navigateToManageProfile only
            // when none does, so exactly one of them carries the flow on. This line runs even when
            // the recipient is neither an email nor a phone.
            navigateToManageProfile();
        }
    }

    @Override
    public void onApiError(ApiError error) {
        if(getActivity() != null){
            AppUtils.showErrorMessage(getActivity(),langId,error.errorCode);
        }
    }

    @Override
    public void onSdkException(TILSDKExceptionDto error) {
        if(getActivity() != null){
            AppUtils.showErrorMessage(getActivity(),langId,error.errorCode);
        }
    }

    @Override
    public void onClick(View v) {
        // Identifies the pressed view by reference against the holder's buttons; views other than
        // these two are left to super.onClick.
        OtpViewHolder holder=(OtpViewHolder)getHolder();
        super.onClick(v);
        if(v== holder.resendButton){
            resendOtp();
        }else if(v== holder.verifyButton){
            verifyOtp(holder.otpEditText.getText().toString());
        }
    }

    /**
     * A verificationType other than 0, 1 or 2 makes the resend link do nothing.
     */
    private void resendOtp(){
       if(verificationType == 0){
            resendOtpToPhone();
        }else if(verificationType==1){
            resendOtpToEmail();
        }else if(verificationType == 2){
           shareOtp();
       }
    }

    /**
     * Resend for the update path (type 2). On success it shows the sent-header text followed by
     * the recipient as a toast, reading translations through ManagersHub for the current activity,
     * and does not restart the countdown.
     */
    private void shareOtp(){
        ssoManager.resendUpdateOtp(recipient, new OtpRequestCallback() {
            @Override
            public void onSuccess() {
                if (getActivity() != null) {
                    String message = ManagersHub.getInstance(getActivity()).getTranslationsById(langId).getSsoOtpSentHeader()+" "+recipient;
                    AppUtils.showShortToast(getActivity(), message);
                }
            }

            @Override
            public void onApiError(ApiError error) {
                if (getActivity() != null) {
                    AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                }
            }

            @Override
            public void onSdkException(TILSDKExceptionDto error) {
                if (getActivity() != null) {
                    AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                }
            }
        });
    }

    /**
     * Resend for the add-mobile path (type 1). openSsoPage is called before the request whatever
     * the recipient is, and, as in shareOtp, success only shows a toast and does not restart the
     * countdown, so the link stays enabled afterwards.
     */
    private void resendOtpToEmail() {
        openSsoPage();
        ssoManager.resendAddMobileOtp(recipient, new OtpRequestCallback() {
            @Override
            public void onSuccess() {
                if (getActivity() != null) {
                    String message = publicationsManager.getTranslationsById(langId).getSsoOtpSentHeader()+" "+recipient;
                    AppUtils.showShortToast(getActivity(), message);
                }
            }

            @Override
            public void onApiError(ApiError error) {
                if (getActivity() != null) {
                    AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                }
            }

            @Override
            public void onSdkException(TILSDKExceptionDto error) {
                if (getActivity() != null) {
                    AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                }
            }
        });
    }

    /**
     * Sends the typed code for the current verificationType. Type 0 reports to this fragment's own
     * onSuccess, onApiError and onSdkException; types 1 and 2 use inline callbacks whose success
     * only finishes the host activity.
     */
    private void verifyOtp(String otp){
        if(verificationType == 0){
            // openSsoPage runs before the request only for phone recipients (recipientType 2).
            if(recipientType == 2){
                openSsoPage();
            }
            ssoManager.verifySignUpOtp(recipient,recipientType,otp,this);
        }else if(verificationType == 1){
            openSsoPage();
            ssoManager.verifyAddMobileOtp(recipient,otp, new VerifyAddMobileOtpCallback() {
                @Override
                public void onSuccess() {
                    if(getActivity() != null){
                       getActivity().finish();
                    }
                }

                @Override
                public void onApiError(ApiError error) {
                    if (getActivity() != null) {
                        AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                    }
                }

                @Override
                public void onSdkException(TILSDKExceptionDto error) {
                    if (getActivity() != null) {
                        AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                    }
                }
            });
        }else if(verificationType == 2){
            // The update path calls verifyUpdateOtp without calling openSsoPage first, unlike type
            // 1.
            ssoManager.verifyUpdateOtp(recipient,otp, new VerifyAddMobileOtpCallback() {
                @Override
                public void onSuccess() {
                    if(getActivity() != null){
                        getActivity().finish();
                    }
                }

                @Override
                public void onApiError(ApiError error) {
                    if (getActivity() != null) {
                        AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                    }
                }

                @Override
                public void onSdkException(TILSDKExceptionDto error) {
                    if (getActivity() != null) {
                        AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                    }
                }
            });
        }
    }

    /**
     * Puts the resend link into a disabled countdown state and starts a new timer. The length is
     * the translations value times 1000: a value of 30 gives 30000 ms with ticks every 1000 ms. A
     * product of zero or less makes CountDownTimer finish at once, enabling the link immediately.
     */
    private void startResendTimer() {
        if(getHolder() != null){
            OtpViewHolder holder=(OtpViewHolder)getHolder();
            int duration = publicationsManager.getTranslationsById(langId).getNumericValueOrDefault() * 1000;
            holder.resendButton.setTextColor(getLinkColor());
            holder.instructionView.setVisibility(View.VISIBLE);
            holder.resendButton.setVisibility(View.VISIBLE);
            // The link is disabled and has no listener, so a click during the countdown cannot
            // trigger a resend.
            holder.resendButton.setEnabled(false);
            holder.resendButton.setOnClickListener(null);
            final String prefix = publicationsManager.getTranslationsById(langId).getSsoOtpResendClock();
            // Cancelling first stops a previous timer, for example one from an earlier resend,
            // from overwriting the label or re-enabling the link early.
            if (resendTimer != null) {
                resendTimer.cancel();
            }
            resendTimer = new CountDownTimer((long) duration, 1000) {
                // millis is the time left, and integer division drops the fraction: 29500 ms shows
                // as "<prefix> 29s".
                public void onTick(long millis) {
                    if(getActivity() != null){
                        if(holder != null) {
                            holder.resendButton.setText(prefix + " " + (millis / 1000) + "s");
                        }
                    }
                }

                // This is the only place where the link becomes clickable again, and its text
                // switches from the link color to black.
                public void onFinish() {
                    if(getActivity() != null){
                        if(holder != null) {
                            holder.resendButton.setTextColor(AppUtils.getColorCompat(getActivity(), ColorIds.black));
                            holder.resendButton.setText(publicationsManager.getTranslationsById(langId).getSsoOtpResend());
                            holder.resendButton.setEnabled(true);
                            holder.resendButton.setOnClickListener(OtpVerificationFragment.this);
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Resend for the sign-up path (type 0), used for email and phone recipients alike through
     * recipientType. It is the only resend that restarts the countdown on success;
     * startResendTimer is called before the activity check and guards itself on the holder.
     */
    private void resendOtpToPhone() {
        if(recipientType == 2){
            openSsoPage();
        }
        ssoManager.resendSignUpOtp(recipient,recipientType, new ResendOtpCallback() {
            @Override
            public void onSuccess() {
                startResendTimer();
                if(getActivity() != null){
                    String message = publicationsManager.getTranslationsById(langId).getSsoOtpSentHeader()+" "+recipient;
                    AppUtils.showShortToast(getActivity(), message);
                }
            }

            @Override
            public void onApiError(ApiError error) {
                if (getActivity() != null) {
                    AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                }
            }

            @Override
            public void onSdkException(TILSDKExceptionDto error) {
                if (getActivity() != null) {
                    AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                }
            }
        });
    }

    @Override
    public String getScreenName() {
        return "OTPVerification";
    }


    @Override
    public void onResume() {
        super.onResume();
        // The receiver exists only while the fragment is resumed, so an SMS that arrives while it
        // is paused is not handled here.
        registerSmsReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterSmsReceiver();
    }

    @Override
    public void resetState() {
        // Stops the countdown so its ticks no longer update the old holder's views, then lets the
        // base class reset.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        super.resetState();
    }

    /**
     * Listens for the SMS Retriever broadcast and requires the sender to hold
     * SmsRetriever.SEND_PERMISSION. The receiver is exported so the Google Play services broadcast
     * can reach it.
     */
    private void registerSmsReceiver() {
        if (smsReceiver == null && getActivity() != null) {
            smsReceiver = new SmsRetrieverReceiver(this);
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);

            getActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        }
    }

    private void unregisterSmsReceiver() {
        if (smsReceiver != null) {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(smsReceiver);
            }
            // The field is cleared even when the activity is gone, so the next onResume registers
            // a fresh receiver.
            smsReceiver=null;
        }
    }

    @Override
    public void onSmsReceived(String body) {
        if(getActivity() != null && getHolder() != null){
            String otp = SmsRetrieverReceiver.extractOtp(body);
            ((OtpViewHolder)getHolder()).otpEditText.setText(otp);
        }
    }

    /**
     * Used only when a pending intent exists. When the profile loads, the pending intent is
     * completed; either failure calls finishIfNoIntent(true).
     */
    private void fetchProfile() {
        if(getPendingIntent() != null) {
            ssoManager.fetchUserProfile(new ProfileRequestListener() {
                @Override
                public void onProfileLoaded(UserProfile userProfile) {
                    finishWithPendingIntent();
                }

                @Override
                public void onFailure(ApiError error) {
                    finishIfNoIntent(true);
                }

                @Override
                public void onError(TILSDKExceptionDto error) {
                    finishIfNoIntent(true);
                }
            });
        }
    }

    /**
     * Without a pending intent, opens the manage-profile screen in a new FragmentContentActivity
     * carrying the publication and language arguments, then closes this activity.
     */
    private void navigateToManageProfile() {
        if(getPendingIntent() == null) {
            Bundle bundle = BundleArgs.withPubLang(new Bundle(), pubLang);
            FragmentContentActivity.start(getActivity(), bundle,"sso_manage_profile", 0);
            // Finish current activity
            getActivity().finish();
        }
    }
}
