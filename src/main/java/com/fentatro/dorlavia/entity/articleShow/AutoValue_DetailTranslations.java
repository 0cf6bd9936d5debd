/*
 * Holds twenty non-null strings in one immutable value that can only be made through the nested
 * Builder. Callers set each string with a chained setter that rejects null right away. They then
 * call build(), which checks that all twenty were set and hands them, in declaration order, to the
 * private constructor. equals, hashCode and toString each walk the twenty fields in that same
 * fixed order. equals accepts any DetailTranslations and reads the other side through its getters,
 * so it compares by content rather than by concrete class.
 */
package com.fentatro.dorlavia.entity.articleShow;

/**
 * Final and package-private, with a private constructor, so the only way to get an instance is
 * Builder.build(). Code outside the package sees these objects only through the DetailTranslations
 * type.
 */
final class AutoValue_DetailTranslations extends DetailTranslations {

    /**
     * All twenty fields are final and assigned once in the constructor. Since build() refuses to
     * call the constructor while any of them is null, none is ever null. That is why equals,
     * hashCode and toString dereference them without null checks.
     */
    private final String ttsPlayText;
    private final String ttsStopText;
    private final String addFavText;
    private final String removeFavText;
    private final String shareTheAppText;
    private final String backToHomeText;
    private final String likeFacebookText;
    private final String rateOnStoreText;
    private final String loadingTTSText;
    private final String shareTitle;
    private final String okText;
    private final String cancelText;
    private final String removeFavAlertDialogText;
    private final String appShareUrl;
    private final String textMailExtra;
    private final String textMailSub;
    private final String shareThroughText;
    private final String titleSharePost;
    private final String successfullyBookmarkedText;
    private final String bookmarkRemovedText;

    @Override
    public boolean equals(Object o) {
        // Identity shortcut: an object always equals itself, so the twenty string comparisons are
        // skipped.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) falls through to return false without
        // throwing. Any subclass of DetailTranslations passes this test, not only this class.
        if (o instanceof DetailTranslations) {
            DetailTranslations that = (DetailTranslations) o;
            // Each field is compared with the other object's getter in declaration order, and &&
            // stops at the first mismatch. The left side is never null, so this side cannot throw.
            // If another implementation's getter returned null, String.equals would yield false
            // for that field.
            return (this.ttsPlayText.equals(that.getTtsPlayText()))
                    && (this.ttsStopText.equals(that.getTtsStopText()))
                    && (this.addFavText.equals(that.getAddFavText()))
                    && (this.removeFavText.equals(that.getRemoveFavText()))
                    && (this.shareTheAppText.equals(that.getShareTheAppText()))
                    && (this.backToHomeText.equals(that.getBackToHomeText()))
                    && (this.likeFacebookText.equals(that.getLikeFacebookText()))
                    && (this.rateOnStoreText.equals(that.getRateOnStoreText()))
                    && (this.loadingTTSText.equals(that.getLoadingTTSText()))
                    && (this.shareTitle.equals(that.getShareTitle()))
                    && (this.okText.equals(that.getOkText()))
                    && (this.cancelText.equals(that.getCancelText()))
                    && (this.removeFavAlertDialogText.equals(that.getRemoveFavAlertDialogText()))
                    && (this.appShareUrl.equals(that.getAppShareUrl()))
                    && (this.textMailExtra.equals(that.getTextMailExtra()))
                    && (this.textMailSub.equals(that.getTextMailSub()))
                    && (this.shareThroughText.equals(that.getShareThroughText()))
                    && (this.titleSharePost.equals(that.getTitleSharePost()))
                    && (this.successfullyBookmarkedText.equals(that.getSuccessfullyBookmarkedText()))
                    && (this.bookmarkRemovedText.equals(that.getBookmarkRemovedText()));
        }
        // Reached for null and for any object that is not a DetailTranslations, such as a plain
        // String.
        return false;
    }

    /**
     * Like every getter below, returns the stored reference as is. Strings are immutable, so
     * handing out the same instance lets no caller change this object.
     */
    @Override
    public String getTtsPlayText() {
        return ttsPlayText;
    }

    @Override
    public String getTtsStopText() {
        return ttsStopText;
    }

    @Override
    public String getAddFavText() {
        return addFavText;
    }

    @Override
    public String getRemoveFavText() {
        return removeFavText;
    }

