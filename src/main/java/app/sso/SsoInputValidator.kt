/*
 * Validates login form input and turns SSO failures into user-facing errors, all through
 * static-style functions on a companion object. The validators return booleans, except
 * validatePassword, which returns the first rule message and uses an empty string for valid.
 * getErrorResult maps the request type and exception data of a failure to an ErrorResult. The
 * keyboard and Snackbar helpers silently do nothing when their inputs are unusable.
 */
package app.sso

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.error.ErrorMessages
import app.error.ErrorResult
import com.google.android.material.snackbar.Snackbar
import com.login.nativesso.model.event.SSORequestType
import java.util.regex.Pattern
import sso.model.SSOErrorModel

class SsoInputValidator {
    companion object Validator {
        /**
         * to validate email
         */
        fun isValidEmail(email: String): Boolean {
            val emailPattern =
                Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$")
            return emailPattern.matcher(
                email.trim { it <= ' ' }
            )
                .matches()
        }

        /**
         * used to hide keyboard
         */
        fun hideKeyboard(view: View) {
            // Any exception from the service lookup or from hiding the keyboard is swallowed, so
            // the call is a no-op on failure.
            try {
                val inputMethodManager =
                    view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (e: Exception) {

            }
        }

        /**
         * to validate mob number
         */
        fun isValidMobile(mobile: String): Boolean {
            // The input must be exactly 10 characters, all digits, so "9876543210" passes and
            // "98765 4321" or "+919876543210" fail.
            return (!TextUtils.isEmpty(mobile) && TextUtils.isDigitsOnly(mobile)) && mobile.length == 10
        }

        /**
         * to validate name
         */
        fun isValidName(name: String): Boolean {
            // Because of "*", an empty name is valid. Only ASCII letters are allowed, so "John
            // Doe" fails on the space.
            val regex = Regex(pattern = "^[A-Za-z]*$")
            return name.matches(regex)
        }

        /**
         * to validate otp
         */
        fun isValidOtp(otp: String?): Boolean {
            // A null or empty OTP is rejected before the digit check, and the length is not
            // limited.
            return !TextUtils.isEmpty(otp) && TextUtils.isDigitsOnly(otp)
        }

        /**
         * to validate edit text value
         */
        fun isValidText(text: String?): Boolean {
            // The matches are case-insensitive substrings, so "Selected" or "Nullah" are rejected
            // as placeholder text.
            return !(text.isNullOrEmpty() || text.contains("unknown", true)
                    || text.contains("null", true) || text.contains("select", true))
        }

        /**
         * used to show error messages according to some exceptions
         */
        fun getErrorResult(ssoErrorModel: SSOErrorModel): ErrorResult {

            // Each request type maps to a negative developer code, and unlisted types fall back to
            // -4000.
            val type: Int = when (ssoErrorModel.requestType) {
                SSORequestType.GOOGLEPLUS_LOGIN -> -4003
                SSORequestType.GET_LOGIN_OTP -> -4024
                SSORequestType.RESEND_SIGN_UP_OTP -> -4022
                SSORequestType.VERIFY_SIGN_UP_OTP -> -4023
                SSORequestType.INDIATIMES_LOGIN_EMAIL -> -4018
                SSORequestType.INDIATIMES_LOGIN_MOBILE -> -4017
                SSORequestType.GET_GLOBAL_SESSION -> -4021
                SSORequestType.SIGN_UP_INDIATIMES -> -4014
                SSORequestType.LOGIN_WITH_GLOBAL_SESSION -> -4016
                SSORequestType.CHECK_USER_EXISTS -> -4013
                SSORequestType.GET_FORGOT_PASSWORD_OTP -> -4025
                SSORequestType.VERIFY_FORGOT_PASSWORD_OTP -> -4026
                SSORequestType.VERIFY_ADD_UPDATE_MOBILE_OTP -> -4027
                SSORequestType.ADD_UPDATE_MOBILE -> -4031
                SSORequestType.UPDATE_USER_DETAIL -> -4029
                else -> -4000
            }
            // A missing exceptionDTO yields code 4002, and a null or empty message is replaced by
            // the generic fallback text.
            val code = ssoErrorModel.exceptionDTO?.errorCode ?: 4002
            val message = ssoErrorModel.exceptionDTO?.message?.takeIf { it.isNotEmpty() }
                ?: "We are unable to process your request right now.Please try later."

            val showUserMessage = ErrorMessages.getErrorMessage(code, type, message)
            // The title is blank only for GET_GLOBAL_SESSION (-4021). The body is always the
            // resolved message, and code and type go to the user and developer fields.
            return ErrorResult(
                errorMessageTitle = if (type != -4021) showUserMessage else "",
                errorMessageBody = showUserMessage,
                userErrorMessage = code,
                developerErrorMessage = type
            )
        }

        /**
         * for showing snack bar in activity
         */
        fun showSnackbar(view: View?, message: String?) {
            // Nothing is shown for a null view or a null or empty message.
            if (view != null && !message.isNullOrEmpty()) {
                val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                snackbar.show()
            }
        }

        /**
         * to validate the password
         */
        fun validatePassword(password: String?): String {
            // Check for null or empty password
            if (password.isNullOrEmpty()) {
                // Rules are checked in order and only the first failure is returned. For example,
                // "ABCDEF1!" fails the lowercase rule, while "abc12!" passes every rule and gets
                // "".
                return "Password should not be Empty"
            }

            // Check for length between 6-14 characters
            if (password.length < 6 || password.length > 14) {
                // Both bounds are inclusive, so lengths 6 and 14 are accepted.
                return "Password should be 6-14 characters long"
            }

            // Check for at least one lowercase letter
            if (!password.contains(".*[a-z]+.*".toRegex())) {
                return "Password should contain atleast one lower case letter"
            }

            // Check for at least one special character
            if (!password.contains(".*[!@#$%^&*()]+.*".toRegex())) {
                // Only these ten symbols count, so "-" or "_" does not satisfy the rule.
                return "Password should contain atleast one special character[!@#\$%^&*()]"
            }

            // Check for at least one digit
            return if (!password.contains(".*[0-9]+.*".toRegex())) {
                "Password should contain atleast one number"
            } else ""
        }

        /**
         * returns the text if it is valid, else an empty string
         */
        fun String?.textOrEmpty(): String {
            // null and placeholder text such as "Select" both become "".
            return this?.takeIf { isValidText(it) } ?: ""
        }
    }
}
