/*
 * A text view that picks its typeface from a font-style code and a language code. It first looks
 * in an in-memory font cache. On a miss it asks an injected text style provider on the background
 * scheduler, then applies and caches the typeface on the main scheduler. Only the latest pending
 * fetch is held, and it is disposed when a new fetch starts or the view leaves the window. Touch
 * and long-click handling print any exception and report false. Font scaling is always relative to
 * the text size captured at construction.
 */
package com.fentatro.dorlavia.npdesignlib.view.base

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import com.fentatro.dorlavia.npdesignEngine.TextStyleProvider
import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler
import com.fentatro.dorlavia.npdesignentity.annotation.MainThreadScheduler
import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle
import com.fentatro.dorlavia.npdesignentity.text.TextStyleInfo
import com.fentatro.dorlavia.npdesignentity.text.TextStyleProperty
import com.fentatro.dorlavia.npdesigngatewayimpl.FontStyleMemCache
import com.fentatro.dorlavia.npdesignkitcomponent.observer.DisposableOnNextObserver
import com.fentatro.dorlavia.npdesignkitcomponent.utils.NpViewUtils
import com.fentatro.dorlavia.npdesignlib.NpDesignLib
import com.fentatro.dorlavia.npdesignlib.R
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

open class CustomFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(
    context, attrs, if (defStyleAttr == 0) android.R.attr.textViewStyle else defStyleAttr
) {
    /**
     * Holds the font-style code sent with every fetch. It starts at 0, is replaced by the XML
     * attribute in init, and setFontStyle changes it without fetching.
     */
    private var mSupperAppFontStyle: Int? = 0
    var mTextStyleProvider: TextStyleProvider? = null
    private var textStyleObserver: DisposableOnNextObserver<TextStyleProperty>? = null

    @Inject
    @BackgroundThreadScheduler
    lateinit var backgroundThreadScheduler: Scheduler

    @Inject
    @MainThreadScheduler
    lateinit var mainThreadScheduler: Scheduler

    init {
        initCustomProperties(context, attrs)
    }

    /**
     * Kotlin runs initializers in declaration order, so this and defaultFontSize are set after the
     * init block has already read the XML attributes.
     */
    private val npDesignComponent = NpDesignLib.getComponent()
    /**
     * Base size for applyFontSizeMultiplier, so multipliers never compound: with 40px, calling 1.5
     * twice leaves the text at 60px, not 90px.
     */
    private val defaultFontSize: Float = textSize

    private fun disposeOldObserver() {
        // The field is cleared only when the observer was still live; an already disposed observer
        // stays referenced until the next fetch replaces it.
        if (textStyleObserver != null && !textStyleObserver!!.isDisposed) {
            textStyleObserver!!.dispose()
            textStyleObserver = null
        }
    }

    private fun fetchFontFromTextEngine(landCode: Int) {
        val startTime = System.currentTimeMillis()
        disposeOldObserver()
        // The !! throws if the style code was ever set to null.
        val textStyleInfo = TextStyleInfo(landCode, mSupperAppFontStyle!!)
        val font = FontStyleMemCache.getFontStyle(textStyleInfo)
        // A cache hit applies the typeface synchronously and starts no background work.
        if (font != null) {
            setTypeFace(font)
        } else {
            textStyleObserver = object : DisposableOnNextObserver<TextStyleProperty>() {
                override fun onNext(t: TextStyleProperty) {
                    if (t.mTypeface != null) {
                        // Only non-null typefaces are cached, so a result without one is fetched
                        // again next time.
                        FontStyleMemCache.cacheFontStyle(textStyleInfo, t.mTypeface as Typeface)
                    }
                    setTextStyling(t)
                    // Disposes after the first item, making the observer one-shot.
                    dispose()
                    val diff = System.currentTimeMillis() - startTime
                    NpViewUtils.log("Diff time = $diff + $this")
                }
            }
            fetchTextStyleAsync(textStyleInfo, textStyleObserver!!)
        }
    }

    private fun fetchTextStyle(textStyleInfo: TextStyleInfo): Observable<TextStyleProperty> {
        NpViewUtils.log("NPDesignLib: Fetching typeface for ${textStyleInfo.fontStyle} with langCode ${textStyleInfo.langCode} on thread ${Thread.currentThread().name}")
        return mTextStyleProvider!!.fetchTextStyle(textStyleInfo)
    }

    private fun fetchTextStyleAsync(
        textStyleInfo: TextStyleInfo,
        observer: DisposableOnNextObserver<TextStyleProperty>
    ) {
        // fromCallable runs the provider lookup on the background scheduler as well. flatMap then
        // subscribes to the provider's stream. Both schedulers must already be injected, or the
        // lateinit access throws.
        Observable.fromCallable {
            injectProvider()
        }.flatMap {
            fetchTextStyle(textStyleInfo)
        }
            .subscribeOn(backgroundThreadScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe(observer)
    }

    private fun initCustomProperties(context: Context, attrs: AttributeSet?) {
        // Default style attribute and resource are both 0, so only the XML attrs and the theme
        // supply these values.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomFontTextView,
            0,
            0
        )

        try {
            // Read the compound drawables and the font style from the custom attributes
            val leftDrawable = typedArray.getDrawable(R.styleable.CustomFontTextView_drawableLeft)
            val rightDrawable = typedArray.getDrawable(R.styleable.CustomFontTextView_drawableRight)
            val topDrawable = typedArray.getDrawable(R.styleable.CustomFontTextView_drawableTop)
            val bottomDrawable = typedArray.getDrawable(R.styleable.CustomFontTextView_drawableBottom)
            // Falls back to 0 when the attribute is absent.
            mSupperAppFontStyle = typedArray.getInt(R.styleable.CustomFontTextView_supperAppFontStyle, 0)
            //apply styles
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray.recycle()
        }
    }

    private fun injectProvider() {
        // Looks up the provider once. A provider assigned to the public field beforehand is kept.
        if (mTextStyleProvider == null) {
            mTextStyleProvider = npDesignComponent.textStyleProvider()
        }
    }

    private fun setTextStyling(textStyleProperty: TextStyleProperty) {
        if (textStyleProperty.mTypeface != null) {
            this.typeface = textStyleProperty.mTypeface as Typeface
        }
    }

    private fun setTypeFace(style: Typeface) {
        NpViewUtils.log("NPDesignLib: Setting typeFace  from MemCache")
        this.setTypeface(style)
    }

    internal fun applyFontSizeMultiplier(multiplier: Float) {
        // Zero or a negative multiplier throws IllegalArgumentException.
        require(multiplier > 0)
        val newTextSize = multiplier * defaultFontSize
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            newTextSize
        )
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Any exception from the superclass is printed and the event is reported as not handled.
        return try {
            super.dispatchTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Fills the lateinit schedulers. It must run before any fetch that misses the cache.
     */
    internal fun initializeComponent() {
        npDesignComponent.inject(this)
    }

    override fun onDetachedFromWindow() {
        // Disposing here stops a late result from setting a typeface on a detached view.
        disposeOldObserver()
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun performLongClick(): Boolean {
        return try {
            super.performLongClick()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    internal fun setFont(landCode: Int) {
        // Always true in the shown code, because the field is never set to null.
        if (mSupperAppFontStyle != null) {
            fetchFontFromTextEngine(landCode)
        }
    }

    internal fun setFontStyle(fontStyle: FontStyle) {
            // Only stores the style; the next setFont(landCode) call fetches with it.
            this.mSupperAppFontStyle = fontStyle.value
    }

    internal fun setFont(fontStyle: FontStyle, landCode: Int) {
        // Sets the style and fetches at once, in contrast to setFontStyle.
        this.mSupperAppFontStyle = fontStyle.value
        fetchFontFromTextEngine(landCode)
    }
}
