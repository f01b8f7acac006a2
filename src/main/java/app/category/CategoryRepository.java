/*
 * Holds the app's category state and is the entry point for its Firestore reads and writes. The
 * constructor reads the signed-in user, loads the locally saved quotes and obtains the default
 * Firestore instance. Query methods attach listener classes that fill the category and sticker
 * lists back into this object and then call RepositoryListener or ItemsListener. toggleSaved keeps
 * the local saved list and a shared likes counter in step. sendFeedback builds and sends a
 * whole-document write for a feedback entry by hand.
 */
package app.category;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirestoreMultiDbComponent;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.UserDataReader;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.UserData;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldPath;
import com.google.firebase.firestore.model.ObjectValue;
import com.google.firebase.firestore.model.mutation.FieldMask;
import com.google.firebase.firestore.model.mutation.FieldTransform;
import com.google.firebase.firestore.model.mutation.Mutation;
import com.google.firebase.firestore.model.mutation.PatchMutation;
import com.google.firebase.firestore.model.mutation.Precondition;
import com.google.firebase.firestore.model.mutation.SetMutation;
import com.google.firebase.firestore.util.Executors;
import com.google.firebase.firestore.util.Util;

import app.ralnelor.helloindia.model.Category;
import app.ralnelor.helloindia.model.IgCategory;
import app.ralnelor.helloindia.model.Quote;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import androidx.appcompat.app.AppCompatActivity;

import timber.log.Timber;

public class CategoryRepository {
    public LocalStore localStore;
    public FirebaseUser user;

    public FirebaseFirestore firestore;
    /**
     * Replaced wholesale by updateCategories once a category query completes.
     */
    public List<Category> categories = new ArrayList<>();
    public Category currentCategory;

    /**
     * These three lists start empty and are swapped for fresh lists by the Ig, St and Frame
     * category listeners.
     */
    public List<IgCategory> igCategories;
    public List<IgCategory> stCategories;

    public List<IgCategory> frameCategories;

    /**
     * Receives loaded ig, st and frame lists alike. It is not set by the constructor, so loads
     * complete silently until a caller assigns it.
     */
    public ItemsListener itemsListener;




    /**
     * Gets the category results and the error callbacks from every query listener, including
     * errors from loads whose results go to itemsListener.
     */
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
            user = auth.getCurrentUser();
        if (user == null) {
            Timber.d("User is null");
        } else {
            Timber.d("User is signed in");
            Timber.d("User " + user);
        }

        // The activity is used only for its application context, so the store does not hold the
        // activity itself.
        localStore = new LocalStore(activity.getApplicationContext());
        // Saved quotes are read once here. CategoryLookupListener reads this field to mark
        // favorites, and toggleSaved keeps it up to date.
        localStore.savedQuotes = localStore.loadSaved();

