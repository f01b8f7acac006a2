/*
 * Handles a category query result in the same way as CategoriesLoadListener, so a refresh replaces
 * the repository's categories through the same path as the first load. Every document with both a
 * title and a category becomes a Category tagged with the listener's language. Optional image,
 * group and numeric fields are copied only when the document has them. The finished list goes to
 * CategoryRepository.updateCategories. A failed task is logged and reported through the repository
 * listener's onError, if a listener is set.
 */
package app.category;

import app.ralnelor.helloindia.model.Category;

import java.util.List;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import timber.log.Timber;

public class CategoriesRefreshListener implements OnCompleteListener<QuerySnapshot> {
    public final CategoryRepository repository;
    public final String language;
    /**
     * Rows are appended here, and this same list object becomes repository.categories, so reusing
     * one list across refreshes would pile up duplicates.
     */
    public final List<Category> categories;
    public CategoriesRefreshListener(CategoryRepository repository, String language, List<Category> categories){
        this.repository = repository;
        this.language = language;
        this.categories = categories;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            Timber.d("getCategories got list");

            for (DocumentSnapshot document : task.getResult()) {
                Timber.d(document.getId() + " => " + document.getData());
                String title = document.get("title") != null ? document.get("title").toString() : null;
                String category = document.get("category") != null ? document.get("category").toString() : null;
                // Documents without both title and category are dropped without being reported.
                if (title != null & category != null) {
                    Category storeCat = new Category(category, title);
                    storeCat.language = language;
                    if (document.get("catImg") != null)
                        storeCat.catImg = document.get("catImg").toString();
                    if (document.get("ig") != null)
                        storeCat.ig = document.get("ig").toString();
                    if (document.getLong("ig_last") != null)
                        storeCat.igLast = document.getLong("ig_last").intValue();
                    // launch falls back to 0 when missing, while igLast, srNo and count keep the
                    // Category's defaults.
                    if (document.getLong("launch") != null)
                        storeCat.launch = document.getLong("launch").intValue();
                    else
                        storeCat.launch = 0;
                    if (document.getLong("srNo") != null)
                        storeCat.srNo = document.getLong("srNo").intValue();
                    if (document.getLong("count") != null)
                        storeCat.count = document.getLong("count").intValue();
                    categories.add(storeCat);
                }
            }

            // Runs even when no document qualified, so an empty result clears the repository's
            // categories and the listener is still notified.
            CategoryRepository.updateCategories(repository, categories);
        }
        else {
            Exception e = task.getException();
            Timber.e(e);
            if (repository.listener != null)
                repository.listener.onError();
        }
    }
}
