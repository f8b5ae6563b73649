package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.content.ContentResolver;
import android.net.Uri;

import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.UriFetcherFactory;
import loader.UriLoader;

/**
 * One object serves several roles, and target's type depends on the role used. Data fetchers need
 * a ContentResolver, while key presses need a ContentsTextViewHolder. Using the wrong role fails
 * at the cast.
 */
public final class ContentUriLoader implements KeyPressedListener, LoaderFactory, UriFetcherFactory {
    public final Object target;

    public ContentUriLoader(Object obj) {
        this.target = obj;
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 createDataFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.m_2(((ContentResolver) this.target), uri);
    }

    @Override
    public final void onTeardown() {
    }

    @Override
    public final Loader buildLoadData(LoaderRegistry registry) {
        // The loader wraps this instance, so its data fetchers come from createDataFetcher.
        return new UriLoader(this);
    }

    @Override
    public final int getPriority() {
        return 15;
    }

    // Here the target is the contents holder whose text view reported the key press.
    @Override
    public final void onKeyPressed() {
        ((ContentsTextViewHolder) this.target).callback.onContentsClicked(((ContentsTextViewHolder) this.target).contents, ((ContentsTextViewHolder) this.target).itemView.getHeight(), false);
    }
}
