/*
 * Converts a GrxPushMessage into a flat notification JSONObject, stores it, and later turns stored
 * objects back into feed items. Most keys come from the message's customParams through
 * getPushField, and each add* helper writes its own key with its own default. savePushPayload
 * persists a built object in preferences and PushNotificationCache, while createAdItems maps
 * stored objects to FeedItem values. onTokenRefreshed saves and forwards a new push token,
 * registering it at most once while the preference flag stays set.
 */
package app.push.payload

import android.content.Context
import android.text.TextUtils
import analytics.AnalyticsSender
import app.analytics3.PushNotificationCache
import app.deeplink.DeeplinkData
import app.feed.AppUtils
import app.logging2.RemoteLogger
import app.prefs.PreferenceStore2
import app.push.notifications.SeldeLixManager
import app.push2.PushUtils
import app.resources2.BoolRes
import app.resources2.IntResIds
import app.resources2.StringIds
import app.embed.TextUtils2.timeAgo
import com.ixvevel.np.shared.manager.FeedLoader
import com.seldelix.entity.notifications.GrxPushAction
import com.seldelix.entity.notifications.GrxPushMessage
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang
import feed.items.FeedItem
import news.app.SharedCacheHolder
import org.json.JSONObject

/**
 * Builds the notification JSON from a push message. shouldShow, isSolroNex and
 * createAdItem later read these same keys by name, so renaming a key here means renaming it there
 * too.
 */
object PushPayloadBuilder {
    /**
     * Writes isStacked only when the param is non-empty. Any text other than "true" in any case
     * stores false, and an absent param leaves the key unset.
     */
    private fun addIsStacked(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        val value: String? =
            getPushField(pushMessage, "isStacked") as String?
        if (!TextUtils.isEmpty(value)) {
            notificationObject.put(
                "isStacked",
                "true".equals(value, ignoreCase = true)
            )
        }
    }

    /**
     * Every key written here, including api, swipeTime and swipeCancelable, depends on
     * templateName being non-empty. Without it, none of them appear.
     */
    private fun addTemplateInfo(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        val templateName: String? =
            getPushField(pushMessage, "templateName") as String?
        if (!TextUtils.isEmpty(templateName)) {
            notificationObject.put("templateName", templateName)
            // Case-sensitive: only the exact "sticky_notification" sets the flag that
            // isSolroNex reads.
            notificationObject.put(
                "isNewSolroNex",
                "sticky_notification" == templateName
            )
            val api: String? = getPushField(pushMessage, "api") as String?
            if (!TextUtils.isEmpty(api)) {
                notificationObject.put("api", api)
            }
            try {
                // Non-integer text falls back to 7, so "12" gives 12 while "7.5" or "abc" give 7.
                val swipeTime: Int? = (getPushField(pushMessage, "swipeTime") as String?)?.toIntOrNull()
                notificationObject.put(
                    "swipeTime",
                    if (swipeTime != null) swipeTime else 7
                )
                // An absent param yields null, and JSONObject.put with null removes the key
                // instead of storing it. Boolean.valueOf gives true only for "true" in any case.
                notificationObject.put(
                    "swipeCancelable",
                    (getPushField(pushMessage, "swipeCancelable") as String?)?.let { java.lang.Boolean.valueOf(it) }
                )
            } catch (e: Exception) {
                RemoteLogger.printException(e)
            }
        }
    }

    /**
     * Always writes the key: true only for "true" in any case, false for other text or when
     * absent. addIsCricket, addIsImportant and addNewUi follow the same rule.
     */
    private fun addDontShowSubPubName(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        val value: String? =
            getPushField(pushMessage, "dontShowSubPubName") as String?
        notificationObject.put(
            "dontShowSubPubName", if (!TextUtils.isEmpty(value)) java.lang.Boolean.valueOf(
                "true".equals(
                    value,
                    ignoreCase = true
                )
            ) else false
        )
    }

