/*
 * Returns the single shared ProfileEntitySerializer instance to callers that need a serializer.
 */
package serialization;

import kotlinx.serialization.KSerializer;

public final class ProfileEntitySerializerHolder {
    public final KSerializer serializer() {
        return ProfileEntitySerializer.INSTANCE;
    }
}
