package d.d.b.b.a.x;

/** Stand-in: the ads SDK's start-up listener. */
public interface c_2 {
    void a(b_2 initializationStatus);
}
