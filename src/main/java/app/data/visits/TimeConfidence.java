/*
 * Immutable pair of a LocalTime and its confidence score, with no checks on either value. toString
 * prints them as pt{lt=..., cf=...}.
 */
package app.data.visits;

import java.time.LocalTime;

public final class TimeConfidence {
    public final LocalTime localTime;
    public final float confidence;

    public TimeConfidence(LocalTime localTime, float confidence) {
        this.localTime = localTime;
        this.confidence = confidence;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("pt{");
        sb.append("lt=").append(localTime);
        sb.append(", cf=");
        return sb.append(confidence).append('}').toString();
    }
}
