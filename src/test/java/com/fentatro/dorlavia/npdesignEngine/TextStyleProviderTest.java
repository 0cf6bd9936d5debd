/*
 * Checks the design kit's text style chain: a style decoded from a language's font map, and the
 * typeface found for it. The provider helper builds a TextStyleProvider from stubs in which every
 * font source reports a miss except the assets source, which answers from a map that a test fills
 * and records each name it is asked for. Trampoline schedulers run the whole chain on the calling
 * thread, so blockingFirst returns the result right away. Other tests call the decoder and the
 * download name helper directly.
 */
package com.fentatro.dorlavia.npdesignEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fentatro.dorlavia.npdesignentity.Constants;
import com.fentatro.dorlavia.npdesignentity.font.FontObject;
import com.fentatro.dorlavia.npdesignentity.font.FontStyleInfo;
import com.fentatro.dorlavia.npdesignentity.fontstyle.BoldFont;
import com.fentatro.dorlavia.npdesignentity.fontstyle.FallbackFont;
import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyleResponse;
import com.fentatro.dorlavia.npdesignentity.fontstyle.LightFont;
import com.fentatro.dorlavia.npdesignentity.fontstyle.MediumFont;
import com.fentatro.dorlavia.npdesignentity.fontstyle.NormalFont;
import com.fentatro.dorlavia.npdesignentity.text.TextStyleInfo;
import com.fentatro.dorlavia.npdesignentity.text.TextStyleProperty;
import com.fentatro.dorlavia.npdesigngateway.AppFontGateway;
import com.fentatro.dorlavia.npdesigngateway.NpDesignAppInfoGateway;
import com.fentatro.dorlavia.npdesigngatewayimpl.FontStyleDecoderGatewayImpl;
import com.fentatro.dorlavia.npdesignkitinteractor.AppFontInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.AssetsInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.FontCacheInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.FontMappingDecodeInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.FontServiceInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.FontStyleDecoderInteractor;
import com.fentatro.dorlavia.npdesignkitcomponent.utils.ExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The design kit's text style engine: the style is decoded from the language's font map, then its
 * typeface is looked up in the caches, the assets and the font service, with a fallback round.
 */
public class TextStyleProviderTest {

    /**
     * Language code used as the font map key and as the app's default language.
     */
    private static final int HINDI = 2;

    /**
     * Font names the assets stub was asked for, in order; each test gets a fresh instance, so the
     * list starts empty.
     */
    private final List<String> assetRequests = new ArrayList<>();
    /**
     * Typefaces that the assets stub can find, keyed by font file name; a name missing here is
     * reported as a miss.
     */
    private final Map<String, Object> assets = new HashMap<>();

    /**
     * The assertions show the entry's second number is the text size multiplier and its third the
     * line spacing multiplier: normal gives 1.1 and 1.2. BOLD_FONT decodes to the hi_bold entry,
     * and the trailing nulls leave the optional variants out, so they fall back.
     */
    private static FontStyleResponse hindiStyles() {
        return new FontStyleResponse(
                new NormalFont("hi_regular.ttf", 1.1f, 1.2f, "q-regular"),
                new LightFont("hi_light.ttf", 1f, 1f, "q-light"),
                new MediumFont("hi_medium.ttf", 1f, 1f, "q-medium"),
                new BoldFont("hi_extra_bold.ttf", 1f, 1f, "q-xbold"),
                new BoldFont("hi_bold.ttf", 1.3f, 1.4f, "q-bold"),
                new FallbackFont("hi_fallback.ttf", 0.9f, 0.8f, "q-fallback"),
                null, null, null, null, null, null, null, null);
    }

    /**
     * A FontObject with no typeface and its flag set is what each stub returns for a font it
     * cannot find.
     */
    private static FontObject miss(String name) {
        return new FontObject(name, null, true);
    }

    /**
     * The default language passed in is what observeDefaultLanguage emits, which a negative
     * language code in TextStyleInfo resolves to.
     */
    private TextStyleProvider provider(int defaultLanguage) {
        HashMap<Integer, FontStyleResponse> fontMap = new HashMap<>();
        fontMap.put(HINDI, hindiStyles());
        AppFontGateway appFonts = new AppFontGateway() {
            @Override
            public Observable<FontObject> requestFontFromAssets(String fontName) {
                return Observable.just(miss(fontName));
            }

            @Override
            public Observable<FontObject> requestFontFromCache(String fontName) {
                return Observable.just(miss(fontName));
            }

            @Override
            public Observable<FontObject> requestFont(String fontName) {
                return Observable.just(miss(fontName));
            }
        };
        NpDesignAppInfoGateway appInfo = new NpDesignAppInfoGateway() {
            @Override
            public Observable<Integer> observeDefaultLanguage() {
                return Observable.just(defaultLanguage);
            }

            @Override
            public String getUserAgent() {
                return null;
            }

            @Override
            public void logImageFailedError(String url, Object exception) {
            }
        };
        FontTypefaceProvider typefaces = new FontTypefaceProvider(
                new FontCacheInteractor(name -> Observable.just(miss(name))),
                new AssetsInteractor(name -> {
                    assetRequests.add(name);
                    Object typeface = assets.get(name);
                    return Observable.just(typeface == null ? miss(name) : new FontObject(name, typeface, false));
                }),
                new FontServiceInteractor(name -> Observable.just(miss(name))),
                new AppFontInteractor(appFonts),
                Schedulers.trampoline(), Schedulers.trampoline());
        // The mapping interactor emits the one-language font map, and the real decoder gateway
        // picks the variant from it.
        FontStyleProvider styles = new FontStyleProvider(
                new FontStyleDecoderInteractor(new FontStyleDecoderGatewayImpl()),
                new FontMappingDecodeInteractor(() -> Observable.just(fontMap)));
        return new TextStyleProvider(appInfo, typefaces, styles);
    }

