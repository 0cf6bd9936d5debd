/*
 * Defines the closed set of feed entries: two ad variants that hold a list position and differ in
 * the type of adType, and a notification item.
 */
package feed.items

sealed class FeedItem {

    data class AdItemDFP(val pos: Int, val adType: String) : FeedItem()

    data class AdItemCTN(val pos: Int, val adType: Int) : FeedItem()

    data class NotifItem(
        val message: String,
        val subPub: String,
        val langCode: Int,
        val deepLink: String,
        val pastTime: String,
        val imageUrl: String?,
        val shareUrl: String
    ) : FeedItem()

}
