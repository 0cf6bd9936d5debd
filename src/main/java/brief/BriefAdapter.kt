/*
 * Feeds a RecyclerView list of brief news items in which some rows are ad slots, choosing each
 * row's layout from a numeric type code that each item carries in its `position` field. News rows
 * become BriefViewHolder cards that bind texts, a summary in the stored reading mode, click
 * callbacks and a bookmark toggle backed by an async database query. Native ad rows look up a
 * per-adapter cache held by the shared request manager under "$position$adCode". On a miss they
 * enqueue one request, and the ready callback fills the cache and calls notifyItemChanged so that
 * the next getItemViewType and bind see the response. Ad container rows either show a cached
 * native ad or hand a fresh request config to the container view, which can call back through
 * requestCtnBackFill to ask for a native ad.
 */
package brief

import ads.AdConfig2
import ads.render.NativeAdAdapter
import ads2.ViewTypes
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ads2.Ad
import app.ads2.AdStateListener
import app.ads2.ItemSelection
import dfp.CtnAdContainerProvider
import app.embed.TextUtils2
import app.feed.AnalyticsParams
import app.feed.AppUtils
import app.feed.BookmarkValues
import app.feed.DeeplinkLauncher
import app.feed.ImageHelper
import app.feed.SearchHelperHolder
import app.image.StringRequest
import app.imageloader.ImageConfig
import app.logging2.RemoteLogger
import app.prefs.PreferenceStore2
import app.recycler2.RequestRecyclerAdapter
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources2.ViewIds
import app.view.binding.NewsCardBinding
import app.view.binding.BriefEmptyViewBinding
import analytics.AnalyticsEvents
import com.fentatro.dorlavia.entity.PublicationInformation
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType
import com.ixvevel.colombia.android.service.ColombiaAdManager
import com.ixvevel.colombia.android.service.ItemResponse
import com.ixvevel.np.data.model.common.GenericListItem
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem
import com.ixvevel.np.shared.adMob.DFPAdViewContainer
import com.ixvevel.np.shared.adMob.DorlaViaAdViewContainer
import com.ixvevel.np.shared.manager.BookmarkDBHelper
import com.ixvevel.np.shared.manager.ColombiaAdsManager
import com.ixvevel.np.shared.manager.ManagersHub
import com.ixvevel.np.shared.manager.PublicationsManager
import com.ixvevel.np.shared.ui.revamp.ReadingMode
import com.ixvevel.np.shared.utils.FeedItemInfo
import com.ixvevel.np.shared.utils.ShareUtils
import news.app.SharedCacheHolder
import news.params.BriefAdapterRequestParams
import java.util.AbstractMap
import java.util.Random

/**
 * The type code read from each item's `position` field picks the path: 5, 46, 47, 48 and 72 are
 * news cards, 27, 55, 56 and 57 are ad containers, and 1, 58, 59 and 60 are native ads. Any other
 * code gets an empty row. requestParams is shared with the holders and also stores the lazily
 * created context ads request manager, so every cache read and write goes through it.
 */
