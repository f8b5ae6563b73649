/*
 * Base activity for the category settings screen. It owns a lazily built component manager, runs
 * one-time injection when a context becomes available, and supplies a ViewModel factory that
 * delegates to a component-backed factory on top of the default one. On create it fetches a
 * lifecycle holder from a retained ViewModel and stores the default creation extras in it when
 * none are set; on destroy it clears those extras.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider.Factory;

import app.reminder.dispatch2.SettingComponentImpl;
import app.viewmodel.di.DelegatingViewModelFactory;
import app.viewmodel.di.ViewModelDependencies;

import com.samsung.android.app.reminder.ui.list.AppBarListActivity;

import managers.ActivityComponentManager;
import managers.RetainedComponentManager;
import managers.RetainedComponentViewModel;

import components.ComponentHolder;

import savedstate.ActivityLifecycleHolder;

import output.OutputUtils;

import viewmodels.FactoryEntry;

import java.util.Objects;

public abstract class CategoryActivityBase extends AppBarListActivity implements ComponentHolder {
    public ActivityLifecycleHolder loaderHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public CategoryActivityBase() {
        // The constructor casts this to CategoryActivity, so only that subclass can extend this
        // base without a ClassCastException.
        addOnContextAvailableListener(
                new CategoryInjectionListener((CategoryActivity) this));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking on the volatile field means that concurrent first calls build
        // exactly one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // A new setting component is created on every factory request, and its view model keys and
        // builder feed the delegating factory.
        ViewModelDependencies settingComponentImpl =
                ((SettingComponentImpl) OutputUtils.resolveComponent(this, FactoryEntry.class))
                        .createSettingComponent();
        // Wrap the default factory with the component-backed one
        return new DelegatingViewModelFactory(settingComponentImpl.viewModelKeys,
                Objects.requireNonNull(defaultViewModelProviderFactory), settingComponentImpl.componentBuilder);
    }

    @Override
    public final Object getComponent() {
        return getComponentManager().getGeneratedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retained holder setup runs only when the application holds components; otherwise
        // loaderHolder stays null, which onDestroy checks for.
        if (getApplication() instanceof ComponentHolder) {
            RetainedComponentManager componentFactory = getComponentManager().getRetainedComponentManager();
            ActivityLifecycleHolder holder =
                    ((RetainedComponentViewModel) RetainedComponentManager.createViewModelProvider(componentFactory.getOwner(), componentFactory.getContext()).retainedViewModel())
                            .getLifecycleHolder();
            loaderHolder = holder;
            // Extras already in the holder are kept, and only an empty holder receives this
            // activity's default extras.
            if (holder.getExtras() == null) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.loaderHolder != null) {
            // Setting the extras to null removes this activity's extras from the retained holder.
            this.loaderHolder.setExtras(null);
        }
    }

    @Override
    public void onUpdateFloatingToolbarAware(View view) {
    }
}
