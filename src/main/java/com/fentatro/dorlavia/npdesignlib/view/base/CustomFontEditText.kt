/*
 * An EditText that picks its typeface, and optionally its hint's typeface, from a language code
 * and a font style number taken from XML or set later. Each setFont call builds a TextStyleInfo
 * and checks FontStyleMemCache first. A cache hit is applied at once. A miss asks the
 * TextStyleProvider on the background scheduler, then applies and caches the result on the main
 * scheduler. Only one pending request is kept, because each fetch and each detach from the window
 * disposes the previous observer, and initializeDaggerComponent must run before any call that
 * misses the cache.
 */
package com.fentatro.dorlavia.npdesignlib.view.base

import io.reactivex.Observable
import io.reactivex.Scheduler
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import com.fentatro.dorlavia.npdesignEngine.TextStyleProvider
import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler
import com.fentatro.dorlavia.npdesignentity.annotation.MainThreadScheduler
import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle
import com.fentatro.dorlavia.npdesignentity.text.TextStyleInfo
import com.fentatro.dorlavia.npdesignentity.text.TextStyleProperty
import com.fentatro.dorlavia.npdesigngatewayimpl.FontStyleMemCache
import com.fentatro.dorlavia.npdesignkitcomponent.observer.DisposableOnNextObserver
import com.fentatro.dorlavia.npdesignkitpresenter.viewmodel.TextStyleViewModel
import com.fentatro.dorlavia.npdesignlib.NpDesignLib
import com.fentatro.dorlavia.npdesignlib.R
import com.fentatro.dorlavia.npdesignlib.di.NpDesignComponent
import com.fentatro.dorlavia.npdesignlib.view.span.CustomTypefaceSpan
import javax.inject.Inject

open class CustomFontEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : AppCompatEditText(context, attrs, if (defStyleAttr == 0) R.attr.editTextStyle else defStyleAttr) {

    /**
     * Filled lazily by injectProvider on the first cache miss; a provider assigned from outside
     * beforehand is kept.
     */
    var mTextStyleProvider: TextStyleProvider? = null
    /**
     * Style number passed into TextStyleInfo; starts at 0, then takes the XML supperAppFontStyle
     * attribute (default 0) or the value of a FontStyle given to setFont.
     */
    private var mSupperAppFontStyle : Int? = 0

    @MainThreadScheduler
    @Inject
    lateinit var mainThreadScheduler: Scheduler

    @BackgroundThreadScheduler
    @Inject
    lateinit var backgroundThreadScheduler: Scheduler

    @Inject
    lateinit var mViewModel : TextStyleViewModel

    /**
     * The single in-flight fetch, or null; replaced on every cache miss.
     */
    private var textStyleObserver: DisposableOnNextObserver<TextStyleProperty>? = null

    /**
     * Kotlin runs initializers in declaration order, so this runs before npDesignComponent below
     * is assigned and initCustomProperties must not use it.
     */
    init {
        initCustomProperties(context, attrs)
    }

    private val npDesignComponent: NpDesignComponent = NpDesignLib.getComponent()

    private fun initCustomProperties(context : Context, attrs : AttributeSet?) {

        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CustomFontTextView, 0, 0
        )

