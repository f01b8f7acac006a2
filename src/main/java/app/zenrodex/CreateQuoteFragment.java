/*
 * Lets the user type a quote and author, then either opens ViewActivity with it or saves and
 * unsaves it through MainActivity's categoryRepository. onCreateView wires the views, starts from
 * a default Quote or from one passed as the "Quote" argument, and builds a fixed "personal"
 * category. Both click handlers call updateQuote first, which copies the inputs into the shared
 * quote field and assigns a document id only once. Because of this, every later click reuses the
 * same quote object and id.
 */
package app.zenrodex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.ralnelor.helloindia.HiApp;
import app.ralnelor.helloindia.MainActivity;
import app.ralnelor.helloindia.R;
import app.ralnelor.helloindia.ViewActivity;
import app.ralnelor.helloindia.model.Category;
import app.ralnelor.helloindia.model.Quote;
import app.imageload.FontUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigInteger;

import androidx.fragment.app.Fragment;

import timber.log.Timber;

public class CreateQuoteFragment extends Fragment {
    /**
     * The quote being edited. It is replaced by the argument quote when one is passed, and
     * updateQuote mutates it in place on every click.
     */
    public Quote quote;
    public EditText quoteInput;
    public EditText authorInput;
    public ImageView nextButton;
    /**
     * Its tag, "white" or "red", records the saved state that onFavClick toggles. The colour
     * filter mirrors the tag.
     */
    public ImageView favButton;
    /**
     * Assigned only when not running in the test lab, so it stays null there.
     */
    public AdView adView;
    public Category category;
    public FirebaseAnalytics analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView called");
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_create, container, false);

        quoteInput = root.findViewById(R.id.quoteText);
        authorInput = root.findViewById(R.id.authorText);

        nextButton = root.findViewById(R.id.next);
        favButton = root.findViewById(R.id.favButton);
        // A fresh quote starts unsaved, so the first favourite click saves it.
        favButton.setTag("white");

        // An empty author keeps this default when the author field is left blank. The placeholder
        // text is always overwritten by updateQuote before use.
        quote = new Quote("Text 1", "");
        quote.lang = "en";

        // Expects an arguments bundle to be set on the fragment, and only the "Quote" entry is
        // read from it.
        if(getArguments().getSerializable("Quote")!=null) {
            //we already have a quote, handle accordingly
            favButton.setColorFilter(Color.RED);
            favButton.setTag("red");
            quote = (Quote)getArguments().getSerializable("Quote");

            // Only non-empty fields fill the inputs; empty ones leave the field blank for the
            // user.
            if(!quote.quote.isEmpty())
                quoteInput.setText(quote.quote);

            if(!quote.author.isEmpty())
                authorInput.setText(quote.author);
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exceptions from the handler are logged and swallowed, so a failed click leaves
                // the screen as it was.
                try {
                    onNextClick();
                } catch (Exception e) {
                    Timber.e(e.getMessage(), e);
                    Timber.d("Could not handle next");
                }
            }
        });

        favButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    onFavClick(v);
                }catch (Exception e){
                    Timber.e(e.getMessage(), e);
                    Timber.d("Could not handle fav button");
                }
            }
        });

        // Every quote sent from this screen is paired with this same personal category, which uses
        // image group "bl" and a last image index of 10.
        category = new Category("personal", "My Quotes");
        category.catImg = "bl/bl5.jpg";
        category.ig = "bl";
        category.igLast = 10;

        // Skips the ad request when HiApp reports a test-lab device.
        if(((HiApp)getActivity().getApplication()).isRunningInTestLab()) {
            Timber.d("Test Device, not loading ad");
        } else {
            adView = root.findViewById(R.id.adCreateFragment);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onNextClick(){
        String quoteText = quoteInput.getText().toString();
        // Empty text shows a toast and stops here without navigating.
        if(quoteText==null || quoteText.isEmpty()) {
            Toast.makeText(requireContext(), "Please enter a quote or message to continue.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs before the intent is built so the extras carry the current text and document id.
        updateQuote();

        Intent viewIntent = new Intent(getActivity(), ViewActivity.class);

        viewIntent.putExtra("Quote", quote);
        viewIntent.putExtra("Category", category);

        //Quote Intent
        startActivity(viewIntent);
    }

    public void updateQuote(){
        String quoteText = quoteInput.getText().toString();
        // The text is stored even when empty, because onFavClick calls this method without
        // checking the text.
        quote.quote = quoteText;

        // A blank author field leaves the previous author in place rather than clearing it.
        if(!authorInput.getText().toString().isEmpty())
            quote.author = authorInput.getText().toString();

        quote.imageGroup = "personal";
        // Forces the quote into the personal group as a favourite. When called from onFavClick,
        // isFavorite is set again right after from the button tag.
        quote.isFavorite = true;
        quote.ig = "bl";
        quote.imageName = "bl/bl3.jpg";

        // A 50-bit random number in base 32 gives up to 10 characters after "mq_". The id is made
        // once, so saving, unsaving and editing a quote all act on the same document id.
        if (quote.quoteDocId == null) {
            String docId = "mq_" + new BigInteger(50, FontUtils.random).toString(32);
            Timber.d("Quote id generated : " + docId);
            quote.quoteDocId = docId;
        }
    }

    /**
     * Toggles on the tag: "white" becomes red and saves, "red" becomes white and unsaves. The new
     * state then goes to the repository.
     */
    public void onFavClick(View v){
        updateQuote();

        if(v.getTag().toString().equalsIgnoreCase("white")) {
            favButton.setColorFilter(Color.RED);
            favButton.setTag("red");
            quote.isFavorite = true;
        }
        else {
            favButton.setColorFilter(Color.WHITE);
            favButton.setTag("white");
            quote.isFavorite = false;
        }

        Bundle analyticsParams = new Bundle();

        // Text of 150 characters or more is left out of the event; 149 characters are sent, 150
        // are not. The author follows the same rule.
        if(quote.quote.length()< 150)
            analyticsParams.putString("q_text", quote.quote);

        if(quote.author.length() < 150)
            analyticsParams.putString("q_author", quote.author);

        Timber.d("Params" + analyticsParams);
        // Logs the event before the saved state is toggled in MainActivity's repository, so the
        // hosting activity must be MainActivity.
        analytics.logEvent("quote_created", analyticsParams);

        ((MainActivity)getActivity()).categoryRepository.toggleSaved(quote, quote.isFavorite);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fetched here because onResume and onFavClick both use it.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.setCurrentScreen(getActivity(), "CreateFragment", "CreateFragment");
    }

}
