/*
 * A Volley GET request that writes the response body to a file named after the font in the fonts
 * directory, then builds a Typeface from that file. It hands the resulting FontObject to the
 * listener.
 */
package font

import android.content.Context
import android.graphics.Typeface
import com.android.volley.Request
import com.android.volley.Response
import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.android.volley.NetworkResponse
import com.android.volley.toolbox.HttpHeaderParser
import app.feed.FontDirectory
import java.io.File
import java.io.FileOutputStream

/**
 * Parsing always returns success, using the unavailable flag for bad data, so errorListener sees
 * only network-level errors.
 */
class FontVolleyRequest(url: String?, private val listener: Response.Listener<FontObject>?, errorListener: Response.ErrorListener?, private val fontName: String, private val context: Context) : Request<FontObject>(Request.Method.GET, url, errorListener) {

    override fun deliverResponse(response: FontObject?) {
        // With a null listener the result is dropped.
        listener?.onResponse(response)
    }

    /**
     * Method to write response and write to file
     * Return : file object of downloaded font
     */
    private fun saveToFile(byteDataArray: ByteArray): File {
        // The file is named by fontName alone, so a new download for the same name replaces the
        // old file.
        val f = File(FontDirectory.getFontsDir(context), fontName)
        if (f.exists()) {
            f.delete()
        }
        f.createNewFile()
        println("Font File created: ${f.absolutePath}")
        FileOutputStream(f).use { fos ->
            fos.write(byteDataArray)
        }
        return f
    }


    /**
     * Volley runs this off the main thread. The bytes reach disk before parsing, so an unreadable
     * font still leaves its file behind. Only Typeface.createFromFile sits inside the try, so an
     * I/O exception from saveToFile escapes this method.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<FontObject> {
        println("Parsing Font Network Response...")
        if (response?.data != null) {
            val file = saveToFile(response.data)
            try {
                val typeface = Typeface.createFromFile(file)
                if (typeface != null) {
                    return Response.success(FontObject(fontName, typeface, false), HttpHeaderParser.parseCacheHeaders(response))
                }
            } catch (e: Exception) {
            }
        }
        // Reached when the data is null, the typeface is null or createFromFile threw.
        return Response.success(FontObject(fontName, null, true), HttpHeaderParser.parseCacheHeaders(response))
    }
}