    @Override
    public String getShareTheAppText() {
        return shareTheAppText;
    }

    @Override
    public String getBackToHomeText() {
        return backToHomeText;
    }

    @Override
    public String getLikeFacebookText() {
        return likeFacebookText;
    }

    @Override
    public String getRateOnStoreText() {
        return rateOnStoreText;
    }

    @Override
    public String getLoadingTTSText() {
        return loadingTTSText;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public String getOkText() {
        return okText;
    }

    @Override
    public String getCancelText() {
        return cancelText;
    }

    @Override
    public String getRemoveFavAlertDialogText() {
        return removeFavAlertDialogText;
    }

    @Override
    public String getAppShareUrl() {
        return appShareUrl;
    }

    @Override
    public String getTextMailExtra() {
        return textMailExtra;
    }

    @Override
    public String getTextMailSub() {
        return textMailSub;
    }

    @Override
    public String getShareThroughText() {
        return shareThroughText;
    }

    @Override
    public String getTitleSharePost() {
        return titleSharePost;
    }

    @Override
    public String getSuccessfullyBookmarkedText() {
        return successfullyBookmarkedText;
    }

    @Override
    public String getBookmarkRemovedText() {
        return bookmarkRemovedText;
    }

    /**
     * Lists the fields in declaration order inside "DetailTranslations{...}", separated by ", ".
     * For example, with ttsPlayText "Play" the output starts "DetailTranslations{ttsPlayText=Play,
     * ttsStopText=". Every string is printed in full, appShareUrl included.
     */
    @Override
    public String toString() {
        return "DetailTranslations{"
                + "ttsPlayText=" + ttsPlayText
                + ", ttsStopText=" + ttsStopText
                + ", addFavText=" + addFavText
                + ", removeFavText=" + removeFavText
                + ", shareTheAppText=" + shareTheAppText
                + ", backToHomeText=" + backToHomeText
                + ", likeFacebookText=" + likeFacebookText
                + ", rateOnStoreText=" + rateOnStoreText
                + ", loadingTTSText=" + loadingTTSText
                + ", shareTitle=" + shareTitle
                + ", okText=" + okText
                + ", cancelText=" + cancelText
                + ", removeFavAlertDialogText=" + removeFavAlertDialogText
                + ", appShareUrl=" + appShareUrl
                + ", textMailExtra=" + textMailExtra
                + ", textMailSub=" + textMailSub
                + ", shareThroughText=" + shareThroughText
                + ", titleSharePost=" + titleSharePost
                + ", successfullyBookmarkedText=" + successfullyBookmarkedText
                + ", bookmarkRemovedText=" + bookmarkRemovedText
                + "}";
    }

    /**
     * Does no validation of its own. It relies on Builder.build() having checked all twenty
     * arguments for null. Its parameters are all String, so a caller that swapped two arguments
     * would still compile and silently store texts under the wrong getters.
     */
    private AutoValue_DetailTranslations(
            String ttsPlayText,
            String ttsStopText,
            String addFavText,
            String removeFavText,
            String shareTheAppText,
            String backToHomeText,
            String likeFacebookText,
            String rateOnStoreText,
            String loadingTTSText,
            String shareTitle,
            String okText,
            String cancelText,
            String removeFavAlertDialogText,
            String appShareUrl,
            String textMailExtra,
            String textMailSub,
            String shareThroughText,
            String titleSharePost,
            String successfullyBookmarkedText,
            String bookmarkRemovedText) {
        this.ttsPlayText = ttsPlayText;
        this.ttsStopText = ttsStopText;
        this.addFavText = addFavText;
        this.removeFavText = removeFavText;
        this.shareTheAppText = shareTheAppText;
        this.backToHomeText = backToHomeText;
        this.likeFacebookText = likeFacebookText;
        this.rateOnStoreText = rateOnStoreText;
        this.loadingTTSText = loadingTTSText;
        this.shareTitle = shareTitle;
        this.okText = okText;
        this.cancelText = cancelText;
        this.removeFavAlertDialogText = removeFavAlertDialogText;
        this.appShareUrl = appShareUrl;
        this.textMailExtra = textMailExtra;
        this.textMailSub = textMailSub;
        this.shareThroughText = shareThroughText;
        this.titleSharePost = titleSharePost;
        this.successfullyBookmarkedText = successfullyBookmarkedText;
        this.bookmarkRemovedText = bookmarkRemovedText;
    }

    /**
     * Folds the fields in the same order as equals, so two objects that equal() each other get the
     * same hash. Reordering the steps changes every hash value but keeps that agreement, as long
     * as equals still compares the same fields.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 1000003 and then XORs in one field's hash, so
        // the position of a field affects the result. Worked example: if the first field were "a"
        // (hashCode 97), then h becomes 1 * 1000003 = 1000003, and 1000003 ^ 97 = 999970, because
        // the low bits 0x43 ^ 0x61 give 0x22.
        int h = 1;
        // int multiplication wraps modulo 2^32 once the product exceeds Integer.MAX_VALUE. It
        // throws nothing, so twenty rounds of multiplying by 1000003 are harmless overflow.
        h *= 1000003;
        h ^= this.ttsPlayText.hashCode();
        h *= 1000003;
        h ^= this.ttsStopText.hashCode();
        h *= 1000003;
        h ^= this.addFavText.hashCode();
        h *= 1000003;
        h ^= this.removeFavText.hashCode();
        h *= 1000003;
        h ^= this.shareTheAppText.hashCode();
        h *= 1000003;
        h ^= this.backToHomeText.hashCode();
        h *= 1000003;
        h ^= this.likeFacebookText.hashCode();
        h *= 1000003;
        h ^= this.rateOnStoreText.hashCode();
        h *= 1000003;
        h ^= this.loadingTTSText.hashCode();
        h *= 1000003;
        h ^= this.shareTitle.hashCode();
        h *= 1000003;
        h ^= this.okText.hashCode();
        h *= 1000003;
        h ^= this.cancelText.hashCode();
        h *= 1000003;
        h ^= this.removeFavAlertDialogText.hashCode();
        h *= 1000003;
        h ^= this.appShareUrl.hashCode();
        h *= 1000003;
        h ^= this.textMailExtra.hashCode();
        h *= 1000003;
        h ^= this.textMailSub.hashCode();
        h *= 1000003;
        h ^= this.shareThroughText.hashCode();
        h *= 1000003;
        h ^= this.titleSharePost.hashCode();
        h *= 1000003;
        h ^= this.successfullyBookmarkedText.hashCode();
        h *= 1000003;
        h ^= this.bookmarkRemovedText.hashCode();
        return h;
    }

    /**
     * Mutable collector for the twenty values. A field stays null until its setter is called, and
     * calling a setter again overwrites the earlier value. build() does not reset anything, so
     * calling it twice yields two separate but equal objects from the same settings.
     */
    static final class Builder extends DetailTranslations.Builder {
        /**
         * Here null means "not set yet", which is why the setters forbid null as a value.
         * Otherwise build() could not tell an unset field from one deliberately cleared.
         */
        private String ttsPlayText;
        private String ttsStopText;
        private String addFavText;
        private String removeFavText;
        private String shareTheAppText;
        private String backToHomeText;
        private String likeFacebookText;
        private String rateOnStoreText;
        private String loadingTTSText;
        private String shareTitle;
        private String okText;
        private String cancelText;
        private String removeFavAlertDialogText;
        private String appShareUrl;
        private String textMailExtra;
        private String textMailSub;
        private String shareThroughText;
        private String titleSharePost;
        private String successfullyBookmarkedText;
        private String bookmarkRemovedText;

        @Override
        public DetailTranslations.Builder setTtsPlayText(String ttsPlayText) {
            // Rejects null at the point of the mistake, with a message naming the property, e.g.
            // "Null ttsPlayText", rather than waiting for build() to report it later.
            if (ttsPlayText == null) {
                throw new NullPointerException("Null ttsPlayText");
            }
            this.ttsPlayText = ttsPlayText;
            // Returns the builder so that calls can be chained. The declared return type is the
            // abstract DetailTranslations.Builder, so a chain keeps to the abstract type's
            // methods.
            return this;
        }

        @Override
        public DetailTranslations.Builder setTtsStopText(String ttsStopText) {
            // Same null check and chaining as setTtsPlayText. The setters below follow this
            // pattern for each remaining field.
            if (ttsStopText == null) {
                throw new NullPointerException("Null ttsStopText");
            }
            this.ttsStopText = ttsStopText;
            return this;
        }

        @Override
        public DetailTranslations.Builder setAddFavText(String addFavText) {
            if (addFavText == null) {
                throw new NullPointerException("Null addFavText");
            }
            this.addFavText = addFavText;
            return this;
        }

        @Override
        public DetailTranslations.Builder setRemoveFavText(String removeFavText) {
            if (removeFavText == null) {
                throw new NullPointerException("Null removeFavText");
            }
            this.removeFavText = removeFavText;
            return this;
        }

        @Override
        public DetailTranslations.Builder setShareTheAppText(String shareTheAppText) {
            if (shareTheAppText == null) {
                throw new NullPointerException("Null shareTheAppText");
            }
            this.shareTheAppText = shareTheAppText;
            return this;
        }

        @Override
        public DetailTranslations.Builder setBackToHomeText(String backToHomeText) {
            if (backToHomeText == null) {
                throw new NullPointerException("Null backToHomeText");
            }
            this.backToHomeText = backToHomeText;
            return this;
        }

        @Override
        public DetailTranslations.Builder setLikeFacebookText(String likeFacebookText) {
            if (likeFacebookText == null) {
                throw new NullPointerException("Null likeFacebookText");
            }
            this.likeFacebookText = likeFacebookText;
            return this;
        }

        @Override
        public DetailTranslations.Builder setRateOnStoreText(String rateOnStoreText) {
            if (rateOnStoreText == null) {
                throw new NullPointerException("Null rateOnStoreText");
            }
            this.rateOnStoreText = rateOnStoreText;
            return this;
        }

        @Override
        public DetailTranslations.Builder setLoadingTTSText(String loadingTTSText) {
            if (loadingTTSText == null) {
                throw new NullPointerException("Null loadingTTSText");
            }
            this.loadingTTSText = loadingTTSText;
            return this;
        }

        @Override
        public DetailTranslations.Builder setShareTitle(String shareTitle) {
            if (shareTitle == null) {
                throw new NullPointerException("Null shareTitle");
            }
            this.shareTitle = shareTitle;
            return this;
        }

        @Override
        public DetailTranslations.Builder setOkText(String okText) {
            if (okText == null) {
                throw new NullPointerException("Null okText");
            }
            this.okText = okText;
            return this;
        }

        @Override
        public DetailTranslations.Builder setCancelText(String cancelText) {
            if (cancelText == null) {
                throw new NullPointerException("Null cancelText");
            }
            this.cancelText = cancelText;
            return this;
        }

        @Override
        public DetailTranslations.Builder setRemoveFavAlertDialogText(String removeFavAlertDialogText) {
            if (removeFavAlertDialogText == null) {
                throw new NullPointerException("Null removeFavAlertDialogText");
            }
            this.removeFavAlertDialogText = removeFavAlertDialogText;
            return this;
        }

        @Override
        public DetailTranslations.Builder setAppShareUrl(String appShareUrl) {
            // appShareUrl is kept as a plain string. Only null is checked here, so any non-null
            // text, including one that is not a valid URL, is accepted.
            if (appShareUrl == null) {
                throw new NullPointerException("Null appShareUrl");
            }
            this.appShareUrl = appShareUrl;
            return this;
        }

        @Override
        public DetailTranslations.Builder setTextMailExtra(String textMailExtra) {
            if (textMailExtra == null) {
                throw new NullPointerException("Null textMailExtra");
            }
            this.textMailExtra = textMailExtra;
            return this;
        }

        @Override
        public DetailTranslations.Builder setTextMailSub(String textMailSub) {
            if (textMailSub == null) {
                throw new NullPointerException("Null textMailSub");
            }
            this.textMailSub = textMailSub;
            return this;
        }

        @Override
        public DetailTranslations.Builder setShareThroughText(String shareThroughText) {
            if (shareThroughText == null) {
                throw new NullPointerException("Null shareThroughText");
            }
            this.shareThroughText = shareThroughText;
            return this;
        }

        @Override
        public DetailTranslations.Builder setTitleSharePost(String titleSharePost) {
            if (titleSharePost == null) {
                throw new NullPointerException("Null titleSharePost");
            }
            this.titleSharePost = titleSharePost;
            return this;
        }

        @Override
        public DetailTranslations.Builder setSuccessfullyBookmarkedText(String successfullyBookmarkedText) {
            if (successfullyBookmarkedText == null) {
                throw new NullPointerException("Null successfullyBookmarkedText");
            }
            this.successfullyBookmarkedText = successfullyBookmarkedText;
            return this;
        }

        @Override
        public DetailTranslations.Builder setBookmarkRemovedText(String bookmarkRemovedText) {
            if (bookmarkRemovedText == null) {
                throw new NullPointerException("Null bookmarkRemovedText");
            }
            this.bookmarkRemovedText = bookmarkRemovedText;
            return this;
        }

        @Override
        public DetailTranslations build() {
            // One combined test first, so the common case where everything is set costs a single
            // pass of null checks. The slower per-field message building below runs only when at
            // least one value is missing.
            if (this.ttsPlayText == null
                    || this.ttsStopText == null
                    || this.addFavText == null
                    || this.removeFavText == null
                    || this.shareTheAppText == null
                    || this.backToHomeText == null
                    || this.likeFacebookText == null
                    || this.rateOnStoreText == null
                    || this.loadingTTSText == null
                    || this.shareTitle == null
                    || this.okText == null
                    || this.cancelText == null
                    || this.removeFavAlertDialogText == null
                    || this.appShareUrl == null
                    || this.textMailExtra == null
                    || this.textMailSub == null
                    || this.shareThroughText == null
                    || this.titleSharePost == null
                    || this.successfullyBookmarkedText == null
                    || this.bookmarkRemovedText == null) {
                // Second pass that names every missing property, not just the first. Each name is
                // appended with a leading space, in declaration order.
                StringBuilder missing = new StringBuilder();
                // Worked example: if okText and cancelText were never set, only their two checks
                // append, giving " okText cancelText". The exception message then reads "Missing
                // required properties: okText cancelText".
                if (this.ttsPlayText == null) {
                    missing.append(" ttsPlayText");
                }
                if (this.ttsStopText == null) {
                    missing.append(" ttsStopText");
                }
                if (this.addFavText == null) {
                    missing.append(" addFavText");
                }
                if (this.removeFavText == null) {
                    missing.append(" removeFavText");
                }
                if (this.shareTheAppText == null) {
                    missing.append(" shareTheAppText");
                }
                if (this.backToHomeText == null) {
                    missing.append(" backToHomeText");
                }
                if (this.likeFacebookText == null) {
                    missing.append(" likeFacebookText");
                }
                if (this.rateOnStoreText == null) {
                    missing.append(" rateOnStoreText");
                }
                if (this.loadingTTSText == null) {
                    missing.append(" loadingTTSText");
                }
                if (this.shareTitle == null) {
                    missing.append(" shareTitle");
                }
                if (this.okText == null) {
                    missing.append(" okText");
                }
                if (this.cancelText == null) {
                    missing.append(" cancelText");
                }
                if (this.removeFavAlertDialogText == null) {
                    missing.append(" removeFavAlertDialogText");
                }
                if (this.appShareUrl == null) {
                    missing.append(" appShareUrl");
                }
                if (this.textMailExtra == null) {
                    missing.append(" textMailExtra");
                }
                if (this.textMailSub == null) {
                    missing.append(" textMailSub");
                }
                if (this.shareThroughText == null) {
                    missing.append(" shareThroughText");
                }
                if (this.titleSharePost == null) {
                    missing.append(" titleSharePost");
                }
                if (this.successfullyBookmarkedText == null) {
                    missing.append(" successfullyBookmarkedText");
                }
                if (this.bookmarkRemovedText == null) {
                    missing.append(" bookmarkRemovedText");
                }
                // IllegalStateException rather than NullPointerException, because no null argument
                // was passed. The builder itself is incomplete when build() is called, and this
                // throw leaves the builder unchanged, so the caller can set the named fields and
                // call build() again.
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Passes the fields by position. The order must match the constructor's parameter list
            // exactly, because every argument is a String and the compiler cannot catch two of
            // them being swapped.
            return new AutoValue_DetailTranslations(
                    this.ttsPlayText,
                    this.ttsStopText,
                    this.addFavText,
                    this.removeFavText,
                    this.shareTheAppText,
                    this.backToHomeText,
                    this.likeFacebookText,
                    this.rateOnStoreText,
                    this.loadingTTSText,
                    this.shareTitle,
                    this.okText,
                    this.cancelText,
                    this.removeFavAlertDialogText,
                    this.appShareUrl,
                    this.textMailExtra,
                    this.textMailSub,
                    this.shareThroughText,
                    this.titleSharePost,
                    this.successfullyBookmarkedText,
                    this.bookmarkRemovedText);
        }
    }

}
