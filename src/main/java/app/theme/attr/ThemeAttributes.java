/*
 * Static helpers that read styled attribute values, preferring a resolution through the theme or
 * ResourceHelper and falling back to the TypedArray's own lookup. Dimensions follow one level of
 * theme attribute reference. Color lists and drawables are first fetched by resource id through
 * ResourceHelper. Text appearances are built only from a resource id. Font scale checks read the
 * current configuration.
 */
package app.theme.attr;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.TextAppearance;

import app.resources5.ResourceHelper;

public class ThemeAttributes {

    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray, int index, int defaultValue){
        TypedValue tv = new TypedValue();
        if(typedArray.getValue(index,tv)){
            // A theme attribute reference such as ?attr/x is resolved against the context's theme,
            // following only one level. The temporary array is recycled before the method returns.
            if(tv.type== TypedValue.TYPE_ATTRIBUTE){
                TypedArray attrArray = context.getTheme().obtainStyledAttributes(new int[]{tv.data});
                int dimensionPixelSize = attrArray.getDimensionPixelSize(0, defaultValue);
                attrArray.recycle();
                return dimensionPixelSize;
            }
        }
        // Also reached when getValue finds nothing, in which case defaultValue is returned.
        return typedArray.getDimensionPixelSize(index, defaultValue);
    }

    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, int index){
        if(typedArray.hasValue(index)){
            int resourceId = typedArray.getResourceId(index, 0);
            // A resource id of 0 means the value is not a resource reference, such as a literal
            // color, so ResourceHelper is skipped.
            if(resourceId!=0){
                ColorStateList value = ResourceHelper.getColorStateList(context, resourceId);
                if(value!=null){
                    return value;
                }
            }
        }
        // Reached when there is no resource id or ResourceHelper returns null.
        return  typedArray.getColorStateList(index);
    }

    /**
     * Same steps as resolveColorStateList, for the AppCompat TintTypedArray.
     */
    public static ColorStateList resolveColorStateListCompat(Context context, TintTypedArray typedArray, int index){
        if(typedArray.hasValue(index)){
            int resourceId = typedArray.getResourceId(index, 0);
            if(resourceId!=0){
                ColorStateList value = ResourceHelper.getColorStateList(context, resourceId);
                if(value!=null){
                    return value;
                }
            }
        }
        return  typedArray.getColorStateList(index);
    }

    /**
     * Same pattern for drawables, falling back to the array's own getDrawable.
     */
    public static Drawable resolveDrawable(Context context, TypedArray typedArray, int index){
        if(typedArray.hasValue(index)){
             int resourceId = typedArray.getResourceId(index, 0);
             if(resourceId!=0){
                 Drawable value = ResourceHelper.getDrawable(context, resourceId);
                 if(value!=null){
                     return value;
                 }
             }
        }
        return  typedArray.getDrawable(index);
    }



    /**
     * Returns null when the attribute is absent or is not a resource reference; there is no
     * fallback.
     */
    public static TextAppearance resolveThemeContext(Context context, TypedArray typedArray, int index){
        if(typedArray.hasValue(index)){
            int resourceId = typedArray.getResourceId(index, 0);
            if(resourceId!=0){
               return new TextAppearance(context,resourceId);
            }
        }
        return null;
    }

    public static boolean isLargeFont(Context context){
        // A scale of 1.3 or more counts as large and 2.0 or more as extra large, so extra large is
        // also large. A scale of 1.5 is large but not extra large.
        return getFontScale(context)>=1.3f;
    }
    public static boolean isExtraLargeFont(Context context){
        return getFontScale(context)>=2f;
    }
    public static float getFontScale(Context context){
        Configuration      config  = context.getResources().getConfiguration();
        return config.fontScale;
    }

    /**
     *
     * @param attr Attributes array from style
     * @param index reference index in Attributes
     * @param fallbackindex fallback attr index if index has no value defined
     * @return Defined index
     *
     * if index has no value then fallbackindex value return
     */
    static int  getDefinedIndex(TypedArray attr,int index,int fallbackindex){
        // Decided by hasValue alone; fallbackindex is returned without checking whether it has a
        // value.
        return attr.hasValue(index)?index:fallbackindex;
    }
}
