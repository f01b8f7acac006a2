package app.category;

import app.ralnelor.helloindia.model.Category;

import d.d.d.y.u;
import d.d.d.y.v;

import java.util.List;
import timber.log.Timber;

/**
 * Parses category documents exactly as CategoriesLoadListener does. Entries are appended to the
 * supplied list, so reusing a non-empty list keeps the old entries.
 */
public class CategoriesRefreshListener implements d.d.b.b.m.c_2<v> {
    public final CategoryRepository repository;
    public final String language;
    public final List<Category> categories;
    public CategoriesRefreshListener(CategoryRepository repository, String language, List<Category> categories){
        this.repository = repository;
        this.language = language;
        this.categories = categories;
    }

    @Override
    public void a(d.d.b.b.m.h_2<v> task) {
        if (task.p()) {
            Timber.d("getCategories got list");

            for (u document : task.l()) {
                Timber.d(document.d() + " => " + document.f());
                String title = document.b("title") != null ? document.b("title").toString() : null;
                String category = document.b("category") != null ? document.b("category").toString() : null;
                // Both title and category must be present; anything else is silently skipped.
                if (title != null & category != null) {
                    Category storeCat = new Category(category, title);
                    storeCat.language = language;
                    if (document.b("catImg") != null)
                        storeCat.catImg = document.b("catImg").toString();
                    if (document.b("ig") != null)
                        storeCat.ig = document.b("ig").toString();
                    if (document.e("ig_last") != null)
                        storeCat.igLast = document.e("ig_last").intValue();
                    // Launch defaults to 0 when the field is absent.
                    if (document.e("launch") != null)
                        storeCat.launch = document.e("launch").intValue();
                    else
                        storeCat.launch = 0;
                    if (document.e("srNo") != null)
                        storeCat.srNo = document.e("srNo").intValue();
                    if (document.e("count") != null)
                        storeCat.count = document.e("count").intValue();
                    categories.add(storeCat);
                }
            }

            CategoryRepository.updateCategories(repository, categories);
        }
        else {
            Exception e = task.k();
            Timber.e(e);
            if (repository.listener != null)
                repository.listener.onError();
        }
    }
}
