/*
 * An EditText base that picks its typeface from a font-style value and a language code, and
 * applies it to the text and, when asked, to the hint. Each request first checks an in-memory
 * cache keyed by that pair. On a miss, it gets a text style provider from the library component on
 * the background scheduler, fetches the style, caches the typeface and applies it on the main
 * scheduler. Only the latest fetch stays subscribed, because each new request and each detach from
 * the window disposes the previous observer.
 */
package com.fentatro.dorlavia.npdesignlib.view.base

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.fentatro.dorlavia.npdesignEngine.TextStyleProvider
import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler
import com.fentatro.dorlavia.npdesignentity.annotation.MainThreadScheduler
import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle
import com.fentatro.dorlavia.npdesignentity.text.TextStyleInfo
import com.fentatro.dorlavia.npdesignentity.text.TextStyleProperty
import com.fentatro.dorlavia.npdesigngatewayimpl.FontStyleMemCache
import com.fentatro.dorlavia.npdesignkitcomponent.observer.DisposableOnNextObserver
import com.fentatro.dorlavia.npdesignkitcomponent.utils.NpViewUtils
import com.fentatro.dorlavia.npdesignkitpresenter.viewmodel.TextStyleViewModel
import com.fentatro.dorlavia.npdesignlib.NpDesignLib
import com.fentatro.dorlavia.npdesignlib.R
import com.fentatro.dorlavia.npdesignlib.di.NpDesignComponent
import com.fentatro.dorlavia.npdesignlib.view.span.CustomTypefaceSpan
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Foundation for custom font text input view.
 * This class should not be directly used by clients
 * */
