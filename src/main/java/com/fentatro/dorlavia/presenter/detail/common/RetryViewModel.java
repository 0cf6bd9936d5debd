/*
 * Describes the retry view as an immutable value made of its visibility plus the button and
 * message texts. builder() starts an empty builder whose build fails unless all three are set, and
 * toBuilder copies an existing model.
 */
package com.fentatro.dorlavia.presenter.detail.common;

public abstract class RetryViewModel {
    public abstract boolean isVisible();
    public abstract String getButtonText();
    public abstract String getMessageText();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_RetryViewModel.Builder();
    }

    public abstract static class Builder  {
        public abstract Builder setVisible(boolean visible);
        public abstract Builder setButtonText(String text);

        public abstract Builder setMessageText(String messageText);
        public abstract RetryViewModel build();
    }
}
