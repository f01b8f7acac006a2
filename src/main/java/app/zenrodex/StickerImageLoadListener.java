package app.zenrodex;

import android.graphics.Color;
import android.view.View;

import d.b.a.m.k.e.b_2;
import d.b.a.q.c_2;
import d.b.a.q.g.a_2;

import timber.log.Timber;

/**
 * On success, colors the host's sticker text and icon green and makes stickerLayout visible.
 */
public class StickerImageLoadListener implements c_2 {
    public final StickerLoadCallback owner;

    public StickerImageLoadListener(StickerLoadCallback ownerArg) {
        owner = ownerArg;
    }

    @Override
    public boolean b(Object resource, Object model, a_2 target, boolean isFromMemoryCache, boolean isFirstResource) {
        b_2 downloaded = (b_2) resource;
        String imgUrl = (String) model;
        owner.host.addStickerText.setTextColor(Color.GREEN);
        owner.host.addStickerIcon.setColorFilter(Color.GREEN);
        owner.host.stickerLayout.setVisibility(View.VISIBLE);
        return false;
    }

    // Sticker image url loading failed.
    @Override
    public boolean a(Exception e, Object model, a_2 target, boolean isFirstResource) {
        // On failure this only logs, and the sticker controls keep their previous state.
        String imgUrl = (String) model;
        Timber.d("Failed to Load from url");
        return false;
    }
}
