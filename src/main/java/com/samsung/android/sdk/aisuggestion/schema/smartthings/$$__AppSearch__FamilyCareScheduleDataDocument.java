/*
 * Declares the AppSearch schema for FamilyCareScheduleDataDocument and converts those objects to
 * and from GenericDocument. getSchema adds the properties in a fixed order to one
 * AppSearchSchema.Builder, rejecting any name already present in the builder's shared name set.
 * getDependencyDocumentClasses lists the classes whose schemas the document properties point to.
 * The readers and writers use the same property names as the schema, so a rename must be made
 * everywhere at once. Null strings and documents are not written; when missing they read back as
 * null, or as an empty list for schedules.
 */
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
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

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;



public final class $$__AppSearch__FamilyCareScheduleDataDocument implements DocumentClassFactory {
    /**
     * Schema type name stored in every GenericDocument this class builds.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:FamilyCareSchedule";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Puts AppDomainDataDocument, PotentialActionDataDocument and
        // StFamilyCareScheduleDataDocument into one list through ClassListUtil.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, StFamilyCareScheduleDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        builder.setDescription("");
        // Checks the literal cardinality 2 (optional, valid range 1 to 3) and indexing type 0.
        // These constants always pass.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // The long-typed schemaVersion config (data type 2, optional) is built directly as a
        // parcel with an integer indexing config of 0.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections before changing them if the builder was already built
        if (builder.built) {
            // Swapping in copies leaves anything still holding the old collections unchanged.
            // Clearing built means the copy happens only once per build.
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // Every duplicate check below adds to this one builder-owned set. A name that is already
        // present makes add return false, and the code then throws.
        ArraySet<String> propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The helpers receive schemaVersion, reasonDescription and insightMessageTitle in order.
        // The insightMessageTitle string config is then set up (cardinality 2, tokenizer 0,
        // indexing 0, joinable 0), built and added.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set returned for insightMessageDescription supplies the nested paths for
        // refreshDocumentAction.
        ArraySet<String> refreshActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Copying into a new list keeps later changes to the helper's set out of this config.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshActionNested), false);
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshActionIndexing, null, null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // refreshDocumentAction, contentCategory and title pass through the helpers in that order.
        // The returned set becomes the nested paths for schedules.
        ArraySet<String> schedulesNested = BooleanPropertyBuilder.addAndCreateSet(builder, ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, builder, "title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // Cardinality 1 (repeated) is checked here because schedules holds several documents, and
        // fromGenericDocument reads it as an array.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel schedulesIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(schedulesNested), false);
        // Document-typed (6), repeated (1) property whose entries must use the
        // ContextualInsightData:StFamilyCareSchedule type.
        PropertyConfigParcel schedulesConfig = new PropertyConfigParcel("schedules", 6, 1, "ContextualInsightData:StFamilyCareSchedule", null, schedulesIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String schedulesName = schedulesConfig.name;
        if (!propertyNames.add(schedulesName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schedulesName);
        }
        // Passes schedules on with builder.properties and receives the nested paths for runAction.
        ArraySet<String> runActionNested = DependencyCollector.collect(builder.properties, schedulesConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel runActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(runActionNested), false);
        PropertyConfigParcel runActionConfig = new PropertyConfigParcel("runAction", 6, 2, "ContextualInsightData:PotentialAction", null, runActionIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String runActionName = runActionConfig.name;
        if (!propertyNames.add(runActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + runActionName);
        }
        // runAction is the last property, so it is appended directly before the build.
        builder.properties.add(runActionConfig);
        return builder.build();
    }

    @Override
    public FamilyCareScheduleDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from metadata rather than from document properties.
        String namespace = genericDocument.metadata.namespace;
        String id = genericDocument.metadata.id;
        // Returns 0 when schemaVersion is absent.
        long newestFetchingTime = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonDescriptions = genericDocument.getPropertyStringArray("reasonDescription");
        // Takes the first value only: ["x", "y"] gives "x", and null or an empty array gives null.
        // The other string properties follow the same rule.
        String reasonDescription = (reasonDescriptions == null || reasonDescriptions.length == 0) ? null : reasonDescriptions[0];
        String[] insightMessageTitles = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = (insightMessageTitles == null || insightMessageTitles.length == 0) ? null : insightMessageTitles[0];
        String[] insightMessageDescriptions = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = (insightMessageDescriptions == null || insightMessageDescriptions.length == 0) ? null : insightMessageDescriptions[0];
        GenericDocument refreshActionDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // A missing nested document gives null; otherwise it is converted with the given mapping
        // context.
        PotentialActionDataDocument potentialActionDataDocument = refreshActionDocument != null ? (PotentialActionDataDocument) refreshActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategories = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = (contentCategories == null || contentCategories.length == 0) ? null : contentCategories[0];
        String[] titles = genericDocument.getPropertyStringArray("title");
        String title = (titles == null || titles.length == 0) ? null : titles[0];
        GenericDocument[] scheduleDocuments = genericDocument.getPropertyDocumentArray("schedules");
        // A missing schedules array yields Collections.emptyList(), which cannot be changed.
        // Otherwise an ArrayList sized to the array is filled in order.
        List<StFamilyCareScheduleDataDocument> schedules = scheduleDocuments != null ? new ArrayList<>(scheduleDocuments.length) : Collections.emptyList();
        if (scheduleDocuments != null) {
            for (GenericDocument scheduleDocument : scheduleDocuments) {
                schedules.add((StFamilyCareScheduleDataDocument) scheduleDocument.toDocumentClass(StFamilyCareScheduleDataDocument.class, documentClassMap));
            }
        }
        GenericDocument runActionDocument = genericDocument.getPropertyDocument("runAction");
        // runAction is converted inline as a constructor argument. id, schemaVersion,
        // refreshDocumentAction and contentCategory are set as fields on the following lines.
        FamilyCareScheduleDataDocument scheduleDataDocument = new FamilyCareScheduleDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, title, schedules, runActionDocument != null ? (PotentialActionDataDocument) runActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null);
        scheduleDataDocument.id = id;
        scheduleDataDocument.schemaVersion = newestFetchingTime;
        scheduleDataDocument.refreshDocumentAction = potentialActionDataDocument;
        scheduleDataDocument.contentCategory = contentCategory;
        return scheduleDataDocument;
    }

    public GenericDocument toGenericDocument(FamilyCareScheduleDataDocument scheduleDataDocument) throws AppSearchException {
        // Uses the object's namespace and id with this schema's type name.
        GenericDocument.Builder builder = new GenericDocument.Builder(scheduleDataDocument.namespace, scheduleDataDocument.id, SCHEMA_NAME);
        // Always written as a one-element array, even when the value is 0.
        builder.setPropertyLong("schemaVersion", new long[] {scheduleDataDocument.schemaVersion});
        // Null fields are left out, so fromGenericDocument later finds them missing and returns
        // null for them.
        if (scheduleDataDocument.reasonDescription != null) {
            builder.setPropertyString("reasonDescription", scheduleDataDocument.reasonDescription);
        }
        if (scheduleDataDocument.insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", scheduleDataDocument.insightMessageTitle);
        }
        if (scheduleDataDocument.insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", scheduleDataDocument.insightMessageDescription);
        }
        if (scheduleDataDocument.refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(scheduleDataDocument.refreshDocumentAction));
        }
        if (scheduleDataDocument.contentCategory != null) {
            builder.setPropertyString("contentCategory", scheduleDataDocument.contentCategory);
        }
        // From title on, values come from getters; the properties above were read from fields.
        String title = scheduleDataDocument.getTitle();
        if (title != null) {
            builder.setPropertyString("title", title);
        }
        List<StFamilyCareScheduleDataDocument> schedules = scheduleDataDocument.getSchedules();
        if (schedules != null) {
            // Filled by a running index in list order. An empty list writes a zero-length array.
            GenericDocument[] scheduleDocuments = new GenericDocument[schedules.size()];
            int i = 0;
            for (StFamilyCareScheduleDataDocument schedule : schedules) {
                scheduleDocuments[i] = GenericDocument.fromDocumentClass(schedule);
                i++;
            }
            builder.setPropertyDocument("schedules", scheduleDocuments);
        }
        PotentialActionDataDocument runAction = scheduleDataDocument.getRunAction();
        if (runAction != null) {
            builder.setPropertyDocument("runAction", GenericDocument.fromDocumentClass(runAction));
        }
        return builder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // An object of another type fails here with ClassCastException before any property is
        // written.
        return toGenericDocument((FamilyCareScheduleDataDocument) obj);
    }
}
