package com.sybezo.imageloader.glide

import android.content.Context
import B2.a_2
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.c_2
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.h_2
import q2.f_2

@GlideModule
class ProgressAppGlideModule : a_2() {

    /**
     * Megabytes to bytes; the final 1024L widens the product to Long, so the default 30 gives
     * 31,457,280.
     */
    private val cacheSizeBytes = CacheConfig.cacheSizeMb * 1024 * 1024L

    override fun b(context: Context, builder: c_2) {
        builder
            .d(f_2(context, cacheSizeBytes))
            .c(h_2().n(DecodeFormat.PREFER_RGB_565))
    }
}
