package injection;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.reminder.context.AppModule;
import app.reminder.dispatch2.ReminderComponent;
import app.reminder.dispatch2.ServiceHolder;
import app.reminder.dispatch2.SettingComponentImpl;
import app.reminder.dispatch2.SettingSubcomponent;

import components.ComponentHolder;

/**
 * Owns one generated component and creates it on the first request. The application's manager
 * builds the application component from the ServiceHolder it is given; a fragment's manager builds
 * the fragment component on top of the component of the activity that hosts the fragment.
 */
public final class ComponentManager implements component.ComponentHolder {
    public final ServiceHolder serviceHolder;
    public final Fragment fragment;
    public final Object lock = new Object();
    public volatile Object component;

    public ComponentManager(ServiceHolder serviceHolder) {
        this.serviceHolder = serviceHolder;
        this.fragment = null;
    }

    public ComponentManager(Fragment fragment) {
        this.serviceHolder = null;
        this.fragment = fragment;
    }

    /**
     * Double-checked locking: the component is built at most once, even when several threads ask
     * for it at the same time.
     */
    @Override
    public Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    private Object createComponent() {
        if (this.serviceHolder != null) {
            Object value = this.serviceHolder.value;
            AppModule module = value instanceof AppModule ? (AppModule) value : new AppModule((Context) value);
            return new ReminderComponent(module);
        }
        // The fragment must be attached: its host activity owns the parent component.
        Object host = this.fragment.getHost();
        if (host == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        if (!(host instanceof ComponentHolder)) {
            throw new IllegalStateException("Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: " + host.getClass());
        }
        if (host instanceof Application) {
            throw new IllegalStateException("Hilt Fragments must be attached to an Activity, not to the Application.");
        }
        return new SettingSubcomponent((SettingComponentImpl) ((ComponentHolder) host).getComponent());
    }
}
