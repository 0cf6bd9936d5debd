/*
 * Bottom navigation bar with five fixed tab slots taken from its inflated layout. bind colors the
 * container from the model's footer color, shows as many slots as the model has items and binds
 * each shown slot to the item at the same index. All slots start hidden, and setUpTabsSize hides
 * any slots left over from a previous, longer bind.
 */
package com.ixvevel.np.shared.ui.widget;

import app.resources2.ViewIds;
import app.resources2.ResourceIds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvevel.np.data.model.browser.BottomTabItem;
import com.ixvevel.np.data.model.browser.BottomViewModel;

import java.util.ArrayList;
import java.util.List;

public class BottomTabView extends ConstraintLayout {

    /**
     * Slots in screen order; slot i shows item i of the model's list.
     */
    private List<BottomTabItemView> tabItems = new ArrayList<BottomTabItemView>();
    private BottomTabItemView firstTab, secondTab, thirdTab, fourthTab, fifthTab;
    private ConstraintLayout container;
    private int visibleCount;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.bottom_tab_view, this, true);

        firstTab = view.findViewById(ViewIds.tab_one);
        secondTab = view.findViewById(ViewIds.tab_two);
        thirdTab = view.findViewById(ViewIds.tab_three);
        fourthTab = view.findViewById(ViewIds.tab_four);
        fifthTab = view.findViewById(ViewIds.tab_five);
        container = view.findViewById(ViewIds.bottom_tab_container);

        // Hidden until a bind says how many items there are, so an unbound bar shows no tabs.
        firstTab.hide();
        secondTab.hide();
        thirdTab.hide();
        fourthTab.hide();
        fifthTab.hide();

        tabItems.add(firstTab);
        tabItems.add(secondTab);
        tabItems.add(thirdTab);
        tabItems.add(fourthTab);
        tabItems.add(fifthTab);
    }


    private void bindTabs(int limit, List<BottomTabItem> bottomTabItems, String screen_name, int position) {
        // limit is the item count, so a list longer than five makes tabItems.get throw
        // IndexOutOfBoundsException; every tab receives the same position value, not its own
        // index.
        for (int i = 0; i < limit; i++) {
            tabItems.get(i).setVisibility(VISIBLE);
            tabItems.get(i).bind(bottomTabItems.get(i), screen_name, position);
        }
    }

    /**
     * Shows slots 0 to limit-1 and hides the rest, so slots left over from an earlier bind with
     * more items do not stay visible.
     */
    private void setUpTabsSize(int limit) {
        for (int i = 0; i < tabItems.size(); i++) {
            if (i < limit) {
                tabItems.get(i).setVisibility(VISIBLE);
            } else {
                tabItems.get(i).hide();
            }
        }
    }

    public void bind(BottomViewModel bottomViewModel, String screen_name, int position) {
        // Color.parseColor throws IllegalArgumentException on an unreadable footer color. For
        // example, with three items slots 0 to 2 become visible and bound, and slots 3 and 4 are
        // hidden.
        container.setBackground(new ColorDrawable(Color.parseColor(bottomViewModel.getFooterColor())));
        visibleCount = bottomViewModel.getBottomTabItems().size();
        setUpTabsSize(visibleCount);
        bindTabs(visibleCount, bottomViewModel.getBottomTabItems(), screen_name, position);
    }
}
