package app.promo;

import android.content.Intent;
import android.view.View;

import app.ralnelor.helloindia.ViewActivity;

import app.zenrodex.SavedPicturesFragment;

import androidx.fragment.app.Fragment;

import timber.log.Timber;

/**
 * Opens ViewActivity for one saved picture, using the adapter's listener as the launching fragment.
 */
public class SavedPictureClickListener implements View.OnClickListener {

    public final String imagePath;
    public final SavedPictureAdapter adapter;

    /**
     * The path is fixed when the item is bound. The adapter is kept so its listener is read at
     * click time.
     */
    public SavedPictureClickListener(SavedPictureAdapter adapter, String imagePath) {
        this.adapter = adapter;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(final View v) {
        // Read at click time, so a listener set on the adapter after binding is still used.
        SavedPictureAdapter.SavedPictureListener listener = this.adapter.listener;
        if(listener != null){
            // This cast throws if the listener is any SavedPictureListener other than a
            // SavedPicturesFragment.
            Fragment fragment = (SavedPicturesFragment) listener;
            Timber.d("Clicked image " + imagePath);
            Intent intent = new Intent(fragment.getActivity(), ViewActivity.class);
            // The receiving activity reads the path under the "imagePath" key.
            intent.putExtra("imagePath", imagePath);
            // The activity receives the path as its "imagePath" extra.
            fragment.startActivity(intent);
        }
        else{
            Timber.d("No listener attached");
        }
    }
}
