package app.zenrodex;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ralnelor.helloindia.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Each entry is either a storage path containing "categories", loaded online, or a drawable
 * resource name loaded locally.
 */
public class BackgroundPickerAdapter extends RecyclerView.Adapter<BackgroundPickerAdapter.BackgroundViewHolder> {
    public List<String> imagePaths = new ArrayList<>();
    public Context context;
    public ZenroDexFragment.ZenroDexListener listener;
    public d.d.d.g0.b_2 storage;
    public d.d.d.g0.f_2 storageReference;

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundImage;
        public CardView cardView;

        public BackgroundViewHolder(View view) {
            super(view);
            h.a.a_2.d_5.a("In MyViewHolder");
            backgroundImage = view.findViewById(R.id.background);
            cardView = view.findViewById(R.id.bgCard);
        }
    }


    public BackgroundPickerAdapter(Context context, List<String> imagePaths, ZenroDexFragment.ZenroDexListener listener) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it change what the adapter
        // shows; it must not be null.
        this.imagePaths = imagePaths;
        this.listener = listener;
        // Get the storage instance
        storage = d.d.d.g0.b_2.a();

        // Create a storage reference from our app
        storageReference = storage.c();
    }


    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        h.a.a_2.d_5.a("In onCreateViewHolder");
        // Inflates the card view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.zenrodex_card, parent, false);
        return new BackgroundViewHolder(v);

    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        h.a.a_2.d_5.a("In onBindViewHolder " + position);
        int imageId;

        String image = imagePaths.get(position);

        // Paths under categories are loaded from Firebase Storage, others from drawables

        if (image.contains("categories")) {
            h.a.a_2.d_5.a("Online image,load from URL");
            Glide.clear(holder.backgroundImage);
            // Without network nothing is loaded into this holder, which stays empty; only the
            // click listener below is set.
            if (b.s.a_2.j(context)) {
                h.a.a_2.d_5.a("Image Path " + image);
                try {
                    // Fetch the download URL from Firebase Storage
                    d.d.b.b.m.e0<Uri> result = (d.d.b.b.m.e0<Uri>) storageReference.d(image).g();
                    Executor executor = d.d.b.b.m.j.a;
                    result.g(executor, new UrlImageSuccessListener(this, holder, position));
                    result.e(executor, new ImageFallbackListener(this));

                } catch (Exception e) {
                    h.a.a_2.d_5.a("Got firebase exception " + e.getMessage());
                }
            } else {
                h.a.a_2.d_5.a("Network not reachable, load local images");
            }

        } else {
            // getIdentifier returns 0 when no drawable has this name.
            imageId = context.getResources().getIdentifier(image,
                    "drawable", context.getPackageName());
            d.b.a.b_2 requestBuilder = d.b.a.e_2.f(context).c(imageId);
            requestBuilder.z = d.b.a.q.f.e_2.b;
            requestBuilder.i(holder.backgroundImage);

        }
        // Set for both sources, even when no image could be loaded.
        holder.cardView.setOnClickListener(new BackgroundClickListener(this, image));

    }


    @Override
    public long getItemId(int position) {
        // The id equals the position, so it only stays tied to an item while the list order does
        // not change.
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