        // Look up (or create) the default Firestore instance
        FirebaseApp app = FirebaseApp.getInstance();
        Preconditions.checkNotNull(app, "Provided FirebaseApp must not be null.");
        FirestoreMultiDbComponent component = app.get(FirestoreMultiDbComponent.class);
        Preconditions.checkNotNull(component, "Firestore component is not present.");
        FirebaseFirestore instance;
        // Locking on the component makes concurrent callers share one "(default)" instance. It is
        // created and registered only when the map has none.
        synchronized (component) {
            instance = component.instances.get("(default)");
            if (instance == null) {
                instance = FirebaseFirestore.newInstance(component.context, component.app, component.client, "(default)", component, component.dataFile);
                component.instances.put("(default)", instance);
            }
        }
        firestore = instance;
        this.listener = listener;
    }


    /**
     * Both branches update the local saved list first and persist it through saveQuotes, then
     * adjust the quote's likes document. Passing a null isSaved throws a NullPointerException when
     * it is unboxed.
     */
    public void toggleSaved(final Quote quote, final Boolean isSaved) {
        if (isSaved) {

            if (localStore.savedQuotes == null) {
                localStore.savedQuotes = new ArrayList<>();
            }
            // Saving an already saved quote neither duplicates it nor rewrites storage, but the
            // likes increment below still runs.
            if (!localStore.savedQuotes.contains(quote)) {
                localStore.savedQuotes.add(quote);
                localStore.saveQuotes(localStore.preferences, localStore.savedQuotes);
            }

            // Increment the shared count of "likes"
            if (! quote.imageGroup.equals("personal") ) {
                // The path always uses the "hindi" language document, with the quote's image group
                // as the category id and its quoteDocId as the list entry. Quotes in the
                // "personal" group have no shared counter.
                firestore.collection("languages").document("hindi").collection("categories").document(quote.imageGroup).collection("list")
                        .document(quote.quoteDocId).update("likes", FieldValue.increment(1L));
            }

        }
        else {

            List<Quote> savedQuotes = localStore.savedQuotes;
            if (savedQuotes != null) {
                // The list is persisted even when remove found nothing.
                savedQuotes.remove(quote);
                localStore.saveQuotes(localStore.preferences, localStore.savedQuotes);
            }

            // The callers have already lowered created back to the quote's remote likes value, so
            // a decrement happens only while that is not negative: the shared count is not pushed
            // below the last value read.
            if (quote.created >= 0 && ! quote.imageGroup.equals("personal") )
                firestore.collection("languages").document("hindi").collection("categories").document(quote.imageGroup).collection("list")
                        .document(quote.quoteDocId).update("likes", FieldValue.increment(-1L));
        }
    }

    /**
     * Writes a feedback entry with a timestamp, the message and, when a quote is given, its text,
     * language and document id. The document id is the timestamp to the second, so two entries
     * sent within the same second share an id and the later overwrites the earlier.
     */
    public void sendFeedback(String message, Quote quote) {
        Map<String, Object> doc = new HashMap<>();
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
        DocumentReference docRef = firestore.collection("feedback").document(formatTimestamp("dd_MM_yyy_HH_mm_ss"));
        SetOptions options = SetOptions.OVERWRITE;
        Preconditions.checkNotNull(doc, "Provided data must not be null.");
        Preconditions.checkNotNull(options, "Provided options must not be null.");
        UserData.ParsedSetData parsed;
        // Options here are the default OVERWRITE. The merge branch runs only when options.merge is set; the
        // other branch writes the whole document.
        if (options.merge) {
            UserDataReader dataReader = docRef.firestore.userDataReader;
            FieldMask fieldMask = options.fieldMask;
            UserData.ParseAccumulator accumulator = new UserData.ParseAccumulator(UserData.Source.MergeSet);
            // In the merge branch, the accumulator records every field path and transform found
            // while parsing. Those records later form the mask or are checked against it.
            ObjectValue data = dataReader.parseData(doc, accumulator.rootContext());
            if (fieldMask != null) {
                // Every masked field must be present in the data or its transforms
                for (FieldPath maskPath : fieldMask.mask) {
                    boolean covered = false;
                    for (FieldPath dataPath : accumulator.fieldMask) {
                        if (maskPath.isPrefixOf(dataPath)) {
                            covered = true;
                            break;
                        }
                    }
                    if (!covered) {
                        for (FieldTransform transform : accumulator.fieldTransforms) {
                            if (maskPath.isPrefixOf(transform.fieldPath)) {
                                covered = true;
                                break;
                            }
                        }
                    }
                    if (!covered) {
                        throw new IllegalArgumentException("Field '" + maskPath.canonicalString()
                                + "' is specified in your field mask but not in your input data.");
                    }
                }
                // Keep only the transforms covered by the mask
                List<FieldTransform> maskedTransforms = new ArrayList<>();
                for (FieldTransform transform : accumulator.fieldTransforms) {
                    for (FieldPath maskPath : fieldMask.mask) {
                        if (maskPath.isPrefixOf(transform.fieldPath)) {
                            maskedTransforms.add(transform);
                            break;
                        }
                    }
                }
                parsed = new UserData.ParsedSetData(data, fieldMask, Collections.unmodifiableList(maskedTransforms));
            } else {
                // Without an explicit mask, the mask is every field found in the data, so only
                // those fields are written.
                parsed = new UserData.ParsedSetData(data, new FieldMask(accumulator.fieldMask), Collections.unmodifiableList(accumulator.fieldTransforms));
            }
        } else {
            UserDataReader dataReader = docRef.firestore.userDataReader;
            UserData.ParseAccumulator accumulator = new UserData.ParseAccumulator(UserData.Source.Set);
            ObjectValue data = dataReader.parseData(doc, accumulator.rootContext());
            // A plain set has no field mask, which leads to a SetMutation that replaces the whole
            // document.
            parsed = new UserData.ParsedSetData(data, null, Collections.unmodifiableList(accumulator.fieldTransforms));
        }
        FirestoreClient client = docRef.firestore.client;
        DocumentKey key = docRef.key;
        Precondition precondition = Precondition.NONE;
        Mutation mutation;
        // A mask means a PatchMutation that touches only the masked fields; without one, a
        // SetMutation writes the full data. Neither has a precondition, so the document does not
        // need to exist.
        if (parsed.fieldMask != null) {
            mutation = new PatchMutation(key, parsed.data, parsed.fieldMask, precondition, parsed.fieldTransforms);
        } else {
            mutation = new SetMutation(key, parsed.data, precondition, parsed.fieldTransforms);
        }
        // The single mutation is sent as one write. voidErrorTransformer turns the result into
        // Void and converts errors. Success and failure are only logged, and no listener is told.
        client.write(Collections.singletonList(mutation))
                .continueWith(Executors.DIRECT_EXECUTOR, Util.voidErrorTransformer())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Timber.d("DocumentSnapshot written  ");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Timber.e("Error adding document " + e);
                    }
                });

    }

    /** Loads the language's categories, ordered by srNo, through CategoriesLoadListener. */
    public void getCategories(String language) {
        // The result is handled on the main thread, and each call starts a new list, so results
        // from an earlier load are not mixed in.
        firestore.collection("languages").document(language).collection("categories").orderBy("srNo").get()
                .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new CategoriesLoadListener(this, language, new ArrayList<>()));
    }

    /** Loads the sticker sets, ordered by sr, through StCategoriesListener. */
    public void getStCategories() {
        // Like getCategories, each call passes a new list, and completion lands on the main
        // thread.
        firestore.collection("st").orderBy("sr").get()
                .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new StCategoriesListener(this, new ArrayList<>()));
    }

    /**
     * Formats the current time at a fixed GMT+5:30 offset, whatever the device's time zone. A new
     * SimpleDateFormat is built for each call.
     */
    public String formatTimestamp(String format) {
        SimpleDateFormat longDateFormat = new SimpleDateFormat(format);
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

    /**
     * onCategoriesUpdated comes from the category load listeners and onCategorySelected from
     * CategoryLookupListener. onError comes from a failed task in any listener.
     */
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