        // A failing attribute read only prints its stack trace, and finally recycles the
        // TypedArray in every case.
        try {
            val mBoundDrawablesLEFT = a.getDrawable(R.styleable.CustomFontTextView_drawableLeft)
            val mBoundDrawablesRIGHT = a.getDrawable(R.styleable.CustomFontTextView_drawableRight)
            val mBoundDrawablesTOP = a.getDrawable(R.styleable.CustomFontTextView_drawableTop)
            val mBoundDrawablesBOTTOM = a.getDrawable(R.styleable.CustomFontTextView_drawableBottom)
            mSupperAppFontStyle = a.getInt(R.styleable.CustomFontTextView_supperAppFontStyle, 0)

            // Arguments go left, top, right, bottom, not in the order the drawables were read; an
            // attribute that is absent gives null and leaves that side empty.
            setCompoundDrawablesWithIntrinsicBounds(
                mBoundDrawablesLEFT,
                mBoundDrawablesTOP,
                mBoundDrawablesRIGHT,
                mBoundDrawablesBOTTOM
            )
        } catch (e : Exception) {
            e.printStackTrace()
        } finally {
            a.recycle()
        }

    }

    private fun disposeOldObserver() {
        // Only a live observer is disposed and cleared; one that already disposed itself stays
        // referenced until the next assignment.
        if (textStyleObserver != null && !(textStyleObserver!!.isDisposed())) {
            //check if old observers are disposed
            textStyleObserver!!.dispose()
            textStyleObserver = null
        }
    }

    private fun injectProvider() {
        if(mTextStyleProvider == null) {
            mTextStyleProvider = npDesignComponent.textStyleProvider()
        }
    }

    /**
     * hintText is used only when setFontForHint is true.
     */
    internal fun setFont(landCode : Int, setFontForHint: Boolean = false, hintText : String = "") {
       if(mSupperAppFontStyle != null) {
           fetchFontFromTextEngine(landCode, setFontForHint, hintText)
       }
    }

    internal fun setFontForHint(langCode: Int, text : String) {
        this.setFont(langCode, true, text)
    }

    private fun fetchFontFromTextEngine(landCode: Int, setFontForHint: Boolean = false, hintText : String = "") {
        disposeOldObserver()

        val textStyleInfo = TextStyleInfo(landCode, mSupperAppFontStyle!!)

        // Cache hit: the typeface is applied synchronously on the calling thread, and neither the
        // provider nor the schedulers are touched.
        val style = FontStyleMemCache.getFontStyle(textStyleInfo)
        if (style != null) {
            setTypeFace(style)
            if (setFontForHint) {
                val hintString = SpannableString(hintText)
                // The span covers the whole hint, so "Search" gets a span from 0 to 6.
                hintString.setSpan(CustomTypefaceSpan(style), 0, hintString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                this.hint = hintString
            }
        } else {

            // Runs on the main scheduler for the first emission; a non-null typeface is stored
            // under textStyleInfo for later getFontStyle lookups.
            textStyleObserver = object : DisposableOnNextObserver<TextStyleProperty>() {
                override fun onNext(property:TextStyleProperty) {
                    if(property.mTypeface != null) {
                        FontStyleMemCache.cacheFontStyle(textStyleInfo, property.mTypeface as Typeface)
                    }
                    setTextStyling(property)

                    if(setFontForHint) {
                        setHintStyling(property, hintText)
                    }
                    // Disposing after the first value stops any later emission from restyling the
                    // view.
                    dispose()
                }
            }
            fetchTextStyleAsync(textStyleInfo, textStyleObserver as DisposableOnNextObserver<TextStyleProperty>)
        }
    }

    /**
     * fromCallable runs injectProvider before flatMap calls fetchTextStyle, both on the background
     * scheduler, so the provider is set when dereferenced; observeOn moves onNext to the main
     * scheduler, where the view may be changed.
     */
    private fun fetchTextStyleAsync(
        textStyleInfo: TextStyleInfo,
        observer: DisposableOnNextObserver<TextStyleProperty>
    ) {

        // provider is injected lazily on the background scheduler before fetching
        Observable.fromCallable { injectProvider() }
            .flatMap { fetchTextStyle(textStyleInfo) }
            .subscribeOn(backgroundThreadScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe(observer)
    }

    private fun fetchTextStyle(textStyleInfo: TextStyleInfo) : Observable<TextStyleProperty> {
        // When reached through fetchTextStyleAsync, the logged thread is the background
        // scheduler's.
        Log.d(
            "NPDesignLib",
            "NPDesignLib: Fetching typeface for " + textStyleInfo.fontStyle + " with langCode " + textStyleInfo.langCode + " on thread " + Thread.currentThread().name
        )
        // Depends on injectProvider having run earlier in the same chain.
        return mTextStyleProvider!!.fetchTextStyle(textStyleInfo)
    }

    /**
     * Same whole-string span as the cache-hit branch; a null typeface leaves the hint as it was.
     */
    private fun setHintStyling(textStyleProperty: TextStyleProperty, hintText : String) {
        if(textStyleProperty.mTypeface != null) {
            val typefaceSpanObj = CustomTypefaceSpan(textStyleProperty.mTypeface as Typeface)
            val hintStringBuilder = SpannableString(hintText)
            hintStringBuilder.setSpan(typefaceSpanObj, 0, hintStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            this.hint = hintStringBuilder
        }
    }

    private fun setTextStyling(textStyleProperty: TextStyleProperty) {
        if(textStyleProperty.mTypeface != null) {
            typeface = textStyleProperty.mTypeface as Typeface
        }
    }

    private fun setTypeFace(style: Typeface) {
        typeface = style
    }

    /**
     * Overwrites the stored style number before fetching, so later setFont(langCode) calls reuse
     * this style; this path never styles the hint.
     */
    internal fun setFont(fontStyle: FontStyle, landCode : Int) {
        mSupperAppFontStyle = fontStyle.value
        fetchFontFromTextEngine(landCode)
    }

    /**
     * Must run before a cache miss reaches fetchTextStyleAsync, which reads the injected lateinit
     * schedulers.
     */
    internal fun initializeDaggerComponent() {


        //inject npDesignLibComponent
        npDesignComponent.inject(this)
    }

    /**
     * Disposing here keeps a pending fetch from restyling a view that has left the window.
     */
    override fun onDetachedFromWindow() {
        disposeOldObserver()
        super.onDetachedFromWindow()
    }


}
