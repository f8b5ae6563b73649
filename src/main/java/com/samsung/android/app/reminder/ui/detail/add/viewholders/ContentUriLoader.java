package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import java.io.InputStream;
import com.bumptech.glide.load.model.UriLoader;

/**
 * One object serves several roles, and target's type depends on the role used. Data fetchers need
 * a ContentResolver, while key presses need a ContentsTextViewHolder. Using the wrong role fails
 * at the cast.
 */
public final class ContentUriLoader implements KeyPressedListener, ModelLoaderFactory<Uri, InputStream>, UriLoader.LocalUriFetcherFactory<InputStream> {
    public final Object target;

    public ContentUriLoader(Object obj) {
        this.target = obj;
    }

    @Override
    public final DataFetcher<InputStream> build(Uri uri) {
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher(((ContentResolver) this.target), uri);
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
        // The loader wraps this instance, so its data fetchers come from createDataFetcher.
        return new UriLoader<>(this);
    }

    @Override
    public final int getLineLimit() {
        return 15;
    }

    // Here the target is the contents holder whose text view reported the key press.
    @Override
    public final void onBackspace() {
        ((ContentsTextViewHolder) this.target).adapter.updateContentsAfterEdit(((ContentsTextViewHolder) this.target).contents, ((ContentsTextViewHolder) this.target).itemView.getHeight(), false);
    }

    // A line limit of 15 keeps the edit text from calling onEnter: contents rows take enter as text.
    @Override
    public final void onEnter() {
    }
}
