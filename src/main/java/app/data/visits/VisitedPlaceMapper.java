/*
 * Function for streams that casts each input to a Bundle and builds a VisitedPlace from it.
 */
package app.data.visits;

import android.os.Bundle;

import java.util.function.Function;

public final class VisitedPlaceMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        Bundle bundle = (Bundle)obj;
        return new VisitedPlace(bundle);
    }
}
