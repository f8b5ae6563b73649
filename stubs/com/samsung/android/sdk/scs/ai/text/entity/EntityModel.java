// Stand-in for the maker's SCS text SDK class com.samsung.android.sdk.scs.ai.text.entity.EntityModel: one entity an
// extraction found (its type, text and position, and for a date/time its start/end, unresolved units, repeat info).
package com.samsung.android.sdk.scs.ai.text.entity;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;

public class EntityModel {
    private final BasicEntityExtractor.EntityType type;
    private final String string;
    private final int startIndex;
    private final int endIndex;
    private Date startDate;
    private Date endDate;
    private Collection<BasicEntityExtractor.DateTimeUnit> unresolvedStartDateTimeUnit = Collections.emptyList();
    private Collection<BasicEntityExtractor.DateTimeUnit> unresolvedEndDateTimeUnit = Collections.emptyList();
    private boolean specialDay;
    private boolean relative;
    private String repeatInfo;

    public EntityModel(BasicEntityExtractor.EntityType type, String string, int startIndex, int endIndex) {
        this.type = type;
        this.string = string;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /** A date/time entity: the resolved start/end (either may be null) and the units each side left open. */
    public EntityModel(String string, int startIndex, int endIndex, Date startDate, Date endDate,
            Collection<BasicEntityExtractor.DateTimeUnit> unresolvedStart, Collection<BasicEntityExtractor.DateTimeUnit> unresolvedEnd,
            boolean specialDay, boolean relative, String repeatInfo) {
        this(BasicEntityExtractor.EntityType.DATE_TIME, string, startIndex, endIndex);
        this.startDate = startDate;
        this.endDate = endDate;
        this.unresolvedStartDateTimeUnit = unresolvedStart;
        this.unresolvedEndDateTimeUnit = unresolvedEnd;
        this.specialDay = specialDay;
        this.relative = relative;
        this.repeatInfo = repeatInfo;
    }

    public BasicEntityExtractor.EntityType getType() { return type; }
    public String getString() { return string; }
    public int getStartIndex() { return startIndex; }
    public int getEndIndex() { return endIndex; }
    /** The same text and span under the names the link builder reads. */
    public String getText() { return string; }
    public int getStart() { return startIndex; }
    public int getEnd() { return endIndex; }
    public Date getStartDate() { return startDate; }
    public Date getEndDate() { return endDate; }
    public Collection<BasicEntityExtractor.DateTimeUnit> getUnresolvedStartDateTimeUnit() { return unresolvedStartDateTimeUnit; }
    public Collection<BasicEntityExtractor.DateTimeUnit> getUnresolvedEndDateTimeUnit() { return unresolvedEndDateTimeUnit; }
    public boolean isSpecialDay() { return specialDay; }
    public boolean isRelative() { return relative; }
    public String getRepeatInfo() { return repeatInfo; }

    @Override
    public String toString() {
        return "EntityModel[" + type + " " + startIndex + "-" + endIndex + "]";
    }
}
