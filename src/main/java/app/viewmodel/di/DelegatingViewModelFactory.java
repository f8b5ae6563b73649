/*
 * Routes view model creation. Classes present as keys in assistedKeys go to an
 * AssistedViewModelFactory built from the given helper, and every other class goes to the delegate
 * factory. Only the form taking CreationExtras can create routed classes. The static creationKey
 * is the extras key AssistedViewModelFactory reads its creation callback from.
 */
package app.viewmodel.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.Factory;

import app.reminder.dispatch2.DragSelectionHelper;

public final class DelegatingViewModelFactory implements Factory {
    public static final CreationKey creationKey = new CreationKey();
    public final java.util.Map<Class<?>, Boolean> assistedKeys;
    public final AssistedViewModelFactory assistedFactory;
    public final Factory delegate;

    public DelegatingViewModelFactory(java.util.Map<Class<?>, Boolean> keys, Factory delegateFactory, DragSelectionHelper dragSelectionHelper) {
        this.assistedKeys = keys;
        this.delegate = delegateFactory;
        this.assistedFactory = new AssistedViewModelFactory(dragSelectionHelper);
    }

    @Override
    public final ViewModel create(Class cls, androidx.lifecycle.viewmodel.CreationExtras creationExtras) {
        // Only key presence counts, so an entry mapped to false still routes to the assisted
        // factory.
        if (this.assistedKeys.containsKey(cls)) {
            return assistedFactory.create(cls, creationExtras);
        }
        return this.delegate.create(cls, creationExtras);
    }

    @Override
    public final ViewModel create(Class cls) {
        // The one-argument form always throws for routed classes, since they need CreationExtras.
        // Other classes pass to the delegate.
        if (this.assistedKeys.containsKey(cls)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return this.delegate.create(cls);
    }
}
