package androidx.media3.exoplayer;

import android.content.Context;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the renderers' settings (the plain player here renders nothing). */
public class DefaultRenderersFactory implements RenderersFactory {
    private final Context context;
    private long allowedVideoJoiningTimeMs = 5_000;
    private int extensionRendererMode;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }

    public DefaultRenderersFactory setAllowedVideoJoiningTimeMs(long allowedVideoJoiningTimeMs) {
        this.allowedVideoJoiningTimeMs = allowedVideoJoiningTimeMs;
        return this;
    }

    public DefaultRenderersFactory setExtensionRendererMode(int extensionRendererMode) {
        this.extensionRendererMode = extensionRendererMode;
        return this;
    }
}
