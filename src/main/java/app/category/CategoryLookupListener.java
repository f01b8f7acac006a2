/*
 * Handles the query for a single category's quotes. Each document with text becomes a Quote tied
 * to the category by name. It gets a detected language, a likes count from the document and a
 * favorite flag taken from the locally saved quotes. It also gets a background image name drawn
 * from the category's image group. Drawn names are recorded in the shared UiUtils.usedImageNames
 * set, so quotes loaded later tend to get different images. Once the loop ends the quotes are
 * stored on the category and the repository listener gets onCategorySelected, or onError if the
 * task failed.
 */
package app.category;

import app.ralnelor.helloindia.R;

import app.ralnelor.helloindia.model.Category;
import app.ralnelor.helloindia.model.Quote;

import app.imageload.FontUtils;
import app.imageload.UiUtils;

import java.util.List;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import timber.log.Timber;

/**
 * Turns one category's query result into quotes, then publishes them on the category the query was
 * made for.
 */
public class CategoryLookupListener implements OnCompleteListener<QuerySnapshot> {
    public final CategoryRepository repository;
    public final Category category;
    /**
     * Appended to for each accepted document and then set as the category's quotes list itself.
     */
    public final List<Quote> items;
    public CategoryLookupListener(CategoryRepository repository, Category category, List<Quote> items) {
        this.repository = repository;
        this.category = category;
        this.items = items;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            Timber.d("getCategory got list");

            for (DocumentSnapshot document : task.getResult()) {
                Timber.d(document.getId() + " => " + document.getData());

                // A document without text is skipped; author stays null when the document has
                // none.
                String text = document.get("text") != null ? document.get("text").toString() : null;
                String author = null;
                if (text != null) {
                    if (document.get("author") != null)
                        author = document.get("author").toString();
                    Quote quote = new Quote(text, author);

                    // The category name becomes the quote's image group, which toggleSaved later
                    // uses as the category document id when it updates likes.
                    quote.imageGroup = category.category;

                    quote.lang = FontUtils.detectLanguage(text);
                    Timber.d("Language set to " + quote.lang);

                    // created holds the document's likes count, or 0 when the field is missing.
                    quote.created = document.getLong("likes") != null ? document.getLong("likes").longValue() : 0;
                    quote.quoteDocId = document.getId();

                    // Mark the quote as favorite if it is saved locally
                    List<Quote> savedQuotes = repository.localStore.savedQuotes;
                    // contains relies on Quote equality, so a saved copy matching by equals marks
                    // this freshly built quote as a favorite.
                    quote.isFavorite = savedQuotes != null
                            && savedQuotes.contains(quote);

                    // Pick a random, preferably unused, background image
                    if (quote.imageName == null) {
                        // Image numbers are drawn from 1 up to this value, which is 25 unless the
                        // category's igLast is nonzero. For example, igLast 40 with ig "b" gives
                        // names from "b1" to "b40".
                        int maxImageNumber = 25;
                        String group = category.ig;
                        // An unset ig, or one not in UiUtils.imageNames, falls back to group "b".
                        if (group == null || !UiUtils.imageNames.contains(group)) {
                            group = "b";
                        }
                        if (category.igLast != 0) {
                            maxImageNumber = category.igLast;
                        }
                        boolean foundUnused = false;
                        String imageName = "";
                        int imageNumber = 1;
                        // Up to five random draws are made. The first name not yet in
                        // usedImageNames is claimed and added to the set.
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
                        // After five collisions the last drawn name is reused even though another
                        // quote already has it.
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

            // The category's previous quotes are replaced by this list, even when it is empty.
            category.quotes = items;
            Timber.d("Found " + items.size() + " for " + category);
            if (repository.listener!= null)
                repository.listener.onCategorySelected(category);


        }
        else {
            Exception e = task.getException();
            Timber.e(e);
            if (repository.listener != null)
                repository.listener.onError();

        }
    }

}
