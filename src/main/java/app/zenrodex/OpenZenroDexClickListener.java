/*
 * Opens a new ZenroDexFragment sheet on each tap. It passes the QuoteViewFragment itself and the
 * name of the fragment's current category, or null when the fragment has none.
 */
package app.zenrodex;

import android.view.View;

import timber.log.Timber;

public class OpenZenroDexClickListener  implements View.OnClickListener {

    public final QuoteViewFragment fragment;

    public OpenZenroDexClickListener(QuoteViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // A quote with no category opens the sheet on the first category.
        String selected = fragment.category != null ? fragment.category.category : null;
        Timber.d("Load ZenroDex for cat IG "+selected);
        ZenroDexFragment zenroDexFragment = new ZenroDexFragment(fragment,selected);
        zenroDexFragment.show(fragment.getParentFragmentManager(),zenroDexFragment.getTag());
    }
}
