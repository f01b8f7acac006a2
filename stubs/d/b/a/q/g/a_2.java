package d.b.a.q.g;

import com.bumptech.glide.request.target.Target;

/** Stub: Glide 3's Target under its obfuscated name; it holds the real target. */
public class a_2 {
    public final Target<?> target;

    public a_2(Target<?> target) {
        this.target = target;
    }
}
