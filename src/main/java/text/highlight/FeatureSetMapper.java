package text.highlight;

import android.content.pm.PackageManager;

import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class FeatureSetMapper implements Function {
    public final int kind;

    public FeatureSetMapper(int kind) {
        this.kind = kind;
    }

    // Kind 0 checks a PackageManager for the hover UI feature; any other kind collects a Stream into a Set.
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                return Boolean.valueOf(((PackageManager) obj).hasSystemFeature("com.sec.feature.hovering_ui"));
            }
            default: {
                return (Set) ((Stream) obj).collect(Collectors.toSet());
            }
        }
    }
}
