package app.zenrodex;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ralnelor.helloindia.model.Quote;

/**
 * Copies the quote's finished text to the clipboard and tells the user whether it worked.
 */
public class CopyQuoteClickListener implements View.OnClickListener {

    public final QuoteAdapter holder;
    public final Quote quote;

    public CopyQuoteClickListener(QuoteAdapter holder, Quote quote) {
        this.holder = holder;
        this.quote = quote;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) holder.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null quote shows a failure toast instead of copying.
        if (quote != null) {
            ClipData clip = ClipData.newPlainText("quote", quote.finalQuoteText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(holder.context, "Quote copied", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(holder.context, "Failed to copy quote", Toast.LENGTH_SHORT).show();
        }
    }

}
