/*
 * Turns a text style request into concrete font settings: onFontStyleFetched looks up the
 * per-language FontStyleResponse by the request's langCode and passes it, with the requested style
 * constant, to getFontStyleInfoObj. That method picks one style variant and copies its font name,
 * line-spacing and text-size multipliers and download name into a FontStyleInfo. The work is
 * wrapped in Observable.fromCallable, so nothing runs until subscription, and each subscriber
 * repeats the lookup. There are two fallback levels: fallback() uses the response's own fallback
 * entry, and a hard-coded Poppins FontStyleInfo is used when the language has no entry at all.
 */
package com.fentatro.dorlavia.npdesigngatewayimpl

import io.reactivex.Observable

import com.fentatro.dorlavia.npdesignentity.Constants
import com.fentatro.dorlavia.npdesignentity.font.FontStyleInfo
import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyleResponse
import com.fentatro.dorlavia.npdesignentity.text.TextStyleInfo
import com.fentatro.dorlavia.npdesigngateway.FontStyleDecoderInterface

import java.util.HashMap

class FontStyleDecoderGatewayImpl : FontStyleDecoderInterface {
    override fun onFontStyleFetched(
        textStyleInfo: TextStyleInfo,
        fontObjectWithLangIdMap: HashMap<Int, FontStyleResponse>
    ): Observable<FontStyleInfo> {

        // Because of fromCallable, an exception thrown while reading the response fields reaches
        // subscribers as onError rather than the caller of onFontStyleFetched.
        return Observable.fromCallable {
            var fontStyleInfo: FontStyleInfo? = null

            // A missing langCode key leaves fontStyleInfo null. Since every branch of
            // getFontStyleInfoObj returns a non-null value, the language lookup is the only way to
            // reach the Poppins default.
            fontObjectWithLangIdMap[textStyleInfo.langCode]?.let {
                fontStyleInfo = getFontStyleInfoObj(textStyleInfo.fontStyle, it)
            }

            // The !! is needed because fontStyleInfo is a var captured and assigned inside the let
            // lambda, which blocks a smart cast; the null check in the same expression makes it
            // hold.
            if (fontStyleInfo != null) fontStyleInfo!!
            else {
                // Default for an unknown language: both name fields are the same file and both
                // multipliers are 1f, so text keeps its unscaled size and spacing.
                val fallbackFont = "poppins_regular.ttf"
                FontStyleInfo(fallbackFont, fallbackFont, 1f, 1f, "name=Poppins&weight=400&besteffort=true")
            }
        }
    }

