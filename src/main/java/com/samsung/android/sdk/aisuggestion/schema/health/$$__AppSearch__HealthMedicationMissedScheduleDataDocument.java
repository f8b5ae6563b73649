/*
 * Maps HealthMedicationMissedScheduleDataDocument objects to and from AppSearch GenericDocuments
 * under the schema type ContextualInsightData:HealthMedicationMissedSchedule. getSchema declares
 * the properties in order on one builder and rejects repeated names through its propertyNames set.
 * The schema ends with a repeated nested property, missedSchedules, holding
 * HealthMedicationSchedule documents, and a text property, nMoreMedications. fromGenericDocument
 * and toGenericDocument use the same property names, so those names must stay in step across all
 * three methods.
 */
package com.samsung.android.sdk.aisuggestion.schema.health;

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
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;

import helpers.ClassListUtil;


/**
 * Helper class for HealthMedicationMissedScheduleDataDocument, managing conversion between the generic document and POJO representations.
 */
public final class $$__AppSearch__HealthMedicationMissedScheduleDataDocument implements DocumentClassFactory {
    /**
     * Schema type name of this document class.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:HealthMedicationMissedSchedule";

    /** Returns list of dependency document classes. */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // The list includes HealthMedicationScheduleDataDocument because missedSchedules nests
        // documents of that type. The entries in missedSchedules are converted through that class
        // in both directions.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, HealthMedicationScheduleDataDocument.class);
    }

    /** Creates the schema instance from this class properties. */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        schemaBuilder.setDescription("");
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is a long property with cardinality 2 and indexing type 0, matching the
        // literals range-checked just above.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // After a build the collections are shared, so copy them before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // This one set catches a repeated property name anywhere in the schema. If add returns
        // false, IllegalSchemaException stops the build.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The string names passed along are the next properties in order: reasonDescription, then
        // insightMessageTitle. The finished builder is given cardinality 2 and type settings of 0
        // before addProperty adds it.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The returned name set is used for refreshDocumentAction's nested index list, not for
        // insightMessageDescription.
        ArraySet<String> refreshDocumentActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshDocumentActionNested), false);
        PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshDocumentActionIndexing, null, null,
                null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // The refreshDocumentAction config goes to the list helper together with
        // "contentCategory". The name set returned becomes the nested index list for
        // missedSchedules.
        ArraySet<String> missedSchedulesNested = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, 0);
        // Cardinality 1 differs from the 2 used everywhere else. In AppSearch's constants 1 is the
        // repeated cardinality, which is why the converters handle missedSchedules as an array and
        // a list.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel missedSchedulesIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(missedSchedulesNested), false);
        // Data type 6 with the schema type name makes missedSchedules a nested document property
        // whose entries are HealthMedicationSchedule documents.
        PropertyConfigParcel missedSchedulesConfig = new PropertyConfigParcel("missedSchedules", 6, 1, "ContextualInsightData:HealthMedicationSchedule", null, missedSchedulesIndexing, null,
                null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String missedSchedulesName = missedSchedulesConfig.name;
        if (!propertyNames.add(missedSchedulesName)) {
            throw new IllegalSchemaException("Property defined more than once: " + missedSchedulesName);
        }
        // The missedSchedules config and the final name, "nMoreMedications", go to the list
        // helper. PropertyListUtil then finishes on the same builder and returns the schema.
        return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(schemaBuilder.properties, missedSchedulesConfig, "nMoreMedications", 2, 0), 0, 0, schemaBuilder);
    }

    /** Returns the name of the schema type for this document class. */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
        return toGenericDocument((HealthMedicationMissedScheduleDataDocument) dataClass);
    }

    /** Converts a generic document to a {@link HealthMedicationMissedScheduleDataDocument} document. */
    @Override
    public HealthMedicationMissedScheduleDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // A missing schemaVersion reads as 0 because getPropertyLong returns 0 for an absent
        // property.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] propertyArray;
        String reasonDescription;
        // As in the other string reads, only index 0 is kept. For example, ["x", "y"] gives "x",
        // and a missing or empty array gives null.
        propertyArray = genericDoc.getPropertyStringArray("reasonDescription");
        if (propertyArray != null && propertyArray.length != 0) {
            reasonDescription = propertyArray[0];
        } else {
            reasonDescription = null;
        }
        String[] propertyArray3;
        String insightMessageTitle;
        propertyArray3 = genericDoc.getPropertyStringArray("insightMessageTitle");
        if (propertyArray3 != null && propertyArray3.length != 0) {
            insightMessageTitle = propertyArray3[0];
        } else {
            insightMessageTitle = null;
        }
        String[] propertyArray4;
        String insightMessageDescription;
        propertyArray4 = genericDoc.getPropertyStringArray("insightMessageDescription");
        if (propertyArray4 != null && propertyArray4.length != 0) {
            insightMessageDescription = propertyArray4[0];
        } else {
            insightMessageDescription = null;
        }
        GenericDocument refreshDocumentAction_doc = genericDoc.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction;
        if (refreshDocumentAction_doc != null) {
            // A nested action document is converted through documentClassMap. Without one, the
            // field stays null.
            refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentAction_doc.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        } else {
            refreshDocumentAction = null;
        }
        String contentCategory;
        String[] propertyArray5;
        propertyArray5 = genericDoc.getPropertyStringArray("contentCategory");
        if (propertyArray5 != null && propertyArray5.length != 0) {
            contentCategory = propertyArray5[0];
        } else {
            contentCategory = null;
        }
        // Every element is kept here, unlike the string properties, which keep only the first.
        GenericDocument[] missedSchedules_doc = genericDoc.getPropertyDocumentArray("missedSchedules");
        List<HealthMedicationScheduleDataDocument> missedSchedules;
        if (missedSchedules_doc != null) {
            missedSchedules = new ArrayList<HealthMedicationScheduleDataDocument>(missedSchedules_doc.length);
            for (int missedSchedules_doc_index = 0; missedSchedules_doc_index < missedSchedules_doc.length; missedSchedules_doc_index++) {
                // Each nested document is converted in array order, so for example three stored
                // schedules give a list of three in the same order.
                missedSchedules.add((HealthMedicationScheduleDataDocument) missedSchedules_doc[missedSchedules_doc_index].toDocumentClass(HealthMedicationScheduleDataDocument.class, documentClassMap));
            }
        } else {
            // An absent property becomes an empty list rather than null. Collections.emptyList()
            // cannot be modified, so callers must not add to it.
            missedSchedules = Collections.emptyList();
        }
        String nMoreMedications;
        String[] propertyArray37;
        propertyArray37 = genericDoc.getPropertyStringArray("nMoreMedications");
        if (propertyArray37 != null && propertyArray37.length != 0) {
            nMoreMedications = propertyArray37[0];
        } else {
            nMoreMedications = null;
        }
        // missedSchedules and nMoreMedications go through the constructor. The id, schemaVersion,
        // refreshDocumentAction and contentCategory are set as fields afterwards.
        HealthMedicationMissedScheduleDataDocument healthMedicationMissedScheduleDataDocument = new HealthMedicationMissedScheduleDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, missedSchedules, nMoreMedications);
        healthMedicationMissedScheduleDataDocument.id = id;
        healthMedicationMissedScheduleDataDocument.schemaVersion = schemaVersion;
        healthMedicationMissedScheduleDataDocument.refreshDocumentAction = refreshDocumentAction;
        healthMedicationMissedScheduleDataDocument.contentCategory = contentCategory;
        return healthMedicationMissedScheduleDataDocument;
    }

    /** Converts a {@link HealthMedicationMissedScheduleDataDocument} document to a generic document. */
    public GenericDocument toGenericDocument(HealthMedicationMissedScheduleDataDocument document) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
        long schemaVersion = document.schemaVersion;
        // schemaVersion is written even when it is 0. That value reads back the same way an absent
        // property would.
        builder.setPropertyLong("schemaVersion", schemaVersion);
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
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = document.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        List<HealthMedicationScheduleDataDocument> missedSchedules = document.getMissedSchedules();
        // A null list writes no property, and fromGenericDocument then returns an empty list. Null
        // therefore does not survive a round trip.
        if (missedSchedules != null) {
            // The array is sized from the list first and filled by a running index, so each
            // position matches its list element.
            GenericDocument[] missedSchedules_doc = new GenericDocument[missedSchedules.size()];
            int missedSchedules_index = 0;
            for (HealthMedicationScheduleDataDocument missedSchedules_item : missedSchedules) {
                // Each schedule is converted through its own registered document class before
                // being stored in the array.
                missedSchedules_doc[missedSchedules_index++] = GenericDocument.fromDocumentClass(missedSchedules_item);
            }
            builder.setPropertyDocument("missedSchedules", missedSchedules_doc);
        }
        // nMoreMedications is read through its getter and stored only when it is non-null, so
        // reading back yields null for it if it was unset.
        String nMoreMedications = document.getNMoreMedications();
        if (nMoreMedications != null) {
            builder.setPropertyString("nMoreMedications", nMoreMedications);
        }
        return builder.build();
    }
}
