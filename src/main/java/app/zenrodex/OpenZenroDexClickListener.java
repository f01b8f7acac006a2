package app.zenrodex;

import android.view.View;

public class OpenZenroDexClickListener  implements View.OnClickListener {

    public final QuoteViewFragment fragment;

    public OpenZenroDexClickListener(QuoteViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // A quote with no category opens the sheet on the first category.
        String selected = fragment.category != null ? fragment.category.category : null;
        h.a.a_2.d_5.a("Load ZenroDex for cat IG "+selected);
        ZenroDexFragment zenroDexFragment = new ZenroDexFragment(fragment,selected);
        zenroDexFragment.M0(fragment.q(),zenroDexFragment.L);
    }
}
