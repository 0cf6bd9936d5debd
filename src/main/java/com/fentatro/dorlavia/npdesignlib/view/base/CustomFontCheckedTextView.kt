package com.fentatro.dorlavia.npdesignlib.view.base

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.CheckedTextView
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

/**
 * A zero defStyleAttr falls back to the platform text view style, so theme text styling still
 * applies.
 */
open class CustomFontCheckedTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : CheckedTextView(
    context, attrs, if (defStyleAttr == 0) android.R.attr.textViewStyle else defStyleAttr
) {

  private val npDesignComponent: NpDesignComponent
  private var mSupperAppFontStyle: Int? = 0
  private var textStyleObserver: DisposableOnNextObserver<TextStyleProperty>? = null

  @Inject
  lateinit var mViewModel: TextStyleViewModel

  @Inject
  lateinit var mTextStyleProvider: TextStyleProvider

  /**
   * Only XML attributes are read here. The provider is not injected yet, so initializeComponent
   * must run before either setFont overload, or the lateinit access throws.
   */
  init {
    initCustomProperties(context, attrs)
    npDesignComponent = NpDesignLib.getComponent()
  }

  private fun disposeOldObserver() {
    // An already-disposed observer stays referenced until the next fetch replaces it.
    if (textStyleObserver != null && !textStyleObserver!!.isDisposed()) {
      textStyleObserver!!.dispose()
      textStyleObserver = null
    }
  }

  private fun fetchFontFromTextEngine(landCode: Int) {
    // Disposing first keeps a slower, earlier style from overriding a newer request.
    disposeOldObserver()
    textStyleObserver = object : DisposableOnNextObserver<TextStyleProperty>() {
      override fun onNext(styleProperty: TextStyleProperty) {
        setTextStyling(styleProperty)
      }
    }
    // The `!!` relies on the style holding an Int; both assignment paths store one.
    mTextStyleProvider.fetchTextStyle(
        TextStyleInfo(
          landCode,
          mSupperAppFontStyle!!
        )
    )
        .subscribe(textStyleObserver!!)
  }

  /**
   * @attr supperAppFontStyle that is mapped to textEngine
   * @attr drawableLeft drawables that need to be placed at left
   * @attr drawableRight drawables that need to be placed at right
   * @attr drawableTop drawables that need to be placed at top
   * @attr drawableBottom drawables that need to be placed at bottom
   */
  private fun initCustomProperties(
    context: Context,
    attrs: AttributeSet?
  ) {
    // With both default style arguments 0, only XML attrs and the theme supply values.
    val a = context.getTheme()
        .obtainStyledAttributes(
            attrs,
          R.styleable.CustomFontTextView, 0, 0
        )
    try {
      val drawableLeft = a.getDrawable(R.styleable.CustomFontTextView_drawableLeft)
      val drawableRight = a.getDrawable(R.styleable.CustomFontTextView_drawableRight)
      val drawableTop = a.getDrawable(R.styleable.CustomFontTextView_drawableTop)
      val drawableBottom = a.getDrawable(R.styleable.CustomFontTextView_drawableBottom)
      val supperAppFontStyle = a.getInt(R.styleable.CustomFontTextView_supperAppFontStyle, 0)
      mSupperAppFontStyle = supperAppFontStyle
      // The arguments go left, top, right, bottom, unlike the read order above.
      setCompoundDrawablesWithIntrinsicBounds(
          drawableLeft, drawableTop, drawableRight, drawableBottom
      )
    } catch (e: Exception) {
      // Read failures are logged and ignored, so the drawables stay unset.
      e.printStackTrace()
    } finally {
      a.recycle()
    }
  }

  private fun setTextStyling(textStyleProperty: TextStyleProperty) {
    // A null typeface leaves the current one in place.
    if (null != textStyleProperty.mTypeface) {
      typeface = textStyleProperty.mTypeface as Typeface
    }
  }

  /**
   * No callbacks arrive after detach, and reattaching does not refetch the font.
   */
  override fun onDetachedFromWindow() {
    disposeOldObserver()
    super.onDetachedFromWindow()
  }

  /*
  * Initializes the Dagger Component for Injecting the TextStyle Provider
  * */
  internal fun initializeComponent() {
    npDesignComponent.inject(this)
  }

  /*
  * To initialize & set the default font, assuming the font type is set as CustomTextView java
  * parameter or in the CustomFontTextView attributes.
  * @param landCode : language code
  * */
  internal fun setFont(landCode: Int) {
    if (null != mSupperAppFontStyle) {
      fetchFontFromTextEngine(landCode)
    }
  }

  /*
  * To initialize & set the font, as per the font type passed as parameter.
  * @param fontStyle - To set font for CustomFontTextView Dynamically.
  * @param landCode : language code
  * */
  internal fun setFont(
    fontStyle: FontStyle,
    landCode: Int
  ) {
    mSupperAppFontStyle = fontStyle.value
    fetchFontFromTextEngine(landCode)
  }
}
