package b.m.b;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Stub: androidx Fragment under its obfuscated name. The real lifecycle calls hand on to the
 * one-letter methods the app overrides (Y onCreateView, S onAttach, P onActivityCreated,
 * o0 onViewCreated, k0 onResume, m0 onStart, Q onActivityResult), and the fields mirror its state.
 */
public class m extends Fragment {
    /** The called-super flag. */
    public boolean Q;
    /** The FragmentManager it is added to. */
    public c0 F;
    /** Its view. */
    public View S;
    /** Its arguments. */
    public Bundle t_2;
    /** Its tag. */
    public String L;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        F = new c0(getParentFragmentManager());
        t_2 = getArguments();
        L = getTag();
        S(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return Y(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        S = view;
        o0(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        P(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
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

    public View Y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void S(Context context) {
    }

    public void P(Bundle savedInstanceState) {
    }

    public void o0(View view, Bundle savedInstanceState) {
    }

    public void m0() {
    }

    public void k0() {
    }

    public void Q(int requestCode, int resultCode, Intent data) {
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

    /** startActivity(intent) */
    public void G0(Intent intent) {
        startActivity(intent);
    }

    /** getString(id) */
    public String J(int resId) {
        return getString(resId);
    }

    /** getString(id, args) */
    public String K(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /** setArguments(bundle) */
    public void z0(Bundle args) {
        setArguments(args);
        t_2 = args;
    }
}
