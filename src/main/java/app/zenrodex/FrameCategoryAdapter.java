/*
 * Shows each IgCategory title as a clickable card and keeps one selected position, drawn in the
 * red text colour while the others use the light colour. Each bind gives the card a
 * FrameCategoryClickListener that holds this adapter and the bound position. That listener moves
 * selectedPosition, has the old and new rows rebound, and passes the tapped category on to the
 * SelectionListener. selectedPosition starts at 0, so the first category looks selected before any
 * tap.
 */
package app.zenrodex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ralnelor.helloindia.R;
import app.ralnelor.helloindia.model.IgCategory;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FrameCategoryAdapter extends RecyclerView.Adapter {

    public List<IgCategory> items = new ArrayList<>();
    public SelectionListener listener;
    /**
     * Index into items of the highlighted card, read on every bind and written by
     * FrameCategoryClickListener.
     */
    public int selectedPosition;
    public Context context;


    public FrameCategoryAdapter(Context context, List<IgCategory> items, SelectionListener listener) {
        this.context = context;
        // Replaces the empty default list with the caller's list object, which getItemCount and
        // the click listener both read.
        this.items = items;
        this.listener = listener;
        this.selectedPosition = 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Timber.d("In onCreateViewHolder");
        //Layout From XML
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stcatpicker_card, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        return holder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        Timber.d("In onBindViewHolder " + position);
        holder.titleView.setText(items.get(position).title);
        // The colour is chosen on every bind, so a recycled holder that last showed the selected
        // row is set back to the light colour.
        if (selectedPosition == position) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.textColorRed));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.textColorLight));
        }

        // A new listener on each bind holds this row's position; a tap reads items at that index.
        holder.cardView.setOnClickListener(new FrameCategoryClickListener(this, position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot rather than the category in it.
        return position;
    }

    public interface SelectionListener {
    }

    /**
     * Finds the title view and the clickable card once for each inflated view, so a bind does not
     * search the layout again.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public CardView cardView;

        public CategoryViewHolder(View view) {
            super(view);
            Timber.d("In MyViewHolder");
            titleView = view.findViewById(R.id.stCatTitle);
            cardView = view.findViewById(R.id.stCatCard);
        }
    }

}
