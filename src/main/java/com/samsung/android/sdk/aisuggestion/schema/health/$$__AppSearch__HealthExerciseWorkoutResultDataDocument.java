/*
 * Builds the AppSearch schema for a workout-result document and converts that document class to
 * and from a GenericDocument. getSchema declares each property in a fixed order and rejects a
 * repeated property name. toGenericDocument writes only the fields that are set.
 * fromGenericDocument reads them back, filling in defaults for missing values, and rebuilds the
 * object through its constructor plus direct field assignments. The nested PotentialAction and
 * ImageResource values pass through their own document classes, which getDependencyDocumentClasses
 * lists so they can be resolved along with this one.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;



/**
 * Converts HealthExerciseWorkoutResultDataDocument to and from a GenericDocument and declares its
 * schema. Property names here must match across getSchema, toGenericDocument and
 * fromGenericDocument, or values are dropped without error.
 */
public final class $$__AppSearch__HealthExerciseWorkoutResultDataDocument implements DocumentClassFactory {

    /**
     * Used as the schema type name in getSchema and as the schema type stamped on every
     * GenericDocument built in toGenericDocument. The "ContextualInsightData:" prefix matches the
     * type names of the nested document properties declared below.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:HealthExerciseWorkoutResult";

    /**
     * Returns the same constant that names the schema, so the two cannot diverge.
     */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * Returns the nested document classes this schema refers to, in a fixed order.
     * PotentialActionDataDocument and ImageResourceDataDocument are the classes that
     * fromGenericDocument uses to decode the nested properties.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(
                AppDomainDataDocument.class, 
                PotentialActionDataDocument.class, 
                ImageResourceDataDocument.class);
    }

    /**
     * Declares every property on one builder in a fixed sequence. Directly built parcels are
     * checked against the builder's name set before they are appended, and anything outside 1..3
     * for cardinality or 0..1 for indexing type would raise IllegalArgumentException from the
     * Preconditions calls. A second property with the same name throws IllegalSchemaException
     * instead of being silently replaced.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        // The description is set to an empty string rather than left unset.
        schemaBuilder.setDescription("");
        // The values are constants: 2 lies inside 1..3 and 0 inside 0..1, so these checks always
        // pass. They come before the parcel below is built with those same values.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // In AppSearch terms this is data type 2 (long) with cardinality 2 (optional), using
        // integer indexing type 0. The config is not appended to the property list here; it is
        // handed to the helper call further down together with that list.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections before modifying a builder that was already built
        if (schemaBuilder.built) {
            // Copying keeps the list and set owned by an already built schema from changing when
            // new properties are appended. Because the helper calls below are given the builder,
            // the same check is repeated before every later direct change.
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // Captured once and reused for each duplicate check. The copy blocks replace properties
        // and parentTypes but never this set, so this local reference stays the builder's own set.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // A Set's add returns false when the name is already present. For example, a second
        // "schemaVersion" would be rejected here before anything is appended.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Adds the string properties and returns the nested property set for the next document property
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(
                                ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                                        schemaVersionConfig, "reasonDescription", 2, 0),
                                0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The returned name set becomes the nested-property list of the refreshDocumentAction
        // property built just below.
        ArraySet<String> refreshActionNestedProperties = DocumentPropertyBuilder.build(
                new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0),
                0, 0, schemaBuilder, 0);
        // A constant check that always passes, matching the cardinality 2 used in the parcel
        // below.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new list, so later changes to the set do not reach the indexing
        // config.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(refreshActionNestedProperties), false);
        // Data type 6 (document) with cardinality 2 (optional). It is tied to the PotentialAction
        // schema type, which fromGenericDocument decodes with PotentialActionDataDocument.
        PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshActionIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        // Runs before the config is passed to the helper in the next statement, so a repeated name
        // fails before it can reach the property list.
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + refreshDocumentActionName);
        }
        // The refreshDocumentAction config and the property list go to the helper, and its result
        // supplies the nested names for workoutImage.
        ArraySet<String> workoutImageNestedProperties = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshDocumentActionConfig,
                        "contentCategory", 2, 0),
                0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel workoutImageIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(workoutImageNestedProperties), false);
        // A single optional nested ImageResource document, matching the one
        // ImageResourceDataDocument that toGenericDocument writes for workoutImage.
        PropertyConfigParcel workoutImageConfig = new PropertyConfigParcel("workoutImage", 6, 2,
                "ContextualInsightData:ImageResource", null, workoutImageIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String workoutImageName = workoutImageConfig.name;
        if (!propertyNames.add(workoutImageName)) {
            throw new IllegalSchemaException("Property defined more than once: " + workoutImageName);
        }
        // The workoutImage config travels with the property list into the helper call, in the same
        // pattern used above for schemaVersion.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(
                                ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                                        workoutImageConfig, "workoutName", 2, 0),
                                0, 0, schemaBuilder, "workoutPrimaryData").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet<String> secondaryIconNestedProperties = DocumentPropertyBuilder.build(
                new StringPropertyConfig.Builder("workoutPrimaryDataSemantic").setCardinality(2).setTokenizerType(0),
                0, 0, schemaBuilder, 0);
        // Cardinality 1 (repeated) rather than 2, because workoutSecondaryDataIcon holds a list of
        // images.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel secondaryIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(secondaryIconNestedProperties), false);
        // A repeated document property. It matches the array that toGenericDocument builds from
        // the icon list, and the array that fromGenericDocument turns back into a list.
        PropertyConfigParcel workoutSecondaryDataIconConfig = new PropertyConfigParcel("workoutSecondaryDataIcon", 6, 1,
                "ContextualInsightData:ImageResource", null, secondaryIconIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String workoutSecondaryDataIconName = workoutSecondaryDataIconConfig.name;
        if (!propertyNames.add(workoutSecondaryDataIconName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + workoutSecondaryDataIconName);
        }
        // The workoutSecondaryData and workoutSecondaryDataSemantic string properties also use
        // cardinality 1, which fits the list-typed fields they come from.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(
                                ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                                        workoutSecondaryDataIconConfig, "workoutSecondaryData", 1, 0),
                                0, 0, schemaBuilder, "workoutSecondaryDataSemantic").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Unlike the neighbouring helper calls, this one returns nothing that is used afterwards.
        PropertyAdder.add(
                new StringPropertyConfig.Builder("workoutGoalType").setCardinality(2).setTokenizerType(0),
                0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Data type 2 (long), optional, with the same integer indexing type 0 as schemaVersion.
        // Here the parcel is appended directly after its duplicate check.
        PropertyConfigParcel workoutGoalValueConfig = new PropertyConfigParcel("workoutGoalValue", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String workoutGoalValueName = workoutGoalValueConfig.name;
        if (!propertyNames.add(workoutGoalValueName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + workoutGoalValueName);
        }
        schemaBuilder.properties.add(workoutGoalValueConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Data type 4 (boolean), optional. No indexing config is passed, since the other config
        // slots are null.
        PropertyConfigParcel workoutGoalAchievedConfig = new PropertyConfigParcel("workoutGoalAchieved", 4, 2, null, null, null,
                null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String workoutGoalAchievedName = workoutGoalAchievedConfig.name;
        if (!propertyNames.add(workoutGoalAchievedName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + workoutGoalAchievedName);
        }
        // The helper receives the property list and the boolean config, and its result becomes the
        // nested-name list for viewRecordButton.
        ArraySet<String> viewRecordNestedProperties = DependencyCollector.collect(schemaBuilder.properties,
                workoutGoalAchievedConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel viewRecordIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(viewRecordNestedProperties), false);
        // The second optional PotentialAction document property, decoded with the same class as
        // refreshDocumentAction.
        PropertyConfigParcel viewRecordButtonConfig = new PropertyConfigParcel("viewRecordButton", 6, 2,
                "ContextualInsightData:PotentialAction", null, viewRecordIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String viewRecordButtonName = viewRecordButtonConfig.name;
        if (!propertyNames.add(viewRecordButtonName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + viewRecordButtonName);
        }
        // The last property is appended only after its duplicate check has passed, just like
        // workoutGoalValue.
        schemaBuilder.properties.add(viewRecordButtonConfig);
        // The builder is not reused after this call, so the copy blocks above only matter if the
        // builder was built earlier.
        return schemaBuilder.build();
    }

    /**
     * Casts and delegates. Passing any object that is not a
     * HealthExerciseWorkoutResultDataDocument throws ClassCastException.
     */
    @Override
    public GenericDocument toGenericDocument(Object document) throws AppSearchException {
        return toGenericDocument((HealthExerciseWorkoutResultDataDocument) document);
    }

    /**
     * Writes each field under the same name that getSchema declared. A null field is skipped, so
     * that property is simply absent from the result rather than stored as empty.
     */
    public GenericDocument toGenericDocument(HealthExerciseWorkoutResultDataDocument document) throws AppSearchException {
        // The namespace and id come straight from the document and become the GenericDocument's
        // identity.
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
        // A primitive field, so it is always written, even when it is 0.
        builder.setPropertyLong("schemaVersion", document.schemaVersion);
        String reasonDescription = document.reasonDescription;
        if (reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = document.getInsightMessageTitle();
        if (insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = document.getInsightMessageDescription();
        if (insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        // Each nested object is converted through its own document class. The result is stored as
        // a single document value, which fits the optional cardinality.
        PotentialActionDataDocument refreshDocumentActionCopy = document.refreshDocumentAction;
        if (refreshDocumentActionCopy != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentActionCopy));
        }
        String contentCategory = document.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        ImageResourceDataDocument workoutImageCopy = document.getWorkoutImage();
        if (workoutImageCopy != null) {
            builder.setPropertyDocument("workoutImage", GenericDocument.fromDocumentClass(workoutImageCopy));
        }
        String workoutName = document.getWorkoutName();
        if (workoutName != null) {
            builder.setPropertyString("workoutName", workoutName);
        }
        String workoutPrimaryData = document.getWorkoutPrimaryData();
        if (workoutPrimaryData != null) {
            builder.setPropertyString("workoutPrimaryData", workoutPrimaryData);
        }
        String workoutPrimaryDataSemantic = document.getWorkoutPrimaryDataSemantic();
        if (workoutPrimaryDataSemantic != null) {
            builder.setPropertyString("workoutPrimaryDataSemantic", workoutPrimaryDataSemantic);
        }
        // A null list is skipped entirely. An empty list still writes an empty array.
        List<ImageResourceDataDocument> workoutSecondaryDataIconCopy_list = document.getWorkoutSecondaryDataIcon();
        if (workoutSecondaryDataIconCopy_list != null) {
            // The array is sized from the list, and the index walks the list in iteration order. A
            // list of 3 icons therefore fills slots 0, 1 and 2 in the same order.
            GenericDocument[] workoutSecondaryDataIconCopy_arr = new GenericDocument[workoutSecondaryDataIconCopy_list.size()];
            int index = 0;
            for (ImageResourceDataDocument workoutSecondaryDataIconItem : workoutSecondaryDataIconCopy_list) {
                workoutSecondaryDataIconCopy_arr[index] = GenericDocument.fromDocumentClass(workoutSecondaryDataIconItem);
                index++;
            }
            builder.setPropertyDocument("workoutSecondaryDataIcon", workoutSecondaryDataIconCopy_arr);
        }
        // toArray(new String[0]) lets the list allocate an array of exactly its own size.
        List<String> workoutSecondaryDataCopy = document.getWorkoutSecondaryData();
        if (workoutSecondaryDataCopy != null) {
            builder.setPropertyString("workoutSecondaryData", workoutSecondaryDataCopy.toArray(new String[0]));
        }
        List<String> workoutSecondaryDataSemanticCopy = document.getWorkoutSecondaryDataSemantic();
        if (workoutSecondaryDataSemanticCopy != null) {
            builder.setPropertyString("workoutSecondaryDataSemantic", workoutSecondaryDataSemanticCopy.toArray(new String[0]));
        }
        String workoutGoalType = document.getWorkoutGoalType();
        if (workoutGoalType != null) {
            builder.setPropertyString("workoutGoalType", workoutGoalType);
        }
        // The boxed Long lets a missing goal value stay absent. The primitive schemaVersion, by
        // contrast, is always written.
        Long workoutGoalValueCopy = document.getWorkoutGoalValue();
        if (workoutGoalValueCopy != null) {
            builder.setPropertyLong("workoutGoalValue", workoutGoalValueCopy);
        }
        Boolean workoutGoalAchievedCopy = document.getWorkoutGoalAchieved();
        if (workoutGoalAchievedCopy != null) {
            builder.setPropertyBoolean("workoutGoalAchieved", workoutGoalAchievedCopy);
        }
        PotentialActionDataDocument viewRecordButtonCopy = document.getViewRecordButton();
        if (viewRecordButtonCopy != null) {
            builder.setPropertyDocument("viewRecordButton", GenericDocument.fromDocumentClass(viewRecordButtonCopy));
        }
        // Every property set above is part of the built document.
        return builder.build();
    }

    /**
     * Rebuilds the document class from stored properties. Single-valued properties take the first
     * array element or null, list properties default to an empty list, and nested documents are
     * decoded through their own classes using the supplied mapping context.
     */
    @Override
    public HealthExerciseWorkoutResultDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext map) throws AppSearchException {
        // The namespace and id are read from the document metadata, not from a property.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String uri = metadata.id;
        // getPropertyLong returns 0 when the property is missing, so an absent schemaVersion comes
        // back as 0, not as an error.
        long schemaVersionCopy = genericDoc.getPropertyLong("schemaVersion");
        String reasonDescriptionCopy = null;
        String[] reasonDescription_list = genericDoc.getPropertyStringArray("reasonDescription");
        // Both a missing array and an empty array leave the value null. For ["a","b"] only "a" is
        // kept, and any extra values are dropped.
        if (reasonDescription_list != null && reasonDescription_list.length != 0) {
            reasonDescriptionCopy = reasonDescription_list[0];
        }
        String insightMessageTitleCopy = null;
        String[] insightMessageTitle_list = genericDoc.getPropertyStringArray("insightMessageTitle");
        if (insightMessageTitle_list != null && insightMessageTitle_list.length != 0) {
            insightMessageTitleCopy = insightMessageTitle_list[0];
        }
        String insightMessageDescriptionCopy = null;
        String[] insightMessageDescription_list = genericDoc.getPropertyStringArray("insightMessageDescription");
        if (insightMessageDescription_list != null && insightMessageDescription_list.length != 0) {
            insightMessageDescriptionCopy = insightMessageDescription_list[0];
        }
        // The nested document is decoded only when present. Otherwise the field stays null,
        // mirroring the null skip in toGenericDocument.
        PotentialActionDataDocument refreshDocumentActionCopy = null;
        GenericDocument refreshDocumentAction_new_genericDocument = genericDoc.getPropertyDocument("refreshDocumentAction");
        if (refreshDocumentAction_new_genericDocument != null) {
            refreshDocumentActionCopy = (PotentialActionDataDocument) refreshDocumentAction_new_genericDocument.toDocumentClass(PotentialActionDataDocument.class, map);
        }
        String contentCategoryCopy = null;
        String[] contentCategory_list = genericDoc.getPropertyStringArray("contentCategory");
        if (contentCategory_list != null && contentCategory_list.length != 0) {
            contentCategoryCopy = contentCategory_list[0];
        }
        ImageResourceDataDocument workoutImageCopy = null;
        GenericDocument workoutImage_new_genericDocument = genericDoc.getPropertyDocument("workoutImage");
        if (workoutImage_new_genericDocument != null) {
            workoutImageCopy = (ImageResourceDataDocument) workoutImage_new_genericDocument.toDocumentClass(ImageResourceDataDocument.class, map);
        }
        String workoutNameCopy = null;
        String[] workoutName_list = genericDoc.getPropertyStringArray("workoutName");
        if (workoutName_list != null && workoutName_list.length != 0) {
            workoutNameCopy = workoutName_list[0];
        }
        String workoutPrimaryDataCopy = null;
        String[] workoutPrimaryData_list = genericDoc.getPropertyStringArray("workoutPrimaryData");
        if (workoutPrimaryData_list != null && workoutPrimaryData_list.length != 0) {
            workoutPrimaryDataCopy = workoutPrimaryData_list[0];
        }
        String workoutPrimaryDataSemanticCopy = null;
        String[] workoutPrimaryDataSemantic_list = genericDoc.getPropertyStringArray("workoutPrimaryDataSemantic");
        if (workoutPrimaryDataSemantic_list != null && workoutPrimaryDataSemantic_list.length != 0) {
            workoutPrimaryDataSemanticCopy = workoutPrimaryDataSemantic_list[0];
        }
        // The default is an empty immutable list. A null icon list written by toGenericDocument
        // therefore reads back as an empty list, not null.
        List<ImageResourceDataDocument> workoutSecondaryDataIconCopy_list = Collections.emptyList();
        GenericDocument[] workoutSecondaryDataIcon_new_genericDocument_arr = genericDoc.getPropertyDocumentArray("workoutSecondaryDataIcon");
        if (workoutSecondaryDataIcon_new_genericDocument_arr != null) {
            // Presized to the array length, and the loop converts elements in array order, so the
            // order of the icons survives the round trip.
            workoutSecondaryDataIconCopy_list = new ArrayList<>(workoutSecondaryDataIcon_new_genericDocument_arr.length);
            for (int index = 0; index < workoutSecondaryDataIcon_new_genericDocument_arr.length; index++) {
                ImageResourceDataDocument workoutSecondaryDataIconItem = (ImageResourceDataDocument) workoutSecondaryDataIcon_new_genericDocument_arr[index].toDocumentClass(ImageResourceDataDocument.class, map);
                workoutSecondaryDataIconCopy_list.add(workoutSecondaryDataIconItem);
            }
        }
        List<String> workoutSecondaryDataCopy = Collections.emptyList();
        String[] workoutSecondaryData_list = genericDoc.getPropertyStringArray("workoutSecondaryData");
        if (workoutSecondaryData_list != null) {
            // Arrays.asList returns a fixed-size view backed by the array. Callers can replace
            // elements but cannot add or remove them.
            workoutSecondaryDataCopy = Arrays.asList(workoutSecondaryData_list);
        }
        List<String> workoutSecondaryDataSemanticCopy = Collections.emptyList();
        String[] workoutSecondaryDataSemantic_list = genericDoc.getPropertyStringArray("workoutSecondaryDataSemantic");
        if (workoutSecondaryDataSemantic_list != null) {
            workoutSecondaryDataSemanticCopy = Arrays.asList(workoutSecondaryDataSemantic_list);
        }
        String workoutGoalTypeCopy = null;
        String[] workoutGoalType_list = genericDoc.getPropertyStringArray("workoutGoalType");
        if (workoutGoalType_list != null && workoutGoalType_list.length != 0) {
            workoutGoalTypeCopy = workoutGoalType_list[0];
        }
        // The first long element is autoboxed into a Long. A missing or empty array keeps it null
        // rather than 0.
        Long workoutGoalValueCopy = null;
        long[] workoutGoalValue_list = genericDoc.getPropertyLongArray("workoutGoalValue");
        if (workoutGoalValue_list != null && workoutGoalValue_list.length != 0) {
            workoutGoalValueCopy = workoutGoalValue_list[0];
        }
        Boolean workoutGoalAchievedCopy = null;
        boolean[] workoutGoalAchieved_list = genericDoc.getPropertyBooleanArray("workoutGoalAchieved");
        if (workoutGoalAchieved_list != null && workoutGoalAchieved_list.length != 0) {
            workoutGoalAchievedCopy = workoutGoalAchieved_list[0];
        }
        PotentialActionDataDocument viewRecordButtonCopy = null;
        GenericDocument viewRecordButton_new_genericDocument = genericDoc.getPropertyDocument("viewRecordButton");
        if (viewRecordButton_new_genericDocument != null) {
            viewRecordButtonCopy = (PotentialActionDataDocument) viewRecordButton_new_genericDocument.toDocumentClass(PotentialActionDataDocument.class, map);
        }
        // The constructor receives the values for most properties. The remaining fields are
        // assigned directly below, after construction.
        HealthExerciseWorkoutResultDataDocument docInstance = new HealthExerciseWorkoutResultDataDocument(namespace, reasonDescriptionCopy, insightMessageTitleCopy, insightMessageDescriptionCopy, workoutImageCopy, workoutNameCopy, workoutPrimaryDataCopy, workoutPrimaryDataSemanticCopy, workoutSecondaryDataIconCopy_list, workoutSecondaryDataCopy, workoutSecondaryDataSemanticCopy, workoutGoalTypeCopy, workoutGoalValueCopy, workoutGoalAchievedCopy, viewRecordButtonCopy);
        // The id is assigned after construction because the constructor takes the namespace but
        // not the id.
        docInstance.id = uri;
        docInstance.schemaVersion = schemaVersionCopy;
        // refreshDocumentAction and contentCategory are not constructor arguments either. Leaving
        // these assignments out would drop both values on every read.
        docInstance.refreshDocumentAction = refreshDocumentActionCopy;
        docInstance.contentCategory = contentCategoryCopy;
        // The returned object holds the decoded nested objects and lists built above.
        return docInstance;
    }
}
