/*
 * Converts Alarm objects to and from GenericDocuments and builds the Alarm schema. The schema has
 * two string properties, "label" and "alarmStatus", and two nested document properties, "time" (a
 * TimeOfDay) and "dayPattern" (a DayPattern). Reading takes the first value of each string array
 * and converts nested documents through documentClassMap. Writing skips every null field, so
 * absent properties round-trip as null. getSchema adds properties in a fixed order, partly through
 * helper calls and partly directly, and checks each name for duplicates;
 * getDependencyDocumentClasses names the two nested types whose schemas must be registered too.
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


public final class $$__AppSearch__Alarm implements DocumentClassFactory {
    /**
     * Creates a class instance of {@link Alarm} from a {@link GenericDocument}.
     */
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // A missing property and an empty array both give a null name, and any values after the
        // first are ignored.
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
            // Passing documentClassMap lets the nested document resolve to TimeOfDay through the
            // same mapping context as the parent.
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
            // This converts the nested document the same way as "time", but into a DayPattern.
            repeatDays = (DayPattern) repeatDaysDocument.toDocumentClass(DayPattern.class, documentClassMap);
        }
        return new Alarm(namespace, id, name, alarmTime, alarmStatus, repeatDays);
    }

    /**
     * Creates {@link GenericDocument} from class instance.
     */
    @Override
    public final GenericDocument toGenericDocument(Object document) throws AppSearchException {
        Alarm documentClass = (Alarm) document;
        String id = documentClass.getId();
        String namespace = documentClass.getNamespace();
        // The schema type string matches the one in getSchema, so the built document fits the
        // Alarm schema.
        GenericDocument.Builder documentBuilder = new GenericDocument.Builder(namespace, id, "com.google.android.appfunctions.schema.common.v1.clock.Alarm");
        String nameCopy = documentClass.getName();
        if (nameCopy != null) {
            documentBuilder.setPropertyString("label", nameCopy);
        }
        TimeOfDay alarmTimeCopy = documentClass.getTime();
        if (alarmTimeCopy != null) {
            // The nested TimeOfDay becomes its own GenericDocument; AppSearch declares
            // AppSearchException on this conversion, which is why the method declares it too.
            documentBuilder.setPropertyDocument("time", GenericDocument.fromDocumentClass(alarmTimeCopy));
        }
        // getLabel supplies "alarmStatus", while getName supplies "label". Keep this pairing in
        // step with the property reads in fromGenericDocument when changing either method.
        String alarmStatusCopy = documentClass.getLabel();
        if (alarmStatusCopy != null) {
            documentBuilder.setPropertyString("alarmStatus", alarmStatusCopy);
        }
        DayPattern repeatDaysCopy = documentClass.getRepeatDays();
        if (repeatDaysCopy != null) {
            documentBuilder.setPropertyDocument("dayPattern", GenericDocument.fromDocumentClass(repeatDaysCopy));
        }
        return documentBuilder.build();
    }

    /** Builds the schema with the "label", "time", "alarmStatus" and "dayPattern" properties. */
    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.clock.Alarm");
        // Adds the "label" property and starts the nested property set of "time".
        ArraySet<String> timeNestedProperties = BooleanPropertyBuilder.addAndCreateSet(builder, new StringPropertyConfig.Builder("label").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // The cardinality given to the "time" PropertyConfigParcel below must stay inside the checked
        // range of 1 to 3.
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        // The helper's nested-property set is copied into a list and wrapped as the indexing
        // config for "time", with false as its flag.
        PropertyConfigParcel.DocumentIndexingConfigParcel timeIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(timeNestedProperties), false);
        // Data type 6 is AppSearch's document type and 3 its required cardinality; the third
        // argument names TimeOfDay's schema type as the nested type.
        PropertyConfigParcel mTimePropertyConfig = new PropertyConfigParcel("time", 6, 3,
                "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay", null, timeIndexingConfig,
                null, null, null);
        // Copies the builder's collections if it was already built.
        if (builder.built) {
            // A built schema may share these collections, so they are replaced with fresh copies
            // before any mutation, which leaves the earlier schema unchanged. Clearing built lets
            // the steps that follow add to the builder directly.
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // Names go into the builder's own set, so this check sees every earlier name, including
        // "label".
        ArraySet<String> propertyNamesSet = builder.propertyNames;
        String timePropertyName = mTimePropertyConfig.name;
        // A false result means the name was already taken, and the build stops before "time" is
        // appended.
        if (!propertyNamesSet.add(timePropertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + timePropertyName);
        }
        // Adds "time" and "alarmStatus" and starts the nested property set of "dayPattern".
        ArraySet<String> repeatDaysNestedProperties = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(builder.properties, mTimePropertyConfig, "alarmStatus", 2, 0),
                0, 0, builder, 0);
        // This checks the cardinality 2 that is given to "dayPattern" just below.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel repeatDaysIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(repeatDaysNestedProperties), false);
        PropertyConfigParcel mRepeatDaysPropertyConfig = new PropertyConfigParcel("dayPattern", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.clock.DayPattern", null,
                repeatDaysIndexingConfig, null, null, null);
        // The copy guard is repeated because the builder passed through helper calls after the
        // last check, and the list mutation below must not touch shared collections.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String repeatDaysPropertyName = mRepeatDaysPropertyConfig.name;
        if (!propertyNamesSet.add(repeatDaysPropertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + repeatDaysPropertyName);
        }
        // The config is appended only after its name is reserved, which makes "dayPattern" the
        // last property.
        builder.properties.add(mRepeatDaysPropertyConfig);
        return builder.build();
    }

    /** Returns the document classes this schema depends on. */
    @Override
    public final List getDependencyDocumentClasses() {
        // Both nested types appear as document properties, so their classes are returned for
        // registration alongside Alarm.
        return ClassListUtil.listOf(TimeOfDay.class, DayPattern.class);
    }
}
