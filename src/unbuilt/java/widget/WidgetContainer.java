/*
 * Holds child widgets in a growable array with an explicit count, feeds them into WidgetGroup
 * lists, and reports the first set dimension among them.
 */
package widget;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.g_2;
import androidx.constraintlayout.core.widgets.d_2;

import group.WidgetGroup;

import java.util.ArrayList;
import java.util.Arrays;

public class WidgetContainer extends ConstraintWidget implements Container {
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    @Override
    public void addChild(ConstraintWidget widget) {
        // Null and the container itself are ignored, but duplicates are not.
        if (widget != this && widget != null) {
            int newCount = this.childCount + 1;
            ConstraintWidget[] widgets = this.children;
            // Capacity doubles when full: the fifth add finds newCount 5 above length 4 and copies
            // into an 8-slot array.
            if (newCount > widgets.length) {
                this.children = Arrays.copyOf(widgets, widgets.length * 2);
            }
            ConstraintWidget[] grownWidgets = this.children;
            int index = this.childCount;
            grownWidgets[index] = widget;
            this.childCount = index + 1;
        }
    }

    @Override
    public void removeAllChildren() {
        // Slots are nulled so the array drops its references, but it keeps its grown length.
        this.childCount = 0;
        Arrays.fill(this.children, null);
    }

    @Override
    public void update(d_2 target) {
    }


    public void applyToChildren(ArrayList<WidgetGroup> groups, int orientation, WidgetGroup group) {
        for (int i = 0; i < this.childCount; i++) {
            group.add(this.children[i]);
        }
        // All children join group before any of them is passed to g_2.a.
        for (int i = 0; i < this.childCount; i++) {
            g_2.a(this.children[i], orientation, groups, group);
        }
    }

    public int getFirstDimensionValue(int orientation) {
        for (int i = 0; i < this.childCount; i++) {
            ConstraintWidget constraintWidget = this.children[i];
            if (orientation == 0 && constraintWidget.I0 != -1) {
                return constraintWidget.I0;
            }
            if (orientation == 1 && constraintWidget.J0 != -1) {
                return constraintWidget.J0;
            }
        }
        // Also reached for any orientation other than 0 or 1, since neither check can match then.
        return -1;
    }
}
