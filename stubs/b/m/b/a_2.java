package b.m.b;

/** Stub: the back-stack record (a new transaction) of a FragmentManager, under its obfuscated name. */
public class a_2 extends l0 {
    public a_2(c0 fragmentManager) {
        super(fragmentManager.manager.beginTransaction());
    }
}
