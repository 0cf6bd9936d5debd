/*
 * Parses a raw JSON resource with Gson into FontRespnse and keeps its per-language
 * FontStyleResponse entries in one process-wide map under keys 1 to 14. requestFontMap returns the
 * filled map directly. While the map is empty, it instead returns a stream that reads and parses
 * the resource for each emitted resource id once it is subscribed.
 */
package com.fentatro.dorlavia.npdesigngatewayimpl.manager

import io.reactivex.Observable

import android.content.Context

import com.google.gson.Gson
import com.fentatro.dorlavia.npdesignentity.fontstyle.FontRespnse
import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyleResponse

import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.HashMap

object FontMapCacheManager {

    private val fontMap = HashMap<Int, FontStyleResponse>()


    private fun createFontMap(context: Context, filePath: Int): Observable<HashMap<Int, FontStyleResponse>> {
        val jsonString = getFontStyleJsonString(context, filePath)
        // If reading failed or parsing gave null, the map is left unchanged and is still emitted,
        // possibly empty.
        jsonString?.let {
            val response = Gson().fromJson(jsonString, FontRespnse::class.java)
            response?.let {
                fontMap[1] = it.eng
                fontMap[2] = it.hindi
                fontMap[3] = it.marathi
                fontMap[4] = it.bengali
                fontMap[5] = it.kannada
                fontMap[6] = it.gujrati
                fontMap[7] = it.malayalam
                fontMap[8] = it.tamil
                fontMap[9] = it.telugu
                fontMap[10] = it.urdu
                fontMap[11] = it.oriya
                fontMap[12] = it.nepali
                fontMap[13] = it.punjabi
                fontMap[14] = it.asamiya

            }

        }
        // Emits the shared map itself, not a copy, so holders see any later writes to it.
        return Observable.just(fontMap)
    }

    private fun generateFontMap(
        context: Context,
        fontMappingFilePath: Observable<Int>
    ): Observable<HashMap<Int, FontStyleResponse>> {
        // Each emitted resource id writes into the same map, so a later id overwrites the keys an
        // earlier one set.
        return fontMappingFilePath.flatMap {
            return@flatMap createFontMap(context, it)
        }
    }

    private fun getFontStyleJsonString(context: Context, filePath: Int): String? {
        try {
            val inputStream: InputStream = context.resources.openRawResource(filePath)
            // Treats available() as the full length and reads once into the buffer; any
            // IOException yields null.
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }

    }

    @Synchronized
    fun requestFontMap(
        context: Context,
        fontMappingFilePath: Observable<Int>
    ): Observable<HashMap<Int, FontStyleResponse>> {
        // The lock covers only this check; the map is filled later, when the returned stream is
        // subscribed.
        return if (fontMap.isNotEmpty()) {
            Observable.just(fontMap)

        } else {
            return generateFontMap(context, fontMappingFilePath)
        }
    }
}
