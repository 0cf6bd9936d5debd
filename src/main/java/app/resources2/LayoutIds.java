package app.resources2;

/**
 * Layout ids; each field equals the R value it names.
 */
public final class LayoutIds {

    public static final int layout_viewpager = R.layout.layout_viewpager;
    public static final int notificationCenterFragment = R.layout.notification_center_fragment;
    public static final int photoDetailItemView = R.layout.photo_detail_item_view;
    public static final int photoGalleryCtnAdFragment = R.layout.photo_gallery_ctn_ad_fragment;
}
