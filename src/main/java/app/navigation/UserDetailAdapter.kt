/*
 * Renders one row whose count depends only on isInEU, so outside the EU the row is present whether
 * or not a profile is set. setUserDetail stores the profile and asks the base adapter to refresh;
 * binding then picks the profile layout or the login layout by whether the stored profile is null.
 * Each holder sets its text views' language and static translated labels once, at creation, and
 * routes taps on the login text and the edit-profile button to the Listener given in the
 * constructor.
 */
package app.navigation

import app.user.UserProfile
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.feed.ImageHelper
import app.feed.TextStyles
import app.embed.TextUtils2
import app.imageloader.ImageConfig
import app.recycler2.EmptyStateAdapter
import app.recycler2.RequestRecyclerAdapter
import app.recycler2.TypedItemAdapter
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources2.ViewIds
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.data.model.master.RevampTextModel
import com.ixvevel.np.shared.manager.ManagersHub
import com.sybezo.imageloader.imageview.TOIImageView

/**
 * RecyclerView adapter that shows the user's details, or a login prompt when no user is set.
 * Hidden entirely for users in the EU.
 */
class UserDetailAdapter(
    private val langId: Int,
    private val isInEU: Boolean,
    private val mListener: Listener
) : EmptyStateAdapter<Any>(ResourceIds.userDetailItem) {

    /**
     * Null until a profile is set; setting null again shows the signed-out state.
     */
    private var userDetail: UserProfile? = null

    /**
     * The count ignores userDetail: a null profile still yields 1, and bindUser shows the login
     * layout rather than an empty list.
     */
    protected override fun getDataCount(): Int = if (isInEU) 0 else 1

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int, position: Int): TypedItemAdapter.TypedViewHolder {
        return UserViewHolder(viewType, context, parent)
    }

    /**
     * The base bind runs first; only UserViewHolder instances then receive the profile or login
     * content.
     */
    override fun bindItemView(holder: RequestRecyclerAdapter.BaseViewHolder, position: Int) {
        super.bindItemView(holder, position)
        if (holder is UserViewHolder) {
            bindUser(holder)
        }
    }

    /**
     * Passing null switches the row back to the login layout on its next bind.
     */
    fun setUserDetail(userDetail: UserProfile?) {
        this.userDetail = userDetail
        refreshWhenReady()
    }

    // ------------------------------------------------------------------------
    // Interface
    // ------------------------------------------------------------------------

    interface Listener {
        /**
         * Called after haptic feedback when the login/sign-up text (subtitleView) is tapped.
         */
        fun onPrimaryClick()
        /**
         * Called after haptic feedback when the underlined edit-profile button is tapped.
         */
        fun onSecondaryClick()
    }

    // ------------------------------------------------------------------------
    // Internal helpers
    // ------------------------------------------------------------------------

    private fun bindUser(holder: UserViewHolder) {
        // Copied to a local val so the null check smart-casts; the property itself is a mutable
        // var.
        val detail = userDetail
        if (detail != null) {
            bindUserDetail(holder, detail)
        } else {
            bindEmptyState(holder)
        }
    }

    private fun bindUserDetail(holder: UserViewHolder, user: UserProfile) {
        // Both visibilities are set on every bind because a holder can be rebound after showing
        // the other state, which would otherwise stay visible.
        holder.getContentView()?.visibility = View.VISIBLE
        holder.getEmptyView()?.visibility = View.GONE

        // A null photo URL is turned into an empty string so the builder always receives a
        // non-null value; the placeholder id and transformation are set on the same config.
        holder.getImageView()?.loadImage(
            ImageConfig.ImageConfigBuilder(user.getPhotoUrl().orEmpty())
                .setPlaceholderId(DrawableIds.userPlaceholder)
                .enableTransformation()
                .build()
        )

        // Shows whichever of name or email TextUtils2.firstNonEmpty returns, with the name passed
        // first.
        holder.getNameView()?.text = TextUtils2.firstNonEmpty(user.getName(), user.getEmail())
    }

    private fun bindEmptyState(holder: UserViewHolder) {
        holder.getEmptyView()?.visibility = View.VISIBLE
        holder.getContentView()?.visibility = View.GONE
    }

    // ------------------------------------------------------------------------
    // ViewHolder
    // ------------------------------------------------------------------------

    private inner class UserViewHolder(
        layout: Int,
        context: Context,
        parent: ViewGroup
    ) : TypedItemAdapter.TypedViewHolder(layout, context, parent) {

        private val emptyView: View? = findView(ViewIds.loginContainer)
        /**
         * Each safe cast yields null when the id is missing or the view has another type; all
         * later uses go through ?., so that part is skipped rather than crashing.
         */
        private val headerView: LanguageFontTextView? = findView(ViewIds.header) as? LanguageFontTextView
        private val titleView: LanguageFontTextView? = findView(ViewIds.loginMessage) as? LanguageFontTextView
        private val subtitleView: LanguageFontTextView? = findView(ViewIds.loginButton) as? LanguageFontTextView
        private val contentView: View? = findView(ViewIds.userContainer)
        private val imageView: TOIImageView? = findView(ViewIds.userImage) as? TOIImageView
        private val nameView: LanguageFontTextView? = findView(ViewIds.userName) as? LanguageFontTextView
        private val buttonView: LanguageFontTextView? = findView(ViewIds.actionButton) as? LanguageFontTextView

        init {
            headerView?.setLanguage(langId)
            titleView?.setLanguage(langId)
            subtitleView?.setLanguage(langId)
            nameView?.setLanguage(langId)
            buttonView?.setLanguage(langId)

            // Labels come from the translations for langId and are set only here; bindUserDetail
            // changes just the image, name and visibilities.
            val textModel: RevampTextModel = ManagersHub.getInstance(context)
                .getTranslationsById(langId)
                .getRevampTextModel()

            headerView?.text = textModel.hiUser
            titleView?.text = textModel.accountLoginMessage
            subtitleView?.text = textModel.loginSignUpText
            buttonView?.text = TextStyles.underlineText(textModel.editProfile)

            // The lambdas pass this@UserDetailAdapter so the listener is read from the outer
            // adapter, and the tapped view receives the haptic feedback.
            subtitleView?.setOnClickListener { notifyPrimaryClick(this@UserDetailAdapter, it) }
            buttonView?.setOnClickListener { notifySecondaryClick(this@UserDetailAdapter, it) }
        }

        private fun notifyPrimaryClick(adapter: UserDetailAdapter, view: View) {
            ImageHelper.addHapticFeedback(view)
            adapter.mListener.onPrimaryClick()
        }

        private fun notifySecondaryClick(adapter: UserDetailAdapter, view: View) {
            ImageHelper.addHapticFeedback(view)
            adapter.mListener.onSecondaryClick()
        }

        fun getContentView(): View? = contentView

        fun getEmptyView(): View? = emptyView

        fun getImageView(): TOIImageView? = imageView

        fun getNameView(): LanguageFontTextView? = nameView
    }
}