    /**
     * Only hi_fallback.ttf is placed in assets, so the bold font misses everywhere and only the
     * fallback round can find a typeface.
     */
    @Test
    public void defaultLanguageStyleFallsBackToTheFallbackFontFoundInAssets() {
        Object fallbackTypeface = new Object();
        assets.put("hi_fallback.ttf", fallbackTypeface);

        // A negative language code takes the app's default language, here Hindi.
        TextStyleProperty property = provider(HINDI)
                .fetchTextStyle(new TextStyleInfo(-1, Constants.BOLD_FONT, 12f)).blockingFirst();

        // The bold font is nowhere; the second round finds the fallback font and keeps bold's
        // multipliers.
        assertSame(fallbackTypeface, property.getMTypeface());
        // 1.4 and 1.3 are the bold entry's numbers; the fallback entry's own 0.8 and 0.9 are not
        // used.
        assertEquals(1.4f, property.getMLineSpacingMultiplier(), 0f);
        assertEquals(1.3f, property.getMTextSize(), 0f);
        // The first name the assets stub is asked for is the fallback file.
        assertEquals("hi_fallback.ttf", assetRequests.get(0));
    }

    /**
     * With the assets map empty every source misses, so the result still carries the style's
     * multipliers but no typeface.
     */
    @Test
    public void fontFoundNowhereGivesNoTypefaceWithTheStyleMultipliers() {
        TextStyleProperty property = provider(HINDI)
                .fetchTextStyle(new TextStyleInfo(HINDI, Constants.NORMAL_FONT, 12f)).blockingFirst();

        assertNull(property.getMTypeface());
        assertEquals(1.2f, property.getMLineSpacingMultiplier(), 0f);
        assertEquals(1.1f, property.getMTextSize(), 0f);
    }

    @Test
    public void styleDecoderPicksTheVariantOrFallsBack() {
        FontStyleDecoderGatewayImpl decoder = new FontStyleDecoderGatewayImpl();
        HashMap<Integer, FontStyleResponse> fontMap = new HashMap<>();
        fontMap.put(HINDI, hindiStyles());

        // Bold keeps both its own download name and the name of the language's fallback file,
        // which the typeface lookup uses for its second round.
        FontStyleInfo bold = decoder.onFontStyleFetched(new TextStyleInfo(HINDI, Constants.BOLD_FONT, 12f), fontMap)
                .blockingFirst();
        assertEquals("hi_bold.ttf", bold.getFontName());
        assertEquals("hi_fallback.ttf", bold.getFallbackFont());
        assertEquals("q-bold", bold.getFontDownloadName());

        // An optional variant that the language lacks takes the whole fallback entry.
        FontStyleInfo roboto = decoder.onFontStyleFetched(new TextStyleInfo(HINDI, Constants.ROBOTO_BOLD, 12f), fontMap)
                .blockingFirst();
        // 0.8 is the fallback entry's line spacing, showing that the whole fallback entry is used
        // and not bold's numbers.
        assertEquals("hi_fallback.ttf", roboto.getFontName());
        assertEquals(0.8f, roboto.getLineSpacingMultiplier(), 0f);

        // A language missing from the map gets the Poppins default.
        FontStyleInfo unknown = decoder.onFontStyleFetched(new TextStyleInfo(9, Constants.BOLD_FONT, 12f), fontMap)
                .blockingFirst();
        assertEquals("poppins_regular.ttf", unknown.getFontName());
        assertEquals("name=Poppins&weight=400&besteffort=true", unknown.getFontDownloadName());
    }

    /**
     * In the expected query, the light weight in the file name becomes weight 300 and the script
     * name becomes the family name.
     */
    @Test
    public void kannadaLightFontFileGetsItsDownloadQuery() {
        // The font service asks the provider for a font missing from assets by this query.
        assertEquals("name=Noto Sans Kannada &weight=300&besteffort=true",
                ExtensionsKt.getDownloadName("noto_sans_kannada_light.ttf"));
    }
}
