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
 * Binds a list of frame names to cards; names containing "frame" are fetched from storage, all
 * others come from drawable resources.
 */
public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<String> frameNames = new ArrayList<>();
    public FramePickerFragment.FramePickerCallback listener;
    public d.d.d.g0.b_2 storage;
    public d.d.d.g0.f_2 storageRef;

    // Holds the thumbnail and card views of one frame
    public class FrameViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public CardView card;

        public FrameViewHolder(View view) {
            super(view);
            h.a.a_2.d_5.a("In MyViewHolder");
            thumbnail = view.findViewById(R.id.frameThumbnail);
            card = view.findViewById(R.id.stCard);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final FrameViewHolder myHolder = (FrameViewHolder) holder;

       h.a.a_2.d_5.a("In onBindViewHolder "+position);

        String imageName = frameNames.get(position);

        h.a.a_2.d_5.a("Image name " + imageName);
        //For online images

        if(imageName.contains("frame"))
        {
            h.a.a_2.d_5.a("Online image,load from URL");
            Glide.clear(myHolder.thumbnail);

            // When this check fails nothing is loaded, so the thumbnail stays empty.
            if(b.s.a_2.j(context)) {
                h.a.a_2.d_5.a("Image Path " + imageName);
                try{
                d.d.b.b.m.h_2<Uri> urlTask = storageRef.d(imageName).g();
                d.d.b.b.m.e0<Uri> task = (d.d.b.b.m.e0<Uri>) urlTask;
                Executor executor = d.d.b.b.m.j.a;
                // The success and failure callbacks are registered on the same task, so exactly
                // one of them handles the outcome.
                task.g(executor, new d.d.b.b.m.e_2() {
                            @Override
                            public void c(Object o) {
                                Uri downloadUrl = (Uri) o;
                                h.a.a_2.d_5.a("Got Image url" + downloadUrl);
                                String url = downloadUrl.toString();
                                d.b.a.b_2 builder = d.b.a.e_2.f(context).d(url);
                                builder.z = d.b.a.q.f.e_2.b;
                                // The holder is captured at bind time; if it was rebound before
                                // the URL arrived, the image is not for its row.
                                if (myHolder.getAdapterPosition() == position)
                                    builder.i(myHolder.thumbnail);
                            }
                        });
                task.e(executor, new d.d.b.b.m.d_2() {
                            @Override
                            public void d(Exception exception) {
                                //handle failure
                                h.a.a_2.d_5.a("Image URL failed " + exception);
                            }
                        });
            }catch(Exception e){
                    h.a.a_2.d_5.a("Got firebase exception " + e);
                }
            }else{
                h.a.a_2.d_5.a("Network not reachable, load local images");
             }
            }

        else if(imageName.contains("tr")) {
            h.a.a_2.d_5.a("Setting frame " + imageName);

            // getIdentifier returns 0 when no drawable has this name, which is what the id <= 0
            // check catches.
            int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
            if (id <= 0) {
                h.a.a_2.d_5.a("Can not set transparent background");
            } else {
                d.b.a.b_2 requestBuilder = d.b.a.e_2
                        .f(context)
                        .c(id);

                requestBuilder.z=d.b.a.q.f.e_2.b;
                requestBuilder.i(myHolder.thumbnail);
            }
        }

        else{
            // Unlike the "tr" branch, this id is not checked, so an unknown name passes 0 to the
            // loader.
            int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

            d.b.a.b_2 requestBuilder = d.b.a.e_2
                    .f(context)
                    .c(id);

            requestBuilder.z=d.b.a.q.f.e_2.b;
            requestBuilder.i(myHolder.thumbnail);
        }

       //Handle the selection
        myHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                h.a.a_2.d_5.a("Call listener");
                new FrameClickListener(FrameAdapter.this, imageName).onClick(v);
            }
        });
    }

    // Create new views
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
       h.a.a_2.d_5.a("In onCreateViewHolder");
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.framepicker_card, parent, false);

        return new FrameViewHolder(itemView);
    }

    // Constructor
    public FrameAdapter(Context context, List<String> frameNames, FramePickerFragment.FramePickerCallback listener)
    {
        // The list is kept by reference, so later changes to it show up in getItemCount and
        // binding.
        this.context = context;
        this.frameNames = frameNames;
        this.listener = listener;
        //initialize the storage
        storage = d.d.d.g0.b_2.a();
        storageRef = storage.c();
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
        return position;
    }
}
