package com.fentatro.dorlavia.npdesignlib.view.base

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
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
 * A zero defStyleAttr is replaced with the checkbox style attribute, so the theme's checkbox
 * styling still applies when the view is built without one.
 */
open class CustomFontCheckBox @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatCheckBox(
  context, attrs, if (defStyleAttr == 0) R.attr.checkboxStyle else defStyleAttr
) {

  private val npDesignComponent: NpDesignComponent
  private var mSupperAppFontStyle: Int? = 0
  private var textStyleObserver: DisposableOnNextObserver<TextStyleProperty>? = null

  @Inject
  lateinit var mViewModel: TextStyleViewModel

  @Inject
  lateinit var mTextStyleProvider: TextStyleProvider

  /**
   * Only XML attributes are read here. The provider is not injected yet, so
   * initializeDaggerComponent must run before either setFont overload, or the lateinit access
   * throws.
   */
  init {
    initCustomProperties(context, attrs)
    npDesignComponent = NpDesignLib.getComponent()
  }

  private fun disposeOldObserver() {
    // An already-disposed observer is left referenced; the next fetch overwrites it.
    if (textStyleObserver != null && !textStyleObserver!!.isDisposed()) {
      textStyleObserver!!.dispose()
      textStyleObserver = null
    }
  }

  private fun fetchFontFromTextEngine(landCode: Int) {
    // The previous subscription is dropped first, so a late style from an earlier request cannot
    // overwrite the typeface of a newer one.
    disposeOldObserver()
    textStyleObserver = object : DisposableOnNextObserver<TextStyleProperty>() {
      override fun onNext(styleProperty: TextStyleProperty) {
        setTextStyling(styleProperty)
      }
    }
    // The `!!` assumes the style is non-null; the attribute read and the FontStyle overload both
    // store an Int.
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
    // Default style attr and resource are both 0, so values come only from the XML attrs and the
    // theme.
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
      // A failed read is logged and swallowed, leaving the drawables unset.
      e.printStackTrace()
    } finally {
      a.recycle()
    }
  }

  private fun setTextStyling(textStyleProperty: TextStyleProperty) {
    // A property without a typeface keeps the current one.
    if (null != textStyleProperty.mTypeface) {
      typeface = textStyleProperty.mTypeface as Typeface
    }
  }

  /**
   * Stops style callbacks once detached. Reattaching does not fetch again; setFont must be called.
   */
  override fun onDetachedFromWindow() {
    disposeOldObserver()
    super.onDetachedFromWindow()
  }

  /*
  * Initializes the Dagger Component for Injecting the TextStyle Provider
  * */
  internal fun initializeDaggerComponent() {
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
