/*
 * A constraint layout that shows a retry message and a retry button. Its child views are looked up
 * on the first call to setup, and each later setup pushes the text, click handler and visibility
 * from a RetryViewModel onto them.
 */
package com.fentatro.dorlavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentatro.dorlavia.presenter.detail.common.RetryViewModel;
import com.fentatro.dorlavia.viewbinder.R;

public class RetryView extends ConstraintLayout {

    /**
     * Stays false until setup first runs, so messageView and retryButton are null before then; it
     * also makes init look up the children only once.
     */
    private boolean isInitialized;
    TextView messageView;
    Button retryButton;

    public RetryView(@NonNull Context context) {
        super(context);

    }

    private void init() {
        if (isInitialized)
            return;
        messageView = findViewById(R.id.retryMessage);
        retryButton = findViewById(R.id.retryButton);
        isInitialized= true;
    }

    public RetryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RetryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }

    /**
     * The children come from the inflated layout, so setup must run after inflation. A model whose
     * isVisible is false hides the view with GONE, which also frees its layout space.
     */
    public void setup(RetryViewModel retryViewModel, RetryButtonOnClickListener retryButtonOnClickListener) {
        init();
        messageView.setText(retryViewModel.getMessageText());
        retryButton.setText(retryViewModel.getButtonText());
        retryButton.setOnClickListener(retryButtonOnClickListener.onRetryButtonClick());
        setVisibility(retryViewModel.isVisible() ? View.VISIBLE : View.GONE);
    }


    /**
     * The listener hands back an OnClickListener on each setup call rather than handling the click
     * itself.
     */
    public interface RetryButtonOnClickListener {
        OnClickListener onRetryButtonClick();
    }
}
