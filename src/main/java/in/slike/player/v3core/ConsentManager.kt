/*
 * Keeps three policy flags on StreamLoader's policyConfig (GDPR applicable, CCPA applicable,
 * consent given) in step with consent strings stored in the app's package-named shared
 * preferences. loadStoredConsent reads the TCF and GPP keys once, applies the GDPR update and then
 * the CCPA update when its condition holds, and then registers a listener so later writes to
 * either key re-run the matching update. Each update writes the applicability flags, so whichever
 * runs last decides which regime is active. When a key holds no string, the region derived from
 * the locale picks the regime and consent defaults to false.
 */
package `in`.slike.player.v3core

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import `in`.slike.player.v3core.utils.PrivacyRegionChecker
import app.logging.Logger
import app.util.AppUtils

object ConsentManager {

    private var sharedPrefs: SharedPreferences?

    init {
        // The file name is the package name plus "_preferences", the same name Android uses for an
        // app's default shared preferences, so keys written there by other code are visible here.
        val prefsName = "${AppUtils.getAppContext().applicationContext.packageName}_preferences"
        val prefs: SharedPreferences = AppUtils.getAppContext().applicationContext
            .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        sharedPrefs = prefs
        Logger.logIfEnabled("hut app", "observeSharedPref: $prefsName")
    }

    /**
     * Keys named by the IAB TCF and GPP standards; the listener compares changed keys against
     * these exact strings.
     */
    private var tcfConsentKey: String = "IABTCF_PublisherConsent"
    private var gppConsentKey: String = "IABGPP_HDR_GppString"

    private val regionChecker = PrivacyRegionChecker()

    @JvmStatic
    fun loadStoredConsent() {
        // updateCcpaFlags sets gdprApplicable to false on both of its paths, so it runs after the
        // GDPR update only when a GPP string is stored or no TCF string is.
        val tcfValue = sharedPrefs?.getString(tcfConsentKey, null)
        val gppValue = sharedPrefs?.getString(gppConsentKey, null)
        updateGdprFlags(tcfValue)
        if (gppValue != null || tcfValue == null) {
            updateCcpaFlags(gppValue)
        }
        // Registration comes after the explicit reads, so the values already stored are applied
        // once here and only later changes arrive through the listener.
        registerPrefsListener()
    }

    private fun registerPrefsListener() {
        sharedPrefs?.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    private fun updateCcpaFlags(value: String?) {
        Logger.logIfEnabled("hut gdpr", "updateCCPAFlags: value=$value")
        // A stored GPP string always switches GDPR off and CCPA on. Consent becomes true or false
        // only when the string contains one of the two marker substrings. Otherwise consent keeps
        // whatever value an earlier update left.
        value?.let {
            StreamLoader.getInstance().policyConfig.setGdprApplicable(false)
            StreamLoader.getInstance().policyConfig.setCcpaApplicable(true)
            if (value.contains("BVQqAAAAAg")) {
                StreamLoader.getInstance().policyConfig.setConsentGiven(true)
            } else if (value.contains("BVQVAAAAAg")) {
                StreamLoader.getInstance().policyConfig.setConsentGiven(false)
            }
        } ?: run {
            // If no signal, check region to determine policy
            val region = PrivacyRegionChecker.getRegion(AppUtils.getLocale())
            if (region == PrivacyRegionChecker.PrivacyRegion.CCPA) {
                StreamLoader.getInstance().policyConfig.setCcpaApplicable(true)
            } else {
                StreamLoader.getInstance()
                    .policyConfig.setCcpaApplicable(false)
            }

            StreamLoader.getInstance()
                .policyConfig.setGdprApplicable(false)
            StreamLoader.getInstance().policyConfig.setConsentGiven(false) // Default consent state to false
        }
        Logger.logIfEnabled(
            "hut",
            "updateCCPAFlags: ${StreamLoader.getInstance().policyConfig.isCcpaApplicable()},${StreamLoader.getInstance().policyConfig.isGdprApplicable()},${StreamLoader.getInstance().policyConfig.isConsentGiven()}"
        )
    }

    private fun updateGdprFlags(value: String?) {
        Logger.logIfEnabled("hut gdpr", "updateGdprFlags: value=$value")
        // A stored TCF string always makes GDPR apply and CCPA not apply. Consent follows
        // isGdprConsentGranted, so a string shorter than ten characters yields false.
        value?.let {
            StreamLoader.getInstance().policyConfig.setGdprApplicable(true)
            StreamLoader.getInstance().policyConfig.setCcpaApplicable(false)
            if (isGdprConsentGranted(it)) {
                StreamLoader.getInstance().policyConfig.setConsentGiven(true)
            } else {
                StreamLoader.getInstance().policyConfig.setConsentGiven(false)
            }
        } ?: run {
            // With no TCF string, GDPR applies only when the locale maps to the GDPR region. CCPA
            // and consent are both set to false.
            val region = PrivacyRegionChecker.getRegion(AppUtils.getLocale())
            if (region == PrivacyRegionChecker.PrivacyRegion.GDPR) {
                StreamLoader.getInstance().policyConfig.setGdprApplicable(true)
            } else {
                StreamLoader.getInstance()
                    .policyConfig.setGdprApplicable(false)
            }
            StreamLoader.getInstance()
                .policyConfig.setCcpaApplicable(false)
            StreamLoader.getInstance().policyConfig.setConsentGiven(false) // Default consent state to false
        }
        Logger.logIfEnabled(
            "hut",
            "updateGdprFlags: ${StreamLoader.getInstance().policyConfig.isCcpaApplicable()},${StreamLoader.getInstance().policyConfig.isGdprApplicable()},${StreamLoader.getInstance().policyConfig.isConsentGiven()}"
        )
    }

    /**
     * Android holds change listeners only weakly, so keeping this one in a field of the object
     * keeps it registered. Changes to keys other than the two consent keys are ignored.
     */
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        Logger.logIfEnabled("hut app", "onSharedPreferenceChanged: ")
        if (tcfConsentKey == key) {
            val str = sharedPreferences?.getString(key, null)
            Logger.logIfEnabled("hut app", "isGdprEnabled(str)=${isGdprConsentGranted(str)}")
            updateGdprFlags(str)
        } else if (gppConsentKey == key) {
            val value = sharedPreferences?.getString(key, null)
            // hasConsent only feeds the log line below. The flags themselves are set by
            // updateCcpaFlags.
            val hasConsent = !TextUtils.isEmpty(value) && value!!.contains("BVQqAAAAAg")
            Logger.logIfEnabled(
                "hut app",
                "onSharedPreferenceChanged: key=$key value=$value consent  = $hasConsent"
            )
            updateCcpaFlags(value)
        }
    }


    /**
     * Checks whether user consent is granted for all required indices in the TCF string.
     */
    fun isGdprConsentGranted(consentString: String?): Boolean {
        // Positions 0–3 and 7–9 must all be '1'. For example, "1111001111" passes, while
        // "111100111" fails because it has only nine characters.
        if (consentString.isNullOrEmpty() || consentString.length <= 9) return false
        val requiredIndices = intArrayOf(0, 1, 2, 3, 7, 8, 9)
        return requiredIndices.all { index ->
            index < consentString.length && consentString[index] == '1'
        }
    }
}
