package d.d.d.q;

/** Stand-in: FirebaseUser, an anonymous user known by its random id. */
public class p {
    public final String uid;

    public p(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "FirebaseUser(uid=" + uid + ", anonymous)";
    }
}
