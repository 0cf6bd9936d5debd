/*
 * A RadioButton that takes its typeface from a TextStyleProvider, given a language code and a font
 * style number from XML or set later. Each setFont call disposes any previous observer and
 * subscribes a new one directly to the provider's observable. There is no cache and no scheduler
 * switch, so onNext runs on whatever thread the provider emits on. mTextStyleProvider must be
 * assigned before setFont, since nothing here fills it. The observer stays subscribed until the
 * next fetch or a detach from the window disposes it.
 */
package com.fentatro.dorlavia.npdesignlib.view.base

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.fentatro.dorlavia.npdesignEngine.TextStyleProvider
import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle
import com.fentatro.dorlavia.npdesignentity.text.TextStyleInfo
import com.fentatro.dorlavia.npdesignentity.text.TextStyleProperty
import com.fentatro.dorlavia.npdesignkitcomponent.observer.DisposableOnNextObserver
import com.fentatro.dorlavia.npdesignkitpresenter.viewmodel.TextStyleViewModel
import com.fentatro.dorlavia.npdesignlib.NpDesignLib
import com.fentatro.dorlavia.npdesignlib.R
import com.fentatro.dorlavia.npdesignlib.di.NpDesignComponent
import javax.inject.Inject

open class CustomFontRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatRadioButton(context, attrs, if (defStyleAttr == 0) R.attr.radioButtonStyle else defStyleAttr) {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mTextStyleProvider: TextStyleProvider
    /**
     * Style number for TextStyleInfo; 0 until the XML attribute (default 0) or setFont(FontStyle,
     * Int) sets it.
     */
    private var mSupperAppFontStyle : Int? = 0

    @Inject
    lateinit var mViewModel : TextStyleViewModel

    private var textStyleObserver: DisposableOnNextObserver<TextStyleProperty>? = null

    /**
     * Runs before npDesignComponent is assigned, so initCustomProperties cannot use it.
     */
    init {
        initCustomProperties(context, attrs)
    }

    private val npDesignComponent: NpDesignComponent = NpDesignLib.getComponent()

    private fun initCustomProperties(context : Context, attrs : AttributeSet?) {

        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CustomFontTextView, 0, 0
        )

        // Reads the same styleable as the text view; errors only print a stack trace, and recycle
        // always runs.
        try {
            val mBoundDrawablesLEFT = a.getDrawable(R.styleable.CustomFontTextView_drawableLeft)
            val mBoundDrawablesRIGHT = a.getDrawable(R.styleable.CustomFontTextView_drawableRight)
            val mBoundDrawablesTOP = a.getDrawable(R.styleable.CustomFontTextView_drawableTop)
            val mBoundDrawablesBOTTOM = a.getDrawable(R.styleable.CustomFontTextView_drawableBottom)
            mSupperAppFontStyle = a.getInt(R.styleable.CustomFontTextView_supperAppFontStyle, 0)

            // Argument order is left, top, right, bottom; attributes that are absent give null
            // sides.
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

    /**
     * The field is cleared only when the observer was still live.
     */
    private fun disposeOldObserver() {
        if (textStyleObserver != null && !(textStyleObserver!!.isDisposed)) {
            //check if old observers are disposed
            textStyleObserver!!.dispose()
            textStyleObserver = null
        }
    }

    internal fun setFont(landCode : Int) {
       if(mSupperAppFontStyle != null) {
           fetchFontFromTextEngine(landCode)
       }
    }

    private fun fetchFontFromTextEngine(landCode: Int) {
        disposeOldObserver()

        // It never disposes itself, so every emission with a typeface restyles the button until
        // the next fetch or detach.
        textStyleObserver = object : DisposableOnNextObserver<TextStyleProperty>() {
            override fun onNext(property:TextStyleProperty) {
                setTextStyling(property)
            }
        }

        // Whether onNext runs before this method returns depends on the provider's observable.
        val observable = mTextStyleProvider.fetchTextStyle(TextStyleInfo(landCode, mSupperAppFontStyle!!))
        observable.subscribe(textStyleObserver!!)
    }

    private fun setTextStyling(textStyleProperty:TextStyleProperty) {
        if(textStyleProperty.mTypeface != null) {
            typeface = textStyleProperty.mTypeface as Typeface
        }
    }

    /**
     * Stores the style number so later setFont(langCode) calls reuse it.
     */
    internal fun setFont(fontStyle: FontStyle, landCode : Int) {
        mSupperAppFontStyle = fontStyle.value
        fetchFontFromTextEngine(landCode)
    }

    internal fun initializeDaggerComponent() {
        //inject npDesignLibComponent
        npDesignComponent.inject(this)
    }

    /**
     * Ends a pending subscription so a detached button is not restyled.
     */
    override fun onDetachedFromWindow() {
        disposeOldObserver()
        super.onDetachedFromWindow()
    }


}
