package d.d.b.b.a.z;

/** Stand-in: a full-screen ad's load callback (a failed, b loaded). */
public abstract class b_2 {
    public void a(d.d.b.b.a.l loadAdError) {
    }

    public void b(Object loadedAd) {
    }
}
