/*
 * Describes how one image should be loaded, built through the nested ImageConfigBuilder. The
 * builder starts from a required url and collects options through chained setters. build wraps it
 * in an ImageConfig, which copies most values into its own properties at construction, while
 * downsampleStrategy keeps reading through to the builder. Equality and hashing of both types
 * depend on the url alone.
 */
package app.imageloader

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class ImageConfig private constructor(private val builder: ImageConfigBuilder) {

    /**
     * Copied once at construction, like the other builder-backed properties, so later builder
     * calls do not change it.
     */
    var url: String = builder.getUrl()
        private set
    var // PLACEHOLDER SHOWN WHEN IMAGE IS LOADING
        placeholderId: Int = builder.placeholderId
        private set
    var // ASPECT RATIO OF AN IMAGE
        /**
         * Not taken from the builder, so every new config starts with null and callers set it
         * directly.
         */
        aspectRatio: Float? = null
    var useAppContext: Boolean = builder.useAppContext
        private set
    var width: Int? = builder.width
        private set
    var // CROSS FADE ANIMATION SHOWN WHEN IMAGE IS ABOUT TO LOAD
        crossFadeEnabled: Boolean = builder.crossFadeEnabled
        private set
    var height: Int? = builder.height
        private set

    var // LOW-RES THUMBNAIL SHOWN TILL ACTUAL IMAGE LOAD
        thumbnailUrl: String? = builder.thumbnailUrl
        private set

    var // SCALE OF AN IMAGE
        /**
         * Like aspectRatio and transformation, this has a public setter and can be changed after
         * build.
         */
        scale: Float? = builder.scale

    val // DOWNSAMPLE STRATEGY
    /**
     * Read from the builder on every access, so a later setResizable call on the same builder
     * changes what this returns.
     */
    downsampleStrategy: DownsampleStrategy?
        get() = builder.downsampleStrategy

    var // IMAGE TRANSFORMATION STRATEGY
        transformation: CircleCrop? = builder.transformation

    var // NO ANIMATION WHEN IMAGE LOADS
        skipAnimation: Boolean = builder.skipAnimation
        private set

    var // IMAGE IS CACHED BY DEFAULT
        cacheEnabled: Boolean = builder.cacheEnabled
        private set

    var listener: ImageLoadCallback? = builder.listener
        private set
    var errorListener: ImageLoadCallback? = builder.errorListener
        private set

    var preload: Boolean = builder.preload
        private set
    var skipMemoryCache: Boolean = builder.skipMemoryCache
        private set
    var prefersRgb565: Boolean = builder.prefersRgb565
        private set
    var prefersArgb8888: Boolean = builder.prefersArgb8888
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Two configs built from different builders with the same url are equal even if every
        // other option differs, because builder equality compares only url.
        return if (other !is ImageConfig) {
            false
        } else builder == other.builder
    }

    override fun hashCode(): Int {
        return builder.hashCode()
    }

    override fun toString(): String {
        return "ImageConfig(imageConfigBuilder=$builder)"
    }

    /**
     * Only url is required; every other option keeps the default below until a setter changes it,
     * and each setter returns this for chaining.
     */
    class ImageConfigBuilder(private val url: String) {

        /**
         * Zero means no placeholder: NpImageLoader applies a placeholder only for nonzero ids.
         */
        var placeholderId: Int = 0
            private set
        var useAppContext: Boolean = false
            private set
        var width: Int? = null
            private set
        var height: Int? = null
            private set
        var scale: Float? = null
            private set
        var crossFadeEnabled: Boolean = false
            private set
        var thumbnailUrl: String? = null
            private set
        var transformation: CircleCrop? = null
            private set
        var skipAnimation: Boolean = false
            private set
        var cacheEnabled: Boolean = true
            private set
        var listener: ImageLoadCallback? = null
            private set
        var errorListener: ImageLoadCallback? = null
            private set
        var preload: Boolean = false
            private set
        var skipMemoryCache: Boolean = false
            private set
        /**
         * Stays null until setResizable is called, and while null the loader applies no downsample
         * option.
         */
        var downsampleStrategy: DownsampleStrategy? = null
            private set
        var prefersRgb565: Boolean = false
            private set
        var prefersArgb8888: Boolean = false
            private set

        fun getUrl(): String {
            return url
        }

        /**
         * The new config keeps a reference to this builder, so setters called afterwards affect
         * only its downsampleStrategy.
         */
        fun build(): ImageConfig {
            return ImageConfig(this)
        }

        /**
         * Each call creates a new CircleCrop, which NpImageLoader passes to transform.
         */
        fun enableTransformation(): ImageConfigBuilder {
            transformation = CircleCrop()
            return this
        }

        fun setPlaceholderId(placeHolderId: Int): ImageConfigBuilder {
            this.placeholderId = placeHolderId
            return this
        }

        fun setUseAppContext(useAppContext: Boolean): ImageConfigBuilder {
            this.useAppContext = useAppContext
            return this
        }

        fun setCacheEnabled(cacheEnabled: Boolean): ImageConfigBuilder {
            this.cacheEnabled = cacheEnabled
            return this
        }

        fun setListener(listener: ImageLoadCallback): ImageConfigBuilder {
            this.listener = listener
            return this
        }

        fun setWidth(width: Int): ImageConfigBuilder {
            this.width = width
            return this
        }

        /**
         * A resizable image may be downsampled to fit its view; otherwise it keeps its full size.
         */
        fun setResizable(resizable: Boolean): ImageConfigBuilder {
            // true maps to FIT_CENTER and false to NONE; either value replaces any earlier choice,
            // and the loader passes it to downsample.
            this.downsampleStrategy = if (resizable) DownsampleStrategy.FIT_CENTER else DownsampleStrategy.NONE
            return this
        }

        fun setThumbnailUrl(url: String): ImageConfigBuilder {
            this.thumbnailUrl = url
            return this
        }

        /**
         * Compares only url, matching hashCode, so builders differing in any other option still
         * count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageConfigBuilder) return false

            return url == other.url
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }

        override fun toString(): String {
            return "ImageConfigBuilder(url=$url)"
        }
    }

}
