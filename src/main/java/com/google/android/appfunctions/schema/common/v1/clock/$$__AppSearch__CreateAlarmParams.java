package com.google.android.appfunctions.schema.common.v1.clock;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.TimeOfDay;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import document.GenericDocument2;
import document.SchemaBuilder;
import document.AppSearchSchema2;
import document.DocumentConverter;
import document.DocumentClassMap;
import document.GenericDocumentBuilder;
import document.ErrorMessages;

import helper.BooleanPropertyBuilder;
import helper.ClassListUtil;
import helper.PropertyFinisher;
import helper.SchemaFinisher;

import schema.DocumentMetadata;
import schema.DocumentPropertyConfig;
import schema.PropertyConfig;

/**
 * Converts between CreateAlarmParams and its document form, with the same properties as Alarm plus
 * "externalId".
 */
public final class $$__AppSearch__CreateAlarmParams implements DocumentConverter {
    /**
     * Creates a class instance of {@link CreateAlarmParams} from a {@link GenericDocument2}.
     */
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] nameValueField = genericDoc.getStrings("label");
        String name;
        if (nameValueField == null ||  nameValueField.length == 0) {
            name = null;
        }
        else {
            name = nameValueField[0];
        }
        // A missing nested "time" document gives null; it does not give a default time.
        GenericDocument2 alarmTimeDocument = genericDoc.getDocument("time");
        TimeOfDay alarmTime;
        if (alarmTimeDocument == null) {
            alarmTime = null;
        }
        else {
            alarmTime = (TimeOfDay) alarmTimeDocument.toDocumentClass(TimeOfDay.class, documentClassMap);
        }
        String[] alarmStatusValueField = genericDoc.getStrings("alarmStatus");
        String alarmStatus;
        if (alarmStatusValueField == null ||  alarmStatusValueField.length == 0) {
            alarmStatus = null;
        }
        else {
            alarmStatus = alarmStatusValueField[0];
        }
        GenericDocument2 repeatDaysDocument = genericDoc.getDocument("dayPattern");
        DayPattern repeatDays;
        if (repeatDaysDocument == null) {
            repeatDays = null;
        }
        else {
            repeatDays = (DayPattern) repeatDaysDocument.toDocumentClass(DayPattern.class, documentClassMap);
        }
        // Only the first "externalId" string is kept, and an empty array counts as missing.
        String[] noteValueField = genericDoc.getStrings("externalId");
        String note;
        if (noteValueField == null ||  noteValueField.length == 0) {
            note = null;
        }
        else {
            note = noteValueField[0];
        }
        return new CreateAlarmParams(namespace, id, name, alarmTime, alarmStatus, repeatDays, note);
    }

    /**
     * Creates {@link GenericDocument2} from class instance.
     */
    @Override
    public final GenericDocument2 toGenericDocument(Object document) {
        CreateAlarmParams documentClass = (CreateAlarmParams) document;
        String id = documentClass.id;
        String namespace = documentClass.namespace;
        GenericDocumentBuilder documentBuilder = new GenericDocumentBuilder(namespace, id, "com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams");
        String nameCopy = documentClass.name;
        if (nameCopy != null) {
            documentBuilder.setString("label", nameCopy);
        }
        TimeOfDay alarmTimeCopy = documentClass.time;
        if (alarmTimeCopy != null) {
            documentBuilder.setDocument("time", GenericDocument2.fromDocumentClass(alarmTimeCopy));
        }
        // The field named label goes to "alarmStatus", as in Alarm; the name is written under
        // "label".
        String alarmStatusCopy = documentClass.label;
        if (alarmStatusCopy != null) {
            documentBuilder.setString("alarmStatus", alarmStatusCopy);
        }
        DayPattern repeatDaysCopy = documentClass.repeatDays;
        if (repeatDaysCopy != null) {
            documentBuilder.setDocument("dayPattern", GenericDocument2.fromDocumentClass(repeatDaysCopy));
        }
        // The field named note is written under "externalId".
        String noteCopy = documentClass.note;
        if (noteCopy != null) {
            documentBuilder.setString("externalId", noteCopy);
        }
        return documentBuilder.build();
    }

    /**
     * Builds the schema with the "label", "time", "alarmStatus", "dayPattern" and "externalId" properties.
     */
    @Override
    public final AppSearchSchema2 getSchema() {
        // The schema type string must equal the one used in toGenericDocument.
        SchemaBuilder builder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams");
        // Adds the "label" property and starts the nested property set of "time".
        ArraySet<String> timeNestedProperties = BooleanPropertyBuilder.addAndCreateSet(builder, new StringPropertyConfig.Builder("label").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // The cardinality given to "time" must stay within the checked range of 1 to 3.
        ValidationUtil.checkArgumentInRange(3, 1, 3, "cardinality");
        DocumentPropertyConfig timeIndexingConfig = new DocumentPropertyConfig(new ArrayList<>(timeNestedProperties), false);
        PropertyConfig mTimePropertyConfig = new PropertyConfig("time", 6, 3,
                "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay", null, timeIndexingConfig,
                null, null, null);
        // Copies the builder's collections if it was already built.
        if (builder.built) {
            // The collections are copied before changing them, so an earlier built schema does not
            // share changed lists.
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        ArraySet<String> propertyNamesSet = builder.propertyNames;
        String timePropertyName = mTimePropertyConfig.name;
        // A duplicate property name stops the schema build with IllegalSchemaException.
        if (!propertyNamesSet.add(timePropertyName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", timePropertyName));
        }
        // Adds "time" and "alarmStatus" and starts the nested property set of "dayPattern".
        ArraySet<String> repeatDaysNestedProperties = PropertyFinisher.finishAndCreateSet(
                ListBuilderHelper.addAndStartStringProperty(builder.properties, mTimePropertyConfig, "alarmStatus", 2, 0),
                0, 0, builder, 0);
        // Checks that the "dayPattern" cardinality lies between 1 and 3.
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig repeatDaysIndexingConfig = new DocumentPropertyConfig(new ArrayList<>(repeatDaysNestedProperties), false);
        PropertyConfig mRepeatDaysPropertyConfig = new PropertyConfig("dayPattern", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.clock.DayPattern", null,
                repeatDaysIndexingConfig, null, null, null);
        // The builder may have been built during the helper calls above, so it is checked again
        // here.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String repeatDaysPropertyName = mRepeatDaysPropertyConfig.name;
        // The name is recorded before the property is added, so the duplicate check stays
        // complete.
        if (!propertyNamesSet.add(repeatDaysPropertyName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", repeatDaysPropertyName));
        }
        // Adds "dayPattern" and "externalId" and builds the schema.
        return SchemaFinisher.finishAndBuild(
                ListBuilderHelper.addAndStartStringProperty(builder.properties, mRepeatDaysPropertyConfig, "externalId", 2, 0),
                0, 0, builder);
    }

    /** Returns the document classes this schema depends on. */
    @Override
    public final List getDependencyDocumentClasses() {
        // TimeOfDay and DayPattern are nested here and must have their schemas registered as well.
        return ClassListUtil.listOf(TimeOfDay.class, DayPattern.class);
    }
}
