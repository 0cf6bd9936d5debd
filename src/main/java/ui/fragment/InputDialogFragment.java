/*
 * Dialog that collects a secret value, sends it with an account id through StreamLoader's
 * requestAuthToken for the configured stream, and reports success or cancellation to a
 * ResultListener. fillInput and updateInputVisibility do nothing until onCreateDialog has looked
 * up the EditText, which is why onCreateDialog runs them again. The submitting flag blocks
 * repeated requests until the result callback runs. Empty input or a failed request keeps the
 * dialog open and shows a message in errorView.
 */
package ui.fragment;

import app.player.PlayerLayouts;
import app.player.PlayerResourceIds;
import app.player.PlayerStrings;
import app.player.PlayerViewIds;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import in.slike.player.v3core.Stream;
import in.slike.player.v3core.utils.SAException;

public class InputDialogFragment extends DialogFragment {

    ResultListener listener;
    private EditText editText;
    private TextView errorView;
    private Button positiveButton;
    private Button negativeButton;

    private String accountId = null;
    private String password = null;
    private Stream stream = null;
    private boolean submitting = false;

    /**
     * The token is stored as the current input and copied into the field when non-empty.
     */
    public void configure(String accountId, String token, Stream stream, ResultListener resultListener) {
        this.accountId = accountId;
        this.password = token;
        this.stream = stream;
        this.listener = resultListener;

        fillInput();
        updateInputVisibility();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), PlayerResourceIds.DEFAULT_STYLE_RES);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(PlayerLayouts.INPUT_DIALOG, null);
        editText = view.findViewById(PlayerViewIds.INPUT_FIELD);
        errorView = view.findViewById(PlayerViewIds.ERROR_TEXT);
        positiveButton = view.findViewById(PlayerViewIds.POSITIVE_BUTTON);
        negativeButton = view.findViewById(PlayerViewIds.NEGATIVE_BUTTON);

        watchInputText();
        fillInput();
        updateInputVisibility();

        // The dialog is made non-cancelable below, so the back key is routed to handleBackKey to
        // close it and notify the listener.
        builder.setView(view)
                .setOnKeyListener((dialogInterface, i, keyEvent) -> {
                    return handleBackKey(dialogInterface, i, keyEvent);
                });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the negative button also notifies the listener with onCancel.
                getDialog().cancel();
                if (listener != null) {
                    listener.onCancel(InputDialogFragment.this);
                }
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Create the AlertDialog object and return it
        AlertDialog dialog = builder.create();
        // With both turned off, only the buttons, the back-key handler or a successful submit
        // close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // AlertDialog buttons exist only once the dialog is shown, so the positive button is
        // looked up and bound to submit here.
        dialog.setOnShowListener(dialogInterface -> {
            bindSubmitButton(dialog, dialogInterface);
        });

        return dialog;
    }

    /**
     * Hides the error text once the input changes.
     */
    private void watchInputText() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides a previous error message.
                errorView.setVisibility(View.GONE);
            }
        });
    }

    private boolean handleBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getDialog().cancel();
            if (listener != null) {
                listener.onCancel(InputDialogFragment.this);
            }
            // Consumes the back key so the default handling does not also run.
            return true;
        }
        return false;
    }

    private void bindSubmitButton(AlertDialog dialog, DialogInterface dialogInterface) {
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View view) {
        submit();
    }

    /**
     * Submission handling.
     */
    private void onSubmitResult(Object result, SAException exception) {
        // Cleared before anything else so the user can retry after a failure.
        submitting = false;
        if (exception != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(PlayerStrings.SUBMIT_FAILED);
        } else {
            // On success, the dialog closes first and then the listener receives the request's
            // result.
            getDialog().cancel();
            if (listener != null) {
                listener.onSuccess(InputDialogFragment.this, result);
            }
        }
    }

    private void submit() {
        if (submitting) {
            return;
        }

        submitting = true;
        readInput();
        // Empty input shows INPUT_REQUIRED and re-enables submission without sending a request.
        if (TextUtils.isEmpty(password)) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(PlayerStrings.INPUT_REQUIRED);
            submitting = false;
            return;
        }
        errorView.setVisibility(View.GONE);
        errorView.setText("");
        // submitting stays true until onSubmitResult is called back.
        in.slike.player.v3core.StreamLoader.getInstance().requestAuthToken(stream.getAuth(), accountId, password, this::onSubmitResult);
    }

    /**
     * UI Sync handling.
     */
    private void fillInput() {
        if (editText != null && !TextUtils.isEmpty(password)) {
            editText.setText(password);
        }
    }

    private void updateInputVisibility() {
        if (editText == null) {
            return;
        }

        // With access 1, the field is hidden but still holds the prefilled token, which readInput
        // reads back on submit.
        if (stream.getAccess() == 1) {
            editText.setVisibility(View.GONE);
        } else {
            editText.setVisibility(View.VISIBLE);
        }
    }

    private void readInput() {
        // An empty field overwrites the stored value with "", so submit then rejects it.
        if (editText != null && editText.getText().length() > 0) {
            password = editText.getText().toString();
        } else {
            password = "";
        }
    }

    /**
     * Both callbacks receive this fragment as the dialog argument.
     */
    public interface ResultListener {
        void onSuccess(DialogFragment dialog, Object result);

        void onCancel(DialogFragment dialog);
    }
}
