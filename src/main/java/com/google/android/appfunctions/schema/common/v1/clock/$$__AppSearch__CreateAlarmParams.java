/*
 * Converts CreateAlarmParams to and from GenericDocuments and builds its schema. The schema has
 * the same four properties as Alarm ("label", "time", "alarmStatus", "dayPattern") plus an
 * optional string, "externalId". fromGenericDocument reads each string property's first value and
 * converts the two nested documents through the shared mapping context; toGenericDocument writes
 * only the non-null fields. getSchema adds the properties in a fixed order on one builder and
 * rejects a repeated name with IllegalSchemaException. The nested TimeOfDay and DayPattern classes
 * are reported as dependencies so their schemas are registered too.
 */
package com.google.android.appfunctions.schema.common.v1.clock;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.TimeOfDay;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;


public final class $$__AppSearch__CreateAlarmParams implements DocumentClassFactory {
    /**
     * Creates a class instance of {@link CreateAlarmParams} from a {@link GenericDocument}.
     */
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // An absent or empty "label" array gives a null name; only the first value is kept.
        String[] nameValueField = genericDoc.getPropertyStringArray("label");
        String name;
        if (nameValueField == null ||  nameValueField.length == 0) {
            name = null;
        }
        else {
            name = nameValueField[0];
        }
        GenericDocument alarmTimeDocument = genericDoc.getPropertyDocument("time");
        TimeOfDay alarmTime;
        if (alarmTimeDocument == null) {
            alarmTime = null;
        }
        else {
            // documentClassMap is passed on so the nested "time" document maps to TimeOfDay within
            // the same context.
            alarmTime = (TimeOfDay) alarmTimeDocument.toDocumentClass(TimeOfDay.class, documentClassMap);
        }
        String[] alarmStatusValueField = genericDoc.getPropertyStringArray("alarmStatus");
        String alarmStatus;
        if (alarmStatusValueField == null ||  alarmStatusValueField.length == 0) {
            alarmStatus = null;
        }
        else {
            alarmStatus = alarmStatusValueField[0];
        }
        GenericDocument repeatDaysDocument = genericDoc.getPropertyDocument("dayPattern");
        DayPattern repeatDays;
        if (repeatDaysDocument == null) {
            repeatDays = null;
        }
        else {
            // The "dayPattern" document is converted the same way, into a DayPattern.
            repeatDays = (DayPattern) repeatDaysDocument.toDocumentClass(DayPattern.class, documentClassMap);
        }
        // "externalId" is read like the other strings: null when it is missing or empty, and
        // otherwise its first value.
        String[] noteValueField = genericDoc.getPropertyStringArray("externalId");
        String note;
        if (noteValueField == null ||  noteValueField.length == 0) {
            note = null;
        }
        else {
            note = noteValueField[0];
        }
        // The arguments are passed in the order the constructor takes them, after namespace and
        // id.
        return new CreateAlarmParams(namespace, id, name, alarmTime, alarmStatus, repeatDays, note);
    }

    /**
     * Creates {@link GenericDocument} from class instance.
     */
    @Override
    public final GenericDocument toGenericDocument(Object document) throws AppSearchException {
        CreateAlarmParams documentClass = (CreateAlarmParams) document;
        String id = documentClass.getId();
        String namespace = documentClass.getNamespace();
        // The type string must match getSchema, or the document would not fit this schema.
        GenericDocument.Builder documentBuilder = new GenericDocument.Builder(namespace, id, "com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams");
        String nameCopy = documentClass.getName();
        if (nameCopy != null) {
            documentBuilder.setPropertyString("label", nameCopy);
        }
        TimeOfDay alarmTimeCopy = documentClass.getTime();
        if (alarmTimeCopy != null) {
            // The nested TimeOfDay is stored as its own GenericDocument; this conversion can throw
            // AppSearchException.
            documentBuilder.setPropertyDocument("time", GenericDocument.fromDocumentClass(alarmTimeCopy));
        }
        // getLabel feeds "alarmStatus", and getName feeds "label", matching the reads in
        // fromGenericDocument.
        String alarmStatusCopy = documentClass.getLabel();
        if (alarmStatusCopy != null) {
            documentBuilder.setPropertyString("alarmStatus", alarmStatusCopy);
        }
        DayPattern repeatDaysCopy = documentClass.getRepeatDays();
        if (repeatDaysCopy != null) {
            documentBuilder.setPropertyDocument("dayPattern", GenericDocument.fromDocumentClass(repeatDaysCopy));
        }
        String noteCopy = documentClass.getNote();
        if (noteCopy != null) {
            // getNote is written as "externalId", the same property fromGenericDocument reads back
            // into the note argument.
            documentBuilder.setPropertyString("externalId", noteCopy);
        }
        return documentBuilder.build();
    }

    /**
     * Builds the schema with the "label", "time", "alarmStatus", "dayPattern" and "externalId" properties.
     */
    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams");
        // Adds the "label" property and starts the nested property set of "time".
        ArraySet<String> timeNestedProperties = BooleanPropertyBuilder.addAndCreateSet(builder, new StringPropertyConfig.Builder("label").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // This checks the cardinality 3 that is given to "time" just below.
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        // The nested-property set is copied into a list for the indexing config of "time".
        PropertyConfigParcel.DocumentIndexingConfigParcel timeIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(timeNestedProperties), false);
        // Type 6 with cardinality 3 makes "time" a required nested document whose schema type is
        // TimeOfDay's.
        PropertyConfigParcel mTimePropertyConfig = new PropertyConfigParcel("time", 6, 3,
                "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay", null, timeIndexingConfig,
                null, null, null);
        // Copies the builder's collections if it was already built.
        if (builder.built) {
            // Replacing the collections with copies leaves any schema already built from this
            // builder unchanged; clearing built lets later steps mutate the builder directly.
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // The builder's own name set is used, so "label", added earlier, is already in it.
        ArraySet<String> propertyNamesSet = builder.propertyNames;
        String timePropertyName = mTimePropertyConfig.name;
        // A repeated name fails here, before "time" is appended.
        if (!propertyNamesSet.add(timePropertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + timePropertyName);
        }
        // Adds "time" and "alarmStatus" and starts the nested property set of "dayPattern".
        ArraySet<String> repeatDaysNestedProperties = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(builder.properties, mTimePropertyConfig, "alarmStatus", 2, 0),
                0, 0, builder, 0);
        // This checks the cardinality 2 that is given to "dayPattern" below.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel repeatDaysIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(repeatDaysNestedProperties), false);
        PropertyConfigParcel mRepeatDaysPropertyConfig = new PropertyConfigParcel("dayPattern", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.clock.DayPattern", null,
                repeatDaysIndexingConfig, null, null, null);
        // The copy guard runs again because the builder passed through helper calls since the
        // previous check.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String repeatDaysPropertyName = mRepeatDaysPropertyConfig.name;
        // The "dayPattern" name is reserved before its config is appended, so a duplicate fails
        // early.
        if (!propertyNamesSet.add(repeatDaysPropertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + repeatDaysPropertyName);
        }
        // Adds "dayPattern" and "externalId" and builds the schema.
        return PropertyListUtil.addAndBuild(
                ListBuilderHelper.addAndCreate(builder.properties, mRepeatDaysPropertyConfig, "externalId", 2, 0),
                0, 0, builder);
    }

    /** Returns the document classes this schema depends on. */
    @Override
    public final List getDependencyDocumentClasses() {
        // Both nested document types are dependencies of this schema.
        return ClassListUtil.listOf(TimeOfDay.class, DayPattern.class);
    }
}
