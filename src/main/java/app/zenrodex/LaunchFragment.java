package app.zenrodex;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.category.CategoryRepository;
import app.ralnelor.helloindia.HiApp;
import app.ralnelor.helloindia.MainActivity;
import app.ralnelor.helloindia.R;
import app.ralnelor.helloindia.ViewActivity;
import app.ralnelor.helloindia.model.Category;
import app.ralnelor.helloindia.model.Quote;
import app.ralnelor.helloindia.model.UiSettings;
import app.ralnelor.helloindia.textutil.TextViewAnim;
import app.imageload.UiUtils;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a random quote over a random drawable background. The quote text can be dragged, and the
 * open ad is shown at most once per view on every other session.
 */
public class LaunchFragment extends b.m.b.m implements CategoryRepository.RepositoryListener {

	public View quoteRoot;
	public TextViewAnim quoteText;
	public ImageView backgroundImage;
	public List<Category> categories;
	public Category category;
	public Context context;
	public LinearLayout moreButton;
	public LinearLayout nextButton;
	public LinearLayout copyButton;
	public LinearLayout editButton;
	public TextView likesText;
	public ImageView likeButtonImage;
	public Quote quote;
	public String imageName;
	public AdView adView;
	public ProgressBar progressBar;
	public FirebaseAnalytics analytics;
	public Integer sessionCount;

	public Integer adsRemaining;
	public int pressedX;
	public int pressedY;

	/**
	 * Uses the given category, or picks a random one when none is given, and shows a random quote from it.
	 * A randomly picked category without quotes is requested from the activity instead.
	 */
	public void showQuote(Category givenCategory) {

		// With no category given and no categories loaded, the quote from an earlier call is shown
		// again. updateQuoteView dereferences quote, so one must already be set.
		if (givenCategory == null) {
			if (categories.isEmpty()) {
				//category will not be set
				updateQuoteView();
			} else {
				givenCategory = pickRandomCategory();
				// Leaves category and the view untouched; the activity is asked to search this
				// category instead.
				if (givenCategory.quotes == null || givenCategory.quotes.isEmpty()) {
					((MainActivity) o()).searchCategory(givenCategory);
					return;
				}
				category = givenCategory;
			}
		} else {
			category = givenCategory;
		}

		if (category != null && !category.quotes.isEmpty()) {
			// The draw is 1-based and is shifted by one to index the list.
			int index = UiUtils.randomInt(1, category.quotes.size());
			quote = category.quotes.get(index - 1);
		}

		updateQuoteView();
	}

	public void copyQuote(){
		ClipboardManager clipboard = (ClipboardManager) o().getSystemService(Context.CLIPBOARD_SERVICE);

		// A null quote gives the failure toast and leaves the clipboard unchanged.
		if(quote != null) {
			ClipData clip = ClipData.newPlainText("quote", quote.finalQuoteText);
			clipboard.setPrimaryClip(clip);
			Toast.makeText(r(), "Quote copied", Toast.LENGTH_SHORT).show();

		}
		else {
			Toast.makeText(r(), "Failed to copy quote", Toast.LENGTH_SHORT).show();

		}
	}

	public void editQuote(){
		// Records the current background name so ViewActivity receives it with the quote.
		quote.imageName = imageName;
		Intent intent = new Intent(o(), ViewActivity.class);
		intent.putExtra("Quote", quote);
		if(category != null){
			intent.putExtra("Category", category);
		}
		G0(intent);
	}


	public void toggleLike(){
		// The tag ("white"/"red") holds the like state. It is set in updateQuoteView and must be
		// set before this runs.
		if(likeButtonImage.getTag().toString().equalsIgnoreCase("white")){
			//turn liked
			likeButtonImage.setColorFilter(Color.RED);
			likeButtonImage.setTag("red");
			quote.isFavorite = true;
			// quote.created is the likes count shown in likesText. It is raised only when
			// non-negative.
			if(quote.created >= 0){
				quote.created = quote.created+1;
				likesText.setText(K(R.string.likes, quote.created));
				likesText.setVisibility(View.VISIBLE);
			}
			((MainActivity)o()).categoryRepository.toggleSaved(quote, true);
		}else{
			//turn white
			likeButtonImage.setColorFilter(Color.WHITE);
			likeButtonImage.setTag("white");
			quote.isFavorite = false;
			// Lowered only when positive, so the count never goes below zero; at zero the label is
			// cleared and hidden.
			if(quote.created > 0){
				quote.created  = quote.created -1;
				if(quote.created > 0) {
					likesText.setText(K(R.string.likes, quote.created));
					likesText.setVisibility(View.VISIBLE);
				}else {
					likesText.setText("");
					likesText.setVisibility(View.GONE);
				}
			}
			((MainActivity)o()).categoryRepository.toggleSaved(quote, false);
		}

	}

