/*
 * Shows sticker category titles in clickable cards and highlights the one at selectedPosition in
 * red, with all others in the light color. Each bind attaches a StickerCategoryClickListener that
 * carries the row's position. When tapped, that listener moves selectedPosition, refreshes the old
 * and new rows and hands the chosen category to the listener. selectedPosition starts at 0, so the
 * first category is highlighted until a tap changes it.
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

public class StickerCategoryAdapter extends RecyclerView.Adapter {

    public List<IgCategory> items = new ArrayList<>();
    // Will be called when a category is clicked
    public CategorySelectListener listener;
    /**
     * Index into items of the highlighted row; StickerCategoryClickListener changes it and then
     * refreshes the affected rows.
     */
    public int selectedPosition;

    public Context context;

    public StickerCategoryAdapter(Context context, List<IgCategory> items, CategorySelectListener listener) {
        this.context = context;
        // The caller's list object is kept, not copied, so later changes to it appear on the next
        // bind.
        this.items = items;
        this.listener = listener;
        selectedPosition = 0;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is simply its position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder myViewHolder = (CategoryViewHolder) holder;
        Timber.d("In onBindViewHolder " + position);

        myViewHolder.titleView.setText(items.get(position).title);
        // Example: with selectedPosition 2, row 2 is drawn red and rows 0, 1 and 3 use the light
        // color.
        if (selectedPosition == position) {
            myViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.textColorRed));
        } else {
            myViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.textColorLight));
        }
        // A new listener is made on each bind so it holds the position this holder now shows.
        myViewHolder.cardView.setOnClickListener(new StickerCategoryClickListener(this,position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Timber.d("In onCreateViewHolder");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stcatpicker_card, parent, false);
        return new CategoryViewHolder(view);
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        CategoryViewHolder myViewHolder = (CategoryViewHolder) holder;
    }

    /**
     * StickerCategoryClickListener casts the stored listener to StickerPickerSheet before calling
     * this, so that is the implementation it accepts.
     */
    public interface CategorySelectListener {
        void onCategorySelected(IgCategory category);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public CardView cardView;

        public CategoryViewHolder(View view) {
            super(view);
            Timber.d("In MyViewHolder");
            // Both ids must exist in stcatpicker_card, the layout inflated in onCreateViewHolder.
            titleView = view.findViewById(R.id.stCatTitle);
            cardView = view.findViewById(R.id.stCatCard);
        }
    }


}
