package com.ixvevel.np.shared.ui.fragment.news.detail.tts;

import app.feed.AppUtils;
import app.resources2.ResourceIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class TTSListListenView extends LinearLayout implements TextToSpeechDataManager.TtsValidityCallback {
    /**
     * Holds the language name from getLanguageNameForCode, used as the key for the support check
     * and for callback registration.
     */
    private String langCode;


    public TTSListListenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        addView( ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceIds.ttsListenLayout, null));
    }


    public String getLangNameForCode() {
        return langCode;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!TextUtils.isEmpty(langCode))
            TextToSpeechDataManager.getInstance(getContext()).removeValidityCallback(langCode, this);
        super.onDetachedFromWindow();
    }

    /**
     * The old registration is removed before the key changes. When locales are ready, visibility
     * becomes 0 (VISIBLE) if supported or 8 (GONE) if not. Otherwise visibility stays unchanged
     * until the callback.
     */
    public void setTTSListenViewItems(int ln) {
        if (!TextUtils.isEmpty(langCode))
            TextToSpeechDataManager.getInstance(getContext()).removeValidityCallback(langCode, this);
        langCode = AppUtils.getLanguageNameForCode(getContext(), ln);
        TextToSpeechDataManager ttsDataManager2 = TextToSpeechDataManager.getInstance(getContext());
        if (ttsDataManager2.isLocalesReady()) {
            int i = 8;
            if (ttsDataManager2.isLanguageSupported(langCode)) {
                i = 0;
            }
            this.setVisibility(i);
        }else {
            TextToSpeechDataManager.getInstance(getContext()).addValidityCallback(langCode, this);
        }
    }

    @Override
    public void setTTSValidity(boolean validity) {
        setVisibility(validity ? View.VISIBLE : View.GONE);
    }
}
