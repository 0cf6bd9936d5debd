/*
 * A plain mutable container that pairs a GVMVideoHolder with a GvmYoutubeHolder. Both fields start
 * null and are package-visible.
 */
package app.ui;

import com.ixvevel.np.shared.ui.fragment.gvm.GVMVideoHolder;
import com.ixvevel.np.shared.ui.fragment.gvm.GvmYoutubeHolder;

public class ViewModelHolder {
    public GVMVideoHolder getViewModel() {
        return viewModel;
    }

    public GvmYoutubeHolder getUiState() {
        return uiState;
    }

    GVMVideoHolder viewModel;
    GvmYoutubeHolder uiState;

    public void setViewModel(GVMVideoHolder viewModel) {
        this.viewModel = viewModel;
    }

    public void setUiState(GvmYoutubeHolder uiState) {
        this.uiState = uiState;
    }
}
