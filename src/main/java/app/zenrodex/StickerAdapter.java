/*
 * Binds sticker entries to clickable thumbnail cards, choosing the image source from the path
 * itself. A path containing "stickers" is treated as a Firebase Storage path whose download URL is
 * fetched asynchronously and handed to StickerUriListener, with OnlineImageFailListener logging
 * failures. Any other path is looked up as a drawable resource name in this app's package and
 * loaded by Glide straight away. Clicks go to an ImageClickListener built with the row's path.
 */
package app.zenrodex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ralnelor.helloindia.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import debug.log.AppLog;
import app.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    public List<String> stickerPaths = new ArrayList<>();
    public Context context;
    public StickerPickerSheet.StickerPickerListener listener;
    public FirebaseStorage storage;
    public StorageReference storageRef;

    public StickerAdapter(Context context, List<String> stickerPaths, StickerPickerSheet.StickerPickerListener listener) {
        this.context = context;
        this.stickerPaths = stickerPaths;
        this.listener = listener;

        // The root storage reference is resolved once per adapter; each remote path is resolved
        // relative to it.
        this.storage = FirebaseStorage.getInstance();
        this.storageRef = storage.getReference();
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppLog.writer.print("In onCreateViewHolder");

        @SuppressLint("WrongConstant") View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stpicker_card, parent, false);

        StickerViewHolder holder = new StickerViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(StickerAdapter.StickerViewHolder holder, int position) {

        String logMsg = "In onBindViewHolder " + position;
        AppLog.writer.print(logMsg);

        String stickerPath = stickerPaths.get(position);

        // A path such as "stickers/a.png" goes remote, while "smile" is taken as a resource name.
        if (stickerPath.contains("stickers")) {
            AppLog.writer.print("Online image,load from URL");
            // Clearing first stops a recycled holder from showing its previous sticker while the
            // new URL is fetched.
            Glide.clear(holder.thumbnail);

            // Without a network the remote lookup is skipped and the thumbnail stays empty.
            if (NetworkUtils.isNetworkAvailable(context)) {
                AppLog.writer.print("Image Path " + stickerPath);

                // Exceptions thrown while building the reference or starting the task are only
                // logged, and the thumbnail stays cleared.
                try {
                    // Each bind starts a new lookup, so rows scrolled back into view fetch their
                    // URL again.
                    Task<Uri> task = storageRef.child(stickerPath).getDownloadUrl();

                    // The URL arrives asynchronously, and StickerUriListener then loads it into
                    // this holder if it still shows this position.
                    task.addOnSuccessListener(new StickerUriListener(this, holder, position));
                    task.addOnFailureListener(new OnlineImageFailListener(this));

                } catch (Exception e) {
                    String msg = "Got firebase exception " + e;
                    AppLog.writer.print(msg);
                }
            } else {
                AppLog.writer.print("Network not reachable, load local images");
            }
        } else {
            // getIdentifier returns 0 when no drawable has that name.
            int id = context.getResources().getIdentifier(stickerPath, "drawable", context.getPackageName());
            // dontAnimate skips Glide's fade-in so rebinding does not flash.
            Glide.with(context).load(id)
                    .dontAnimate()
                    .into(holder.thumbnail);

        }

        // The click listener captures this row's sticker path.
        holder.card.setOnClickListener(new ImageClickListener(this, stickerPath));
    }

    @Override
    public int getItemCount() {
        return stickerPaths.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so with stable ids it names a slot, not a sticker.
        return position;
    }

    @Override
    public void onViewRecycled(StickerAdapter.StickerViewHolder holder) {
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public CardView card;

        public StickerViewHolder(View view) {
            super(view);

            AppLog.writer.print("In MyViewHolder");

            thumbnail = view.findViewById(R.id.stickerThumbnail);
            card = view.findViewById(R.id.stCard);
        }
    }
}
