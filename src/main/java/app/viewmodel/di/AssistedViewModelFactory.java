/*
 * Creates view models for a reminder component. It builds two setting providers over the component
 * held in the helper's target and maps two view model class names to them. It then picks the
 * provider by the requested class's name, or a creation callback path when an assisted factory is
 * found. A new DisposableSet is attached to each created view model as a closeable.
 */
package app.viewmodel.di;

import kotlin.jvm.functions.Function1;
import app.reminder.dispatch2.DragSelectionHelper;
import app.reminder.dispatch2.ReminderComponent;
import app.reminder.dispatch2.SettingObjectProvider;
import app.reminder.dispatch2.SettingProviders;
import app.util.MessageBuilder;
import dagger.internal.Provider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.SavedStateHandleSupport;

import com.google.common.collect.ImmutableMap;

import output.OutputUtils;

import java.io.Closeable;

public final class AssistedViewModelFactory implements Factory {

    public final DragSelectionHelper modules;

    public AssistedViewModelFactory(DragSelectionHelper paramHiltViewModelComponent) {
        this.modules = paramHiltViewModelComponent;
    }

    @Override
    public final ViewModel create(Class paramClass, androidx.lifecycle.viewmodel.CreationExtras paramCreationExtras) {
        DisposableSet localDisposableSet = new DisposableSet();
        DragSelectionHelper helper = modules;
        // The returned handle is not kept; the call only makes androidx check the extras, and it
        // throws when they lack the owner keys it needs.
        SavedStateHandleSupport.createSavedStateHandle(paramCreationExtras);
        ReminderComponent component = (ReminderComponent) helper.target;
        SettingProviders settingProviders = new SettingProviders();
        settingProviders.firstProvider = new SettingObjectProvider(component, 0);
        settingProviders.secondProvider = new SettingObjectProvider(component, 1);
        SettingProviders resolvedProviders = (SettingProviders) (HiltMarker) OutputUtils.resolveComponent(settingProviders, HiltMarker.class);
        resolvedProviders.getClass();
        // Looks the class up by its fully qualified name. The add-category view model maps to
        // firstProvider and the category view model to secondProvider, and any other class yields
        // null.
        Provider creationProvider = (Provider) ImmutableMap.of("com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryViewModel"
                , resolvedProviders.firstProvider, "com.samsung.android.app.reminder.ui.list.category.setting.CategoryViewModel", resolvedProviders.secondProvider).get(paramClass.getName());
        CreationKey key = DelegatingViewModelFactory.creationKey;
        // The creation callback is read from the extras under the shared CreationKey and is null
        // when the caller did not supply one.
        Function1 connectionFunction = (Function1) paramCreationExtras.get(key);

        ((SettingProviders) (HiltMarker) OutputUtils.resolveComponent(settingProviders, HiltMarker.class)).getClass();
        Object assistedFactory = ImmutableMap.of().get(paramClass);
        ViewModel viewModel;
        // Without an assisted factory, a creation callback is an error and a missing provider is
        // an error. With one, a provider for the same class is an assertion failure and the
        // callback is required and invoked with that factory.
        if (assistedFactory == null) {
            if (connectionFunction != null) {
                throw new IllegalStateException(MessageBuilder.buildMessage(paramClass, new StringBuilder("Found creation callback but class "), " does not have an assisted factory specified in @HiltViewModel."));
            }
            if (creationProvider == null) {
                throw new IllegalStateException(MessageBuilder.buildMessage(paramClass, new StringBuilder("Expected the @HiltViewModel-annotated class "), " to be available in the multi-binding of @HiltViewModelMap but none was found."));
            }
            viewModel = (ViewModel) creationProvider.get();
        } else {
            if (creationProvider != null) {
                throw new AssertionError(MessageBuilder.buildMessage(paramClass, new StringBuilder("Found the @HiltViewModel-annotated class "), " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."));
            }
            if (connectionFunction != null) {
                viewModel = (ViewModel) connectionFunction.invoke(assistedFactory);
            } else {
                throw new IllegalStateException(MessageBuilder.buildMessage(paramClass, new StringBuilder("Found @HiltViewModel-annotated class "), " using @AssistedInject but no creation callback was provided in CreationExtras."));
            }
        }
        // Wraps closeAll as a Closeable. closeAll throws IllegalStateException when the view model
        // closes it off the main thread.
        Closeable closeable = localDisposableSet::closeAll;
        viewModel.getClass();
        // A view model that is already cleared closes the closeable at once instead of keeping it.
        viewModel.addCloseable(closeable);
        return viewModel;
    }
}
