/*
 * Hands out the shared PersonPreferenceSerializer singleton as this type's KSerializer.
 */
package app.person;

import rf.KSerializer;

public final class PersonPreferenceCompanion {
    public final KSerializer serializer() {
        return PersonPreferenceSerializer.INSTANCE;
    }
}
