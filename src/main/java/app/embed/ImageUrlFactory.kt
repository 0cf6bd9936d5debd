/*
 * Turns an image id or URL plus a display size into an ImageUrlData holding a full-size URL, a
 * thumbnail URL and the plain image URL. create first scales the requested size. buildImageUrls
 * then resolves the id against the photo URL template and picks one of two routes: URLs on the
 * recognised media hosts are requested directly with native=true, and every other URL goes through
 * the fixed imgserver serve endpoint with native=false, carrying the original address as an
 * encoded source. buildUrl then adds width, height and that source to the chosen base, once for
 * each size.
 */
package app.embed

import android.net.Uri
import app.logging2.RemoteLogger
import com.ixvevel.np.data.model.imagedata.ImageUrlData
import image.ImageSizeConfig
import image.ImageSizeParams
import image.ImageUrlConfig
import java.net.URLEncoder

class ImageUrlFactory {
    /**
     * Result of buildImageUrls: the image URL without additions, the base that buildUrl sizes, and
     * the encoded source value, which is null on the direct route.
     */
    private data class ImageUrls(
        val actualImageBuilder: String,
        val imageBuilder: String,
        val source: String?
    )

    companion object {

        /**
         * Returns null when imageId is null or blank, since buildImageUrls yields no URLs then;
         * the size computation runs either way.
         */
        @JvmStatic
        fun create(imageUrlConfig: ImageUrlConfig): ImageUrlData? {
            val imageParams = computeSizes(imageUrlConfig.imageParams)
            val imageUrls = buildImageUrls(imageUrlConfig.imageId, imageUrlConfig.photoUrl)
            return imageUrls?.let {
                ImageUrlData(
                    buildUrl(
                        imageParams.width,
                        imageParams.height,
                        it.imageBuilder,
                        it.source
                    ),
                    buildUrl(
                        imageParams.thumbWidth,
                        imageParams.thumbHeight,
                        it.imageBuilder,
                        it.source
                    ),
                    it.actualImageBuilder
                )
            }
        }

        /**
         * Appends width and height, then source only when it is non-empty, so an empty or failed
         * source encoding leaves that parameter out.
         */
        private fun buildUrl(
            width: Int,
            height: Int,
            imageUrl: String,
            source: String?
        ): String {
            var uri = parseUri(imageUrl)
            uri = uri.buildUpon()
                .appendQueryParameter("width", width.toString())
                .appendQueryParameter("height", height.toString())
                .also { builder ->
                    if (!source.isNullOrEmpty()) {
                        builder.appendQueryParameter("source", source)
                    }
                }.build()
            return uri.toString()
        }

        private fun parseUri(imageUrl: String): Uri = Uri.parse(imageUrl)

        private fun buildImageUrls(
            imageId: String?,
            photoUrl: String?,
        ): ImageUrls? {
            var actualImageUrl = imageId
            // A null or blank id ends the method with null. An id already containing "http" is
            // treated as a full URL, and a bare id with no template is kept as it is.
            if (!actualImageUrl.isNullOrBlank()) {
                // A bare id is placed into the photo URL template
                if (!actualImageUrl.contains("http") && !photoUrl.isNullOrBlank()) {
                    actualImageUrl = photoUrl.replace("<photoid>", actualImageUrl)
                }
                val finalImageUrl: String = actualImageUrl
                // Direct route when the rc path appears anywhere in the string, or when the whole
                // string matches a numbered recuperator host such as recuperator2 over http or
                // https.
                val matches = when {
                    finalImageUrl
                        .contains("https://opt.media.example/rc/") -> true

                    finalImageUrl
                        .matches("(http|https)://recuperator\\d*.news.example.*".toRegex()) -> true

                    else -> false
                }
                return if (matches) {
                    val imageUrl = parseUri(finalImageUrl)
                        .buildUpon()
                        .appendQueryParameter("native", "true")
                        .build()
                        .toString()

                    // Rebuilding through Uri without changes stores the URL in Uri's string form,
                    // without the native flag.
                    val actualImageUrlBuilt = parseUri(finalImageUrl)
                        .buildUpon()
                        .build()
                        .toString()

                    ImageUrls(actualImageUrlBuilt, imageUrl, null)
                } else {

                    val encodedSource = try {

                        // A URL that already points at the serve endpoint gives its own decoded
                        // source parameter, or empty if absent, so the endpoint is not wrapped
                        // inside itself; any other URL becomes the source whole.
                        val sourceValue = if (finalImageUrl
                                .contains("https://opt.media.example/recuperator/imgserver/serve")
                        ) {
                            parseUri(finalImageUrl).getQueryParameter("source") ?: ""
                        } else {
                            finalImageUrl
                        }
                        URLEncoder.encode(sourceValue, "UTF-8")

                    } catch (e: Exception) {
                        // On failure the source becomes empty, and buildUrl then omits it.
                        RemoteLogger.printException(e)
                        ""
                    }

                    val actualImage = parseUri(finalImageUrl)
                        .buildUpon()
                        .build()
                        .toString()

                    // On this route the base is always the bare serve endpoint; the image address
                    // reaches it only through the source parameter that buildUrl adds.
                    val finalImageUrlBuilt = parseUri("https://opt.media.example/recuperator/imgserver/serve")
                        .buildUpon()
                        .appendQueryParameter("native", "false")
                        .build()
                        .toString()

                    ImageUrls(actualImage, finalImageUrlBuilt, encodedSource)
                }
            } else return null
        }

        /**
         * Full size is three times the configured size and thumbnails are a tenth of that,
         * truncated: 100 x 55 gives 300 x 165 with thumbnails of 30 x 16.
         */
        private fun computeSizes(imageSizeConfig: ImageSizeConfig): ImageSizeParams {
            val width = 3 * imageSizeConfig.width
            val height = 3 * imageSizeConfig.height
            return ImageSizeParams(
                width,
                height,
                scale(width),
                scale(height)
            )
        }

        private fun scale(value: Int): Int = (value * 0.1f).toInt()
    }
}
