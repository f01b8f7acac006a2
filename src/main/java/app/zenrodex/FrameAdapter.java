/*
 * RecyclerView adapter that shows one card per frame name and hands each click to
 * FrameClickListener with the name bound to that card. Binding picks a source by substring,
 * checked in order. Names containing "frame" are Storage paths resolved to a download URL for
 * Glide, names containing "tr" are drawables loaded only when found, and any other name is loaded
 * as a drawable. So "frame_tr2" takes the Storage path. The Storage references are made once in
 * the constructor and shared by all binds.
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
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import timber.log.Timber;

public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Replaced in the constructor by the caller's own list object, which getItemCount and binding
     * read directly.
     */
    public List<String> frameNames = new ArrayList<>();
    public FramePickerFragment.FramePickerCallback listener;
    public FirebaseStorage storage;
    /**
     * Root of the default bucket; each online frame name is used as a full path under it.
     */
    public StorageReference storageRef;

    // Holds the thumbnail and card views of one frame
    public class FrameViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public CardView card;

        public FrameViewHolder(View view) {
            super(view);
            Timber.d("In MyViewHolder");
            thumbnail = view.findViewById(R.id.frameThumbnail);
            card = view.findViewById(R.id.stCard);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final FrameViewHolder myHolder = (FrameViewHolder) holder;

       Timber.d("In onBindViewHolder "+position);

        String imageName = frameNames.get(position);

        Timber.d("Image name " + imageName);
        //For online images

        if(imageName.contains("frame"))
        {
            Timber.d("Online image,load from URL");
            // Cancels any earlier request on this recycled view and clears it, so a previous row's
            // image neither stays nor arrives late.
            Glide.clear(myHolder.thumbnail);

            // When this check fails nothing is loaded, so the thumbnail stays empty.
            if(NetworkUtils.isNetworkAvailable(context)) {
                Timber.d("Image Path " + imageName);
                // Only exceptions thrown while the task is being built are caught here. They are
                // logged, and the thumbnail stays empty.
                try{
                Task<Uri> task = storageRef.child(imageName).getDownloadUrl();
                Executor executor = TaskExecutors.MAIN_THREAD;
                // Callbacks run on the main thread, where Glide and view calls are allowed.
                task.addOnSuccessListener(executor, new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri downloadUrl) {
                                Timber.d("Got Image url" + downloadUrl);
                                String url = downloadUrl.toString();
                                DrawableTypeRequest<String> builder = Glide.with(context).load(url);
                                builder.dontAnimate();
                                // The holder is captured at bind time; if it was rebound before
                                // the URL arrived, the image is not for its row.
                                if (myHolder.getAdapterPosition() == position)
                                    builder.into(myHolder.thumbnail);
                            }
                        });
                // On failure only a log is written, and the cleared thumbnail stays empty.
                task.addOnFailureListener(executor, new OnFailureListener() {
                            @Override
                            public void onFailure(Exception exception) {
                                //handle failure
                                Timber.d("Image URL failed " + exception);
                            }
                        });
            }catch(Exception e){
                    Timber.d("Got firebase exception " + e);
                }
            }else{
                Timber.d("Network not reachable, load local images");
             }
            }

        else if(imageName.contains("tr")) {
            Timber.d("Setting frame " + imageName);

            int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
            // getIdentifier returns 0 for an unknown name, so a missing drawable leaves the
            // thumbnail as it was.
            if (id <= 0) {
                Timber.d("Can not set transparent background");
            } else {
                DrawableTypeRequest<Integer> requestBuilder = Glide
                        .with(context)
                        .load(id);

                requestBuilder.dontAnimate();
                requestBuilder.into(myHolder.thumbnail);
            }
        }

        else{
            // A name with neither substring is taken as a drawable name in this package.
            int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

            DrawableTypeRequest<Integer> requestBuilder = Glide
                    .with(context)
                    .load(id);

            requestBuilder.dontAnimate();
            requestBuilder.into(myHolder.thumbnail);
        }

       //Handle the selection
        myHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("Call listener");
                // Each click makes a new FrameClickListener with this adapter and the name read at
                // bind time, so the click reports the frame that was bound to this card.
                new FrameClickListener(FrameAdapter.this, imageName).onClick(v);
            }
        });
    }

    // Create new views
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
       Timber.d("In onCreateViewHolder");
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.framepicker_card, parent, false);

        return new FrameViewHolder(itemView);
    }

    // Constructor
    public FrameAdapter(Context context, List<String> frameNames, FramePickerFragment.FramePickerCallback listener)
    {
        this.context = context;
        this.frameNames = frameNames;
        this.listener = listener;
        //initialize the storage
        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();
    }


    @Override
    public int getItemCount() {
        return frameNames.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        final FrameViewHolder myHolder = (FrameViewHolder) holder;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when it moves.
        return position;
    }
}
