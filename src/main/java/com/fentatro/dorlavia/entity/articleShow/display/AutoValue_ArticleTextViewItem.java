/*
 * Wraps a single required text string in an immutable value; the Builder's setText refuses null,
 * and build() throws IllegalStateException if setText was never called.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

final class AutoValue_ArticleTextViewItem extends ArticleTextViewItem {

    private final String text;

    private AutoValue_ArticleTextViewItem(
            String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "ArticleTextViewItem{"
                + "text=" + text
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ArticleTextViewItem) {
            ArticleTextViewItem that = (ArticleTextViewItem) o;
            return (this.text.equals(that.getText()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With one field the hash is 1000003 XOR text.hashCode(); for text "a", whose hash is 97,
        // that gives 999970.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= text.hashCode();
        return h$;
    }

    static final class Builder extends ArticleTextViewItem.Builder {
        private String text;
        Builder() {
        }
        @Override
        public ArticleTextViewItem.Builder setText(String text) {
            if (text == null) {
                throw new NullPointerException("Null text");
            }
            this.text = text;
            return this;
        }
        @Override
        public ArticleTextViewItem build() {
            // Only one name can ever be added to the list here, so the only failure message is
            // "Missing required properties: text".
            String missing = "";
            if (this.text == null) {
                missing += " text";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ArticleTextViewItem(
                    this.text);
        }
    }

}
