/*
 * Fixed image slot sizes, each a singleton whose height scaleDimension derives from the width and
 * an aspect ratio, truncated toward zero. FullWidthDefault is 320×180, FullWidth4X3 is 320×240,
 * HalfWidth16X9 is 160×90, Movie is 96×72 and ListSmall is 96×128.
 */
package image

sealed class ImageSizeConfig private constructor(val width: Int, val height: Int) {
    data object FullWidthDefault : ImageSizeConfig(320, scaleDimension(320, 0.5625f)) {
        override fun toString(): kotlin.String = "FullWidthDefault"
    }

    data object FullWidth4X3 : ImageSizeConfig(320, scaleDimension(320, 0.75f)) {
        override fun toString(): kotlin.String = "FullWidth4X3"
    }

    data object HalfWidth16X9 : ImageSizeConfig(160, scaleDimension(160, 0.5625f)) {
        override fun toString(): kotlin.String = "HalfWidth16X9"
    }

    data object Movie : ImageSizeConfig(96, scaleDimension(96, 0.75f)) {
        override fun toString(): kotlin.String = "Movie"
    }

    data object ListSmall : ImageSizeConfig(96, scaleDimension(96, 1.3333334f)) {
        override fun toString(): kotlin.String = "ListSmall"
    }
}
