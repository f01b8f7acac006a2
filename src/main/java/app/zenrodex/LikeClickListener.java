package app.zenrodex;

import android.graphics.Color;
import android.view.View;

import app.ralnelor.helloindia.R;
import app.ralnelor.helloindia.model.Quote;

/**
 * Toggles a like using the icon's tag, "white" for not liked and "red" for liked, and keeps the
 * shown count in step.
 */
public class LikeClickListener implements View.OnClickListener {

    public final QuoteAdapter adapter;
    public final QuoteAdapter.QuoteViewHolder viewHolder;
    public final Quote quote;

    public LikeClickListener(QuoteAdapter adapter, QuoteAdapter.QuoteViewHolder viewHolder, Quote quote) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.quote = quote;
    }

    @Override
    public void onClick(View view) {
        if(adapter.listener != null) {
            // The tag of the clicked view is read, but the tag of favButton is written, so the
            // clicked view is expected to be favButton.
            if (view.getTag().toString().equalsIgnoreCase("white")) {
                viewHolder.favButton.setColorFilter(Color.RED);
                //Set the tag to red
                viewHolder.favButton.setTag("red");
                // A negative count is left unchanged and not shown; the listener is still told
                // about the like.
                if (quote.created >= 0) {
                    quote.created++;
                    //Set the quote like count
                    viewHolder.likesText.setText(adapter.context.getString(R.string.likes,
                            quote.created));
                }
                //notify the listener
                adapter.listener.onFavClick(view, quote, true);
            } else {
                viewHolder.favButton.setColorFilter(Color.WHITE);
                //Set the tag to white
                viewHolder.favButton.setTag("white");
                // The count never goes below zero; at zero the label is cleared instead of reading
                // zero likes.
                if (quote.created > 0) {
                    quote.created--;
                    if (quote.created > 0) {
                        //Set the quote like count
                        viewHolder.likesText.setText(adapter.context.getString(R.string.likes,
                                quote.created));
                    } else {
                        //Clear the quote like count
                        viewHolder.likesText.setText("");
                    }

                }
                //notify the listener
                adapter.listener.onFavClick(view, quote, false);
            }
        }
    }
}