open class CustomFontTextInputEditText @JvmOverloads constructor(context: Context,
                                                                 attrs: AttributeSet? = null,
                                                                 defStyleAttr: Int = 0)
    : TextInputEditText(context,
                    attrs,
                    if (defStyleAttr == 0) R.attr.editTextStyle else defStyleAttr) {

    /**
     * Filled by initializeDaggerComponent; a cache miss before that call fails on this
     * uninitialized lateinit when the subscription is built.
     */
    @Inject
    @BackgroundThreadScheduler
    lateinit var backgroundThreadScheduler: Scheduler

    @Inject
    @MainThreadScheduler
    lateinit var mainThreadScheduler: Scheduler

    lateinit var mViewModel: TextStyleViewModel

    private val npDesignComponent: NpDesignComponent

    /**
     * Stays null until injectProvider runs during the first uncached fetch; fetchTextStyle relies
     * on it being set by then.
     */
    var mTextStyleProvider: TextStyleProvider? = null

    private var textStyleObserver: DisposableOnNextObserver<TextStyleProperty>? = null

    /**
     * Style half of the cache key, taken from the supperAppFontStyle XML attribute (0 when absent)
     * or replaced by setFont(FontStyle, Int).
     */
    private var mSupperAppFontStyle: Int? = 0

    /**
     * Attributes are read before the component is obtained, but injection is deferred to
     * initializeDaggerComponent.
     */
    init {
        initCustomProperties(context, attrs)
        npDesignComponent = NpDesignLib.getComponent()
    }

    /**
     * Leaves the field untouched when the observer is already disposed or null.
     */
    private fun disposeOldObserver() {
        textStyleObserver?.takeUnless { it.isDisposed }?.apply {
            dispose()
            textStyleObserver = null
        }
    }


    /**
     * Disposing first keeps a slower earlier fetch from overwriting the typeface chosen by this
     * request. For example, a cache hit for the pair (language code 1, style 0) applies the
     * typeface at once, and the provider is never touched.
     */
    private fun fetchFontFromTextEngine(landCode: Int, setFontForHint: Boolean = false, hintText: String = "") {
        disposeOldObserver()
        val textStyleInfo = TextStyleInfo(landCode, mSupperAppFontStyle!!)

        val cachedFontStyle = FontStyleMemCache.getFontStyle(textStyleInfo)
        if (cachedFontStyle != null) {
            setTypeFace(cachedFontStyle)
            if (setFontForHint) setHintStyling(cachedFontStyle, hintText)
        } else {
            val newObserver = object : DisposableOnNextObserver<TextStyleProperty>() {
                override fun onNext(textStyleProperty: TextStyleProperty) {
                    // Only a non-null typeface is cached, so a null result leaves the text
                    // unchanged and the next request with the same key fetches again.
                    textStyleProperty.mTypeface?.apply {
                        FontStyleMemCache.cacheFontStyle(textStyleInfo, this as Typeface)
                    }
                    setTextStyling(textStyleProperty)
                    // Hint styling is skipped on a null typeface, so the hint text is not replaced
                    // in that case.
                    if (setFontForHint && textStyleProperty.mTypeface != null) {
                        setHintStyling(textStyleProperty.mTypeface as Typeface, hintText)
                    }
                }
            }
            textStyleObserver = newObserver
            fetchTextStyleAsync(textStyleInfo, newObserver)
        }

    }

    private fun fetchTextStyle(textStyleInfo: TextStyleInfo): Observable<TextStyleProperty> {
        NpViewUtils.log("NPDesignLib: Fetching typeface for ${textStyleInfo.fontStyle} with langCode ${textStyleInfo.langCode} " +
                "on thread ${Thread.currentThread().name}")
        return mTextStyleProvider!!.fetchTextStyle(textStyleInfo)
    }

    private fun fetchTextStyleAsync(textStyleInfo: TextStyleInfo, observer: DisposableOnNextObserver<TextStyleProperty>) {
        // fromCallable runs injectProvider lazily inside the stream, so the provider lookup
        // happens on the background scheduler rather than in the constructor.
        val initialObservable = Observable.fromCallable { injectProvider() }
        val fetchFontStyle = { _: Unit -> fetchTextStyle(textStyleInfo) }

        // subscribeOn moves the provider lookup and the fetch off the main thread, and observeOn
        // delivers onNext on the main scheduler because it mutates the view.
        initialObservable.flatMap(fetchFontStyle)
                .subscribeOn(backgroundThreadScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe(observer)
    }

    /**
     * init custom attributes
     */
    private fun initCustomProperties(context: Context, attrs: AttributeSet?) {
        // No default style attribute or resource is given, so only values from XML attrs or the
        // theme are read. The finally block recycles the array even when reading fails.
        val attributeArray = context.theme
                .obtainStyledAttributes(attrs,
                        R.styleable.CustomFontTextView, 0, 0)
        try {

            val drawableLeft = attributeArray.getDrawable(R.styleable.CustomFontTextView_drawableLeft)
            val drawableRight = attributeArray.getDrawable(R.styleable.CustomFontTextView_drawableRight)
            val drawableTop = attributeArray.getDrawable(R.styleable.CustomFontTextView_drawableTop)
            val drawableBottom = attributeArray.getDrawable(R.styleable.CustomFontTextView_drawableBottom)

            // Defaults to 0 when the attribute is missing, so the cache key always has a style
            // value.
            mSupperAppFontStyle = attributeArray.getInt(R.styleable.CustomFontTextView_supperAppFontStyle,
                    0)

            // Sides with no drawable attribute receive null and stay empty.
            setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
                    drawableTop, drawableRight, drawableBottom)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            attributeArray.recycle()
        }

    }

    private fun injectProvider() {
        if (mTextStyleProvider == null) {
            mTextStyleProvider = npDesignComponent.textStyleProvider()
        }
    }

    private fun setHintStyling(typeFace: Typeface, hintText: String) {
        val hintStyleSpan = CustomTypefaceSpan(typeFace)
        val spannedHint = SpannableString(hintText)
        // The span covers the whole hint; with an empty hintText it has zero length and the hint
        // becomes empty.
        spannedHint.setSpan(hintStyleSpan, 0, spannedHint.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        hint = spannedHint
    }

    private fun setTextStyling(textStyleProperty: TextStyleProperty) {
        if (textStyleProperty.mTypeface != null) {
            setTypeface(textStyleProperty.mTypeface as Typeface)
        }
    }

    private fun setTypeFace(style: Typeface) {
        NpViewUtils.log("NPDesignLib: Setting typeFace  from MemCache")
        setTypeface(style)
    }

    /**
     * Must be called before any font request that can miss the cache, since it supplies both
     * schedulers.
     */
    internal fun initializeDaggerComponent() {
        npDesignComponent.inject(this)
    }

    /**
     * Keeps the current style value and fetches with the given language code, styling the hint
     * only when setFontForHint is true.
     */
    internal fun setFont(landCode: Int, setFontForHint: Boolean = false, hintText: String = "") {
        mSupperAppFontStyle?.apply {
            fetchFontFromTextEngine(landCode, setFontForHint, hintText)
        }
    }

    /**
     * Replaces the XML style for this and later requests and never styles the hint.
     */
    internal fun setFont(fontStyle: FontStyle, landCode: Int) {
        mSupperAppFontStyle = fontStyle.value
        fetchFontFromTextEngine(landCode)
    }

    internal fun setFontForHint(langCode: Int, text: String) {
        setFont(langCode, true, text)
    }

    /**
     * Disposing here stops a pending fetch from calling setTypeface on a view that has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        disposeOldObserver()
        super.onDetachedFromWindow()
    }
}
