/*
 * Shows a single welcome tutorial card as an empty-state row. The card is hidden until
 * setPaginatedData supplies pages and is hidden again when the user taps close. The header and the
 * page slider are bound once, when the holder is created, from the current language, user type and
 * page list. Closing stores a preference flag, logs the tap and refreshes the adapter so the card
 * disappears.
 */
package app.home2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import analytics.AnalyticsEvents;

import app.lifecycle2.ActivityStateManager;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.DimenIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.master.WelcomePaginatedModel;
import com.ixvevel.np.shared.manager.AppRateManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.fragment.home.budget.CustomViewPager;
import com.ixvevel.np.shared.ui.fragment.home.scorecard.IndicatingViewPager;

import news.app.SharedCacheHolder;

import java.util.ArrayList;

public class WelcomeTutorialAdapter extends EmptyStateAdapter {

    private PublicationsManager.PubLang pubLang;
    /**
     * Gates the card: while false, getDataCount reports zero rows.
     */
    private boolean hasData =false;

    /**
     * Set only by setPaginatedData and read when the holder is created. Since no row exists before
     * hasData becomes true, the list is already set by then.
     */
    private ArrayList<WelcomePaginatedModel> welcomeItems;

    private final String userType;

    public WelcomeTutorialAdapter(PublicationsManager.PubLang pubLang, String userType) {
        super(ResourceIds.welcomeTutorial);
        this.pubLang = pubLang;
        this.userType=userType;
    }

    @Override
    protected int getDataCount() {
        // Reports zero rows until non-empty data arrives, and again after close.
        return hasData ? super.getDataCount():0;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        // All binding happens in createViewHolder, so a rebind does not refresh the pages.
        super.bindItemView(holder, position);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int inflatedResourceId, int typeId) {
        // Header and pager are set up here, at creation, rather than on each bind.
        WelcomeTutorialHolder h  = new WelcomeTutorialHolder(inflatedResourceId, context, parent);
        bindHeader(h);
        bindPager(h);
        return h;
    }

    private void bindHeader(WelcomeTutorialHolder h) {
        ManagersHub manager = ManagersHub.getInstance(h.titleView.getContext());
        // A user type of "newUser", in any letter case, gets the new-user header; any other value
        // gets the old-user header. The user type must not be null.
        if (this.userType.equalsIgnoreCase("newUser"))
            h.titleView.setText(manager.getTranslationsById(pubLang.languageId).getWelcomeHeaderNewUser());
        else
            h.titleView.setText(manager.getTranslationsById(pubLang.languageId).getWelcomeHeaderOldUser());

        h.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the card for good by storing the flag and clearing hasData.
                setWelcomeToursShown(v.getContext());
            }
        });

    }

    private void bindPager(WelcomeTutorialHolder holder) {
        holder.viewPager.setAdapter(new WelcomePagerAdapter(pubLang,welcomeItems));
        holder.indicatorPager.setHighLightColor(Color.RED);
        // One dimension sets both the bullet radius and the gap between bullets.
        int rsize = (int)holder.getItemView().getContext().getResources().getDimension(DimenIds.bulletRadius);
        holder.indicatorPager.setCircleMargin(rsize);
        holder.indicatorPager.setRadius(rsize);
        holder.indicatorPager.setDrawStroke(false);
        holder.indicatorPager.setNonHighLightColor(Color.parseColor("#e9e9e9"));
        // One bullet per page, taken from the adapter just set.
        holder.indicatorPager.setBulletLayout(holder.viewPager.getAdapter().getCount());
        holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted bullet in step with the visible page.
                holder.indicatorPager.selectBullet(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setWelcomeToursShown(Context context) {
        // Stores false under the tutorial key.
        SharedCacheHolder.createTracker(context).putBoolean("key_show_welcome_tutorial",false);
        AnalyticsEvents.trackTutorialCard(context,pubLang,"Tap","Cross");
        hasData =false;
        // With hasData false the refresh drops the card row.
        refreshWhenReady();

    }

    public void setPaginatedData(Context context, ArrayList<WelcomePaginatedModel> paginatedData) {
        // A null or empty list is ignored and leaves any earlier state unchanged.
        if(paginatedData!=null && paginatedData.size()>0){
            this.welcomeItems=paginatedData;
            hasData =true;
            AppRateManager sectionHandler = ActivityStateManager.getInstance(context).getSectionHandler();
            // Marks the welcome tutorial as pending on the section handler, when one exists.
            if (sectionHandler!=null)
                sectionHandler.setWelcomeTutorialPending();
            refreshWhenReady();
        }
    }




    public static class WelcomeTutorialHolder extends TypedItemAdapter.TypedViewHolder{
        /**
         * All views come from the inflated welcome tutorial layout; this holder has no logic of
         * its own.
         */
        public final IndicatingViewPager indicatorPager =(IndicatingViewPager) findView(ViewIds.indicatorPager);
        public final LanguageFontTextView titleView =(LanguageFontTextView) findView(ViewIds.welcomeTitle);
        public final ImageView closeButton =(ImageView) findView(ViewIds.closeButton);
        public final CustomViewPager viewPager =(CustomViewPager) findView(ViewIds.welcomeViewPager);
        public final LinearLayout indicatorContainer =(LinearLayout) findView(ViewIds.indicatorContainer);
        protected WelcomeTutorialHolder(int layoutId, Context context, ViewGroup parent) {
            super(layoutId, context, parent);
        }
    }

}
