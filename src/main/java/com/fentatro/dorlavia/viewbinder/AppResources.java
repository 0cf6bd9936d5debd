/*
 * Groups resource ids into nested holder classes by resource type, so that code such as the view
 * holders can write AppResources.ViewIds.web_view or AppResources.drawable.detail_red_border. R is
 * not imported, so it resolves to the R class of this same package. Every holder is final and
 * holds only static int fields.
 */
package com.fentatro.dorlavia.viewbinder;

/**
 * Resource ids by type; each field equals the R value it names.
 */
public final class AppResources {

    /**
     * Private constructors, here and in each holder, keep every one of these classes from being
     * instantiated.
     */
    private AppResources() {
    }

    /**
     * View ids: the only holder whose name differs from R's nested class. Each field keeps the
     * exact resource name, whether camelCase or snake_case, so renaming an id in a layout means
     * renaming the field here too.
     */
    public static final class ViewIds {
        /**
         * Fields in every holder are ordered by character code: uppercase, then underscore, then
         * lowercase. For example, networkErrorView comes before network_error_text and playIcon
         * before play_audio_text, so a new id goes wherever that order puts it.
         */
        public static final int ad = R.id.ad;
        public static final int adImage = R.id.adImage;
        public static final int adLayout = R.id.adLayout;
        public static final int adPlaceHolder = R.id.adPlaceHolder;
        public static final int adSource = R.id.adSource;
        public static final int addText = R.id.addText;
        public static final int arrow = R.id.arrow;
        public static final int backIcon = R.id.backIcon;
        public static final int bookMark = R.id.bookMark;
        public static final int bottom_strip = R.id.bottom_strip;
        public static final int clLike = R.id.clLike;
        public static final int clShare = R.id.clShare;
        public static final int description = R.id.description;
        public static final int discount = R.id.discount;
        public static final int discount_layout = R.id.discount_layout;
        public static final int emptyView = R.id.emptyView;
        public static final int errorText = R.id.errorText;
        public static final int errorTitle = R.id.errorTitle;
        public static final int expandIcon = R.id.expandIcon;
        public static final int favouriteText = R.id.favouriteText;
        public static final int gradient = R.id.gradient;
        public static final int gradientView = R.id.gradientView;
        public static final int headerDarkIcon = R.id.headerDarkIcon;
        public static final int htmlPlayer = R.id.htmlPlayer;
        public static final int icBookmark = R.id.icBookmark;
        public static final int icWhatsApp = R.id.icWhatsApp;
        public static final int icon = R.id.icon;
        public static final int image = R.id.image;
        public static final int imageCount = R.id.imageCount;
        public static final int imagePlayer = R.id.imagePlayer;
        public static final int imageView = R.id.imageView;
        public static final int information = R.id.information;
        public static final int installText = R.id.installText;
        /**
         * item1 to item4 are four separate ids, and their int values carry no usable order. Code
         * that handles all four has to name each field rather than count from item1.
         */
        public static final int item1 = R.id.item1;
        public static final int item2 = R.id.item2;
        public static final int item3 = R.id.item3;
        public static final int item4 = R.id.item4;
        public static final int ivPublicationImage = R.id.ivPublicationImage;
        public static final int layout = R.id.layout;
        public static final int leftSwipeView = R.id.leftSwipeView;
        public static final int likeImage = R.id.likeImage;
        public static final int likeText = R.id.likeText;
        public static final int listenIcon = R.id.listenIcon;
        public static final int loader = R.id.loader;
        public static final int movieText = R.id.movieText;
        public static final int name = R.id.name;
        public static final int networkErrorView = R.id.networkErrorView;
        public static final int network_error_text = R.id.network_error_text;
        public static final int okText = R.id.okText;
        public static final int overlappingCardView = R.id.overlappingCardView;
        public static final int parent = R.id.parent;
        public static final int parentAdView = R.id.parentAdView;
        public static final int placeholderImage = R.id.placeholderImage;
        public static final int playIcon = R.id.playIcon;
        public static final int play_audio_text = R.id.play_audio_text;
        public static final int price = R.id.price;
        public static final int progressbar = R.id.progressbar;
        public static final int pubIcon = R.id.pubIcon;
        public static final int pubName = R.id.pubName;
        public static final int publicationSubTitle = R.id.publicationSubTitle;
        public static final int publicationTitle = R.id.publicationTitle;
        public static final int recyclerView = R.id.recyclerView;
        public static final int redText = R.id.redText;
        public static final int retryButton = R.id.retryButton;
        public static final int retryText = R.id.retryText;
        public static final int retryView = R.id.retryView;
        public static final int retryorNextArticle = R.id.retryorNextArticle;
        public static final int rightSwipeView = R.id.rightSwipeView;
        public static final int root_layout = R.id.root_layout;
        public static final int root_layout_video_header = R.id.root_layout_video_header;
        public static final int separatorView = R.id.separatorView;
        public static final int shareImage = R.id.shareImage;
        public static final int shareText = R.id.shareText;
        public static final int shimmerCtnAd = R.id.shimmerCtnAd;
        public static final int shimmer_view_container = R.id.shimmer_view_container;
        public static final int slideshow_desc = R.id.slideshow_desc;
        public static final int slideshow_title = R.id.slideshow_title;
        public static final int special_price = R.id.special_price;
        public static final int suffix = R.id.suffix;
        public static final int text = R.id.text;
        public static final int timeText = R.id.timeText;
        /**
         * Android keeps one id per name across all layouts, so fields such as title or text match
         * a view of that id in whichever layout declares it.
         */
        public static final int title = R.id.title;
        public static final int titleText = R.id.titleText;
        public static final int top_strip = R.id.top_strip;
        public static final int tp_icon = R.id.tp_icon;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tv_counter = R.id.tv_counter;
        public static final int tv_unsubscribe = R.id.tv_unsubscribe;
        public static final int tv_unsubscribe_later = R.id.tv_unsubscribe_later;
        public static final int viewBlack = R.id.viewBlack;
        public static final int viewWhite = R.id.viewWhite;
        public static final int view_line_bottom = R.id.view_line_bottom;
        public static final int view_line_top = R.id.view_line_top;
        public static final int wappShareIcon = R.id.wappShareIcon;
        public static final int webViewContainer = R.id.webViewContainer;
        /**
         * This is the id FaceBookItemViewHolder looks up for its WebView; webViewContainer just
         * above is a distinct id.
         */
        public static final int web_view = R.id.web_view;
        public static final int whatsAppShare = R.id.whatsAppShare;
        public static final int whatsapp_icon = R.id.whatsapp_icon;

