package d.d.b.c.h;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import b.m.b.c0;

/**
 * Stub: material's BottomSheetDialogFragment under its obfuscated name, with the one-letter
 * lifecycle calls of {@link b.m.b.m} plus L0 setupDialog, M0 show, N0 dismiss and r0 its dialog.
 */
public class e_2 extends BottomSheetDialogFragment {
    /** The called-super flag. */
    public boolean Q;
    /** Its tag. */
    public String L;
    /** Its dialog. */
    public Dialog r0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        L = getTag();
        S(context);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        r0 = dialog;
        L0(dialog, style);
    }

    @Override
    public void onStart() {
        super.onStart();
        r0 = getDialog();
        m0();
    }

    @Override
    public void onResume() {
        super.onResume();
        k0();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Q(requestCode, resultCode, data);
    }

    public void S(Context context) {
    }

    public void L0(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
    }

    public void m0() {
    }

    public void k0() {
    }

    public void Q(int requestCode, int resultCode, Intent data) {
    }

    /** show(manager, tag) */
    public void M0(c0 manager, String tag) {
        show(manager.manager, tag);
    }

    /** dismiss() */
    public void N0() {
        dismiss();
    }

    /** getActivity() */
    public FragmentActivity o() {
        return getActivity();
    }

    /** requireContext() */
    public Context r() {
        return requireContext();
    }

    /** getParentFragmentManager() */
    public c0 q() {
        return new c0(getParentFragmentManager());
    }
}
