/*
 * Immutable value implementation of RetryViewModel with three properties, equals and hashCode over
 * all of them, a readable toString and a Builder. The builder rejects null strings when they are
 * set and records through bit 1 of set$0 whether the visible flag was set. It builds only once the
 * flag and both texts are present. toBuilder copies every property and marks the flag as set, so
 * ScreenViewModel can change just the visibility of an existing model and rebuild it.
 */
package com.fentatro.dorlavia.presenter.detail.common;

final class AutoValue_RetryViewModel extends RetryViewModel {

    private final boolean visible;
    private final String buttonText;
    private final String messageText;

    private AutoValue_RetryViewModel(boolean visible,  String buttonText, String messageText) {
        this.visible = visible;
        this.buttonText = buttonText;
        this.messageText = messageText;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public String getButtonText() {
        return buttonText;
    }

    @Override
    public String getMessageText() {
        return messageText;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof RetryViewModel) {
            RetryViewModel that = (RetryViewModel) o;
            // Compares against any RetryViewModel through its getters, not only against this
            // class. The string fields are never null here because build requires both.
            return this.visible == that.isVisible()
                    && this.buttonText.equals(that.getButtonText())
                    && this.messageText.equals(that.getMessageText());
        }

        return false;
    }

    @Override
    public int hashCode() {
        final int prime = 1000003;
        int result = 1;
        result *= prime;
        result ^= visible ? 1231 : 1237;
        result *= prime;
        result ^= buttonText.hashCode();
        result *= prime;
        result ^= messageText.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "RetryViewModel{"
                + "visible="
                + visible
                + ", "
                + "buttonText="
                + buttonText
                + ", "
                + "messageText="
                + messageText
                + "}";
    }


    @Override
    public RetryViewModel.Builder toBuilder() {
        return new Builder(this);
    }

    static final class Builder extends RetryViewModel.Builder {

        private boolean visible;
        private String buttonText;
        private String messageText;
        private byte set$0;

        Builder() {
        }

        private Builder(RetryViewModel source) {
            this.visible = source.isVisible();
            this.buttonText = source.getButtonText();
            this.messageText = source.getMessageText();
            // Every property is copied from a built model, so the flag counts as set and build
            // succeeds unless a setter later receives null, which throws immediately.
            this.set$0 = (byte) 1;
        }

        @Override
        public RetryViewModel.Builder setVisible(boolean visible) {
            this.visible = visible;
            this.set$0 = (byte) (set$0 | 1);
            return this;
        }

        @Override
        public RetryViewModel.Builder setButtonText(String buttonText) {
            if (buttonText == null) {
                throw new NullPointerException("Null buttonText");
            }
            this.buttonText = buttonText;
            return this;
        }

        @Override
        public RetryViewModel.Builder setMessageText(String messageText) {
            if (messageText == null) {
                throw new NullPointerException("Null messageText");
            }
            this.messageText = messageText;
            return this;
        }

        @Override
        public RetryViewModel build() {
            if (this.set$0 == (byte) 1
                    && this.buttonText != null
                    && this.messageText != null) {
                return new AutoValue_RetryViewModel(
                        this.visible,
                        this.buttonText,
                        this.messageText);
            }
            // Lists every missing property. For example, builder().setVisible(false).build()
            // throws with the message "Missing required properties: buttonText messageText".
            StringBuilder missing = new StringBuilder();
            if ((this.set$0 & 1) == 0) {
                missing.append(" visible");
            }
            if (this.buttonText == null) {
                missing.append(" buttonText");
            }
            if (this.messageText == null) {
                missing.append(" messageText");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }


    }


}
