/*
 * Models the result of a finished workout as a contextual insight document: an image, name and
 * primary value with its semantic tag, three lists of secondary items, optional goal details and
 * an optional view-record action. The constructor passes the namespace, title and description to
 * AppDomainDataDocument, always with SCHEMA_TYPE_VERSION, and stores the workout fields unchanged.
 * The nested Builder collects the same fields as nullable vars through chained setters. Its
 * build() substitutes empty strings for a missing title or description, and throws
 * IllegalArgumentException when any required workout field is still null.
 */
package com.samsung.android.sdk.aisuggestion.schema.health

import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument

/**
 * Every property is a val set once in the constructor, so an instance cannot change after it is
 * built, though the lists it holds are whatever the caller passed in.
 */
public class HealthExerciseWorkoutResultDataDocument : AppDomainDataDocument {
    public val workoutImage: ImageResourceDataDocument

    public val workoutName: String

    /**
     * Kept as a preformatted String rather than a number; workoutPrimaryDataSemantic carries the
     * tag saying what this value measures.
     */
    public val workoutPrimaryData: String

    public val workoutPrimaryDataSemantic: String

    /**
     * The icon, data and semantic lists are stored as given, and no check ties their lengths
     * together, so a mismatch passes through unnoticed.
     */
    public val workoutSecondaryDataIcon: List<ImageResourceDataDocument>

    public val workoutSecondaryData: List<String>

    public val workoutSecondaryDataSemantic: List<String>

    /**
     * The three goal fields and viewRecordButton are nullable and independent, so any mix of
     * present and absent goal details is accepted.
     */
    public val workoutGoalType: String?

    public val workoutGoalValue: Long?

    public val workoutGoalAchieved: Boolean?

    public val viewRecordButton: PotentialActionDataDocument?

    public constructor(
        namespace: String = "ContextualInsightData",
        reasonDescription: String = "",
        insightMessageTitle: String = "",
        insightMessageDescription: String = "",
        workoutImage: ImageResourceDataDocument,
        workoutName: String,
        workoutPrimaryData: String,
        workoutPrimaryDataSemantic: String,
        workoutSecondaryDataIcon: List<ImageResourceDataDocument>,
        workoutSecondaryData: List<String>,
        workoutSecondaryDataSemantic: List<String>,
        workoutGoalType: String?,
        workoutGoalValue: Long?,
        workoutGoalAchieved: Boolean?,
        viewRecordButton: PotentialActionDataDocument?
    ) : super(
            namespace,
            SCHEMA_TYPE_VERSION,
            reasonDescription,
            insightMessageTitle,
            insightMessageDescription
        ) {
        // The schema version is not a parameter: super always receives SCHEMA_TYPE_VERSION (9),
        // and the namespace defaults to "ContextualInsightData" unless a direct caller overrides
        // it.
        this.workoutImage = workoutImage
        this.workoutName = workoutName
        this.workoutPrimaryData = workoutPrimaryData
        this.workoutPrimaryDataSemantic = workoutPrimaryDataSemantic
        this.workoutSecondaryDataIcon = workoutSecondaryDataIcon
        this.workoutSecondaryData = workoutSecondaryData
        this.workoutSecondaryDataSemantic = workoutSecondaryDataSemantic
        this.workoutGoalType = workoutGoalType
        this.workoutGoalValue = workoutGoalValue
        this.workoutGoalAchieved = workoutGoalAchieved
        this.viewRecordButton = viewRecordButton
    }

    public companion object {
        /**
         * The part before the colon equals the constructor's default namespace, with the document
         * kind after it.
         */
        public const val SCHEMA_TYPE: String = "ContextualInsightData:HealthExerciseWorkoutResult"

        public const val SCHEMA_TYPE_VERSION: Long = 9

        /**
         * These tags are the values meant for the semantic fields, and some contain spaces such as
         * "elevation gain"; the constructor accepts any string and does not check it against them.
         */
        public const val DATA_SEMANTIC_STEP: String = "step"

        public const val DATA_SEMANTIC_ELEVATION_GAIN: String = "elevation gain"

        public const val DATA_SEMANTIC_DURATION: String = "duration"

        public const val DATA_SEMANTIC_DISTANCE: String = "distance"

        public const val DATA_SEMANTIC_SETS: String = "sets"

        public const val DATA_SEMANTIC_REPS: String = "reps"

        public const val DATA_SEMANTIC_AVERAGE_SPEED: String = "average speed"

        public const val DATA_SEMANTIC_CALORIE: String = "calorie"

        public const val DATA_SEMANTIC_AVERAGE_PACE: String = "average pace"
    }

