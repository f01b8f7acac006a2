/*
 * Persists the saved quotes as one string preference: the list is Java-serialized, Base64-encoded
 * and stored under "quotes" in the private "HI_SAVED" file, and loadSaved reverses those steps. A
 * read that finds nothing or fails gives an empty list, and a failed write leaves the stored value
 * as it was.
 */
package app.category;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.ralnelor.helloindia.model.Quote;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/** Keeps the saved quotes in the app's preferences, so they outlive the process. */
public class LocalStore {
    public final SharedPreferences preferences;
    public List<Quote> savedQuotes;

    public LocalStore(Context context) {
        preferences = context.getSharedPreferences("HI_SAVED", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public List<Quote> loadSaved() {
        String saved = preferences.getString("quotes", null);
        if (saved != null) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.DEFAULT)))) {
                // Unchecked cast: whatever object was serialized under the key comes back typed as
                // a List of Quote.
                return (List<Quote>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                Timber.e(e);
            }
        }
        // Reached when nothing is stored or decoding failed; each call returns a new mutable list.
        return new ArrayList<>();
    }

    public void saveQuotes(SharedPreferences preferences, List<Quote> quotes) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Copying into an ArrayList writes a serializable list type whatever list the caller
            // passes.
            out.writeObject(new ArrayList<>(quotes));
        } catch (IOException e) {
            Timber.e(e);
            return;
        }
        // Returning early on IOException keeps the old value.
        preferences.edit().putString("quotes", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    }
}
