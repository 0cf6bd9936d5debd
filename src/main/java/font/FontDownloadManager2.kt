/*
 * Loads typefaces by name for the whole process and hands each result out through a PublishSubject
 * kept per font name. loadFont reuses a request that is still running, or starts one. It asks
 * either the Google font provider through FontsContractCompat or a publication download through
 * FontVolleyRequest. A failed provider request falls back to the publication download. A finished
 * request emits one FontObject, removes the map entry and never calls onComplete. Successes also
 * go into FontCache, and failures carry a null typeface with the unavailable flag set. The map is
 * guarded by this object's monitor, through @Synchronized methods and one explicit synchronized
 * block.
 */
package font

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesigngatewayimpl.R
import com.fentatro.dorlavia.npdesignkitcomponent.utils.NpViewUtils
import com.fentatro.dorlavia.npdesignkitcomponent.utils.downloadName
import com.ixvevel.np.shared.manager.PublicationsManager
import com.ixvevel.np.shared.manager.ManagersHub
import app.fonts.FontCache
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import app.logging2.RemoteLogger
import app.analytics3.MasterFeedCacheEntry
import app.analytics3.TranslationsCache
import app.feed.AppUtils
import java.util.HashMap
import java.util.LinkedHashSet

object FontDownloadManager2 {

    /**
     * Holds the font download URL template taken from the feed. Once set, later publication
     * downloads use it directly.
     */
    private var publicationName: String? = null

    /**
     * Created on the first download, with that call's context, and then reused.
     */
    private var requestQueue: RequestQueue? = null

    private var handler: Handler? = null

    /**
     * On first use this starts one HandlerThread named "fonts". Its looper runs the font-provider
     * callbacks, and the thread is kept for later requests.
     */
    private fun getFontHandler(): Handler {
        if (handler == null) {
            val thread = HandlerThread("fonts")
            thread.start()
            handler = Handler(thread.looper)
        }
        return handler as Handler
    }

    /**
     * The order matters. The emit comes first so current subscribers get the font, then it is
     * cached, then the entry is removed so a later loadFont starts fresh. The cast throws on a
     * null typeface, and both callers pass only objects that have one.
     */
    @Synchronized
    private fun deliverFont(fontObject: FontObject) {
        pendingRequests[fontObject.fontName]?.onNext(fontObject)
        FontCache.addTypeface(fontObject.fontName, fontObject.mTypeface as Typeface)
        pendingRequests.remove(fontObject.fontName)
    }

    /**
     * Keyed by font name. An entry exists only while a request for that name is running.
     */
    private val pendingRequests = HashMap<String, PublishSubject<FontObject>>()

    @Synchronized
    fun loadFont(fontName: String, context: Context): Observable<FontObject> {
        // Callers asking for the same name while it is loading share one subject and one request.
        // A PublishSubject does not replay, but a call after delivery finds no entry and starts a
        // new request.
        pendingRequests[fontName]?.let {
            return it
        } ?: run {
            val publishSubject: PublishSubject<FontObject> = PublishSubject.create()
            pendingRequests[fontName] = publishSubject

            val uniqueLangList = LinkedHashSet<String>()
            val langs: Set<String> = AppUtils.getSelectedLangs(context, uniqueLangList)
            val langList = langs.toList()
            // A single selected language other than "1" loads the font from the publication's URL
            if (langList.size == 1 && "1" != langList[0]) {
                fetchFromPublication(fontName, context)
            } else {
                requestGoogleFont(context, fontName)
            }

            return publishSubject
        }
    }


