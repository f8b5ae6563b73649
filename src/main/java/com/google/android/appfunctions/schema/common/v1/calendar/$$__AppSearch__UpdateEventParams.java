/*
 * Maps UpdateEventParams objects to AppSearch GenericDocument form and back, and builds the
 * AppSearch schema for that type. Apart from the plain string eventId, every property is a nested
 * document of one of five Set*Field classes. fromGenericDocument converts each nested document
 * through the mapping context into its class. toGenericDocument writes each non-null field under
 * its property name. getSchema declares the ten properties one after another on a single builder,
 * registering each name in the builder's name set so a repeat throws IllegalSchemaException. The
 * last config is appended to the property list before build. getDependencyDocumentClasses lists
 * the five nested classes so their schemas are known with this one.
 */
package com.google.android.appfunctions.schema.common.v1.calendar;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.SetBooleanField;
import com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;


/**
 * Converts {@link UpdateEventParams} to and from its generic document form.
 */
public final class $$__AppSearch__UpdateEventParams implements DocumentClassFactory {
    /**
     * Converts a {@link GenericDocument} to a {@link UpdateEventParams} document.
     */
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Identity comes from document metadata, not properties, so namespace and id round-trip
        // unchanged.
        String namespace = genericDoc.metadata.namespace;
        String id = genericDoc.metadata.id;

