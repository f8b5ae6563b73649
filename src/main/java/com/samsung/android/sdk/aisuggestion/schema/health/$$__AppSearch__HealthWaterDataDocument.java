/*
 * Converts HealthWaterDataDocument objects to and from AppSearch GenericDocuments under the schema
 * type ContextualInsightData:HealthWater, and builds that type's AppSearchSchema. getSchema works
 * on a single schema builder and passes each property name in a fixed order, checking each name
 * against the builder's name set so that a repeated name throws IllegalSchemaException.
 * fromGenericDocument and toGenericDocument read and write the same property names that the schema
 * uses. Nested PotentialAction and ImageResource values are converted through their own document
 * classes, and getDependencyDocumentClasses lists those classes.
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
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;



/** @exclude */
@SuppressWarnings("ALL")
public final class $$__AppSearch__HealthWaterDataDocument implements DocumentClassFactory {
    /**
     * @exclude
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:HealthWater";

    /**
     * Returns the document classes this schema depends on. PotentialActionDataDocument and
     * ImageResourceDataDocument supply the schema types named by the refreshDocumentAction,
     * waterTypeIcon and characterIcon properties.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class,
                PotentialActionDataDocument.class,
                ImageResourceDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // The type name must equal SCHEMA_NAME and the type that toGenericDocument passes to
        // GenericDocument.Builder, so that written documents match this schema.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:HealthWater");
        schemaBuilder.setDescription("");
        // The arguments are literals: 2 lies in 1..3 and 0 lies in 0..1, so these checks pass on
        // every call and never throw.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // The schemaVersion property has an integer indexing config and null string and document
        // configs; fromGenericDocument reads it back with getPropertyLong.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that was already built gets fresh copies of its collections before it changes.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // The builder's name set is fetched once and reused by every later duplicate check in this
        // method, so each add both records a name and detects a repeat.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // add returns false when the name is already present, for example a second schemaVersion,
        // and that aborts the whole schema build.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // A single chained call takes the property list, the schemaVersion config and the name
        // reasonDescription, then finishes a config named insightMessageTitle with cardinality 2
        // and zero settings before it is passed to addProperty.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set this returns becomes the nested property paths indexed under
        // refreshDocumentAction in the next steps.
        ArraySet refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new ArrayList so that the indexing config does not hold the set
        // returned by the helper.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(refreshNestedProperties), false);
        // The type name ContextualInsightData:PotentialAction ties this property to the schema of
        // PotentialActionDataDocument, which is why that class is listed as a dependency.
        PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null, null);
        // This guard runs again before every new name, so each name is added to collections that
        // this builder holds.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + refreshDocumentActionName);
        }
        // contentCategory is passed together with the refreshDocumentAction config, and the
        // returned set supplies the nested paths for waterTypeIcon.
        ArraySet waterTypeIconNestedProperties = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshDocumentActionConfig,
                        "contentCategory", 2, 0),
                0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel waterTypeIconIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(waterTypeIconNestedProperties), false);
        // waterTypeIcon and characterIcon both use the type ContextualInsightData:ImageResource,
        // each with its own indexing config.
        PropertyConfigParcel waterTypeIconConfig = new PropertyConfigParcel("waterTypeIcon", 6, 2,
                "ContextualInsightData:ImageResource", null, waterTypeIconIndexingConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String waterTypeIconName = waterTypeIconConfig.name;
        if (!propertyNames.add(waterTypeIconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + waterTypeIconName);
        }
        // The nested paths for characterIcon come from a call that receives the property list and
        // the waterTypeIcon config.
        ArraySet characterIconNestedProperties = DependencyCollector.collect(schemaBuilder.properties,
                waterTypeIconConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel characterIconIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(characterIconNestedProperties), false);
        PropertyConfigParcel characterIconConfig = new PropertyConfigParcel("characterIcon", 6, 2,
                "ContextualInsightData:ImageResource", null, characterIconIndexingConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String characterIconName = characterIconConfig.name;
        if (!propertyNames.add(characterIconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + characterIconName);
        }
        // characterIcon is appended straight to the property list once its name passes the
        // duplicate check.
        schemaBuilder.properties.add(characterIconConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // target is a second long property, configured in the same way as schemaVersion.
        PropertyConfigParcel targetConfig = new PropertyConfigParcel("target", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String targetName = targetConfig.name;
        if (!propertyNames.add(targetName)) {
            throw new IllegalSchemaException("Property defined more than once: " + targetName);
        }
        // The last call takes the list, the target config and the final name unit, and its result
        // is returned as the finished schema.
        return PropertyListUtil.addAndBuild(
                ListBuilderHelper.addAndCreate(schemaBuilder.properties, targetConfig, "unit", 2, 0), 0, 0,
                schemaBuilder);
    }

    /**
     * Returns the same string that getSchema and toGenericDocument use as literals.
     */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object document) throws AppSearchException {
        // The cast means any object that is not a HealthWaterDataDocument fails with
        // ClassCastException before any conversion starts.
        return toGenericDocument((HealthWaterDataDocument) document);
    }

    @Override
    public HealthWaterDataDocument fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document metadata rather than from properties, which is
        // why getSchema declares no property for them.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong yields 0 when schemaVersion is absent, so a missing value and a stored 0
        // read back the same.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        // Each string is stored as an array. A null or empty array becomes null, and only element
        // 0 is kept, so {"a","b"} gives "a".
        String[] reasonDescriptionValues = genericDoc.getPropertyStringArray("reasonDescription");
        String reasonDescription = reasonDescriptionValues != null && reasonDescriptionValues.length != 0
                ? reasonDescriptionValues[0] : null;
        String[] insightMessageTitleValues = genericDoc.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitleValues != null && insightMessageTitleValues.length != 0
                ? insightMessageTitleValues[0] : null;
        String[] insightMessageDescriptionValues = genericDoc.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptionValues != null
                && insightMessageDescriptionValues.length != 0 ? insightMessageDescriptionValues[0] : null;
        PotentialActionDataDocument refreshDocumentAction = null;
        // The nested document is converted with the same mapping context; when the property is
        // absent, refreshDocumentAction stays null.
        GenericDocument refreshDocumentActionGenericDocument = genericDoc.getPropertyDocument("refreshDocumentAction");
        if (refreshDocumentActionGenericDocument != null) {
            refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionGenericDocument
                    .toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }
        String[] contentCategoryValues = genericDoc.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategoryValues != null && contentCategoryValues.length != 0
                ? contentCategoryValues[0] : null;
        ImageResourceDataDocument waterTypeIcon = null;
        GenericDocument waterTypeIconGenericDocument = genericDoc.getPropertyDocument("waterTypeIcon");
        if (waterTypeIconGenericDocument != null) {
            waterTypeIcon = (ImageResourceDataDocument) waterTypeIconGenericDocument
                    .toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }
        ImageResourceDataDocument characterIcon = null;
        GenericDocument characterIconGenericDocument = genericDoc.getPropertyDocument("characterIcon");
        if (characterIconGenericDocument != null) {
            characterIcon = (ImageResourceDataDocument) characterIconGenericDocument
                    .toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }
        // As with schemaVersion, an absent target reads back as 0.
        long target = genericDoc.getPropertyLong("target");
        String[] unitValues = genericDoc.getPropertyStringArray("unit");
        String unit = unitValues != null && unitValues.length != 0 ? unitValues[0] : null;
        // Only these eight values go through the constructor. The id, schemaVersion,
        // refreshDocumentAction and contentCategory values are assigned afterwards as fields.
        HealthWaterDataDocument document = new HealthWaterDataDocument(
                namespace,
                reasonDescription,
                insightMessageTitle,
                insightMessageDescription,
                waterTypeIcon,
                characterIcon,
                target,
                unit);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    public GenericDocument toGenericDocument(HealthWaterDataDocument document) throws AppSearchException {
        // Namespace and id are stored in the metadata, which is where fromGenericDocument reads
        // them back from.
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, "ContextualInsightData:HealthWater");
        // Long properties are written unconditionally, so every document carries schemaVersion and
        // target, with 0 for an unset value.
        builder.setPropertyLong("schemaVersion", document.schemaVersion);
        // Strings and nested documents are set only when non-null. When one is left out, the
        // reader sees a null array or document and restores null, so null survives the round trip.
        if (document.reasonDescription != null) {
            builder.setPropertyString("reasonDescription", document.reasonDescription);
        }
        if (document.insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", document.insightMessageTitle);
        }
        if (document.insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", document.insightMessageDescription);
        }
        if (document.refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(document.refreshDocumentAction));
        }
        if (document.contentCategory != null) {
            builder.setPropertyString("contentCategory", document.contentCategory);
        }
        ImageResourceDataDocument waterTypeIcon = document.getWaterTypeIcon();
        if (waterTypeIcon != null) {
            builder.setPropertyDocument("waterTypeIcon", GenericDocument.fromDocumentClass(waterTypeIcon));
        }
        ImageResourceDataDocument characterIcon = document.getCharacterIcon();
        if (characterIcon != null) {
            builder.setPropertyDocument("characterIcon", GenericDocument.fromDocumentClass(characterIcon));
        }
        builder.setPropertyLong("target", document.getTarget());
        String unit = document.getUnit();
        if (unit != null) {
            builder.setPropertyString("unit", unit);
        }
        return builder.build();
    }
}
