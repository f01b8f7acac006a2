/*
 * Shows one random quote over a random drawable background, with buttons to copy, like and edit
 * the quote, a button to open the language screen, and a banner ad. onAttach keeps the context,
 * and onCreateView binds the views, empties the category list and advances a stored session
 * counter. onResume registers the fragment as the repository listener, then either asks for the
 * "hindi" categories or replays the cached ones. A received list sends a random category to
 * MainActivity; onCategorySelected may then show an open ad and calls showQuote, which picks a
 * quote and redraws through updateQuoteView.
 */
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

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import timber.log.Timber;

public class LaunchFragment extends Fragment implements CategoryRepository.RepositoryListener {

	public View quoteRoot;
	public TextViewAnim quoteText;
	public ImageView backgroundImage;
	public List<Category> categories;
	/**
	 * Category the current quote came from; it stays null until one is set, and editQuote passes
	 * it on only when it is non-null.
	 */
	public Category category;
	public Context context;
	public LinearLayout moreButton;
	public LinearLayout nextButton;
	public LinearLayout copyButton;
	public LinearLayout editButton;
	public TextView likesText;
	public ImageView likeButtonImage;
	/**
	 * Quote on screen; updateQuoteView, toggleLike and editQuote read it without a null check, so
	 * it must be set before they run.
	 */
	public Quote quote;
	/**
	 * Drawable name of the current background, such as "b7"; editQuote copies it onto the quote.
	 */
	public String imageName;
	public AdView adView;
	public ProgressBar progressBar;
	public FirebaseAnalytics analytics;
	/**
	 * Read from the HI_COUNTS preferences in onCreateView; stored values alternate between 1 and
	 * 2, and onCategorySelected tries the open ad only when this is 2.
	 */
	public Integer sessionCount;

	/**
	 * Set to 1 on each view creation, so onCategorySelected tries the open ad at most once per
	 * view.
	 */
	public Integer adsRemaining;
	/**
	 * Raw screen position of the last touch point, written by LaunchTouchListener on press and
	 * after each move.
	 */
	public int pressedX;
	public int pressedY;

	/**
	 * Uses the given category, or picks a random one when none is given, and shows a random quote from it.
	 * A randomly picked category without quotes is requested from the activity instead.
	 */
	public void showQuote(Category givenCategory) {

		if (givenCategory == null) {
			// With no categories loaded there is nothing to pick from, so the current quote is
			// drawn again.
			if (categories.isEmpty()) {
				//category will not be set
				updateQuoteView();
			} else {
				givenCategory = pickRandomCategory();
				// A picked category without quotes is sent to MainActivity to be searched and
				// nothing is drawn here; category keeps its old value.
				if (givenCategory.quotes == null || givenCategory.quotes.isEmpty()) {
					((MainActivity) getActivity()).searchCategory(givenCategory);
					return;
				}
				category = givenCategory;
			}
		} else {
			category = givenCategory;
		}

		// When no category is set, quote keeps its previous value.
		if (category != null && !category.quotes.isEmpty()) {
			// The random index is used as 1-based, so get(index - 1) turns it into a list
			// position.
			int index = UiUtils.randomInt(1, category.quotes.size());
			quote = category.quotes.get(index - 1);
		}

		updateQuoteView();
	}

	public void copyQuote(){
		ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

		// Without a quote only the failure toast appears; otherwise the final quote text goes to
		// the clipboard under the label "quote".
		if(quote != null) {
			ClipData clip = ClipData.newPlainText("quote", quote.finalQuoteText);
			clipboard.setPrimaryClip(clip);
			Toast.makeText(requireContext(), "Quote copied", Toast.LENGTH_SHORT).show();

		}
		else {
			Toast.makeText(requireContext(), "Failed to copy quote", Toast.LENGTH_SHORT).show();

		}
	}

	public void editQuote(){
		// The background name travels with the quote in the "Quote" extra to ViewActivity; the
		// edit click handler catches and logs any exception thrown here.
		quote.imageName = imageName;
		Intent intent = new Intent(getActivity(), ViewActivity.class);
		intent.putExtra("Quote", quote);
		if(category != null){
			intent.putExtra("Category", category);
		}
		startActivity(intent);
	}


