package helpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dependency document classes of a generated AppSearch converter, in the given order. */
public final class ClassListUtil {
    private ClassListUtil() {
    }

    public static List<Class<?>> listOf(Class<?>... classes) {
        return new ArrayList<>(Arrays.asList(classes));
    }
}
