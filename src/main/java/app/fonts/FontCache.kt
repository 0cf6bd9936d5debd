/*
 * Keeps one process-wide map from font name to Typeface, guarded by this object's lock through
 * @Synchronized, and hands fonts out as single-item Observables.
 */
package app.fonts

import io.reactivex.Observable
import android.graphics.Typeface
import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesignkitcomponent.utils.NpViewUtils
import java.util.HashMap

object FontCache {

    private val typefaces: HashMap<String, Typeface> = HashMap()


    @Synchronized
    fun getFont(fontName: String): Observable<FontObject> {

        // The presence check happens now, but the FontObject is built only on subscription, when
        // cachedFontObject reads the map again under the lock.
        if (typefaces.containsKey(fontName)) {
            NpViewUtils.log("Font returned from cache for font name -> $fontName")
            return Observable.fromCallable { cachedFontObject(fontName) }
        } else {
            NpViewUtils.log("Font checking assets for font name -> $fontName")
            // This marker has a null typeface and typefaceUnavailable set to true, which
            // requestFont treats as the signal to load from storage.
            return Observable.fromCallable { unavailableFontObject(fontName) }
        }
    }

    @Synchronized
    fun addTypeface(fontName: String, typeface: Typeface) {
        NpViewUtils.log("Font added in Cache for $fontName")
        // Adding a name a second time replaces the earlier typeface.
        typefaces[fontName] = typeface
    }

    private fun unavailableFontObject(fontName: String) = FontObject(fontName, null, true)
    @Synchronized
    private fun cachedFontObject(fontName: String) = FontObject(fontName, typefaces[fontName], false)

}
