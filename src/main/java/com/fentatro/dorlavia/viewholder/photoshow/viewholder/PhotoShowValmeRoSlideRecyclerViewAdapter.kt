/*
 * Shows a row of product ads from one ValmeRoContainer, followed by a single view-all card. The
 * adapter sizes the list from the banner cap and the ad list, then picks the card type by
 * position. It inflates one of two holders, and both get the container and a ValmeRoInteraction.
 * Product holders are rebound for each position, while the view-all holder reads the banner
 * configuration once, when it is created. Taps on either card go back through ValmeRoInteraction.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRo
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoConfiguration
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoContainer
import com.fentatro.dorlavia.viewbinder.R
import com.fentatro.dorlavia.widget.NetworkImageView

import kotlin.math.min

class PhotoShowValmeRoSlideRecyclerViewAdapter(private val valmeRoContainer: ValmeRoContainer, private val valmeRoSlideInteraction: ValmeRoInteraction) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Product cards (capped by the banner's maximum) plus one trailing "view all" card
    override fun getItemCount(): Int {
        // With maxValmeRoCount 5 and 8 ads this gives 6 items: five products, then view-all. With
        // 3 ads it gives 4. With no ads only the view-all card remains.
        return min(valmeRoContainer.banner.maxValmeRoCount + 1, valmeRoContainer.productAds.size + 1)
    }


    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    val TYPE_PRODUCT: Int = 0
    val TYPE_VIEW_ALL: Int = 1

    override fun getItemViewType(position: Int): Int {
        // Every position but the last is a product card, so view-all always sits at the end. With
        // itemCount 6, positions 0 to 4 are products and 5 is view-all.
        if (position < itemCount - 1) return TYPE_PRODUCT
        return TYPE_VIEW_ALL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only product cards are bound here, because the view-all card takes its content from the
        // container when it is created. Positions at or past the ad list size are left unbound.
        if (holder is ProductItemViewHolder) {
            if (position < valmeRoContainer.productAds.size) {
                (holder as ProductItemViewHolder).bindViews(valmeRoContainer.productAds.get(position),
                        position, valmeRoContainer.banner.valmeRoConfiguration)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_PRODUCT) {
            // Both holder types get the adapter's container and interaction, so taps on either
            // card reach the same listener.
            var itemView = LayoutInflater.from(parent!!.context).inflate(R.layout.product_ad, parent, false)
            return ProductItemViewHolder(itemView, valmeRoSlideInteraction,valmeRoContainer)
        } else {
            var itemView = LayoutInflater.from(parent!!.context).inflate(R.layout.product_ad_view_all, parent, false)
            return ViewAllItemViewHolder(itemView, valmeRoSlideInteraction,valmeRoContainer)
        }
    }

    /**
     * pos and valmeRo are set only in bindViews, so a tap before the first bind would throw on
     * the unset lateinit valmeRo.
     */
    class ProductItemViewHolder : RecyclerView.ViewHolder, View.OnClickListener {
        /**
         * Position and ad from the last bind, read by onClick.
         */
        private var pos: Int = 0
        private lateinit var valmeRo: ValmeRo
        /**
         * Typed as View but cast to NetworkImageView in bindViews, so the product_ad layout must
         * supply that widget at amz_product_image.
         */
        private lateinit var image: View
        private lateinit var name: TextView
        private lateinit var price: TextView
        private lateinit var specialPrice: TextView
        private lateinit var discount: TextView
        private lateinit var discountLayout: View
        private lateinit var suffix: TextView

        private val valmeRoInteraction: ValmeRoInteraction
        private val valmeRoContainer: ValmeRoContainer

        constructor(itemView: View, valmeRoInteraction: ValmeRoInteraction, valmeRoContainer: ValmeRoContainer) : super(itemView) {
            this.valmeRoInteraction = valmeRoInteraction
            this.valmeRoContainer = valmeRoContainer
            // Views are looked up once here and reused across binds, since holders are recycled.
            initViews()
        }

        private fun initViews() {
            image = itemView.findViewById(R.id.amz_product_image)
            name = itemView.findViewById(R.id.amz_product_name)
            price = itemView.findViewById(R.id.amz_product_price)
            specialPrice = itemView.findViewById(R.id.amz_product_special_price)
            discount = itemView.findViewById(R.id.amz_product_discount)
            discountLayout = itemView.findViewById(R.id.amz_product_discount_layout)
            // The whole card container takes the tap, not just the image.
            itemView.findViewById<View>(R.id.layout).setOnClickListener(this)
            suffix = itemView.findViewById(R.id.amz_product_suffix)
        }

        internal fun bindViews(valmeRo: ValmeRo, position: Int, valmeRoConfig: ValmeRoConfiguration) {
            this.pos = position
            this.valmeRo = valmeRo
            (image as NetworkImageView).setImageUrl(valmeRo.image)
            (image as NetworkImageView).setScaleType(ImageView.ScaleType.FIT_XY)
            (image as NetworkImageView).setIsCroppingEnabled(false)
            // Each field sets its visibility in both branches, because a recycled holder keeps
            // state from the previous ad. INVISIBLE rather than GONE keeps the empty slot's space,
            // so every card keeps the same layout.
            if (!TextUtils.isEmpty(valmeRo.name)) {
                name.text = valmeRo.name
                name.visibility = View.VISIBLE
            } else {
                name.visibility = View.INVISIBLE
            }

            if (!TextUtils.isEmpty(valmeRo.price)) {
                // A price of "499" shows as the currency sign followed by 499.
                price.text = "\u20B9" + valmeRo.price
                price.visibility = View.VISIBLE
            } else {
                price.visibility = View.INVISIBLE
            }


            if (!TextUtils.isEmpty(valmeRo.discount)) {
                // A discount of "20" shows as "20%", with the configured suffix in its own view.
                // The whole discount layout hides when there is no discount.
                discount.text = valmeRo.discount + "%"
                suffix.text = valmeRoConfig.discountSuffix
                discount.visibility = View.VISIBLE
                discountLayout.visibility = View.VISIBLE
            } else {
                discountLayout.visibility = View.INVISIBLE
                discount.visibility = View.INVISIBLE
            }

            if (!TextUtils.isEmpty(valmeRo.cutPrice)) {
                // The strike-through flag is OR-ed in and never cleared, so it stays on across
                // rebinds. An ad without a cut price just hides the view.
                specialPrice.paintFlags = specialPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                specialPrice.text = "\u20B9" + valmeRo.cutPrice
                specialPrice.visibility = View.VISIBLE
            } else {
                specialPrice.visibility = View.INVISIBLE
            }


        }

        override fun onClick(v: View) {
            // Reports the ad and position from the latest bindViews call.
            valmeRoInteraction.onValmeRoTap(valmeRo, valmeRoContainer, pos)
        }

    }

    class ViewAllItemViewHolder : RecyclerView.ViewHolder, View.OnClickListener {
        private lateinit var viewAll: TextView
        private lateinit var logo: View

        private lateinit var logoSubtext: TextView


        internal var valmeRoInteraction: ValmeRoInteraction

        var valmeRoContainer: ValmeRoContainer

        constructor(itemView: View, valmeRoInteraction: ValmeRoInteraction, valmeRoContainer: ValmeRoContainer) : super(itemView) {
            this.valmeRoInteraction = valmeRoInteraction
            this.valmeRoContainer = valmeRoContainer
            // The view-all card is set up only here, not in onBindViewHolder, so configuration
            // changes made after creation do not reach existing cards.
            var valmeRoConfig = valmeRoContainer.banner.valmeRoConfiguration;
            initViews(valmeRoConfig)
        }

        private fun initViews(valmeRoConfig: ValmeRoConfiguration) {
            logoSubtext = itemView.findViewById(R.id.amz_product_logo_subtext)
            viewAll = itemView.findViewById(R.id.amz_product_view_all)
            logo = itemView.findViewById(R.id.amz_product_logo)

            // The logo URL carries a placeholder for the device density
            var image = valmeRoConfig.smallLogoImage
            // A null logo URL stays null. Otherwise a URL such as "logo_<resolution>.png" with
            // deviceDpi "xhdpi" becomes "logo_xhdpi.png".
            image = image?.replace("<resolution>", valmeRoConfig.deviceDpi)

            (logo as NetworkImageView).setImageUrl(image)


            // Empty or null configured texts fall back to the built-in string resources.
            if (!TextUtils.isEmpty(valmeRoConfig.viewAllText))
                viewAll.setText(valmeRoConfig.viewAllText)
            else
                viewAll.setText(R.string.product_ad_text_view_all)


            if (!TextUtils.isEmpty(valmeRoConfig.logoText))
                logoSubtext.setText(valmeRoConfig.logoText)
            else
                logoSubtext.setText(R.string.product_ad_text_logo)


            itemView.findViewById<View>(R.id.layout).setOnClickListener(this)

        }

        override fun onClick(v: View) {
            // Passes only the container, with no position.
            valmeRoInteraction.onViewAllProductAdsTap(valmeRoContainer)
        }
    }


    /**
     * Implemented by the host to react to product and view-all taps.
     */
    interface ValmeRoInteraction {
        fun onValmeRoTap(valmeRo: ValmeRo, valmeRoContainer: ValmeRoContainer, position: Int)

        fun onViewAllProductAdsTap(valmeRoContainer: ValmeRoContainer)
    }

}
