package com.fentatro.dorlavia.imagelib

import android.text.TextUtils

import com.fentatro.dorlavia.npdesigngateway.NpDesignAppInfoGateway

import s2.h_2
import s2.k_2

class GlideUrlHelper(private val npDesignAppInfoGateway: NpDesignAppInfoGateway) {

    /**
     * Returns null for an empty url. Otherwise it pairs the url with a "User-Agent" value, read
     * from npDesignAppInfoGateway on every call.
     */
    fun modifyUrl(url: String): h_2? {
        val newUrl: h_2
        if (!TextUtils.isEmpty(url)) {
            newUrl = h_2(
                url,
                k_2.a_2().a(
                    "User-Agent",
                    npDesignAppInfoGateway.getUserAgent()
                ).c()
            )
            return newUrl
        }
        return null
    }

}
