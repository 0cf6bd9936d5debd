/*
 * A TextInputLayout that applies a typeface, chosen by a language code and a font style number, to
 * its label, its child edit text and optionally its hint. The style number and four compound
 * drawables are read from XML attributes at construction, and the drawables are moved onto the
 * edit text once inflation finishes. A font request checks an in-memory cache first. On a miss it
 * queries the text style provider on the background scheduler, then caches and applies the result
 * on the main scheduler. Only the latest request's observer is kept: a new request or detaching
 * from the window disposes the previous one.
 */
package com.fentatro.dorlavia.npdesignlib.view.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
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

@SuppressLint("RestrictedApi")
open class CustomFontTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(
    context,
    attrs,
    if (defStyleAttr == 0) R.attr.textInputStyle else defStyleAttr
) {

    /**
     * Assigned after initCustomProperties in init, so attribute parsing cannot use it.
     */
    private val npDesignComponent: NpDesignComponent

    @Inject
    @MainThreadScheduler
    lateinit var mainThreadScheduler: Scheduler

    @Inject
    @BackgroundThreadScheduler
    lateinit var backgroundThreadScheduler: Scheduler

   @Inject
    lateinit var mViewModel: TextStyleViewModel
    private var textStyleObserver: DisposableOnNextObserver<TextStyleProperty>? = null

    /**
     * Starts at 0 and is overwritten by the supperAppFontStyle attribute (default 0), or later by
     * setFont(FontStyle, Int).
     */
    private var mSupperAppFontStyle:Int? =0

    /**
     * Ordered left, top, right, bottom to match setCompoundDrawablesWithIntrinsicBounds.
     */
    private var mCompoundDrawables: Array<Drawable?>? = null

   /**
    * Created lazily by injectProvider on the background thread unless a caller assigns one first.
    */
   var  mTextStyleProvider: TextStyleProvider?=null


    init {
        initCustomProperties(context,attrs)
        npDesignComponent = NpDesignLib.getComponent()
    }

    /**
     * The field is nulled only when the observer was still live, so an already disposed observer
     * stays referenced until the next request.
     */
    private fun disposeOldObserver() {
        if (textStyleObserver != null && !textStyleObserver!!.isDisposed) {
            textStyleObserver!!.dispose()
            textStyleObserver = null
        }
    }

    /**
     * A cache hit styles the view synchronously. A miss returns at once, and styling happens later
     * on the main scheduler.
     */
    private fun fetchFontFromTextEngine(langCode:Int,
                                        isHintTextRequired: Boolean = false, hint: String = "") {
        disposeOldObserver()
        val textStyleInfo = TextStyleInfo(langCode, mSupperAppFontStyle!!)
        val fontStyle = FontStyleMemCache.getFontStyle(textStyleInfo)
        if (fontStyle != null) {
            setTypeFace(fontStyle)
            if (isHintTextRequired) {
                setHintStyling(fontStyle, hint)
            }
        } else {
            textStyleObserver = object : DisposableOnNextObserver<TextStyleProperty>() {
                override fun onNext(textStyleProperty: TextStyleProperty) {
                    // A null typeface is not cached, so the next request for the same info queries
                    // the provider again.
                    if (textStyleProperty.mTypeface != null) {
                        FontStyleMemCache.cacheFontStyle(
                            textStyleInfo,
                            textStyleProperty.mTypeface as Typeface
                        )
                    }
                    setTextStyling(textStyleProperty)
                    // On a cache miss the hint is restyled only when a typeface arrived, matching
                    // setTextStyling, which also skips a null typeface.
                    if (isHintTextRequired && textStyleProperty.mTypeface != null) {
                        setHintStyling(textStyleProperty.mTypeface as Typeface, hint)
                    }
                }
            }
            fetchTextStyleAsync(textStyleInfo, textStyleObserver as DisposableOnNextObserver<TextStyleProperty>)
        }
    }

    /**
     * Runs inside flatMap after injectProvider, so the provider has been created by the time it is
     * dereferenced.
     */
    private fun fetchTextStyle(textStyleInfo: TextStyleInfo): Observable<TextStyleProperty> {
        NpViewUtils.log("NPDesignLib: Fetching typeface for " + textStyleInfo.fontStyle
            + " with langCode " + textStyleInfo.langCode + " on thread " + Thread.currentThread().name)

        return mTextStyleProvider!!.fetchTextStyle(textStyleInfo)
    }

    private fun fetchTextStyleAsync(
        textStyleInfo: TextStyleInfo,
        observer: DisposableOnNextObserver<TextStyleProperty>) {
        // fromCallable defers injectProvider, and with subscribeOn both creating the provider and
        // fetching run on the background scheduler; only delivery to the observer moves to the
        // main scheduler.
        Observable.fromCallable { injectProvider() }
            .flatMap { fetchTextStyle(textStyleInfo) }
            .subscribeOn(backgroundThreadScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe(observer)
    }
    /**
     * On any read failure the stack trace is printed and fields keep their earlier values, while
     * recycle in finally still releases the typed array.
     */
    private fun initCustomProperties(context: Context, attrs: AttributeSet?) {
        val styledAttributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView, 0, 0)
        try {
            val leftDrawable =
                styledAttributes.getDrawable(R.styleable.CustomFontTextView_drawableLeft)
            val rightDrawable =
                styledAttributes.getDrawable(R.styleable.CustomFontTextView_drawableRight)
            val topDrawable =
                styledAttributes.getDrawable(R.styleable.CustomFontTextView_drawableTop)
            val botDrawable =
                styledAttributes.getDrawable(R.styleable.CustomFontTextView_drawableBottom)
            mSupperAppFontStyle = styledAttributes.getInt(R.styleable.CustomFontTextView_supperAppFontStyle, 0)
            // Kept until the child edit text is attached in onFinishInflate.
            mCompoundDrawables = arrayOf(leftDrawable, topDrawable, rightDrawable, botDrawable)
        } catch (exception: Exception) {
            exception.printStackTrace()
        } finally {
            styledAttributes.recycle()
        }
    }

    private fun injectProvider() {
        if (mTextStyleProvider == null) {
            mTextStyleProvider = npDesignComponent.textStyleProvider()
        }
    }


    /**
     * Must run before any cache miss, because fetchTextStyleAsync reads the lateinit schedulers.
     */
    internal fun initializeDaggerComponent() {
        npDesignComponent.inject(this)
    }

    /**
     * Disposing here stops a late provider result from restyling a view that has left the window.
     */
    override fun onDetachedFromWindow() {
        disposeOldObserver()
        super.onDetachedFromWindow()
    }

    /**
     * editText exists only after children are inflated. The call is skipped when all four
     * drawables are null, so drawables already on the edit text are not cleared.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mCompoundDrawables?.let {
            if (it.any { drawable -> drawable != null }) {
                editText?.setCompoundDrawablesWithIntrinsicBounds(it[0], it[1], it[2], it[3])
            }
        }
    }

    /**
     * This method cause font style of TI layout
     * And setFont will accept setFontForHintNeeded and hintText on getting this two param it will set highlighted text on old hint and update
     */

    internal fun setFont(langCode:Int, setFontForHintNeeded: Boolean = false,
                         hintText:String = "") {
        // Guards the non-null assertion made on the style when TextStyleInfo is built.
        if (mSupperAppFontStyle != null) {
            fetchFontFromTextEngine(langCode, setFontForHintNeeded, hintText)
        }
    }





    private fun setTextStyling(textStyleProperty: TextStyleProperty) {
        if (textStyleProperty.mTypeface != null) {
            this.setTypeface(textStyleProperty.mTypeface as Typeface)
            editText?.setTypeface(textStyleProperty.mTypeface as Typeface)
        }
    }

    private fun setTypeFace(style: Typeface) {
        NpViewUtils.log("NPDesignLib: Setting typeFace  from MemCache")
        this.setTypeface(style)
        editText?.setTypeface(style)
    }

    /**
     * The span covers the whole hint, for example 0 to 4 for "Name". With INCLUSIVE_EXCLUSIVE,
     * text inserted at the start takes the span but text appended at the end does not.
     */
    private fun setHintStyling(typeFace: Typeface, hint:String) {
        val typefaceSpan = CustomTypefaceSpan(typeFace)
        val spannableString = SpannableString(hint)
        spannableString.setSpan(typefaceSpan, 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        this.hint = spannableString
    }

    internal  fun setFontForHint(langCode: Int,hintText:String){
        setFont(langCode,true,hintText)
    }

    /**
     * Replaces the style read from XML for this and all later requests. The hint is not restyled.
     */
    internal  fun setFont(fontStyle: FontStyle,langCode: Int){
        mSupperAppFontStyle =fontStyle.value
        fetchFontFromTextEngine(langCode)
    }



}
