/*
 * Shows one quote over a background picture and lets the user restyle it, add a movable message,
 * sticker or frame, like it, and share or save a screenshot of the whole view. onCreateView reads
 * the Quote and optional Category from the arguments and wires every button, then
 * onActivityCreated applies the background, font, text and like state. Picker sheets and dialogs
 * call back through the implemented listener interfaces. The shared focus flags decide which view
 * a colour change or drag acts on. Share and back both go through showAdThenShare, and shareQuote
 * reads goBackAfterAd to choose between navigating back and sharing.
 */
package app.zenrodex;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.network.NetworkUtils;
import app.ralnelor.helloindia.HiApp;
import app.ralnelor.helloindia.R;
import app.ralnelor.helloindia.ViewActivity;
import app.ralnelor.helloindia.textutil.TextViewAnim;
import app.imageload.FontUtils;
import app.imageload.LocalFallbackListener;
import app.imageload.UiUtils;
import app.imageload.UrlImageLoader;
import app.ralnelor.helloindia.model.Category;
import app.ralnelor.helloindia.model.Quote;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import timber.log.Timber;

/**
 * Acts as the callback target for the frame, sticker, text colour, text style and ZenroDex
 * pickers, so these sheets change the view through the methods overridden here.
 */
public class QuoteViewFragment
    extends Fragment
    implements ZenroDexFragment.ZenroDexListener, TextColorSheet.ColorPickerListener,
        TextStyleDialog.Listener, StickerPickerSheet.StickerPickerListener,
        FramePickerFragment.FramePickerCallback {
  public static final int NO_FLAGS = 0;
  public LinearLayout zenroDexButton;
  public LinearLayout bgColorPickerButton;

  public ImageView backgroundImage;
  public LinearLayout backButton;

  public LinearLayout quoteLayout;
  public ImageView stickerImage;
  public LinearLayout stickerLayout;
  public TextView addStickerText;
  public ImageView addStickerIcon;
  public LinearLayout addStickerButton;

  public ImageView frameImage;
  public TextView addFrameText;
  public ImageView addFrameIcon;
  public LinearLayout addFrameButton;

  public TextView moveLabel;
  public TextViewAnim quoteText;
  public EditText messageText;
  public LinearLayout addMessageButton;
  public TextView addMessageText;
  public ImageView addMessageIcon;
  public LinearLayout addTextLayout;

  public LinearLayout textStyleButton;
  public ImageView textStyleImage;
  public TextView textStyleText;
  public LinearLayout textColorButton;
  public ImageView textColorImage;
  public TextView textColorText;

  public LinearLayout likeButton;
  public ImageView likeImage;
  public LinearLayout shareButton;
  public LinearLayout saveButton;

  public View rootView;

  /**
   * focusQuote clears the message focus and focusMessage clears the quote focus, so those two
   * calls never leave both flags set; a touch on the bare quote layout clears all three.
   */
  public boolean quoteFocused = false;
  public boolean messageFocused = false;
  public boolean stickerFocused = false;
  /**
   * onShareClick sets this to false and onBackClick sets it to true; shareQuote reads it to decide
   * whether to navigate back or build and share the picture.
   */
  public boolean goBackAfterAd = false;

  /**
   * Offsets hold the distance between the raw touch point at ACTION_DOWN and the view's margins,
   * so the grabbed point stays under the finger. For example, a touch at raw x 300 on a view with
   * leftMargin 100 gives offset 200, and a later move to x 350 sets leftMargin 150.
   */
  public int touchOffsetX = 0;
  public int touchOffsetY = 0;

  /**
   * Boxed flag set to false in onCreateView; onColorChanged unboxes it, so it must be assigned
   * before any colour callback arrives. True means the picked colour is for text, false means it
   * is for the background.
   */
  public Boolean pickingTextColor;

  /**
   * Display size in pixels, read at the end of onCreateView; the drag code clamps view margins to
   * it.
   */
  public int screenWidth;
  public int screenHeight;

  public FirebaseStorage storage;
  public StorageReference storageRef;

  public AdView adView;
  /**
   * Null until a load succeeds; it is reset to null on load failure and at the start of
   * shareQuote, so a loaded ad is shown at most once.
   */
  public InterstitialAd mInterstitialAd;

  public FirebaseAnalytics mFirebaseAnalytics;

  public Category category;
  public Quote quote;

  /**
   * One detector per text view, so taps on the quote and on the message are recognised separately;
   * touchListener feeds events to them.
   */
  public GestureDetector quoteGestureDetector;
  public GestureDetector messageGestureDetector;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Obtain the FirebaseAnalytics instance.
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Timber.d("onCreateView called");
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.fragment_view, container, false);

    quoteText = view.findViewById(R.id.viewText);
    // setHeavyFontAndText later sets the duration to 2000 before animateText runs, so this value
    // is replaced before any animation.
    quoteText.setDuration(3000);

    TextView textAuthor = view.findViewById(R.id.authorViewText);

    backgroundImage = view.findViewById(R.id.viewBackground);
    List<Bitmap> backgrounds = new ArrayList<>();

    // Starts as null so that a missing "Category" argument leaves it null; loadBackgroundImage and
    // the analytics code both treat null as "no category".
    category = null;

    rootView = view.findViewById(R.id.viewRoot);
    backButton = view.findViewById(R.id.backButton);

    quoteLayout = view.findViewById(R.id.quoteLayout);

    addTextLayout = view.findViewById(R.id.addTextLayout);
    messageText = view.findViewById(R.id.textMessage);
    moveLabel = view.findViewById(R.id.textMoveLabel);

    pickingTextColor = false;

    // Requires arguments with a Quote under the key "Quote"; later methods dereference quote
    // without checking it for null.
    quote = (Quote) getArguments().getSerializable("Quote");
    if (getArguments().getSerializable("Category") != null) {
      category = (Category) getArguments().getSerializable("Category");
    }

    // Built after both text views are found, because each TapGestureListener keeps its view and
    // compares that view's id on every tap.
    messageGestureDetector = new GestureDetector(requireContext(), new TapGestureListener(messageText));
    quoteGestureDetector = new GestureDetector(requireContext(), new TapGestureListener(quoteText));

    // Root storage reference; loadImageUrl resolves image paths against it.
    storage = FirebaseStorage.getInstance();
    storageRef = storage.getReference();

    textStyleButton = view.findViewById(R.id.textStyle);
    textStyleImage = view.findViewById(R.id.textStyleImg);
    textStyleText = view.findViewById(R.id.textStyleTv);
    textColorButton = view.findViewById(R.id.textColor);
    textColorImage = view.findViewById(R.id.textColorImg);
    textColorText = view.findViewById(R.id.textColorTv);
    zenroDexButton = view.findViewById(R.id.zenroDex);
    bgColorPickerButton = view.findViewById(R.id.bgColorPicker);

    textStyleButton.setOnClickListener(new OpenTextStyleClickListener(this));
    textColorButton.setOnClickListener(new OpenTextColorClickListener(this));
    zenroDexButton.setOnClickListener(new OpenZenroDexClickListener(this));
    bgColorPickerButton.setOnClickListener(new OpenBackgroundColorClickListener(this));

    likeButton = view.findViewById(R.id.likeViewButton);
    likeImage = view.findViewById(R.id.likeViewImg);
    TextView likeText = view.findViewById(R.id.likeViewTv);
    // This handler and the ones below wrap their action in a try/catch that only logs, so an
    // exception inside the action neither crashes nor shows the user anything.
    likeButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            try {
              toggleLike();
            } catch (Exception e) {
              Timber.e(e.getMessage(), e);
              Timber.d("Could not like");
            }
          }
        });

    shareButton = view.findViewById(R.id.shareviewButton);
    shareButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            try {
              onShareClick();
            } catch (Exception e) {
              Timber.e(e.getMessage(), e);
              Timber.d("Could not share");
            }
          }
        });

    stickerLayout = view.findViewById(R.id.stickerLayout);
    stickerImage = view.findViewById(R.id.sticker);
    addStickerButton = view.findViewById(R.id.addSticker);
    addStickerText = view.findViewById(R.id.addStickerTV);
    addStickerIcon = view.findViewById(R.id.addStickerIcon);
    addStickerButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            try {
              toggleStickerOptions();
            } catch (Exception e) {
              Timber.e(e.getMessage(), e);
              Timber.d("Could not add");
            }
          }
        });

    frameImage = view.findViewById(R.id.frame);
    addFrameButton = view.findViewById(R.id.addFrame);
    addFrameText = view.findViewById(R.id.addFrameTv);
    addFrameIcon = view.findViewById(R.id.addFrameIcon);
    addFrameButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          toggleFrameOptions();
        } catch (Exception e) {
          Timber.e(e.getMessage(), e);
          Timber.d("Could not add");
        }
      }
    });

    addMessageButton = view.findViewById(R.id.addMessage);
    addMessageText = view.findViewById(R.id.addMessageTV);
    addMessageIcon = view.findViewById(R.id.addMessageIcon);
    addMessageButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            try {
              toggleMessage();
            } catch (Exception e) {
              Timber.e(e.getMessage(), e);
              Timber.d("Could not add");
            }
          }
        });

    saveButton = view.findViewById(R.id.saveViewButton);
    saveButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            try {
              saveQuote();
            } catch (Exception e) {
              Timber.e(e.getMessage(), e);
              Timber.d("Could not save");
            }
          }
        });

    backButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            try {
              onBackClick();
            } catch (Exception e) {
              Timber.e(e.getMessage(), e);
              Timber.d("Could not enable back button");
            }
          }
        });

    moveLabel.setTextColor(Color.GREEN);
    // One touchListener serves the layout, the quote, the sticker and the message; it tells them
    // apart by view id.
    quoteLayout.setOnTouchListener(touchListener);
    quoteText.setOnTouchListener(touchListener);
    stickerImage.setOnTouchListener(touchListener);

    // The message starts unfocused, and the focusQuote call below makes the quote the selected
    // text and enables the style controls.
    messageText.clearFocus();
    messageText.setOnTouchListener(touchListener);

    focusQuote();

    // In Test Lab no ads are requested, so adView stays null and mInterstitialAd is never loaded
    // there.
    if (((HiApp) getActivity().getApplication()).isRunningInTestLab()) {
      Timber.d("Test Device, not loading ad");
    } else {
      adView = view.findViewById(R.id.adViewFragment);
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
      loadInterstitialAd();
    }

    // The full display metrics give the pixel bounds that ACTION_MOVE uses to keep dragged views
    // on screen.
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    screenHeight = displayMetrics.heightPixels;
    screenWidth = displayMetrics.widthPixels;
    return view;
  }

  @Override
  public void toggleFrameOptions() {
    // A hidden frame opens FramePickerFragment with this fragment as its callback; a visible frame
    // is hidden and its button is reset to white.
    if (frameImage.getVisibility() == View.GONE) {
      FramePickerFragment framePicker =
          new FramePickerFragment(this);
      framePicker.show(this
              .getParentFragmentManager(),
          framePicker.getTag());
    } else {
      addFrameText.setTextColor(Color.WHITE);
      addFrameIcon.setColorFilter(Color.WHITE);
      frameImage.setVisibility(View.GONE);
    }
  }

  @Override
  public void toggleStickerOptions() {
    // A hidden sticker layout opens StickerPickerSheet with this fragment as its listener; a
    // visible one is hidden and the button is reset to white.
    if (stickerLayout.getVisibility() == View.GONE) {
      StickerPickerSheet stickerPicker =
          new StickerPickerSheet(this);
      stickerPicker.show(
          this.getParentFragmentManager(),
          stickerPicker.getTag());
    } else {
      addStickerText.setTextColor(Color.WHITE);
      addStickerIcon.setColorFilter(Color.WHITE);
      stickerLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The image tag ("white" or "red") is the like state this method reads, so updateLikeSelection
   * must have set it first; a null tag would throw here.
   */
  public void toggleLike() {
    if (likeImage.getTag().toString().equalsIgnoreCase("white")) {
      likeImage.setColorFilter(Color.RED);
      likeImage.setTag("red");
      quote.isFavorite = true;
      // The count goes up only from zero or more and goes down only while above zero, so it never
      // goes below zero. For example, 0 becomes 1 on like and 0 again on unlike, and an unlike at
      // 0 leaves it at 0.
      if (quote.created >= 0) {
        quote.created += 1;
      }
      ((ViewActivity) this
          .getActivity())
          .categoryRepository.toggleSaved(quote, true);
    } else {
      likeImage.setColorFilter(Color.WHITE);
      likeImage.setTag("white");
      quote.isFavorite = false;
      if (quote.created > 0) {
        quote.created -= 1;
      }
      ((ViewActivity) this
          .getActivity())
          .categoryRepository.toggleSaved(quote, false);
    }
  }

  /**
   * The background, font, text and like state are applied here, once the views from onCreateView exist.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Timber.d("Selected Quote " + quote);
    Timber.d("Category " + category);
    // set background
    loadBackgroundImage(requireContext(), category, backgroundImage);
    // quote.lang selects the typeface in a string switch, which throws on null, so every quote
    // shown here needs a language.
    setHeavyFontAndText(quote.lang);
    // Update UI
    updateLikeSelection();
  }

  /**
   * Sets both the tint and the tag, keeping the colour the user sees in step with the state
   * toggleLike reads.
   */
  private void updateLikeSelection() {
    if (quote.isFavorite) {
      likeImage.setColorFilter(Color.RED);
      likeImage.setTag("red");
    } else {
      likeImage.setColorFilter(Color.WHITE);
      likeImage.setTag("white");
    }
  }

  @Override
  public void loadImageUrl(String imagePath) {
    // Resolves the storage path to a download URL, then loads it with Glide into the background.
    // When offline, or when the URL lookup fails, the method only logs and the current background
    // stays.
    if (NetworkUtils.isNetworkAvailable(
        requireContext())) {
      Timber.d("Image Path " + imagePath);
      try {
        Task<Uri> urlTask = storageRef.child(imagePath).getDownloadUrl();
        // Callbacks run on the main thread because the success path touches the background
        // ImageView.
        Executor executor = TaskExecutors.MAIN_THREAD;
        urlTask
            .addOnSuccessListener(executor, new OnSuccessListener<Uri>() {
              @Override
              public void onSuccess(Uri result) {
                String imageUrl = result.toString();
                Timber.d("Loading Image from url " + imageUrl);
                DrawableTypeRequest<String> request = Glide.with(requireContext())
                    .load(imageUrl);
                request.listener(new ImageLoadListener(this));
                // dontAnimate makes the new image replace the old one without a transition.
                request.dontAnimate();
                request.into(backgroundImage);
              }
            });
        urlTask
            .addOnFailureListener(
                executor,
                new OnFailureListener() {
                  @Override
                  public void onFailure(
                          Exception e) {
                    Timber.d(
                        "img url not available, Load local resource only");
                  }
                });
      } catch (Exception e) {
        Timber.d("Got firebase exception " +
            e);
      }
    } else {
      Timber.d("Network not reachable, load local images");
    }
  }

  public final void loadInterstitialAd() {
    // Loading is gated by the activity's canShowInterstitialAd; the ad unit id comes from the
    // adViewInterstitial string resource.
    if (((ViewActivity)
        this.getActivity())
        .canShowInterstitialAd()) {
      AdRequest adRequest = new AdRequest.Builder().build();
      InterstitialAd.load(
          requireContext(),
          this.requireContext()
              .getResources()
              .getString(
                  R.string
                      .adViewInterstitial),
          adRequest,
          new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
              Timber.d(loadAdError.getMessage());
              // Leaving the field null makes showAdThenShare skip the ad and share directly.
              mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
              mInterstitialAd = interstitialAd;
              interstitialAd
                  .setFullScreenContentCallback(
                      new InterstitialAdListener(
                          QuoteViewFragment.this));
              Timber.d("onAdLoaded");
            }
          });
    } else {
      Timber.d(
          "All interstitials are used, not loading any more");
    }
  }

  /**
   * Picks a random remote image from the category's folder. With ig "love", igLast 5 and randomInt
   * returning 3, the path is "categories/love/love3.jpg"; an igLast of 0 makes 10 the upper bound.
   */
  private void loadBackgroundImage(Context context, Category category, ImageView backgroundImage) {
    // A quote opened without a category gets a bundled image.
    if (category == null) {
      UiUtils.loadImage("b", 26, backgroundImage, context);
      return;
    }
    String catImg = category.catImg;
    String ig = category.ig;
    int igLast = category.igLast;
    List<String> imageNames = UiUtils.imageNames;
    if (NetworkUtils.isNetworkAvailable(context)) {
      String imagePath = (ig != null ? ig : "bl") + UiUtils.randomInt(1, igLast == 0 ? 10 : igLast);
      if (imagePath != null) {
        imagePath = "categories/" + ig + "/" + imagePath + ".jpg";
        Timber.d("Image Path " + imagePath);
      } else {
        imagePath = "categories/" + catImg;
      }
      try {
        Task<Uri> urlTask = FirebaseStorage.getInstance().getReference().child(imagePath).getDownloadUrl();
        Executor executor = TaskExecutors.MAIN_THREAD;
        // Both listeners get the target view and context, and the return skips the bundled
        // fallback below, leaving the final image to whichever listener fires.
        urlTask.addOnSuccessListener(executor, new UrlImageLoader(context, backgroundImage));
        urlTask.addOnFailureListener(executor, new LocalFallbackListener(backgroundImage, context));
        return;
      } catch (Exception e) {
        Timber.d("Got firebase exception " +
            e);
        Timber.d("Load local resource");
      }
    } else {
      Timber.d("Network not reachable, load local images");
    }
    // Fall back to a bundled background image
    UiUtils.loadImage("b", 26, backgroundImage, context);
  }

  @Override
  public void enableTextStyleControls() {
    textStyleButton.setClickable(true);
    textColorButton.setClickable(true);
    textStyleImage.setColorFilter(Color.WHITE);
    textStyleText.setTextColor(Color.WHITE);
    textColorImage.setColorFilter(requireContext().getResources().getColor(R.color.goldenText));
    textColorText.setTextColor(requireContext().getResources().getColor(R.color.goldenText));
  }

  /**
   * Applies the quote's colour, a typeface chosen by language, a size chosen by length, and the
   * text with its author, then starts the text animation.
   */
  private void setHeavyFontAndText(String lang) {
    Timber.i("setting typeface " + lang);
    Context context = this.requireContext();
    int textColor = quote.textColor;
    // A positive value is used as a colour resource id; zero or below keeps the layout's colour.
    if (textColor > 0) {
      quoteText.setTextColor(context.getResources().getColor(textColor));
    }
    quoteText.setDuration(2000);
    // Languages other than the four cases keep the typeface already on the view.
    switch (lang) {
      case "hi": {
        Typeface typeface = ResourcesCompat.getFont(context, R.font.hi_baloo_font);
        quoteText.setTypeface(typeface);
        break;
      }
      case "sa": {
        Typeface typeface = FontUtils.loadTypeface("fonts/Sanskrit.ttf", context);
        quoteText.setTypeface(typeface);
        break;
      }
      case "gu": {
        Typeface typeface = FontUtils.loadTypeface("fonts/Lohit-Gujarati.ttf", context);
        quoteText.setTypeface(typeface);
        break;
      }
      case "en": {
        Typeface typeface = ResourcesCompat.getFont(context, R.font.berkshireswash_font);
        quoteText.setTypeface(typeface);
        break;
      }
    }

    // finalQuoteText is read only after formatQuote has been applied to the quote.
    UiUtils.formatQuote(quote, false);
    String text = quote.finalQuoteText;
    // Lengths below 40 and below 60 both use 8, and longer text uses 7. For example, a
    // 45-character quote falls into the second branch and gets 8. Each value goes through
    // UiUtils.dpToPx, and the result is set with COMPLEX_UNIT_SP.
    if (text.length() < 40) {
      context = this.requireContext();
      Timber.d("Setting textsize to " + 8);
      float size = UiUtils.dpToPx(8, context);
      Timber.d("Setting textsize in dp " + size);
      quoteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    } else if (text.length() < 60) {
      context = this.requireContext();
      Timber.d("Setting textsize to " + 8);
      float size = UiUtils.dpToPx(8, context);
      Timber.d("Setting textsize in dp " + size);
      quoteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    } else {
      int length = text.length();
      context = this.requireContext();
      Timber.d("Setting textsize to " + 7);
      float size = UiUtils.dpToPx(7, context);
      Timber.d("Setting textsize in dp " + size);
      quoteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
    // The author is appended after the size is chosen, so the length thresholds count only the
    // quote text.
    if (quote.author != null) {
      text = text + "\n\n" + "\t\t" + quote.author;
    }
    Timber.d(text);
    quoteText.setText(text);
    // animateText runs after setText so that the animation plays the final string, author
    // included.
    quoteText.animateText();
  }

  @Override
  public void toggleMessage() {

    if (addTextLayout.getVisibility() == View.GONE) {
      addMessageText.setTextColor(Color.GREEN);
      addMessageIcon.setColorFilter(Color.GREEN);
      addTextLayout.setVisibility(View.VISIBLE);
      focusMessage();
    } else {
      addMessageText.setTextColor(Color.WHITE);
      addMessageIcon.setColorFilter(Color.WHITE);
      addTextLayout.setVisibility(View.GONE);
      messageText.clearFocus();
    }
  }

  /**
   * Share and back differ only in goBackAfterAd; both go through showAdThenShare, so either can
   * trigger an interstitial first.
   */
  public void onShareClick() {
    goBackAfterAd = false;
    showAdThenShare();
  }

  public void onBackClick() {
    goBackAfterAd = true;
    showAdThenShare();
  }

  @Override
  public void focusMessage() {

    messageText.setBackground(
        requireContext().getResources().getDrawable(R.drawable.edittext_border));
    // Unclickable until tapped, so a drag on a freshly focused message moves it instead of opening
    // the keyboard.
    messageText.setClickable(false);
    hideKeyboard();
    messageFocused = true;
    messageText.clearFocus();
    clearQuoteFocus();
    enableTextStyleControls();
  }

  /**
   * Unlike focusMessage, this does not touch clickability or the keyboard beyond what
   * clearMessageFocus does.
   */
  @Override
  public void focusQuote() {
    quoteText.setBackground(requireContext().getResources().getDrawable(R.drawable.edittext_border));
    quoteFocused = true;
    clearMessageFocus();
    enableTextStyleControls();
  }

  /**
   * Removing the border matters because shareQuote calls this before taking the screenshot.
   */
  public void clearQuoteFocus() {
    quoteText.setBackground(null);
    quoteFocused = false;
  }

  /**
   * Also hides the soft keyboard, so leaving the message always closes any open input.
   */
  public void clearMessageFocus() {
    messageFocused = false;
    messageText.setBackground(null);
    messageText.setClickable(false);
    hideKeyboard();
  }

  /**
   * One instance per text view; each callback compares the stored view's id to decide whether it
   * handles the message or the quote.
   */
  public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public View view;

    public TapGestureListener(View view) {
      this.view = view;
    }

    /**
     * A double tap on a focused message turns editing on and selects all its text. A double tap on
     * the quote does nothing, but the event still counts as consumed.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
      Timber.d("onDoubleTap :" + e.getAction());
      if (view.getId() == R.id.textMessage) {
        if (messageFocused) {
          messageText.setClickable(true);
          showKeyboard();
          messageText.selectAll();
        }
      }
      return true;
    }

    /**
     * The first single tap on an unfocused message only focuses it, and the next one opens
     * editing; a single tap on the quote focuses the quote.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      Timber.d("onSingleTapConfirmed :" + e.getAction());
      if (view.getId() == R.id.textMessage) {
        if (messageFocused) {
          messageText.setClickable(true);
          showKeyboard();
        } else {
          Timber.d("Handling single tap for msg here");
          focusMessage();
        }
      } else if (view.getId() == R.id.viewText) {
        Timber.d("Handling single tap for quote here");
        focusQuote();
      }
      return true;
    }
  }

  // Handles taps on the quote and message texts and drags the focused text or sticker
  public View.OnTouchListener touchListener =
      new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {

          Timber.d("View id " + view.getId());
          Timber.d("Sticker id " + R.id.sticker);
          Timber.d("Sticker layout id " + R.id.stickerLayout);
          Timber.d(
              "Quote Focus:" + quoteFocused +
                  " Msg Focus:" + messageFocused);
          if (view.getId() == R.id.textMessage) {
            Timber.d("Message touch event");
            // When the detector reports the event as consumed, the drag code is skipped for it.
            boolean clickHandled = messageGestureDetector.onTouchEvent(event);
            if (clickHandled) {
              Timber.d("Handle tapped, returning");
              return clickHandled;
            }

          } else if (view.getId() == R.id.viewText) {
            Timber.d("Quote touch event");
            boolean clickHandled = quoteGestureDetector.onTouchEvent(event);
            if (clickHandled) {
              Timber.d("Handle tapped, returning");
              return clickHandled;
            }

          } else if (view.getId() == R.id.sticker) {
            Timber.d("Sticker touch event");
            // The sticker has no gesture detector; touching it only enables dragging through
            // stickerFocused.
            stickerFocused = true;
          } else if (view.getId() == R.id.quoteLayout) {
            // Returning false right after clearing lets the layout's own touch handling continue.
            Timber.d(
                "Quote Layout touch event, clicked outside");
            clearMessageFocus();
            clearQuoteFocus();
            textStyleButton.setClickable(false);
            textColorButton.setClickable(false);
            textStyleImage.setColorFilter(Color.rgb(130, 130, 130));
            textColorImage.setColorFilter(Color.rgb(130, 130, 130));
            textColorText.setTextColor(Color.GRAY);
            textStyleText.setTextColor(Color.GRAY);
            stickerFocused = false;
            return false;
          } else {
            return false;
          }
          // Raw screen coordinates are used because they do not shift as the view's margins change
          // during the drag.
          final int touchX = (int) event.getRawX();
          final int touchY = (int) event.getRawY();

          switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
              Timber.d("ACTION_DOWN");
              // Views dragged here must sit in a LinearLayout, since their layout params are cast
              // to LinearLayout.LayoutParams.
              LinearLayout.LayoutParams lParams =
                  (LinearLayout.LayoutParams) view.getLayoutParams();
              touchOffsetX = touchX - lParams.leftMargin;
              touchOffsetY = touchY - lParams.topMargin;
              // A press on one text makes it the clickable one and the other unclickable.
              if (view.getId() == R.id.viewText) {
                messageText.clearFocus();
                messageText.setClickable(false);
                quoteText.setClickable(true);
              }
              if (view.getId() == R.id.textMessage) {
                messageText.clearFocus();
                quoteText.setClickable(false);
                messageText.setClickable(true);
              }

              break;

            case MotionEvent.ACTION_MOVE:
              // A drag on the quote while the message is focused, or on the message while the
              // quote is focused, is ignored, so only the selected text moves.
              if (messageFocused && view.getId() == R.id.viewText) {
                break;
              }
              if (quoteFocused && view.getId() == R.id.textMessage) {
                break;
              }
              Timber.d("ACTION_MOVE");
              if (messageFocused || quoteFocused || stickerFocused) {
                LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) view.getLayoutParams();

                int x = touchX - touchOffsetX;
                int y = touchY - touchOffsetY;

                // Bounds check
                int finalX = Math.max(0, Math.min(screenWidth - view.getWidth(), x));
                int finalY = Math.max(0, Math.min(screenHeight - view.getHeight(), y));

                layoutParams.leftMargin = finalX;
                layoutParams.topMargin = finalY;

                view.setLayoutParams(layoutParams);
                // A moved message loses focus and clickability so the drag does not also start
                // editing.
                if (view.getId() == R.id.textMessage) {
                  messageText.setClickable(false);
                  messageText.clearFocus();
                }
              }
              break;

          }

          // Returns false so each view still gets its own touch handling after dragging.
          return false;
        }
      };

  /**
   * Allows the soft keyboard to open on focus and shows the cursor; it does not open the keyboard
   * directly.
   */
  public void showKeyboard() {
    Timber.d("Showing keyboard");
    messageText.setShowSoftInputOnFocus(true);
    messageText.setCursorVisible(true);
  }

  /**
   * Blocks the keyboard from opening on focus and hides any open one using the message's window
   * token; requires the fragment to be attached to an activity.
   */
  public void hideKeyboard() {
    Timber.d("Hiding keyboard");
    messageText.setShowSoftInputOnFocus(false);
    messageText.setCursorVisible(false);

    final InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(messageText.getWindowToken(), 0);
  }

  /**
   * Shows the interstitial only when the activity allows it and one is loaded; otherwise
   * shareQuote runs at once. When the ad is shown, this method does not call shareQuote.
   */
  public final void showAdThenShare() {
    if (((ViewActivity)
        getActivity())
        .canShowInterstitialAd() &&
        mInterstitialAd !=
            null) {
      mInterstitialAd.show(getActivity());
    } else {
      shareQuote();
    }
  }

  /**
   * Clearing the ad first means each loaded interstitial is shown once; a new one is requested at
   * the end. When goBackAfterAd is set, this navigates back instead of sharing, which is how the
   * back button reuses the ad flow.
   */
  public final void shareQuote() {
    mInterstitialAd = null;
    if (goBackAfterAd) {
      getActivity().onBackPressed();
      return;
    }
    // Focus borders are cleared before the screenshot so they do not appear in the shared picture.
    clearQuoteFocus();
    clearMessageFocus();
    Bundle params;
    Bitmap screenShot = takeScreenshot();
    Timber.d("Version " + Build.VERSION.SDK_INT);
    // Below API 29 the picture is written to a file in public DCIM and shared through a
    // FileProvider URI; from API 29 on it is inserted through MediaStore and shared by its content
    // URI.
    if (Build.VERSION.SDK_INT < 29) {
      File imageFile = saveBitmap(screenShot);
      Timber.d("shareIt");
      // A picture that could not be written is not shared.
      if (imageFile != null) {
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws.
        Uri uri =
            FileProvider.getUriForFile(requireContext(),
                "app.ralnelor.helloindia.provider",
                imageFile);
        shareUri(uri);
      }
    } else {
      // save on external storage and pass to share intent
      Timber.d("shareBitmapUri");
      ContentResolver resolver =
          requireContext()
              .getContentResolver();
      ContentValues contentValues = new ContentValues();
      String name = "hi_" + System.currentTimeMillis() +
          ".png";
      contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,
          name);
      contentValues.put(MediaStore.MediaColumns.MIME_TYPE,
          "image/png");
      // DATE_ADDED is given in seconds and DATE_TAKEN in milliseconds, as the MediaStore columns
      // define them.
      contentValues.put(MediaStore.MediaColumns.DATE_ADDED,
          System.currentTimeMillis() /
              1000);
      contentValues.put(MediaStore.MediaColumns.DATE_TAKEN,
          System.currentTimeMillis());
      contentValues.put(
          MediaStore.MediaColumns.RELATIVE_PATH,
          Environment.DIRECTORY_DCIM +
              File.separator +
              R.string.app_img_directory);

      Uri imageUri =
          resolver.insert(
              MediaStore.Images.Media
                  .EXTERNAL_CONTENT_URI,
              contentValues);
      // A null URI from insert skips writing the picture.
      if (imageUri != null) {
        try {
          OutputStream fos =
              resolver.openOutputStream(
                  imageUri);
          if (fos != null) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            screenShot.compress(Bitmap.CompressFormat.PNG,
                100, fos);
            fos.flush();
            fos.close();
          }
        } catch (FileNotFoundException e) {
          Timber.e(e.getMessage(), e);
        } catch (IOException e) {
          Timber.e(e.getMessage(), e);
        }

      }
      shareUri(imageUri);
    }
    // Turns off the drawing cache that takeScreenshot turned on.
    rootView.setDrawingCacheEnabled(false);
    // "lang" is added only when the category has a language, and "quote_category" only when a
    // category exists; "quote_doc_id" is always sent.
    params = new Bundle();
    if (category != null) {
      if (category.language != null) {
        params.putString("lang",
            category.language);
      }
      params.putString("quote_category",
          category.category);
    }
    params.putString("quote_doc_id",
        quote.quoteDocId);
    Timber.d("Params" + params);
    mFirebaseAnalytics.logEvent("quote_shared", params);
    // Requests the next interstitial, replacing the one cleared at the start of this method.
    loadInterstitialAd();
  }

  /**
   * Turns on the view's drawing cache and makes a bitmap from it; callers turn the cache off again
   * afterwards, as shareQuote and saveQuote do.
   */
  public Bitmap takeScreenshot() {
    Timber.d("takeScreenshot : Taking screenshot");
    rootView.setDrawingCacheEnabled(true);
    return Bitmap.createBitmap(rootView.getDrawingCache());
  }

  /**
   * Returns null when writing fails; the failure is logged. On success, the file is also
   * registered in the media store.
   */
  public File saveBitmap(Bitmap bitmap) {
    Timber.d("shareBitmap " + R.string.app_img_directory);
    File imagePath =
        new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM) +
            File.separator + R.string.app_img_directory);
    // The DCIM subfolder is created on first use; mkdirs creates any missing parent folders too.
    if (!imagePath.exists()) {
      imagePath.mkdirs();
    }
    Timber.d("HM Directory path " +
        imagePath.toString());
    Timber.d("HM Directory abs path " +
        imagePath.getAbsolutePath());
    Timber.d("HM Directory path : can write  " +
        imagePath.canWrite());
    imagePath.setWritable(true);
    Timber.d("HM Directory path : can write  " +
        imagePath.canWrite());
    // The millisecond timestamp in the name keeps each save distinct, for example
    // "hi_1700000000000.png".
    File file = new File(imagePath, "hi_" + System.currentTimeMillis() +
        ".png");
    try {
      Timber.d("Creating file output stream");
      FileOutputStream fout = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
      fout.flush();
      fout.close();
      // Register the new file in the media store so that it is
      // immediately available to the user.
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.ImageColumns.TITLE, getString(
          R.string.picture_title));
      values.put(MediaStore.Images.ImageColumns.DESCRIPTION,
          getString(R.string.picture_description));
      values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());

      // The bucket id is the hash of the lower-cased full path, and the bucket name is the
      // lower-cased file name.
      values.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.toString().toLowerCase(
          Locale.US).hashCode());
      values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getName().toLowerCase(
          Locale.US));
      // MediaStore refuses _data from API 29 on (see shareQuote), so the path is given below it.
      if (Build.VERSION.SDK_INT < 29) {
        values.put("_data", file.getAbsolutePath());
      }

      // The media store insert happens only after the PNG was written and closed without an
      // exception.
      ContentResolver cr = requireContext().getContentResolver();
      cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    } catch (FileNotFoundException e) {
      Timber.d("FileNotFoundException");
      Timber.e(e.getMessage(), e);
      return null;
    } catch (IOException e) {
      Timber.d("IOException");
      Timber.e(e.getMessage(), e);
      return null;
    }
    return file;
  }

  /**
   * Opens a chooser for ACTION_SEND with the picture as EXTRA_STREAM and the share text from
   * resources. The read-URI grant lets the receiving app open the content or FileProvider URI.
   */
  public final void shareUri(Uri imageUri) {
    Timber.d("shareItUri");
    Intent share = new Intent(Intent.ACTION_SEND);
    share.setType("image/*");
    String shareText = requireContext().getResources().getString(R.string.quoteShareText);

    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    share.putExtra(Intent.EXTRA_SUBJECT,
        R.string.app_img_directory);
    share.putExtra(Intent.EXTRA_TEXT, shareText);
    share.putExtra(Intent.EXTRA_STREAM, imageUri);

    startActivity(Intent.createChooser(share,
        "Share via"));
  }

  /**
   * Saves the screenshot to DCIM, tells the user the result with a toast, and logs "quote_saved"
   * with the same parameters as sharing.
   */
  public void saveQuote() {
    Bundle params;
    Bitmap screenShot = takeScreenshot();
    File saved = saveBitmap(screenShot);
    // The cache is turned off before the result is checked, so it is released even when saving
    // fails.
    rootView.setDrawingCacheEnabled(false);
    if (saved == null) {
      Toast.makeText(this.getActivity(), "Could not save the picture", Toast.LENGTH_SHORT).show();
      return;
    }
    Timber.d("Saved file successfully");
    Toast.makeText(
            this
                .getActivity(),
            "Saved successfully ",
            Toast.LENGTH_SHORT)
        .show();
    params = new Bundle();
    if (category != null) {
      if (category.language != null) {
        params.putString("lang",
            category.language);
      }
      params.putString("quote_category",
          category.category);
    }
    params.putString("quote_doc_id",
        quote.quoteDocId);
    Timber.d("Params" + params);
    mFirebaseAnalytics.logEvent("quote_saved", params);
  }

  /**
   * Records whether the picked colour is for text or background before opening the sheet, since
   * onColorChanged reads that flag.
   */
  public void openColorPicker(boolean selectTextColor) {
    pickingTextColor = selectTextColor;
    TextColorSheet textColorBottomSheet = new TextColorSheet();
    // The sheet always starts from the quote text's colour, even when it was opened for the
    // message or the background.
    int color = quoteText.getCurrentTextColor();
    textColorBottomSheet.listener = this;
    textColorBottomSheet.currentColor = color;
    textColorBottomSheet.show(
        this.getParentFragmentManager(),
        textColorBottomSheet.getTag());
  }

  /** A colour from TextColorSheet colours the focused text, or fills the background. */
  @Override
  public void onColorChanged(int color) {
    // When a text colour is picked with neither text focused, no branch matches and the colour is
    // dropped.
    if (!pickingTextColor) {
      backgroundImage.setImageDrawable(new ColorDrawable(color));
    } else if (quoteFocused) {
      quoteText.setTextColor(color);
    } else if (messageFocused) {
      messageText.setTextColor(color);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Sets the current screen in analytics.
    mFirebaseAnalytics.setCurrentScreen(this
        .getActivity(), "ViewFragment", "ViewFragment");
  }

  /**
   * Multiplies dp by the display density; for example, 8 dp at density 2.0 gives 16.0 px.
   */
  public static float convertDpToPx(float dp, Context context) {
    return context.getResources().getDisplayMetrics().density * dp;
  }
}
