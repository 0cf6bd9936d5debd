/*
 * Displays and edits the user's profile. Each resume asks ssoManager for the profile, and
 * bindProfile fills the name, email, gender, date of birth and phone fields and records the loaded
 * values as a baseline. ProfileViewHolder owns the views and compares the editable fields against
 * that baseline to drive the save button; saveProfile sends name, gender and date of birth through
 * ssoManager.updateUserDetail. Email and phone are not saved that way: each has an action button
 * whose view tag ("Add", "Verify" or "Change") decides what a tap does, and verifying sends an OTP
 * and then opens the OTP screen through FragmentContentActivity. Every ssoManager callback here
 * checks getActivity() before touching the UI, since it may arrive after the fragment has left its
 * activity.
 */
package app.forgotpassword;

import app.dialog.PermissionDialogs;
import app.embed.UrlHelper;
import app.feed.AppUtils;
import app.feed.TextStyles;
import app.fragment.BundleArgs;
import app.recycler.BaseFragment;
import app.resources2.ArrayIds;
import app.resources2.BoolRes;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.sso.ProfileRequestListener;
import app.sso.SendOtpCallback;
import app.sso.UpdateUserDetailCallback;

import app.user.ApiError;
import app.user.ResultDTO;
import app.user.UserProfile;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextInputLayout;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.widget.LanguageFontEditText;

