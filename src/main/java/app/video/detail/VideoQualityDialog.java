/*
 * Keeps the qualities and headline handed to setQualityData, which must come before the views
 * bind, since bindViews reads them once to set the dialog title and to build one bitrate label per
 * quality. A tap looks the quality up at the same position in that list, passes it to the callback
 * when one is set, and closes the dialog.
 */
package app.video.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.recycler.BaseFragment;

import com.ixvevel.np.data.model.livetv.VIDEOQUALITY;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the qualities of one video, under its headline, and hands the one tapped to the callback.
 * The store makes it ("video_quality_dialog"); it is shown as a dialog.
 */
public class VideoQualityDialog extends BaseFragment<VideoQualityDialog.QualityHolder> {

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
        // A null list becomes empty, giving an empty list view; a given list is kept by reference,
        // so the labels and the taps index the same list.
        this.qualities = qualities != null ? qualities : new ArrayList<>();
        this.headline = headline;
    }

    @Override
    protected QualityHolder createHolder(View rootView) {
        return new QualityHolder(rootView);
    }

    @Override
    protected int getLayoutRes() {
        // The platform list_content layout holds the ListView with the android.R.id.list id that
        // QualityHolder looks up.
        return android.R.layout.list_content;
    }

    @Override
    protected void bindViews(QualityHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // There is no dialog when the fragment is shown inline, and then the headline is not
        // shown.
        if (getDialog() != null) {
            getDialog().setTitle(headline);
        }
        String[] labels = new String[qualities.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = qualities.get(i).getBitrate();
        }
        holder.listView.setAdapter(new ArrayAdapter<>(holder.getRootView().getContext(), android.R.layout.simple_list_item_1, labels));
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    callback.onQualitySelected(qualities.get(position));
                }
                dismiss();
            }
        });
    }

    public static class QualityHolder extends BaseFragment.BaseHolder {
        final ListView listView;

        QualityHolder(View rootView) {
            super(rootView);
            listView = rootView.findViewById(android.R.id.list);
        }
    }
}
