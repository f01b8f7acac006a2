package d.d.d.y.f0.p;

/**
 * Stand-in: Firestore's Precondition for a write: a is none; exists makes the write fail when the
 * document is missing (what an update asks).
 */
public final class k {
    public static final k a = new k(false);
    public static final k exists = new k(true);

    public final boolean mustExist;

    private k(boolean mustExist) {
        this.mustExist = mustExist;
    }
}
