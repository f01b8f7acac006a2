/*
 * Copies one quote's text to the system clipboard when its view is clicked, using the adapter's
 * context both to reach the clipboard service and to show a short toast that reports success or
 * failure.
 */
package app.zenrodex;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ralnelor.helloindia.model.Quote;

public class CopyQuoteClickListener implements View.OnClickListener {

    public final QuoteAdapter adapter;
    public final Quote quote;

    public CopyQuoteClickListener(QuoteAdapter adapter, Quote quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null quote leaves the clipboard untouched and only the failure toast is shown.
        if (quote != null) {
            ClipData clip = ClipData.newPlainText("quote", quote.finalQuoteText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(adapter.context, "Quote copied", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(adapter.context, "Failed to copy quote", Toast.LENGTH_SHORT).show();
        }
    }

}
