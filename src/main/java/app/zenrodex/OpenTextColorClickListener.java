/*
 * Click handler that forwards each tap to the given QuoteViewFragment's openColorPicker and holds
 * nothing but that fragment.
 */
package app.zenrodex;

import android.view.View;

/**
 * Passes true to openColorPicker. OpenBackgroundColorClickListener passes false.
 */
public class OpenTextColorClickListener  implements View.OnClickListener {
    public final QuoteViewFragment fragment;

    public OpenTextColorClickListener(QuoteViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openColorPicker(true);
    }
}
