/*
 * Opens the text style sheet for whichever text in the QuoteViewFragment has focus. The quote is
 * checked first and uses its stored language. The message has its language detected from its
 * current text, and a missing or empty message opens nothing. When neither has focus, the tap is
 * ignored.
 */
package app.zenrodex;

import android.view.View;
import android.widget.EditText;

import app.imageload.FontUtils;

public class OpenTextStyleClickListener implements View.OnClickListener {
    public final QuoteViewFragment fragment;

    public OpenTextStyleClickListener(QuoteViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TextStyleDialog textStyleDialog;
        if (fragment.quoteFocused) {
            textStyleDialog = new TextStyleDialog(fragment.quote.lang);
        } else if (fragment.messageFocused) {
            EditText messageText = fragment.messageText;
            if(null == messageText || messageText.getText().toString().isEmpty()) {
                return;
            }
            textStyleDialog = new TextStyleDialog(FontUtils.detectLanguage(fragment.messageText.getText().toString()));
        } else {
            return;
        }

        // Set before show so the dialog's click handlers find a listener.
        textStyleDialog.listener = fragment;
        textStyleDialog.show(fragment.getParentFragmentManager(),textStyleDialog.getTag());
    }
}
