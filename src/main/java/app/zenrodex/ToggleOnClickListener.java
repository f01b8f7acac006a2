package app.zenrodex;

import android.view.View;

/**
 * Passes true to openColorPicker. ToggleOffClickListener passes false.
 */
public class ToggleOnClickListener  implements View.OnClickListener {
    public final QuoteViewFragment fragment;

    public ToggleOnClickListener(QuoteViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openColorPicker(true);
    }
}
