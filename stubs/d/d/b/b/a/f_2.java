package d.d.b.b.a;

import com.google.android.gms.ads.AdRequest;

/** Stub: AdRequest under its obfuscated name; a_2 its builder. */
public class f_2 extends AdRequest {
    public f_2(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends AdRequest.Builder {
    }
}
