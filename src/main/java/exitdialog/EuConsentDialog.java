/*
 * Shows the EU terms message as HTML with tappable links and asks for a yes or no answer, which
 * goes to the ConsentListener set through setExitDialog together with the shown text. It extends
 * the platform android.app.DialogFragment, not the androidx one. The dialog cannot be canceled,
 * and the buttons close it only after a listener has been notified, so with no listener set it
 * stays open.
 */
package exitdialog;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.text.method.LinkMovementMethod;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.text.HtmlCompat;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.SharedBeltaTia;

public class EuConsentDialog extends DialogFragment implements View.OnClickListener {

    private LanguageFontTextView messageView;
    private LanguageFontTextView yesButton;
    private LanguageFontTextView noButton;
    private ConsentListener exitDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(ResourceIds.dialogEuConsent, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        messageView = v.findViewById(ViewIds.messageText);
        yesButton = v.findViewById(ViewIds.positiveButton);
        noButton = v.findViewById(ViewIds.negativeButton);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        loadMessage(messageView, getActivity());

        return v;
    }

    private void loadMessage(LanguageFontTextView textView, Activity activity) {
        // Stays empty when the manager is missing or holds no message, so an empty text is
        // rendered.
        String message = "";
        SharedBeltaTia manager = SharedBeltaTia.getInstance(activity);
        if (manager != null && !TextUtils.isEmpty(manager.getEuTermsMessage())) {
            message = manager.getEuTermsMessage();
        }
        // LinkMovementMethod makes the links in the rendered HTML respond to taps.
        textView.setMovementMethod(new LinkMovementMethod());
        textView.setText(HtmlCompat.fromHtml(message,
                HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    public void setExitDialog(ConsentListener exitDialog) {
        this.exitDialog = exitDialog;

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The plain text of the rendered message, without HTML markup, is what the listener
        // receives.
        String text = messageView.getText().toString();
        if (id == ViewIds.positiveButton) {
            if (exitDialog != null) {
                exitDialog.onConsentSelected(text, true);
             // Dismiss runs only if the fragment is still added after the listener returns.
             if(isAdded())   dismiss();
            }
        } else if (id == ViewIds.negativeButton) {
            if (exitDialog != null) {
                exitDialog.onConsentSelected(text, false);
                if(isAdded())   dismiss();
            }
        }
    }

    public interface ConsentListener {
        void onConsentSelected(String text, boolean isConsentAccept);
    }
}