        String eventId;
        // eventId is the only plain string property; only its first value is kept, and a missing
        // or empty array gives null.
        String[] eventId_dataPropertyValue = genericDoc.getPropertyStringArray("eventId");
        if (eventId_dataPropertyValue != null && eventId_dataPropertyValue.length != 0) {
            eventId = eventId_dataPropertyValue[0];
        } else {
            eventId = null;
        }
        SetStringField title;
        // Each remaining property follows this pattern: the nested document is converted when
        // present, and left null when toGenericDocument skipped a null field.
        GenericDocument title_dataDocumentValue = genericDoc.getPropertyDocument("title");
        if (title_dataDocumentValue != null) {
            // Conversion goes through documentClassMap so the nested SetStringField document is
            // built by that class's registered factory.
            title = (SetStringField) title_dataDocumentValue.toDocumentClass(
                    SetStringField.class, documentClassMap);
        } else {
            title = null;
        }
        SetStringNullableField description;
        // description, location and recurrenceSchedule all use SetStringNullableField, so the
        // three read paths differ only in property name.
        GenericDocument description_dataDocumentValue = genericDoc.getPropertyDocument("description");
        if (description_dataDocumentValue != null) {
            description = (SetStringNullableField) description_dataDocumentValue.toDocumentClass(
                    SetStringNullableField.class, documentClassMap);
        } else {
            description = null;
        }
        SetDateTimeField startDate;
        // startDate and endDate share SetDateTimeField and are converted the same way.
        GenericDocument startDate_dataDocumentValue = genericDoc.getPropertyDocument("startDate");
        if (startDate_dataDocumentValue != null) {
            startDate = (SetDateTimeField) startDate_dataDocumentValue.toDocumentClass(
                    SetDateTimeField.class, documentClassMap);
        } else {
            startDate = null;
        }
        SetDateTimeField endDate;
        GenericDocument endDate_dataDocumentValue = genericDoc.getPropertyDocument("endDate");
        if (endDate_dataDocumentValue != null) {
            endDate = (SetDateTimeField) endDate_dataDocumentValue.toDocumentClass(
                    SetDateTimeField.class, documentClassMap);
        } else {
            endDate = null;
        }
        SetStringListField attendeeIds;
        // attendeeIds is a nested SetStringListField document here, not a string array as in the
        // find parameters, so an absent property gives null, not an empty list.
        GenericDocument attendeeIds_dataDocumentValue = genericDoc.getPropertyDocument("attendeeIds");
        if (attendeeIds_dataDocumentValue != null) {
            attendeeIds = (SetStringListField) attendeeIds_dataDocumentValue.toDocumentClass(
                    SetStringListField.class, documentClassMap);
        } else {
            attendeeIds = null;
        }
        SetBooleanField allDay;
        GenericDocument allDay_dataDocumentValue = genericDoc.getPropertyDocument("allDay");
        if (allDay_dataDocumentValue != null) {
            allDay = (SetBooleanField) allDay_dataDocumentValue.toDocumentClass(
                    SetBooleanField.class, documentClassMap);
        } else {
            allDay = null;
        }
        SetStringNullableField location;
        GenericDocument location_dataDocumentValue = genericDoc.getPropertyDocument("location");
        if (location_dataDocumentValue != null) {
            location = (SetStringNullableField) location_dataDocumentValue.toDocumentClass(
                    SetStringNullableField.class, documentClassMap);
        } else {
            location = null;
        }
        SetStringNullableField recurrenceSchedule;
        GenericDocument recurrenceSchedule_dataDocumentValue = genericDoc.getPropertyDocument("recurrenceSchedule");
        if (recurrenceSchedule_dataDocumentValue != null) {
            recurrenceSchedule = (SetStringNullableField) recurrenceSchedule_dataDocumentValue.toDocumentClass(
                    SetStringNullableField.class, documentClassMap);
        } else {
            recurrenceSchedule = null;
        }
        SetStringField eventStatus;
        // eventStatus uses SetStringField like title.
        GenericDocument eventStatus_dataDocumentValue = genericDoc.getPropertyDocument("eventStatus");
        if (eventStatus_dataDocumentValue != null) {
            eventStatus = (SetStringField) eventStatus_dataDocumentValue.toDocumentClass(
                    SetStringField.class, documentClassMap);
        } else {
            eventStatus = null;
        }
        // Arguments must follow the constructor's parameter order; the inline names mark each
        // position.
        return new UpdateEventParams(/* namespace= */ namespace, /* id= */ id,
                /* eventId= */ eventId,
                /* title= */ title,
                /* description= */ description,
                /* startDate= */ startDate,
                /* endDate= */ endDate,
                /* attendeeIds= */ attendeeIds,
                /* allDay= */ allDay,
                /* location= */ location,
                /* recurrenceSchedule= */ recurrenceSchedule,
                /* eventStatus= */ eventStatus
        );
    }

    /**
     * Returns the document classes this document depends on.
     */
    @Override
    public final List getDependencyDocumentClasses() {
        // Each nested class appears once even though SetStringNullableField backs three properties
        // and SetStringField two, giving five entries for nine nested properties.
        List<Class<?>> dependencies = new ArrayList<>();
        dependencies.add(SetStringField.class);
        dependencies.add(SetStringNullableField.class);
        dependencies.add(SetDateTimeField.class);
        dependencies.add(SetStringListField.class);
        dependencies.add(SetBooleanField.class);
        return dependencies;
    }

    /**
     * Returns the schema of the document.
     */
    @Override
    public final AppSearchSchema getSchema() {
        // The type string must equal the one toGenericDocument stamps on each document, or written
        // documents would not match this schema.
        AppSearchSchema.Builder bldr = new AppSearchSchema.Builder(
                "com.google.android.appfunctions.schema.common.v1.calendar.UpdateEventParams");

        // Adds the eventId string property.
        ArraySet titleBldr_dataTypes = BooleanPropertyBuilder.addAndCreateSet(bldr, new StringPropertyConfig.Builder("eventId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // The check tests the constant 2 against 1..3 and always passes; the same holds for each
        // repeat below.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel titleBldr_documentPropertyConfig =
                new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(titleBldr_dataTypes), false);
        // title's config names SetStringField's full class name as its nested schema type, one of
        // the listed dependencies.
        PropertyConfigParcel titleBldr = new PropertyConfigParcel("title", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetStringField", null,
                titleBldr_documentPropertyConfig, null, null, null);
        // A builder that was already built copies its collections before changing them.
        if (bldr.built) {
            bldr.properties = new ArrayList<>(bldr.properties);
            bldr.parentTypes = new LinkedHashSet<>(bldr.parentTypes);
            bldr.built = false;
        }
        // propertyNames is the builder's own name set, shared by every registration below.
        ArraySet propertyNames = bldr.propertyNames;
        String titleName = titleBldr.name;
        // add returns false when the name already exists, so a second "title" throws before its
        // config is handed on.
        if (!propertyNames.add(titleName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + titleName);
        }

        // From here each property repeats one chain: the previous config goes with the property
        // list into DependencyCollector.collect, and the returned set becomes the next config's
        // indexing types.
        ArraySet descriptionBldr_dataTypes = DependencyCollector.collect(bldr.properties, titleBldr, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel descriptionBldr_documentPropertyConfig =
                new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(descriptionBldr_dataTypes), false);
        PropertyConfigParcel descriptionBldr = new PropertyConfigParcel("description", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null,
                descriptionBldr_documentPropertyConfig, null, null, null);
        // The builder's collections are copied again if it is marked built, because calls between
        // registrations receive bldr.properties.
        if (bldr.built) {
            bldr.properties = new ArrayList<>(bldr.properties);
            bldr.parentTypes = new LinkedHashSet<>(bldr.parentTypes);
            bldr.built = false;
        }
        String descriptionName = descriptionBldr.name;
        if (!propertyNames.add(descriptionName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + descriptionName);
        }

        // startDate continues the chain with description's config as input.
        ArraySet startDateBldr_dataTypes = DependencyCollector.collect(bldr.properties, descriptionBldr, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel startDateBldr_documentPropertyConfig =
                new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(startDateBldr_dataTypes), false);
        PropertyConfigParcel startDateBldr = new PropertyConfigParcel("startDate", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField", null,
                startDateBldr_documentPropertyConfig, null, null, null);
        if (bldr.built) {
            bldr.properties = new ArrayList<>(bldr.properties);
            bldr.parentTypes = new LinkedHashSet<>(bldr.parentTypes);
            bldr.built = false;
        }
        String startDateName = startDateBldr.name;
        if (!propertyNames.add(startDateName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + startDateName);
        }

        // endDate receives startDate's config in the same way.
        ArraySet endDateBldr_dataTypes = DependencyCollector.collect(bldr.properties, startDateBldr, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel endDateBldr_documentPropertyConfig =
                new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(endDateBldr_dataTypes), false);
        PropertyConfigParcel endDateBldr = new PropertyConfigParcel("endDate", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField", null,
                endDateBldr_documentPropertyConfig, null, null, null);
        if (bldr.built) {
            bldr.properties = new ArrayList<>(bldr.properties);
            bldr.parentTypes = new LinkedHashSet<>(bldr.parentTypes);
            bldr.built = false;
        }
        String endDateName = endDateBldr.name;
        if (!propertyNames.add(endDateName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + endDateName);
        }

        // attendeeIds is declared as a nested SetStringListField document, matching how both
        // conversion methods treat it.
        ArraySet attendeeIdsBldr_dataTypes = DependencyCollector.collect(bldr.properties, endDateBldr, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel attendeeIdsBldr_documentPropertyConfig =
                new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(attendeeIdsBldr_dataTypes), false);
        PropertyConfigParcel attendeeIdsBldr = new PropertyConfigParcel("attendeeIds", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetStringListField", null,
                attendeeIdsBldr_documentPropertyConfig, null, null, null);
        if (bldr.built) {
            bldr.properties = new ArrayList<>(bldr.properties);
            bldr.parentTypes = new LinkedHashSet<>(bldr.parentTypes);
            bldr.built = false;
        }
        String attendeeIdsName = attendeeIdsBldr.name;
        if (!propertyNames.add(attendeeIdsName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + attendeeIdsName);
        }

        // allDay is the only property whose nested type is SetBooleanField.
        ArraySet allDayBldr_dataTypes = DependencyCollector.collect(bldr.properties, attendeeIdsBldr, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel allDayBldr_documentPropertyConfig =
                new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(allDayBldr_dataTypes), false);
        PropertyConfigParcel allDayBldr = new PropertyConfigParcel("allDay", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetBooleanField", null,
                allDayBldr_documentPropertyConfig, null, null, null);
        if (bldr.built) {
            bldr.properties = new ArrayList<>(bldr.properties);
            bldr.parentTypes = new LinkedHashSet<>(bldr.parentTypes);
            bldr.built = false;
        }
        String allDayName = allDayBldr.name;
        if (!propertyNames.add(allDayName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + allDayName);
        }

        // location reuses SetStringNullableField, as description does.
        ArraySet locationBldr_dataTypes = DependencyCollector.collect(bldr.properties, allDayBldr, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel locationBldr_documentPropertyConfig =
                new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(locationBldr_dataTypes), false);
        PropertyConfigParcel locationBldr = new PropertyConfigParcel("location", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null,
                locationBldr_documentPropertyConfig, null, null, null);
        if (bldr.built) {
            bldr.properties = new ArrayList<>(bldr.properties);
            bldr.parentTypes = new LinkedHashSet<>(bldr.parentTypes);
            bldr.built = false;
        }
        String locationName = locationBldr.name;
        if (!propertyNames.add(locationName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + locationName);
        }

        // recurrenceSchedule's indexing types come from location's config in the chain.
        ArraySet recurrenceScheduleBldr_dataTypes =
                DependencyCollector.collect(bldr.properties, locationBldr, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel recurrenceScheduleBldr_documentPropertyConfig =
                new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(recurrenceScheduleBldr_dataTypes), false);
        PropertyConfigParcel recurrenceScheduleBldr = new PropertyConfigParcel("recurrenceSchedule", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null,
                recurrenceScheduleBldr_documentPropertyConfig, null, null, null);
        if (bldr.built) {
            bldr.properties = new ArrayList<>(bldr.properties);
            bldr.parentTypes = new LinkedHashSet<>(bldr.parentTypes);
            bldr.built = false;
        }
        String recurrenceScheduleName = recurrenceScheduleBldr.name;
        if (!propertyNames.add(recurrenceScheduleName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + recurrenceScheduleName);
        }

        // eventStatus's set comes from recurrenceSchedule's config; after this step no further
        // collect call follows.
        ArraySet eventStatusBldr_dataTypes =
                DependencyCollector.collect(bldr.properties, recurrenceScheduleBldr, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel eventStatusBldr_documentPropertyConfig =
                new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(eventStatusBldr_dataTypes), false);
        PropertyConfigParcel eventStatusBldr = new PropertyConfigParcel("eventStatus", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetStringField", null,
                eventStatusBldr_documentPropertyConfig, null, null, null);
        if (bldr.built) {
            bldr.properties = new ArrayList<>(bldr.properties);
            bldr.parentTypes = new LinkedHashSet<>(bldr.parentTypes);
            bldr.built = false;
        }
        String eventStatusName = eventStatusBldr.name;
        if (!propertyNames.add(eventStatusName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + eventStatusName);
        }
        // eventStatus is appended directly because no later call receives its config; its name was
        // registered just above.
        bldr.properties.add(eventStatusBldr);

        // Building after all ten names are in propertyNames means a duplicate anywhere has already
        // thrown before this point.
        return bldr.build();
    }

    /**
     * Converts a {@link UpdateEventParams} document to a {@link GenericDocument}.
     */
    @Override
    public final GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
        // The cast throws ClassCastException if any other type is passed in.
        UpdateEventParams document = (UpdateEventParams) dataClass;
        // Namespace, id and schema type must line up with getSchema and with what
        // fromGenericDocument reads back.
        GenericDocument.Builder builder =
                new GenericDocument.Builder(document.getNamespace(), document.getId(),
                        "com.google.android.appfunctions.schema.common.v1.calendar.UpdateEventParams");
        // eventId is the only field written as a plain string; a null value leaves the property
        // absent.
        if (document.getEventId() != null) {
            builder.setPropertyString("eventId",
                    document.getEventId()
                    );
        }
        // Each null update field is skipped, so the property is absent and reads back as null.
        if (document.getTitleUpdate() != null) {
            builder.setPropertyDocument("title",
                    GenericDocument.fromDocumentClass(document.getTitleUpdate())
                    );
        }
        if (document.getDescriptionUpdate() != null) {
            builder.setPropertyDocument("description",
                    GenericDocument.fromDocumentClass(document.getDescriptionUpdate())
                    );
        }
        if (document.getStartDateUpdate() != null) {
            builder.setPropertyDocument("startDate",
                    GenericDocument.fromDocumentClass(document.getStartDateUpdate())
                    );
        }
        if (document.getEndDateUpdate() != null) {
            builder.setPropertyDocument("endDate",
                    GenericDocument.fromDocumentClass(document.getEndDateUpdate())
                    );
        }
        if (document.getAttendeeIdsUpdate() != null) {
            builder.setPropertyDocument("attendeeIds",
                    GenericDocument.fromDocumentClass(document.getAttendeeIdsUpdate())
                    );
        }
        if (document.getAllDayUpdate() != null) {
            builder.setPropertyDocument("allDay",
                    GenericDocument.fromDocumentClass(document.getAllDayUpdate())
                    );
        }
        if (document.getLocationUpdate() != null) {
            builder.setPropertyDocument("location",
                    GenericDocument.fromDocumentClass(document.getLocationUpdate())
                    );
        }
        // The getNotesUpdate value is stored under "recurrenceSchedule", which fromGenericDocument
        // passes as the recurrenceSchedule constructor argument.
        if (document.getNotesUpdate() != null) {
            builder.setPropertyDocument("recurrenceSchedule",
                    GenericDocument.fromDocumentClass(document.getNotesUpdate())
                    );
        }
        // The getTimeZoneUpdate value is stored under "eventStatus", read back into the
        // eventStatus argument.
        if (document.getTimeZoneUpdate() != null) {
            builder.setPropertyDocument("eventStatus",
                    GenericDocument.fromDocumentClass(document.getTimeZoneUpdate())
                    );
        }
        // No property is written unconditionally, so a document with every field null carries only
        // its identity and schema type.
        return builder.build();
    }
}
