package androidx.media3.common;

import android.net.Uri;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): one item to play, by its id and URI, with its side-loaded subtitles' settings. */
public final class MediaItem {
    public final String mediaId;
    /**
     * Media3 has no such field: its URI lives in localConfiguration, which is null when no URI was
     * set.
     */
    public final Uri uri;

    private MediaItem(String mediaId, Uri uri) {
        this.mediaId = mediaId;
        this.uri = uri;
    }

    public static final class Builder {
        private String mediaId = "";
        private Uri uri;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        /**
         * Media3's builder also takes subtitle configurations; this one has no setter for them.
         */
        public MediaItem build() {
            return new MediaItem(mediaId, uri);
        }
    }

    /** A subtitle file beside the media: its URI, MIME type, label and selection flags. */
    public static final class SubtitleConfiguration {
        public final Uri uri;
        public final String mimeType;
        public final String label;
        public final int selectionFlags;

        private SubtitleConfiguration(Builder builder) {
            uri = builder.uri;
            mimeType = builder.mimeType;
            label = builder.label;
            selectionFlags = builder.selectionFlags;
        }

        public static final class Builder {
            private final Uri uri;
            private String mimeType;
            private String label;
            private int selectionFlags;

            public Builder(Uri uri) {
                this.uri = uri;
            }

            public Builder setMimeType(String mimeType) {
                this.mimeType = mimeType;
                return this;
            }

            public Builder setLabel(String label) {
                this.label = label;
                return this;
            }

            public Builder setSelectionFlags(int selectionFlags) {
                this.selectionFlags = selectionFlags;
                return this;
            }

            public SubtitleConfiguration build() {
                return new SubtitleConfiguration(this);
            }
        }
    }
}
