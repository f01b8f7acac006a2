package app.category;


import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.ralnelor.helloindia.model.Category;
import app.ralnelor.helloindia.model.IgCategory;
import app.ralnelor.helloindia.model.Quote;

import d.d.d.q.p;
import d.d.d.y.a0;
import d.d.d.y.d0.n0;
import d.d.d.y.d0.p0;
import d.d.d.y.d0.t;
import d.d.d.y.f0.j;
import d.d.d.y.f0.p.k;
import d.d.d.y.f0.p.m;
import d.d.d.y.i0.u;
import d.d.d.y.o;
import d.d.d.y.x;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import timber.log.Timber;
import com.google.android.gms.common.internal.Preconditions;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the signed-in user, the locally saved quotes and the loaded category lists, and writes
 * likes and feedback to Firestore.
 */
public class CategoryRepository {
    public LocalStore localStore;
    public p user;

    public FirebaseFirestore firestore;
    public List<Category> categories = new ArrayList<>();
    public Category currentCategory;

    public List<IgCategory> igCategories;
    public List<IgCategory> stCategories;

    public List<IgCategory> frameCategories;

    public ItemsListener itemsListener;




    public RepositoryListener listener;

    /**
     * A null auth leaves user null, which is only logged here. The listener is kept as given; a
     * null one is skipped by the load callbacks until a caller sets it.
     */
    public CategoryRepository(FirebaseAuth auth, AppCompatActivity activity, RepositoryListener listener){
        this.igCategories = new ArrayList<>();
        this.stCategories = new ArrayList<>();
        this.frameCategories = new ArrayList<>();

        if (auth != null)
            user = auth.f;
        if (user == null) {
            Timber.d("User is null");
        } else {
            Timber.d("User is signed in");
            Timber.d("User " + user);
        }

        localStore = new LocalStore(activity.getApplicationContext());
        // Saved quotes are loaded before any Firestore work, so favorites can be marked as soon as
        // quote lists arrive.
        localStore.savedQuotes = localStore.loadSaved();

        // Look up (or create) the default Firestore instance
        d.d.d.h_2 app = d.d.d.h_2.c();
        Preconditions.checkNotNull(app, "Provided FirebaseApp must not be null.");
        app.a();
        o component = app.g.a(o.class);
        Preconditions.checkNotNull(component, "Firestore component is not present.");
        FirebaseFirestore instance;
        // Locking on the component means concurrent callers share one "(default)" instance instead
        // of each creating one.
        synchronized (component) {
            instance = component.a.get("(default)");
            if (instance == null) {
                instance = FirebaseFirestore.b(component.c, component.b, component.d, "(default)", component, component.e);
                component.a.put("(default)", instance);
            }
        }
        firestore = instance;
        this.listener = listener;
    }


    /**
     * Saving adds the quote at most once and persists the list. Unsaving removes it and persists
     * only if a list exists.
     */
    public void toggleSaved(final Quote quote, final Boolean isSaved) {
        if (isSaved) {

            if (localStore.savedQuotes == null) {
                localStore.savedQuotes = new ArrayList<>();
            }
            if (!localStore.savedQuotes.contains(quote)) {
                localStore.savedQuotes.add(quote);
                localStore.saveQuotes(localStore.preferences, localStore.savedQuotes);
            }

            // Increment the shared count of "likes"
            if (! quote.imageGroup.equals("personal") ) {
                firestore.a("languages").f("hindi").a("categories").f(quote.imageGroup).a("list")
                        .f(quote.quoteDocId).b("likes", new d.d.d.y.l.d_2(1L));
            }

        }
        else {

            List<Quote> savedQuotes = localStore.savedQuotes;
            if (savedQuotes != null) {
                savedQuotes.remove(quote);
                localStore.saveQuotes(localStore.preferences, localStore.savedQuotes);
            }

            // The callers have already lowered created back to the quote's remote likes value, so
            // a decrement happens only while that is not negative: the shared count is not pushed
            // below the last value read.
            if (quote.created >= 0 && ! quote.imageGroup.equals("personal") )
                firestore.a("languages").f("hindi").a("categories").f(quote.imageGroup).a("list")
                        .f(quote.quoteDocId).b("likes", new d.d.d.y.l.d_2(-1L));
        }
    }

