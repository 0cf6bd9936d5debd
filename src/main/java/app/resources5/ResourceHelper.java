package app.resources5;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

/**
 * Resource utility to get color, drawable etc.
 * 
 */
public final class ResourceHelper {

	/**
	 * Gets the ColorStateList instance for the specified resource id.
	 * 
	 */
	public static ColorStateList getColorStateList(final Context context,
			final int colorResId) {
		// ContextCompat resolves the list against the context's theme on every API level, so
		// callers need no version check.
		return ContextCompat.getColorStateList(context, colorResId);
	}

	/**
	 * Gets the Drawable instance for the specified resource id.
	 */
	public static Drawable getDrawable(final Context context,
			final int drawableResId) {

		return ResourceManagerInternal.get().getDrawable(context, drawableResId);

	}

}