    /**
     * Because this is a data class, two builders holding equal values are equal, and copy() can
     * fork a half-filled builder; namespace and reasonDescription cannot be set here, so build()
     * always takes their constructor defaults.
     */
    public data class Builder(
        public var insightMessageTitle: String? = null,

        public var insightMessageDescription: String? = null,

        public var workoutImage: ImageResourceDataDocument? = null,

        public var workoutName: String? = null,

        public var workoutPrimaryData: String? = null,

        public var workoutPrimaryDataSemantic: String? = null,

        public var workoutSecondaryDataIcon: List<ImageResourceDataDocument>? = null,

        public var workoutSecondaryData: List<String>? = null,

        public var workoutSecondaryDataSemantic: List<String>? = null,

        public var workoutGoalType: String? = null,

        public var workoutGoalValue: Long? = null,

        public var workoutGoalAchieved: Boolean? = null,

        public var viewRecordButton: PotentialActionDataDocument? = null
    ) {
        /**
         * Each setter takes a non-null value and returns this same builder via apply, so calls
         * chain; the only way to clear a field back to null is to assign the public var directly.
         */
        public fun insightMessageTitle(insightMessageTitle: String): Builder = apply {
                this.insightMessageTitle = insightMessageTitle
            }

        public fun insightMessageDescription(insightMessageDescription: String): Builder = apply {
                this.insightMessageDescription = insightMessageDescription
            }

        public fun workoutImage(workoutImage: ImageResourceDataDocument): Builder = apply {
                this.workoutImage = workoutImage
            }

        public fun workoutName(workoutName: String): Builder = apply {
                this.workoutName = workoutName
            }

        public fun workoutPrimaryData(workoutPrimaryData: String): Builder = apply {
                this.workoutPrimaryData = workoutPrimaryData
            }

        public fun workoutPrimaryDataSemantic(workoutPrimaryDataSemantic: String): Builder =
            apply {
                this.workoutPrimaryDataSemantic = workoutPrimaryDataSemantic
            }

        public fun workoutSecondaryDataIcon(workoutSecondaryDataIcon: List<ImageResourceDataDocument>):
                Builder = apply {
            this.workoutSecondaryDataIcon = workoutSecondaryDataIcon
        }

        public fun workoutSecondaryData(workoutSecondaryData: List<String>): Builder = apply {
            this.workoutSecondaryData = workoutSecondaryData
        }

        public fun workoutSecondaryDataSemantic(workoutSecondaryDataSemantic: List<String>):
                Builder = apply {
            this.workoutSecondaryDataSemantic = workoutSecondaryDataSemantic
        }

        /**
         * The goal setters are optional; leaving them unset makes build() pass null for that goal
         * field.
         */
        public fun workoutGoalType(workoutGoalType: String): Builder = apply {
            this.workoutGoalType = workoutGoalType
        }

        public fun workoutGoalValue(workoutGoalValue: Long): Builder = apply {
            this.workoutGoalValue = workoutGoalValue
        }

        public fun workoutGoalAchieved(workoutGoalAchieved: Boolean): Builder = apply {
            this.workoutGoalAchieved = workoutGoalAchieved
        }

        public fun viewRecordButton(viewRecordButton: PotentialActionDataDocument): Builder =
            apply {
                this.viewRecordButton = viewRecordButton
            }

        /**
         * Named arguments are evaluated in the order written, so the first missing required field
         * decides the exception: for example, with only workoutName and workoutSecondaryData
         * unset, the message is "workoutName is required". Empty lists and empty strings count as
         * present and pass.
         */
        public fun build(): HealthExerciseWorkoutResultDataDocument = HealthExerciseWorkoutResultDataDocument(
                insightMessageTitle = this.insightMessageTitle ?: "",
                insightMessageDescription = this.insightMessageDescription ?: "",
                workoutImage = this.workoutImage ?: throw java.lang.IllegalArgumentException("workoutImage is required"),
                workoutName = this.workoutName ?: throw java.lang.IllegalArgumentException("workoutName is required"),
                workoutPrimaryData = this.workoutPrimaryData ?: throw java.lang.IllegalArgumentException("workoutPrimaryData is required"),
                workoutPrimaryDataSemantic = this.workoutPrimaryDataSemantic ?: throw java.lang.IllegalArgumentException("workoutPrimaryDataSemantic is required"),
                workoutSecondaryDataIcon = this.workoutSecondaryDataIcon ?: throw java.lang.IllegalArgumentException("workoutSecondaryDataIcon is required"),
                workoutSecondaryData = this.workoutSecondaryData ?: throw java.lang.IllegalArgumentException("workoutSecondaryData is required"),
                workoutSecondaryDataSemantic = this.workoutSecondaryDataSemantic ?: throw java.lang.IllegalArgumentException("workoutSecondaryDataSemantic is required"),
                workoutGoalType = this.workoutGoalType,
                workoutGoalValue = this.workoutGoalValue,
                workoutGoalAchieved = this.workoutGoalAchieved,
                viewRecordButton = this.viewRecordButton
        )
    }
}
