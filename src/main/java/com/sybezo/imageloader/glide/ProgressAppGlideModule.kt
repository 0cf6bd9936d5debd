/*
 * Configures Glide for the whole app through the annotated module: a disk cache in the app's
 * internal cache directory sized from CacheConfig, and RGB_565 as the default preferred decode
 * format for every request.
 */
package com.sybezo.imageloader.glide

import android.content.Context
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory

@GlideModule
class ProgressAppGlideModule : AppGlideModule() {

    /**
     * Read once per module instance, so 30 MB becomes 30 * 1024 * 1024 = 31,457,280 bytes. The
     * trailing L makes the last multiplication Long.
     */
    private val cacheSizeBytes = CacheConfig.cacheSizeMb * 1024 * 1024L

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder
            .setDiskCache(InternalCacheDiskCacheFactory(context, cacheSizeBytes))
            .setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
    }
}
