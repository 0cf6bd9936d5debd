/*
 * Shows navigation feed entries in a list, choosing a layout for each entry from its mcode: a
 * language entry, a favourite publisher entry that expands into a list of publications, or a plain
 * icon-and-title row. resolveViewType returns a layout id, createViewHolder uses that id as the
 * view type to pick a holder, and onBindItem sends each holder to its bind method. The favourite
 * publisher list is fetched from PubItemsManager during binding and inflated into the holder's
 * container, and each row opens the chosen publication when clicked. The listLoaded flag, cleared
 * by notifyFavouritePublisherChanged, decides whether a later bind fetches again.
 */
package app.navigation

import analytics.AnalyticsEvents
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.AppUtils
import app.feed.DmpAnalytics
import app.feed.TextStyles
import com.fentatro.dorlavia.view.ViewUtils
import app.fragment.BundleArgs
import app.imageloader.ImageConfig
import app.logging2.RemoteLogger
import app.recycler2.ItemListAdapter
import app.recycler2.TypedItemAdapter.TypedViewHolder
import app.resources2.R
import app.view.binding.PublicationItemBinding
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.data.model.master.TRANSLATIONS
import com.ixvevel.np.data.model.publication.APPITEM
import com.ixvevel.np.data.model.sections.NavigationFeedItem
import com.ixvevel.np.shared.manager.ManagersHub
import com.ixvevel.np.shared.manager.PubItemsManager
import com.ixvevel.np.shared.manager.PublicationsManager
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity
import com.sybezo.imageloader.imageview.TOIImageView