    /**
     * A missing npNotificationId falls back to the current time in milliseconds as a decimal
     * string. createAdItem later passes this value to timeAgo.
     */
    private fun addUuid(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        val notificationId: String? =
            getPushField(pushMessage, "npNotificationId") as String?
        if (TextUtils.isEmpty(notificationId)) {
            notificationObject.put("uuid", java.lang.Long.toString(System.currentTimeMillis()))
        } else {
            notificationObject.put("uuid", notificationId)
        }
    }

    /**
     * An empty or missing pushID becomes the current time in milliseconds, so two pushes built in
     * the same millisecond get the same value.
     */
    private fun addPushId(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        val pushId: String? = getPushField(pushMessage, "pushID") as String?
        if (!TextUtils.isEmpty(pushId)) {
            notificationObject.put("pushID", pushId)
        } else {
            notificationObject.put("pushID", java.lang.Long.toString(System.currentTimeMillis()))
        }
    }

    /**
     * contentText wins over the "message" param. An empty but non-null contentText is not replaced
     * and leaves message unset.
     */
    private fun addMessage(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        var message: CharSequence? = pushMessage.contentText
        if (message == null) {
            message = getPushField(pushMessage, "message") as String?
        }
        if (message != null && message.length != 0) {
            notificationObject.put("message", message)
        }
    }

    private fun addIsCricket(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        val value: String? =
            getPushField(pushMessage, "isCricket") as String?
        notificationObject.put(
            "isCricket", if (!TextUtils.isEmpty(value)) java.lang.Boolean.valueOf(
                "true".equals(
                    value,
                    ignoreCase = true
                )
            ) else false
        )
    }

    /**
     * dl is always written, as "" when there is no link, because addTypeInfo reads it with
     * getString, which throws on a missing key. uaDeeplink is written only when a link exists.
     */
    private fun addDeepLink(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        val deepLink: CharSequence? = pushMessage.deepLink
        if (deepLink == null || deepLink.length == 0) {
            notificationObject.put("dl", "")
        } else {
            notificationObject.put("uaDeeplink", deepLink)
            notificationObject.put("dl", deepLink)
        }
    }

    /**
     * Negative notificationIdInt values leave displayPushId unset.
     */
    private fun addDisplayPushId(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        if (pushMessage.notificationIdInt >= 0) {
            notificationObject.put("displayPushId", pushMessage.notificationIdInt)
        }
    }

    private fun addIsImportant(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        val value: String? =
            getPushField(pushMessage, "isImportant") as String?
        notificationObject.put(
            "isImportant", if (!TextUtils.isEmpty(value)) java.lang.Boolean.valueOf(
                "true".equals(
                    value,
                    ignoreCase = true
                )
            ) else false
        )
    }

    /**
     * With no langCode param, the resource default applies only when useDefaultPublication is
     * true. Otherwise the value is null and put drops the key. addTypeInfo may later overwrite it.
     */
    private fun addLangCode(
        pushMessage: GrxPushMessage,
        context: Context,
        notificationObject: JSONObject
    ) {
        var langCode: String? =
            getPushField(pushMessage, "langCode") as String?
        if (TextUtils.isEmpty(langCode) && context.getResources().getBoolean(BoolRes.useDefaultPublication)) {
            // The integer resource is stored as its decimal string, so 3 becomes "3", the same
            // form resolveLangCode returns.
            langCode = java.lang.Integer.valueOf(
                context.getResources().getInteger(IntResIds.defaultLangCode)
            ).toString()
        }
        notificationObject.put("langCode", langCode)
    }

    /**
     * Unlike most flags, an absent value defaults to true, though present text other than "true"
     * still gives false. addTypeInfo can overwrite this key afterward.
     */
    private fun addIsLongPush(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        val value: String? =
            getPushField(pushMessage, "isLongPush") as String?
        notificationObject.put(
            "isLongPush", if (!TextUtils.isEmpty(value)) java.lang.Boolean.valueOf(
                "true".equals(
                    value,
                    ignoreCase = true
                )
            ) else true
        )
    }

