package app.zenrodex;

import android.view.View;

/**
 * Passes false to openColorPicker. ToggleOnClickListener passes true.
 */
public class ToggleOffClickListener implements View.OnClickListener {
    public final QuoteViewFragment fragment;

    public ToggleOffClickListener(QuoteViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openColorPicker(false);
    }
}