class BriefAdapter(
    private val requestParams: BriefAdapterRequestParams
) : ListAdapter<DorlaViaNewsListItem, RecyclerView.ViewHolder>(DiffCallback), DorlaViaAdViewContainer.CtnBackFillCall {

    /**
     * Request IDs handed to ad containers, keyed by "$position$adCode", so rebinding the same slot
     * reuses the ID drawn the first time.
     */
    private val adIdMap: HashMap<String, Int> by lazy { HashMap() }
    /**
     * Slots with a native ad request in flight, keyed "$adCode$position" with the ad code first,
     * unlike the cache key: position 4 with code "ab" is "ab4" here and "4ab" in the cache. A key
     * is added before enqueueing and removed when the request is ready or fails.
     */
    private val pendingKeys: HashSet<String> by lazy { HashSet() }
    /**
     * Set when the adapter is attached and passed to ad binders as the scrollable parent; it is
     * null until onAttachedToRecyclerView runs.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * For native codes the view type comes from NativeAdAdapter together with the cached response,
     * if any. A slot whose response arrives later can therefore get a new type after
     * notifyItemChanged, and RecyclerView builds a fresh holder for it.
     */
    override fun getItemViewType(position: Int): Int {
        // Recorded for the next onCreateViewHolder call, which reads the item at this position to
        // pick the holder class.
        typePosition = position
        val genericListItem = getItem(position)
        // A missing item gives -1, which falls to the else branch and is returned as the view
        // type.
        val adType = if (genericListItem != null) {
            genericListItem.position
        } else {
            -1
        }

        // Codes 1, 58, 59 and 60 leave the when without returning and go on to the ad lookup
        // below; every other code returns here.
        when (adType) {
            1, 58, 59, 60 -> {
            }

            27, 55, 56, 57 -> return ResourceIds.briefAdContainer

            else -> return adType
        }

        // Native items must carry a non-null category, which serves as their ad code; the `!!`
        // throws otherwise.
        val adCode = genericListItem.category!!
        val entry = getCachedEntry(position, adCode)
        // Only an entry whose key is true holds a response. A false key is the placeholder written
        // for a back-fill request, and here it gives res null.
        val res: ItemSelection? = if (entry != null && entry.key) {
            val packedInfo = entry.value as ItemSelection
            // Validity here follows the item's own adType field, so only items whose adType is 1
            // pass a valid selection to getAdViewType.
            packedInfo.setValid(genericListItem.adType == 1)
            packedInfo
        } else {
            null
        }
        val slot = getSlotType()
        return NativeAdAdapter.getAdViewType(slot, res)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Outside the native codes, the holder's class decides the path, and holders of any other
     * class are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val genericListItem = getItem(position)
        val adTypes = if (genericListItem != null) {
            genericListItem.position
        } else {
            -1
        }

        // Native codes go to bindNativeAd even when the holder is the empty placeholder layout,
        // because that call is what enqueues the first request for the slot.
        when (adTypes) {
            1, 60, 59, 58 -> {
                val context = holder.itemView.context
                this.bindNativeAd(holder, context, position, genericListItem!!)
            }

            else -> when (holder) {
                is BriefViewHolder -> {
                    holder.bindItem(genericListItem!!, position)
                    // Registers the preference and bookmark listeners on every bind;
                    // onViewRecycled is the place that removes them.
                    holder.registerListeners()
                }

                is AdContainerViewHolder -> {
                    val context = holder.itemView.context
                    this.bindAdHolder(holder, context, position, genericListItem!!)
                }
            }
        }
    }

    /**
     * The holder is chosen from the item at this position, not from viewType alone. viewType only
     * decides between the empty ad layout and a filled native holder.
     */
    // RecyclerView asks the view type of a position just before it creates that position's holder.
    private var typePosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent, viewType, typePosition)

    /**
     * A position whose item is missing or has an unlisted code gets the empty layout at the end,
     * as does a native slot whose view type is the empty ad layout.
     */
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int, position: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val genericListItem = getItem(position)
        val adType = if (genericListItem != null) {
            genericListItem.position
        } else {
            -1
        }
        when (adType) {
            // News cards get the shared request params for their callbacks, strings and managers.
            5, 46, 47, 48, 72 -> {
                val itemBinding = NewsCardBinding.inflate(inflater, parent, false)
                return BriefViewHolder(itemBinding, requestParams)
            }

            // The container layout id is also what getItemViewType returns for these four codes,
            // so they share one view type and one holder pool.
            27, 55, 56, 57 -> {
                val view = LayoutInflater.from(parent.context).inflate(ResourceIds.briefAdContainer, parent, false)
                return AdContainerViewHolder(view)
            }

            58, 59, 60, 1 -> {
                val context = parent.context
                // When the view type is the empty ad layout the row gets a bare placeholder;
                // otherwise NativeAdAdapter builds a holder for that view type from the cached
                // selection, or from null.
                return if (viewType == ResourceIds.emptyAdLayout) {
                    BindingViewHolder(BriefEmptyViewBinding.inflate(inflater, parent, false))
                } else {
                    val adCode = genericListItem.category
                    val entry = getCachedEntry(position, adCode)

                    val adViewHolder = if (entry != null && entry.key) {
                        val packedInfo = entry.value as ItemSelection
                        // Unlike in getItemViewType, the cached selection is marked valid here
                        // whatever the item's adType is.
                        packedInfo.setValid(true)
                        packedInfo
                    } else {
                        null
                    }

                    // The `!!` requires NativeAdAdapter to return a holder for each non-empty
                    // native view type, and bindResponse later casts that holder to
                    // NativeAdAdapter.AdViewHolder.
                    val createViewHolder = NativeAdAdapter.createViewHolder(context, parent, viewType, adViewHolder, getSlotType())
                    val adCode1 = genericListItem.category
                    // The holder starts with this position and ad code, and each bind updates its
                    // key so that attach and detach add and remove the same "$position$adCode" key.
                    AdViewHolder(createViewHolder!!, position, adCode1, requestParams)
                }
            }
        }
        return BindingViewHolder(BriefEmptyViewBinding.inflate(inflater, parent, false))
    }


    /**
     * While visible, native holders add their slot key to the request manager and container
     * holders register themselves as the container's attach listener.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is AdViewHolder) {
            holder.attachAd()
        } else if (holder is AdContainerViewHolder) {
            holder.attachDfpAd()
        }
    }

    /**
     * Undoes onViewAttachedToWindow for the same holder by removing the slot key or clearing the
     * attach listener.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is AdViewHolder) {
            holder.detachAd()
        } else if (holder is AdContainerViewHolder) {
            holder.detachDfpAd()
        }
    }

    /**
     * Only news cards hold listeners, so they are removed before the holder returns to the pool,
     * where another item may be bound to it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BriefViewHolder) {
            holder.unregisterListeners()
        }
        super.onViewRecycled(holder)

    }

    /**
     * Creates the shared request manager on first use. It then either hands the cached response to
     * the holder, or starts one request for the slot and binds null so that the row stays empty
     * until the callback calls notifyItemChanged. With position 4 and ad code "ab", nothing cached
     * and "ab4" not pending, "ab4" is added and a request goes out; a second bind before the
     * answer finds "ab4" pending and sends nothing.
     */
    private fun bindNativeAd(
        holder: RecyclerView.ViewHolder,
        context: Context,
        position: Int,
        genericListItem: GenericListItem
    ) {
        val adCode = genericListItem.category
        if (requestParams.contextAdsRequestManager == null) {
            requestParams.contextAdsRequestManager =
                ColombiaAdsManager.getInstance(context).createRequest(context, requestParams.pubLang)
        }

        val entry = getCachedEntry(position, adCode!!)
        // A false placeholder from a back-fill request is non-null, so no request is sent for that
        // slot here and null is bound.
        val colombiaResponse: ItemSelection?
        if (entry != null && entry.key) {
            colombiaResponse = entry.value as ItemSelection
            colombiaResponse.setValid(true)
        } else {
            // Request the ad once per slot while nothing is cached for it
            if (entry == null && !pendingKeys.contains("$adCode$position")) {
                pendingKeys.add("$adCode$position")
                requestCtnAd(context, adCode, position, genericListItem, null)
            }
            colombiaResponse = null
        }

        if (holder is AdViewHolder) {
            // Updates the key that attachAd and detachAd use, since the holder may have been
            // created for another position.
            holder.slotKey = "$position$adCode"
            holder.bindResponse(colombiaResponse, recyclerView)
        }
    }

    /**
     * Resets the container to its placeholder state, then either shows a cached native ad in the
     * fallback group and stops, or loads a fresh request config into the container view. The cache
     * lookup uses the item's label as the ad code, while the request ID uses its category.
     */
    private fun bindAdHolder(
        holder: AdContainerViewHolder,
        context: Context,
        position: Int,
        genericListItem: GenericListItem
    ) {

        // Makes the adapter the container's back-fill callback, which leads back into requestCtnAd
        // through requestCtnBackFill.
        holder.adContainer?.setCtnBackFillCall(this)
        holder.placeholderGroup?.visibility = View.VISIBLE
        holder.fallbackGroup?.visibility = View.GONE

        val ctnBackFillAdCode = genericListItem.label
        if (bindCachedAd(holder, ctnBackFillAdCode, position)) {
            holder.placeholderGroup?.visibility = View.GONE
            return
        }

        holder.placeholderGroup?.visibility = View.VISIBLE
        // Without the container view nothing is requested and the placeholder stays shown.
        val dfpContainer = holder.dfpContainer ?: return

        val adCode = genericListItem.category
        // getAdId gives the same slot the same request ID on every rebind.
        val adId = getAdId(position, adCode)
        dfpContainer.setAdRequestID(adId)

        // The config takes fixed numbers, values from the request params and the row position
        // (through setRetries); its extras carry the analytics params for the language and
        // section.
        val builder = AdConfig2.Builder()
            .setLabel(genericListItem.category)
            .setPageSize(8)
            .setStartIndex(ViewTypes.TYPE_THREE)
            .setCacheable(requestParams.canSendAdAnalytics)
            .setTimeout(requestParams.dfpResponseWaitTime)
            .setRetries(position)
            .setExtras(
                AnalyticsParams.buildAnalyticsParams(
                    requestParams.pubLang,
                    context,
                    requestParams.sectionNameEng
                )
            )

        // The label becomes the config url only when back-fill is supported; it is the same label
        // used above as the cached ad code.
        if (requestParams.isCTNBackFillSupported) {
            builder.setUrl(genericListItem.label)
        }

        // Clears the container's triggered flag before handing it the item and the new config,
        // then marks it visible on screen.
        dfpContainer.setCTNBackFillRequestTriggered(false)
        dfpContainer.setGenericListItem(genericListItem)
        dfpContainer.setDfpAdResponse(builder.build(), true)
        dfpContainer.setInVisibleScreen(true)
        dfpContainer.updateVisibility()
    }

    /**
     * Draws any Int, negative values included, on the first call for a key and returns the stored
     * value afterwards; keys live as long as the adapter does.
     */
    private fun getAdId(position: Int, adCode: String): Int {
        val key = "$position$adCode"
        val map = adIdMap
        val existingId = map[key]
        return existingId ?: Random().nextInt().also {
            map[key] = it
        }

    }

    /**
     * Returns true only when the fallback group exists and the cache holds a true-keyed entry
     * whose value is an ItemSelection. A false placeholder, or a value of another type, returns
     * false and leaves the views untouched.
     */
    private fun bindCachedAd(
        holder: AdContainerViewHolder,
        adCode: String,
        position: Int
    ): Boolean {

        val adFallbackArea = holder.fallbackGroup ?: return false
        var cachedEntry = getCachedEntry(position, adCode)
        if (cachedEntry != null && !cachedEntry.key) {
            cachedEntry = null
        }

        val packedInfo: ItemSelection? = if (cachedEntry != null) {
            cachedEntry.value as? ItemSelection
        } else {
            null
        }
        if (packedInfo == null) {
            return false
        }

        // Swaps the placeholder for the fallback group and marks the selection valid and displayed
        // before binding it.
        holder.placeholderGroup?.visibility = View.GONE
        adFallbackArea.visibility = View.VISIBLE
        packedInfo.setValid(true)
        packedInfo.setDisplayed(true)

        val adRequestManager = requestParams.requestManager
        val contextAdsRequestManager = requestParams.contextAdsRequestManager

        // Video items are bound into the group directly; all other items get an inflated view,
        // which also takes the RecyclerView.
        val isVideoAd = packedInfo.item.itemType == ColombiaAdManager.ITEM_TYPE.VIDEO
        if (isVideoAd) {
            NativeAdAdapter.bindAdToGroup(
                adRequestManager,
                contextAdsRequestManager,
                packedInfo,
                adFallbackArea
            )
        } else {

            NativeAdAdapter.bindInflatedView(
                adRequestManager,
                contextAdsRequestManager,
                packedInfo,
                adFallbackArea,
                recyclerView
            )
        }

        return true

    }

    /**
     * Reads the map that the request manager keeps for this adapter instance. An empty ad code, a
     * missing manager or a missing map all give null, the same as a missing key. The entry's
     * Boolean key separates a response (true) from a placeholder (false).
     */
    private fun getCachedEntry(
        position: Int,
        adCode: String
    ): Map.Entry<Boolean, Any?>? {

        if (adCode.isNotEmpty()) {
            val contextAdsRequestManager = requestParams.contextAdsRequestManager
            if (contextAdsRequestManager != null) {
                val resultCache = contextAdsRequestManager.getCached(this)
                if (resultCache != null) {
                    return resultCache["$position$adCode"]
                }
            }
        }

        return null

    }


    /**
     * Every ad path in the adapter uses this one fixed slot type.
     */
    private fun getSlotType(): AdsSlotType {
        return AdsSlotType.CTN_TYPE_SLOT_BRIEF
    }

    /**
     * Used both by first binds and by back-fill callbacks. After the null and empty checks it
     * builds a loader request from the request params and enqueues it with a callback bound to
     * this slot. It then records the request and the callback in the manager's pending map under
     * "$position$adCode".
     */
    private fun requestCtnAd(
        context: Context?,
        adCode: String?,
        position: Int,
        genericListItem: GenericListItem?,
        ctnBackFillSuccessResponse: CtnAdContainerProvider?
    ) {

        // Back-fill calls pass "" for a null ad code, and that stops here.
        if (context == null || adCode == null || adCode.isEmpty() || genericListItem == null) {
            return
        }

        val colombiaAdsManager = ColombiaAdsManager.getInstance(context)
        if (requestParams.contextAdsRequestManager == null) {
            val createRequest =
                colombiaAdsManager.createRequest(context, requestParams.pubLang)
            requestParams.contextAdsRequestManager = createRequest
        }

        // A back-fill request first writes a false, null entry. bindNativeAd then sees a non-null
        // entry and sends no second request, and bindCachedAd still treats the slot as empty.
        if (ctnBackFillSuccessResponse != null) {
            putCachedEntry(
                position, adCode, AbstractMap.SimpleEntry(false, null)
            )
        }

        val requestType = colombiaAdsManager.loaderForType(
            requestParams.contextAdsRequestManager,
            1,
            0
        )
        // The request fields come from the section and language in the request params, with this
        // slot's ad code as the custom id and the fixed category "Brief".
        requestType.setAdSlot(requestParams.sectionAdCode)
        requestType.setCustomId(adCode)
        requestType.setSiteId(requestParams.sectionName)
        requestType.setDomain(requestParams.sectionNameEng)
        requestType.setContentUrl(requestParams.pubLang.shortName)
        requestType.setNonPersonalized(false)
        requestType.setSlotId(requestParams.ctnReferrelUrl)
        requestType.setCategory("Brief")
        requestType.setRestrictedProcessing(true)
        requestType.setTestMode(requestParams.canSendAdAnalytics)

        val createAdCallback = createAdCallback(adCode, position, genericListItem)
        colombiaAdsManager.enqueueAd(
            context,
            requestParams.contextAdsRequestManager,
            requestType,
            createAdCallback
        )
        // The pending map uses the cache key order, position then ad code, unlike pendingKeys.
        requestParams.contextAdsRequestManager?.putPendingByKey(
            "$position$adCode",
            AbstractMap.SimpleEntry(requestType, createAdCallback)
        )


    }

    /**
     * On the first write it creates this adapter's map and registers it with the manager; after
     * that it overwrites any entry for the key. Nothing is stored when the ad code is empty or no
     * manager exists yet.
     */
    private fun putCachedEntry(
        position: Int,
        adCode: String,
        entry: Map.Entry<Boolean, Any?>
    ) {
        if (adCode.isNotEmpty()) {
            val contextAdsRequestManager =
                requestParams.contextAdsRequestManager ?: return

            var cached = contextAdsRequestManager.getCached(this)
            if (cached == null) {
                cached = LinkedHashMap()
                contextAdsRequestManager.putCached(this, cached)
            }

            cached["$position$adCode"] = entry

        }

    }

    /**
     * Each callback captures its slot's ad code, position and item, so results are filed under the
     * slot that asked for them even if the list has scrolled.
     */
    private fun createAdCallback(
        adCode: String,
        position: Int,
        item: GenericListItem
    ): AdStateListener {
        return object : AdStateListener {
            override fun onAdReady(adRequest: Ad, adObject: Any?) {

                pendingKeys.remove("$adCode$position")

                // Only an ItemResponse with at least one paid or organic item is cached, as a true
                // entry that replaces any placeholder, and notifyItemChanged makes the row rebind
                // and pick it up. An empty response, or one of another type, only clears the
                // pending key.
                if (adObject is ItemResponse) {

                    val isPaidEmpty = adObject.paidItems.isNullOrEmpty()
                    val isOrganicEmpty = adObject.organicItems.isNullOrEmpty()

                    if (!isOrganicEmpty || !isPaidEmpty) {
                        // The selection is built from the item's type code in its `position`
                        // field, not from the adapter position.
                        val packedInfo = ItemSelection(item.position)
                        packedInfo.setResponse(adObject)
                        packedInfo.setValid(true)
                        packedInfo.setCarousel(adObject.isCarousel)
                        putCachedEntry(position, adCode, AbstractMap.SimpleEntry(true, packedInfo))
                        notifyItemChanged(position)
                    }
                }
            }

            override fun onAdClosed(adRequest: Ad) {
            }

            /**
             * Opening an ad hands it to DeeplinkLauncher along with the manager, language and
             * English section name.
             */
            override fun onAdOpened(obj: Any) {
                DeeplinkLauncher.openAdItem(
                    requestParams.contextAdsRequestManager,
                    obj,
                    requestParams.pubLang,
                    requestParams.sectionNameEng
                )
            }

            /**
             * Clearing both the pending key and the cache entry lets the next bind of this slot
             * try again, because bindNativeAd only requests when no entry exists.
             */
            override fun onAdFailedToLoad(adRequest: Ad, errorCode: Int) {
                RemoteLogger.debug("NewAdMob", "ctn request failed $adCode")
                pendingKeys.remove("$adCode$position")
                removeCachedEntry(position, adCode)
            }
        }
    }

    /**
     * Uses the same key and guards as getCachedEntry; a missing map or key makes this a no-op.
     */
    private fun removeCachedEntry(position: Int, adCode: String) {
        if (adCode.isNotEmpty()) {
            val contextAdsRequestManager = requestParams.contextAdsRequestManager
            if (contextAdsRequestManager != null) {
                val cachedMap = contextAdsRequestManager.getCached(this)
                cachedMap?.remove("$position$adCode")
            }
        }
    }

    /**
     * Entry point for the container's back-fill. Only a GenericListItem payload leads to a
     * request; anything else is ignored.
     */
    override fun requestCtnBackFill(
        applicationContext: Context?,
        adCode: String?,
        position: Int,
        obj: Any?,
        ctnBackFillSuccessResponse: CtnAdContainerProvider?
    ) {
        if (obj is GenericListItem) {
            this.requestCtnAd(
                applicationContext,
                adCode ?: "",
                position,
                obj,
                ctnBackFillSuccessResponse
            )
        }
    }

    /**
     * Wraps the holder built by NativeAdAdapter so that this adapter can track its slot key; its
     * item view is the wrapped holder's view.
     */
    private class AdViewHolder(
        private val viewHolder: RequestRecyclerAdapter.BaseViewHolder,
        private val position: Int,
        private val adCode: String,
        private val requestParams: BriefAdapterRequestParams
    ) :
        RecyclerView.ViewHolder(viewHolder.itemView) {

        var slotKey: String = "$position$adCode"

        /**
         * Leaves all binding to NativeAdAdapter with both request managers, and passes a null
         * selection through as it is.
         */
        fun bindResponse(colombiaResponse: ItemSelection?, parentScrollableView: View?) {
            val requestManager = requestParams.requestManager
            NativeAdAdapter.bindAdItem(
                requestManager,
                viewHolder as NativeAdAdapter.AdViewHolder,
                requestParams.contextAdsRequestManager,
                colombiaResponse,
                parentScrollableView
            )
        }

        /**
         * Keys go through the shared manager. It is null until the first bind or request creates
         * it, and until then nothing is tracked.
         */
        fun attachAd() {
            val contextAdsRequestManager =
                requestParams.contextAdsRequestManager
            contextAdsRequestManager?.addKey(slotKey)
        }

        fun detachAd() {
            val contextAdsRequestManager =
                requestParams.contextAdsRequestManager
            contextAdsRequestManager?.removeKey(slotKey)
        }
    }

    /**
     * Looks up its child views once, when created, so bindAdHolder only toggles and configures
     * them.
     */
    private class AdContainerViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(
        itemView
    ), DFPAdViewContainer.DfpAdAttachedListener {
        val adContainer: DorlaViaAdViewContainer? = findView(ViewIds.adContainer) as DorlaViaAdViewContainer?
        val dfpContainer: DFPAdViewContainer? = findView(ViewIds.dfpContainer) as DFPAdViewContainer?
        val ctnGroup: ViewGroup? = findView(ViewIds.ctnGroup) as ViewGroup?
        val placeholderGroup: ViewGroup? = findView(ViewIds.placeholderGroup) as ViewGroup?

        val fallbackGroup: ViewGroup? = findView(ViewIds.fallbackGroup) as ViewGroup?

        override fun onAdAttached() {
            // Once the container reports its ad attached, the ctn group is hidden.
            ctnGroup?.visibility = View.GONE
        }

        fun findView(id: Int): View {
            return itemView.findViewById<View>(id)
        }

        /**
         * The holder is registered only while it is attached to the window; detachDfpAd clears it
         * so that a detached holder gets no callbacks.
         */
        fun attachDfpAd() {
            dfpContainer?.setDfpAdAttached(this)
        }

        fun detachDfpAd() {
            dfpContainer?.setDfpAdAttached(null as? DFPAdViewContainer.DfpAdAttachedListener?)
        }
    }

    private class BindingViewHolder(binding: BriefEmptyViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Binds one news card. The bookmark state is a per-holder flag, refreshed by an async query on
     * each bind and by database listener callbacks. Listener registration follows the adapter's
     * bind and recycle calls.
     */
    class BriefViewHolder(
        private val binding: NewsCardBinding,
        private val requestParams: BriefAdapterRequestParams
    ) : RecyclerView.ViewHolder(binding.root),
        SharedPreferences.OnSharedPreferenceChangeListener, BookmarkDBHelper.BookmarkListener {

        companion object {
            /**
             * The preference key whose changes make onSharedPreferenceChanged re-apply the summary
             * mode.
             */
            private const val PREF_READING_MODE =
                "key_brief_reading_mode"
            /**
             * The first two ids serve only to derive QUERY_REQUEST_ID, which is 1001 + 1 + 1 =
             * 1003, the id that onBookmarkQueryResult checks.
             */
            private const val FIRST_REQUEST_ID = 1001
            private const val SECOND_REQUEST_ID = FIRST_REQUEST_ID + 1
            private const val QUERY_REQUEST_ID = SECOND_REQUEST_ID + 1
        }

        private var currentItem: DorlaViaNewsListItem? = null
        /**
         * Fixed from the adapter's language when the holder is created, and used for every text
         * language tag and toast.
         */
        private var languageCode: Int = requestParams.pubLang.languageId
        private var preferences: PreferenceStore2? =
            this.loadPreferences(binding.root.context)
        private var bookmarkDb: BookmarkDBHelper? = BookmarkDBHelper.getInstance(binding.root.context)
        private var bookmarked: Boolean = false
        /**
         * The last item whose bookmark query was started; results that arrive for any other item
         * are dropped.
         */
        private var bookmarkQueryItem: DorlaViaNewsListItem? = null


        /**
         * checkBookmarkState runs first and resets the flag, so updateBookmarkIcon below shows the
         * unselected icon until the query result posts the real state.
         */
        fun bindItem(item: DorlaViaNewsListItem, position: Int) {
            this.checkBookmarkState(item)
            this.currentItem = item

            this.bindImage(item)
            this.bindHeader(item)
            this.bindTexts(item)
            this.applyReadingMode(item, this.loadReadingMode())
            this.updateBookmarkIcon()
            this.bindClickListeners(item, position)
        }

        /**
         * Called on every bind; unregisterListeners, called on recycle, is the matching removal.
         */
        fun registerListeners() {
            val prefs = preferences
            prefs?.registerListener(this)
            bookmarkDb?.addListener(this)
        }

        fun unregisterListeners() {

            val prefs = preferences
            prefs?.unregisterListener(this)
            bookmarkDb?.removeListener(this)

        }

        private fun bindImage(item: DorlaViaNewsListItem) {
            ImageHelper.loadImage(binding.leftImage, item.thumbnailSmall)
        }

        private fun bindHeader(item: DorlaViaNewsListItem) {

            binding.rightImage.loadImage(
                ImageConfig.ImageConfigBuilder(item.sourceUrl ?: "")
                    .setPlaceholderId(DrawableIds.placeholderImage)
                    .build()
            )

        }

        /**
         * Each of the first three text views is set only when its field is non-null. The last two
         * always get the translated strings, or "" when no translation is loaded.
         */
        private fun bindTexts(item: DorlaViaNewsListItem) {
            binding.apply {
                val slug = item.slug
                if (slug != null) {
                    subtitleText.setTextWithLanguage(slug, languageCode)
                }

                val tag = item.tag
                if (tag != null) {
                    captionText.setTextWithLanguage(tag, languageCode)
                }

                val title = item.title
                if (title != null) {
                    sourceText.setTextWithLanguage(title.toString(), languageCode)
                }

                // authorText gets the read-full-story text and titleText the disclaimer text, as
                // assigned below.
                val translation = ManagersHub.getInstance(authorText.context)
                    .getTranslationsById(languageCode)
                val textModel = translation?.revampTextModel
                val authorTextValue = textModel?.readFullStoryText
                val titleTextValue = textModel?.aiDisclaimerText

                authorText.setTextWithLanguage(authorTextValue ?: "", languageCode)
                titleText.setTextWithLanguage(titleTextValue ?: "", languageCode)
            }
        }

        private fun loadPreferences(context: Context): PreferenceStore2? {
            return SharedCacheHolder.createTracker(context)
        }

        /**
         * Falls back to the default mode when no preference store exists or the key is unset.
         */
        private fun loadReadingMode(): ReadingMode {
            val modeValue = preferences?.getString(
                PREF_READING_MODE,
                ReadingMode.DEFAULT.value
            ) ?: ReadingMode.DEFAULT.value


            return ReadingMode.fromValue(
                modeValue
            )

        }

        private fun applyReadingMode(item: DorlaViaNewsListItem, readingMode: ReadingMode) {
            when (readingMode) {
                ReadingMode.BULLET -> {
                    bindBulletSummary(item)
                }

                ReadingMode.GENZ -> {
                    bindGenZSummary(item)
                }

                ReadingMode.DEFAULT -> {
                    bindDefaultSummary(item)
                }
            }
        }

        /**
         * Each summary mode writes into dateText; when that mode's text is null the view is left
         * as it was.
         */
        private fun bindDefaultSummary(item: DorlaViaNewsListItem) {
            val defaultText = item.getSummary()?.defaultText
            if (defaultText != null) {
                binding.dateText.apply {
                    text = defaultText
                    setLanguage(languageCode)
                }
            }
        }

        private fun bindGenZSummary(item: DorlaViaNewsListItem) {
            val genZText = item.getSummary()?.genZText
            if (genZText != null) {
                // The GenZ text is treated as HTML and converted before it is shown.
                val displayText = SearchHelperHolder.instance.fromHtml(genZText, true)
                binding.dateText.apply {
                    this.text = displayText
                    setLanguage(languageCode)
                }
            }
        }

        private fun bindBulletSummary(item: DorlaViaNewsListItem) {
            val bullets = item.getSummary()?.bullets
            if (bullets != null) {
                val builder = SpannableStringBuilder()

                for (bullet in bullets) {
                    // Each span starts at the builder's length before the append and covers the
                    // bullet only, not its newline. For bullets "Ab" and "Cde", the first span
                    // runs from 0 to 2, "Ab\n" leaves a length of 3, and the second span runs from
                    // 3 to 6, with a 30 px gap.
                    val displayText = builder.length
                    builder.append(bullet).append("\n")
                    builder.setSpan(BulletSpan(30), displayText, bullet.length + displayText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                binding.dateText.apply {
                    this.text = builder
                    setLanguage(languageCode)
                }
            }
        }


        /**
         * The listeners capture the item and adapter position of this bind and are replaced on
         * each bind. The whole card and the author text both open the full story, and the expand
         * icon and the left image both call the photo expand callback.
         */
        private fun bindClickListeners(item: DorlaViaNewsListItem, position: Int) {

            binding.apply {

                shapedImage.setOnClickListener { view ->
                    onDrawerClicked(binding, this@BriefViewHolder, view)
                }

                // Bookmark/ Save
                thumbImage.setOnClickListener { view ->
                    onBookmarkClicked(binding, this@BriefViewHolder, item, view)
                }

                // Share to whatsapp
                badgeImage.setOnClickListener { view ->
                    onWhatsAppClicked(binding, this@BriefViewHolder, item, view)
                }

                rootLayout.setOnClickListener { view ->
                    onContainerClicked(binding, this@BriefViewHolder, item, position, view)
                }

                authorText.setOnClickListener { view ->
                    onReadFullStoryClicked(binding, this@BriefViewHolder, item, position, view)
                }

                imageIcon.setOnClickListener { view ->
                    onExpandClicked(binding, this@BriefViewHolder, item, view)
                }

                leftImage.setOnClickListener { view ->
                    onImageClicked(binding, this@BriefViewHolder, item, view)
                }

            }
        }

        // listeners

        private fun onDrawerClicked(
            binding: NewsCardBinding,
            holder: BriefViewHolder,
            v: View
        ) {
            // Each click handler gives haptic feedback on its own view before running its action.
            SearchHelperHolder.instance.performHaptic(binding.shapedImage)
            holder.requestParams.onDrawerItemClick.invoke()
        }

        private fun onBookmarkClicked(
            binding: NewsCardBinding,
            holder: BriefViewHolder,
            item: DorlaViaNewsListItem,
            v: View
        ) {
            SearchHelperHolder.instance.performHaptic(binding.thumbImage)
            holder.toggleBookmark(item)
        }

        private fun onWhatsAppClicked(
            binding: NewsCardBinding,
            holder: BriefViewHolder,
            item: DorlaViaNewsListItem,
            v: View
        ) {
            SearchHelperHolder.instance.performHaptic(binding.badgeImage)
            val context = v.context
            holder.shareToWhatsApp(context, item)
        }

        private fun onContainerClicked(
            binding: NewsCardBinding,
            holder: BriefViewHolder,
            item: DorlaViaNewsListItem,
            position: Int,
            v: View
        ) {
            SearchHelperHolder.instance.performHaptic(binding.rootLayout)
            // Invokes the same callback as the read-full-story text.
            holder.requestParams.onReadFullStoryClicked.invoke(item, position)
        }

        private fun onReadFullStoryClicked(
            binding: NewsCardBinding,
            holder: BriefViewHolder,
            item: DorlaViaNewsListItem,
            position: Int,
            v: View
        ) {
            SearchHelperHolder.instance.performHaptic(binding.authorText)
            holder.requestParams.onReadFullStoryClicked.invoke(item, position)
        }

        private fun onExpandClicked(
            binding: NewsCardBinding,
            holder: BriefViewHolder,
            item: DorlaViaNewsListItem,
            view: View
        ) {
            SearchHelperHolder.instance.performHaptic(binding.imageIcon)
            holder.requestParams.onPhotoExpandIconClicked.invoke(item)
        }

        private fun onImageClicked(
            binding: NewsCardBinding,
            holder: BriefViewHolder,
            item: DorlaViaNewsListItem,
            view: View
        ) {
            SearchHelperHolder.instance.performHaptic(binding.leftImage)
            holder.requestParams.onPhotoExpandIconClicked.invoke(item)
        }


        /**
         * Items with an empty or null title are not shared. The share info is filled from the
         * item's fields as shown, with a fixed share type.
         */
        private fun shareToWhatsApp(context: Context, item: DorlaViaNewsListItem) {
            val title = item.title
            if (title == null || title.isEmpty()) {
                return
            }

            val infoBuilder = FeedItemInfo.Builder()
                .setTitle(item.title)
                .setAuthor("")
                .setLink("a")
                .setDescription(item.getCombinedText())
                .setCategory(item.getWebUrl())
                .setUid(item.description)
                .setPubLang(requestParams.pubLang)
                .setHasAds(true)
                .setSubtitle("")
                .setSectionName(title.toString())

            // The analytics label joins a fixed tag with the item's typeKey and title, using "-".
            AnalyticsEvents.trackShare(
                context,
                requestParams.pubLang,
                AppUtils.getLanguageName(context, requestParams.pubLang),
                TextUtils2.joinNonEmpty("-", "WApps", item.typeKey, item.title)
            )

            ShareUtils.shareByTypeDefault(
                context,
                infoBuilder,
                ShareUtils.ShareType.WHAPS
            )
        }

        /**
         * Resets the flag, then queries the bookmark table for a row with this uid, publication
         * name and language. An empty uid leaves the item not bookmarked and sends no query.
         */
        private fun checkBookmarkState(item: DorlaViaNewsListItem) {
            bookmarkQueryItem = item
            bookmarked = false
            val uid = item.uid
            if (uid == null || uid.isEmpty()) {
                bookmarked = false
                return
            }

            // The publication is resolved per item, so a card from a sub-publication is looked up
            // under that publication rather than the adapter's.
            val publicationLang = getPubLang(requestParams.pubLang, item)

            var appName: String? = publicationLang.shortName ?: ""
            var languageId = publicationLang.languageId
            val parent = publicationLang.parent

            // A sub-publication is stored under its parent's name and language
            if (parent != null) {
                appName = parent.shortName
                languageId = parent.languageId
            }

            // The uid sits inside double quotes and the name inside single quotes, so each has its
            // own quote character doubled: a uid a"b becomes a""b. The name is matched as a
            // substring through LIKE, with % on both sides.
            val safeUid = uid.replace("\"", "\"\"")
            val safeAppName = appName?.replace("'", "''")
            val sqlQuery = "SELECT * FROM bookmark_table WHERE bookmark_uid_2 = \"$safeUid\" AND app_name LIKE '%${safeAppName}%' COLLATE NOCASE AND language_code=$languageId"


            // Checks that the holder is still on the same item, since a recycled holder may have
            // been rebound before the result arrives; stale cursors are closed.
            bookmarkDb?.queryAsync(QUERY_REQUEST_ID, sqlQuery) { id, c ->
                if (bookmarkQueryItem === item) onBookmarkQueryResult(id, c) else c?.close()
            }


        }

        /**
         * A non-null cursor with at least one row marks the item bookmarked, and zero rows marks
         * it not bookmarked. The icon update is posted to the UI thread, and the cursor is closed
         * on every path.
         */
        private fun onBookmarkQueryResult(requestId: Int, cursor: Cursor?) {
            if (requestId == QUERY_REQUEST_ID) {
                var isCreated = false
                if (cursor != null) {
                    try {
                        if (cursor.count > 0) {
                            isCreated = true
                        }
                        bookmarked = isCreated
                        binding.root.post { updateBookmarkIcon() }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    } finally {
                        cursor.close()
                    }
                }
            }
        }

        /**
         * Does not change the flag itself. The flag and icon change when the database reports the
         * add or delete through onBookmarkAdded or onBookmarkDeleted.
         */
        private fun toggleBookmark(item: DorlaViaNewsListItem) {
            if (bookmarked) {
                removeBookmark(item)
            } else {
                val uid = item.uid
                if (uid != null && uid.isNotEmpty()) {
                    addBookmark(item)
                }
            }

        }

        /**
         * Deletes by uid and the item's resolved publication label.
         */
        private fun removeBookmark(item: DorlaViaNewsListItem) {
            val pubName = getPubLangName(requestParams.pubLang, item)
            bookmarkDb?.deleteBookmark(item.uid, pubName, null)
        }

        /**
         * The item's description is used as a URL. It is fetched first, and only a successful
         * String body is saved as the bookmark's JSON; a failed request shows the bookmark-failed
         * text.
         */
        private fun addBookmark(item: DorlaViaNewsListItem) {

            val descriptionUrl = item.description
            if (descriptionUrl == null || descriptionUrl.isEmpty()) return

            val request = StringRequest(
                0,
                item.description,
                { response, obj ->
                    if (response != null && response.isSuccess() && obj != null && obj is String) {
                        saveBookmark(obj, item)
                    }
                },
                {
                    AppUtils.showToast(languageCode, binding.root.context, requestParams.bookmarkFailedText)
                }
            )

            requestParams.requestManager.submit(request)
        }

        /**
         * Skipped when the publication label resolves to an empty string.
         */
        private fun saveBookmark(json: String, item: DorlaViaNewsListItem) {

            val appName = getPubLangName(requestParams.pubLang, item)
            if (appName.isNotEmpty()) {
                val bookmarkValues = BookmarkValues.buildBookmarkValues(
                    item.uid,
                    json,
                    item.type,
                    appName,
                    item.description ?: "",
                    item.code
                )

                bookmarkDb?.updateBookmark(bookmarkValues, null)
            }
        }

        private fun updateBookmarkIcon() {
            if (bookmarked) {
                binding.thumbImage.setImageResource(DrawableIds.bookmarkSelected)
                return
            }
            binding.thumbImage.setImageResource(DrawableIds.bookmarkUnselected)
        }

        override fun onBookmarksChanged() {
            // not used here
        }

        /**
         * Acts only when the uid matches this holder's current item, since each registered card
         * receives the event. It then sets the flag, logs the event, shows a toast and refreshes
         * the icon.
         */
        override fun onBookmarkAdded(uid: String?) {
            if (uid != null && uid.isNotEmpty() && currentItem != null) {
                if (currentItem?.uid == uid) {
                    bookmarked = true
                    AnalyticsEvents.trackBookmark(
                        binding.root.context,
                        requestParams.pubLang,
                        "Tap",
                        "brief/" + currentItem?.title
                    )
                    AppUtils.showToast(
                        languageCode,
                        binding.root.context,
                        requestParams.succesfullyBookmarkedText
                    )
                    updateBookmarkIcon()
                }
            }
        }

        /**
         * Mirrors onBookmarkAdded for removal, with the removed text and the remove event.
         */
        override fun onBookmarkDeleted(uid: String?) {
            if (uid != null && uid.isNotEmpty() && currentItem != null) {
                if (currentItem?.uid == uid) {
                    bookmarked = false
                    AnalyticsEvents.trackBookmarkRemove(
                        binding.root.context,
                        requestParams.pubLang,
                        "Tap",
                        "brief/" + currentItem?.title
                    )
                    AppUtils.showToast(
                        languageCode,
                        binding.root.context,
                        requestParams.bookmarkedRemovedText
                    )
                    updateBookmarkIcon()
                }
            }
        }

        /**
         * Only a change to the reading mode key re-renders anything, and it re-renders only the
         * summary of the current item.
         */
        override fun onSharedPreferenceChanged(sharedPref: SharedPreferences?, key: String?) {

            if (key == null) {
                return
            }

            if (key == PREF_READING_MODE && currentItem != null) {
                applyReadingMode(currentItem!!, loadReadingMode())
            }
        }

        /**
         * Combines the adapter's publication priority, name and language with sub-publication info
         * taken from the item and with the language name for the id.
         */
        private fun createPublicationInfo(
            listItem: GenericListItem,
            pubLang: PublicationsManager.PubLang
        ): PublicationInformation {

            val subPublicationInfo = AppUtils.buildPublicationInfoFromItem(binding.root.context, listItem)

            val publicationInformation =
                PublicationInformation.createResponse(pubLang.priority, pubLang.shortName, pubLang.languageId)
                    .setSubPublicationInformation(subPublicationInfo)
                    .setLanguageNameForId(AppUtils.getLanguageNameForCode(binding.root.context, pubLang.languageId))
                    .build()

            return publicationInformation
        }

        private fun getPubLangName(pubLang: PublicationsManager.PubLang, item: DorlaViaNewsListItem): String {
            val lang = getPubLang(pubLang, item)
            return SearchHelperHolder.instance.getPubLangLabel(lang) ?: ""
        }

        /**
         * Round-trips through PublicationInformation so that the item's sub-publication shapes the
         * returned PubLang; getPubLangName and checkBookmarkState both resolve through here.
         */
        private fun getPubLang(
            pubLang: PublicationsManager.PubLang,
            item: DorlaViaNewsListItem
        ): PublicationsManager.PubLang {

            val pubInfo = this.createPublicationInfo(item, pubLang)
            return AppUtils.buildPubLangFromInfo(binding.root.context, pubInfo)

        }
    }

    /**
     * Two rows are the same item when their uids match, and unchanged when the items are equal, so
     * a changed item with the same uid is rebound in place.
     */
    object DiffCallback : DiffUtil.ItemCallback<DorlaViaNewsListItem>() {
        override fun areContentsTheSame(oldItem: DorlaViaNewsListItem, newItem: DorlaViaNewsListItem): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: DorlaViaNewsListItem, newItem: DorlaViaNewsListItem): Boolean {
            return oldItem.uid == newItem.uid
        }
    }
}
