package d.b.a.q.f;

import com.bumptech.glide.request.animation.GlideAnimationFactory;
import com.bumptech.glide.request.animation.NoAnimation;

/** Stub: Glide 3's NoAnimation under its obfuscated name; b its factory (a load without animation). */
public class e_2 {
    public static final GlideAnimationFactory<Object> b = NoAnimation.getFactory();
}
