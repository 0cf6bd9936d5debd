/*
 * Stores analytics and session settings in one private SharedPreferences file, named by a string
 * resource, behind typed get and put helpers that implement PreferenceGateway. The file is opened
 * in init, so every accessor can use the lateinit field right after construction; initPreferences
 * reassigns it when called again. Writes use apply, so the in-memory value changes at once and
 * disk persistence happens asynchronously. Getters fall back to defaults for absent keys: empty
 * strings, false, -1 for install and update times and campaign values, 30 for session duration and
 * 1000 for time sync.
 */
package app.prefs2

import gateway.PreferenceGateway
import android.content.Context
import android.content.SharedPreferences
import com.seldelix.gatewayimpl.R
import java.util.Calendar

private const val EMPTY_STRING = ""
private const val MINUS_ONE_LONG = -1L
private const val USER_ID_KEY = "seldeLix_user_id"
private const val SESSION_ID_KEY = "session_id"
private const val SESSION_DURATION_KEY = "session_duration"
private const val DEFAULT_SESSION_DURATION = 30L
private const val TIME_SYNC_TIME_KEY = "time_sync_in_millis"
private const val DEFAULT_SYNC_TIME = 1000L
private const val APP_INSTALL_EVENT_KEY = "app_install_event"
private const val APP_UPDATE_EVENT_KEY = "app_update_event"
private const val APP_INSTALL_TIME_KEY = "app_install_time"
private const val APP_UPDATE_TIME_KEY = "app_update_time"
private const val SUB_DOMAIN_KEY = "sub_domain"
private const val GDPR_COMPLIANT = "gdpr_compliant"
private const val DISABLE_AUTO_COLLECTION = "auto_collection_disabled"
private const val APP_VERSION_NAME_KEY = "app_version_name"
private const val USER_OPT_OUT_KEY = "user_opt_out"
private const val NOTIFICATION_PREFERENCE_PROMPT = "showNotificationRationale"
private const val PUSH_REFRESH_EVENT_TIME = "PUSH_REFRESH_EVENT_TIME"
/**
 * 259200000 ms = 3 × 24 × 60 × 60 × 1000, the three-day threshold used by shouldRefreshPush.
 */
private const val TIME_IN_MILLI_SECONDS_IN_3_DAYS = 259200000L
private const val CAMPAIGN_ATTRIBUTION_SHELF_LIFE = "CAMPAIGN_ATTRIBUTION_SHELF_LIFE"
private const val CAMPAIGN_ATTRIBUTION_MAX_LIST_SIZE = "CAMPAIGN_ATTRIBUTION_MAX_LIST_SIZE"

class AppPreferences(private val context: Context) : PreferenceGateway {

    /**
     * Assigned by initPreferences from init, before any other method of the instance can run.
     */
    private lateinit var preferences: SharedPreferences


    init {
        initPreferences()
    }

    fun initPreferences() {
        preferences = context.getSharedPreferences(
            context.getString(R.string.growth_rx_preference_name),
            Context.MODE_PRIVATE
        )
    }

    private fun getStringPref(key: String, defaultValue: String): String {
        // SharedPreferences.getString has a nullable return type; the elvis keeps this helper's
        // result non-null.
        return preferences.getString(key, defaultValue) ?: EMPTY_STRING
    }