	public void toggleLike(){
		// The image tag, set to "white" or "red" here and in updateQuoteView, holds the like state
		// and is compared ignoring case; each branch ends by passing the new saved state to the
		// repository's toggleSaved.
		if(likeButtonImage.getTag().toString().equalsIgnoreCase("white")){
			//turn liked
			likeButtonImage.setColorFilter(Color.RED);
			likeButtonImage.setTag("red");
			quote.isFavorite = true;
			// created serves as the like count and is raised only when it is not negative, e.g. 4
			// becomes 5 and is shown through R.string.likes.
			if(quote.created >= 0){
				quote.created = quote.created+1;
				likesText.setText(getString(R.string.likes, quote.created));
				likesText.setVisibility(View.VISIBLE);
			}
			((MainActivity)getActivity()).categoryRepository.toggleSaved(quote, true);
		}else{
			//turn white
			likeButtonImage.setColorFilter(Color.WHITE);
			likeButtonImage.setTag("white");
			quote.isFavorite = false;
			// Unliking lowers the count only from above zero; 1 drops to 0, which clears and hides
			// the likes text instead of showing zero.
			if(quote.created > 0){
				quote.created  = quote.created -1;
				if(quote.created > 0) {
					likesText.setText(getString(R.string.likes, quote.created));
					likesText.setVisibility(View.VISIBLE);
				}else {
					likesText.setText("");
					likesText.setVisibility(View.GONE);
				}
			}
			((MainActivity)getActivity()).categoryRepository.toggleSaved(quote, false);
		}

	}

	public void openMoreFragment(){
		LangFragment langFragment = new LangFragment();
		FragmentManager fm = getParentFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		// Replacing the container and adding the transaction to the back stack lets Back return to
		// this fragment.
		transaction.replace(R.id.fragment_container, langFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	public void loadBackgroundImage(){
		int index = UiUtils.randomInt(1, 8);
		// The name is "b" plus a random number, e.g. "b7", and getIdentifier resolves it at run
		// time to a drawable ID in this app's package.
		String finalBackgroundName = "b" + UiUtils.randomInt(1, 26);
		imageName = finalBackgroundName;
		Timber.d("Loading default image " + finalBackgroundName);
		int resID = context.getResources().getIdentifier(finalBackgroundName , "drawable", context.getPackageName());

		// Glide loads the resource into the background view without its default animation;
		// clicking the background calls this method again.
		DrawableTypeRequest<Integer> request = Glide.with(context).load(resID);
		request.dontAnimate();
		request.into(backgroundImage);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void updateQuoteView() {

		Timber.d("Selected Quote " + quote);
		// quote must be non-null here, since its fields are read right away.
		String lang = quote.lang;

		nextButton.setOnClickListener(new ForwardingClickListener(this));

		UiSettings ui = new UiSettings(quote.lang, context);
		ui.setMaxTextSize(10);
		ui.trim = false;
		ui.color = false;
		UiUtils.applyTextStyle(quoteText, quote, ui);

		// The tag follows isFavorite so toggleLike starts from the state on screen.
		if(quote.isFavorite){
			likeButtonImage.setColorFilter(Color.RED);
			likeButtonImage.setTag("red");
		}else{
			likeButtonImage.setColorFilter(Color.WHITE);
			likeButtonImage.setTag("white");
		}

		quoteText.start();
		// The likes text appears only for a positive count.
		if(quote.created > 0){
			likesText.setText(getString(R.string.likes, quote.created));
			likesText.setVisibility(View.VISIBLE);
		}else{
			likesText.setVisibility(View.GONE);
		}
		// Hides the progress bar shown in onResume once a quote is on screen.
		if(progressBar != null){
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Timber.d("onCreateView called");
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_launch, container, false);

		quoteText = v.findViewById(R.id.quoteTextLaunch);
		quoteText.setDuration(3000);
		TextView nameText = v.findViewById(R.id.authorNameText);
		backgroundImage = v.findViewById(R.id.quoteBackground);
		// Starts empty so onResume requests categories from the repository after each view creation.
		categories = new ArrayList<>();
		category = null;
		quoteRoot = v.findViewById(R.id.quoteRoot);
		nextButton = v.findViewById(R.id.next);

		progressBar = v.findViewById(R.id.pBarAuthStatus);
		adsRemaining = 1;
		// Dragging the quote text is handled by LaunchTouchListener, which moves the text by
		// changing its margins.
		quoteText.setOnTouchListener(new LaunchTouchListener(this));

		SharedPreferences prefs = requireContext().getSharedPreferences(
				"HI_COUNTS", Context.MODE_PRIVATE);
		// Defaults to 1 when nothing is stored yet.
		sessionCount = prefs.getInt("session_count", 1);

		SharedPreferences.Editor editor = prefs.edit();
		int nextCount = sessionCount+1;
		// The stored value cycles 1, 2, 1: a read of 1 writes 2, and a read of 2 gives 3, which
		// wraps to 1, so every second view creation sees 2.
		nextCount = nextCount>2 ? 1 : nextCount;
		editor.putInt("session_count", nextCount);
		// commit writes synchronously, so the next view creation reads the new count.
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

				// Each button handler catches any exception and only logs it, so a failure leaves
				// the screen as it was.
				try {
					Timber.d("Touched more button");
					openMoreFragment();
				}
				catch(Exception e) {
					Timber.e(e.getMessage(), e);
					Timber.d("Could not save as favorite");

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
					Timber.d("Touched copy button");
					copyQuote();
				}
				catch(Exception e) {
					Timber.e(e.getMessage(), e);
					Timber.d("Could not copy");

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
													   Timber.d("Touched like button");
													   toggleLike();
												   }
												   catch(Exception e) {
													   Timber.e(e.getMessage(), e);
													   Timber.d("Could not save as favorite");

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
													   Timber.e(e.getMessage(), e);
													   Timber.d("Could not edit");

												   }
											   }
										   }
		);

		HiApp app = (HiApp)getActivity().getApplication();
		// On a test lab device no ad request is made and adView stays unset.
		if (app.isRunningInTestLab()) {
			Timber.d("Test Device, not loading ad");
		} else {
			adView = v.findViewById(R.id.adLaunchFragment);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}

		return v;
	}



