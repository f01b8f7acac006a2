/*
 * Hosts one fragment chosen from the launching intent: an "imagePath" extra selects the picture
 * viewer, otherwise the editor, and either receives all the intent's extras as arguments. The
 * activity keeps its own CategoryRepository, the quote read from the intent, and a count of
 * interstitials shown that canShowInterstitialAd compares with the limit.
 */
package app.ralnelor.helloindia;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;

import app.category.CategoryRepository;
import app.ralnelor.helloindia.listeners.FeedbackSubmitListener;
import app.ralnelor.helloindia.model.Quote;
import app.zenrodex.QuoteViewFragment;
import app.zenrodex.ViewImageFragment;

/**
 * Shows a quote in the editor (QuoteViewFragment, extras "Quote" and "Category") or a saved picture
 * (ViewImageFragment, extra "imagePath"), and offers feedback on the shown quote.
 */
public class ViewActivity extends AppCompatActivity {
    /** Interstitials shown in one visit, at most. */
    public static final int MAX_INTERSTITIALS = 2;

    public CategoryRepository categoryRepository;
    public Quote quote;
    public int interstitialsShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        categoryRepository = new CategoryRepository(FirebaseAuth.getInstance(), this, null);
        // Null when the intent has no "Quote" extra, as when only a picture is shown.
        quote = (Quote) getIntent().getSerializableExtra("Quote");

        // Skipped on recreation, where the restored fragment keeps its state.
        if (savedInstanceState == null) {
            Fragment fragment = getIntent().getStringExtra("imagePath") != null
                    ? new ViewImageFragment() : new QuoteViewFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public boolean canShowInterstitialAd() {
        // With the limit at 2, counts 0 and 1 allow another ad and 2 does not.
        return interstitialsShown < MAX_INTERSTITIALS;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.feedback) {
            // Built with this activity and a submit listener and shown at once; returning true
            // marks the item handled.
            new d.c.a.d_2.a_2(this, new FeedbackSubmitListener(this)).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
