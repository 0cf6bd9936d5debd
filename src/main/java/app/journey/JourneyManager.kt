/*
 * Keeps playback journey state in process-wide fields and sends numbered journey codes through the
 * request functions. init builds the shared parameter map and sets send permission, and initMedia
 * adds per-media keys; each send hands that same map to a request, so its current contents travel
 * with every code. Two counters enforce rising codes: lastCode for the auto journey methods and
 * adtCodeOffset for the video ones. A 2000 resets a counter, and 1301, 1302, 1321 or 1322 exempt
 * the next code from the check. A refused or disallowed send returns blockedMessage instead of a
 * response.
 */
package app.journey

import android.text.TextUtils
import app.player.PlayerInfo
import app.util.AppUtils
import `in`.slike.player.v3core.StreamLoader
import `in`.slike.player.v3core.commoncore.ERROR

object JourneyManager {
    private var ss: String = ""
    private var apiKey: String = ""
    private var baseUrl: String = ""
    private var mediaId: String = ""
    private var lts: String = ""
    private var adtCodeOffset: Int = 0
    /**
     * Set by init and initMedia; when false, every send returns blockedMessage, though the
     * ordering counters are still updated first.
     */
    private var canSendData: Boolean = true
    private var lastCode: Int = 0
    /**
     * True between init and the next initMedia, which then keeps the lts from init.
     */
    private var initPending: Boolean = false
    private var isFirstRequest: Boolean = true
    private var adt = ""
    private val blockedMessage: String =
        "You have blocked sdk to share data/ You are sending code less than the previous one."

    private var extraValue = ""
    private var extraText = ""

    /**
     * Passed by reference into every JourneyData, so removals made by a request, such as the adt
     * key in video journeys, persist here.
     */
    private var baseParams: HashMap<String, String> = HashMap()

    /**
     * Journey code methods
     */

    @JvmStatic
    suspend fun sendCodeWithOffset(code: Int): String? {
        // Keeps the hundreds of lastCode and adds the mapped value: code 200 maps to 73, so with
        // lastCode 1234 the result is 1200 + 73 = 1273; unknown codes map to 99.
        val codeModified = ((ErrorCodeMaps.primaryCodes[code] ?: 99) + lastCode - (lastCode % 100))
        // Reset even when sending is disabled, so the next sendCode starts ordering from zero.
        lastCode = 0
        return if (canSendData) fetchAutoJourney(JourneyData(baseParams, codeModified), baseUrl) else blockedMessage
    }

    /**
     * For normal codes
     *
     * @param code The code.
     * @return The result.
     */
    @JvmStatic
    suspend fun sendCode(code: Int): String? {
        // A 2000 right after 1900 or 2040 is refused but still clears lastCode.
        if ((lastCode == 1900 && code == 2000) || (lastCode == 2040 && code == 2000)) {
            lastCode = 0
            return blockedMessage
        } else if (code <= lastCode && lastCode != 1321 && lastCode != 1322 && lastCode != 1301 && lastCode != 1302) {
            return blockedMessage
        } else if (2000 == code) {
            lastCode = 0
        } else {
            lastCode = code
        }

        // A 2000 only resets ordering and is never sent.
        if (code == 2000 || !canSendData) {
            return blockedMessage
        }
        return fetchAutoJourney(JourneyData(baseParams, code), baseUrl)
    }

    @JvmStatic
    suspend fun sendCodeWithData(code: Int, hashMap: java.util.HashMap<String, String>?): String? {
        // Same ordering rules as sendCode; only the extra map differs.
        if ((lastCode == 1900 && code == 2000) || (lastCode == 2040 && code == 2000)) {
            lastCode = 0
            return blockedMessage
        } else if (code <= lastCode && lastCode != 1321 && lastCode != 1322 && lastCode != 1301 && lastCode != 1302) {
            return blockedMessage
        } else if (2000 == code) {
            lastCode = 0
        } else {
            lastCode = code
        }

        if (code == 2000 || !canSendData) {
            return blockedMessage
        }
        return fetchAutoJourney(JourneyData(baseParams, code, hashMap), baseUrl)
    }

    /**
     * For sending error codes
     *
     * @param code      The code.
     * @param errorType The error type.
     * @return The result.
     */
    @JvmStatic
    suspend fun sendErrorCode(code: Int, errorType: ERROR): String? {
        // Maps the code by error type and adds the hundreds of adtCodeOffset: HTTP 404 with
        // adtCodeOffset 1510 gives 54 + 1500 = 1554. adtCodeOffset itself is left unchanged.
        val codeModified = (when (errorType) {
            ERROR.HTTP -> ErrorCodeMaps.httpCodes[code] ?: 99
            ERROR.MEDIA -> ErrorCodeMaps.mediaCodes[code] ?: 99
            ERROR.OTHER -> ErrorCodeMaps.otherCodes[code] ?: 99
        } + adtCodeOffset - (adtCodeOffset % 100))
        return if (canSendData) fetchVideoJourney(JourneyData(baseParams, codeModified), "", baseUrl) else blockedMessage
    }

