/*
 * Bottom sheet that restyles and resizes whichever text has focus in a QuoteViewFragment. The
 * caller builds it with a language and sets listener before showing it. setupDialog then inflates
 * the layout, fills styleIds for that language and binds them to a grid whose taps go to
 * StyleItemClickListener. The two size buttons call increaseTextSize and reduceTextSize, which
 * step the focused text by one dp within fixed limits. onAttach gets the analytics instance that
 * onResume logs the screen with.
 */
package app.zenrodex;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ralnelor.helloindia.R;
import app.imageload.UiUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TextStyleDialog extends BottomSheetDialogFragment {

    public TextView textSizeMoreView;
    public TextView textSizeLessView;
    /**
     * Style resource ids in grid order; StyleItemClickListener picks the tapped one by its
     * position.
     */
    public List<Integer> styleIds;
    public String language;
    /**
     * Set by the caller before show; the size methods and StyleItemClickListener all cast it to
     * QuoteViewFragment.
     */
    public Listener listener;
    public FirebaseAnalytics analytics;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(requireContext(), R.layout.fragment_textstyle, null);
        dialog.setContentView(contentView);

        textSizeMoreView = contentView.findViewById(R.id.textSizeMore);
        textSizeLessView = contentView.findViewById(R.id.textSizeLess);

        textSizeMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextStyleDialog.this.increaseTextSize();
            }
        });

        textSizeLessView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextStyleDialog.this.reduceTextSize();
            }
        });

        // Rebuilt each time setupDialog runs.
        styleIds = new ArrayList<>();

        // The match ignores case, so "EN" or "Hi" also match. "en" and any code not listed get the
        // 15 default styles, and "hi" gets 9 Hindi styles.
        if (language.toLowerCase().equals("en")) {
            populateDefaultStyles();
        } else if (language.toLowerCase().equals("hi")) {
            styleIds.add(R.style.HindiBaloo);
            styleIds.add(R.style.HindiNotoSans);
            styleIds.add(R.style.HindiTeko);
            styleIds.add(R.style.HindTillana);
            styleIds.add(R.style.HindiRanga);
            styleIds.add(R.style.HindiKalam);
            styleIds.add(R.style.HindiLohit);
            styleIds.add(R.style.HindiMangal);
            styleIds.add(R.style.HindiAnanda);

        } else {
            populateDefaultStyles();
        }


        GridView styleGrid = contentView.findViewById(R.id.style_grid_view);
        // The adapter gets the same list and language, so each grid cell lines up with the
        // styleIds entry at its position.
        styleGrid.setAdapter(new FontStyleAdapter(requireContext(), styleIds, language));
        styleGrid.setOnItemClickListener(new StyleItemClickListener(this));

        //Set Callback
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        // Without this callback, hiding the sheet would not reach dismiss.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
        }

    }


    /**
     * Relies on analytics having been set in onAttach. If it is still null, this call throws.
     */
    @Override
    public void onResume() {
        super.onResume();
        analytics.setCurrentScreen(getActivity(), "TextStyleFragment", "TextStyleFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the dialog starts, so the dimming is applied again whenever it is shown.
        Window window = getDialog().getWindow();
        // Set the dimming behaviour:
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // 0.1 darkens the content behind the sheet only slightly, leaving the quote visible while
        // styles are tried.
        attributes.dimAmount = 0.1F;
        int flag = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // OR-ed in so the window's other flags stay set.
        attributes.flags |= flag;
        window.setAttributes(attributes);
    }

    /**
     * Stored as given and read in setupDialog without a null check.
     */
    public TextStyleDialog(String language) {
        this.language = language;
    }

    /**
     * Contract for the dialog's owner. The code here calls none of these methods and casts the
     * listener to QuoteViewFragment instead.
     */
    public interface Listener {
        void enableTextStyleControls();

        void toggleMessage();

        void focusMessage();

        void focusQuote();
    }

    /**
     * Appends to styleIds without clearing it, so it relies on setupDialog creating a fresh list first.
     */
    public final void populateDefaultStyles() {
        styleIds.add(R.style.BerkshireSwash);
        styleIds.add(R.style.Oswald);
        styleIds.add(R.style.Poppins);
        styleIds.add(R.style.DaysOne);
        styleIds.add(R.style.RegularSerif);
        styleIds.add(R.style.BreeSerif);
        styleIds.add(R.style.Lovelo);
        styleIds.add(R.style.Zion);
        styleIds.add(R.style.Allura);
        styleIds.add(R.style.RegularSerifCaps);
        styleIds.add(R.style.AlexBrush);
        styleIds.add(R.style.GreatVibes);
        styleIds.add(R.style.Windsong);
        styleIds.add(R.style.DancingScript);
        styleIds.add(R.style.Sacramento);
    }

    // Grows the focused text by 1dp while it is below 40dp
    public void increaseTextSize() {
        Timber.d("Increase text");
        if (listener != null) {
            QuoteViewFragment fragment = (QuoteViewFragment) listener;
            // The quote is checked first, so it wins if both focus flags are set; with neither
            // set, nothing changes.
            if (fragment.quoteFocused) {
                Timber.d("Textsize px " + fragment.quoteText.getTextSize());
                float sizeDp = UiUtils.pxToDp(fragment.quoteText.getTextSize(), fragment.requireContext());
                Timber.d("Textsize dp " + sizeDp);
                // The limit is checked on the current size, not the new one. For example, 39.5dp
                // passes and becomes 40.5dp, after which the next tap stops, so the result can end
                // up just under 1dp above 40.
                if (sizeDp < 40.0) {
                    float newSizeDp = sizeDp + 1.0F;
                    Timber.d("Setting to Textsize dp " + newSizeDp);
                    float newSizePx = QuoteViewFragment.convertDpToPx(newSizeDp, fragment.requireContext());
                    Timber.d("Setting to Textsize px " + newSizePx);
                    // In pixels, so the converted size is applied as is and not scaled again.
                    fragment.quoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSizePx);
                } else {
                    Timber.d("Textsize can't increase more");
                }
            } else if (fragment.messageFocused) {
                Timber.d("Textsize px " + fragment.messageText.getTextSize());
                float sizeDp = UiUtils.pxToDp(fragment.messageText.getTextSize(), fragment.requireContext());
                Timber.d("Textsize dp " + sizeDp);
                if (sizeDp < 40.0) {
                    float newSizeDp = sizeDp + 1.0F;
                    Timber.d("Setting to Textsize dp " + newSizeDp);
                    float newSizePx = QuoteViewFragment.convertDpToPx(newSizeDp, fragment.requireContext());
                    Timber.d("Setting to Textsize px " + newSizePx);
                    fragment.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSizePx);
                } else {
                    Timber.d("Textsize can't increase more");
                }
            }
        } else {
            Timber.d("Listener is null");
        }
    }

    // Shrinks the focused text by 1dp while it is above 16dp
    public void reduceTextSize() {
        Timber.d("reduce text");
        if (listener != null) {
            QuoteViewFragment fragment = (QuoteViewFragment) listener;
            // The quote wins when both focus flags are set, and nothing changes when neither is.
            if (fragment.quoteFocused) {
                Timber.d("Textsize px " + fragment.quoteText.getTextSize());
                float sizeDp = UiUtils.pxToDp(fragment.quoteText.getTextSize(), fragment.requireContext());
                Timber.d("Textsize dp " + sizeDp);
                // The check uses the current size. For example, 16.5dp passes and becomes 15.5dp,
                // while exactly 16dp stops, so the result can end up just under 1dp below 16.
                if (sizeDp > 16.0) {
                    float newSizeDp = sizeDp - 1.0F;
                    Timber.d("Setting to Textsize dp " + newSizeDp);
                    float newSizePx = QuoteViewFragment.convertDpToPx(newSizeDp, fragment.requireContext());
                    Timber.d("Setting to Textsize px " + newSizePx);
                    fragment.quoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSizePx);
                } else {
                    Timber.d("Textsize can't reduce more");
                }
            } else if (fragment.messageFocused) {
                Timber.d("Textsize px " + fragment.messageText.getTextSize());
                float sizeDp = UiUtils.pxToDp(fragment.messageText.getTextSize(), fragment.requireContext());
                Timber.d("Textsize dp " + sizeDp);
                // The same one-dp step as for the quote, applied to the message field.
                if (sizeDp > 16.0) {
                    float newSizeDp = sizeDp - 1.0F;
                    Timber.d("Setting to Textsize dp " + newSizeDp);
                    float newSizePx = QuoteViewFragment.convertDpToPx(newSizeDp, fragment.requireContext());
                    Timber.d("Setting to Textsize px " + newSizePx);
                    fragment.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSizePx);
                } else {
                    Timber.d("Textsize can't reduce more");
                }
            }
        } else {
            Timber.d("Listener is null");
        }
    }

    /**
     * Only STATE_HIDDEN acts, by calling dismiss. Every other state is ignored.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    TextStyleDialog.this.dismiss();
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    break;
                case BottomSheetBehavior.STATE_HALF_EXPANDED:
                    break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    /**
     * The analytics instance comes from the context passed in here, and onResume uses it later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        analytics = FirebaseAnalytics.getInstance(context);
    }

}
