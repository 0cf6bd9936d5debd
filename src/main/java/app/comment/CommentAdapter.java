/*
 * Binds COMMENTITEM objects to comment rows and manages each row's report action. onBindItem fills
 * the author, location, time, body and avatar, then bindUserState picks the row's action state
 * from the publication config, the OffensiveContentCache and translated texts. Rows use the
 * adapter itself as their click listener, and onClick passes the tagged item to the
 * OnCommentClickListener set through setOnCommentClickListener. The cache field is filled in
 * createViewHolder and, if still null, in isUserBlocked, so binding works whichever runs first.
 */
package app.comment;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.news.detail.comment.COMMENTITEM;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.OffensiveContentCache;

import java.util.List;

public class CommentAdapter<T extends COMMENTITEM> extends ItemListAdapter<T> implements View.OnClickListener {
    private PublicationsManager.PubLang pubLang;
    /**
     * Lookup of message ids already reported; assigned in createViewHolder or on the first
     * isUserBlocked call.
     */
    private OffensiveContentCache offensiveContentCache;

    public CommentAdapter(int count, PublicationsManager.PubLang pubLang) {
        super(count);
        this.pubLang = pubLang;
    }

    /**
     * Picks one of three states. If the publication config has the feature off, both the action
     * and the notice are hidden. A reported message shows only the translated already-offensive
     * notice. Otherwise the action appears only when the translated action texts have at least
     * four entries, and entry index 3 is its label; a list of three texts leaves it hidden.
     */
    private void bindUserState(CommentViewHolder<T> holder, T item) {
        boolean isMessageBlocked = isUserBlocked(holder.bodyView.getContext(), item.getMessageId());
        ManagersHub mHub = ManagersHub.getInstance(holder.bodyView.getContext());
        if (!mHub.getPubConfig(pubLang).isOffensive()) {
            holder.replyLayout.setVisibility(View.GONE);
            holder.replyCountView.setVisibility(View.GONE);
        } else if (isMessageBlocked) {
            // Already reported: show the notice instead of the action
            holder.replyLayout.setVisibility(View.GONE);
            holder.replyCountView.setVisibility(View.VISIBLE);
            holder.replyCountView.setText(mHub.getTranslationsById(pubLang.languageId).getCommentAlreadyOffensive());
        } else {
            List<String> statusUserName;
            // Both views are hidden first, so nothing from an earlier bind survives when the text
            // list is null or too short.
            holder.replyCountView.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.GONE);
            statusUserName = mHub.getTranslationsById(pubLang.languageId).getCommentActionTexts();
            if (statusUserName != null && statusUserName.size() > 3) {
                holder.replyLayout.setVisibility(View.VISIBLE);
                holder.labelView.setText(statusUserName.get(3));
                // The item is stored as a tag on the view, so onClick can tell which comment was
                // tapped without a position lookup.
                holder.replyLayout.setTag(ViewIds.commentItemTag, item);
                holder.replyLayout.setOnClickListener(this);
            }
        }
    }

    /**
     * Creates the cache from the given context on first use, then answers by exact messageId
     * membership.
     */
    private boolean isUserBlocked(Context applicationContext, String messageId) {
        if (offensiveContentCache == null) {
            offensiveContentCache = OffensiveContentCache.getInstance(applicationContext);
        }

        return offensiveContentCache.contains(messageId);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup viewGroup, int cols, int viewType) {
        offensiveContentCache = OffensiveContentCache.getInstance(context);
        return new CommentViewHolder<>(cols, context, viewGroup, pubLang.languageId);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Reads the item that bindUserState stored; only taps on a view with the replyLayout id
        // reach the listener, and taps on any other view using this listener are ignored.
        COMMENTITEM data = (COMMENTITEM) v.getTag(ViewIds.commentItemTag);
        if (id == ViewIds.replyLayout) {
            clickListener.onCommentClick(data);
        }

    }

    @Override
    public void onBindItem(TypedItemAdapter.TypedViewHolder holder, int cols, T item) {
        super.onBindItem(holder, cols, item);
        CommentViewHolder<T> theHolder = (CommentViewHolder<T>) holder;
        theHolder.nameView.setText(item.getFrom());
        // A non-empty location is shown in parentheses, so X becomes (X); an empty or null one
        // clears the text and hides the view so no earlier value stays.
        if (!TextUtils.isEmpty(item.getLocation())) {
            theHolder.designationView.setText("(" + item.getLocation() + ")");
            theHolder.designationView.setVisibility(View.VISIBLE);
        } else {
            theHolder.designationView.setText("");
            theHolder.designationView.setVisibility(View.GONE);
        }
        theHolder.timeView.setText(item.getCreateTime());
        theHolder.bodyView.setText(item.getMessage());
        // The default image is set before the URL, and the image cache comes from the base
        // adapter's request manager.
        theHolder.thumbnail.setDefaultImageResId(DrawableIds.defaultUserImage);
        theHolder.thumbnail.setImageUrl(item.getImageUrl(), getRequestManager().getImageCache());
        // The action state is recomputed on every bind from the current cache contents rather than
        // kept in the holder.
        bindUserState(theHolder, item);
    }

    private OnCommentClickListener clickListener;

    public void setOnCommentClickListener(OnCommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnCommentClickListener {
        void onCommentClick(COMMENTITEM item);
    }

    /**
     * Looks up every row view once at construction and gives the three language-aware text views
     * the language id passed from createViewHolder.
     */
    public static class CommentViewHolder<T> extends TypedItemAdapter.TypedViewHolder {

        public final NPNetworkImageView thumbnail;
        public final TextView nameView;
        public final TextView designationView;
        public final TextView timeView;
        public final LanguageFontTextView bodyView;
        public final LinearLayout replyLayout;
        public final ImageView imageView;
        public final LanguageFontTextView replyCountView;
        public final LanguageFontTextView labelView;

        protected CommentViewHolder(int cols, Context context, ViewGroup parent, int language) {
            super(cols, context, parent);
            thumbnail = (NPNetworkImageView) findView(ViewIds.userThumbnail);
            nameView = (TextView) findView(ViewIds.userName);
            designationView = (TextView) findView(ViewIds.userDesignation);
            timeView = (TextView) findView(ViewIds.commentTime);
            bodyView = (LanguageFontTextView) findView(ViewIds.commentText);
            replyLayout = (LinearLayout) findView(ViewIds.replyLayout);
            imageView = (ImageView) findView(ViewIds.actionIcon);
            replyCountView = (LanguageFontTextView) findView(ViewIds.replyCount);
            labelView = (LanguageFontTextView) findView(ViewIds.replyLabel);

            labelView.setLanguage(language);
            bodyView.setLanguage(language);
            replyCountView.setLanguage(language);
        }
    }
}
