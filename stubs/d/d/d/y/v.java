package d.d.d.y;

import java.util.Iterator;
import java.util.List;

/** Stand-in: Firestore's QuerySnapshot, the documents a query found, in query order. */
public class v implements Iterable<u> {
    private final List<u> documents;

    public v(List<u> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<u> iterator() {
        return documents.iterator();
    }
}
