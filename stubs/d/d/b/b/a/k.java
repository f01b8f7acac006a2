package d.d.b.b.a;

/** Stand-in: a full-screen ad's callback (a dismissed, b failed to show, c shown). */
public abstract class k {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
