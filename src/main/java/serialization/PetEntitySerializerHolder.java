/*
 * Returns the single shared PetEntitySerializer instance to callers that need a serializer.
 */
package serialization;

import kotlinx.serialization.KSerializer;

public final class PetEntitySerializerHolder {
    public final KSerializer serializer() {
        return PetEntitySerializer.INSTANCE;
    }
}
