package app.zenrodex;

import android.view.View;

public class OpenZenroDexClickListener  implements View.OnClickListener {

    public final QuoteViewFragment fragment;

    public OpenZenroDexClickListener(QuoteViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // fragment.category must be set before the click, or this line throws.
        h.a.a_2.d_5.a("Load ZenroDex for cat IG "+fragment.category.category);
        ZenroDexFragment zenroDexFragment = new ZenroDexFragment(fragment,fragment.category.category);
        zenroDexFragment.M0(fragment.q(),zenroDexFragment.L);
    }
}
