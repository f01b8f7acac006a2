package app.category;

import app.ralnelor.helloindia.model.IgCategory;

import d.d.d.y.u;
import d.d.d.y.v;

import java.util.List;
import timber.log.Timber;

/**
 * Same parsing as IgCategoriesListener, but the result is stored as stCategories.
 */
public class StCategoriesListener implements d.d.b.b.m.c_2<v> {
    public final CategoryRepository repository;
    public final List<IgCategory> items;
    public StCategoriesListener(CategoryRepository repository, List<IgCategory> items) {
        this.repository = repository;
        this.items = items;
    }


    @Override
    public void a(d.d.b.b.m.h_2<v> task) {
        if (task.p()) {
            Timber.d("getStCategories got list");

            for (u document : task.l()) {
                Timber.d(document.d() + " => " + document.f());

                String title = document.b("t") != null ? document.b("t").toString() : null;
                String grpName = document.b("g") != null ? document.b("g").toString() : null;
                // Documents missing t or g are skipped. Missing numbers keep the IgCategory
                // defaults.
                if (title != null & grpName != null) {
                    IgCategory cat = new IgCategory();
                    cat.category = grpName;
                    cat.title = title;
                    if (document.b("p") != null)
                        cat.prefix = document.b("p").toString();
                    if (document.e("s") != null)
                        cat.start = document.e("s").intValue();
                    if (document.e("e") != null)
                        cat.end = document.e("e").intValue();
                    if (document.e("c") != null)
                        cat.count = document.e("c").intValue();
                    if (document.e("sr") != null)
                        cat.srNo = document.e("sr").intValue();
                    items.add(cat);
                }
            }

            // The list is replaced by reference before itemsListener is notified.
            repository.stCategories = items;
            if (repository.itemsListener != null)
                repository.itemsListener.onItemsLoaded(items);


        }
        else {
            Exception e = task.k();
            Timber.e(e);
            // Errors go to listener, not itemsListener.
            if (repository.listener != null)
                repository.listener.onError();

        }
    }

}