    public void sendFeedback(String message, Quote quote) {
        Map<String, Object> doc = new HashMap<>();
        // The "yyy" pattern prints the full year, so this gives e.g. "05-03-2024 14:07:09".
        doc.put("Time", formatTimestamp("dd-MM-yyy HH:mm:ss"));
        doc.put("Feedback", message);
        if (quote == null) {
            doc.put("Quote", "No quote, user in saved fragment");
        } else {
            doc.put("Quote", quote.finalQuoteText);
            doc.put("Lang", quote.lang);
            doc.put("DocId", quote.quoteDocId);
        }


        // Add a new document named after the current time
        d.d.d.y.g_2 docRef = firestore.a("feedback").f(formatTimestamp("dd_MM_yyy_HH_mm_ss"));
        x options = x.a;
        Preconditions.checkNotNull(doc, "Provided data must not be null.");
        Preconditions.checkNotNull(options, "Provided options must not be null.");
        p0 parsed;
        // Options here are the default x.a. The merge branch runs only when options.b is set; the
        // other branch writes the whole document.
        if (options.b) {
            a0 dataReader = docRef.b.f;
            d.d.d.y.f0.p.c_2 fieldMask = options.c;
            n0 accumulator = new n0(2);
            d.d.d.y.f0.l data = dataReader.a(doc, accumulator.a());
            if (fieldMask != null) {
                // Every masked field must be present in the data or its transforms
                for (j maskPath : fieldMask.a) {
                    boolean covered = false;
                    for (j dataPath : accumulator.b) {
                        if (maskPath.q(dataPath)) {
                            covered = true;
                            break;
                        }
                    }
                    // A mask path counts as covered if it matches a data field or a field
                    // transform. Otherwise the write is rejected before sending.
                    if (!covered) {
                        for (d.d.d.y.f0.p.d_2 transform : accumulator.c) {
                            if (maskPath.q(transform.a)) {
                                covered = true;
                                break;
                            }
                        }
                    }
                    if (!covered) {
                        throw new IllegalArgumentException("Field '" + maskPath.i()
                                + "' is specified in your field mask but not in your input data.");
                    }
                }
                // Keep only the transforms covered by the mask
                List<d.d.d.y.f0.p.d_2> maskedTransforms = new ArrayList<>();
                for (d.d.d.y.f0.p.d_2 transform : accumulator.c) {
                    for (j maskPath : fieldMask.a) {
                        if (maskPath.q(transform.a)) {
                            maskedTransforms.add(transform);
                            break;
                        }
                    }
                }
                parsed = new p0(data, fieldMask, Collections.unmodifiableList(maskedTransforms));
            } else {
                parsed = new p0(data, new d.d.d.y.f0.p.c_2(accumulator.b), Collections.unmodifiableList(accumulator.c));
            }
        } else {
            a0 dataReader = docRef.b.f;
            n0 accumulator = new n0(1);
            d.d.d.y.f0.l data = dataReader.a(doc, accumulator.a());
            parsed = new p0(data, null, Collections.unmodifiableList(accumulator.c));
        }
        t client = docRef.b.h;
        d.d.d.y.f0.h_2 key = docRef.a;
        k precondition = k.a;
        d.d.d.y.f0.p.e_2 mutation;
        // A field mask makes this a patch mutation; without one the document is fully replaced.
        if (parsed.b != null) {
            mutation = new d.d.d.y.f0.p.j(key, parsed.a, parsed.b, precondition, parsed.c);
        } else {
            mutation = new m(key, parsed.a, precondition, parsed.c);
        }
        // Success and failure are only logged, so the caller is never told whether feedback
        // arrived.
        client.c(Collections.singletonList(mutation))
                .i(d.d.d.y.i0.p.b, u.b)
                .f(new d.d.b.b.m.e_2<Void>() {
                    @Override
                    public void c(Void aVoid) {
                        Timber.d("DocumentSnapshot written  ");
                    }
                })
                .d(new d.d.b.b.m.d_2() {
                    @Override
                    public void d(Exception e) {
                        Timber.e("Error adding document " + e);
                    }
                });

    }

    /** Loads the language's categories, ordered by srNo, through CategoriesLoadListener. */
    public void getCategories(String language) {
        firestore.a("languages").f(language).a("categories").b("srNo").a()
                .c(d.d.b.b.m.j.a, new CategoriesLoadListener(this, language, new ArrayList<>()));
    }

    /** Loads the sticker sets, ordered by sr, through StCategoriesListener. */
    public void getStCategories() {
        firestore.a("st").b("sr").a()
                .c(d.d.b.b.m.j.a, new StCategoriesListener(this, new ArrayList<>()));
    }

    public String formatTimestamp(String format) {
        SimpleDateFormat longDateFormat = new SimpleDateFormat(format);
        // Times use the fixed offset GMT+5:30 whatever the device zone is.
        longDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        return longDateFormat.format(new Date());
    }

    // ------------------------ Callbacks -----------------------------------------------

    public static void updateCategories(CategoryRepository repository, List<Category> categories) {
        Timber.d( "updateCategories %d",  categories.size());
        repository.categories = categories;
        if (repository.listener != null)
            repository.listener.onCategoriesUpdated(categories);
    }

    public interface RepositoryListener {
        void onCategoriesUpdated(List<Category> categories);
        void onCategorySelected(Category category);
        void onError();
    }

    /** Receives the loaded ig, st and frame category lists **/
    public interface ItemsListener {
        void onItemsLoaded(List<IgCategory> items);
    }


}
