/*
 * Supplies fonts as FontObject streams by trying the in-memory FontCache first, then a font file
 * in the app's fonts directory, then a server download. requestFont asks the cache and falls back
 * to loading from storage only when the cached object reports typefaceUnavailable. The storage
 * load adds any typeface it builds to the cache, so later requests are served from the cache. The
 * asset request runs the same storage load, deferred onto the IO scheduler.
 */
package app.fonts

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import android.content.Context
import android.graphics.Typeface
import app.feed.FontDirectory
import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesigngateway.AppFontGateway
import font.FontDownloadManager2
import java.io.File

class AppFontGatewayImpl(private val context: Context) : AppFontGateway {

    private fun loadFontInBackground(fontFileName: String): Observable<FontObject> {
        // defer delays the file check until subscription, so the disk work runs on the io
        // scheduler rather than on the caller's thread.
        return Observable.defer { loadFontFromStorage(fontFileName) }.subscribeOn(Schedulers.io())
    }

    override fun requestFontFromAssets(fontName: String): Observable<FontObject> {
        return loadFontInBackground(fontName)
    }

    override fun requestFontFromCache(fontName: String): Observable<FontObject> {
        return FontCache.getFont(fontName)
    }

    override fun requestFont(fontName: String) = requestFontFromCache(fontName).flatMap { fontObject ->
            when {
                // Here loadFontFromStorage is called directly inside flatMap, so its file work
                // runs on whichever thread emits the cache result, not on Schedulers.io().
                fontObject.typefaceUnavailable -> loadFontFromStorage(fontName)
                else -> Observable.fromCallable { fontObject }
            }
        }

    private fun loadFontFromStorage(fontFileName: String): Observable<FontObject> {
        println("Font not present in assets for $fontFileName now downloading it from server")
        val internalFontFile = File(FontDirectory.getFontsDir(context), fontFileName)
        // A missing file, a null typeface or an exception from createFromFile each falls back to
        // fetchFontFromServer.
        return if (internalFontFile.exists()) {
            try {
                val typefaceFromFile = Typeface.createFromFile(internalFontFile)
                println("Returning Font File from internal storage.." + fontFileName)
                if (typefaceFromFile != null) {
                    // Caching before emitting means a later requestFontFromCache for this name
                    // returns this typeface.
                    FontCache.addTypeface(fontFileName, typefaceFromFile)
                    Observable.just(FontObject(fontFileName, typefaceFromFile, false))
                } else {
                    fetchFontFromServer(fontFileName, context)
                }
            } catch (e: Exception) {
                fetchFontFromServer(fontFileName, context)
            }
        } else fetchFontFromServer(fontFileName, context)
    }

    private fun fetchFontFromServer(fontFileName: String, context: Context): Observable<FontObject> {
        return FontDownloadManager2.loadFont(fontFileName, context)
    }
}
