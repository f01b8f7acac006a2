/*
 * Adapter that fills a list of style samples, one 120-by-120-pixel TextView for each
 * text-appearance style id in styles. getView reuses a recycled view when one is given and
 * reapplies the colour, sample glyph and style every time, so recycled views never keep an old
 * style. The sample glyph depends on language: "hi" shows a Devanagari letter, and any other code
 * shows "Aa".
 */
package app.zenrodex;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ralnelor.helloindia.R;

import java.util.List;

import timber.log.Timber;

public class FontStyleAdapter extends BaseAdapter {
    public Context context;
    /**
     * Style resource ids; each position's id is applied with setTextAppearance.
     */
    public List<Integer> styles;
    public String language;

    public FontStyleAdapter(Context context, List<Integer> styles, String language) {
        this.context = context;
        this.styles = styles;
        this.language = language;
    }

    @Override
    public int getCount() {
        return styles.size();
    }

    @Override
    public Object getItem(int item) {
        return styles.get(item);
    }


    @Override
    public long getItemId(int position) {  return 0; }

    // Create a new TextView for each item referenced by the Adapter
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;

        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            textView = new TextView(context);
            // AbsListView.LayoutParams takes raw pixels, so the cell stays 120 by 120 pixels
            // whatever the screen density.
            textView.setLayoutParams(new AbsListView.LayoutParams(120, 120));
            textView.setGravity(Gravity.CENTER);
        } else {
            textView = (TextView) convertView;
        }

        Timber.d("Position " + position);

        //apply style
        Timber.d("Setting style " + styles.get(position));
        // The colour is set before the style, so a style that defines its own text colour
        // overrides it.
        textView.setTextColor(context.getResources().getColor(R.color.textColorLight));

        // Lower-casing lets "EN" or "Hi" match. language must not be null.
        if(language.toLowerCase().equals("en")) {
            textView.setText("Aa");
        } else if(language.toLowerCase().equals("hi")) {
            textView.setText("अ");
        } else {
            textView.setText("Aa");
        }

        // setTextAppearance(int) exists only from API 23, so older devices use the Context
        // overload.
        if(Build.VERSION.SDK_INT<23) {
            textView.setTextAppearance(context, styles.get(position));
        } else {
            textView.setTextAppearance(styles.get(position));
        }

        return textView;
    }
}
