package app.promo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ralnelor.helloindia.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import timber.log.Timber;

/**
 * Shows saved pictures from items; a null entry hides its view instead of loading anything.
 */
public class SavedPictureAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Starts empty, so the adapter shows nothing until items are set. Null entries are allowed and
     * hide their view.
     */
    public List<String> items = new ArrayList<>();
    public SavedPictureAdapter.SavedPictureListener listener;

    /**
     * Declares no methods. SavedPictureClickListener casts it to SavedPicturesFragment.
     */
    public interface SavedPictureListener {
    }

    // Holds the image view of one saved picture
    public class SavedPictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        /**
         * The listener argument is accepted but never stored in the holder.
         */
        public SavedPictureViewHolder (View view, SavedPictureAdapter.SavedPictureListener listener) {
            super(view);
            Timber.i("In MyViewHolder");
            image = view.findViewById(R.id.img);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only creates SavedPictureViewHolder.
        final SavedPictureViewHolder myHolder = (SavedPictureViewHolder) holder;

        String thumbnail = items.get(position);

        Timber.i("In onBindViewHolder "+position);

        if(thumbnail!=null) {
            Timber.i("Thumbnail "+thumbnail);
            // The builder is made for String models first and then given the thumbnail string
            // as its model.
            DrawableTypeRequest<String> builder = Glide
                    .with(context)
                    .from(String.class);
            builder.load(thumbnail);
            builder.dontAnimate();
            builder.into(myHolder.image);

            // Each bound image carries its own path, so a click reports the picture at that
            // position.
            myHolder.image.setOnClickListener(new SavedPictureClickListener(this,thumbnail));
            // Visibility is set back every time because a recycled view may have been hidden by an
            // earlier null entry.
            myHolder.image.setVisibility(View.VISIBLE);
        }
        else{
            // A hidden view keeps the listener and image from an earlier bind, but a GONE view
            // gets no clicks.
            myHolder.image.setVisibility(View.GONE);
            Timber.i("No promo");
        }
    }

    // Create new views
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_layout, parent, false);
        return new SavedPictureViewHolder(itemView, listener);
    }

    // Constructor
    public SavedPictureAdapter(Context context, SavedPictureListener listener)
    {
        // Glide loads are tied to this context.
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list order changes.
        return position;
    }
}
