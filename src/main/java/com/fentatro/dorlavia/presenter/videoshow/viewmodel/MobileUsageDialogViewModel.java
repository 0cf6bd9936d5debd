/*
 * Abstract value type for the mobile data usage dialog; builder() supplies the concrete Builder.
 */
package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

import com.fentatro.dorlavia.entity.videoshow.domainobject.MobileDataUsage;

public abstract class MobileUsageDialogViewModel {
  public abstract String getTitle();

  public abstract String getButtonText();

  public static Builder builder() {
    return new AutoValue_MobileUsageDialogViewModel.Builder();
  }

  /**
   * Returns a builder prefilled with the MobileDataUsage's button text and title; the caller still
   * calls build, and a null in either value throws at its setter.
   */
  public static Builder setMobileDataUsageModel(MobileDataUsage mobileDataUsageModel) {
    return MobileUsageDialogViewModel.builder()
        .setButtonText(mobileDataUsageModel.getButtonText())
        .setTitle(mobileDataUsageModel.getTitle());
  }

  public abstract static class Builder {
    public abstract Builder setTitle(String title);

    public abstract Builder setButtonText(String buttonText);

    public abstract MobileUsageDialogViewModel build();
  }
}
