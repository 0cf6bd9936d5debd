/*
 * Renders one settings row that pairs a translated label with the combined size of the Volley main
 * queue and the total cache. formatCacheSize recomputes the value on every bind. Labels use the
 * publication's language; the value uses the TextStyles constant.
 */
package app.settings;

import app.feed.TextStyles;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;
import app.volley.VolleyQueueProvider;

import android.content.Context;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CacheSizeAdapter extends EmptyStateAdapter {

    private final CharSequence label;
    private final PublicationsManager.PubLang pubLang;

    public CacheSizeAdapter(int typeId, TRANSLATIONS translations, PublicationsManager.PubLang pubLang) {
        super(typeId);
        // The label is whatever translations.getDownloadCancel() returns, read once when the
        // adapter is built.
        this.label = translations.getDownloadCancel();
        this.pubLang = pubLang;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        CacheSizeViewHolder typedHolder = (CacheSizeViewHolder) holder;
        CacheSizeViewHolder.getTitleView(typedHolder).setText(label);
        CacheSizeViewHolder.getTitleView(typedHolder).setLanguage(pubLang.languageId);

        // The size is recomputed on each bind, so rebinding the row refreshes the figure without
        // any stored state.
        CharSequence valueText = formatCacheSize(CacheSizeViewHolder.getValueView(typedHolder).getContext());
        CacheSizeViewHolder.getValueView(typedHolder).setText(valueText);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int typeId, int position) {
        return new CacheSizeViewHolder(typeId, context, parent, pubLang.languageId);
    }

    /**
     * Adds mainQueueSize and totalCacheSize, then divides by 1024 for KB. A sum of 0 or less stays
     * at "0 KB". Above 1000 KB the value is divided by 1024 again and shown in MB.
     */
    public CharSequence formatCacheSize(Context context) {
        VolleyQueueProvider queueProvider = new VolleyQueueProvider(context);
        String formatted = "0 KB";
        long sizeBytes = queueProvider.mainQueueSize() + queueProvider.totalCacheSize();
        if (sizeBytes > 0) {
            // The ".##" pattern keeps at most two decimals and prints no leading zero: 1536 bytes
            // gives "1.5 KB", and 512 bytes gives ".5 KB".
            NumberFormat decimalFormat = new DecimalFormat(".##");
            double kbSize = (double) sizeBytes / 1024D;
            formatted = decimalFormat.format(kbSize) + " KB";
            // For example, 2,097,152 bytes is 2048 KB, which passes the 1000 check, becomes 2 MB
            // and prints as "2 MB".
            if (kbSize > 1000L) {
                double mbSize = kbSize / 1024D;
                formatted = decimalFormat.format(mbSize) + " MB";
            }
        }
        return formatted;
    }

    private static class CacheSizeViewHolder extends TypedItemAdapter.TypedViewHolder {

        private LanguageFontTextView titleView;
        private LanguageFontTextView valueView;

        protected CacheSizeViewHolder(int viewId, Context context, ViewGroup parent, int languageId) {
            super(viewId, context, parent);
            titleView = (LanguageFontTextView) findView(ViewIds.cacheTitleText);
            valueView = (LanguageFontTextView) findView(ViewIds.cacheSizeText);

            titleView.setLanguage(languageId);
            // Only the title follows the row's language; the numeric value always uses the
            // language from TextStyles.getConstantOne().
            valueView.setLanguage(TextStyles.getConstantOne());
        }

        static LanguageFontTextView getValueView(CacheSizeViewHolder holder) {
            return holder.valueView;
        }

        static LanguageFontTextView getTitleView(CacheSizeViewHolder holder) {
            return holder.titleView;
        }
    }
}
