/*
 * Immutable value holding a dialog title and button text, built only through the nested Builder
 * because the constructor is private. The Builder rejects null in each setter and build refuses to
 * finish until both are set, so neither field is ever null and equals and hashCode dereference
 * them directly.
 */
package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

final class AutoValue_MobileUsageDialogViewModel extends MobileUsageDialogViewModel {

  private final String title;

  private final String buttonText;

  private AutoValue_MobileUsageDialogViewModel(
      String title,
      String buttonText) {
    this.title = title;
    this.buttonText = buttonText;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getButtonText() {
    return buttonText;
  }

  @Override
  public String toString() {
    return "MobileUsageDialogViewModel{"
        + "title=" + title + ", "
        + "buttonText=" + buttonText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any MobileUsageDialogViewModel, comparing through its getters rather than requiring
    // this exact class.
    if (o instanceof MobileUsageDialogViewModel) {
      MobileUsageDialogViewModel that = (MobileUsageDialogViewModel) o;
      return (this.title.equals(that.getTitle()))
           && (this.buttonText.equals(that.getButtonText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 then XORs the field's hash, so field
    // order affects the result.
    int h = 1;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= buttonText.hashCode();
    return h;
  }

  static final class Builder extends MobileUsageDialogViewModel.Builder {
    private String title;
    private String buttonText;
    @Override
    public MobileUsageDialogViewModel.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public MobileUsageDialogViewModel.Builder setButtonText(String buttonText) {
      if (buttonText == null) {
        throw new NullPointerException("Null buttonText");
      }
      this.buttonText = buttonText;
      return this;
    }
    @Override
    public MobileUsageDialogViewModel build() {
      if (this.title == null
          || this.buttonText == null) {
        // Lists every missing property, not just the first: with neither set the message is
        // "Missing required properties: title buttonText".
        StringBuilder missing = new StringBuilder();
        if (this.title == null) {
          missing.append(" title");
        }
        if (this.buttonText == null) {
          missing.append(" buttonText");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MobileUsageDialogViewModel(
          this.title,
          this.buttonText);
    }
  }

}
