/*
 * Supplies a loader wrapping a BrightnessCallback. build casts the stored value to
 * BrightnessCallback, so it expects the value set by the no-argument constructor.
 */
package app.session;

import alarm.subscreen.BrightnessCallback;

import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

public final class DataSourceFactory implements LoaderFactory {

    public final Object data;

    public DataSourceFactory() {
        this.data = new BrightnessCallback();
    }

    public DataSourceFactory(byte[] input) {
        this.data = input;
    }

    @Override
    public Loader build(LoaderRegistry registry) {
        return new source.DataSourceLoader((BrightnessCallback) data);
    }
}
