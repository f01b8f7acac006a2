/*
 * Binds a category's quotes to list cards with animated text, a favourite heart, a copy button and
 * a likes line. setQuotes swaps in the list and its category together and rebinds everything;
 * until then the list is empty, so no row is bound without a category. Each bind creates fresh
 * click listeners for the card, heart and copy button, passing this adapter and the quote.
 */
package app.zenrodex;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ralnelor.helloindia.R;
import app.ralnelor.helloindia.model.Category;
import app.ralnelor.helloindia.model.Quote;
import app.ralnelor.helloindia.model.UiSettings;
import app.ralnelor.helloindia.textutil.TextViewAnim;
import app.imageload.UiUtils;
import debug.log.AppLog;

import java.util.ArrayList;
import java.util.List;

public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteViewHolder> {

    public List<Quote> quotes = new ArrayList<>();
    public Context context;
    public ItemClickListener listener;
    public Category category;

    public QuoteAdapter(Context context, ItemClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void setQuotes(List<Quote> quotes, Category category) {

        String msg = "setImages called,size: " + quotes.size();
        AppLog.writer.print(msg);

        this.quotes = quotes;
        this.category = category;
        // The list is kept by reference and every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public QuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        AppLog.writer.print("In onCreateViewHolder");

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cat_list_item, parent, false);
        QuoteViewHolder holder = new QuoteViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(QuoteViewHolder holder, int position) {

        String logMsg = "In onBindViewHolder " + position;
        AppLog.writer.print(logMsg);

        final Quote quote = quotes.get(position);
        // A null entry returns before any view is touched.
        if (quote == null)
            return;

        AppLog.writer.print("Selected Quote " + quote);

        // Settings are built anew per bind from the quote's language and applied before the text
        // animation starts.
        UiSettings settings = new UiSettings(quote.lang, context);
        settings.setMaxTextSize(9);
        settings.trim = false;
        settings.color = false;

        UiUtils.applyTextStyle(holder.quoteText, quote, settings);
        holder.quoteText.animateText();

        // Listeners are replaced on every bind so each click refers to the quote now shown.
        holder.card.setOnClickListener(new QuoteClickListener(this, quote));
        holder.favButton.setOnClickListener(new LikeClickListener(this, holder, quote));
        holder.copyButton.setOnClickListener(new CopyQuoteClickListener(this, quote));

        // Every quote in the "favorite" category shows a red heart whatever its own flag;
        // elsewhere the flag decides.
        if (this.category.category.equals("favorite") || quote.isFavorite) {
            // Both branches set colour and tag, so a recycled holder never keeps the previous
            // row's heart; the tag records the state as "red" or "white".
            holder.favButton.setColorFilter(Color.RED);
            holder.favButton.setTag("red");
        } else {
            holder.favButton.setColorFilter(Color.WHITE);
            holder.favButton.setTag("white");

        }

        // Only a positive count is formatted into R.string.likes. Otherwise likesText is cleared.
        if (quote.created > 0) {
            AppLog.writer.print("onBindViewHolder Showing likes");

            holder.likesText.setText(context.getString(R.string.likes, quote.created));
        } else {
            AppLog.writer.print("onBindViewHolder  NOT Showing likes");
            holder.likesText.setText("");

        }
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    @Override
    public void onViewRecycled(QuoteViewHolder holder) {
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the stable id that CatListFragment enables.
        return position;
    }

    public class QuoteViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public TextViewAnim quoteText;
        public ImageView copyButton, favButton;
        public TextView likesText;

        public QuoteViewHolder(View view) {
            super(view);

            AppLog.writer.print("In MyViewHolder");

            quoteText = view.findViewById(R.id.catListQuote);
            card = view.findViewById(R.id.catListCard);
            favButton = view.findViewById(R.id.favButton);
            copyButton = view.findViewById(R.id.copyButton);
            likesText = view.findViewById(R.id.likes);
        }
    }
}
