/*
 * Adapts a list of image path strings to picture cards in a RecyclerView. Each bind chooses a
 * source from the path. Paths containing "categories" get a download URL from Firebase Storage,
 * and separate listener objects handle the success and failure on the main thread. Other paths are
 * resolved by name to drawable resources and loaded with Glide. Every card's click goes to a
 * BackgroundClickListener that carries that card's path.
 */
package app.zenrodex;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.network.NetworkUtils;
import app.ralnelor.helloindia.R;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import timber.log.Timber;

public class BackgroundPickerAdapter extends RecyclerView.Adapter<BackgroundPickerAdapter.BackgroundViewHolder> {
    /**
     * Replaced by the constructor's list, so the adapter reads the caller's list by position and
     * its size is the item count.
     */
    public List<String> imagePaths = new ArrayList<>();
    public Context context;
    public ZenroDexFragment.ZenroDexListener listener;
    public FirebaseStorage storage;
    public StorageReference storageReference;

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundImage;
        public CardView cardView;

        public BackgroundViewHolder(View view) {
            super(view);
            Timber.d("In MyViewHolder");
            backgroundImage = view.findViewById(R.id.background);
            cardView = view.findViewById(R.id.bgCard);
        }
    }


    public BackgroundPickerAdapter(Context context, List<String> imagePaths, ZenroDexFragment.ZenroDexListener listener) {
        this.context = context;
        this.imagePaths = imagePaths;
        // The root storage reference is kept so each bind can resolve a path relative to the
        // bucket root with child(image).
        this.listener = listener;
        // Get the storage instance
        storage = FirebaseStorage.getInstance();

        // Create a storage reference from our app
        storageReference = storage.getReference();
    }


    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Timber.d("In onCreateViewHolder");
        // Inflates the card view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.zenrodex_card, parent, false);
        return new BackgroundViewHolder(v);

    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        Timber.d("In onBindViewHolder " + position);
        int imageId;

        String image = imagePaths.get(position);

        // Paths under categories are loaded from Firebase Storage, others from drawables

        if (image.contains("categories")) {
            Timber.d("Online image,load from URL");
            // Clears any earlier Glide request and image on this recycled holder, so a bind with
            // no network does not keep another row's picture.
            Glide.clear(holder.backgroundImage);
            // Without network nothing is loaded into this holder, which stays empty; only the
            // click listener below is set.
            if (NetworkUtils.isNetworkAvailable(context)) {
                Timber.d("Image Path " + image);
                try {
                    // Fetch the download URL from Firebase Storage
                    Task<Uri> result = storageReference.child(image).getDownloadUrl();
                    // The main-thread executor makes both listeners run on the UI thread, where
                    // touching the holder's views is allowed.
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    // The holder and position are passed along so the success listener can target
                    // this exact card once the URL arrives.
                    result.addOnSuccessListener(executor, new UrlImageSuccessListener(this, holder, position));
                    result.addOnFailureListener(executor, new ImageFallbackListener(this));

                } catch (Exception e) {
                    // A failure while building the request is only logged, and the card stays
                    // cleared.
                    Timber.d("Got firebase exception " + e.getMessage());
                }
            } else {
                Timber.d("Network not reachable, load local images");
            }

        } else {
            // The path is used as a drawable name, so a path "sunrise" would map to
            // R.drawable.sunrise; getIdentifier returns 0 when no drawable has that name.
            imageId = context.getResources().getIdentifier(image,
                    "drawable", context.getPackageName());
            DrawableTypeRequest<Integer> requestBuilder = Glide.with(context).load(imageId);
            requestBuilder.dontAnimate();
            requestBuilder.into(holder.backgroundImage);

        }
        // Set on every bind, online or offline, so a recycled card always reports the path it now
        // shows.
        holder.cardView.setOnClickListener(new BackgroundClickListener(this, image));

    }


    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever the list is reordered or items
        // are inserted before it.
        return position;
    }

    @Override
    public void onViewRecycled(BackgroundViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }


}
