/*
 * Chooses ad sizes for a slot from an integer layout flag, building each AdSize from width and
 * height integers read from the app resources on every call. sizesFor is the entry point: it
 * switches on the flag and hands off to one builder, and each builder returns a new array of one
 * to four sizes. Only the default flag depends on runtime state. It asks the ads manager whether
 * video ads are enabled and picks the three-entry or the two-entry flexible set.
 */
package ads2;

import app.resources2.IntResIds;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;

public class AdSizes {

    /**
     * With video ads enabled the result is the three flexible large entries from tripleSizes;
     * otherwise it is the two flexible entries from altDualSizes.
     */
    private static AdSize[] defaultSizes(Context context) {
        AdSize[] sizes;

        ColombiaAdsManager colAdsManager = ColombiaAdsManager.getInstance(context);
        if(colAdsManager.isVideoAdsEnabled())
            sizes= tripleSizes(context);
        else
            sizes = altDualSizes(context);


        return sizes;
    }

    public static AdSize[] sizesFor(Context context, int flags) {
        AdSize[] sizes;
        // Flags map as follows: 1 default, 2 compact, 3 banner, 4 large banner, 5 rectangle, 6
        // dual and 8 four sizes. Flags 0, 7 and every other value fall back to the banner set, so
        // flag 7 yields the single primary width by primary height size.
        switch (flags) {
            case 1:
                sizes = defaultSizes(context);
                break;
            case 2:
                sizes = compactSizes(context);
                break;
            case 5:
                sizes = rectangleSizes(context);
                break;
            case 6:
                sizes = dualSizes(context);
                break;
            case 8:
                sizes = fourSizes(context);
                break;
            case 3:
                sizes = bannerSizes(context);
                break;
            case 4:
                sizes = largeBannerSizes(context);
                break;
            default:
                sizes = bannerSizes(context);
                break;

        }
        return sizes;
    }

    /**
     * Builds a single size of primary width by primary height, used for flag 3 and for the
     * fallback.
     */
    private static AdSize[] bannerSizes(Context context) {
        final int wd = context.getResources().getInteger(IntResIds.widthPrimary);
        final int hg = context.getResources().getInteger(IntResIds.heightPrimary);
        AdSize[] sizes = {new AdSize(wd,hg)};
        return sizes;
    }

    public static AdSize[] largeBannerSizes(Context context) {
        final int wd = context.getResources().getInteger(IntResIds.widthPrimary);
        final int hg = context.getResources().getInteger(IntResIds.heightLarge);
        AdSize[] sizes = {new AdSize(wd,hg)};
        return sizes;
    }

    public static AdSize[] rectangleSizes(Context context) {
        final int wd = context.getResources().getInteger(IntResIds.widthPrimary);
        final int hg = context.getResources().getInteger(IntResIds.heightMedium);
        AdSize[] sizes = {new AdSize(wd,hg)};
        return sizes;
    }

    /**
     * The order is primary first, then the quad 2, 3 and 4 pairs, each width paired with the
     * height of the same index.
     */
    private static AdSize[] fourSizes(Context context) {
        final int wp = context.getResources().getInteger(IntResIds.widthPrimary);
        final int wq2 = context.getResources().getInteger(IntResIds.widthQuad2);
        final int wq3 = context.getResources().getInteger(IntResIds.widthQuad3);
        final int wq4 = context.getResources().getInteger(IntResIds.widthQuad4);

        final int hp = context.getResources().getInteger(IntResIds.heightPrimary);
        final int hq2 = context.getResources().getInteger(IntResIds.heightQuad2);
        final int hq3 = context.getResources().getInteger(IntResIds.heightQuad3);
        final int hq4 = context.getResources().getInteger(IntResIds.heightQuad4);

        AdSize[] sizes = {
                new AdSize(wp,hp),
                new AdSize(wq2,hq2),
                new AdSize(wq3,hq3),
                new AdSize(wq4,hq4)
        };
        return sizes;
    }

    /**
     * Builds two entries: the dual width with the medium height, then the compact width with the
     * compact height.
     */
    public static AdSize[] dualSizes(Context context) {
        final int wd = context.getResources().getInteger(IntResIds.widthDual);
        final int hm = context.getResources().getInteger(IntResIds.heightMedium);
        final int wc = context.getResources().getInteger(IntResIds.widthCompact);
        final int hc = context.getResources().getInteger(IntResIds.heightCompact);

        AdSize[] sizes = {
                new AdSize(wd,hm),
                new AdSize(wc,hc)
        };
        return sizes;
    }

    private static AdSize[] compactSizes(Context context) {
        final int w = context.getResources().getInteger(IntResIds.widthCompact);
        final int h = context.getResources().getInteger(IntResIds.heightCompact);
        AdSize[] sizes = { new AdSize(w, h)};
        return sizes;
    }

    /**
     * Builds three entries, each flex width by large height. The first uses the values read into
     * locals, and the other two read the same resources again.
     */
    public static AdSize[] tripleSizes(Context context) {
        final int wf = context.getResources().getInteger(IntResIds.widthFlex);
        final int hl = context.getResources().getInteger(IntResIds.heightLarge);
        AdSize[] sizes = {
                new AdSize(wf, hl),
                new AdSize(context.getResources().getInteger(IntResIds.widthFlex), context.getResources().getInteger(IntResIds.heightLarge)),
                new AdSize(context.getResources().getInteger(IntResIds.widthFlex), context.getResources().getInteger(IntResIds.heightLarge))
        };
        return sizes;
    }


    /**
     * Builds two entries that share the flex width, the first with the flex height and the second
     * with the second flex height.
     */
    public static AdSize[] altDualSizes(Context context) {
        final int wf = context.getResources().getInteger(IntResIds.widthFlex);
        final int hf = context.getResources().getInteger(IntResIds.heightFlex);
        AdSize[] sizes = {
                new AdSize(wf, hf),
                new AdSize(context.getResources().getInteger(IntResIds.widthFlex), context.getResources().getInteger(IntResIds.heightFlex2))
                };
        return sizes;
    }
}
