package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import app.appsearch.util.ValidationUtil;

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

import document.GenericDocument2;
import document.SchemaBuilder;
import document.AppSearchSchema2;
import document.DocumentConverter;
import document.DocumentClassMap;
import document.GenericDocumentBuilder;
import document.StringConcat;

import schemahelper.BooleanPropertyBuilder;
import schemahelper.DependencyCollector;
import schemahelper.PropertyChainHelper;

import collect.ClassListCollector;

import config.DocumentIndexingConfig;
import config.IndexingConfig;
import config.PropertyConfig;

public final class $$__AppSearch__FamilyCareScheduleDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:FamilyCareSchedule";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // These document classes must be registered so the nested schema types referenced by this
        // schema can be resolved.
        return ClassListCollector.collect(AppDomainDataDocument.class, PotentialActionDataDocument.class, StFamilyCareScheduleDataDocument.class);
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder builder = new SchemaBuilder(SCHEMA_NAME);
        builder.prepare();
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkInRange(0, 0, 1, "indexingType");
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        // Copy the collections before changing them if the builder was already built
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        ArraySet<String> propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // Property names must be unique within one schema; a repeated name stops the whole build
        // with an exception.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", schemaVersionName));
        }
        // Appends schemaVersion and adds reasonDescription, insightMessageTitle and
        // insightMessageDescription in that order, returning the nested-property set for
        // refreshDocumentAction.
        builder.addProperty(ConfigLogHelper.finishAndBeginString(ListBuilderHelper.addAndBeginString(builder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet<String> refreshActionNested = PropertyChainHelper.finishAndBeginNested(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        DocumentIndexingConfig refreshActionIndexing = new DocumentIndexingConfig(new ArrayList<>(refreshActionNested), false);
        PropertyConfig refreshActionConfig = new PropertyConfig("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshActionIndexing, null, null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", refreshActionName));
        }
        // Appends refreshDocumentAction, then adds contentCategory and title, returning the
        // nested-property set for schedules.
        ArraySet<String> schedulesNested = BooleanPropertyBuilder.finishStringProperty(builder, ConfigLogHelper.finishAndBeginString(ListBuilderHelper.addAndBeginString(builder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, builder, "title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // schedules is checked with cardinality 1 because it holds a list of
        // ContextualInsightData:StFamilyCareSchedule documents.
        ValidationUtil.checkInRange(1, 1, 3, "cardinality");
        DocumentIndexingConfig schedulesIndexing = new DocumentIndexingConfig(new ArrayList<>(schedulesNested), false);
        PropertyConfig schedulesConfig = new PropertyConfig("schedules", 6, 1, "ContextualInsightData:StFamilyCareSchedule", null, schedulesIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String schedulesName = schedulesConfig.name;
        if (!propertyNames.add(schedulesName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", schedulesName));
        }
        ArraySet<String> runActionNested = DependencyCollector.addAndBeginNested(builder.properties, schedulesConfig, 0);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        DocumentIndexingConfig runActionIndexing = new DocumentIndexingConfig(new ArrayList<>(runActionNested), false);
        PropertyConfig runActionConfig = new PropertyConfig("runAction", 6, 2, "ContextualInsightData:PotentialAction", null, runActionIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String runActionName = runActionConfig.name;
        if (!propertyNames.add(runActionName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", runActionName));
        }
        // runAction is the last property, so it is appended directly before the schema is built.
        builder.properties.add(runActionConfig);
        return builder.buildSchema();
    }

    @Override
    public FamilyCareScheduleDataDocument fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) throws AppSearchException {
        String namespace = genericDocument.documentInfo.namespace;
        String id = genericDocument.documentInfo.id;
        // The value read from schemaVersion goes only into the schemaVersion field, despite the
        // local variable's name.
        long newestFetchingTime = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonDescriptions = genericDocument.getPropertyStringArray("reasonDescription");
        // Only the first string value is kept; a missing or empty array becomes null.
        String reasonDescription = (reasonDescriptions == null || reasonDescriptions.length == 0) ? null : reasonDescriptions[0];
        String[] insightMessageTitles = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = (insightMessageTitles == null || insightMessageTitles.length == 0) ? null : insightMessageTitles[0];
        String[] insightMessageDescriptions = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = (insightMessageDescriptions == null || insightMessageDescriptions.length == 0) ? null : insightMessageDescriptions[0];
        GenericDocument2 refreshActionDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument potentialActionDataDocument = refreshActionDocument != null ? (PotentialActionDataDocument) refreshActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategories = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = (contentCategories == null || contentCategories.length == 0) ? null : contentCategories[0];
        String[] titles = genericDocument.getPropertyStringArray("title");
        String title = (titles == null || titles.length == 0) ? null : titles[0];
        GenericDocument2[] scheduleDocuments = genericDocument.getPropertyDocumentArray("schedules");
        // With no schedules property, the result is an immutable empty list.
        List<StFamilyCareScheduleDataDocument> schedules = scheduleDocuments != null ? new ArrayList<>(scheduleDocuments.length) : Collections.emptyList();
        if (scheduleDocuments != null) {
            for (GenericDocument2 scheduleDocument : scheduleDocuments) {
                schedules.add((StFamilyCareScheduleDataDocument) scheduleDocument.toDocumentClass(StFamilyCareScheduleDataDocument.class, documentClassMap));
            }
        }
        GenericDocument2 runActionDocument = genericDocument.getPropertyDocument("runAction");
        // runAction is converted inline and passed to the constructor; id, schemaVersion,
        // refreshDocumentAction and contentCategory are set on the object afterwards.
        FamilyCareScheduleDataDocument scheduleDataDocument = new FamilyCareScheduleDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, title, schedules, runActionDocument != null ? (PotentialActionDataDocument) runActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null);
        scheduleDataDocument.id = id;
        scheduleDataDocument.schemaVersion = newestFetchingTime;
        scheduleDataDocument.refreshDocumentAction = potentialActionDataDocument;
        scheduleDataDocument.contentCategory = contentCategory;
        return scheduleDataDocument;
    }

    public GenericDocument2 toGenericDocument(FamilyCareScheduleDataDocument scheduleDataDocument) throws AppSearchException {
        GenericDocumentBuilder builder = new GenericDocumentBuilder(scheduleDataDocument.namespace, scheduleDataDocument.id, SCHEMA_NAME);
        // schemaVersion is always written, even when it is 0, while null optional properties are
        // left out.
        builder.setPropertyLong("schemaVersion", new long[] {scheduleDataDocument.schemaVersion});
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
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument2.fromDocumentClass(scheduleDataDocument.refreshDocumentAction));
        }
        if (scheduleDataDocument.contentCategory != null) {
            builder.setPropertyString("contentCategory", scheduleDataDocument.contentCategory);
        }
        String title = scheduleDataDocument.getTitle();
        if (title != null) {
            builder.setPropertyString("title", title);
        }
        List<StFamilyCareScheduleDataDocument> schedules = scheduleDataDocument.getSchedules();
        if (schedules != null) {
            // An empty schedules list is written as an empty array, and a null list leaves the
            // property out; both read back as an empty list.
            GenericDocument2[] scheduleDocuments = new GenericDocument2[schedules.size()];
            int i = 0;
            for (StFamilyCareScheduleDataDocument schedule : schedules) {
                scheduleDocuments[i] = GenericDocument2.fromDocumentClass(schedule);
                i++;
            }
            builder.setPropertyDocument("schedules", scheduleDocuments);
        }
        PotentialActionDataDocument runAction = scheduleDataDocument.getRunAction();
        if (runAction != null) {
            builder.setPropertyDocument("runAction", GenericDocument2.fromDocumentClass(runAction));
        }
        return builder.buildDocument();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument2 toGenericDocument(Object obj) throws AppSearchException {
        // Casts without checking; an object of another class throws ClassCastException.
        return toGenericDocument((FamilyCareScheduleDataDocument) obj);
    }
}
