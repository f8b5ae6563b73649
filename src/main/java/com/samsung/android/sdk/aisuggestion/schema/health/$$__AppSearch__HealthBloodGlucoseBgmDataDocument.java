/*
 * Maps a HealthBloodGlucoseBgmDataDocument to and from an AppSearch GenericDocument and declares
 * the schema it is stored under. getSchema works on a single AppSearchSchema.Builder, recording
 * each explicitly declared name in the builder's propertyNames set and feeding each finished
 * config, together with the next property name, into shared helper calls, so the order of the
 * blocks matters. toGenericDocument writes the two long values plus every non-null string and
 * nested document, and fromGenericDocument reads the same names back, taking namespace and id from
 * the document's metadata.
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
import helpers.DocumentPropertyBuilder;

import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Converts HealthBloodGlucoseBgmDataDocument objects to and from GenericDocument under the schema
 * "ContextualInsightData:HealthBloodGlucoseBgm"; the property order below defines the schema.
 */
public final class $$__AppSearch__HealthBloodGlucoseBgmDataDocument implements DocumentClassFactory {

    /**
     * Put on every GenericDocument this factory builds; getSchemaName returns it, and getSchema's
     * builder repeats it as a literal, so all three have to agree.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:HealthBloodGlucoseBgm";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Lists three document classes beside this one; tapAction and refreshDocumentAction are
        // converted through PotentialActionDataDocument and bgmImage through
        // ImageResourceDataDocument.
        return ClassListUtil.listOf(
                AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:HealthBloodGlucoseBgm");
        schemaBuilder.setDescription("");
        // Checks on constants that can only fail if the literals change: cardinality 2 must lie in
        // 1..3 and indexing type 0 in 0..1, inclusive, or IllegalArgumentException is thrown
        // before any property is recorded.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion comes first, with an integer indexing config and no schema type; both
        // conversions use the long accessors for it.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that already built a schema copies its collections before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // The builder's own name set serves every duplicate check in this method; if "overCount"
        // were declared twice, the second ArraySet.add would return false and the method would
        // throw "Property defined more than once: overCount".
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // reasonDescription and insightMessageTitle are named only inside this helper chain, which
        // receives the properties list and the finished schemaVersion config; cardinality 2 and
        // tokenizer, indexing and joinable types 0 are set on the builder it returns before
        // addProperty.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(
                        schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder,
                        "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set returned after configuring insightMessageDescription becomes
        // refreshDocumentAction's nested-property list.
        ArraySet<String> refreshActionNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Copying the ArraySet gives the indexing config a list of its own.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(refreshActionNestedProperties), false);
        // refreshDocumentAction names the PotentialAction schema type and carries the document
        // indexing config that scalar properties leave null.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshActionIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // contentCategory is named only here; the set this chain returns, built from
        // refreshDocumentAction's config, becomes bgmImage's nested-property list, so reordering
        // these blocks changes which list bgmImage gets.
        ArraySet<String> bgmImageNestedProperties = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionConfig,
                        "contentCategory", 2, 0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel bgmImageIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(bgmImageNestedProperties), false);
        // bgmImage names the ImageResource schema type and is converted through
        // ImageResourceDataDocument in both directions.
        PropertyConfigParcel bgmImageConfig = new PropertyConfigParcel("bgmImage", 6, 2, "ContextualInsightData:ImageResource", null,
                bgmImageIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String bgmImageName = bgmImageConfig.name;
        if (!propertyNames.add(bgmImageName)) {
            throw new IllegalSchemaException("Property defined more than once: " + bgmImageName);
        }
        // bgmTitle and bgmDescription are named in the helper chain started from bgmImage's
        // finished config, with cardinality 2 and tokenizer, indexing and joinable types 0.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(
                ListBuilderHelper.addAndCreate(schemaBuilder.properties, bgmImageConfig, "bgmTitle", 2, 0),
                0, 0, schemaBuilder, "bgmDescription").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // overCount is declared like schemaVersion, with an integer indexing config, and is the
        // only other value written with setPropertyLong.
        PropertyConfigParcel overCountConfig = new PropertyConfigParcel("overCount", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0),
                null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String overCountName = overCountConfig.name;
        if (!propertyNames.add(overCountName)) {
            throw new IllegalSchemaException("Property defined more than once: " + overCountName);
        }
        // The set collected from the properties list and overCount's config becomes tapAction's
        // nested-property list.
        ArraySet<String> tapActionNestedProperties = DependencyCollector.collect(
                schemaBuilder.properties, overCountConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel tapActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(tapActionNestedProperties),
                false);
        // tapAction is the second property of the PotentialAction schema type.
        PropertyConfigParcel tapActionConfig = new PropertyConfigParcel("tapAction", 6, 2, "ContextualInsightData:PotentialAction",
                null, tapActionIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String tapActionName = tapActionConfig.name;
        if (!propertyNames.add(tapActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + tapActionName);
        }
        // tapAction is the last property and is appended directly after its duplicate check; build
        // then produces the schema from everything recorded on the builder.
        schemaBuilder.properties.add(tapActionConfig);

        return schemaBuilder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(final Object object) throws AppSearchException {
        // Casts and delegates to the typed overload; any other class of object throws
        // ClassCastException.
        return toGenericDocument((HealthBloodGlucoseBgmDataDocument) object);
    }

    @Override
    public HealthBloodGlucoseBgmDataDocument fromGenericDocument(final GenericDocument genericDoc,
            final DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from metadata, not properties, so the schema never declares them.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // A missing schemaVersion reads as 0 because getPropertyLong falls back to 0.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String reasonDescription = null;
        String[] reasonDescriptionValues = genericDoc.getPropertyStringArray("reasonDescription");
        // A null or empty array leaves the field null; otherwise only the first value is kept, so
        // an array of "a" and "b" gives "a". Every string property below follows the same rule.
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
        GenericDocument refreshDocumentActionDoc = genericDoc.getPropertyDocument("refreshDocumentAction");
        // The nested GenericDocument is converted through the caller's mapping context; without it
        // the field stays null.
        if(refreshDocumentActionDoc != null) {
            refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionDoc.toDocumentClass(
                    PotentialActionDataDocument.class, documentClassMap);
        }
        String contentCategory = null;
        String[] contentCategoryValues = genericDoc.getPropertyStringArray("contentCategory");
        if(contentCategoryValues != null && contentCategoryValues.length != 0) {
            contentCategory = contentCategoryValues[0];
        }
        ImageResourceDataDocument bgmImage = null;
        GenericDocument bgmImageDoc = genericDoc.getPropertyDocument("bgmImage");
        if(bgmImageDoc != null) {
            bgmImage = (ImageResourceDataDocument) bgmImageDoc.toDocumentClass(
                    ImageResourceDataDocument.class, documentClassMap);
        }
        String bgmTitle = null;
        String[] bgmTitleValues = genericDoc.getPropertyStringArray("bgmTitle");
        if(bgmTitleValues != null && bgmTitleValues.length != 0) {
            bgmTitle = bgmTitleValues[0];
        }
        String bgmDescription = null;
        String[] bgmDescriptionValues = genericDoc.getPropertyStringArray("bgmDescription");
        if(bgmDescriptionValues != null && bgmDescriptionValues.length != 0) {
            bgmDescription = bgmDescriptionValues[0];
        }
        // overCount also defaults to 0, so an absent count and a stored 0 look the same after
        // reading.
        long overCount = genericDoc.getPropertyLong("overCount");
        PotentialActionDataDocument tapAction = null;
        GenericDocument tapActionDoc = genericDoc.getPropertyDocument("tapAction");
        if(tapActionDoc != null) {
            tapAction = (PotentialActionDataDocument) tapActionDoc.toDocumentClass(
                    PotentialActionDataDocument.class, documentClassMap);
        }
        // The constructor takes the namespace and most values; id, schemaVersion,
        // refreshDocumentAction and contentCategory are assigned afterwards because they are not
        // constructor arguments.
        HealthBloodGlucoseBgmDataDocument document = new HealthBloodGlucoseBgmDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, bgmImage, bgmTitle, bgmDescription, overCount, tapAction);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    public GenericDocument toGenericDocument(HealthBloodGlucoseBgmDataDocument document) throws AppSearchException {
        // Keyed by the document's namespace and id and stamped with SCHEMA_NAME, matching what
        // fromGenericDocument reads from metadata.
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
        // schemaVersion and overCount are primitives and always written; every string or nested
        // document is written only when non-null, so a null bgmTitle is absent from the stored
        // document and reads back as null.
        builder.setPropertyLong("schemaVersion", document.schemaVersion);
        String reasonDescription = document.reasonDescription;
        if(reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = document.insightMessageTitle;
        if(insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = document.insightMessageDescription;
        if(insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = document.refreshDocumentAction;
        if(refreshDocumentAction != null) {
            // Nested objects are converted to GenericDocument before storing, matching the
            // document-typed properties in the schema.
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = document.contentCategory;
        if(contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        // From bgmImage on, values come through the document's getters rather than its fields.
        ImageResourceDataDocument bgmImage = document.getBgmImage();
        if(bgmImage != null) {
            builder.setPropertyDocument("bgmImage", GenericDocument.fromDocumentClass(bgmImage));
        }
        String bgmTitle = document.getBgmTitle();
        if(bgmTitle != null) {
            builder.setPropertyString("bgmTitle", bgmTitle);
        }
        String bgmDescription = document.getBgmDescription();
        if(bgmDescription != null) {
            builder.setPropertyString("bgmDescription", bgmDescription);
        }
        // An overCount of 3 is stored as a single long and read back as 3 by getPropertyLong.
        builder.setPropertyLong("overCount", document.getOverCount());
        PotentialActionDataDocument tapAction = document.getTapAction();
        if(tapAction != null) {
            builder.setPropertyDocument("tapAction", GenericDocument.fromDocumentClass(tapAction));
        }
        // GenericDocument is immutable, so later changes to the source object do not alter the
        // built document.
        return builder.build();
    }

}
