/*
 * Turns an ImageConfig into Glide request options. applyRequestOptions takes a caller-made
 * RequestBuilder and applies placeholder, cache, thumbnail, transition, downsample, transform,
 * animation, decode-format and memory-cache settings in sequence. When a thumbnail url is set,
 * buildImageRequest makes the thumbnail request, and its failures go to logImageFailure. The url
 * helper and gateway come lazily from the NpDesignLib component on first use.
 */
package app.imageloader

import com.bumptech.glide.request.target.Target
import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.fentatro.dorlavia.imagelib.GlideUrlHelper
import com.fentatro.dorlavia.npdesigngateway.NpDesignAppInfoGateway
import com.fentatro.dorlavia.npdesignlib.NpDesignLib
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class NpImageLoader {

    val glideUrlHelper: GlideUrlHelper by lazy { provideGlideUrlHelper() }

    val appInfoGateway: NpDesignAppInfoGateway by lazy { provideAppInfoGateway() }

    private fun provideGlideUrlHelper(): GlideUrlHelper {
        return NpDesignLib.getComponent().glideUrlHelper()
    }

    private fun provideAppInfoGateway(): NpDesignAppInfoGateway {
        return NpDesignLib.getComponent().npDesignAppInfoGateway
    }

    /**
     * Loads the thumbnail url after passing it through glideUrlHelper.modifyUrl and attaches a
     * listener that reports both outcomes to the config's errorListener.
     */
    private fun buildImageRequest(context: Context, imageConfig: ImageConfig): RequestBuilder<Drawable?> {
        return Glide
            .with(context)
            .load(imageConfig.thumbnailUrl?.let { glideUrlHelper.modifyUrl(it) })
            .listener(
                object : RequestListener<Drawable?> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Throws a NullPointerException if Glide delivers a null drawable;
                        // returning false leaves Glide to deliver the resource to the target as
                        // usual.
                        imageConfig.errorListener?.onImageLoadingSuccess(resource!!)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false lets Glide continue its normal failure handling after
                        // the callback and logging.
                        imageConfig.errorListener?.onImageLoadingFailed()
                        logImageFailure(e = e, model = model)
                        return false
                    }
                },
            )
    }

    fun applyRequestOptions(
        context: Context,
        imageConfig: ImageConfig,
        requestBuilder: RequestBuilder<Drawable?>,
    ): RequestBuilder<Drawable?> {
        // Each Glide option returns a builder, which is kept in resolvedBuilder so later options
        // stack on it.
        var resolvedBuilder = requestBuilder

        if (imageConfig.placeholderId != 0) {
            resolvedBuilder = resolvedBuilder.placeholder(imageConfig.placeholderId)
        }

        resolvedBuilder = resolvedBuilder.onlyRetrieveFromCache(imageConfig.crossFadeEnabled)

        // The thumbnail request is built only here and only for a non-null thumbnailUrl, so
        // buildImageRequest never loads a null model from this path.
        if (imageConfig.thumbnailUrl != null) {
            resolvedBuilder = resolvedBuilder.thumbnail(buildImageRequest(context, imageConfig))
        }

        if (imageConfig.crossFadeEnabled) {
            resolvedBuilder = resolvedBuilder.transition(DrawableTransitionOptions.withCrossFade())
        }

        // The downsample strategy is applied when one is set.
        imageConfig.downsampleStrategy?.let {
            resolvedBuilder = resolvedBuilder.downsample(it)
        }
        // Set by enableTransformation, this applies a circle crop to the decoded image.
        imageConfig.transformation?.let {
            resolvedBuilder = resolvedBuilder.transform(it)
        }

        if (imageConfig.skipAnimation) {
            resolvedBuilder = resolvedBuilder.dontAnimate()
        }
        if (imageConfig.prefersRgb565) {
            resolvedBuilder = resolvedBuilder.format(DecodeFormat.PREFER_RGB_565)
        }

        // Checked after RGB_565, so when both preferences are true the later format call wins and
        // ARGB_8888 is used.
        if (imageConfig.prefersArgb8888) {
            resolvedBuilder = resolvedBuilder.format(DecodeFormat.PREFER_ARGB_8888)
        }
        // Applied unconditionally, so a false value explicitly keeps memory caching on for this
        // request.
        resolvedBuilder = resolvedBuilder.skipMemoryCache(imageConfig.skipMemoryCache)

        return resolvedBuilder
    }

    fun logImageFailure(e: GlideException?, model: Any?) {
        // Requires a non-null exception, a model of type com.bumptech.glide.load.model.GlideUrl and a non-null toStringUrl() value; any
        // other failure is dropped without logging.
        if (e != null && model is com.bumptech.glide.load.model.GlideUrl) {
            // Passes the url text and the exception to appInfoGateway for reporting.
            model.toStringUrl()?.let { appInfoGateway.logImageFailedError(it, e) }
        }
    }
}
