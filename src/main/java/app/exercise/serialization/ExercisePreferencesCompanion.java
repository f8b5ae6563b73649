/*
 * Hands out the shared ExercisePreferencesSerializer singleton, so callers can get a preferences
 * serializer.
 */
package app.exercise.serialization;

import serialization.KSerializer;

public final class ExercisePreferencesCompanion {
    public final KSerializer serializer() {
        ExercisePreferencesSerializer serializer = ExercisePreferencesSerializer.INSTANCE;
        return serializer;
    }
}
