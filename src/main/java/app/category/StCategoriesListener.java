/*
 * Builds IgCategory entries from the sticker set query issued by getStCategories and stores them
 * as repository.stCategories. Each document needs both "t" and "g", which become title and
 * category. The "p", "s", "e", "c" and "sr" fields are copied when present into prefix, start,
 * end, count and srNo. On success itemsListener receives the list. On failure the exception is
 * logged and the repository's main listener gets onError.
 */
package app.category;

import app.ralnelor.helloindia.model.IgCategory;

import java.util.List;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import timber.log.Timber;

public class StCategoriesListener implements OnCompleteListener<QuerySnapshot> {
    public final CategoryRepository repository;
    /**
     * getStCategories passes a new list on each call. It is filled here and kept by the repository
     * as stCategories.
     */
    public final List<IgCategory> items;
    public StCategoriesListener(CategoryRepository repository, List<IgCategory> items) {
        this.repository = repository;
        this.items = items;
    }


    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            Timber.d("getStCategories got list");

            for (DocumentSnapshot document : task.getResult()) {
                Timber.d(document.getId() + " => " + document.getData());

                String title = document.get("t") != null ? document.get("t").toString() : null;
                String grpName = document.get("g") != null ? document.get("g").toString() : null;
                // Entries missing "t" or "g" are skipped without any log of their own.
                if (title != null & grpName != null) {
                    IgCategory cat = new IgCategory();
                    cat.category = grpName;
                    cat.title = title;
                    if (document.get("p") != null)
                        cat.prefix = document.get("p").toString();
                    // Each numeric field is read only when getLong finds a number, then narrowed
                    // to int.
                    if (document.getLong("s") != null)
                        cat.start = document.getLong("s").intValue();
                    if (document.getLong("e") != null)
                        cat.end = document.getLong("e").intValue();
                    if (document.getLong("c") != null)
                        cat.count = document.getLong("c").intValue();
                    if (document.getLong("sr") != null)
                        cat.srNo = document.getLong("sr").intValue();
                    items.add(cat);
                }
            }

            // The previous sticker list is replaced even when nothing qualified. itemsListener
            // receives ig and frame lists through this same method.
            repository.stCategories = items;
            if (repository.itemsListener != null)
                repository.itemsListener.onItemsLoaded(items);


        }
        else {
            Exception e = task.getException();
            Timber.e(e);
            // Errors go to listener, not itemsListener.
            if (repository.listener != null)
                repository.listener.onError();

        }
    }

}
