/*
 * Exposes the six views of the ad row as final public fields, set once by the subclass
 * constructor, and inflates the layout through the binding machinery. The shorter inflate passes
 * the default binding component on to the deprecated overload, which inflates
 * ResourceIds.brief_listing_ad_item and casts the result.
 */
package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.adMob.DFPAdViewContainer;
import com.ixvevel.np.shared.adMob.DorlaViaAdViewContainer;

/**
 * Wraps brief_listing_ad_item: the ad containers and the label of an ad row in the brief list.
 */
public abstract class AdSectionBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout npFbAdView;
    @NonNull
    public final RelativeLayout containerLayout1;
    @NonNull
    public final RelativeLayout containerLayout2;
    @NonNull
    public final DFPAdViewContainer dfpAdView;
    @NonNull
    public final DorlaViaAdViewContainer np2014adLayout;
    /**
     * A text view, going by its type, though its name says layout.
     */
    @NonNull
    public final LanguageFontTextView containerLayout;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding; each view argument is stored in the
     * field of the same name.
     */
    protected AdSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout npFbAdView
            , RelativeLayout containerLayout1
            , RelativeLayout containerLayout2
            , DFPAdViewContainer dfpAdView
            , DorlaViaAdViewContainer np2014adLayout
            , LanguageFontTextView containerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.npFbAdView = npFbAdView;
        this.containerLayout1 = containerLayout1;
        this.containerLayout2 = containerLayout2;
        this.dfpAdView = dfpAdView;
        this.np2014adLayout = np2014adLayout;
        this.containerLayout = containerLayout;
    }

    @androidx.annotation.NonNull
    public static AdSectionBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil holds as default; it may be null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static AdSectionBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return (AdSectionBinding) inflateInternal(inflater, ResourceIds.brief_listing_ad_item, root, attachToRoot, component);
    }
}
