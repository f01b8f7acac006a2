package d.d.b.b.a;

/** Stand-in: an ad load error; b its message. */
public class l extends a_2 {
    public final String b;

    public l(String message) {
        b = message;
    }
}
