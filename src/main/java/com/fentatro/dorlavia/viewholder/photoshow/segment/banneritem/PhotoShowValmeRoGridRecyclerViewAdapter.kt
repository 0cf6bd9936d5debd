/*
 * Shows a grid of product ad cells taken from one ValmeRoContainer and reports taps on them.
 * getItemCount caps the cell count at the banner's grid limit. onCreateViewHolder inflates one
 * holder type. onBindViewHolder passes each holder its ad by position, together with the banner's
 * configuration. Each holder keeps the ad and position it last bound, so its onClick can send
 * both, plus the container, to ValmeRoGridInteraction. A holder must be bound before it is
 * clicked, because the ad field is lateinit.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem

import android.annotation.SuppressLint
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
import com.fentatro.dorlavia.viewbinder.AppResources
import com.fentatro.dorlavia.widget.NetworkImageView

/**
 * The container supplies both the ad list and the banner settings (grid cap and configuration).
 * The same container and interaction are handed to every holder this adapter creates.
 */
class PhotoShowValmeRoGridRecyclerViewAdapter(
    private val valmeRoContainer: ValmeRoContainer,
    private val valmeRoGridInteraction: ValmeRoGridInteraction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Cells shown are capped at maxValmeRoCountForGridMode. For example, 8 ads with a cap of
        // 6 give 6 cells, and 3 ads with a cap of 6 give 3.
        return if (valmeRoContainer.productAds.size > valmeRoContainer.banner.maxValmeRoCountForGridMode) {
            valmeRoContainer.banner.maxValmeRoCountForGridMode
        } else {
            valmeRoContainer.productAds.size
        }

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Only a ProductItemViewHolder whose position lies inside productAds gets bound; in any
        // other case the holder keeps whatever it showed before.
        if (viewHolder is ProductItemViewHolder && position < valmeRoContainer.productAds.size) {
            val valmeRo: ValmeRo = valmeRoContainer.productAds[position]
            val valmeRoConfiguration: ValmeRoConfiguration = valmeRoContainer.banner.valmeRoConfiguration
            viewHolder.bindViews(valmeRo, position, valmeRoConfiguration)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every cell uses the grid layout and the same holder class.
        val view = LayoutInflater.from(parent.context).inflate(AppResources.layout.product_ad_grid, parent, false);
        return ProductItemViewHolder(view, valmeRoGridInteraction, valmeRoContainer)
    }


    class ProductItemViewHolder(
        itemView: View,
        private val valmeRoGridInteraction: ValmeRoGridInteraction,
        private val valmeRoContainer: ValmeRoContainer

    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {


        /**
         * Declared as View but cast to NetworkImageView in bindViews, so the layout's image id
         * must be a NetworkImageView or binding throws ClassCastException.
         */
        private lateinit var image: View
        private lateinit var name: TextView
        private lateinit var price: TextView
        private lateinit var discountLayout: View
        private lateinit var discount: TextView
        private lateinit var specialPrice: TextView
        private lateinit var suffix: TextView
        /**
         * Read by onClick, so a tap before the first bindViews call throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var valmeRo: ValmeRo

        private var pos: Int = 0

        init {
            initViews()
        }

        private fun initViews() {
            image = itemView.findViewById(AppResources.ViewIds.image);
            name = itemView.findViewById(AppResources.ViewIds.name);
            price = itemView.findViewById(AppResources.ViewIds.price);
            specialPrice = itemView.findViewById(AppResources.ViewIds.special_price);
            discountLayout = itemView.findViewById(AppResources.ViewIds.discount_layout);
            discount = itemView.findViewById(AppResources.ViewIds.discount);
            suffix = itemView.findViewById(AppResources.ViewIds.suffix);
            // The listener sits on the layout child, not on itemView, so only taps inside that
            // view reach onClick.
            itemView.findViewById<View>(AppResources.ViewIds.layout).setOnClickListener(this)

        }

        @SuppressLint("SetTextI18n")
        internal fun bindViews(
            valmeRo: ValmeRo,
            position: Int,
            valmeRoConfig: ValmeRoConfiguration
        ) {
            // Holders are recycled, so the position and ad are overwritten on each bind; a later
            // tap then reports the item currently shown.
            pos = position
            this.valmeRo = valmeRo;
            val imageView = (image as NetworkImageView);
            imageView.setImageUrl(valmeRo.image);
            imageView.setScaleType(ImageView.ScaleType.CENTER)
            imageView.setIsCroppingEnabled(false)
            // TextUtils.isEmpty treats both null and "" as empty. INVISIBLE rather than GONE keeps
            // the field's space, so cells with missing fields keep the same layout.
            if (!TextUtils.isEmpty(valmeRo.name)) {
                name.text = valmeRo.name;
                name.visibility = View.VISIBLE
            } else {
                name.visibility = View.INVISIBLE
            }
            if (!TextUtils.isEmpty(valmeRo.price)) {
                // The price is shown as a fixed escaped character followed by the raw price
                // string.
                price.text = "\u20B9" + valmeRo.price
                price.visibility = View.VISIBLE
            } else {
                price.visibility = View.INVISIBLE
            }

            // A discount of "20" shows "20%", and the configured suffix goes in the separate
            // suffix view. The discount text and its enclosing layout are shown or hidden
            // together.
            if (!TextUtils.isEmpty(valmeRo.discount)) {
                discount.text = valmeRo.discount + "%"
                suffix.text = valmeRoConfig.discountSuffix
                discount.visibility = View.VISIBLE
                discountLayout.visibility = View.VISIBLE
            } else {
                discountLayout.visibility = View.INVISIBLE
                discount.visibility = View.INVISIBLE
            }

            if (!TextUtils.isEmpty(valmeRo.cutPrice)) {
                // The strike-through flag is added with a bitwise OR, so other paint flags already
                // on the view are kept.
                specialPrice.paintFlags = specialPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG;
                specialPrice.text = "\u20B9" + valmeRo.cutPrice
                specialPrice.visibility = View.VISIBLE
            } else {
                specialPrice.visibility = View.INVISIBLE
            }

        }


        /**
         * Uses the ad, position and container recorded by the latest bindViews call.
         */
        override fun onClick(v: View) {
            valmeRoGridInteraction.onValmeRoTap(valmeRo, valmeRoContainer, pos)
        }

    }

    /**
     * This adapter calls only onValmeRoTap; onViewAllProductAdsTap is declared for the implementer
     * but not invoked here.
     */
    interface ValmeRoGridInteraction {
        fun onValmeRoTap(valmeRo: ValmeRo, valmeRoContainer: ValmeRoContainer, position: Int)
        fun onViewAllProductAdsTap(valmeRoContainer: ValmeRoContainer)
    }
}
