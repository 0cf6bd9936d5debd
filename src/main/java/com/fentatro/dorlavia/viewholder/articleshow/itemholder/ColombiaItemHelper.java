/*
 * Interface the ad row holders call into: it maps ad subtypes and slot types to layout resource
 * ids or inflated views, and binds an ad object into a given view, with a separate path for photo
 * screens.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.view.ViewGroup;

import com.fentatro.dorlavia.entity.articleShow.ads.AdSubType;
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;

public interface ColombiaItemHelper {

  int getAdViewLayout(AdSubType type);

  void bindView(final View view, final Object cardObject, final View parentScrollableView);

  void bindViewForPhoto(final View view, final Object cardObject, final View parentScrollableView);

  int getCTNSlotLayout(AdsSlotType type);

  int getAroundTheWebLayout();

  View getCTNSlotViewLayout(ViewGroup parent, AdSubType type, AdsSlotType slotType);

  View getCTNSlotViewLayoutForPhoto(ViewGroup parent, AdSubType type, AdsSlotType slotType);

}
