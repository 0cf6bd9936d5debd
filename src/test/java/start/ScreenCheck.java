/*
 * Lays a window's view tree out at the phone's display size, then walks it to write a text tree of
 * every view and a PNG of the drawn window, and returns what a user could not use. dump is the
 * entry point: it calls layOut, then describe recurses depth first and asks fault of each shown
 * view, which in turn uses shown, inScroller, cover, touchedAtMiddle and the colour helpers. Every
 * check reads places from the layout pass just made, so layOut must run before any of them.
 * Nothing is kept between calls; each dump builds its own fault list.
 */
package start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen as a phone of 360 by 740 dp shows it: the window laid out at the display's size, each
 * shown view's place and size, a picture (under native graphics), and the faults a user meets: a
 * text or control that is 0 px, cut off or off the window, covered by a view drawn over it, in the
 * colour of its background, or a button without a word or a picture.
 */
public final class ScreenCheck {

    /** Robolectric's qualifiers for the phone. */
    public static final String PHONE = "w360dp-h740dp-port-mdpi";

    private ScreenCheck() {
    }

    /** Lays the window out at the display's size (AppStart.texts lays it out larger) and returns its root. */
    public static View layOut(Activity activity) {
        return layOut(activity.getWindow().getDecorView());
    }

    /** Lays a window's root out as its window would on the phone: filling it, or as large as its content up to it. */
    public static View layOut(View root) {
        DisplayMetrics display = root.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = root.getLayoutParams();
        // A root with no layout params is treated as filling the display, like a MATCH_PARENT one;
        // any other width or height, such as WRAP_CONTENT or a fixed size, may only grow up to the
        // display.
        boolean fillsWidth = params == null || params.width == ViewGroup.LayoutParams.MATCH_PARENT;
        boolean fillsHeight = params == null || params.height == ViewGroup.LayoutParams.MATCH_PARENT;
        // View.measure skips a view whose specs are unchanged and that is not marked for layout,
        // so every view in the tree is marked first and each one is measured and placed again at
        // the display's size.
        forceLayout(root);
        // At mdpi one dp is one px, so a filling root gets an EXACTLY spec of 360 px wide and a
        // content-sized one AT_MOST 360.
        root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, fillsWidth ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, fillsHeight ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        // The root is placed at the window's top left corner, so places read later from
        // getLocationInWindow are measured from 0,0.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    /**
     * Marks the view and, recursively, every descendant, so the next measure reaches the whole
     * tree and not only the root.
     */
    private static void forceLayout(View view) {
        view.forceLayout();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            forceLayout(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Lays the root out and writes target/screens/NAME.txt, each view with its class, id, place
     * and size in the window, text and the faults found, and NAME.png, its picture.
     */
    public static List<String> dump(View root, String name) throws IOException {
        layOut(root);
        File folder = new File("target/screens");
        // mkdirs returns false when the folder already exists; the result is not needed, since
        // opening the files below fails if the folder is still missing.
        folder.mkdirs();
        List<String> faults = new ArrayList<>();
        // The tree is written first and the fault list after a blank line, each fault prefixed
        // with "!!" as it also is inline under its view.
        try (PrintWriter out = new PrintWriter(new File(folder, name + ".txt"), "UTF-8")) {
            describe(root, root, 0, out, faults);
            out.println();
            faults.forEach(fault -> out.println("!! " + fault));
        }
        // Bitmap.createBitmap throws on a width or height of 0, so a root laid out to 0 px still
        // gets a 1 by 1 picture.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // The bitmap starts transparent; painting it white first makes parts with no background
        // appear as white in the PNG.
        picture.eraseColor(Color.WHITE);
        root.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return faults;
    }

    private static void describe(View root, View view, int depth, PrintWriter out, List<String> faults) {
        out.println("  ".repeat(depth) + line(view));
        // A gone or invisible view is still listed, but neither it nor anything under it is judged
        // or listed further, since none of it can be seen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // At most one fault per view is recorded, the first that fault finds in its order of
        // checks.
        String fault = fault(root, view);
        if (fault != null) {
            faults.add(fault + ": " + line(view));
            out.println("  ".repeat(depth) + "!! " + fault);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(root, group.getChildAt(i), depth + 1, out, faults);
            }
        }
    }

    private static String line(View view) {
        StringBuilder line = new StringBuilder(view.getClass().getSimpleName());
        // getResourceEntryName throws for an id that is no resource entry, such as one made at run
        // time; the number itself is then shown instead.
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                line.append(" #").append(view.getId());
            }
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Example: a view at 16,80 in the window, 328 px wide and 48 px high, is written as [16,80
        // 328x48].
        line.append(" [").append(at[0]).append(',').append(at[1]).append(' ').append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Both colours are written as eight hex digits, alpha first, so #ff000000 on #ffffffff
            // is black text on white.
            line.append(" \"").append(((TextView) view).getText()).append('"')
                    .append(String.format(" #%08x on #%08x", ((TextView) view).getCurrentTextColor(), backgroundColor(view)));
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line.append(" picture");
        }
        if (view.isClickable()) {
            line.append(" clickable");
        }
        return line.toString();
    }

    /**
     * What a user can't use in the view, or null: only texts, pictures, controls and filled lists are
     * judged (a constraint layout's group or barrier is no view a user sees).
     */
    private static String fault(View root, View view) {
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        boolean picture = view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        boolean filledList = view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0;
        // The && terms bind before the ||, so a view is skipped either when it is no text,
        // picture, clickable view or filled list, or whenever it is a ConstraintHelper.
        if (!text && !picture && !view.isClickable() && !filledList || view instanceof ConstraintHelper) {
            return null;
        }
        // A view inside a hidden or fully transparent ancestor cannot be seen, so none of the
        // checks below would mean anything for it.
        if (!shown(view)) {
            return null;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return "0 px";
        }
        // A clickable leaf with no text, no drawable and no background draws nothing to tap on; a
        // Button reaching here has empty text, as a Button with text is judged as text.
        if (view.isClickable() && !text && !picture && !(view instanceof ViewGroup) && view.getBackground() == null) {
            return view instanceof Button ? "no word" : "no picture or word";
        }
        // Inside a list, scroll view or pager, a child lying partly or wholly outside the window
        // can be scrolled into view, so the off-window, cut-off and covered checks are made only
        // outside them.
        if (!inScroller(view)) {
            Rect seen = new Rect();
            if (!view.getGlobalVisibleRect(seen)) {
                return "off the window";
            }
            // getGlobalVisibleRect clips the view by its ancestors and the window; a seen area
            // smaller than the view's own size means part of it is hidden, e.g. a 360x48 view
            // showing as 360x20.
            if (seen.width() < view.getWidth() || seen.height() < view.getHeight()) {
                return "cut off to " + seen.width() + "x" + seen.height();
            }
            View cover = cover(root, view);
            if (cover != null) {
                return "covered by " + line(cover);
            }
        }
        // The touch check runs inside scrollers too, since a control shown there must still take
        // its own tap.
        View touched = view.isClickable() ? touchedAtMiddle(root, view) : null;
        if (touched != null) {
            return "a touch at its middle reaches " + line(touched);
        }
        // 1.5 is the lowest contrast ratio let through: light grey #ffdddddd on white gives 1.05 /
        // 0.773 = 1.36 and is a fault, while #ffcccccc on white gives 1.05 / 0.654 = 1.61 and
        // passes.
        if (text && contrast(((TextView) view).getCurrentTextColor(), backgroundColor(view)) < 1.5) {
            return "text in the colour of its background";
        }
        return null;
    }

    private static boolean shown(View view) {
        // Climbs from the view itself through each parent that is a View; the climb stops at the
        // decor view, whose parent is not a View.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0) {
                return false;
            }
        }
        return true;
    }

    private static boolean inScroller(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            // Any such ancestor, however far up, counts, so a text in a card in a list item is
            // treated as scrollable.
            if (parent instanceof RecyclerView || parent instanceof ScrollView || parent instanceof NestedScrollView
                    || parent instanceof HorizontalScrollView || parent instanceof AbsListView || parent instanceof ViewPager
                    || parent.getClass().getName().equals("androidx.viewpager2.widget.ViewPager2")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The control that a touch at the view's middle, where it is seen, reaches instead of the view or
     * a part of it (a clickable view over it), or null.
     */
    private static View touchedAtMiddle(View root, View view) {
        Rect seen = new Rect();
        // Rect.contains is false for an empty rect, so a view with no visible area is left to the
        // other checks and not reported here.
        if (!view.getGlobalVisibleRect(seen) || !seen.contains(seen.centerX(), seen.centerY())) {
            return null;
        }
        View touched = clickableAt(root, seen.centerX(), seen.centerY());
        // A touch landing on the view itself or on any view inside it is the view's own, so only a
        // clickable view outside it is reported.
        for (View v = touched; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return null;
            }
        }
        return touched;
    }

    /** The view that takes a touch at that place in the window: the topmost clickable one. */
    private static View clickableAt(View view, int x, int y) {
        Rect seen = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(seen) || !seen.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last first, because a later child is drawn over an earlier one
            // and so is the one a finger meets; the deepest clickable view found under the point
            // wins over its parents.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View touched = clickableAt(group.getChildAt(i), x, y);
                if (touched != null) {
                    return touched;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    /** A shown view drawn after this one, over its middle, that paints something there, or null. */
    private static View cover(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Only the middle point is tested, so a view covered at an edge but not at its centre is
        // not reported.
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        // At each level up to the root, the siblings after the current ancestor are drawn over it,
        // so each of them is searched for something painted at the middle point.
        for (View child = view; child != root && child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View painter = painterAt(parent.getChildAt(i), x, y);
                if (painter != null) {
                    return painter;
                }
            }
        }
        return null;
    }

    private static View painterAt(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Unlike clickableAt, bounds here are the view's full laid-out rect, not clipped by its
        // ancestors; the right and bottom edges are outside.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The last drawn child under the point is returned first, so the reported view is the
            // topmost painting one.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View painter = painterAt(group.getChildAt(i), x, y);
                if (painter != null) {
                    return painter;
                }
            }
        }
        // A view counts as painting when its background is a colour other than fully transparent,
        // or it shows a drawable or non-empty text; a background of any other drawable type counts
        // too, since color gives it grey.
        boolean paints = color(view.getBackground()) != Color.TRANSPARENT
                || (view instanceof ImageView && ((ImageView) view).getDrawable() != null)
                || (view instanceof TextView && ((TextView) view).getText().length() > 0);
        return paints ? view : null;
    }

    /** The colour behind the view: its own background's or the nearest one under it. */
    private static int backgroundColor(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // A CardView draws its colour itself rather than through its background drawable, so
            // its card colour is read instead.
            int color = v instanceof CardView ? ((CardView) v).getCardBackgroundColor().getDefaultColor() : color(v.getBackground());
            // A colour with any alpha above 0 is taken as is, so a half-transparent background is
            // treated as if fully opaque.
            if (Color.alpha(color) > 0) {
                return color;
            }
        }
        // With no coloured background anywhere up the tree, white is assumed, which matches the
        // white the picture is painted on.
        return Color.WHITE;
    }

    private static int color(Drawable background) {
        if (background instanceof ColorDrawable) {
            return ((ColorDrawable) background).getColor();
        }
        if (background instanceof MaterialShapeDrawable && ((MaterialShapeDrawable) background).getFillColor() != null) {
            return ((MaterialShapeDrawable) background).getFillColor().getDefaultColor();
        }
        if (background instanceof GradientDrawable && ((GradientDrawable) background).getColor() != null) {
            return ((GradientDrawable) background).getColor().getDefaultColor();
        }
        // Drawables whose colour can't be read, such as pictures or layered drawables, count as
        // grey, a colour that neither matches nor hides most text.
        return background == null ? Color.TRANSPARENT : Color.GRAY;
    }

    private static double contrast(int a, int b) {
        // The 0.05 added to each luminance keeps black from dividing by zero; black on white gives
        // 1.05 / 0.05 = 21, the largest ratio, and any colour on itself gives 1.
        double la = luminance(a) + 0.05;
        double lb = luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    private static double luminance(int color) {
        // The weights add up to 1, so a grey with equal channels has the luminance of one channel,
        // e.g. #808080 has about 0.216.
        return 0.2126 * channel(Color.red(color)) + 0.7152 * channel(Color.green(color)) + 0.0722 * channel(Color.blue(color));
    }

    private static double channel(int value) {
        double c = value / 255.0;
        // Channel values are turned from sRGB into linear light: very dark values scale by
        // 1/12.92, the rest follow the 2.4 power curve, e.g. 128 becomes about 0.216.
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
