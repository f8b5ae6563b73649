/*
 * Maps DailyReminderReviewDataDocument objects to AppSearch GenericDocuments of type
 * ContextualInsightData:DailyReminderReview and back, and builds the matching schema. The schema
 * carries schemaVersion, the insight string properties, refreshDocumentAction and contentCategory,
 * and adds reminders, a repeated DOCUMENT property of type ContextualInsightData:Reminder. That
 * property is why ReminderDataDocument appears among the dependency classes. fromGenericDocument
 * turns a missing reminders property into an empty list. toGenericDocument skips only a null list,
 * so an empty list is written as a zero-length array.
 */
package com.samsung.android.sdk.aisuggestion.schema.reminder;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;



/**
 * Converts {@link DailyReminderReviewDataDocument} to and from generic AppSearch documents
 * and supplies its schema.
 */
public final class $$__AppSearch__DailyReminderReviewDataDocument implements DocumentClassFactory {
    /**
     * The schema type for this Document class.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:DailyReminderReview";

    /**
     * ReminderDataDocument supplies the Reminder type behind the reminders property, and
     * PotentialActionDataDocument supplies the type behind refreshDocumentAction.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class,
                ReminderDataDocument.class);
    }

    /**
     * Follows the same per-property steps as the other factories' getSchema: check the literal,
     * create the parcel, unfreeze a built builder, reserve the name, then pass it on. reminders
     * comes last and is the only repeated property.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder myBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        myBuilder.setDescription("");
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is an optional LONG property whose integer indexing type 0 leaves it
        // unindexed.
        PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // An already built builder copies its collections before it changes them.
        if (myBuilder.built) {
            myBuilder.properties = new ArrayList<>(myBuilder.properties);
            myBuilder.parentTypes = new LinkedHashSet<>(myBuilder.parentTypes);
            myBuilder.built = false;
        }
        // ArraySet.add returning false means the name is already taken, and that throws before the
        // property is added.
        ArraySet propertyNames = myBuilder.propertyNames;
        String schemaVersionName = schemaVersionProperty.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        myBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(myBuilder.properties,
                        schemaVersionProperty, "reasonDescription", 2, 0), 0, 0, myBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, myBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(refreshNestedProperties), false);
        PropertyConfigParcel refreshDocumentActionProperty = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null, null);
        if (myBuilder.built) {
            myBuilder.properties = new ArrayList<>(myBuilder.properties);
            myBuilder.parentTypes = new LinkedHashSet<>(myBuilder.parentTypes);
            myBuilder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionProperty.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + refreshDocumentActionName);
        }
        // The set returned from the call made with refreshDocumentAction and contentCategory
        // becomes the indexable nested paths for reminders.
        ArraySet remindersNestedProperties = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(myBuilder.properties, refreshDocumentActionProperty,
                        "contentCategory", 2, 0),
                0, 0, myBuilder, 0);
        // Cardinality 1 is REPEATED, so reminders can hold any number of Reminder documents, zero
        // included.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel remindersIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(remindersNestedProperties), false);
        // A DOCUMENT property, data type 6, that refers to the ContextualInsightData:Reminder
        // schema type, with nested indexing limited to the listed paths.
        PropertyConfigParcel remindersProperty = new PropertyConfigParcel("reminders", 6, 1, "ContextualInsightData:Reminder",
                null, remindersIndexingConfig, null, null, null);
        if (myBuilder.built) {
            myBuilder.properties = new ArrayList<>(myBuilder.properties);
            myBuilder.parentTypes = new LinkedHashSet<>(myBuilder.parentTypes);
            myBuilder.built = false;
        }
        String remindersName = remindersProperty.name;
        if (!propertyNames.add(remindersName)) {
            throw new IllegalSchemaException("Property defined more than once: " + remindersName);
        }
        // reminders is appended directly after its name check. build() then returns the finished
        // schema.
        myBuilder.properties.add(remindersProperty);
        return myBuilder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object data) throws AppSearchException {
        return toGenericDocument((DailyReminderReviewDataDocument) data);
    }

    /**
     * Reads namespace and id from the metadata. Each string property yields its first value or
     * null, refreshDocumentAction is converted through the mapping context, and every nested
     * reminder is converted in order. The fields the constructor does not take are assigned after
     * construction.
     */
    @Override
    public DailyReminderReviewDataDocument fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] reasonDescriptions = genericDoc.getPropertyStringArray("reasonDescription");
        // i serves as the index of the reminder conversion loop below.
        int i = 0;
        String reasonDescription = reasonDescriptions != null && reasonDescriptions.length != 0
                ? reasonDescriptions[0] : null;
        String[] insightMessageTitles = genericDoc.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitles != null && insightMessageTitles.length != 0
                ? insightMessageTitles[0] : null;
        String[] insightMessageDescriptions = genericDoc.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptions != null
                && insightMessageDescriptions.length != 0 ? insightMessageDescriptions[0] : null;
        GenericDocument refreshDocumentActionDoc = genericDoc.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = refreshDocumentActionDoc != null
                ? (PotentialActionDataDocument) refreshDocumentActionDoc.toDocumentClass(
                        PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategories = genericDoc.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategories != null && contentCategories.length != 0
                ? contentCategories[0] : null;
        GenericDocument[] reminderDocs = genericDoc.getPropertyDocumentArray("reminders");
        // A document without reminders gets the shared immutable empty list instead of null, so
        // callers can iterate without a null check.
        List reminders = Collections.EMPTY_LIST;
        if (reminderDocs != null) {
            // The list is sized to the array and keeps its order. For example, three nested
            // documents give a three-element list with document 0 first.
            ArrayList reminderList = new ArrayList<>(reminderDocs.length);
            reminders = reminderList;
            for (; i < reminderDocs.length; i++) {
                reminderList.add((ReminderDataDocument) reminderDocs[i].toDocumentClass(ReminderDataDocument.class,
                        documentClassMap));
            }
        }
        // The constructor takes namespace, the three insight strings and the reminder list. The
        // remaining fields are set on the new object.
        DailyReminderReviewDataDocument document = new DailyReminderReviewDataDocument(namespace, reasonDescription,
                insightMessageTitle, insightMessageDescription, reminders);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    /**
     * Always writes schemaVersion. It writes the strings, the action and the reminders only when
     * they are non-null.
     */
    public GenericDocument toGenericDocument(DailyReminderReviewDataDocument document) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
        long schemaVersion = document.schemaVersion;
        // The array form of setPropertyLong receives the single version wrapped as a one-element
        // array.
        long[] schemaVersions = new long[1];
        int i = 0;
        schemaVersions[0] = schemaVersion;
        builder.setPropertyLong("schemaVersion", schemaVersions);
        String reasonDescription = document.reasonDescription;
        if (reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = document.insightMessageTitle;
        if (insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = document.insightMessageDescription;
        if (insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = document.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction",
                    GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = document.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        List<ReminderDataDocument> reminders = document.getReminders();
        // A null list leaves the property absent. An empty list is written as a zero-length array.
        if (reminders != null) {
            GenericDocument[] reminderDocs = new GenericDocument[reminders.size()];
            Iterator<ReminderDataDocument> iterator = reminders.iterator();
            while (iterator.hasNext()) {
                // i advances in step with the iterator, so element k of the list fills slot k of
                // the array, and the array's size matches the list's size.
                reminderDocs[i] = GenericDocument.fromDocumentClass((ReminderDataDocument) iterator.next());
                i++;
            }
            builder.setPropertyDocument("reminders", reminderDocs);
        }
        return builder.build();
    }
}
