/*
 * Translates the file name of a bundled font into a query string of the form
 * name=Family&weight=N&besteffort=true, which the String.downloadName extension exposes. The
 * private constants are the accepted file names and serve only as match keys for getDownloadName,
 * whose single when expression compares the argument against each of them by exact string
 * equality. A name that matches no key yields the bare string Poppins, which carries none of the
 * name, weight or besteffort fields.
 */
package com.fentatro.dorlavia.npdesignkitcomponent.utils

/**
 * Stateless singleton holding only compile-time constants, so getDownloadName needs no setup and
 * no call order.
 */
object FontDownloadMappingHelper {

    /**
     * Keys mix snake_case and CamelCase file names; each must equal the incoming name exactly,
     * including case and the .ttf suffix, or the lookup falls through to the Poppins default.
     */
    private const val ALBERT_SANS = "albert_sans_normal.ttf"
    private const val ALBERT_SANS_BOLD = "albert_sans_bold.ttf"
    private const val ROBOTO_NORMAL = "roboto_normal.ttf"
    private const val ROBOTO_MEDIUM = "roboto_medium.ttf"
    private const val ROBOTO_BOLD = "roboto_bold.ttf"
    /**
     * The ENGLISH_ keys are the Poppins files, in five weights where every other family has at
     * most four.
     */
    private const val ENGLISH_REGULAR = "poppins_regular.ttf"
    private const val ENGLISH_BOLD = "poppins_bold.ttf"
    private const val ENGLISH_LIGHT = "poppins_light.ttf"
    private const val ENGLISH_MEDIUM = "poppins_medium.ttf"
    private const val ENGLISH_EXTRA_BOLD = "poppins_extra_bold.ttf"
    /**
     * Each script group below has medium, bold, light and regular files; the medium keys point at
     * SemiBold files but are mapped to weight 500, not 600.
     */
    private const val TAMIL_MEDIUM = "NotoSansTamil-SemiBold.ttf"
    private const val TAMIL_BOLD = "NotoSansTamil-Bold.ttf"
    private const val TAMIL_LIGHT = "noto_sans_tamil_light.ttf"
    private const val TAMIL_REGULAR = "noto_sans_tamil_regular.ttf"
    private const val MALAYALAM_MEDIUM = "noto_sans_malayalam_semibold.ttf"
    private const val MALAYALAM_BOLD = "NotoSansMalayalam-Bold.ttf"
    private const val MALAYALAM_LIGHT = "noto_sans_malayalam_light.ttf"
    private const val MALAYALAM_REGULAR = "noto_sans_malayalam_regular.ttf"
    private const val GUJARATI_MEDIUM = "noto_sans_gujarati_semibold.ttf"
    private const val GUJARATI_BOLD = "noto_sans_gujarati_bold.ttf"
    private const val GUJARATI_LIGHT = "noto_sans_gujarati_light.ttf"
    private const val GUJARATI_REGULAR = "noto_sans_gujarati_regular.ttf"
    /**
     * The PUNJABI_ keys name Gurmukhi font files, and the family sent for them is Noto Sans
     * Gurmukhi.
     */
    private const val PUNJABI_MEDIUM = "noto_sans_gurmukhi_semibold.ttf"
    private const val PUNJABI_BOLD = "NotoSansGurmukhi-Bold.ttf"
    private const val PUNJABI_LIGHT = "noto_sans_gurmukhi_light.ttf"
    private const val PUNJABI_REGULAR = "noto_sans_gurmukhi_regular.ttf"
    private const val KANNADA_MEDIUM = "noto_sans_kannada_semibold.ttf"
    private const val KANNADA_BOLD = "NotoSansKannada-Bold.ttf"
    private const val KANNADA_LIGHT = "noto_sans_kannada_light.ttf"
    private const val KANNADA_REGULAR = "noto_sans_kannada_regular.ttf"
    private const val BENGALI_MEDIUM = "NotoSansBengali-SemiBold.ttf"
    /**
     * The Bengali bold key is a Bengali UI file while the other three Bengali keys are not; all
     * four still map to family Noto Sans Bengali.
     */
    private const val BENGALI_BOLD = "NotoSansBengaliUI-Bold.ttf"
    private const val BENGALI_LIGHT = "noto_sans_bengali_light.ttf"
    private const val BENGALI_REGULAR = "noto_sans_bengali_regular.ttf"
    private const val TELUGU_MEDIUM = "noto_sans_telugu_semibold.ttf"
    private const val TELUGU_BOLD = "NotoSansTelugu-Bold.ttf"
    private const val TELUGU_LIGHT = "noto_sans_telugu_light.ttf"
    private const val TELUGU_REGULAR = "noto_sans_telugu_regular.ttf"
    private const val ORIYA_MEDIUM = "noto_sans_oriya_semibold.ttf"
    private const val ORIYA_BOLD = "NotoSansOriya-Bold.ttf"
    private const val ORIYA_LIGHT = "noto_sans_oriya_light.ttf"
    private const val ORIYA_REGULAR = "noto_sans_oriya_regular.ttf"
    private const val HINDI_MEDIUM = "noto_sans_devanagari_semibold.ttf"
    private const val HINDI_BOLD = "noto_sans_devanagari_bold.ttf"
    private const val HINDI_LIGHT = "noto_sans_devanagari_light.ttf"
    private const val HINDI_REGULAR = "noto_sans_devanagari_regular.ttf"
    /**
     * The URDU_ keys name Arabic-script Noto files and map to family Noto Sans Arabic.
     */
    private const val URDU_MEDIUM = "NotoSansArabic-SemiBold.ttf"
    private const val URDU_BOLD = "NotoSansArabic-Bold.ttf"
    private const val URDU_LIGHT = "noto_sans_arabic_light.ttf"
    private const val URDU_REGULAR = "noto_sans_arabic_regular.ttf"
    /**
     * Source Serif 4 has bold, semibold and regular keys only, and its semibold file is also sent
     * as weight 500.
     */
    private const val SOURCE_SERIF_4_BOLD = "SourceSerif4_Bold.ttf"
    private const val SOURCE_SERIF_4_MEDIUM = "SourceSerif4_SemiBold.ttf"
    private const val SOURCE_SERIF_4_REGULAR = "SourceSerif4_Regular.ttf"
    /**
     * Plain Noto Sans keys; NOTO_SANS_NORMAL is the regular file and maps to weight 400.
     */
    private const val NOTO_SANS_MEDIUM = "noto_sans_semibold.ttf"
    private const val NOTO_SANS_BOLD = "noto_sans_bold.ttf"
    private const val NOTO_SANS_LIGHT = "noto_sans_light.ttf"
    private const val NOTO_SANS_NORMAL = "noto_sans_regular.ttf"

