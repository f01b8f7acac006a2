/*
 * Applies the style picked in the grid to whichever text has focus in the QuoteViewFragment behind
 * the dialog's listener. For the quote, it first resets the text from finalQuoteText, adding the
 * author after a blank line and two tabs when an author is present. It then applies the style,
 * restores the earlier size and replays the text animation. For the message, only the style is
 * applied, so the message takes the style's size. The grid position indexes dialog.styleIds, so
 * the grid and the list must stay in the same order.
 */
package app.zenrodex;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import app.ralnelor.helloindia.model.Quote;

import timber.log.Timber;

public class StyleItemClickListener implements AdapterView.OnItemClickListener {
    public final TextStyleDialog dialog;

    public StyleItemClickListener(TextStyleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != dialog.listener) {
            Timber.d("Setting Style " + dialog.styleIds.get(position));
            Integer styleId = dialog.styleIds.get(position);
            QuoteViewFragment fragment = (QuoteViewFragment) dialog.listener;
            if (fragment.quoteFocused) {
                Quote quote = fragment.quote;
                if (quote.author != null) {
                    fragment.quoteText.setText(fragment.quote.finalQuoteText + "\n\n\t\t" + fragment.quote.author);
                } else {
                    fragment.quoteText.setText(quote.finalQuoteText);
                }
                Timber.d("Text set to " + fragment.quote.finalQuoteText);
                // Captured before setTextAppearance runs, since the style may set its own size.
                float sizeDp = app.imageload.UiUtils.pxToDp(fragment.quoteText.getTextSize(), fragment.requireContext());
                // All-caps is cleared first, so it is on afterwards only if the picked style turns
                // it on.
                fragment.quoteText.setAllCaps(false);
                // The overload that takes only a style id exists from API 23; older levels need
                // the one that also takes a Context.
                if (Build.VERSION.SDK_INT < 23) {
                    fragment.quoteText.setTextAppearance(fragment.requireContext(), styleId.intValue());
                } else {
                    fragment.quoteText.setTextAppearance(styleId.intValue());
                }
                // Keep the size the user picked after the style changes it
                float sizePx = QuoteViewFragment.convertDpToPx(sizeDp, fragment.requireContext());
                Timber.d("Setting to Textsize px " + sizePx);
                fragment.quoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
                fragment.quoteText.setDuration(0);
                fragment.quoteText.animateText();
            } else if (fragment.messageFocused) {
                if (Build.VERSION.SDK_INT < 23) {
                    fragment.messageText.setTextAppearance(fragment.requireContext(), styleId.intValue());
                } else {
                    fragment.messageText.setTextAppearance(styleId.intValue());
                }
            }
        } else {
            Timber.d("Listener is null");
        }
    }
}
