/*
 * Keeps an ordered list of child widgets and forwards calls across the tree to them. t0 clears the
 * list before the base reset, w0 runs on the group and then on each child, and updateAll descends
 * only into children that are themselves groups.
 */
package widget;

import androidx.constraintlayout.core.c_2;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ConstraintWidgetGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void addChild(ConstraintWidget constraintWidget) {
        this.children.add(constraintWidget);
        // The widget is appended before K() is checked. A non-null K() is cast to
        // ConstraintWidgetGroup and asked to remove the widget, which also calls t0 on it, and
        // then d1 receives this group.
        if (constraintWidget.K() != null) {
            ((ConstraintWidgetGroup) constraintWidget.K()).removeChild(constraintWidget);
        }
        constraintWidget.d1(this);
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return this.children;
    }

    @Override
    public void t0() {
        this.children.clear();
        super.t0();
    }

    public void updateAll() {
        ArrayList<ConstraintWidget> arrayList = this.children;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ConstraintWidget constraintWidget = this.children.get(i);
                if (constraintWidget instanceof ConstraintWidgetGroup) {
                    ((ConstraintWidgetGroup) constraintWidget).updateAll();
                }
            }
        }
    }

    public void removeChild(ConstraintWidget constraintWidget) {
        this.children.remove(constraintWidget);
        constraintWidget.t0();
    }

    public void clearChildren() {
        this.children.clear();
    }

    @Override
    public void w0(c_2 system) {
        super.w0(system);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).w0(system);
        }
    }
}
