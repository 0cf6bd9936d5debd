/*
 * Abstract binding for a thumbnail row that holds an image, its container layout, and title and
 * subtitle text views as final fields. It offers no inflate helper of its own.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

public abstract class ThumbTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final LanguageFontTextView titleText;
    @NonNull
    public final LanguageFontTextView subtitleText;


    protected ThumbTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
            , ConstraintLayout containerLayout
            , LanguageFontTextView titleText
            , LanguageFontTextView subtitleText
    ) {
        // In ThumbTextBindingImpl the container layout is the root view, so it is passed in like
        // any child view but refers to root.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
