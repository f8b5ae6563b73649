/*
 * Serves as the typed key under which a creation callback is stored in CreationExtras.
 */
package app.viewmodel.di;

public final class CreationKey implements androidx.lifecycle.viewmodel.CreationExtras.Key<Object> {
}
