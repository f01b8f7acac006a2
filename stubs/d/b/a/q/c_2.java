package d.b.a.q;

import d.b.a.q.g.a_2;

/** Stub: Glide 3's RequestListener under its obfuscated name; a onException, b onResourceReady. */
public interface c_2 {
    boolean a(Exception e, Object model, a_2 target, boolean isFirstResource);

    boolean b(Object resource, Object model, a_2 target, boolean isFromMemoryCache, boolean isFirstResource);
}