    private fun downloadFromUrl(fontDownLoadUrl: String, fontName: String, context: Context) {
        // The URL template carries a <query> placeholder for the font name
        val fontRequest = FontVolleyRequest(
                url = fontDownLoadUrl.replace("<query>", fontName),
                listener = Response.Listener {
                    onDownloadSuccess(it)
                },
                errorListener = Response.ErrorListener {
                    onDownloadError(fontName, it)
                },
                fontName = fontName,
                context = context
        )

        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context)
        }
        requestQueue?.add(fontRequest)
    }

    @Synchronized
    private fun onDownloadSuccess(fontObject: FontObject) {
        // An unavailable result is forwarded to subscribers but not cached.
        if (!fontObject.typefaceUnavailable) {
            deliverFont(fontObject)
            RemoteLogger.debug("FontDownLoadManager", "Font from server Downloaded success..")
        } else {
            pendingRequests[fontObject.fontName]?.onNext(fontObject)
            pendingRequests.remove(fontObject.fontName)
        }
    }

    @Synchronized
    private fun onDownloadError(fontName: String, error: VolleyError) {
        RemoteLogger.debug("FontDownLoadManager", "Font from server Downloaded failed..")
        // The error acts only if the request is still pending, so a late or repeated error changes
        // nothing.
        pendingRequests[fontName]?.let {
            it.onNext(FontObject(fontName, null, true))
            pendingRequests.remove(fontName)
        }
    }


    /**
     * Uses the stored URL when present. Otherwise it waits for onFeedAvailable and stores the feed's
     * font download URL so later fonts skip the listener. A null URL downloads nothing.
     */
    private fun fetchFromPublication(fontName: String, context: Context) {
        val publicationUrl: String? = publicationName
        if (publicationUrl?.isNotEmpty() == true) {
            downloadFromUrl(publicationUrl, fontName, context)
        } else {
            ManagersHub.getInstance(context).registerPublicationsListener(object : PublicationsManager.PublicationsListener {
                override fun onPublicationReady(pubLang: PublicationsManager.PubLang?, publicationBundle: MasterFeedCacheEntry?, languageBundle: TranslationsCache?) {

                }

                override fun onFeedAvailable(publicationID: String, publicationBundle: MasterFeedCacheEntry) {
                    // Any missing level of feed, urls or fontDownloadUrl gives null, which takes
                    // the failure branch.
                    val url = publicationBundle.feed?.urls?.fontDownloadUrl()
                    if (url != null) {
                        publicationName = url
                        downloadFromUrl(url, fontName, context)
                    } else {
                        // This callback runs outside the @Synchronized methods, so it takes the
                        // object's monitor itself before touching the map.
                        synchronized(FontDownloadManager2) {
                            pendingRequests[fontName]?.let {
                                it.onNext(FontObject(fontName, null, true))
                                pendingRequests.remove(fontName)
                            }
                        }
                    }
                }

                // This callback and onPublicationReady do nothing. If only they fire, the subject
                // stays in the map, and later loadFont calls for that name return it.
                override fun onPublicationError(publicationID: String?, error: com.ixvevel.np.android.volley.VolleyError?) {

                }

                override fun onConfigLoaded(publicationID: String?, languageBundle: TranslationsCache?) {

                }
            })
        }
    }


    private fun requestGoogleFont(context: Context, fontName: String) {


        // The request names the Google Play services font provider and its certificate array, and
        // converts the name with the downloadName extension. Its callbacks run on the "fonts"
        // handler thread.
        FontsContractCompat.requestFont(context, FontRequest("com.google.android.gms.fonts", "com.google.android.gms", fontName.downloadName, R.array.com_google_android_gms_fonts_certs), GoogleFontCallback(fontName = fontName, context = context), getFontHandler())
    }


    /**
     * A nested class, not an inner one. It reaches fetchFromPublication and deliverFont through
     * the enclosing object.
     */
    class GoogleFontCallback(private val fontName: String, private val context: Context) : FontsContractCompat.FontRequestCallback() {
        override fun onTypefaceRequestFailed(reason: Int) {
            super.onTypefaceRequestFailed(reason)

            // It falls back to the publication URL whatever the reason code. The subject stays
            // pending until that download finishes.
            fetchFromPublication(fontName, context)
            NpViewUtils.log("Font from google Downloaded Failure for $fontName")
        }

        override fun onTypefaceRetrieved(typeface: Typeface) {
            super.onTypefaceRetrieved(typeface)
            NpViewUtils.log("Font Downloaded Success for $fontName")
            deliverFont(FontObject(fontName, typeface, false))
            RemoteLogger.debug("FontDownLoadManager", "Font from google Downloaded success..")
        }
    }
}
