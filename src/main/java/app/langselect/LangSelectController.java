/*
 * Picks the first screen of the splash flow. If some languages are already selected, it uses the
 * parent's home screen. Otherwise it builds the "langSelect" fragment through the component store,
 * with first-launch flags in its arguments. The lifecycle overrides only forward to the parent.
 */
package app.langselect;

import app.home.SplashFlowController;

import app.recycler.BaseFragment;
import app.recycler.FragmentFactory;

import app.segment.BaseActivity;

import android.content.Intent;
import android.os.Bundle;

import com.ixvevel.np.core.application.ComponentHolder;

import java.util.Set;

import app.feed.AppUtils;

public class LangSelectController extends SplashFlowController {

    private boolean hasSelectedLanguages(BaseActivity activity) {
        // A null set and an empty set both count as no selection, so a first launch with nothing
        // stored lands on the language screen.
        Set<String> langs = AppUtils.getSelectedLangs(activity, null);
        return langs != null && !langs.isEmpty();
    }

    private BaseFragment<?> createLangSelectScreen(BaseActivity activity){
        FragmentFactory f = ComponentHolder.fromContext(activity).getStore();
        Bundle args = new Bundle();
        args.putBoolean("skingPub", true);
        args.putBoolean("langFirstLaunch", true);
        return f.createFragment("langSelect", args);
    }

    @Override
    protected BaseFragment<?> buildHomeRequest(BaseActivity activity) {
        // The check runs each time a home request is built, so the language screen keeps coming
        // back until a selection is saved.
        if(hasSelectedLanguages(activity)){
            return super.buildHomeRequest(activity);
        }
        return createLangSelectScreen(activity);
    }

    @Override
    public void onActivityRestoreState(BaseActivity activity, Bundle savedInstanceState) {
        super.onActivityRestoreState(activity, savedInstanceState);
    }

    @Override
    public void onActivityCreate(BaseActivity activity, Bundle savedInstanceState) {
        super.onActivityCreate(activity, savedInstanceState);
    }

    @Override
    public void onActivityNewIntent(BaseActivity activity, Intent intent) {
        super.onActivityNewIntent(activity, intent);
    }
}
