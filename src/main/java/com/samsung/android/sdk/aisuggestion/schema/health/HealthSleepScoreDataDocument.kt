/*
 * Holds one sleep-score insight as an immutable document: the score and its change, bed and wake
 * times, sleep duration, and a set of icon and graph images. The base class receives the
 * namespace, a fixed schema version and the message texts. Callers either pass every field to the
 * constructor, or fill a mutable Builder through chained setters and then call build(). build()
 * turns each nullable Builder slot into a non-null constructor argument. Message texts fall back
 * to empty strings and the deprecated graph falls back to an empty image, while any other missing
 * value stops the build with an IllegalArgumentException. The Builder has no namespace or reason
 * slot, so documents it creates always use the constructor defaults for those two.
 */
package com.samsung.android.sdk.aisuggestion.schema.health

import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument

/**
 * The base class is given SCHEMA_TYPE_VERSION rather than a caller value, so every instance
 * reports the same version. When omitted, namespace defaults to "ContextualInsightData" and the
 * reason and message texts default to empty strings. None of the nine image parameters has a
 * default, including the deprecated sleepStageGraph. Direct construction must therefore supply all
 * of them, even though build() tolerates a missing sleepStageGraph.
 */
public class HealthSleepScoreDataDocument(
    namespace: String = "ContextualInsightData",
    reasonDescription: String = "",
    insightMessageTitle: String = "",
    insightMessageDescription: String = "",

    /*
     * 지표 종류 (수면 지표 구분자)
     * 
     */
    public val trackerName: String,

    /*
     * 수면 점수
     * 
     */
    public val score: Long,

    /*
     * 수면 점수 차이 (+: 증가, -: 감소, 0: 변화 없음)
     * 
     */
    public val scoreDiff: Long,

    /*
     * 수면 지표명 아이콘
     * 
     */
    public val sleepTypeIcon: ImageResourceDataDocument,

    /*
     * 캐릭터 아이콘
     * 
     */
    public val characterIcon: ImageResourceDataDocument,

    /*
     * 취침 시간 아이콘
     * 
     */
    public val bedtimeIcon: ImageResourceDataDocument,

    /*
     * 취침 시간
     * 
     */
    public val bedtime: String,

    /*
     * 기상 시간 아이콘
     * 
     */
    public val wakeupTimeIcon: ImageResourceDataDocument,

    /*
     * 기상 시간
     * 
     */
    public val wakeupTime: String,

    /*
     * 수면 시간 아이콘
     * 
     */
    public val sleepDurationIcon: ImageResourceDataDocument,

    /*
     * 수면 시간
     * 
     */
    public val sleepDuration: String,

    /*
     * 수면 단계 그래프
     * 
     */
    @property:Deprecated("")
    public val sleepStageGraph: ImageResourceDataDocument,

    /*
     * 수면 단계 그래프 (크기:소)
     * 
     */
    public val sleepStageGraphSmall: ImageResourceDataDocument,

    /*
     * 수면 단계 그래프 (크기:중)
     * 
     */
    public val sleepStageGraphMid: ImageResourceDataDocument,

    /*
     * 수면 단계 그래프 (크기:대)
     * 
     */
    public val sleepStageGraphBig: ImageResourceDataDocument
) :
    AppDomainDataDocument(
        namespace,
        SCHEMA_TYPE_VERSION,
        reasonDescription,
        insightMessageTitle,
        insightMessageDescription
    ) {

    /**
     * Both values are const, so Kotlin inlines them at each use site instead of reading them at
     * run time.
     */
    public companion object {
        /**
         * The class header passes this to AppDomainDataDocument, so it is the one version value
         * shared by all instances of this document.
         */
        public const val SCHEMA_TYPE_VERSION: Long = 7L

        /**
         * The text before the colon equals the constructor's default namespace; nothing in this
         * class reads this constant.
         */
        public const val SCHEMA_TYPE: String =
            "ContextualInsightData:HealthSleepScore"
    }

    /**
     * Every property starts as null except score and scoreDiff, which start at 0L. A build that
     * never calls score() or scoreDiff() therefore succeeds with a score of 0 and no change.
     * Because the setters take non-null types, those two can only fail the required check if null
     * is assigned directly through the public property.
     */
    public data class Builder(
        public var insightMessageTitle: String? = null,

        public var insightMessageDescription: String? = null,

        public var trackerName: String? = null,

        public var score: Long? = 0L,

        public var scoreDiff: Long? = 0L,

        public var sleepTypeIcon: ImageResourceDataDocument? = null,

        public var characterIcon: ImageResourceDataDocument? = null,

        public var bedtimeIcon: ImageResourceDataDocument? = null,

        public var bedtime: String? = null,

        public var wakeupTimeIcon: ImageResourceDataDocument? = null,

        public var wakeupTime: String? = null,

        public var sleepDurationIcon: ImageResourceDataDocument? = null,

        public var sleepDuration: String? = null,

        public var sleepStageGraph: ImageResourceDataDocument? = null,

        public var sleepStageGraphSmall: ImageResourceDataDocument? = null,

        public var sleepStageGraphMid: ImageResourceDataDocument? = null,

        public var sleepStageGraphBig: ImageResourceDataDocument? = null
    ) {

        /**
         * Each setter stores its argument and returns this same Builder so calls can be chained in
         * any order; calling a setter twice keeps the last value.
         */
        public fun insightMessageTitle(insightMessageTitle: String): Builder {
            this.insightMessageTitle = insightMessageTitle

            return this
        }

        public fun insightMessageDescription(insightMessageDescription: String): Builder {
            this.insightMessageDescription = insightMessageDescription

            return this
        }

        public fun trackerName(trackerName: String): Builder {
            this.trackerName = trackerName

            return this
        }

        public fun score(score: Long): Builder {
            this.score = score

            return this
        }

        public fun scoreDiff(scoreDiff: Long): Builder {
            this.scoreDiff = scoreDiff

            return this
        }

        public fun sleepTypeIcon(sleepTypeIcon: ImageResourceDataDocument): Builder {
            this.sleepTypeIcon = sleepTypeIcon

            return this
        }

        public fun characterIcon(characterIcon: ImageResourceDataDocument): Builder {
            this.characterIcon = characterIcon

            return this
        }

        public fun bedtimeIcon(bedtimeIcon: ImageResourceDataDocument): Builder {
            this.bedtimeIcon = bedtimeIcon

            return this
        }

        public fun bedtime(bedtime: String): Builder {
            this.bedtime = bedtime

            return this
        }

        public fun wakeupTimeIcon(wakeupTimeIcon: ImageResourceDataDocument): Builder {
            this.wakeupTimeIcon = wakeupTimeIcon

            return this
        }

        public fun wakeupTime(wakeupTime: String): Builder {
            this.wakeupTime = wakeupTime

            return this
        }

        public fun sleepDurationIcon(sleepDurationIcon: ImageResourceDataDocument): Builder {
            this.sleepDurationIcon = sleepDurationIcon

            return this
        }

        public fun sleepDuration(sleepDuration: String): Builder {
            this.sleepDuration = sleepDuration

            return this
        }

        /**
         * Marked deprecated with an empty message; a value set here still reaches the document's
         * deprecated sleepStageGraph property.
         */
        @Deprecated("")
        public fun sleepStageGraph(sleepStageGraph: ImageResourceDataDocument): Builder {
            this.sleepStageGraph = sleepStageGraph

            return this
        }

        public fun sleepStageGraphSmall(sleepStageGraphSmall: ImageResourceDataDocument):
            Builder {
            this.sleepStageGraphSmall = sleepStageGraphSmall

            return this
        }

        public fun sleepStageGraphMid(sleepStageGraphMid: ImageResourceDataDocument): Builder {
            this.sleepStageGraphMid = sleepStageGraphMid

            return this
        }

        public fun sleepStageGraphBig(sleepStageGraphBig: ImageResourceDataDocument): Builder {
            this.sleepStageGraphBig = sleepStageGraphBig

            return this
        }

        /**
         * Checks run in declaration order and stop at the first missing value, so only one problem
         * is reported per call. For example, a Builder with only trackerName set throws
         * "sleepTypeIcon is required", because score and scoreDiff already hold 0L. The Builder is
         * not changed by a failed call, so the missing value can be set and build() called again.
         */
        public fun build(): HealthSleepScoreDataDocument {
            // Title and description are optional; an unset one becomes an empty string, the same
            // as the constructor's own default.
            val insightMessageTitle: String = this.insightMessageTitle ?: ""

            val insightMessageDescription: String = this.insightMessageDescription ?: ""

            // Only null is rejected here; an empty string passes, as it does for every required
            // String below.
            val trackerName: String =
                this.trackerName ?: throw IllegalArgumentException("trackerName is required")

            // There is no range check, so negative or very large scores are accepted as given.
            val score: Long = this.score ?: throw IllegalArgumentException("score is required")

            // The sign of this value is not compared with score, so any combination of the two
            // passes.
            val scoreDiff: Long =
                this.scoreDiff ?: throw IllegalArgumentException("scoreDiff is required")

            val sleepTypeIcon: ImageResourceDataDocument =
                this.sleepTypeIcon ?: throw IllegalArgumentException("sleepTypeIcon is required")

            val characterIcon: ImageResourceDataDocument =
                this.characterIcon ?: throw IllegalArgumentException("characterIcon is required")

            val bedtimeIcon: ImageResourceDataDocument =
                this.bedtimeIcon ?: throw IllegalArgumentException("bedtimeIcon is required")

            val bedtime: String = this.bedtime ?: throw IllegalArgumentException("bedtime is required")

            val wakeupTimeIcon: ImageResourceDataDocument =
                this.wakeupTimeIcon ?: throw IllegalArgumentException("wakeupTimeIcon is required")

            val wakeupTime: String =
                this.wakeupTime ?: throw IllegalArgumentException("wakeupTime is required")

            val sleepDurationIcon: ImageResourceDataDocument =
                this.sleepDurationIcon ?: throw IllegalArgumentException("sleepDurationIcon is required")

            val sleepDuration: String =
                this.sleepDuration ?: throw IllegalArgumentException("sleepDuration is required")

            // Optional: falls back to an empty image resource when not set
            val sleepStageGraph: ImageResourceDataDocument = this.sleepStageGraph
                    ?: ImageResourceDataDocument()

            // The three sized graphs are required, while the deprecated unsized graph above is
            // not.
            val sleepStageGraphSmall: ImageResourceDataDocument =
                this.sleepStageGraphSmall ?: throw IllegalArgumentException("sleepStageGraphSmall is required")

            val sleepStageGraphMid: ImageResourceDataDocument =
                this.sleepStageGraphMid ?: throw IllegalArgumentException("sleepStageGraphMid is required")

            val sleepStageGraphBig: ImageResourceDataDocument =
                this.sleepStageGraphBig ?: throw IllegalArgumentException("sleepStageGraphBig is required")

            // Named arguments leave out namespace and reasonDescription, so the constructor
            // defaults fill them in.
            return HealthSleepScoreDataDocument(
                insightMessageTitle = insightMessageTitle,
                insightMessageDescription = insightMessageDescription,
                trackerName = trackerName,
                score = score,
                scoreDiff = scoreDiff,
                sleepTypeIcon = sleepTypeIcon,
                characterIcon = characterIcon,
                bedtimeIcon = bedtimeIcon,
                bedtime = bedtime,
                wakeupTimeIcon = wakeupTimeIcon,
                wakeupTime = wakeupTime,
                sleepDurationIcon = sleepDurationIcon,
                sleepDuration = sleepDuration,
                sleepStageGraph = sleepStageGraph,
                sleepStageGraphSmall = sleepStageGraphSmall,
                sleepStageGraphMid = sleepStageGraphMid,
                sleepStageGraphBig = sleepStageGraphBig
            )
        }

        /**
         * Overrides the data-class toString and lists all seventeen properties in declaration
         * order, printing "null" for any that are unset.
         */
        override public fun toString(): String {
            return "Builder(insightMessageTitle=${this.insightMessageTitle}, " +
                "insightMessageDescription=${this.insightMessageDescription}, " +
                "trackerName=${this.trackerName}, score=${this.score}, scoreDiff=${this.scoreDiff}, " +
                "sleepTypeIcon=${this.sleepTypeIcon}, characterIcon=${this.characterIcon}, " +
                "bedtimeIcon=${this.bedtimeIcon}, bedtime=${this.bedtime}, " +
                "wakeupTimeIcon=${this.wakeupTimeIcon}, wakeupTime=${this.wakeupTime}, " +
                "sleepDurationIcon=${this.sleepDurationIcon}, sleepDuration=${this.sleepDuration}, " +
                "sleepStageGraph=${this.sleepStageGraph}, " +
                "sleepStageGraphSmall=${this.sleepStageGraphSmall}, " +
                "sleepStageGraphMid=${this.sleepStageGraphMid}, " +
                "sleepStageGraphBig=${this.sleepStageGraphBig})"
        }

        /**
         * Compares the same seventeen properties that hashCode folds, so two builders that compare
         * equal also hash equal. Image properties are compared through ImageResourceDataDocument's
         * own equals.
         */
        override public fun equals(other: Any?): Boolean {
            // A reference to itself is equal without comparing any fields.
            if (this === other) {
                return true
            }

            // Null and any object that is not a Builder are never equal, and the smart cast below
            // depends on this check.
            if (other !is Builder) {
                return false
            }

            // Nullable values compare with ==, so two unset fields count as equal, while an unset
            // field and an empty string do not.
            if (this.insightMessageTitle != other.insightMessageTitle) {
                return false
            }

            if (this.insightMessageDescription != other.insightMessageDescription) {
                return false
            }

            if (this.trackerName != other.trackerName) {
                return false
            }

            if (this.score != other.score) {
                return false
            }

            if (this.scoreDiff != other.scoreDiff) {
                return false
            }

            if (this.sleepTypeIcon != other.sleepTypeIcon) {
                return false
            }

            if (this.characterIcon != other.characterIcon) {
                return false
            }

            if (this.bedtimeIcon != other.bedtimeIcon) {
                return false
            }

            if (this.bedtime != other.bedtime) {
                return false
            }

            if (this.wakeupTimeIcon != other.wakeupTimeIcon) {
                return false
            }

            if (this.wakeupTime != other.wakeupTime) {
                return false
            }

            if (this.sleepDurationIcon != other.sleepDurationIcon) {
                return false
            }

            if (this.sleepDuration != other.sleepDuration) {
                return false
            }

            if (this.sleepStageGraph != other.sleepStageGraph) {
                return false
            }

            if (this.sleepStageGraphSmall != other.sleepStageGraphSmall) {
                return false
            }

            if (this.sleepStageGraphMid != other.sleepStageGraphMid) {
                return false
            }

            if (this.sleepStageGraphBig != other.sleepStageGraphBig) {
                return false
            }

            return true
        }

        /**
         * Kotlin's hashCode on a nullable receiver yields 0 for null, so a Builder with unset
         * fields hashes without throwing. Because every property is a var, the hash changes after
         * any setter call. A Builder stored in a hash-based set or map key must not be changed
         * while it is stored there.
         */
        override public fun hashCode(): Int {
            // In a fresh Builder every property hashes to 0: null gives 0, and 0L gives 0. Each 31
            // * 0 + 0 step keeps the result at 0, so a fresh Builder's hashCode is 0.
            var result = this.insightMessageTitle.hashCode()
            // The multiply-then-add step makes the result depend on field order, so swapping two
            // values between fields usually changes the hash.
            result = 31 * result + this.insightMessageDescription.hashCode()
            result = 31 * result + this.trackerName.hashCode()
            result = 31 * result + this.score.hashCode()
            result = 31 * result + this.scoreDiff.hashCode()
            result = 31 * result + this.sleepTypeIcon.hashCode()
            result = 31 * result + this.characterIcon.hashCode()
            result = 31 * result + this.bedtimeIcon.hashCode()
            result = 31 * result + this.bedtime.hashCode()
            result = 31 * result + this.wakeupTimeIcon.hashCode()
            result = 31 * result + this.wakeupTime.hashCode()
            result = 31 * result + this.sleepDurationIcon.hashCode()
            result = 31 * result + this.sleepDuration.hashCode()
            // The deprecated graph still takes part in the hash, as it does in equals and
            // toString.
            result = 31 * result + this.sleepStageGraph.hashCode()
            result = 31 * result + this.sleepStageGraphSmall.hashCode()
            result = 31 * result + this.sleepStageGraphMid.hashCode()
            result = 31 * result + this.sleepStageGraphBig.hashCode()

            return result
        }
    }
}