    /**
     * Compares fontStyle against the constants in order and returns on the first match; a value
     * matching none of them gets fallback(). Despite the nullable return type, every path returns
     * a FontStyleInfo.
     */
    fun getFontStyleInfoObj(fontStyle: Int, fontStyleObj: FontStyleResponse): FontStyleInfo? {

        // For the five basic weights (normal, light, medium, extra bold, bold), the second
        // argument is the response's fallback font name; for example, LIGHT_FONT yields
        // light.fontName with fallback.fontName beside it. These properties are read without null
        // checks.
        if (fontStyle == Constants.NORMAL_FONT) {
            return FontStyleInfo(
                fontStyleObj.normal.fontName, fontStyleObj.fallback.fontName,
                fontStyleObj.normal.lineSpacingMultiplier, fontStyleObj.normal.textSizeMultiplier,
                fontStyleObj.normal.fontDownloadName
            )
        } else if (fontStyle == Constants.LIGHT_FONT) {
            return FontStyleInfo(
                fontStyleObj.light.fontName, fontStyleObj.fallback.fontName,
                fontStyleObj.light.lineSpacingMultiplier, fontStyleObj.light.textSizeMultiplier,
                fontStyleObj.light.fontDownloadName
            )
        } else if (fontStyle == Constants.MEDIUM_FONT) {
            return FontStyleInfo(
                fontStyleObj.medium.fontName, fontStyleObj.fallback.fontName,
                fontStyleObj.medium.lineSpacingMultiplier,
                fontStyleObj.medium.textSizeMultiplier, fontStyleObj.medium.fontDownloadName
            )
        } else if (fontStyle == Constants.EXTRA_BOLD_FONT) {
            return FontStyleInfo(
                fontStyleObj.extraBold.fontName, fontStyleObj.fallback.fontName,
                fontStyleObj.extraBold.lineSpacingMultiplier,
                fontStyleObj.extraBold.textSizeMultiplier, fontStyleObj.extraBold.fontDownloadName
            )
        } else if (fontStyle == Constants.BOLD_FONT) {
            return FontStyleInfo(
                fontStyleObj.bold.fontName, fontStyleObj.fallback.fontName,
                fontStyleObj.bold.lineSpacingMultiplier, fontStyleObj.bold.textSizeMultiplier,
                fontStyleObj.bold.fontDownloadName
            )
        } else if (fontStyle == Constants.ROBOTO_BOLD) {
            // The Roboto, Albert Sans and Source Serif variants are nullable in the response. When
            // one is present, its own fontName fills both name fields. When it is absent, the
            // whole result comes from fallback(); for example, ROBOTO_BOLD with robotoBold null
            // returns the fallback entry's name, multipliers and download name.
            return fontStyleObj.robotoBold?.let {
                FontStyleInfo(
                    it.fontName, it.fontName,
                    it.lineSpacingMultiplier, it.textSizeMultiplier, it.fontDownloadName
                )
            } ?: fallback(fontStyleObj)
        } else if (fontStyle == Constants.ROBOTO_NORMAL) {
            return fontStyleObj.robotoNormal?.let {
                FontStyleInfo(
                    it.fontName, it.fontName,
                    it.lineSpacingMultiplier, it.textSizeMultiplier, it.fontDownloadName
                )
            } ?: fallback(
                fontStyleObj
            )
        } else if (fontStyle == Constants.ROBORTO_MEDIUM) {
            return fontStyleObj.robotoMedium?.let {
                FontStyleInfo(
                    it.fontName, it.fontName,
                    it.lineSpacingMultiplier, it.textSizeMultiplier, it.fontDownloadName
                )
            } ?: fallback(
                fontStyleObj
            )
        } else if (fontStyle == Constants.ALBERT_SANS_NORMAL) {
            return fontStyleObj.albertSansNormal?.let {
                FontStyleInfo(
                    it.fontName, it.fontName,
                    it.lineSpacingMultiplier, it.textSizeMultiplier, it.fontDownloadName
                )
            } ?: fallback(
                fontStyleObj
            )
        } else if (fontStyle == Constants.ALBERT_SANS_BOLD) {
            return fontStyleObj.albertSansBold?.let {
                FontStyleInfo(
                    it.fontName, it.fontName,
                    it.lineSpacingMultiplier, it.textSizeMultiplier, it.fontDownloadName
                )
            } ?: fallback(
                fontStyleObj
            )
        } else if (fontStyle == Constants.SOURCE_SERIF_REGULAR) {
            return fontStyleObj.sourceSerif4Regular?.let {
                FontStyleInfo(
                    it.fontName, it.fontName,
                    it.lineSpacingMultiplier, it.textSizeMultiplier, it.fontDownloadName
                )
            } ?: fallback(
                fontStyleObj
            )
        } else if (fontStyle == Constants.SOURCE_SERIF_MEDIUM) {
            return fontStyleObj.sourceSerif4Medium?.let {
                FontStyleInfo(
                    it.fontName, it.fontName,
                    it.lineSpacingMultiplier, it.textSizeMultiplier, it.fontDownloadName
                )
            } ?: fallback(
                fontStyleObj
            )
        } else if (fontStyle == Constants.SOURCE_SERIF_BOLD) {
            return fontStyleObj.sourceSerif4Bold?.let {
                FontStyleInfo(
                    it.fontName, it.fontName,
                    it.lineSpacingMultiplier, it.textSizeMultiplier, it.fontDownloadName
                )
            } ?: fallback(
                fontStyleObj
            )
        } else return fallback(fontStyleObj)
    }

    /**
     * Builds a FontStyleInfo entirely from the response's fallback entry, using its fontName for
     * both name fields.
     */
    private fun fallback(fontStyleObj: FontStyleResponse): FontStyleInfo {
        return FontStyleInfo(
            fontStyleObj.fallback.fontName, fontStyleObj.fallback.fontName,
            fontStyleObj.fallback.lineSpacingMultiplier, fontStyleObj.fallback.textSizeMultiplier,
            fontStyleObj.fallback.fontDownloadName
        )
    }
}
