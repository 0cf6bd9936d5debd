/*
 * Sets the button's typeface from a text style keyed by a style number and a language code. A
 * typeface already in FontStyleMemCache is applied at once. Otherwise the text style provider is
 * asked on the background scheduler, and the result is cached and applied on the main scheduler.
 * initializeDaggerComponent must run before a fetch misses the cache, because both schedulers are
 * lateinit fields filled only by that injection. Only one fetch is tracked at a time: a new fetch,
 * or detaching from the window, cancels the previous one.
 */
package com.fentatro.dorlavia.npdesignlib.view.base

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler
import com.fentatro.dorlavia.npdesignentity.annotation.MainThreadScheduler
import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle
import com.fentatro.dorlavia.npdesignentity.text.TextStyleInfo
import com.fentatro.dorlavia.npdesignentity.text.TextStyleProperty
import com.fentatro.dorlavia.npdesigngatewayimpl.FontStyleMemCache
import com.fentatro.dorlavia.npdesignkitcomponent.observer.DisposableOnNextObserver
import com.fentatro.dorlavia.npdesignlib.NpDesignLib
import com.fentatro.dorlavia.npdesignlib.R
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * A button whose typeface comes from the text style engine, like CustomFontTextView: the style is
 * read from supperAppFontStyle and the font is fetched for a language code.
 */
open class CustomFontButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, if (defStyleAttr == 0) R.attr.buttonStyle else defStyleAttr) {

    /**
     * Style number that forms part of the cache key; it is 0 when the attribute is absent, and
     * setFont(FontStyle, Int) replaces it.
     */
    private var mSupperAppFontStyle: Int = 0
    private var textStyleObserver: DisposableOnNextObserver<TextStyleProperty>? = null

    @Inject
    @BackgroundThreadScheduler
    lateinit var backgroundThreadScheduler: Scheduler

    @Inject
    @MainThreadScheduler
    lateinit var mainThreadScheduler: Scheduler

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView, 0, 0)
        try {
            mSupperAppFontStyle = a.getInt(R.styleable.CustomFontTextView_supperAppFontStyle, 0)
        } finally {
            a.recycle()
        }
    }

    private val npDesignComponent = NpDesignLib.getComponent()

    private fun disposeOldObserver() {
        textStyleObserver?.let { if (!it.isDisposed) it.dispose() }
        textStyleObserver = null
    }

    private fun fetchFontFromTextEngine(langCode: Int) {
        disposeOldObserver()
        val textStyleInfo = TextStyleInfo(langCode, mSupperAppFontStyle)
        // On a cache hit the typeface is set synchronously and no subscription is made, so the
        // injected schedulers are never touched on this path.
        val font = FontStyleMemCache.getFontStyle(textStyleInfo)
        if (font != null) {
            typeface = font
            return
        }
        val observer = object : DisposableOnNextObserver<TextStyleProperty>() {
            override fun onNext(t: TextStyleProperty) {
                (t.mTypeface as? Typeface)?.let {
                    FontStyleMemCache.cacheFontStyle(textStyleInfo, it)
                    typeface = it
                }
                // Disposes after the first value, even when mTypeface is not a Typeface, so one
                // fetch applies at most one typeface.
                dispose()
            }
        }
        textStyleObserver = observer
        // The provider lookup and fetchTextStyle run on the background scheduler, while onNext,
        // and with it the typeface change, runs on the main scheduler.
        Observable.fromCallable { npDesignComponent.textStyleProvider()!! }
            .flatMap { it.fetchTextStyle(textStyleInfo) }
            .subscribeOn(backgroundThreadScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe(observer)
    }

    internal fun initializeDaggerComponent() {
        npDesignComponent.inject(this)
    }

    override fun onDetachedFromWindow() {
        // Cancels a pending fetch so that its result is not applied after the view has left the
        // window.
        disposeOldObserver()
        super.onDetachedFromWindow()
    }

    internal fun setFont(langCode: Int) {
        fetchFontFromTextEngine(langCode)
    }

    internal fun setFont(fontStyle: FontStyle, langCode: Int) {
        mSupperAppFontStyle = fontStyle.value
        fetchFontFromTextEngine(langCode)
    }
}
