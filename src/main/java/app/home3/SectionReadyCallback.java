/*
 * Deferred task that applies stored section data with the listener's language once it runs, doing
 * nothing if the fragment has lost its activity in the meantime.
 */
package app.home3;

import app.lifecycle.Task;

import com.ixvevel.np.data.model.sections.ALLSECTION;

class SectionReadyCallback implements Task {

    final SectionLoadListener sectionLoadListener;
    final ALLSECTION sectionItem;

    SectionReadyCallback(SectionLoadListener sectionLoadListener, ALLSECTION sectionItem) {
        this.sectionLoadListener = sectionLoadListener;
        this.sectionItem = sectionItem;

    }

    @Override
    public void execute() {
        if (sectionLoadListener.homeFragment.getActivity() != null) {
            HomeFragment.applySection(sectionLoadListener.homeFragment, sectionItem, sectionLoadListener.lang);
        }
    }
}
