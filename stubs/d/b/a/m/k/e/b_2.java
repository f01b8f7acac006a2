package d.b.a.m.k.e;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/** Stub: Glide 3's GlideDrawable under its obfuscated name; it holds the loaded drawable. */
public class b_2 {
    public final GlideDrawable drawable;

    public b_2(GlideDrawable drawable) {
        this.drawable = drawable;
    }
}