import in.til.core.integrations.TILSDKExceptionDto;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ProfileManagerFragment extends AdPageFragment implements DatePickerDialog.OnDateSetListener, ProfileRequestListener {
    /**
     * fullName, genderName and dateOfBirthText hold the text last loaded from the profile.
     * updateSaveButton and saveProfile compare the fields' current text against them, ignoring
     * case, to tell whether anything changed.
     */
    private String fullName = "";
    private String email = "";
    private String genderName = "";
    private String dateOfBirthText = "";
    private String phoneNumber = "";
    /**
     * Only onDateSet writes this, in yyyy-MM-dd form, and saveProfile sends it as the date of
     * birth. It therefore reflects only a date picked in this fragment, never the one loaded from
     * the profile.
     */
    private String isoDateOfBirth = "";
    /**
     * Index into the gender choices: 0 for male and 1 for female, as set by bindProfile and by the
     * gender dialog. It also preselects the dialog's checked item and picks the gender string in
     * saveProfile. As an int field it starts at 0.
     */
    private int gender;
    /**
     * Passed to requestPermissions for RECEIVE_SMS and matched in onRequestPermissionsResult,
     * which then continues with verifyPhone.
     */
    private final int smsPermissionRequestCode = 2001;
    /**
     * Translations for langId, cached in onCreate. The email, gender-dialog and name-error paths
     * read them from here; other paths fetch them again from publicationsManager.
     */
    private TRANSLATIONS translations;

    /**
     * The fragment reads these view fields directly, in bindProfile, onClick and the verify
     * methods, so every lookup must be done in the constructor before any of them runs.
     */
    private class ProfileViewHolder extends AdPageFragment.AdPageHolder {
        private LanguageFontTextInputLayout dobInputLayout;
        private LanguageFontEditText dobEditText;
        private View detailsContainer;
        private LanguageFontEditText emailEditText;
        private LanguageFontTextInputLayout emailInputLayout;
        private View footerView;
        private LanguageFontEditText genderEditText;
        private LanguageFontTextInputLayout genderInputLayout;
        private LanguageFontTextView emailActionButton;
        private LanguageFontTextView phoneActionButton;
        private NPNetworkImageView photoView;
        private LanguageFontEditText nameEditText;
        private LanguageFontTextInputLayout nameInputLayout;
        private LanguageFontEditText phoneEditText;
        private LanguageFontTextInputLayout phoneInputLayout;
        private LanguageFontTextView closeButton;
        private LanguageFontTextView saveButton;

        public ProfileViewHolder(View view) {
            super(view);
            detailsContainer = view.findViewById(ViewIds.profile_details_container);
            footerView = view.findViewById(ViewIds.footer_view);
            photoView = (NPNetworkImageView) view.findViewById(ViewIds.profile_photo);
            nameInputLayout = (LanguageFontTextInputLayout) view.findViewById(ViewIds.name_input_layout);
            nameEditText = (LanguageFontEditText) view.findViewById(ViewIds.name_edit_text);
            emailInputLayout = (LanguageFontTextInputLayout) view.findViewById(ViewIds.email_input_layout);
            emailEditText = (LanguageFontEditText) view.findViewById(ViewIds.email_edit_text);
            genderInputLayout = (LanguageFontTextInputLayout) view.findViewById(ViewIds.gender_input_layout);
            genderEditText = (LanguageFontEditText) view.findViewById(ViewIds.gender_edit_text);
            dobInputLayout = (LanguageFontTextInputLayout) view.findViewById(ViewIds.dob_input_layout);
            dobEditText = (LanguageFontEditText) view.findViewById(ViewIds.dob_edit_text);
            phoneInputLayout = (LanguageFontTextInputLayout) view.findViewById(ViewIds.phone_input_layout);
            phoneEditText = (LanguageFontEditText) view.findViewById(ViewIds.phone_edit_text);
            saveButton = (LanguageFontTextView) view.findViewById(ViewIds.save_button);
            closeButton = (LanguageFontTextView) view.findViewById(ViewIds.close_button);
            emailActionButton = (LanguageFontTextView) view.findViewById(ViewIds.email_action_button);
            phoneActionButton = (LanguageFontTextView) view.findViewById(ViewIds.phone_action_button);
            // The helpers run only after every findViewById, since each of them dereferences the
            // fields assigned above.
            applyLanguage();
            setStaticLabels();
            bindClickListeners();
            addTextWatchers();
        }

        private void applyLanguage() {
            nameInputLayout.setLanguage(langId);
            nameEditText.setLanguage(langId);
            emailInputLayout.setLanguage(langId);
            emailEditText.setLanguage(langId);
            genderInputLayout.setLanguage(langId);
            genderEditText.setLanguage(langId);
            dobInputLayout.setLanguage(langId);
            dobEditText.setLanguage(langId);
            phoneInputLayout.setLanguage(langId);
            phoneEditText.setLanguage(langId);
        }

        private void setStaticLabels() {
            closeButton.setText(publicationsManager.getTranslations(langId).getDialogCancel());
            saveButton.setText(publicationsManager.getTranslations(langId).getSettingsSave());
        }

        // The save button is only enabled while name, date of birth or gender differ from the loaded profile.
        private void updateSaveButton() {
            // The comparison ignores case, so changing only the letter case, for example "jane
            // doe" to "Jane Doe", leaves save disabled. Email and phone are not part of this check
            // because saveProfile does not send them.
            String nameText = nameEditText.getText().toString();
            String dobText = dobEditText.getText().toString();
            String genderText = genderEditText.getText().toString();
            if (nameText.equalsIgnoreCase(fullName) && dobText.equalsIgnoreCase(dateOfBirthText) && genderText.equalsIgnoreCase(genderName)) {
                saveButton.setEnabled(false);
                // Clearing the listener as well as disabling means taps on the greyed button reach
                // nothing. The enabled branch registers the fragment again so onClick can route
                // the tap to saveProfile.
                saveButton.setOnClickListener(null);
                saveButton.setBackgroundDrawable(AppUtils.getDrawableCompat(getResources(), DrawableIds.bg_button_disabled));
                return;
            }
            saveButton.setEnabled(true);
            saveButton.setOnClickListener(ProfileManagerFragment.this);
            saveButton.setBackgroundResource(getToolbarLayoutId());
        }

        private void bindClickListeners() {
            genderEditText.setOnClickListener(ProfileManagerFragment.this);
            saveButton.setOnClickListener(ProfileManagerFragment.this);
            closeButton.setOnClickListener(ProfileManagerFragment.this);
            dobEditText.setOnClickListener(ProfileManagerFragment.this);
            phoneActionButton.setOnClickListener(ProfileManagerFragment.this);
            emailActionButton.setOnClickListener(ProfileManagerFragment.this);
        }

        private void addTextWatchers() {
            // The name, gender and date-of-birth watchers refresh the save button after every
            // change; the email and phone watchers do not, matching what updateSaveButton
            // compares. Every watcher's onTextChanged removes an error left by a failed validation
            // as soon as the user edits that field.
            nameEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateSaveButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clears only when an error text is actually set, so ordinary typing does not
                    // reset the layout on each keystroke.
                    if (nameInputLayout.getError() != null && !TextUtils.isEmpty(nameInputLayout.getError().toString())) {
                        nameInputLayout.setError(null);
                        nameInputLayout.setErrorEnabled(false);
                    }
                }
            });
            emailEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (emailInputLayout.getError() != null && !TextUtils.isEmpty(emailInputLayout.getError().toString())) {
                        emailInputLayout.setError(null);
                        emailInputLayout.setErrorEnabled(false);
                    }
                }
            });
            genderEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateSaveButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (genderInputLayout.getError() != null && !TextUtils.isEmpty(genderInputLayout.getError().toString())) {
                        genderInputLayout.setError(null);
                        genderInputLayout.setErrorEnabled(false);
                    }
                }
            });
            dobEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateSaveButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (dobInputLayout.getError() != null && !TextUtils.isEmpty(dobInputLayout.getError().toString())) {
                        dobInputLayout.setError(null);
                        dobInputLayout.setErrorEnabled(false);
                    }
                }
            });
            phoneEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (phoneInputLayout.getError() != null && !TextUtils.isEmpty(phoneInputLayout.getError().toString())) {
                        phoneInputLayout.setError(null);
                        phoneInputLayout.setErrorEnabled(false);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_profile_manager;
    }

    @Override
    protected BaseFragment.BaseHolder createHolder(View rootView) {
        return new ProfileViewHolder(rootView);
    }

    @Override
    public String getScreenName() {
        return "Profile Manager";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here, before the views are bound, so the holder and later callbacks can read
        // translations without fetching them again.
        translations = this.publicationsManager.getTranslations(this.langId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume reloads the screen after the OTP screen opened by
        // openOtpVerification closes, so a newly verified email or number shows up.
        fetchProfile();
        showAd("Manage-Profile-01", false, "Manage Profile");
    }

    private void fetchProfile() {
        this.ssoManager.getProfile(this);
    }

    @Override
    public void onProfileLoaded(UserProfile userProfile) {
        // The profile may arrive after the fragment has been detached; binding is skipped then.
        if (getActivity() != null) {
            bindProfile(userProfile);
        }
    }

    private void bindProfile(UserProfile userProfile) {
        // Nothing is bound while there is no holder. For every profile field, an empty string and
        // the literal text "null" both count as missing.
        if (getHolder() != null) {
            ProfileViewHolder holder = (ProfileViewHolder) getHolder();
            if (TextUtils.isEmpty(userProfile.getPhotoUrl()) || "null".equalsIgnoreCase(userProfile.getPhotoUrl())) {
                holder.photoView.setVisibility(View.GONE);
            } else {
                holder.photoView.setImageUrl(userProfile.getPhotoUrl(), getRequestQueue().getImageCache());
                holder.photoView.setVisibility(View.VISIBLE);
            }
            // fullName is rebuilt on every load, while genderName and dateOfBirthText keep earlier
            // values when the profile lacks them. Example: first "Jane" and last "Doe" give "Jane
            // Doe"; a last name "Doe" with no first name gives " Doe".
            fullName = "";
            if (!TextUtils.isEmpty(userProfile.getFirstName()) && !"null".equalsIgnoreCase(userProfile.getFirstName())) {
                fullName = userProfile.getFirstName();
            }
            if (!(TextUtils.isEmpty(userProfile.getLastName()) || "null".equalsIgnoreCase(userProfile.getLastName()))) {
                fullName += " " + userProfile.getLastName();
            }
            // A primary email is shown with the verified icon, made read-only, and its action
            // button hidden. Without one, bindEmailSection decides from the emails map.
            if (!TextUtils.isEmpty(userProfile.getEmail()) && !"null".equalsIgnoreCase(userProfile.getEmail())) {
                email = userProfile.getEmail();
                holder.emailEditText.setText(createVerifiedText(this.email));
                holder.emailEditText.setFocusable(false);
                holder.emailEditText.setFocusableInTouchMode(false);
                holder.emailActionButton.setVisibility(View.GONE);
            } else {
                bindEmailSection(holder, userProfile);
            }
            // A gender code other than "m" or "f" leaves genderName and gender unchanged.
            if (!(TextUtils.isEmpty(userProfile.getGender()) || "null".equalsIgnoreCase(userProfile.getGender()))) {
                if ("m".equalsIgnoreCase(userProfile.getGender())) {
                    genderName = "Male";
                    gender = 0;
                } else if ("f".equalsIgnoreCase(userProfile.getGender())) {
                    genderName = "Female";
                    gender = 1;
                }
            }
            if (!(TextUtils.isEmpty(userProfile.getDob()) || "null".equalsIgnoreCase(userProfile.getDob()))) {
                // Example: "1990-07-05" is shown as "05 July 1990".
                dateOfBirthText = formatDate(userProfile.getDob());
                holder.dobEditText.setText(dateOfBirthText);
            }
            // With no phones the field stays editable and the action button is tagged "Add".
            // onClick reads that tag to start OTP verification for the typed number.
            if (userProfile.getPhones() == null || userProfile.getPhones().size() <= 0) {
                holder.phoneActionButton.setText(publicationsManager.getTranslations(langId).getSsoAddNumber());
                holder.phoneEditText.setFocusable(true);
                holder.phoneEditText.setFocusableInTouchMode(true);
                holder.phoneActionButton.setVisibility(View.VISIBLE);
                holder.phoneActionButton.setTag("Add");
            } else {
                bindPhones(holder, userProfile);
            }
            // These setText calls fire the watchers, which call updateSaveButton. The baseline
            // fields are assigned above first, so the comparison finds no difference and the save
            // button starts disabled.
            holder.nameEditText.setText(fullName);
            holder.genderEditText.setText(genderName);
            holder.dobEditText.setText(dateOfBirthText);
            // Replaces the footer shown by bindViews with the filled-in details.
            holder.footerView.setVisibility(View.GONE);
            holder.detailsContainer.setVisibility(View.VISIBLE);
        }
    }

    // Turns "yyyy-MM-dd" into "dd MonthName yyyy".
    private String formatDate(String fulldate) {
        // Expects at least three dash-separated parts with a numeric month; otherwise the array
        // index or parseInt throws. Example: "1990-07-05" splits into "1990", "07" and "05". Month
        // 7 becomes index 6, "July", giving "05 July 1990"; the day keeps its leading zero.
        String[] dateParts = fulldate.split("-");
        return dateParts[2] + " " + getMonthName(Integer.parseInt(dateParts[1]) - 1) + " " + dateParts[0];
    }

    // Appends the verified icon after the text.
    private SpannableString createVerifiedText(String text) {
        String paddedText = text + "  ";
        SpannableString spannableString = new SpannableString(paddedText);
        Drawable pin = AppUtils.getDrawableCompat(getResources(), DrawableIds.ic_verified);
        // ImageSpan draws the drawable at its bounds, so the bounds are set to its intrinsic size
        // first.
        pin.setBounds(0, 0, pin.getIntrinsicWidth(), pin.getIntrinsicHeight());
        spannableString.setSpan(new ImageSpan(pin, ImageSpan.ALIGN_BOTTOM), paddedText.length() - 1, paddedText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Takes the zero-based month index used by Calendar and DatePicker. Any value outside 0 to 11
     * yields an empty string.
     */
    private String getMonthName(int monthIndex) {
        switch (monthIndex) {
            case 0:
                return "January";
            case 1:
                return "February";
            case 2:
                return "March";
            case 3:
                return "April";
            case 4:
                return "May";
            case 5:
                return "June";
            case 6:
                return "July";
            case 7:
                return "August";
            case 8:
                return "September";
            case 9:
                return "October";
            case 10:
                return "November";
            case 11:
                return "December";
            default:
                return "";
        }
    }

    private void bindEmails(ProfileViewHolder holder, UserProfile userProfile) {
        // Shows one email from the map. containsValue is case-sensitive: when no value is exactly
        // "Verified", the first entry in the map's iteration order is shown editable with a
        // "Verify" action. Otherwise the loop stops at the first entry whose value matches
        // "verified" in any case and shows it read-only with the icon.
        for (Map.Entry<String, String> entry : userProfile.getEmails().entrySet()) {
            if (!userProfile.getEmails().containsValue("Verified")) {
                holder.emailEditText.setText(entry.getKey());
                email = entry.getKey();
                holder.emailEditText.setFocusable(true);
                holder.emailEditText.setFocusableInTouchMode(true);
                holder.emailActionButton.setText(translations.getSsoOtpVerify());
                holder.emailActionButton.setVisibility(View.VISIBLE);
                holder.emailActionButton.setTag("Verify");
                return;
            } else if ("verified".equalsIgnoreCase(entry.getValue())) {
                holder.emailEditText.setText(createVerifiedText(entry.getKey()));
                email = entry.getKey();
                holder.emailEditText.setFocusable(false);
                holder.emailEditText.setFocusableInTouchMode(false);
                return;
            }
        }
    }

    private void bindPhones(ProfileViewHolder holder, UserProfile userProfile) {
        // Picks the phone in the same way as bindEmails. A verified number is shown read-only with
        // the icon, and its action button is tagged "Change".
        for (Map.Entry<String, String> entry : userProfile.getPhones().entrySet()) {
            if (!userProfile.getPhones().containsValue("Verified")) {
                holder.phoneEditText.setText(entry.getKey());
                phoneNumber = entry.getKey();
                holder.phoneEditText.setFocusable(true);
                holder.phoneEditText.setFocusableInTouchMode(true);
                holder.phoneActionButton.setText(publicationsManager.getTranslations(langId).getSsoOtpVerify());
                holder.phoneActionButton.setVisibility(View.VISIBLE);
                holder.phoneActionButton.setTag("Verify");
                return;
            } else if ("verified".equalsIgnoreCase(entry.getValue())) {
                holder.phoneEditText.setText(createVerifiedText(entry.getKey()));
                phoneNumber = entry.getKey();
                holder.phoneEditText.setFocusable(false);
                holder.phoneEditText.setFocusableInTouchMode(false);
                holder.phoneActionButton.setText(publicationsManager.getTranslations(langId).getSsoAddNumber());
                holder.phoneActionButton.setVisibility(View.VISIBLE);
                holder.phoneActionButton.setTag("Change");
                if ("PhoneNumber".equalsIgnoreCase(getPrefs().getString("key_sso_login_type", "Email"))) {
                    holder.phoneActionButton.setVisibility(View.GONE);
                } else {
                    holder.phoneActionButton.setVisibility(View.VISIBLE);
                }
                holder.phoneActionButton.setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    protected void bindViews(AdPageFragment.AdPageHolder holder, Bundle arguments) {
        // Runs at bind time, before the profile arrives. It shows a fragment message and the
        // footer view; bindProfile later hides the footer and reveals the details container.
        super.bindViews(holder, arguments);
        AppUtils.showFragmentMessage(this, translations.getSsoDetailsSaved(), this.pubLang.languageId);
        ((ProfileViewHolder) holder).footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first. The view is then matched by identity against the
        // holder's fields.
        super.onClick(view);
        ProfileViewHolder holder = (ProfileViewHolder) getHolder();
        if (view == holder.dobEditText) {
            AppUtils.hideKeyboard(view);
            showDatePicker();
        } else if (view == holder.closeButton) {
            getActivity().finish();
        } else if (view == holder.saveButton) {
            saveProfile(holder);
        } else if (view == holder.genderEditText) {
            AppUtils.hideKeyboard(view);
            // The dialog lists the gender_options array with the current gender preselected. A
            // pick stores the index and writes "Male" for 0 and "Female" for anything else; the
            // gender watcher then calls updateSaveButton.
            showGenderDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    gender = which;
                    ((ProfileViewHolder) getHolder()).genderEditText.setText(which == 0 ? "Male" : "Female");
                    dialog.dismiss();
                }
            });
        } else if (view == holder.phoneActionButton) {
            String phoneNum = holder.phoneEditText.getText().toString();
            // The tag set by bindProfile, bindPhones or resetPhoneField selects the action. "Add"
            // and "Verify" both start OTP verification, but only for a number
            // UrlHelper.isValidPhone accepts; an invalid number does nothing here and shows no
            // error. "Change" clears the field so a new number can be entered.
            if ("Add".equalsIgnoreCase((String) holder.phoneActionButton.getTag())) {
                if (UrlHelper.isValidPhone(phoneNum)) {
                    verifyPhoneWithSmsPermission();
                }
            } else if ("Verify".equalsIgnoreCase((String) holder.phoneActionButton.getTag())) {
                if (UrlHelper.isValidPhone(phoneNum)) {
                    verifyPhoneWithSmsPermission();
                }
            } else if ("Change".equalsIgnoreCase((String) holder.phoneActionButton.getTag())) {
                resetPhoneField(holder);
            }
        } else if (view == holder.emailActionButton) {
            String email = holder.emailEditText.getText().toString();
            // "Add" and "Verify" both start OTP verification, and only for an address
            // UrlHelper.isValidEmail accepts; otherwise the tap does nothing.
            if ("Add".equalsIgnoreCase((String) holder.emailActionButton.getTag())) {
                if (UrlHelper.isValidEmail(email)) {
                    verifyEmail(holder);
                }
            } else if ("Verify".equalsIgnoreCase((String) holder.emailActionButton.getTag()) && UrlHelper.isValidEmail(email)) {
                verifyEmail(holder);
            }
        }
    }

    // Date picker limited to the last 99 years up to today.
    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        // The dialog reads today's date from the calendar before the calendar is moved back 99
        // years. Doing it the other way round would open the picker at the oldest allowed date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), getDatePickerTheme(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        c.setTime(new Date());
        c.add(Calendar.YEAR, -99);
        long oldestTime = c.getTime().getTime();
        // Max is now and min is 99 years back, so a future birth date cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.getDatePicker().setMinDate(oldestTime);
        datePickerDialog.show();
    }

    private int getDatePickerTheme() {
        AppUtils.getDefaultLanguageCode(getActivity());
        return StyleIds.date_picker_theme;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The Date constructor takes years since 1900 and a zero-based month, the same as
        // DatePicker's month. Example: day 5, month index 6, year 1990 give "1990-07-05" here and
        // "5 July 1990" as the display text, without a leading zero.
        isoDateOfBirth = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(year - 1900, month, day));
        String text = day + " " + getMonthName(month) + " " + year;
        ((ProfileViewHolder) getHolder()).dobEditText.setText(text);
        ((ProfileViewHolder) getHolder()).dobEditText.setSelection(text.length());
    }

    private void showGenderDialog(DialogInterface.OnClickListener clickListener) {
        new AlertDialog.Builder(getActivity(), getDialogTheme()).setTitle(this.translations.getSsoSelectGenderTitle()).setSingleChoiceItems(getActivity().getResources().getStringArray(ArrayIds.gender_options), gender, clickListener).show();
    }

    private int getDialogTheme() {
        return StyleIds.dialog_theme;
    }

    private void resetPhoneField(ProfileViewHolder holder) {
        // Switches from a verified number to an empty, editable field tagged "Verify". The next
        // tap on the action then validates the newly typed number and sends an OTP for it.
        holder.phoneEditText.setText("");
        holder.phoneEditText.setFocusable(true);
        holder.phoneEditText.setFocusableInTouchMode(true);
        holder.phoneActionButton.setText(this.publicationsManager.getTranslations(this.langId).getSsoOtpVerify());
        holder.phoneActionButton.setTag("Verify");
    }

    // Asks for the SMS permission first when the app is configured to read the OTP SMS.
    private void verifyPhoneWithSmsPermission() {
        // Asks only when the request_sms_permission resource is true and RECEIVE_SMS is not
        // already held. Declining goes straight to verifyPhone; accepting requests the permission,
        // and verifyPhone continues from onRequestPermissionsResult.
        if (getResources().getBoolean(BoolRes.request_sms_permission) && !AppUtils.hasPermission(getContext(), "android.permission.RECEIVE_SMS")) {
            PermissionDialogs.showPermissionDialogDefault(getActivity(), 1003, this.pubLang, new PermissionDialogs.PermissionListener() {
                @Override
                public void onNegative() {
                    verifyPhone();
                }

                @Override
                public void onPositive() {
                    requestPermissions(new String[]{"android.permission.RECEIVE_SMS"}, smsPermissionRequestCode);
                }
            });
        } else {
            verifyPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // verifyPhone runs whatever grantResults holds, so the OTP is sent whether or not the
        // permission was granted.
        if (requestCode == smsPermissionRequestCode) {
            verifyPhone();
        }
    }

    private void verifyPhone() {
        // The number is validated again here, since this path is also reached from the permission
        // result. For a valid number it hides the keyboard, shows progress, and asks ssoManager to
        // send an OTP; success opens the OTP screen with type 1. For an invalid number it focuses
        // the field and sets an error, which the phone watcher clears on the next edit.
        if (getHolder() != null) {
            final ProfileViewHolder holder = (ProfileViewHolder) getHolder();
            String num = holder.phoneEditText.getText().toString();
            if (UrlHelper.isValidPhone(num)) {
                AppUtils.hideKeyboard(holder.phoneActionButton);
                int langCode = AppUtils.getLanguageCodeOrDefault(getActivity(), this.langId);
                showProgressSafely(Boolean.valueOf(false), TextStyles.buildTypefaceSpannable(getActivity(), this.publicationsManager.getTranslations(langCode).getNoLiveVideo(), langCode));
                this.ssoManager.sendPhoneOtp(num, new SendOtpCallback() {
                    @Override
                    public void onSuccess() {
                        // Each callback dismisses the progress only while the fragment is still
                        // attached to an activity.
                        if (getActivity() != null) {
                            dismissProgress();
                            openOtpVerification(num, 1);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (getActivity() != null) {
                            dismissProgress();
                            AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                        }
                    }

                    @Override
                    public void onError(TILSDKExceptionDto dto) {
                        if (getActivity() != null) {
                            dismissProgress();
                            AppUtils.showErrorMessage(getActivity(), langId, dto.errorCode);
                        }
                    }
                });
                return;
            }
            holder.phoneEditText.requestFocus();
            holder.phoneInputLayout.setError(this.publicationsManager.getTranslations(this.langId).getSsoInvalidMobile());
        }
    }

    @Override
    public void onError(TILSDKExceptionDto dto) {
        // Only shows the error, while onFailure also closes the hosting activity.
        if (getActivity() != null) {
            AppUtils.showErrorMessage(getActivity(), this.langId, dto.errorCode);
        }
    }

    @Override
    public void onFailure(ApiError error) {
        if (getActivity() != null) {
            AppUtils.showErrorMessage(getActivity(), this.langId, error.errorCode);
            getActivity().finish();
        }
    }

    private void verifyEmail(final ProfileViewHolder holder) {
        // Follows the same flow as verifyPhone but for email, with no permission step, and opens
        // the OTP screen with type 2.
        final String email = holder.emailEditText.getText().toString();
        if (UrlHelper.isValidEmail(email)) {
            AppUtils.hideKeyboard(holder.emailActionButton);
            int langCode = AppUtils.getLanguageCodeOrDefault(getContext(), this.langId);
            showProgressSafely(Boolean.valueOf(false), TextStyles.buildTypefaceSpannable(getContext(), this.publicationsManager.getTranslations(langCode).getNoLiveVideo(), langCode));
            this.ssoManager.sendEmailOtp(email, new SendOtpCallback() {
                @Override
                public void onSuccess() {
                    if (getActivity() != null) {
                        dismissProgress();
                        openOtpVerification(email, 2);
                    }
                }

                @Override
                public void onFailure(ApiError error) {
                    if (getActivity() != null) {
                        dismissProgress();
                        AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                    }
                }

                @Override
                public void onError(TILSDKExceptionDto dto) {
                    if (getActivity() != null) {
                        dismissProgress();
                        AppUtils.showErrorMessage(getActivity(), langId, dto.errorCode);
                    }
                }
            });
            return;
        }
        holder.emailEditText.requestFocus();
        holder.emailInputLayout.setError(this.translations.getSsoInvalidEmail());
    }

    private void openOtpVerification(String otpRecipient, int otpVerificationType) {
        // The bundle carries pubLang plus the recipient and verification type under the keys the
        // "sso_otp_verification" screen reads. In this fragment the callers pass 1 for phone and 2
        // for email.
        Bundle bundle = BundleArgs.withPubLang(new Bundle(), this.pubLang);
        bundle.putString("sso_otp_recipient", otpRecipient);
        bundle.putInt("sso_verification_type", otpVerificationType);
        FragmentContentActivity.start(getActivity(), bundle, "sso_otp_verification", 0);
    }

    private void bindEmailSection(ProfileViewHolder holder, UserProfile userProfile) {
        // Reached only when the profile has no primary email. An empty or null emails map leaves
        // the field editable with the action tagged "Add"; otherwise bindEmails picks the address
        // to show.
        if (userProfile.getEmails() == null || userProfile.getEmails().size() <= 0) {
            holder.emailActionButton.setText(this.translations.getSsoAddEmail());
            holder.emailEditText.setFocusable(true);
            holder.emailEditText.setFocusableInTouchMode(true);
            holder.emailActionButton.setVisibility(View.VISIBLE);
            holder.emailActionButton.setTag("Add");
            return;
        }
        bindEmails(holder, userProfile);
    }

    private void saveProfile(final ProfileViewHolder holder) {
        String nameString = holder.nameEditText.getText().toString();
        // The gender string comes from the gender index, not from the field's text, and the date
        // sent is isoDateOfBirth; only the name is read from its field.
        String genderString = this.gender == 0 ? "Male" : this.gender == 1 ? "Female" : "";
        String newDob = holder.dobEditText.getText().toString();
        String changedFields = "";
        String firstName = "";
        String lastName = "";
        // The first word is the first name, the rest the last name.
        if (nameString.contains(" ")) {
            // Example: "Anna Maria Lopez" gives first "Anna" and last "Maria Lopez". "Anna" alone
            // gives first "Anna" and an empty last name. A leading space gives an empty first
            // name.
            firstName = nameString.substring(0, nameString.indexOf(' '));
            lastName = nameString.substring(nameString.indexOf(' ') + 1);
        } else {
            firstName = firstName + nameString;
        }
        if (!nameString.equalsIgnoreCase(this.fullName)) {
            changedFields = "" + "Name";
        }
        if (!genderString.equalsIgnoreCase(this.genderName)) {
            changedFields = changedFields + " Gender";
        }
        if (!newDob.equalsIgnoreCase(this.dateOfBirthText)) {
            changedFields = changedFields + " DOB";
        }
        // The update is sent only when UrlHelper.hasText accepts the first name; otherwise the
        // name field gets focus and shows the invalid-name error.
        if (UrlHelper.hasText(firstName)) {
            this.ssoManager.updateUserDetail(firstName, lastName, this.isoDateOfBirth, genderString, "", new UpdateUserDetailCallback() {
                @Override
                public void onSuccess(ResultDTO resultDTO) {
                    if (getActivity() != null) {
                        // Success only shows a toast. The baseline fields are not changed here;
                        // they are refreshed by the next profile load on resume.
                        AppUtils.showShortToast(getActivity(), publicationsManager.getTranslations(langId).getSsoDetailsSaved());
                    }
                }

                @Override
                public void onFailure(ApiError error) {
                    if (getActivity() != null) {
                        AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                    }
                }

                @Override
                public void onError(TILSDKExceptionDto dto) {
                    if (getActivity() != null) {
                        AppUtils.showErrorMessage(getActivity(), langId, dto.errorCode);
                    }
                }
            });
            return;
        }
        holder.nameEditText.requestFocus();
        holder.nameInputLayout.setError(this.translations.getSsoInvalidUserName());
    }
}
