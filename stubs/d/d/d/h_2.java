package d.d.d;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirestoreMultiDbComponent;
import com.google.firebase.firestore.core.FirestoreClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: FirebaseApp. initializeApp (called at each app start) makes a new default app with its
 * components: the Firestore registry, whose documents are freshly loaded from the data file that the
 * system property stubs.firestore names (default stubs/firestore.json), and Auth.
 */
public class h_2 {
    private static h_2 defaultApp;

    /** The app's components, looked up by class. */
    public final Components g = new Components();
    private boolean deleted;

    public static synchronized h_2 initializeApp(Context context) {
        if (defaultApp != null) {
            defaultApp.deleted = true;
        }
        h_2 app = new h_2();
        String dataFile = System.getProperty("stubs.firestore", "stubs/firestore.json");
        app.g.put(FirestoreMultiDbComponent.class,
                new FirestoreMultiDbComponent(app, context.getApplicationContext(), FirestoreClient.load(dataFile), dataFile));
        app.g.put(FirebaseAuth.class, new FirebaseAuth());
        defaultApp = app;
        return app;
    }

    /** getInstance(): the default app */
    public static synchronized h_2 c() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized: call h_2.initializeApp(context) first");
        }
        return defaultApp;
    }

    /** checkNotDeleted(): an app replaced by a later initializeApp counts as deleted */
    public void a() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /** The component registry: a(type) gives the component registered for that type. */
    public static class Components {
        private final Map<Class<?>, Object> components = new HashMap<>();

        public synchronized <T> T a(Class<T> type) {
            return type.cast(components.get(type));
        }

        synchronized void put(Class<?> type, Object component) {
            components.put(type, component);
        }
    }
}