    /**
     * For sending video codes
     *
     * @param code       The code.
     * @param staticData Static data, appended only on the first request.
     * @return The result.
     */
    @JvmStatic
    suspend fun sendCodeWithStaticData(code: Int, staticData: String): String? {
        // Ordered against adtCodeOffset; unlike in sendCode, a 2000 here resets the counter and is
        // still sent.
        if ((code <= adtCodeOffset && adtCodeOffset != 1321 && adtCodeOffset != 1322 && adtCodeOffset != 1301 && adtCodeOffset != 1302)) {
            return blockedMessage
        } else if (2000 == code) {
            adtCodeOffset = 0
        } else {
            adtCodeOffset = code
        }

        // Static data goes only with the first request since the flag was last set; a request
        // refused by the order check leaves the flag set.
        val tempAdt: String = if (isFirstRequest) {
            "&$staticData"
        } else {
            ""
        }
        isFirstRequest = false
        return if (canSendData) fetchVideoJourney(JourneyData(baseParams, code), tempAdt, baseUrl) else blockedMessage
    }

    @JvmStatic
    suspend fun sendCodeWithMap(code: Int, hashMap: java.util.HashMap<String, String>?): String? {
        // Same check as sendCodeWithStaticData, but a 2000 is stored instead of resetting the
        // counter.
        if ((code <= adtCodeOffset && adtCodeOffset != 1321 && adtCodeOffset != 1322 && adtCodeOffset != 1301 && adtCodeOffset != 1302)) {
            return blockedMessage
        }
        adtCodeOffset = code

        return if (canSendData) fetchVideoJourney(JourneyData(baseParams, code, hashMap), "", baseUrl) else blockedMessage
    }

    /**
     * For sending last code
     *
     * @param hashMap The extra data to send.
     * @return The result.
     */
    @JvmStatic
    suspend fun sendLastCode(hashMap: HashMap<String, String>): String? {
        // Sends adtCodeOffset, the last accepted video code, with the extra map as static data.
        return if (canSendData) fetchJourneyData(JourneyData(baseParams, adtCodeOffset, hashMap), baseUrl) else blockedMessage
    }

    /**
     * For setting adt
     *
     * @param adt The adt.
     */
    @JvmStatic
    fun setAdt(adt: String) {
        // An empty value is ignored, leaving any earlier adt in place; video requests remove adt
        // from the map.
        if (!TextUtils.isEmpty(adt)) {
            baseParams["adt"] = adt
        }
    }

        /**
         * For setting apikey
         *
         * @param apiKey The apikey.
         */
        @JvmStatic
        fun setApiKey(apiKey: String) {
            this.apiKey = apiKey
            baseParams["apikey"] = apiKey
        }

        /**
         * For setting ss
         *
         * @param ss The ss.
         */
        @JvmStatic
        fun setSs(ss: String) {
            this.ss = ss
            baseParams["ss"] = ss
        }

    /**
     * For initializing
     *
     * @param baseUrl The base url.
     * @param lts     The lts.
     * @param apiKey  The apikey.
     * @param canSend Can send data?
     */
    @JvmStatic
    fun init(baseUrl: String, lts: String, apiKey: String, canSend: Boolean) {
        this.baseUrl = baseUrl
        this.lts = lts
        this.apiKey = apiKey
        canSendData = canSend
        adtCodeOffset = 0
        lastCode = 0
        ss = ""
        this.initPending = true
        // A fresh map drops keys from an earlier media, such as k, ss and adt, before the base
        // keys are added.
        baseParams = HashMap()
        baseParams["lts"] = this.lts
        baseParams["apikey"] = this.apiKey
        baseParams["v"] = PlayerInfo.formatVersion(app.feed.AppUtils.getSdkVersion())
        baseParams["av"] = PlayerInfo.formatVersion(AppUtils.getVersionName())
    }

    /**
     * For initializing a media
     *
     * @param lts         The lts.
     * @param mediaId     The media id.
     * @param canSendData Can send data?
     */
    @JvmStatic
    fun initMedia(lts: String, mediaId: String, canSendData: Boolean) {
        // The first initMedia after init keeps init's lts and does not reset isFirstRequest; later
        // calls take the new lts and re-enable static data.
        if (this.initPending) {
            this.initPending = false
        } else {
            this.isFirstRequest = true

            this.lts = lts
            baseParams["lts"] = lts
        }

        this.mediaId = mediaId
        this.canSendData = canSendData
        adtCodeOffset = 0
        lastCode = 0
        ss = ""
        baseParams["k"] = mediaId
        baseParams["pn"] = "3"
        baseParams["ptprn"] = StreamLoader.getInstance().config.partnerId
    }
}
