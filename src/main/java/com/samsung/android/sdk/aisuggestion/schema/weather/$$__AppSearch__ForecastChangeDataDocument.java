/*
 * Maps ForecastChangeDataDocument objects to and from AppSearch GenericDocuments under the schema
 * type ContextualInsightData:ForecastChange. getSchema declares schemaVersion, a nested
 * refreshDocumentAction, and a chain of single-valued string properties. The two parcels it builds
 * directly are checked against the builder's propertyNames set. toGenericDocument writes fields
 * under the same property names that fromGenericDocument reads back, so renaming a property means
 * changing the schema and both converters together. The nested action is converted through
 * PotentialActionDataDocument in both directions.
 */
package com.samsung.android.sdk.aisuggestion.schema.weather;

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
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.PropertyListUtil;
import helpers.DocumentPropertyBuilder;


public final class $$__AppSearch__ForecastChangeDataDocument implements DocumentClassFactory {
    /**
     * The same literal starts the schema builder in getSchema, and toGenericDocument stamps every
     * outgoing document with this constant, so the two must stay equal for written documents to
     * match the declared schema.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:ForecastChange";

    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Lists the document classes whose schemas this one depends on;
        // PotentialActionDataDocument is the class the nested refreshDocumentAction value is
        // converted to and from.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        // The schema type repeats the SCHEMA_NAME literal instead of referencing the constant, so
        // a rename must touch both.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:ForecastChange");
        schemaBuilder.setDescription("");
        // Cardinality 2 must lie in 1..3 and indexing type 0 in 0..1; the same values are then
        // passed to the PropertyConfigParcel for schemaVersion.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Detach the shared collections before the builder is modified again
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // One propertyNames set serves both explicit checks below. ArraySet.add returns false when
        // the name is already present, and that throws IllegalSchemaException before the parcel
        // reaches the property list.
        ArraySet props = schemaBuilder.propertyNames;
        String propertyName = schemaVersionConfig.name;
        if (!props.add(propertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName);
        }
        // The schemaVersion parcel is not appended with properties.add here. It goes into
        // ListBuilderHelper.addAndCreate with schemaBuilder.properties and the name
        // reasonDescription, then ConfigLogHelper.createConfigured continues with
        // insightMessageTitle, and the resulting builder gets cardinality 2 and tokenizer,
        // indexing and joinable types 0 before addProperty.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The returned set becomes the nested indexing list for refreshDocumentAction, copied into
        // a new ArrayList, so later changes to the set do not reach the parcel.
        ArraySet nestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        // Only cardinality is range-checked for the document property; unlike schemaVersion it
        // carries no integer indexing config to check.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties), false);
        // The nested schema type is given as the string ContextualInsightData:PotentialAction,
        // while fromGenericDocument turns the nested value into a PotentialActionDataDocument, so
        // the two sides must describe the same type.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshActionIndexing, null, null,
                null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String propertyName2 = refreshActionConfig.name;
        if (!props.add(propertyName2)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName2);
        }
        // As with schemaVersion, the refreshDocumentAction parcel is passed with the property list
        // into ListBuilderHelper.addAndCreate, and the chain then covers contentCategory and
        // title.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("type").setCardinality(2).setTokenizerType(0),
                0, 0, schemaBuilder, "description").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The last string property, webLink, is handed to PropertyListUtil.addAndBuild, whose
        // result is the schema returned to the caller.
        return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("webLink").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Casts without checking, so an object of any other class fails with ClassCastException.
        return toGenericDocument((ForecastChangeDataDocument) obj);
    }

    @Override // DocumentClassFactory
    public ForecastChangeDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong yields 0 when the property is absent, so a document stored without
        // schemaVersion reads back as version 0.
        long longProperty = genericDoc.getPropertyLong("schemaVersion");
        String[] reasonDescriptionParts = genericDoc.getPropertyStringArray("reasonDescription");
        String reasonDescription = null;
        // Each string property keeps only its first value and becomes null when missing or empty;
        // for example, a stored array of "a" and "b" gives "a", and an empty array gives null.
        if (reasonDescriptionParts != null && reasonDescriptionParts.length != 0) {
            reasonDescription = reasonDescriptionParts[0];
        }
        String[] insightMessageTitleParts = genericDoc.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = null;
        if (insightMessageTitleParts != null && insightMessageTitleParts.length != 0) {
            insightMessageTitle = insightMessageTitleParts[0];
        }
        String[] insightMessageDescriptionParts = genericDoc.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = null;
        if (insightMessageDescriptionParts != null && insightMessageDescriptionParts.length != 0) {
            insightMessageDescription = insightMessageDescriptionParts[0];
        }
        GenericDocument refreshDocumentAction = genericDoc.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction2 = null;
        // A missing nested document stays null; otherwise it is converted with the same mapping
        // context passed to this method.
        if (refreshDocumentAction != null) {
            refreshDocumentAction2 = (PotentialActionDataDocument) refreshDocumentAction.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }
        String[] contentCategoryParts = genericDoc.getPropertyStringArray("contentCategory");
        String contentCategory = null;
        if (contentCategoryParts != null && contentCategoryParts.length != 0) {
            contentCategory = contentCategoryParts[0];
        }
        String[] titleParts = genericDoc.getPropertyStringArray("title");
        String title = null;
        if (titleParts != null && titleParts.length != 0) {
            title = titleParts[0];
        }
        String[] typeParts = genericDoc.getPropertyStringArray("type");
        String type = null;
        if (typeParts != null && typeParts.length != 0) {
            type = typeParts[0];
        }
        String[] descriptionParts = genericDoc.getPropertyStringArray("description");
        String description = null;
        if (descriptionParts != null && descriptionParts.length != 0) {
            description = descriptionParts[0];
        }
        String[] webLinkParts = genericDoc.getPropertyStringArray("webLink");
        String webLink = null;
        if (webLinkParts != null && webLinkParts.length != 0) {
            webLink = webLinkParts[0];
        }
        // Only eight values go through the constructor; id, schemaVersion, refreshDocumentAction
        // and contentCategory are assigned on the new object afterwards.
        ForecastChangeDataDocument _doc = new ForecastChangeDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, title, type, description, webLink);
        _doc.id = id;
        _doc.schemaVersion = longProperty;
        _doc.refreshDocumentAction = refreshDocumentAction2;
        _doc.contentCategory = contentCategory;
        return _doc;
    }

    public GenericDocument toGenericDocument(ForecastChangeDataDocument document) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
        // schemaVersion is written unconditionally, even when it is 0.
        builder.setPropertyLong("schemaVersion", document.schemaVersion);
        // Null strings are left out rather than stored, so fromGenericDocument reads them back as
        // null and a round trip keeps them null.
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
        if (document.getTitle() != null) {
            builder.setPropertyString("title", document.getTitle());
        }
        if (document.getType() != null) {
            builder.setPropertyString("type", document.getType());
        }
        if (document.getDescription() != null) {
            builder.setPropertyString("description", document.getDescription());
        }
        if (document.getWebLink() != null) {
            builder.setPropertyString("webLink", document.getWebLink());
        }
        return builder.build();
    }
}
