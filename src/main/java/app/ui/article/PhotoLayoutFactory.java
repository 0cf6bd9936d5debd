/*
 * View holder for PhotoDetailFragment that binds the detail recycler by id and lays out its items
 * in a vertical LinearLayoutManager.
 */
package app.ui.article;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.article.ArticleDetailFragment;

class PhotoLayoutFactory extends ArticleDetailFragment.ArticleHolder {

    final PhotoDetailFragment outerFragment;

    PhotoLayoutFactory(PhotoDetailFragment photoDetailFragment, View view, int rId) {
        // The qualified super call is needed because ArticleHolder is an inner class, so each
        // holder is tied to an enclosing fragment instance.
        photoDetailFragment.super(view, rId);
        this.outerFragment=photoDetailFragment;

    }
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(outerFragment.getActivity());
    }

}
