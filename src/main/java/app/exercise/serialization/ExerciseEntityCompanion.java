/*
 * Hands out the shared ExerciseEntitySerializer singleton, so callers get it without naming the
 * serializer class.
 */
package app.exercise.serialization;

import serialization.KSerializer;

public final class ExerciseEntityCompanion {
    public final KSerializer serializer() {
        ExerciseEntitySerializer serializer = ExerciseEntitySerializer.INSTANCE;
        return serializer;
    }
}