	@Override
	public void onCategoriesUpdated(List<Category> categories) {

		Timber.d("showCategories " + categories);

		// The list is kept so onResume can replay it without another repository request.
		this.categories = categories;
		// A non-empty list hands a random category to the activity. The getActivity() check skips this when
		// the fragment has no activity.
		if (!categories.isEmpty()) {
			Category randomCategory = pickRandomCategory();
			if(getActivity() != null) {
				((MainActivity) getActivity()).searchCategory(randomCategory);
			}
		} else {
			// With an empty list an existing quote is redrawn; without one, an error toast is
			// shown and the progress bar hidden, since no quote will follow.
			if (quote != null) {
				updateQuoteView();
			} else {
				Toast.makeText(getActivity(), "Error Getting quotes.", Toast.LENGTH_SHORT).show();
				Timber.e("Categories not found, can not continue");
				if(progressBar != null){
					progressBar.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	public Category pickRandomCategory() {
		// Callers check that categories is not empty first; the 1-based random index is turned
		// into a list position.
		int index = UiUtils.randomInt(1, categories.size());
		Category picked = categories.get(index-1);
		Timber.d("getCategory() : Found cat " + picked.srNo + " " + picked.category);
		return picked;
	}

	@Override
	public void onCategorySelected(Category selected) {

		// selected may be null; showQuote then falls back to a random category.
		this.category = selected;
		//category can be null and will be handled
		Timber.i(">>>> Session count " + sessionCount);
		// With sessionCount 2 and adsRemaining 1, the open ad is requested and adsRemaining drops
		// to 0, so later selections in the same view skip it.
		if (sessionCount == 2 && adsRemaining > 0) {
			adsRemaining -= 1;
			Timber.d(">>>> Showing open ad once if loaded");
			((HiApp)((MainActivity) getActivity()).getApplication()).appOpenManager.showAd();
		} else {
			Timber.d(">>>> not showing ad this time");
		}
		showQuote(selected);
	}



	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The first background is chosen once the view exists, since loadBackgroundImage draws
		// into backgroundImage.
		loadBackgroundImage();
	}

	@Override
	public void onResume() {
		Timber.d(">>>> onResume called");
		super.onResume();
		analytics.setCurrentScreen(getActivity(), "LaunchFragment", "LaunchFragment");
		CategoryRepository repository = ((MainActivity) getActivity()).categoryRepository;
		if (repository != null) {
			// The fragment becomes the repository's listener, whose callbacks include
			// onCategoriesUpdated, onCategorySelected and onError.
			repository.listener = this;
		}
		if(progressBar != null){
			progressBar.setVisibility(View.VISIBLE);
		}

		// categories is empty after each onCreateView, so a new view fetches the "hindi"
		// categories, while a resumed one reuses its list and gets a fresh random category.
		if(categories.isEmpty()) {
			repository.getCategories("hindi");
		}else{
			onCategoriesUpdated(categories);
		}
	}

	@Override
	public void onError() {
		Toast.makeText(getActivity(), "Error Getting data.", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// loadBackgroundImage and updateQuoteView use the stored context; onResume uses the
		// analytics instance.
		this.context = context;
		analytics = FirebaseAnalytics.getInstance(context);
	}
}
