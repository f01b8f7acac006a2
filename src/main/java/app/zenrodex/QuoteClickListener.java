/*
 * Forwards a click on a quote's view to the adapter's listener, together with that quote and the
 * adapter's category read at click time; with no listener set the click is ignored.
 */
package app.zenrodex;

import android.view.View;

import app.ralnelor.helloindia.model.Quote;

public class QuoteClickListener implements View.OnClickListener {

    public final QuoteAdapter adapter;
    public final Quote quote;

    public QuoteClickListener(QuoteAdapter adapter,Quote quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view,quote, adapter.category);
        }
    }
}
