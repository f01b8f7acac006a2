package d.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimationFactory;
import com.bumptech.glide.request.target.Target;

import d.b.a.q.c_2;
import d.b.a.q.g.a_2;

/**
 * Stub: Glide 3's request builder under its obfuscated name. s the model, u model-set, v the
 * listener, z the animation; i(view) hands them on to Glide.
 */
public class b_2 {
    public final Context context;
    public Object s;
    public boolean u;
    public c_2 v;
    public GlideAnimationFactory<?> z;

    public b_2(Context context, Object model) {
        this.context = context;
        this.s = model;
        this.u = model != null;
    }

    /** into(view) */
    public void i(ImageView view) {
        DrawableRequestBuilder<Object> request = Glide.with(context).load(s);
        if (z == d.b.a.q.f.e_2.b) {
            request.dontAnimate();
        }
        if (v != null) {
            request.listener(new RequestListener<Object, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, Object model, Target<GlideDrawable> target,
                                           boolean isFirstResource) {
                    return v.a(e, model, new a_2(target), isFirstResource);
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    return v.b(new d.b.a.m.k.e.b_2(resource), model, new a_2(target), isFromMemoryCache,
                            isFirstResource);
                }
            });
        }
        request.into(view);
    }
}
