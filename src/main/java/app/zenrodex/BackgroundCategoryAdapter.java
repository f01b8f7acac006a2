/*
 * Feeds a RecyclerView with one card per category, showing each title and painting the title at
 * selectedPosition red and every other title light. Each bound card gets a
 * BackgroundCategoryClickListener carrying this adapter, the bound position and the holder. The
 * adapter holds the list, the listener and the selected index that binding reads.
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

public class BackgroundCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<IgCategory> categories = new ArrayList<>();
    public OnCategorySelectedListener listener;
    /**
     * Index of the highlighted card; it starts at 0, so the first category is red on first
     * display.
     */
    public int selectedPosition;

    public interface OnCategorySelectedListener {
    }

    public BackgroundCategoryAdapter(Context context, List<IgCategory> categories, OnCategorySelectedListener listener) {
        this.context = context;
        // Keeps the caller's list reference, not a copy, so getItemCount and binding read whatever
        // the list holds at that moment.
        this.categories = categories;
        this.listener = listener;
        selectedPosition = 0;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so item 3 has id 3 and an id follows the slot rather than the
        // category in it.
        return position;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public BackgroundCategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Timber.d("In onCreateViewHolder");

        // inflate the item Layout
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the card's layout params apply.
        View view = layoutInflater.inflate(R.layout.bgcatpicker_card, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        return holder;
    }

    // attach content to the viewHolder.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        Timber.d("In onBindViewHolder " + position);
        String title = categories.get(position).title;
        holder.title.setText(title);

        // Both branches set a colour because holders are reused: without the else, a card last
        // bound at the selected index would stay red at its new position.
        CategoryViewHolder finalHolder = holder;
        // highlight the selected category
        if (selectedPosition == position)
            finalHolder.title.setTextColor(context.getResources().getColor(R.color.textColorRed));
        else
            finalHolder.title.setTextColor(context.getResources().getColor(R.color.textColorLight));

        // The position is fixed when the card is bound, so the click listener reports that index
        // until the card is bound again.
        holder.card.setOnClickListener(new BackgroundCategoryClickListener(this, position, holder));
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView title;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            Timber.d("In MyViewHolder");
            title = itemView.findViewById(R.id.catTitle);
            card = itemView.findViewById(R.id.bgCatCard);
        }
    }
}
