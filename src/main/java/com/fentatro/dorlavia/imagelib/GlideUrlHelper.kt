/*
 * Wraps an image URL in a Glide GlideUrl that carries a User-Agent header read from
 * NpDesignAppInfoGateway. Because the header is attached to the request itself, every image load
 * built this way identifies the app.
 */
package com.fentatro.dorlavia.imagelib

import android.text.TextUtils

import com.fentatro.dorlavia.npdesigngateway.NpDesignAppInfoGateway

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

class GlideUrlHelper(private val npDesignAppInfoGateway: NpDesignAppInfoGateway) {

    fun modifyUrl(url: String): GlideUrl? {
        val newUrl: GlideUrl
        // A null or empty URL skips wrapping and returns null, so callers must handle a missing
        // GlideUrl.
        if (!TextUtils.isEmpty(url)) {
            newUrl = GlideUrl(
                url,
                LazyHeaders.Builder().addHeader(
                    "User-Agent",
                    npDesignAppInfoGateway.getUserAgent()
                ).build()
            )
            return newUrl
        }
        return null
    }

}
