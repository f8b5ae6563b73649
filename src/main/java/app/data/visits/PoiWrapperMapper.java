/*
 * Function for streams that casts each input to a Bundle and wraps it in a PoiWrapper.
 */
package app.data.visits;

import android.os.Bundle;

import java.util.function.Function;

public final class PoiWrapperMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        Bundle bundle = (Bundle)obj;
        return new PoiWrapper(bundle);
    }
}