    private fun addNewUi(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        val value: String? =
            getPushField(pushMessage, "newUI") as String?
        notificationObject.put(
            "newUI", if (!TextUtils.isEmpty(value)) java.lang.Boolean.valueOf(
                "true".equals(
                    value,
                    ignoreCase = true
                )
            ) else false
        )
    }

    /**
     * Copied only when non-empty. This lowercase key is separate from the npNotificationId that
     * addUuid reads.
     */
    private fun addNotificationId(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        val notificationId: String? =
            getPushField(pushMessage, "notificationid") as String?
        if (!TextUtils.isEmpty(notificationId)) {
            notificationObject.put("notificationid", notificationId)
        }
    }

    /**
     * Like isLongPush, an absent override defaults to true, while any other present text gives
     * false.
     */
    private fun addOverride(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        val value: String? =
            getPushField(pushMessage, "override") as String?
        notificationObject.put(
            "override", if (!TextUtils.isEmpty(value)) java.lang.Boolean.valueOf(
                "true".equals(
                    value,
                    ignoreCase = true
                )
            ) else true
        )
    }

    /**
     * Uses the same fallback rule as addLangCode, with defaultPlid. addTypeInfo later reads plid
     * and may replace it with the deep link's pub.
     */
    private fun addPlid(pushMessage: GrxPushMessage, context: Context, notificationObject: JSONObject) {
        var plid: String? = getPushField(pushMessage, "plid") as String?
        if (TextUtils.isEmpty(plid) && context.getResources().getBoolean(BoolRes.useDefaultPublication)) {
            plid = context.getResources().getString(StringIds.defaultPlid)
        }
        notificationObject.put("plid", plid)
    }

    private fun addIsRead(notificationObject: JSONObject) {
        notificationObject.put("isRead", false)
    }

    /**
     * A non-null shareUrl on the first action wins even when it is empty. Otherwise the "su" param
     * is used, and su is always written, as "" when neither source has a value.
     */
    private fun addSu(pushMessage: GrxPushMessage, notificationObject: JSONObject) {
        var shareUrl: String? = null
        val actions: List<*> = pushMessage.actions
        if (!actions.isEmpty()) {
            shareUrl = (actions.get(0) as GrxPushAction).shareUrl
        }
        if (shareUrl != null) {
            notificationObject.put("su", shareUrl)
        } else {
            val su: String? = getPushField(pushMessage, "su") as String?
            if (TextUtils.isEmpty(su)) {
                notificationObject.put("su", "")
            } else {
                notificationObject.put("su", su)
            }
        }
    }

    /**
     * Every param-based helper reads through here. A null customParams behaves as though every key
     * were absent.
     */
    private fun getPushField(pushMessage: GrxPushMessage, key: String): Any? {
        val customParams: Map<*, *>? = pushMessage.customParams
        return customParams?.get(key)
    }

    /**
     * Returns the negation of PushUtils.canShowPush, fed with the isImportant and isCricket flags.
     * Missing keys read as false.
     */
    fun shouldShow(context: Context, obj: JSONObject): Boolean {
        val isImportant: Boolean = obj.optBoolean("isImportant", false)
        val isCricket: Boolean = obj.optBoolean("isCricket", false)
        return !PushUtils.canShowPush(context, isImportant, isCricket)
    }

    /**
     * Overwrites keyLatestPushValue, so preferences keep only the latest payload, and also appends
     * it to PushNotificationCache through the application context.
     */
    fun savePushPayload(context: Context, jsonObject: JSONObject) {
        getPreferences(context).putString("keyLatestPushValue", jsonObject.toString())
        PushNotificationCache.getInstance(context.getApplicationContext())
            .addNotification(jsonObject)
    }

    /**
     * The flag is set before registerFcmToken runs, so while it stays set, later tokens passed
     * here are not registered again.
     */
    private fun registerToken(context: Context, token: String) {
        val preferences = getPreferences(context)
        if (!preferences.isTokenRegistered()) {
            preferences.markTokenRegistered()
            SeldeLixManager.getInstance(context).registerFcmToken(token)
        }
    }

