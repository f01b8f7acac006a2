/*
 * Binds a list of categories to grid cards that show an image and a caption of title and count,
 * and gives each card a click handler that opens the category. The list is held by reference and
 * replaced from outside by CategoriesFragment, which then calls notifyDataSetChanged. Image
 * loading is handed to UiUtils and cleared again when a card is recycled.
 */
package app.zenrodex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ralnelor.helloindia.R;
import app.ralnelor.helloindia.model.Category;
import app.imageload.UiUtils;
import com.bumptech.glide.Glide;
import debug.log.AppLog;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.CategoryViewHolder>
{

    public List<Category> categories = new ArrayList<>();
    public Context context;
    public CategorySelectListener listener;

    /**
     * The passed list is kept by reference, not copied, so the field initializer's list is
     * discarded.
     */
    public CategoryGridAdapter(Context context, List<Category> categories, CategoryGridAdapter.CategorySelectListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public CategoryGridAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("WrongConstant") View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cat_grid_item, parent, false);

        CategoryGridAdapter.CategoryViewHolder holder = new CategoryGridAdapter.CategoryViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final CategoryGridAdapter.CategoryViewHolder holder, final int position) {

        String logMsg = "In onBindViewHolder " + position;
        AppLog.writer.print(logMsg);

        final Category category = categories.get(position);
        // A title Love with count 12 gives the two-line caption "Love\n(12)".
        String caption = category.title + "\n(" + category.count + ")";
        holder.title.setText(caption);

        AppLog.writer.print("Loading image for " + category.title+":"+category.catImg+":"+category.ig);

        UiUtils.loadImage(category.catImg, category.ig, category.igLast, holder.image, this.context);

        // A fresh listener is built on each bind, capturing the position the holder is bound to
        // now.
        holder.card.setOnClickListener(new OpenCategoryClickListener(this, position));

    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public CardView card;

        public CategoryViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.gridImage);
            title = view.findViewById(R.id.gridBox);
            card = view.findViewById(R.id.catCard);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id that CategoriesFragment enables.
        return position;
    }

    @Override
    public void onViewRecycled(CategoryGridAdapter.CategoryViewHolder holder) {
        // Clearing the Glide request on recycle keeps a pending load from landing in a card that
        // now shows another category.
        Glide.clear(holder.image);
    }

    /**
     * Declares no methods. OpenCategoryClickListener casts the listener to CategoriesFragment to call
     * onCategorySelected.
     */
    public interface CategorySelectListener {

    }
}