    /**
     * Returns the query paired with the matching key. For example, roboto_medium.ttf gives
     * name=Roboto&weight=500&besteffort=true, whereas Roboto_Medium.ttf or fonts/roboto_medium.ttf
     * matches nothing and gives Poppins. All keys are distinct, so at most one branch can match.
     */
    fun getDownloadName(fontName: String): String {
        return when (fontName) {
            // Albert Sans has only two keys, regular at 400 and bold at 700.
            ALBERT_SANS -> "name=Albert Sans&weight=400&besteffort=true"
            ALBERT_SANS_BOLD -> "name=Albert Sans&weight=700&besteffort=true"
            ROBOTO_NORMAL -> "name=Roboto&weight=400&besteffort=true"
            ROBOTO_MEDIUM -> "name=Roboto&weight=500&besteffort=true"
            ROBOTO_BOLD -> "name=Roboto&weight=700&besteffort=true"
            ENGLISH_REGULAR -> "name=Poppins&weight=400&besteffort=true"
            // Poppins bold is sent as 600 and extra bold as 700, while every other family sends
            // bold as 700.
            ENGLISH_BOLD -> "name=Poppins&weight=600&besteffort=true"
            ENGLISH_LIGHT -> "name=Poppins&weight=300&besteffort=true"
            ENGLISH_MEDIUM -> "name=Poppins&weight=500&besteffort=true"
            ENGLISH_EXTRA_BOLD -> "name=Poppins&weight=700&besteffort=true"
            // The script family names carry a space before the ampersand, so the name field sent
            // is, for example, "Noto Sans Tamil " with that trailing space, unlike Roboto,
            // Poppins, Albert Sans, Source Serif 4 and plain Noto Sans.
            TAMIL_MEDIUM -> "name=Noto Sans Tamil &weight=500&besteffort=true"
            TAMIL_BOLD -> "name=Noto Sans Tamil &weight=700&besteffort=true"
            TAMIL_LIGHT -> "name=Noto Sans Tamil &weight=300&besteffort=true"
            TAMIL_REGULAR -> "name=Noto Sans Tamil &weight=400&besteffort=true"
            MALAYALAM_MEDIUM -> "name=Noto Sans Malayalam &weight=500&besteffort=true"
            MALAYALAM_BOLD -> "name=Noto Sans Malayalam &weight=700&besteffort=true"
            MALAYALAM_LIGHT -> "name=Noto Sans Malayalam &weight=300&besteffort=true"
            MALAYALAM_REGULAR -> "name=Noto Sans Malayalam &weight=400&besteffort=true"
            GUJARATI_MEDIUM -> "name=Noto Sans Gujarati &weight=500&besteffort=true"
            GUJARATI_BOLD -> "name=Noto Sans Gujarati &weight=700&besteffort=true"
            GUJARATI_LIGHT -> "name=Noto Sans Gujarati &weight=300&besteffort=true"
            GUJARATI_REGULAR -> "name=Noto Sans Gujarati &weight=400&besteffort=true"
            PUNJABI_MEDIUM -> "name=Noto Sans Gurmukhi &weight=500&besteffort=true"
            PUNJABI_BOLD -> "name=Noto Sans Gurmukhi &weight=700&besteffort=true"
            PUNJABI_LIGHT -> "name=Noto Sans Gurmukhi &weight=300&besteffort=true"
            PUNJABI_REGULAR -> "name=Noto Sans Gurmukhi &weight=400&besteffort=true"
            KANNADA_MEDIUM -> "name=Noto Sans Kannada &weight=500&besteffort=true"
            KANNADA_BOLD -> "name=Noto Sans Kannada &weight=700&besteffort=true"
            KANNADA_LIGHT -> "name=Noto Sans Kannada &weight=300&besteffort=true"
            KANNADA_REGULAR -> "name=Noto Sans Kannada &weight=400&besteffort=true"
            BENGALI_MEDIUM -> "name=Noto Sans Bengali &weight=500&besteffort=true"
            BENGALI_BOLD -> "name=Noto Sans Bengali &weight=700&besteffort=true"
            BENGALI_LIGHT -> "name=Noto Sans Bengali &weight=300&besteffort=true"
            BENGALI_REGULAR -> "name=Noto Sans Bengali &weight=400&besteffort=true"
            TELUGU_MEDIUM -> "name=Noto Sans Telugu &weight=500&besteffort=true"
            TELUGU_BOLD -> "name=Noto Sans Telugu &weight=700&besteffort=true"
            TELUGU_LIGHT -> "name=Noto Sans Telugu &weight=300&besteffort=true"
            TELUGU_REGULAR -> "name=Noto Sans Telugu &weight=400&besteffort=true"
            ORIYA_MEDIUM -> "name=Noto Sans Oriya &weight=500&besteffort=true"
            ORIYA_BOLD -> "name=Noto Sans Oriya &weight=700&besteffort=true"
            ORIYA_LIGHT -> "name=Noto Sans Oriya &weight=300&besteffort=true"
            ORIYA_REGULAR -> "name=Noto Sans Oriya &weight=400&besteffort=true"
            HINDI_MEDIUM -> "name=Noto Sans Devanagari &weight=500&besteffort=true"
            HINDI_BOLD -> "name=Noto Sans Devanagari &weight=700&besteffort=true"
            HINDI_LIGHT -> "name=Noto Sans Devanagari &weight=300&besteffort=true"
            HINDI_REGULAR -> "name=Noto Sans Devanagari &weight=400&besteffort=true"
            URDU_MEDIUM -> "name=Noto Sans Arabic &weight=500&besteffort=true"
            URDU_BOLD -> "name=Noto Sans Arabic &weight=700&besteffort=true"
            URDU_LIGHT -> "name=Noto Sans Arabic &weight=300&besteffort=true"
            URDU_REGULAR -> "name=Noto Sans Arabic &weight=400&besteffort=true"
            SOURCE_SERIF_4_MEDIUM -> "name=Source Serif 4&weight=500&besteffort=true"
            SOURCE_SERIF_4_BOLD -> "name=Source Serif 4&weight=700&besteffort=true"
            SOURCE_SERIF_4_REGULAR -> "name=Source Serif 4&weight=400&besteffort=true"
            // Noto Sans entries repeat the script groups' weights of 500, 700, 300 and 400, but
            // with no space after the family name.
            NOTO_SANS_MEDIUM -> "name=Noto Sans&weight=500&besteffort=true"
            NOTO_SANS_BOLD -> "name=Noto Sans&weight=700&besteffort=true"
            NOTO_SANS_LIGHT -> "name=Noto Sans&weight=300&besteffort=true"
            NOTO_SANS_NORMAL -> "name=Noto Sans&weight=400&besteffort=true"
            else -> "Poppins"
        }
    }
}
