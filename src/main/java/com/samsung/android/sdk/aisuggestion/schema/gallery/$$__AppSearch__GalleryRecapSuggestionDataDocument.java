package com.samsung.android.sdk.aisuggestion.schema.gallery;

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
import java.util.LinkedHashSet;
import java.util.List;

import docstore.DocumentClassMap;
import docstore.DocumentConverter;
import docstore.ErrorMessages;
import docstore.GenericDocument2;
import docstore.GenericDocumentBuilder;
import docstore.AppSearchSchema2;
import docstore.SchemaBuilder;

import schemahelpers.ClassListUtil;
import schemahelpers.DocumentPropertyBuilder;

import schemaconfig.DocumentPropertyConfig;
import schemaconfig.IndexingConfig;
import schemaconfig.PropertyConfig;

/**
 * Converts GalleryRecapSuggestionDataDocument to and from GenericDocument2 under the schema
 * "ContextualInsightData:GalleryRecapSuggestion", which must match SCHEMA_NAME and getSchemaName.
 */
public final class $$__AppSearch__GalleryRecapSuggestionDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:GalleryRecapSuggestion";

    @Override // docstore.DocumentConverter
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // The schema nests PotentialAction documents, so those converters are listed as well as
        // AppDomainDataDocument.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    public String getSchemaName() {
        return "ContextualInsightData:GalleryRecapSuggestion";
    }

    @Override // docstore.DocumentConverter
    public AppSearchSchema2 getSchema() throws AppSearchException {
        // Properties are registered in a fixed order: schemaVersion, reasonDescription,
        // insightMessageTitle, insightMessageDescription, refreshDocumentAction, contentCategory,
        // recapVideoPath, recapVideoEndTime, recapVideoRepeat.
        SchemaBuilder schemaBuilder = new SchemaBuilder("ContextualInsightData:GalleryRecapSuggestion");
        schemaBuilder.begin();
        // Cardinality must lie in 1..3, and 2 is the value passed for every single-valued property
        // here; an out-of-range value fails before any property is added.
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is declared with type code 2 and cardinality 2, and toGenericDocument
        // writes it as a one-element long array.
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        // Copy the collections before changing a builder that was already built
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // propertyNames rejects a repeated name, so adding the same property twice throws
        // IllegalSchemaException instead of silently keeping both.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
        }
        // This chain adds schemaVersion, then the string properties reasonDescription,
        // insightMessageTitle and insightMessageDescription, and returns the nested-property set
        // for the next document property.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet<String> actionNestedProperties = DocumentPropertyBuilder.addAndCreateNestedSet(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        // The nested set is copied into a new list, so later changes to the builder's set do not
        // reach this config.
        DocumentPropertyConfig actionConfig = new DocumentPropertyConfig(new ArrayList<>(actionNestedProperties), false);
        // refreshDocumentAction is a nested document of type
        // "ContextualInsightData:PotentialAction" and must name the same schema that the
        // dependency list provides.
        PropertyConfig refreshActionConfig = new PropertyConfig("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, actionConfig, null, null,
                null);
        // The same copy-on-write step runs before each property is added, because an earlier build
        // may still share the collections.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", refreshActionName));
        }
        // This adds refreshDocumentAction, then the string properties contentCategory and
        // recapVideoPath, in that order.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "recapVideoPath").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig endTimeConfig = new PropertyConfig("recapVideoEndTime", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String endTimeName = endTimeConfig.name;
        if (!propertyNames.add(endTimeName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", endTimeName));
        }
        // recapVideoEndTime is added straight to the list, after its name has passed the duplicate
        // check.
        schemaBuilder.properties.add(endTimeConfig);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        // recapVideoRepeat uses type code 4 and no indexing config, and toGenericDocument writes
        // it with setPropertyBoolean.
        PropertyConfig repeatConfig = new PropertyConfig("recapVideoRepeat", 4, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String repeatName = repeatConfig.name;
        if (!propertyNames.add(repeatName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", repeatName));
        }
        schemaBuilder.properties.add(repeatConfig);
        return schemaBuilder.build();
    }

    @Override // docstore.DocumentConverter
    public GenericDocument2 toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((GalleryRecapSuggestionDataDocument) obj);
    }

    public GenericDocument2 toGenericDocument(GalleryRecapSuggestionDataDocument galleryRecapSuggestionDataDocument) throws AppSearchException {
        // namespace and id come from the object's fields, and the schema name must equal
        // SCHEMA_NAME.
        GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(galleryRecapSuggestionDataDocument.namespace, galleryRecapSuggestionDataDocument.id, "ContextualInsightData:GalleryRecapSuggestion");
        long j6 = galleryRecapSuggestionDataDocument.schemaVersion;
        genericDocumentBuilder.setPropertyLong("schemaVersion", new long[]{j6});
        String str = galleryRecapSuggestionDataDocument.reasonDescription;
        // Null strings are left out of the document rather than stored, so fromGenericDocument
        // reads them back as null.
        if (str != null) {
            genericDocumentBuilder.setPropertyString("reasonDescription", str);
        }
        String str2 = galleryRecapSuggestionDataDocument.insightMessageTitle;
        if (str2 != null) {
            genericDocumentBuilder.setPropertyString("insightMessageTitle", str2);
        }
        String str3 = galleryRecapSuggestionDataDocument.insightMessageDescription;
        if (str3 != null) {
            genericDocumentBuilder.setPropertyString("insightMessageDescription", str3);
        }
        PotentialActionDataDocument potentialActionDataDocument = galleryRecapSuggestionDataDocument.refreshDocumentAction;
        if (potentialActionDataDocument != null) {
            genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument2.fromDocumentClass(potentialActionDataDocument));
        }
        String str4 = galleryRecapSuggestionDataDocument.contentCategory;
        if (str4 != null) {
            genericDocumentBuilder.setPropertyString("contentCategory", str4);
        }
        String recapVideoPath = galleryRecapSuggestionDataDocument.getRecapVideoPath();
        if (recapVideoPath != null) {
            genericDocumentBuilder.setPropertyString("recapVideoPath", recapVideoPath);
        }
        long recapVideoEndTime = galleryRecapSuggestionDataDocument.getRecapVideoEndTime();
        // Primitive fields are always written. A default 0 end time or false repeat value is
        // therefore stored, not skipped.
        genericDocumentBuilder.setPropertyLong("recapVideoEndTime", new long[]{recapVideoEndTime});
        boolean recapVideoRepeat = galleryRecapSuggestionDataDocument.getRecapVideoRepeat();
        genericDocumentBuilder.setPropertyBoolean("recapVideoRepeat", recapVideoRepeat);
        return genericDocumentBuilder.build();
    }

    @Override // docstore.DocumentConverter
    public GalleryRecapSuggestionDataDocument fromGenericDocument(GenericDocument2 genericDocument2, DocumentClassMap documentClassMap) throws AppSearchException {
        String str = genericDocument2.metadata.namespace;
        String str2 = genericDocument2.metadata.id;
        long j6 = genericDocument2.getPropertyLong("schemaVersion");
        String[] propertyStringArray = genericDocument2.getPropertyStringArray("reasonDescription");
        // A missing or empty string array maps to null, and only the first element is kept.
        String str3 = (propertyStringArray == null || propertyStringArray.length == 0) ? null : propertyStringArray[0];
        String[] propertyStringArray2 = genericDocument2.getPropertyStringArray("insightMessageTitle");
        String str4 = (propertyStringArray2 == null || propertyStringArray2.length == 0) ? null : propertyStringArray2[0];
        String[] propertyStringArray3 = genericDocument2.getPropertyStringArray("insightMessageDescription");
        String str5 = (propertyStringArray3 == null || propertyStringArray3.length == 0) ? null : propertyStringArray3[0];
        String[] propertyStringArray4 = genericDocument2.getPropertyStringArray("contentCategory");
        String str6 = (propertyStringArray4 == null || propertyStringArray4.length == 0) ? null : propertyStringArray4[0];
        GenericDocument2 propertyDocument = genericDocument2.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument potentialActionDataDocument = propertyDocument != null ? (PotentialActionDataDocument) propertyDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] propertyStringArray5 = genericDocument2.getPropertyStringArray("recapVideoPath");
        // The constructor does not take id, schemaVersion, refreshDocumentAction or
        // contentCategory, so those are set after it runs.
        GalleryRecapSuggestionDataDocument galleryRecapSuggestionDataDocument = new GalleryRecapSuggestionDataDocument(str, str3, str4, str5, (propertyStringArray5 == null || propertyStringArray5.length == 0) ? null : propertyStringArray5[0], genericDocument2.getPropertyLong("recapVideoEndTime"), genericDocument2.getPropertyBoolean("recapVideoRepeat"));
        galleryRecapSuggestionDataDocument.id = str2;
        galleryRecapSuggestionDataDocument.schemaVersion = j6;
        galleryRecapSuggestionDataDocument.refreshDocumentAction = potentialActionDataDocument;
        galleryRecapSuggestionDataDocument.contentCategory = str6;
        return galleryRecapSuggestionDataDocument;
    }
}
