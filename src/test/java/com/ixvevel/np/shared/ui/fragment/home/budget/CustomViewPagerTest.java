/*
 * Checks that CustomViewPager builds a BudgetPagerAdapter from a page count and a factory. Page
 * titles come from the title listener, and are empty when no listener is set. The adapter adds
 * factory views to the container it is given and removes them again.
 */
package com.ixvevel.np.shared.ui.fragment.home.budget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomViewPagerTest {

    @Test
    public void pagesAndTitlesComeFromTheFactoryAndProvider() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        CustomViewPager pager = new CustomViewPager(context);
        pager.setTitleChangeListner(position -> "Page " + position);
        pager.setPageFactory(3, (position, container) -> {
            TextView view = new TextView(container.getContext());
            view.setText(String.valueOf(position));
            return view;
        });

        // After setPageFactory the pager's adapter is a BudgetPagerAdapter whose count is the 3
        // that was passed in.
        BudgetPagerAdapter adapter = (BudgetPagerAdapter) pager.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("Page 2", adapter.getPageTitle(2));

        FrameLayout container = new FrameLayout(context);
        // instantiateItem for position 1 gets its view from the factory, adds it to the container
        // and returns it as the page key, so the key and child 0 are the same object.
        Object page = adapter.instantiateItem(container, 1);
        assertSame(page, container.getChildAt(0));
        assertEquals("1", ((TextView) page).getText().toString());
        assertTrue(adapter.isViewFromObject((TextView) page, page));
        // destroyItem removes that same view, leaving the container with no children.
        adapter.destroyItem(container, 1, page);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void withoutProviderTitlesAreEmpty() {
        CustomViewPager pager = new CustomViewPager(RuntimeEnvironment.getApplication());
        pager.setPageFactory(1, (position, container) -> new TextView(container.getContext()));
        // No title listener was set, so position 0 gets an empty string, not null.
        assertEquals("", pager.getAdapter().getPageTitle(0));
    }
}
