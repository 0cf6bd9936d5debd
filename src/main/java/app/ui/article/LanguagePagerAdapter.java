/*
 * Adapter section with one row showing a header text in the publication's language. The viewType4
 * value given at construction selects which translated header text the row shows. That text is
 * read from ManagersHub's translations for the language id, and the holder applies the same
 * language to its text view when it is created.
 */
package app.ui.article;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;

import android.content.Context;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class LanguagePagerAdapter extends EmptyStateAdapter {

  /**
   * Header type code; only 10007 to 10011 and 10017 select a text.
   */
  private final int viewType4;
  private final PublicationsManager.PubLang lang;

  public LanguagePagerAdapter(int layoutRes, int viewType4, PublicationsManager.PubLang lang) {
    super(layoutRes);
    this.viewType4 = viewType4;
    this.lang = lang;
  }

  @Override
  public void bindItemView(RequestRecyclerAdapter.BaseViewHolder baseHolder, int position) {
    super.bindItemView(baseHolder, position);
    final LanguageHolder holder = (LanguageHolder) baseHolder;
    final Context context = holder.getItemView().getContext();
    // ManagersHub and the translations are looked up again from the holder's context on every
    // bind.
    ManagersHub managersHub = ManagersHub.getInstance(context);
    // The text shown depends on which header view type this adapter serves
    if (viewType4 == 10008) {
      holder.languageText.setText(
          managersHub.getTranslationsById(lang.languageId).getHeaderText10008());
    } else if (viewType4 == 10007) {
      holder.languageText.setText(
          managersHub.getTranslationsById(lang.languageId).getHeaderText10007());
    } else if (viewType4 == 10009) {
      holder.languageText.setText(
          managersHub.getTranslationsById(lang.languageId).getHeaderText10009());
    } else if (viewType4 == 10010) {
      holder.languageText.setText(
          managersHub.getTranslationsById(lang.languageId).getHeaderText10010());
    } else if (viewType4 == 10011) {
      holder.languageText.setText(
          managersHub.getTranslationsById(lang.languageId).getHeaderText10011());
    } else if (viewType4 == 10017) {
      holder.languageText.setText(
          managersHub.getTranslationsById(lang.languageId).getHeaderText10017());
    }
  }


  @Override
  public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent,
      int viewType, int layoutRes) {
    return new LanguageHolder(viewType, context, parent);
  }

  private class LanguageHolder extends TypedItemAdapter.TypedViewHolder {

    final LanguageFontTextView languageText;


    public LanguageHolder(int type, Context context, ViewGroup parent) {
      super(type, context, parent);
      languageText = (LanguageFontTextView) findView(ViewIds.languageTextView);
      // The language is set once per holder, from the adapter's lang rather than from the bind.
      languageText.setLanguage(lang.languageId);
    }

  }

}