        private ViewIds() {
        }
    }

    /**
     * The holders after ViewIds reuse R's own nested class names, so AppResources.anim.x mirrors
     * R.anim.x.
     */
    public static final class anim {
        public static final int bounce_enter_animation = R.anim.bounce_enter_animation;
        public static final int bounce_exit_animation = R.anim.bounce_exit_animation;

        private anim() {
        }
    }

    public static final class color {
        /**
         * Colour ids give an ARGB value only through ContextCompat.getColor or Resources.getColor.
         * Passing the id itself as a colour draws a wrong colour without any error.
         */
        public static final int color_white = R.color.color_white;
        public static final int favorite_colour = R.color.favorite_colour;
        public static final int left_card_bg = R.color.left_card_bg;
        public static final int right_card_bg = R.color.right_card_bg;
        public static final int shadow_colour = R.color.shadow_colour;
        public static final int unfavorite_colour = R.color.unfavorite_colour;

        private color() {
        }
    }

    public static final class dimen {
        /**
         * These fields hold resource ids, not sizes. A pixel size comes from looking the id up,
         * for example with Resources.getDimensionPixelSize.
         */
        public static final int aroundTheWebEndSpacing = R.dimen.aroundTheWebEndSpacing;
        public static final int aroundTheWebMidSpacing = R.dimen.aroundTheWebMidSpacing;
        public static final int button_corner_radius = R.dimen.button_corner_radius;
        public static final int margin_7_dp = R.dimen.margin_7_dp;

        private dimen() {
        }
    }

    /**
     * Like every field in this class, these are ids. A Drawable comes from looking the id up, for
     * example with ContextCompat.getDrawable, or from passing it to setBackgroundResource.
     */
    public static final class drawable {
        public static final int avd_anim_collapse = R.drawable.avd_anim_collapse;
        public static final int avd_anim_expand = R.drawable.avd_anim_expand;
        public static final int bookmark_selected_ic = R.drawable.bookmark_selected_ic;
        public static final int bookmark_unselected_ic = R.drawable.bookmark_unselected_ic;
        /**
         * PublicationFavouriteView puts detail_red_border behind the follow text when the
         * publication is not followed, and detail_solid_grey_border when it is.
         */
        public static final int detail_red_border = R.drawable.detail_red_border;
        public static final int detail_solid_grey_border = R.drawable.detail_solid_grey_border;
        public static final int down_arrow = R.drawable.down_arrow;
        /**
         * ic_bookmark_selected and bookmark_selected_ic are distinct resources, as are their
         * unselected forms, so changing one of these icons leaves the other as it was.
         */
        public static final int ic_bookmark_selected = R.drawable.ic_bookmark_selected;
        public static final int ic_bookmark_unselected = R.drawable.ic_bookmark_unselected;
        public static final int ic_default_circle_80 = R.drawable.ic_default_circle_80;
        public static final int ic_detail_whatsapp = R.drawable.ic_detail_whatsapp;
        public static final int ic_dummy_image_article_show = R.drawable.ic_dummy_image_article_show;
        public static final int ic_headphone_red = R.drawable.ic_headphone_red;
        public static final int ic_image_placeholder = R.drawable.ic_image_placeholder;
        public static final int ic_location_blocked_placeholder = R.drawable.ic_location_blocked_placeholder;
        public static final int ic_no_internet_placeholder = R.drawable.ic_no_internet_placeholder;
        public static final int ic_np_app_icon = R.drawable.ic_np_app_icon;
        public static final int up_arow = R.drawable.up_arow;

        private drawable() {
        }
    }

    public static final class layout {
        /**
         * Layout ids are passed to LayoutInflater.inflate. PublicationFavouriteView inflates
         * item_detail_horizontal_strip straight from R, so not every layout in use appears here.
         */
        public static final int detail_fav_title_dialog = R.layout.detail_fav_title_dialog;
        public static final int dialog_publication_unsubcribe = R.layout.dialog_publication_unsubcribe;
        public static final int photo_show_horizontal_item = R.layout.photo_show_horizontal_item;
        public static final int product_ad_grid = R.layout.product_ad_grid;
        public static final int v3_ad_empty_view = R.layout.v3_ad_empty_view;
        public static final int view_player_video_detail_loader = R.layout.view_player_video_detail_loader;
        public static final int view_player_video_html = R.layout.view_player_video_html;
        public static final int view_player_video_image = R.layout.view_player_video_image;

        private layout() {
        }
    }

    public static final class string {
        /**
         * String ids become text through Resources.getString or TextView.setText(int).
         */
        public static final int error_default = R.string.error_default;
        public static final int try_again = R.string.try_again;

        private string() {
        }
    }
}
