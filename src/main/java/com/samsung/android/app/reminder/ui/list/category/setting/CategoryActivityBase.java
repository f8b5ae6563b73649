package com.samsung.android.app.reminder.ui.list.category.setting;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider.Factory;

import app.reminder.dispatch2.SettingComponentImpl;
import app.viewmodel.di.DelegatingViewModelFactory;
import app.viewmodel.di.ViewModelDependencies;

import com.samsung.android.app.reminder.ui.list.AppBarListActivity;

import componentmanager.AddLayoutHelper;
import componentmanager.BundleFactory;
import componentmanager.ReminderListCallback;

import components.ComponentHolder;

import holders.BriefWidgetCallback;

import output.OutputUtils;

import viewmodels.FactoryEntry;

import java.util.Objects;

/**
 * Holds the lazily created component manager and the shared view-model creation extras.
 */
public abstract class CategoryActivityBase extends AppBarListActivity implements ComponentHolder {
    public BriefWidgetCallback loaderHolder;
    public volatile AddLayoutHelper componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public CategoryActivityBase() {
        // Registered in the constructor so injection happens before onCreate runs.
        addOnContextAvailableListener(
                new CategoryInjectionListener((CategoryActivity) this));
    }

    /**
     * Double-checked locking. The volatile field lets threads skip the lock once the manager is
     * set, and the lock makes sure only one instance is created.
     */
    public final AddLayoutHelper getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new AddLayoutHelper(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        // requireNonNull fails fast if the base factory is missing.
        Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        ViewModelDependencies settingComponentImpl =
                ((SettingComponentImpl) OutputUtils.resolveComponent(this, FactoryEntry.class))
                        .createSettingComponent();
        // Wrap the default factory with the component-backed one
        return new DelegatingViewModelFactory(settingComponentImpl.viewModelKeys,
                Objects.requireNonNull(defaultViewModelProviderFactory), settingComponentImpl.componentBuilder);
    }

    @Override
    public final Object getComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only done when the application holds components; otherwise loaderHolder stays null.
        if (getApplication() instanceof ComponentHolder) {
            BundleFactory componentFactory = getComponentManager().componentFactory;
            BriefWidgetCallback holder =
                    ((ReminderListCallback) BundleFactory.create(componentFactory.owner, componentFactory.source).get())
                            .extrasHolder;
            loaderHolder = holder;
            // Extras are set only if none exist yet, so extras already present are kept.
            if (holder.extras == null) {
                holder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.loaderHolder != null) {
            // Cleared on destroy so the holder keeps no extras from this activity.
            this.loaderHolder.extras = null;
        }
    }

    @Override
    public void onUpdateFloatingToolbarAware(View view) {
    }
}
