/*
 * Inflates chip_layout under a Material Components theme and builds ChipBindingImpl on the
 * inflated root with a null binding component. It checks that the binding's root is the inflated
 * view, that its chip field is the view found by ViewIds.chip, and that no bindings are pending
 * once the main looper is idle.
 */
package app.view.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChipBindingTest {

    @Test
    public void generatedBindingFindsItsViewsAndRebinds() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before inflation because Material Components widgets fail to inflate
        // without a Material theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        // The FrameLayout parent supplies layout params, and attachToRoot false keeps the view
        // detached.
        View root = LayoutInflater.from(activity).inflate(ResourceIds.chip_layout, new FrameLayout(activity), false);

        ChipBindingImpl binding = new ChipBindingImpl(null, root);
        // Idling the main looper lets any rebind queued there run before hasPendingBindings is
        // read.
        ShadowLooper.idleMainLooper();

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(ViewIds.chip), binding.chip);
        assertFalse(binding.hasPendingBindings());
    }
}
