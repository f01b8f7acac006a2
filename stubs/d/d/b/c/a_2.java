package d.d.b.c;

import com.google.android.gms.common.internal.Preconditions;

/** Stub: play-services' Preconditions under its obfuscated name. */
public class a_2 {
    /** checkNotNull(reference, message) */
    public static <T> T u(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }
}
