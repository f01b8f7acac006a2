package d.d.d.g0;

import com.google.firebase.storage.FirebaseStorage;

/** Stub: FirebaseStorage under its obfuscated name; hands on to the stand-in FirebaseStorage. */
public class b_2 {
    private final FirebaseStorage storage;

    private b_2(FirebaseStorage storage) {
        this.storage = storage;
    }

    /** getInstance() */
    public static b_2 a() {
        return new b_2(FirebaseStorage.getInstance());
    }

    /** getReference() */
    public f_2 c() {
        return new f_2(storage.getReference());
    }
}
