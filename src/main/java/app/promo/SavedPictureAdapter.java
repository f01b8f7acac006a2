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

/**
 * Shows saved pictures from items; a null entry hides its view instead of loading anything.
 */
public class SavedPictureAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<String> items = new ArrayList<>();
    public SavedPictureAdapter.SavedPictureListener listener;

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
            h.a.a_2.d_5.f("In MyViewHolder");
            image = view.findViewById(R.id.img);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final SavedPictureViewHolder myHolder = (SavedPictureViewHolder) holder;

        String thumbnail = items.get(position);

        h.a.a_2.d_5.f("In onBindViewHolder "+position);

        if(thumbnail!=null) {
            h.a.a_2.d_5.f("Thumbnail "+thumbnail);
            // The load source is set through the builder's fields rather than a load call, with
            // the thumbnail string as the model.
            d.b.a.b_2 builder = d.b.a.e_2
                    .f(context)
                    .e(String.class);
            builder.s=thumbnail;
            builder.u=true;
            builder.z=d.b.a.q.f.e_2.b;
            builder.i(myHolder.image);

            // Each bound image carries its own path, so a click reports the picture at that
            // position.
            myHolder.image.setOnClickListener(new SavedPictureClickListener(this,thumbnail));
            myHolder.image.setVisibility(View.VISIBLE);
        }
        else{
            myHolder.image.setVisibility(View.GONE);
            h.a.a_2.d_5.f("No promo");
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
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
