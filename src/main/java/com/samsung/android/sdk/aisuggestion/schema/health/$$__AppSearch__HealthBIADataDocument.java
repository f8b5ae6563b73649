package com.samsung.android.sdk.aisuggestion.schema.health;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearchcore.AppSearchSchema2;
import appsearchcore.DocumentClassMap;
import appsearchcore.DocumentConverter;
import appsearchcore.ErrorMessages;
import appsearchcore.GenericDocument2;
import appsearchcore.GenericDocumentBuilder;
import appsearchcore.SchemaBuilder;

import propertyhelpers.DependencyCollector;
import propertyhelpers.DocumentPropertyBuilder;
import propertyhelpers.PropertyAdder;

import listutil.ClassListCollector;

import schemaconfig.DocumentMetadata;
import schemaconfig.DocumentPropertyConfig;
import schemaconfig.IndexingConfig;
import schemaconfig.PropertyConfig;

/**
 * Converts HealthBIADataDocument objects to and from GenericDocument2 under the schema
 * "ContextualInsightData:HealthBIA", and declares that schema with its properties in a fixed
 * order.
 */
public final class $$__AppSearch__HealthBIADataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:HealthBIA";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListCollector.collect(
                AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder schemaBuilder = new SchemaBuilder("ContextualInsightData:HealthBIA");
        schemaBuilder.init();
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkInRange(0, 0, 1, "indexingType");
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null,
                new IndexingConfig(0), null, null);
        // A builder that already built a schema copies its collections before changing them
        if (schemaBuilder.built) {
            // Copying rather than clearing keeps a schema that was already built from seeing
            // properties added afterwards.
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // Property names must be unique within the schema; a second add of the same name fails
        // here with IllegalSchemaException instead of silently adding a duplicate config.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
        }
        // One chained call adds schemaVersion and then starts and finishes the string properties
        // reasonDescription, insightMessageTitle and insightMessageDescription, returning the
        // nested-property set used to index refreshDocumentAction.
        schemaBuilder.addProperty(ConfigLogHelper.finishAndStartStringProperty(ListBuilderHelper.addAndStartStringProperty(
                        schemaBuilder.propertyConfigs, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder,
                        "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet<String> refreshActionNestedProperties = DocumentPropertyBuilder.finishAndCreateNestedSet(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        // The nested set is copied into a new list, so later changes to the set do not alter this
        // indexing config.
        DocumentPropertyConfig refreshActionIndexing = new DocumentPropertyConfig(
                new ArrayList<>(refreshActionNestedProperties), false);
        // Type code 6 with a target schema name makes this a nested document property; the target
        // must match the schema that PotentialActionDataDocument declares, which is why it is
        // listed in getDependencyDocumentClasses.
        PropertyConfig refreshActionConfig = new PropertyConfig("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshActionIndexing, null, null, null);
        // This copy-on-write check repeats before every property because any earlier step may have
        // called build on the same builder.
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", refreshActionName));
        }
        // Adds refreshDocumentAction and then finishes contentCategory as a string property.
        PropertyAdder.finishStringProperty(ListBuilderHelper.addAndStartStringProperty(schemaBuilder.propertyConfigs,
                refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        // Type code 3 is used for weight and difference, which toGenericDocument writes as
        // doubles.
        PropertyConfig weightConfig = new PropertyConfig("weight", 3, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String weightName = weightConfig.name;
        if (!propertyNames.add(weightName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", weightName));
        }
        // Adds weight and then finishes unit as a string property.
        PropertyAdder.finishStringProperty(ListBuilderHelper.addAndStartStringProperty(schemaBuilder.propertyConfigs,
                weightConfig, "unit", 2, 0), 0, 0, schemaBuilder);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        PropertyConfig differenceConfig = new PropertyConfig("difference", 3, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String differenceName = differenceConfig.name;
        if (!propertyNames.add(differenceName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", differenceName));
        }
        // Adds difference and returns the nested-property set that indicatorIcon is indexed with.
        ArraySet<String> indicatorIconNestedProperties = DependencyCollector.addAndCreateNestedSet(
                schemaBuilder.propertyConfigs, differenceConfig, 0);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig indicatorIconIndexing = new DocumentPropertyConfig(
                new ArrayList<>(indicatorIconNestedProperties), false);
        PropertyConfig indicatorIconConfig = new PropertyConfig("indicatorIcon", 6, 2,
                "ContextualInsightData:ImageResource", null, indicatorIconIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String indicatorIconName = indicatorIconConfig.name;
        if (!propertyNames.add(indicatorIconName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", indicatorIconName));
        }
        // Adds indicatorIcon; the returned set feeds barChar's indexing config. The local names
        // follow the property that consumes each set, not the one just added.
        ArraySet<String> barCharNestedProperties = DependencyCollector.addAndCreateNestedSet(
                schemaBuilder.propertyConfigs, indicatorIconConfig, 0);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig barCharIndexing = new DocumentPropertyConfig(new ArrayList<>(barCharNestedProperties), false);
        PropertyConfig barCharConfig = new PropertyConfig("barChar", 6, 2, "ContextualInsightData:ImageResource", null,
                barCharIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String barCharName = barCharConfig.name;
        if (!propertyNames.add(barCharName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", barCharName));
        }
        // Adds barChar; the returned set configures trendsChart, the last property.
        ArraySet<String> trendsChartNestedProperties = DependencyCollector.addAndCreateNestedSet(
                schemaBuilder.propertyConfigs, barCharConfig, 0);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig trendsChartIndexing = new DocumentPropertyConfig(
                new ArrayList<>(trendsChartNestedProperties), false);
        PropertyConfig trendsChartConfig = new PropertyConfig("trendsChart", 6, 2, "ContextualInsightData:ImageResource",
                null, trendsChartIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String trendsChartName = trendsChartConfig.name;
        if (!propertyNames.add(trendsChartName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", trendsChartName));
        }
        // The final property is added directly because no later property needs a nested set from
        // it.
        schemaBuilder.propertyConfigs.add(trendsChartConfig);
        // Building marks the builder as built, so any later addition copies its collections first.
        return schemaBuilder.build();
    }

    /**
     * Returns the same text as SCHEMA_NAME; both must change together or written documents will
     * not match the declared schema.
     */
    public String getSchemaName() {
        return "ContextualInsightData:HealthBIA";
    }

    @Override
    public GenericDocument2 toGenericDocument(Object object) throws AppSearchException {
        // A caller passing anything other than HealthBIADataDocument gets a ClassCastException.
        return toGenericDocument((HealthBIADataDocument)object);
    }

    @Override
    public HealthBIADataDocument fromGenericDocument(GenericDocument2 genericDoc,
            DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentMetadata metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // schemaVersion, weight and difference are read as primitives, so they come back as single
        // values rather than arrays.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String reasonDescription = null;
        String[] reasonDescriptionValues = genericDoc.getPropertyStringArray("reasonDescription");
        // Properties are stored as arrays; only the first value is kept, and a missing or empty
        // array leaves the field null.
        if(reasonDescriptionValues != null && reasonDescriptionValues.length != 0) {
            reasonDescription = reasonDescriptionValues[0];
        }
        String insightMessageTitle = null;
        String[] insightMessageTitleValues = genericDoc.getPropertyStringArray("insightMessageTitle");
        if(insightMessageTitleValues != null && insightMessageTitleValues.length != 0) {
            insightMessageTitle = insightMessageTitleValues[0];
        }
        String insightMessageDescription = null;
        String[] insightMessageDescriptionValues = genericDoc.getPropertyStringArray("insightMessageDescription");
        if(insightMessageDescriptionValues != null && insightMessageDescriptionValues.length != 0) {
            insightMessageDescription = insightMessageDescriptionValues[0];
        }
        PotentialActionDataDocument refreshDocumentAction = null;
        GenericDocument2 refreshDocumentActionDoc = genericDoc.getPropertyDocument("refreshDocumentAction");
        // A missing nested document leaves the field null instead of converting; documentClassMap
        // resolves the target class.
        if(refreshDocumentActionDoc != null) {
            refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionDoc.toDocumentClass(
                    PotentialActionDataDocument.class, documentClassMap);
        }
        String contentCategory = null;
        String[] contentCategoryValues = genericDoc.getPropertyStringArray("contentCategory");
        if(contentCategoryValues != null && contentCategoryValues.length != 0) {
            contentCategory = contentCategoryValues[0];
        }
        double weight = genericDoc.getPropertyDouble("weight");
        String unit = null;
        String[] unitValues = genericDoc.getPropertyStringArray("unit");
        if(unitValues != null && unitValues.length != 0) {
            unit = unitValues[0];
        }
        double difference = genericDoc.getPropertyDouble("difference");
        ImageResourceDataDocument indicatorIcon = null;
        GenericDocument2 indicatorIconDoc = genericDoc.getPropertyDocument("indicatorIcon");
        if(indicatorIconDoc != null) {
            indicatorIcon = (ImageResourceDataDocument) indicatorIconDoc.toDocumentClass(
                    ImageResourceDataDocument.class, documentClassMap);
        }
        ImageResourceDataDocument barChar = null;
        GenericDocument2 barCharDoc = genericDoc.getPropertyDocument("barChar");
        if(barCharDoc != null) {
            barChar = (ImageResourceDataDocument) barCharDoc.toDocumentClass(
                    ImageResourceDataDocument.class, documentClassMap);
        }
        ImageResourceDataDocument trendsChart = null;
        GenericDocument2 trendsChartDoc = genericDoc.getPropertyDocument("trendsChart");
        if(trendsChartDoc != null) {
            trendsChart = (ImageResourceDataDocument) trendsChartDoc.toDocumentClass(
                    ImageResourceDataDocument.class, documentClassMap);
        }
        // The constructor takes only some fields; id, schemaVersion, refreshDocumentAction and
        // contentCategory are set afterwards, so these assignments must stay.
        HealthBIADataDocument document = new HealthBIADataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, weight, unit, difference, indicatorIcon, barChar, trendsChart);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    public GenericDocument2 toGenericDocument(HealthBIADataDocument document) throws AppSearchException {
        // Namespace and id come from the object and become the document metadata that
        // fromGenericDocument reads back.
        GenericDocumentBuilder builder = new GenericDocumentBuilder(document.namespace, document.id, SCHEMA_NAME);
        builder.putPropertyLong("schemaVersion", document.schemaVersion);
        String reasonDescription = document.reasonDescription;
        // Null strings and null nested documents are left out entirely, which reads back as null
        // in fromGenericDocument.
        if(reasonDescription != null) {
            builder.putPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = document.insightMessageTitle;
        if(insightMessageTitle != null) {
            builder.putPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = document.insightMessageDescription;
        if(insightMessageDescription != null) {
            builder.putPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = document.refreshDocumentAction;
        if(refreshDocumentAction != null) {
            builder.putPropertyDocument("refreshDocumentAction", GenericDocument2.fromDocument(refreshDocumentAction));
        }
        String contentCategory = document.contentCategory;
        if(contentCategory != null) {
            builder.putPropertyString("contentCategory", contentCategory);
        }
        // Primitive doubles are always written, so a default 0.0 is stored just like a real value.
        builder.putPropertyDouble("weight", document.getWeight());
        String unit = document.getUnit();
        if(unit != null) {
            builder.putPropertyString("unit", unit);
        }
        builder.putPropertyDouble("difference", document.getDifference());
        ImageResourceDataDocument indicatorIcon = document.getIndicatorIcon();
        if(indicatorIcon != null) {
            builder.putPropertyDocument("indicatorIcon", GenericDocument2.fromDocument(indicatorIcon));
        }
        ImageResourceDataDocument barChar = document.getBarChar();
        if(barChar != null) {
            builder.putPropertyDocument("barChar", GenericDocument2.fromDocument(barChar));
        }
        ImageResourceDataDocument trendsChart = document.getTrendsChart();
        if(trendsChart != null) {
            builder.putPropertyDocument("trendsChart", GenericDocument2.fromDocument(trendsChart));
        }
        return builder.build();
    }
}
