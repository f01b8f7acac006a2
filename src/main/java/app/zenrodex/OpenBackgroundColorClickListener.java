/*
 * Click handler that forwards each tap to the given QuoteViewFragment's openColorPicker and holds
 * nothing but that fragment.
 */
package app.zenrodex;

import android.view.View;

/**
 * Passes false to openColorPicker. OpenTextColorClickListener passes true.
 */
public class OpenBackgroundColorClickListener implements View.OnClickListener {
    public final QuoteViewFragment fragment;

    public OpenBackgroundColorClickListener(QuoteViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openColorPicker(false);
    }
}
