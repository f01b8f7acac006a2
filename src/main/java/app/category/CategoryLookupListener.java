package app.category;

import app.ralnelor.helloindia.R;

import app.ralnelor.helloindia.model.Category;
import app.ralnelor.helloindia.model.Quote;

import app.imageload.FontUtils;
import app.imageload.UiUtils;

import d.d.d.y.u;
import d.d.d.y.v;

import java.util.List;

/**
 * Turns one category's query result into quotes, then publishes them on the category the query was
 * made for.
 */
public class CategoryLookupListener implements d.d.b.b.m.c_2<v> {
    public final CategoryRepository repository;
    public final Category category;
    public final List<Quote> items;
    public CategoryLookupListener(CategoryRepository repository, Category category, List<Quote> items) {
        this.repository = repository;
        this.category = category;
        this.items = items;
    }

    @Override
    public void a(d.d.b.b.m.h_2<v> task) {
        if (task.p()) {
            h.a.a_2.d_5.a("getCategory got list");

            for (u document : task.l()) {
                h.a.a_2.d_5.a(document.d() + " => " + document.f());

                String text = document.b("text") != null ? document.b("text").toString() : null;
                String author = null;
                // Documents without text are skipped. Author may stay null.
                if (text != null) {
                    if (document.b("author") != null)
                        author = document.b("author").toString();
                    Quote quote = new Quote(text, author);

                    quote.imageGroup = category.category;

                    quote.lang = FontUtils.detectLanguage(text);
                    h.a.a_2.d_5.a("Language set to " + quote.lang);

                    // The stored likes count goes into created, which toggleSaved checks before
                    // decrementing.
                    quote.created = document.e("likes") != null ? document.e("likes").longValue() : 0;
                    quote.quoteDocId = document.d();

                    // Mark the quote as favorite if it is saved locally
                    List<Quote> savedQuotes = repository.localStore.savedQuotes;
                    // Relies on Quote.equals, so a fresh Quote matches a saved one only if equals
                    // compares content.
                    quote.isFavorite = savedQuotes != null
                            && savedQuotes.contains(quote);

                    // Pick a random, preferably unused, background image
                    if (quote.imageName == null) {
                        int maxImageNumber = 25;
                        String group = category.ig;
                        // An unknown or missing group falls back to "b". igLast of zero keeps the
                        // default range 1..25.
                        if (group == null || !UiUtils.imageNames.contains(group)) {
                            group = "b";
                        }
                        if (category.igLast != 0) {
                            maxImageNumber = category.igLast;
                        }
                        boolean foundUnused = false;
                        String imageName = "";
                        int imageNumber = 1;
                        // Up to five random draws look for a name not yet used. If all five
                        // collide, the last draw is reused, so duplicates are possible.
                        for (int attempt = 0; attempt < 5; attempt++) {
                            imageNumber = UiUtils.randomInt(1, maxImageNumber);
                            imageName = group + imageNumber;
                            if (!UiUtils.usedImageNames.contains(imageName)) {
                                UiUtils.usedImageNames.add(imageName);
                                quote.imageName = imageName;
                                foundUnused = true;
                                break;
                            }
                        }
                        if (!foundUnused) {
                            quote.imageName = imageName;
                        }
                        // These images get a brown text color
                        if (group.equals("g") || group.equals("b") && UiUtils.brownTextImageNumbers.contains(imageNumber)) {
                            quote.textColor = R.color.chocolateBrown;
                        }
                    }

                    items.add(quote);
                }
            }

            category.quotes = items;
            h.a.a_2.d_5.a("Found " + items.size() + " for " + category);
            if (repository.listener!= null)
                repository.listener.onCategorySelected(category);


        }
        else {
            Exception e = task.k();
            h.a.a_2.d_5.b(e);
            if (repository.listener != null)
                repository.listener.onError();

        }
    }

}
