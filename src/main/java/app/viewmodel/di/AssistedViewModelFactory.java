package app.viewmodel.di;

import app.lifecycle.CloseableRegistry;
import app.net.ConnectionFunction;
import app.reminder.dispatch2.DragSelectionHelper;
import app.reminder.dispatch2.ReminderComponent;
import app.reminder.dispatch2.SettingObjectProvider;
import app.reminder.dispatch2.SettingProviders;
import app.util.MessageBuilder;
import app.viewmodel.creation.CreationProvider;

import androidx.lifecycle.D0_2;
import androidx.lifecycle.H0_2;
import androidx.lifecycle.v0_2;

import com.google.common.collect.ImmutableMap;

import output.OutputUtils;

import java.io.Closeable;

/**
 * Builds view models for the classes DelegatingViewModelFactory routes here. A class must come
 * from either a plain provider or an assisted factory plus a creation callback.
 */
public final class AssistedViewModelFactory implements H0_2 {

    public final DragSelectionHelper modules;

    public AssistedViewModelFactory(DragSelectionHelper paramHiltViewModelComponent) {
        this.modules = paramHiltViewModelComponent;
    }

    @Override
    public final D0_2 a(Class paramClass, i1.c_2 paramCreationExtras) {
        DisposableSet localDisposableSet = new DisposableSet();
        DragSelectionHelper helper = modules;
        v0_2.a(paramCreationExtras);
        ReminderComponent component = (ReminderComponent) helper.target;
        SettingProviders settingProviders = new SettingProviders();
        settingProviders.firstProvider = new SettingObjectProvider(component, 0);
        settingProviders.secondProvider = new SettingObjectProvider(component, 1);
        SettingProviders resolvedProviders = (SettingProviders) (HiltMarker) OutputUtils.resolveComponent(settingProviders, HiltMarker.class);
        // Throws NullPointerException here if resolution yields null.
        resolvedProviders.getClass();
        // Only these two class names have plain providers. Any other class gets null.
        CreationProvider creationProvider = (CreationProvider) ImmutableMap.of("com.samsung.android.app.reminder.ui.list.category.setting.add.S"
                , resolvedProviders.firstProvider, "com.samsung.android.app.reminder.ui.list.category.setting.b0", resolvedProviders.secondProvider).get(paramClass.getName());
        CreationKey key = DelegatingViewModelFactory.creationKey;
        // The callback is optional. Null means CreationExtras held nothing under the shared key.
        ConnectionFunction connectionFunction = (ConnectionFunction) paramCreationExtras.a.get(key);

        ((SettingProviders) (HiltMarker) OutputUtils.resolveComponent(settingProviders, HiltMarker.class)).getClass();
        Object assistedFactory = ImmutableMap.of().get(paramClass);
        D0_2 viewModel;
        // Rules: a plain provider must come without a callback, an assisted factory must come with
        // one, and a class in both maps is an assertion failure.
        if (assistedFactory == null) {
            if (connectionFunction != null) {
                throw new IllegalStateException(MessageBuilder.buildMessage(paramClass, new StringBuilder("Found creation callback but class "), " does not have an assisted factory specified in @HiltViewModel."));
            }
            if (creationProvider == null) {
                throw new IllegalStateException(MessageBuilder.buildMessage(paramClass, new StringBuilder("Expected the @HiltViewModel-annotated class "), " to be available in the multi-binding of @HiltViewModelMap but none was found."));
            }
            viewModel = (D0_2) creationProvider.get();
        } else {
            if (creationProvider != null) {
                throw new AssertionError(MessageBuilder.buildMessage(paramClass, new StringBuilder("Found the @HiltViewModel-annotated class "), " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."));
            }
            if (connectionFunction != null) {
                viewModel = (D0_2) connectionFunction.invoke(assistedFactory);
            } else {
                throw new IllegalStateException(MessageBuilder.buildMessage(paramClass, new StringBuilder("Found @HiltViewModel-annotated class "), " using @AssistedInject but no creation callback was provided in CreationExtras."));
            }
        }
        // Running this calls closeAll on this call's set, which throws unless it runs on the main
        // thread.
        Closeable closeable = localDisposableSet::closeAll;
        // Fails with NullPointerException if the provider or the callback returned null.
        viewModel.getClass();
        CloseableRegistry registry = viewModel.a;
        if (registry != null) {
            // A registry that is already closed hands the closeable to addCloseable instead of
            // queueing it.
            if (registry.closed) {
                CloseableRegistry.addCloseable(closeable);
            } else {
                // Adding holds the registry lock. Any other access to closeables must take the
                // same lock.
                synchronized (registry.lock) {
                    registry.closeables.add(closeable);
                }
            }
        }
        return viewModel;
    }
}
