package app.video.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ixvevel.np.data.model.livetv.VIDEOQUALITY;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the qualities of one video, under its headline, and hands the one tapped to the callback.
 */
public class VideoQualityDialog extends DialogFragment {

    public interface Callback {
        void onQualitySelected(VIDEOQUALITY quality);
    }

    private Callback callback;
    private List<VIDEOQUALITY> qualities = new ArrayList<>();
    private String headline;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setQualityData(List<VIDEOQUALITY> qualities, String headline) {
        this.qualities = qualities != null ? qualities : new ArrayList<>();
        this.headline = headline;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] labels = new String[qualities.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = qualities.get(i).getBitrate();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(headline)
                .setItems(labels, (dialog, which) -> {
                    if (callback != null) {
                        callback.onQualitySelected(qualities.get(which));
                    }
                })
                .create();
    }
}
