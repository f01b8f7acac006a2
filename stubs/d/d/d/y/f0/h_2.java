package d.d.d.y.f0;

/** Stand-in: Firestore's DocumentKey, the slash-separated path of one document. */
public final class h_2 {
    public final String path;

    public h_2(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