    private fun getBooleanPref(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    private fun getLongPref(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    /**
     * Like the other typed getters, getInt throws ClassCastException if the key holds a value of
     * another type.
     */
    private fun getIntPref(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    /**
     * Each put creates its own editor and applies it, so setting several keys makes separate
     * commits rather than one batch.
     */
    private fun editor(): SharedPreferences.Editor {
        return preferences.edit()
    }

    private fun putStringPref(key: String, value: String) {
        editor().putString(key, value).apply()
    }

    private fun putBooleanPref(key: String, value: Boolean) {
        editor().putBoolean(key, value).apply()
    }

    private fun putLongPref(key: String, value: Long) {
        editor().putLong(key, value).apply()
    }

    override fun getUserId(): String {
        return getStringPref(USER_ID_KEY, EMPTY_STRING)
    }

    override fun setUserId(userID: String) {
        putStringPref(USER_ID_KEY, userID)
    }

    override fun getSessionId(): String {
        return getStringPref(SESSION_ID_KEY, EMPTY_STRING)
    }

    override fun setSessionId(sessionID: String) {
        putStringPref(SESSION_ID_KEY, sessionID)
    }

    /**
     * No method in this class writes this key, so the result is 30 unless the key already exists
     * in the file.
     */
    override fun getSessionDuration(): Long {
        return getLongPref(SESSION_DURATION_KEY, DEFAULT_SESSION_DURATION)
    }

    override fun getTimeSyncInMillis(): Long {
        return getLongPref(TIME_SYNC_TIME_KEY, DEFAULT_SYNC_TIME)
    }

    override fun isAppInstallEvent(): Boolean {
        return getBooleanPref(APP_INSTALL_EVENT_KEY, false)
    }

    override fun setAppInstallEvent(value: Boolean) {
        putBooleanPref(APP_INSTALL_EVENT_KEY, value)
    }

    override fun isAppUpdateEvent(): Boolean {
        return getBooleanPref(APP_UPDATE_EVENT_KEY, false)
    }

    override fun setAppUpdateEvent(value: Boolean) {
        putBooleanPref(APP_UPDATE_EVENT_KEY, value)
    }

    /**
     * Returns -1 when no install time has been stored, which callers can test for before using the
     * value.
     */
    override fun getAppInstallTime(): Long {
        return getLongPref(APP_INSTALL_TIME_KEY, MINUS_ONE_LONG)
    }

    override fun setAppInstallTime(value: Long) {
        putLongPref(APP_INSTALL_TIME_KEY, value)
    }

    override fun getAppUpdateTime(): Long {
        return getLongPref(APP_UPDATE_TIME_KEY, MINUS_ONE_LONG)
    }

    override fun setAppUpdateTime(value: Long) {
        putLongPref(APP_UPDATE_TIME_KEY, value)
    }

    override fun getSubDomain(): String {
        return getStringPref(SUB_DOMAIN_KEY, EMPTY_STRING)
    }

    override fun setSubDomain(subDomain: String) {
        putStringPref(SUB_DOMAIN_KEY, subDomain)
    }

    override fun isGdprCompliant(): Boolean {
        return getBooleanPref(GDPR_COMPLIANT, false)
    }

    override fun setGdprCompliant(value: Boolean) {
        putBooleanPref(GDPR_COMPLIANT, value)
    }

    /**
     * Read-only here, like isUserOptedOut: no setter in this class writes the key, so false is
     * returned unless it already exists.
     */
    override fun isAutoCollectionDisabled(): Boolean {
        return getBooleanPref(DISABLE_AUTO_COLLECTION, false)
    }

    override fun getAppVersionName(): String {
        return getStringPref(APP_VERSION_NAME_KEY, EMPTY_STRING)
    }

    override fun setAppVersionName(appVersionName: String) {
        putStringPref(APP_VERSION_NAME_KEY, appVersionName)
    }

    override fun isUserOptedOut(): Boolean {
        return getBooleanPref(USER_OPT_OUT_KEY, false)
    }

    override fun shouldShowNotificationRationale(): Boolean {
        return getBooleanPref(NOTIFICATION_PREFERENCE_PROMPT, false)
    }

    override fun shouldRefreshPush(): Boolean {
        val lastRefreshTime = getLongPref(PUSH_REFRESH_EVENT_TIME, 0L)
        // A stored 0, or no stored value, is treated as never refreshed, so a refresh is due.
        if (lastRefreshTime == 0L) return true

        val currentTime = Calendar.getInstance()
        // Example: stored 1,000,000,000 and now 1,259,200,001 gives 259,200,001 > 259,200,000, so
        // true; exactly three days gives false, and a stored time in the future gives a negative
        // difference and false.
        val difference = (currentTime.timeInMillis - lastRefreshTime)
        return difference > TIME_IN_MILLI_SECONDS_IN_3_DAYS
    }

    override fun setNotificationRationale(bool: Boolean) {
        putBooleanPref(NOTIFICATION_PREFERENCE_PROMPT, bool)
    }

    /**
     * The value must be epoch milliseconds to match the Calendar time used by shouldRefreshPush;
     * storing 0 makes the next check return true.
     */
    override fun setPushRefreshEventTime(time: Long) {
        putLongPref(PUSH_REFRESH_EVENT_TIME, time)
    }

    /**
     * Returns -1 when unset; neither campaign value has a setter here, so only values already in
     * the file are returned.
     */
    override fun getCampaignAttributionShelfLife(): Int {
        return getIntPref(CAMPAIGN_ATTRIBUTION_SHELF_LIFE, -1)
    }

    override fun getCampaignAttributionMaxListSize(): Int {
        return getIntPref(CAMPAIGN_ATTRIBUTION_MAX_LIST_SIZE, -1)
    }


}
