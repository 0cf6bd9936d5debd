/*
 * Holds three URL strings for one image and implements java.io.Serializable.
 */
package com.ixvevel.np.data.model.imagedata

import java.io.Serializable

data class ImageUrlData(
    val imageUrl: String,
    val thumbnailUrl: String,
    val originalImageUrl: String,
) : Serializable
