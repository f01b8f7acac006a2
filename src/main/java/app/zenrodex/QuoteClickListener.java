package app.zenrodex;

import android.view.View;

import app.ralnelor.helloindia.model.Quote;

/**
 * Forwards a quote tap with the adapter's current category; does nothing while no listener is set.
 */
public class QuoteClickListener implements View.OnClickListener {

    public final QuoteAdapter holder;
    public final Quote quote;

    public QuoteClickListener(QuoteAdapter holder,Quote quote) {
        this.holder = holder;
        this.quote = quote;
    }

    @Override
    public void onClick(View view) {
        if (holder.listener != null) {
            holder.listener.onItemClick(view,quote, holder.category);
        }
    }
}
