package d.d.d.y;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import d.d.d.h_2;
import d.d.d.y.d0.t;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: the Firestore instance registry, one per app. Its fields are what the factory
 * FirebaseFirestore.b takes: b the app, c the application context, d the client holding the
 * documents loaded at app start, e the data file they were loaded from.
 */
public class o {
    /** The instances made so far, by database name. */
    public final Map<String, FirebaseFirestore> a = new HashMap<>();
    public final h_2 b;
    public final Context c;
    public final t d;
    public final String e;

    public o(h_2 app, Context context, t client, String dataFile) {
        this.b = app;
        this.c = context;
        this.d = client;
        this.e = dataFile;
    }
}
