/*
 * Pairs a nullable photo URL and a nullable image ID with an ImageSizeConfig, compared by value
 * across all three. Two null URLs or two null IDs count as equal.
 */
package image

class ImageUrlConfig(val photoUrl: String?,
                     val imageId: String?,
                     val imageParams: ImageSizeConfig) {

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is ImageUrlConfig) return false

        if (photoUrl != other.photoUrl) return false
        if (imageId != other.imageId) return false
        if (imageParams != other.imageParams) return false

        return true
    }

    /**
     * Null strings contribute 0, matching equals, so configs that differ only by both sides being
     * null hash identically. imageParams hashes through its singleton object.
     */
    override fun hashCode(): kotlin.Int {
        var result = photoUrl?.hashCode() ?: 0
        result = 31 * result + (imageId?.hashCode() ?: 0)
        result = 31 * result + imageParams.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageUrlConfig(photoUrl=$photoUrl, imageId=$imageId, imageParams=$imageParams)"
    }

}
