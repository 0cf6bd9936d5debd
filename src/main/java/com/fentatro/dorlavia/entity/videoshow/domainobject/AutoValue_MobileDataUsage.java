/*
 * Immutable pair of a title and a button text, both required and created only through the nested
 * Builder. The setters reject null at once, and build() reports whichever of the two was never
 * set. Every instance therefore has a non-null title and buttonText, which equals and hashCode
 * rely on when they dereference them.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

final class AutoValue_MobileDataUsage extends MobileDataUsage {

    private final String title;
    private final String buttonText;

    private AutoValue_MobileDataUsage(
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
        return "MobileDataUsage{"
                + "title=" + title + ", "
                + "buttonText=" + buttonText
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MobileDataUsage) {
            MobileDataUsage that = (MobileDataUsage) o;
            // Any MobileDataUsage with an equal title and buttonText counts as equal, whatever its
            // concrete class.
            return (this.title.equals(that.getTitle()))
                    && (this.buttonText.equals(that.getButtonText()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes both strings in with the same multiply-by-1000003-then-XOR scheme used by the
        // other value types.
        int h = 1;
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.buttonText.hashCode();
        return h;
    }

    static final class Builder extends MobileDataUsage.Builder {
        private String title;
        private String buttonText;
        Builder() {
        }
        @Override
        public MobileDataUsage.Builder setTitle(String title) {
            if (title == null) {
                throw new NullPointerException("Null title");
            }
            this.title = title;
            return this;
        }
        @Override
        public MobileDataUsage.Builder setButtonText(String buttonText) {
            if (buttonText == null) {
                throw new NullPointerException("Null buttonText");
            }
            this.buttonText = buttonText;
            return this;
        }
        @Override
        public MobileDataUsage build() {
            // Lists each unset property with a leading space. Example: calling only setTitle and
            // then build() throws "Missing required properties: buttonText".
            String missing = "";
            if (this.title == null) {
                missing += " title";
            }
            if (this.buttonText == null) {
                missing += " buttonText";
            }
            if (missing.isEmpty()) {
                return new AutoValue_MobileDataUsage(
                        this.title,
                        this.buttonText);
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }

}