class NavigationFeedAdapter(private val pubLang: PublicationsManager.PubLang) :
  ItemListAdapter<NavigationFeedItem>(R.layout.navigationItemLayout) {

  private val languageItemLayout = R.layout.languageItemLayout
  private val favouritePublisherLayout = R.layout.favouritePublisherLayout
  /**
   * Set once a publication fetch has started for the favourite publisher row; together with a
   * non-empty container, it stops repeat fetches when the row is rebound.
   */
  private var listLoaded: Boolean = false

  /**
   * Base holder for icon-and-title rows; it is open so the favourite publisher holder can reuse
   * its views and language setup.
   */
  private open inner class ImageTextHolder(layout: Int, context: Context, parent: ViewGroup) :
      TypedViewHolder(layout, context, parent) {
    val imageView: TOIImageView? = findView(R.id.imageView) as? TOIImageView
    val titleView: LanguageFontTextView? = findView(R.id.titleView) as? LanguageFontTextView

    init {
      // The title font follows the publication language given to the adapter, not the device
      // language.
      titleView?.setLanguage(pubLang.languageId)
    }
  }

  private inner class LanguageItemHolder(layout: Int, context: Context, parent: ViewGroup) :
      TypedViewHolder(layout, context, parent) {
    val imageView: TOIImageView? = findView(R.id.imageView) as? TOIImageView
    val titleView: LanguageFontTextView? = findView(R.id.titleView) as? LanguageFontTextView
    val subtitleView: LanguageFontTextView? = findView(R.id.subtitleView) as? LanguageFontTextView
    val dateView: LanguageFontTextView? = findView(R.id.dateView) as? LanguageFontTextView

    init {
      titleView?.setLanguage(pubLang.languageId)
      subtitleView?.setLanguage(pubLang.languageId)
      dateView?.setLanguage(pubLang.languageId)
    }
  }

  private inner class PublicationListHolder(layout: Int, context: Context, parent: ViewGroup) :
      ImageTextHolder(layout, context, parent) {
    val listContainer: ViewGroup? = findView(R.id.listContainer) as? ViewGroup

    init {
      // A new holder starts with an empty, hidden container; populatePublications fills it and
      // makes it visible once items arrive.
      listContainer?.removeAllViews()
      listContainer?.setVisibility(View.GONE)
    }
  }

  fun hasItems(): Boolean {
    return dataCount > 0
  }

  /**
   * Resets the loaded state of the favourite publications and refreshes the favourite publisher
   * item, if present.
   */
  fun notifyFavouritePublisherChanged() {
    // Cleared before the empty check so the next bind of the favourite row fetches publications
    // again, even if the adapter has no items yet.
    listLoaded = false
    if (!hasItems()) return
    // indexOfFirst gives -1 when no favourite publisher entry exists, and takeIf turns that into
    // null so nothing is notified.
    val index =
        items
            .indexOfFirst { item: NavigationFeedItem -> item.mcode == "Favourite Publisher" }
            .takeIf { it >= 0 }
    index?.let { notifyItemChanged(it) }
  }

  override fun createViewHolder(
      context: Context,
      parent: ViewGroup,
      viewType: Int,
      parentIndex: Int
  ): TypedViewHolder {
    // viewType is a layout id from resolveViewType, so it also serves as the layout passed to the
    // holder; any other id falls back to the plain row.
    return when (viewType) {
      languageItemLayout -> LanguageItemHolder(viewType, context, parent)
      favouritePublisherLayout -> PublicationListHolder(viewType, context, parent)
      else -> ImageTextHolder(viewType, context, parent)
    }
  }

  protected override fun onBindItem(
      viewHolder: TypedViewHolder?,
      parentIndex: Int,
      item: NavigationFeedItem
  ) {
    super.onBindItem(viewHolder, parentIndex, item)
    // PublicationListHolder extends ImageTextHolder, so it must be tested first or it would get
    // only the plain title and icon binding.
    if (viewHolder is LanguageItemHolder) bindLanguageItem(viewHolder, item)
    else if (viewHolder is PublicationListHolder) bindPublicationList(viewHolder, item)
    else if (viewHolder is ImageTextHolder) bindImageText(viewHolder, item)
  }

  protected override fun resolveViewType(position: Int, item: NavigationFeedItem): Int {
    // Only these two exact mcode strings get special layouts; any other value, including a
    // different spelling, uses the base adapter's type.
    return when (item.mcode) {
      "Change language" -> languageItemLayout
      "Favourite Publisher" -> favouritePublisherLayout
      else -> super.resolveViewType(position, item)
    }
  }

  private fun bindImageText(holder: ImageTextHolder, item: NavigationFeedItem) {
    with(holder) {
      titleView?.setText(item.text)
      imageView?.loadImage(
          ImageConfig.ImageConfigBuilder(item.icon ?: "")
              .setPlaceholderId(R.drawable.placeholderImage)
              .build()
      )
    }
  }

  private fun bindLanguageItem(holder: LanguageItemHolder, item: NavigationFeedItem) {
    val context: Context = holder.itemView.context
    // Translations are looked up for the adapter's publication language, while the date view shows
    // the display language name taken from the context.
    val translations: TRANSLATIONS =
        ManagersHub.getInstance(context).getTranslationsById(pubLang.languageId)
    with(holder) {
      titleView?.setText(item.text)
      subtitleView?.setText(translations.ssoOtpHint)
      dateView?.setText(AppUtils.getDisplayLanguageName(context))
      imageView?.loadImage(
          ImageConfig.ImageConfigBuilder(item.icon ?: "")
              .setPlaceholderId(R.drawable.placeholderImage)
              .build()
      )
    }
  }

  private fun bindPublicationList(holder: PublicationListHolder, item: NavigationFeedItem) {
    val adapter = this
    // Title and icon are bound on every call, even when the publication list below is kept as it
    // is.
    bindImageText(holder, item)
    val listContainer = holder.listContainer ?: return
    val itemCount = listContainer.childCount
    // The fetch is skipped only when rows already exist and a load was started. An empty
    // container, or a flag reset by notifyFavouritePublisherChanged, fetches again; for example,
    // after a fetch that returned no items the container has zero children, so the next bind
    // requests again.
    if (itemCount > 0 && listLoaded) return
    listLoaded = true
    val manager = PubItemsManager(holder.itemView.context)
    // The result arrives through this callback, which fills this holder's container.
    manager.requestItems { v -> adapter.onPublicationsLoaded(holder, v) }
    // The inflated binding is not used
    PublicationItemBinding.inflate(LayoutInflater.from(listContainer.context))
  }

  private fun onPublicationsLoaded(holder: PublicationListHolder, v: ArrayList<APPITEM>?) {
    // listContainer is non-null here because bindPublicationList returns before requesting when it
    // is null.
    populatePublications(holder.listContainer!!, v)
  }

  private fun populatePublications(publicationList: ViewGroup, appItems: ArrayList<APPITEM>?) {
    // Old rows are removed first so a reload does not duplicate entries; a null or empty result
    // leaves the container hidden.
    publicationList.removeAllViews()
    if (appItems == null || appItems.isEmpty()) {
      publicationList.visibility = View.GONE
      return
    }
    val vi = LayoutInflater.from(publicationList.context)
    val lastPosition = appItems.size - 1
    var left_itemPosition: Int = 0
    for ((left, appitem) in appItems.withIndex()) {
      left_itemPosition = left
      val itemView = PublicationItemBinding.inflate(vi)
      itemView.imageView.visibility = View.GONE
      itemView.imageView.loadImage(
          ImageConfig.ImageConfigBuilder(
                  appitem.getIcon() ?: ""
              )
              .build()
      )
      // When the localized name is empty, the row falls back to the English name with the
      // TextStyles.getConstantOne() language; otherwise it uses the item's own name and language
      // code.
      if (TextUtils.isEmpty(appitem.getName())) {
        itemView.titleView.setLanguage(TextStyles.getConstantOne())
        itemView.titleView.setText(appitem.getEngName())
      } else {
        itemView.titleView.setLanguage(appitem.getLanguageCode())
        itemView.titleView.setText(appitem.getName())
      }
      // The last row hides its divider but keeps its space: with three items lastPosition is 2, so
      // only index 2 gets INVISIBLE.
      itemView.divider.visibility =
          if (left_itemPosition == lastPosition) View.INVISIBLE else View.VISIBLE
      // The click handler reads the item back from this tag.
      itemView.root.tag = appitem
      itemView.root.setOnClickListener { v -> v.context.let { onPublicationClick(it, v) } }
      publicationList.addView(itemView.root)
    }
    publicationList.visibility = View.VISIBLE
  }

  private fun onPublicationClick(context: Context, v: View) {
    // Clicks on a view whose tag is not an APPITEM are ignored.
    val item: APPITEM = v.tag as? APPITEM ?: return
    RemoteLogger.debug("handlePublicationClick", item.getName())
    ViewUtils.addHaptic(v)
    AnalyticsEvents.trackHamburger(
      context,
      pubLang,
      "pubselection",
        AppUtils.getLanguageNameForCode(context, item.getLanguageCode()) + "-" + item.getEngName()
    );
    // The campaign id joins the language code, English name and pid with colons; for example, code
    // 2, name "Daily" and pid 15 give "2:Daily:15". It is passed with the language code to build
    // the PubLang that opens the publication.
    var campId: String = "${item.getLanguageCode()}:${item.getEngName()}:${item.getPid()}"
    var langCode: Int = item.getLanguageCode()

    DmpAnalytics.sendEventIfAllowed(context, "ast", "dorlavia:" + item.getName());
    val bundle = Bundle()
    BundleArgs.withPubLang(bundle, PublicationsManager.PubLang.create(langCode, campId))
    FragmentContentActivity.start(context, bundle, "homePub", 0);
  }
}
