package com.seldelix.gatewayimpl

import android.content.Context
import com.seldelix.entity.GrxCampaignAttributes
import com.seldelix.entity.GrxSessionAttributesResponse
import gateway.CampaignAttributionGateway
import gateway.PreferenceGateway
import util.logging.Logger
import app.remote.JsonParser
import app.info2.AppInfoUtils
import java.io.File

/**
 * Stores campaign attributes as one JSON file under the app's files directory, plus an in-memory
 * list holding each entry's JSON string in list order.
 */
class GrxCampaignAttributionGatewayImpl(
    context: Context,
    private val parsingProcessor: JsonParser,
    private val preferenceGateway: PreferenceGateway
) : CampaignAttributionGateway {

    private val tag = "GrxUserSessionPropertiesGatewayImpl"


    private val baseDir: File = File(context.filesDir, getStorageDirName())
    private var attributesFile: File? = null

    @Volatile
    private var stringifiedAttributes: MutableList<String>? = mutableListOf()

    @Volatile
    private var sessionAttributesResponse: GrxSessionAttributesResponse? = null
    private var loaded: Boolean = false
    /**
     * Default cap on stored entries. The preference value replaces it when it is not -1, but only
     * after a non-empty file has been read.
     */
    private var maxSize = 7
    /**
     * Default age after which an entry is dropped: 24 * 60 * 60 * 1000 = 86,400,000 ms.
     */
    private var expiryMillis = 24 * 60 * 60 * 1000 // 24 hours in milliseconds
    private var latestAttributes: GrxCampaignAttributes? = null

    /**
     * Creates an empty response on first save so there is always a list to append to.
     */
    private fun ensureResponse() {
        if (sessionAttributesResponse == null)
            sessionAttributesResponse = GrxSessionAttributesResponse(attributes = mutableListOf())
    }

    private fun ensureStorageFiles() {
        try {
            if (!baseDir.exists()) baseDir.mkdirs()
            attributesFile = File(baseDir, "CampaignAttributes")
            // A new file is created only when missing, so stored contents survive restarts.
            if (attributesFile?.exists()?.not() == true) attributesFile?.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrown so loadIfNeeded leaves loaded false and retries on the next call.
            throw e
        }
    }

    private fun getStorageDirName(): String = "SeldeLix/sessionAttributes"

    /**
     * Null incoming fields are compared as empty strings.
     */
    private fun isSameAsLatest(sessionAttributes: GrxCampaignAttributes): Boolean {
        if (latestAttributes == null) return false

        val l = latestAttributes!!
        return l.source == sessionAttributes.source.orEmpty() &&
                l.campaign == sessionAttributes.campaign.orEmpty() &&
                l.cmpId == sessionAttributes.cmpId.orEmpty() &&
                l.medium == sessionAttributes.medium.orEmpty() &&
                l.notificationId == sessionAttributes.notificationId.orEmpty() &&
                l.variantId == sessionAttributes.variantId.orEmpty() &&
                l.cohortId == sessionAttributes.cohortId.orEmpty()
    }


    /**
     * Loads once; a failure leaves loaded false so the next call tries again.
     */
    private fun loadIfNeeded() {
        if (loaded) return
        loaded = try {
            ensureStorageFiles()
            readFromFile()
            true
        } catch (e: Exception) {
            false
        }
    }

    @Synchronized
    private fun readFromFile() {
        try {
            val fileText = AppInfoUtils.readFileText(attributesFile)
            // An empty file means nothing stored yet, so the in-memory state stays as constructed.
            if (fileText.isEmpty()) return

            val jsonBytes = fileText.toByteArray(Charsets.UTF_8)
            sessionAttributesResponse =
                parsingProcessor.parseJsonBytes(
                    jsonBytes,
                    GrxSessionAttributesResponse::class.java
                ).value as GrxSessionAttributesResponse?
            latestAttributes = sessionAttributesResponse?.attributes?.lastOrNull()
            sessionAttributesResponse?.attributes?.forEach {
                (parsingProcessor.toJson(
                    it,
                    GrxCampaignAttributes::class.java
                ).value as String?)?.let { json -> stringifiedAttributes?.add(json) }
            }
            // -1 means no configured value, so the default is kept.
            if (preferenceGateway.getCampaignAttributionMaxListSize() != -1) {
                maxSize = preferenceGateway.getCampaignAttributionMaxListSize()
            }

            if (preferenceGateway.getCampaignAttributionShelfLife() != -1) {
                // Example: 48 hours gives 48 * 3,600,000 = 172,800,000 ms.
                expiryMillis = preferenceGateway.getCampaignAttributionShelfLife() * 60 * 60 * 1000 // Convert hours to milliseconds
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeExpired(): Int? {
        val currentTime = System.currentTimeMillis()
        if (Logger.isEnabled()) Logger.debug(
            tag,
            "campaign attributes list size ${sessionAttributesResponse?.attributes?.size}"
        )
        try {
            // Drops entries at least expiryMillis old. With 24 hours, an entry created 25 hours
            // ago is removed.
            sessionAttributesResponse?.attributes?.removeIf { currentTime - it.creationTime >= expiryMillis }
            latestAttributes = sessionAttributesResponse?.attributes?.lastOrNull()
            if (Logger.isEnabled()) Logger.debug(
                tag,
                "updated campaign attributes list size ${sessionAttributesResponse?.attributes?.size}"
            )
            // Returns the remaining count, or null on failure.
            return sessionAttributesResponse?.attributes?.size
        } catch (e: Exception) {
            Logger.debug(tag, "exception while removing expired campaign objects ${e.localizedMessage}")
            return null
        }
    }

    /**
     * Persists the whole response and rebuilds the string list from it, so both match the stored
     * entries afterwards.
     */
    private fun writeToFile() {
        sessionAttributesResponse?.let {
            AppInfoUtils.writeFileText(
                parsingProcessor.toJson(
                    it,
                    GrxSessionAttributesResponse::class.java
                ).value as String,
                attributesFile
            )
            stringifiedAttributes?.clear()
            it.attributes.forEach {
                (parsingProcessor.toJson(
                    it,
                    GrxCampaignAttributes::class.java
                ).value as String?)?.let { json -> stringifiedAttributes?.add(json) }
            }
            if (Logger.isEnabled()) Logger.debug(
                tag,
                "inMemoryStringifiedGrxSessionAttributesList : $stringifiedAttributes"
            )
            latestAttributes = it.attributes.lastOrNull()
        }
    }

    /**
     * Returns null when nothing is stored. Otherwise it prunes expired entries and rewrites the
     * file only if the count changed.
     */
    override fun getStringifiedAttributes(): List<String>? {
        loadIfNeeded()
        return if (sessionAttributesResponse == null || sessionAttributesResponse?.attributes?.isEmpty() == true) {
            null
        } else {
            // The left side is read before removeExpired runs, so this compares the size before
            // pruning with the size after. A null result also causes a write.
            if (sessionAttributesResponse?.attributes?.size != removeExpired()) {
                writeToFile()
            }
            stringifiedAttributes
        }
    }

    override fun saveAttributes(sessionAttributes: GrxCampaignAttributes) {
        loadIfNeeded()
        ensureResponse()
        // Prunes first, so the duplicate check and the cap check see only live entries.
        removeExpired()

        //skip an entry equal to the latest one if that was captured within the last 30 mins
        if (isSameAsLatest(sessionAttributes)) {
            val currentTime = System.currentTimeMillis()
            // 30 * 60 * 1000 = 1,800,000 ms. An identical entry after that window is stored again.
            if (currentTime - (latestAttributes?.creationTime ?: 0L) <= 30 * 60 * 1000L) {
                if (Logger.isEnabled()) {
                    Logger.debug(
                        tag,
                        "skipping ${sessionAttributes.source} as same as ${latestAttributes?.source}"
                    )
                }
                return
            }
        }


        // When full, the oldest entry at the front is removed from both lists before appending,
        // keeping the size at maxSize.
        if ((sessionAttributesResponse?.attributes?.size ?: 0) == maxSize) {//circular buffer implementation if max size reached then remove the first element

            if (Logger.isEnabled()) {
                Logger.debug(
                    tag,
                    "max sessionAttributes size reached, removing ${sessionAttributesResponse?.attributes?.firstOrNull()?.source}"
                )
            }
            sessionAttributesResponse?.attributes?.removeFirst()
            stringifiedAttributes?.removeFirst()
        }
        latestAttributes = sessionAttributes
        sessionAttributesResponse?.attributes?.add(sessionAttributes)
        (parsingProcessor.toJson(sessionAttributes, GrxCampaignAttributes::class.java).value as String?)?.let {
            stringifiedAttributes?.add(it)
        }

        // Every save rewrites the full list to the file.
        writeToFile()
    }

    override fun getLatestAttributes(): GrxCampaignAttributes? {
        loadIfNeeded()
        return latestAttributes
    }

}
