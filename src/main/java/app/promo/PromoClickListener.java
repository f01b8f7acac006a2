package app.promo;

import android.content.Intent;
import android.view.View;

import app.ralnelor.helloindia.ViewActivity;

import app.zenrodex.PromoFragment;

import androidx.fragment.app.Fragment;

import timber.log.Timber;

/**
 * Opens ViewActivity for one promo image, using the adapter's listener as the launching fragment.
 */
public class PromoClickListener implements View.OnClickListener {

    public final String imagePath;
    public final PromoAdapter adapter;

    public PromoClickListener(PromoAdapter adapter, String imagePath) {
        this.adapter = adapter;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(final View v) {
        PromoAdapter.PromoListener listener = this.adapter.listener;
        if(listener != null){
            // This cast throws if the listener is any PromoListener other than a PromoFragment.
            Fragment fragment = (PromoFragment) listener;
            Timber.d("Clicked image " + imagePath);
            Intent intent = new Intent(fragment.getActivity(), ViewActivity.class);
            // The receiving activity reads the path under the "imagePath" key.
            intent.putExtra("imagePath", imagePath);
            fragment.startActivity(intent);
        }
        else{
            Timber.d("No listener attached");
        }
    }
}
