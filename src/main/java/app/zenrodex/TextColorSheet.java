/*
 * Builds the picker sheet and forwards every colour the wheel reports to listener, but only when
 * listener is set. setupDialog reads currentColor to seed the picker, so callers assign
 * currentColor and listener before the sheet is shown. Sliding the sheet hidden dismisses the
 * fragment.
 */
package app.zenrodex;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ralnelor.helloindia.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

/**
 * Bottom sheet with a colour wheel and saturation/value bar; each colour change goes to the listener.
 */
public class TextColorSheet extends BottomSheetDialogFragment implements ColorPicker.OnColorChangedListener{
    /**
     * Assigned by the caller; while it is null, colour changes are dropped.
     */
    public ColorPickerListener listener;
    public ColorPicker colorPicker;
    /**
     * Read only in setupDialog, so later changes do not reach an open sheet. Its default is 0.
     */
    public int currentColor;
    public FirebaseAnalytics analytics;
    public TextColorSheet() { }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(requireContext(), R.layout.fragment_textcolor, null);
        dialog.setContentView(contentView);

        colorPicker = contentView.findViewById(R.id.picker);
        // The old centre shows the starting colour next to the new choice for comparison.
        colorPicker.setOldCenterColor(currentColor);

        SVBar svBar = contentView.findViewById(R.id.svbar);
        // Sets the bar's starting saturation to 0.3 before the bar is linked to the picker.
        svBar.setSaturation(0.3f);

        // attach the saturation/value bar to the picker
        colorPicker.addSVBar(svBar);
        colorPicker.setOnColorChangedListener(this);

        // Casts the content's parent layout params to CoordinatorLayout.LayoutParams, as
        // BottomSheetDialog provides, to reach the sheet behaviour.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if(behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
        }
    }

    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float offset) {}

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Dismissing on hidden removes the fragment together with the sheet.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss();
        }
    };

    public interface ColorPickerListener {
        void onColorChanged(int color);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.setCurrentScreen(getActivity(), "TextColorFragment", "TextColorFragment");
    }

    @Override
    public void onStart(){
        super.onStart();
        Window window = getDialog().getWindow();

        // flags
        WindowManager.LayoutParams params = window.getAttributes();
        // dimAmount applies only with FLAG_DIM_BEHIND set, giving a light 0.1 dim behind the
        // sheet.
        params.dimAmount = 0.1f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    @Override
    public void onColorChanged(final int color) {
        // Called by the picker on each change, so the listener sees every intermediate colour, not
        // only the final one.
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }
}