	public void openMoreFragment(){
		LangFragment langFragment = new LangFragment();
		b.m.b.c0 fm = F;
		b.m.b.a_2 transaction = new b.m.b.a_2(fm);

		transaction.h(R.id.fragment_container, langFragment);
		transaction.c(null);
		transaction.d();
	}

	public void loadBackgroundImage(){
		int index = UiUtils.randomInt(1, 8);
		// The background is picked by resource name, e.g. a draw of 7 gives "b7". getIdentifier
		// returns 0 when no drawable has that name.
		String finalBackgroundName = "b" + UiUtils.randomInt(1, 26);
		// Kept for editQuote.
		imageName = finalBackgroundName;
		h.a.a_2.d_5.a("Loading default image " + finalBackgroundName);
		int resID = context.getResources().getIdentifier(finalBackgroundName , "drawable", context.getPackageName());

		d.b.a.b_2 request = d.b.a.e_2.f(context).c(resID);
		request.z = d.b.a.q.f.e_2.b;
		request.i(backgroundImage);
	}

	@Override
	public void P(Bundle savedInstanceState) {
		Q = true;
	}

	/**
	 * Requires a non-null quote. Also resets the like tag that toggleLike reads.
	 */
	public void updateQuoteView() {

		h.a.a_2.d_5.a("Selected Quote " + quote);
		String lang = quote.lang;

		nextButton.setOnClickListener(new ForwardingClickListener(this));

		UiSettings ui = new UiSettings(quote.lang, context);
		ui.setMaxTextSize(10);
		ui.trim = false;
		ui.color = false;
		UiUtils.applyTextStyle(quoteText, quote, ui);

		if(quote.isFavorite){
			likeButtonImage.setColorFilter(Color.RED);
			likeButtonImage.setTag("red");
		}else{
			likeButtonImage.setColorFilter(Color.WHITE);
			likeButtonImage.setTag("white");
		}

		quoteText.start();
		// The likes label appears only for a positive count.
		if(quote.created > 0){
			likesText.setText(K(R.string.likes, quote.created));
			likesText.setVisibility(View.VISIBLE);
		}else{
			likesText.setVisibility(View.GONE);
		}
		// Hides the progress bar shown in k0 once a quote is on screen.
		if(progressBar != null){
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public View Y(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		h.a.a_2.d_5.a("onCreateView called");
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_launch, container, false);

		quoteText = v.findViewById(R.id.quoteTextLaunch);
		quoteText.setDuration(3000);
		TextView nameText = v.findViewById(R.id.authorNameText);
		backgroundImage = v.findViewById(R.id.quoteBackground);
		// Starts empty so k0 requests categories from the repository after each view creation.
		categories = new ArrayList<>();
		category = null;
		quoteRoot = v.findViewById(R.id.quoteRoot);
		nextButton = v.findViewById(R.id.next);

		progressBar = v.findViewById(R.id.pBarAuthStatus);
		// Limits the open ad to one showing per created view.
		adsRemaining = 1;
		quoteText.setOnTouchListener(new LaunchTouchListener(this));

		SharedPreferences prefs = r().getSharedPreferences(
				"HI_COUNTS", Context.MODE_PRIVATE);
		sessionCount = prefs.getInt("session_count", 1);

		SharedPreferences.Editor editor = prefs.edit();
		// Stores the next session number, cycling 1, 2, 1, 2. A read of 1 stores 2; a read of 2
		// gives 3 > 2 and stores 1. A missing key reads as 1.
		int nextCount = sessionCount+1;
		nextCount = nextCount>2 ? 1 : nextCount;
		editor.putInt("session_count", nextCount);
		// commit writes synchronously, so the next session reads the new value.
		editor.commit();

		backgroundImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadBackgroundImage();
			}
		});

		moreButton = v.findViewById(R.id.moreButton);
		moreButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// Each click handler catches and logs exceptions so a failure does not propagate
				// out of onClick.
				try {
					h.a.a_2.d_5.a("Touched more button");
					openMoreFragment();
				}
				catch(Exception e) {
					h.a.a_2.d_5.c(e.getMessage(), e);
					h.a.a_2.d_5.a("Could not save as favorite");

				}
			}
		}
		);

		copyButton = v.findViewById(R.id.copyButton);
		copyButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				try {
					h.a.a_2.d_5.a("Touched copy button");
					copyQuote();
				}
				catch(Exception e) {
					h.a.a_2.d_5.c(e.getMessage(), e);
					h.a.a_2.d_5.a("Could not copy");

				}
			}
		}
		);



		likesText = v.findViewById(R.id.totalLikes);
		LinearLayout likeButton = v.findViewById(R.id.likeButton);
		likeButtonImage = v.findViewById(R.id.likeButtonImg);
		TextView likeButtonText = v.findViewById(R.id.likeButtonTv);

		likeButtonImage.setOnClickListener(new View.OnClickListener()
										   {
											   @Override
											   public void onClick(View v)
											   {

												   try {
													   h.a.a_2.d_5.a("Touched like button");
													   toggleLike();
												   }
												   catch(Exception e) {
													   h.a.a_2.d_5.c(e.getMessage(), e);
													   h.a.a_2.d_5.a("Could not save as favorite");

												   }
											   }
										   }
		);

		editButton = v.findViewById(R.id.editQuoteButton);
		editButton.setOnClickListener(new View.OnClickListener()
										   {
											   @Override
											   public void onClick(View v)
											   {

												   try {
													   editQuote();
												   }
												   catch(Exception e) {
													   h.a.a_2.d_5.c(e.getMessage(), e);
													   h.a.a_2.d_5.a("Could not edit");

												   }
											   }
										   }
		);

		HiApp app = (HiApp)o().getApplication();
		// On test devices no ad is requested and adView stays null.
		if (app.isRunningInTestLab()) {
			h.a.a_2.d_5.a("Test Device, not loading ad");
		} else {
			adView = v.findViewById(R.id.adLaunchFragment);
			d.d.b.b.a.f_2 adRequest = new d.d.b.b.a.f_2(new d.d.b.b.a.f_2.a_2());
			adView.a(adRequest);
		}

		return v;
	}



	@Override
	public void onCategoriesUpdated(List<Category> categories) {

		h.a.a_2.d_5.a("showCategories " + categories);

		this.categories = categories;
		// A non-empty list hands a random category to the activity. The o() check skips this when
		// the fragment has no activity.
		if (!categories.isEmpty()) {
			Category randomCategory = pickRandomCategory();
			if(o() != null) {
				((MainActivity) o()).searchCategory(randomCategory);
			}
		} else {
			// With no categories, the previous quote is reused if there is one; otherwise the
			// error is shown and the spinner stopped.
			if (quote != null) {
				updateQuoteView();
			} else {
				Toast.makeText(o(), "Error Getting quotes.", Toast.LENGTH_SHORT).show();
				h.a.a_2.d_5.c("Categories not found, can not continue");
				if(progressBar != null){
					progressBar.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * Precondition: categories must be non-empty; both callers check this first.
	 */
	public Category pickRandomCategory() {
		int index = UiUtils.randomInt(1, categories.size());
		Category picked = categories.get(index-1);
		h.a.a_2.d_5.a("getCategory() : Found cat " + picked.srNo + " " + picked.category);
		return picked;
	}

	@Override
	public void onCategorySelected(Category selected) {

		// selected may be null; showQuote then falls back to a random category.
		this.category = selected;
		//category can be null and will be handled
		h.a.a_2.d_5.f(">>>> Session count " + sessionCount);
		// The open ad is shown only in the second session of each cycle, and at most once per
		// view.
		if (sessionCount == 2 && adsRemaining > 0) {
			adsRemaining -= 1;
			h.a.a_2.d_5.a(">>>> Showing open ad once if loaded");
			((HiApp)((MainActivity) o()).getApplication()).appOpenManager.showAd();
		} else {
			h.a.a_2.d_5.a(">>>> not showing ad this time");
		}
		showQuote(selected);
	}



	@Override
	public void o0(View view, Bundle savedInstanceState) {
		loadBackgroundImage();
	}

	@Override
	public void k0() {
		h.a.a_2.d_5.a(">>>> onResume called");
		Q = true;
		analytics.setCurrentScreen(o(), "LaunchFragment", "LaunchFragment");
		CategoryRepository repository = ((MainActivity) o()).categoryRepository;
		if (repository != null) {
			// Re-registers as the repository listener on every resume.
			repository.listener = this;
		}
		if(progressBar != null){
			progressBar.setVisibility(View.VISIBLE);
		}

		// Fetches "hindi" categories when none are loaded; otherwise runs the selection again with
		// the list already held.
		if(categories.isEmpty()) {
			repository.getCategories("hindi");
		}else{
			onCategoriesUpdated(categories);
		}
	}

	@Override
	public void onError() {
		Toast.makeText(o(), "Error Getting data.", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void S(Context context) {
		super.S(context);
		// loadBackgroundImage and updateQuoteView need this context; it is set on attach, before
		// the view exists.
		this.context = context;
		analytics = FirebaseAnalytics.getInstance(context);
	}
}
