/*
 * ViewPager adapter whose pages are plain views. Subclasses build each page in createPage; the
 * page is added to the pager and returned as its own key. destroyItem removes that same view, and
 * isViewFromObject matches by identity, which relies on the view and key being one object.
 */
package app.ui.article;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class BasePagerAdapter extends PagerAdapter {

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    final ViewPager pager = (ViewPager) container;
    pager.removeView((View) object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    final ViewPager pager = (ViewPager) container;
    final View view = createPage(position, pager);
    pager.addView(view);
    return view;
  }

  public abstract View createPage(int position, ViewPager pager);

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return (view == object);
  }
}