    fun isPushEnabled(context: Context): Boolean {
        return AppUtils.isFlashCardEnabled(context)
    }

    private fun getPreferences(context: Context): PreferenceStore2 {
        return SharedCacheHolder.createTracker(context)
    }

    /**
     * Returns null when any helper throws, since result is assigned only after the whole chain
     * finishes. Order matters: addTypeInfo needs dl and plid from earlier helpers and may
     * overwrite plid, langCode and isLongPush. addUuid runs last.
     */
    fun buildNotificationJson(
        context: Context,
        pushMessage: GrxPushMessage
    ): JSONObject? {
        var result: JSONObject? = null
        try {
            val notificationObject: JSONObject = JSONObject()
            addMessage(pushMessage, notificationObject)
            addPlid(pushMessage, context, notificationObject)
            addDeepLink(pushMessage, notificationObject)
            addNotificationId(pushMessage, notificationObject)
            addSu(pushMessage, notificationObject)
            addIsLongPush(pushMessage, notificationObject)
            addIsImportant(pushMessage, notificationObject)
            addIsStacked(pushMessage, notificationObject)
            addTemplateInfo(pushMessage, notificationObject)
            addOverride(pushMessage, notificationObject)
            addNewUi(pushMessage, notificationObject)
            addIsCricket(pushMessage, notificationObject)
            addDontShowSubPubName(pushMessage, notificationObject)
            addIsRead(notificationObject)
            addLangCode(pushMessage, context, notificationObject)
            addDisplayPushId(pushMessage, notificationObject)
            addPushId(pushMessage, notificationObject)
            addTypeInfo(notificationObject, context)
            addUuid(pushMessage, notificationObject)
            result = notificationObject
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun isSolroNex(jsonObject: JSONObject): Boolean {
        return jsonObject.optBoolean("isNewSolroNex", false)
    }

    /**
     * plid is tried only if subPub leaves langId at -1, and empty values or a bare ":" are
     * skipped. For example, subPub ":" with plid "" gives "-1", which is non-empty, so addTypeInfo
     * still stores it.
     */
    private fun resolveLangCode(subPub: String, plid: String): String {
        var langId: Int = -1
        if (!TextUtils.isEmpty(subPub) && !":".equals(subPub, ignoreCase = true)) {
            langId = PubLang.parseId(subPub)
        }
        if (langId == -1 && !TextUtils.isEmpty(plid) && !":".equals(plid, ignoreCase = true)) {
            langId = PubLang.parseId(plid)
        }
        return java.lang.Integer.toString(langId)
    }

    /**
     * With no deep link, type and msid become "" and isLongPush is forced to false. A link
     * FeedLoader cannot parse only forces isLongPush false. Exceptions are swallowed, keeping
     * whatever keys were written before the failure.
     */
    private fun addTypeInfo(notificationObject: JSONObject, context: Context) {
        try {
            val deepLink: String = notificationObject.getString("dl")
            if (TextUtils.isEmpty(deepLink)) {
                notificationObject.put("type", "")
                notificationObject.put("msid", "")
                notificationObject.put("isLongPush", false)
            } else {
                val feedSource: DeeplinkData? = FeedLoader.parseFeedSource(context, deepLink)
                if (feedSource != null) {
                    notificationObject.put("type", feedSource.getTypeCode())
                    notificationObject.put("typeAsString", feedSource.getType())
                    notificationObject.put("msid", feedSource.getItemId())
                    notificationObject.put("subPub", feedSource.getSubPub())
                    notificationObject.put("isRichNotification", feedSource.isRichPush())
                    notificationObject.put("category", feedSource.getCategory())
                    // A non-empty pub from the link replaces the plid from addPlid, so the
                    // langCode below is resolved against it.
                    if (!TextUtils.isEmpty(feedSource.getPub())) {
                        notificationObject.put("plid", feedSource.getPub())
                    }
                    if (feedSource.getSubPub() != null) {
                        val langCode: String? =
                            resolveLangCode(feedSource.getSubPub()!!, notificationObject.getString("plid"))
                        if (!TextUtils.isEmpty(langCode)) {
                            notificationObject.put("langCode", langCode)
                        }
                    }
                    // The link's isLongPush overrides the param value only when the link specifies
                    // one.
                    if (feedSource.isLongPush() != null) {
                        notificationObject.put("isLongPush", feedSource.isLongPush() as Boolean)
                    }
                } else {
                    notificationObject.put("isLongPush", false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registration is gated by the preference flag. Saving, setPushToken and sendDefault run on
     * every call.
     */
    fun onTokenRefreshed(context: Context, token: String) {
        registerToken(context, token)
        getPreferences(context).saveToken(token)
        SeldeLixManager.getInstance(context).setPushToken(token)
        AnalyticsSender.sendDefault(context)
    }

    /**
     * The type values dfp, dfp_50, DFP_100 (case as written) and ctn become ad items placed at
     * pos. Any other type builds a NotifItem from the stored keys. Missing keys come back from
     * optString as "".
     */
    private fun createAdItem(context: Context, obj: JSONObject): FeedItem? {
        val type: String? = obj.optString("type")
        if (type != null) {
            when (type) {
                "dfp", "dfp_50", "DFP_100" -> return FeedItem.AdItemDFP(obj.optInt("pos"), type)
                "ctn" -> return FeedItem.AdItemCTN(obj.optInt("pos"), 0)
            }
        }
        var subPub: String? = obj.optString("subPub")
        // Precedence reads this as (non-null and empty) or ":". So "" and ":" both fall back to
        // plid, and then to AppUtils.getDefaultLabel when plid is empty too.
        if (subPub != null && subPub.length <= 0 || subPub == ":") {
            subPub = null
        }
        if (subPub == null) {
            var plid: String? = obj.optString("plid")
            if (plid != null && plid.length <= 0) {
                plid = null
            }
            if (plid == null) {
                plid = AppUtils.getDefaultLabel(context)
            }
            subPub = plid
        }
        // The chosen key must be known to PubLang.fromKey, since a null result makes !! throw.
        val langCode: Int = subPub!!.let { PubLang.fromKey(it)!!.languageId }
        val deepLink: String? = obj.optString("dl")
        // An empty url becomes null when there is no deep link or urlNotAvailable is true.
        // Otherwise "" is kept, as with url "" and dl "x" and no flag.
        var defaultUrl: String? = obj.optString("url")
        if (defaultUrl != null && defaultUrl.length <= 0) {
            if (deepLink == null || deepLink.length <= 0) {
                defaultUrl = null
            } else {
                if (obj.optBoolean("urlNotAvailable", false)) {
                    defaultUrl = null
                }
            }
        }
        val uuid: String = obj.optString("uuid")
        // Non-empty timeAgo output gets " ago" appended. Null or empty output becomes "".
        var timeAgoText: String? = timeAgo(uuid)
        if (timeAgoText != null && timeAgoText.length > 0) {
            timeAgoText = timeAgoText + " ago"
        } else {
            timeAgoText = ""
        }
        val message: String = obj.optString("message")
        val su: String = obj.optString("su")
        val feedItem: FeedItem.NotifItem =
            FeedItem.NotifItem(message, subPub, langCode, deepLink!!, timeAgoText, defaultUrl, su)
        return feedItem
    }

    @JvmStatic
    fun createAdItems(
        context: Context,
        inputList: List<JSONObject>
    ): List<FeedItem> {
        val result =
            ArrayList<FeedItem>()
        val target: MutableCollection<FeedItem?> =
            result as MutableCollection<FeedItem?>
        var jsonObject: FeedItem?
        for (inputObject in inputList) {
            jsonObject = createAdItem(context, inputObject)
            if (jsonObject != null) {
                target.add(jsonObject)
            }
        }
        return result
    }
}
