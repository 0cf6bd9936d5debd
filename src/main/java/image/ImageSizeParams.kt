/*
 * Holds a main image size and a thumbnail size, with hand-written value equality over all four
 * integers. Two instances with the same numbers compare equal and hash alike.
 */
package image

class ImageSizeParams(val width: kotlin.Int, val height: kotlin.Int, val thumbWidth: kotlin.Int, val thumbHeight: kotlin.Int) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is ImageSizeParams) return false

        if (width != other.width) return false
        if (height != other.height) return false
        if (thumbWidth != other.thumbWidth) return false
        if (thumbHeight != other.thumbHeight) return false

        return true
    }

    /**
     * Combines the fields with multiplier 31 in declaration order. For example, (1,2,3,4) gives
     * 29791+1922+93+4 = 31810.
     */
    override fun hashCode(): kotlin.Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + thumbWidth
        result = 31 * result + thumbHeight
        return result
    }

    override fun toString(): String {
        return "ImageSizeParams(width=$width, height=$height, thumbWidth=$thumbWidth, thumbHeight=$thumbHeight)"
    }
}
