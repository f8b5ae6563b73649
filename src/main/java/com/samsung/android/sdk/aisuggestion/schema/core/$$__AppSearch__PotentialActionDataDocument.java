package com.samsung.android.sdk.aisuggestion.schema.core;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.AppSearchSchema2;
import appsearch.SchemaBuilder;

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.PropertyListUtil;
import helpers.StringPropertyBuilder;

import config.DocumentMetadata;
import config.DocumentPropertyConfig;
import config.PropertyConfig;

/**
 * Converts PotentialActionDataDocument objects to and from the
 * "ContextualInsightData:PotentialAction" schema, which nests ImageResource documents for image
 * and icon.
 */
public final class $$__AppSearch__PotentialActionDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:PotentialAction";

    @Override // appsearch.DocumentConverter
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // ImageResourceDataDocument is the only dependency listed, even though it is used twice.
        // Its own dependency on BlobStoreHandle is declared by its converter.
        return StringPropertyBuilder.toClassList(ImageResourceDataDocument.class);
    }

    @Override // appsearch.DocumentConverter
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder schemaBuilder = new SchemaBuilder(SCHEMA_NAME);
        // The nesting adds name, description, shortName, shortDescription and uri in that order,
        // before the two document properties.
        schemaBuilder.addProperty(new StringPropertyConfig.Builder("name").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("description").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "shortName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet collectProperties = BooleanPropertyBuilder.collectProperties(schemaBuilder, ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("shortDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "uri").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        ValidationUtil.validateRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig imageDocumentConfig = new DocumentPropertyConfig(new ArrayList<>(collectProperties), false);
        // image and icon both refer to "ContextualInsightData:ImageResource", which must equal
        // that converter's SCHEMA_NAME.
        PropertyConfig imageConfig = new PropertyConfig("image", 6, 2, "ContextualInsightData:ImageResource", null, imageDocumentConfig, null, null, null);
        if (schemaBuilder.needsCopy) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.needsCopy = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String imageName = imageConfig.name;
        if (propertyNames.add(imageName)) {
            // This adds image to the property list and collects the property names used to
            // configure icon's nested document.
            ArraySet collectDependencies = DependencyCollector.collectDependencies(schemaBuilder.properties, imageConfig, 0);
            ValidationUtil.validateRange(2, 1, 3, "cardinality");
            DocumentPropertyConfig iconDocumentConfig = new DocumentPropertyConfig(new ArrayList<>(collectDependencies), false);
            PropertyConfig iconConfig = new PropertyConfig("icon", 6, 2, "ContextualInsightData:ImageResource", null, iconDocumentConfig, null, null, null);
            if (schemaBuilder.needsCopy) {
                schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
                schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
                schemaBuilder.needsCopy = false;
            }
            String iconName = iconConfig.name;
            // A second property of the same nested type is allowed; only the property names have
            // to be unique.
            if (propertyNames.add(iconName)) {
                // feedbackId is the last property added before the schema is built.
                return PropertyListUtil.buildSchema(ListBuilderHelper.addAndCreate(schemaBuilder.properties, iconConfig, "feedbackId", 2, 0), 0, 0, schemaBuilder);
            }
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", iconName));
        }
        throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", imageName));
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // appsearch.DocumentConverter
    public GenericDocument2 toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((PotentialActionDataDocument) obj);
    }

    @Override // appsearch.DocumentConverter
    public PotentialActionDataDocument fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) throws AppSearchException {
        String name;
        String description;
        String shortName;
        String shortDescription;
        String uri;
        ImageResourceDataDocument image;
        ImageResourceDataDocument icon;
        DocumentMetadata documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        String[] names = genericDocument.getPropertyStrings("name");
        String feedbackId = null;
        if (names == null || names.length == 0) {
            name = null;
        } else {
            name = names[0];
        }
        String[] descriptions = genericDocument.getPropertyStrings("description");
        if (descriptions == null || descriptions.length == 0) {
            description = null;
        } else {
            description = descriptions[0];
        }
        String[] shortNames = genericDocument.getPropertyStrings("shortName");
        if (shortNames == null || shortNames.length == 0) {
            shortName = null;
        } else {
            shortName = shortNames[0];
        }
        String[] shortDescriptions = genericDocument.getPropertyStrings("shortDescription");
        if (shortDescriptions == null || shortDescriptions.length == 0) {
            shortDescription = null;
        } else {
            shortDescription = shortDescriptions[0];
        }
        String[] uris = genericDocument.getPropertyStrings("uri");
        if (uris == null || uris.length == 0) {
            uri = null;
        } else {
            uri = uris[0];
        }
        // image and icon are converted independently, and either may be null when it is absent
        // from the stored document.
        GenericDocument2 imageDocument = genericDocument.getPropertyGenericDocument("image");
        if (imageDocument != null) {
            image = (ImageResourceDataDocument) imageDocument.toDocumentObject(ImageResourceDataDocument.class, documentClassMap);
        } else {
            image = null;
        }
        GenericDocument2 iconDocument = genericDocument.getPropertyGenericDocument("icon");
        if (iconDocument != null) {
            icon = (ImageResourceDataDocument) iconDocument.toDocumentObject(ImageResourceDataDocument.class, documentClassMap);
        } else {
            icon = null;
        }
        // feedbackId follows the same rule as the other strings: first value, or null when absent
        // or empty.
        String[] feedbackIds = genericDocument.getPropertyStrings("feedbackId");
        if (feedbackIds != null && feedbackIds.length != 0) {
            feedbackId = feedbackIds[0];
        }
        return new PotentialActionDataDocument(namespace, id, name, description, shortName, shortDescription, uri, image, icon, feedbackId);
    }

    public GenericDocument2 toGenericDocument(PotentialActionDataDocument potentialActionDataDocument) throws AppSearchException {
        GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(potentialActionDataDocument.namespace, potentialActionDataDocument.id, SCHEMA_NAME);
        String name = potentialActionDataDocument.name;
        if (name != null) {
            genericDocumentBuilder.putPropertyString("name", name);
        }
        String description = potentialActionDataDocument.description;
        if (description != null) {
            genericDocumentBuilder.putPropertyString("description", description);
        }
        String shortName = potentialActionDataDocument.shortName;
        if (shortName != null) {
            genericDocumentBuilder.putPropertyString("shortName", shortName);
        }
        String shortDescription = potentialActionDataDocument.shortDescription;
        if (shortDescription != null) {
            genericDocumentBuilder.putPropertyString("shortDescription", shortDescription);
        }
        String uri = potentialActionDataDocument.uri;
        if (uri != null) {
            genericDocumentBuilder.putPropertyString("uri", uri);
        }
        ImageResourceDataDocument image = potentialActionDataDocument.image;
        if (image != null) {
            // The nested image is wrapped as a generic document so it is stored inline with this
            // action.
            genericDocumentBuilder.putPropertyDocument("image", GenericDocument2.wrap(image));
        }
        ImageResourceDataDocument icon = potentialActionDataDocument.icon;
        if (icon != null) {
            genericDocumentBuilder.putPropertyDocument("icon", GenericDocument2.wrap(icon));
        }
        String feedbackId = potentialActionDataDocument.feedbackId;
        if (feedbackId != null) {
            genericDocumentBuilder.putPropertyString("feedbackId", feedbackId);
        }
        return genericDocumentBuilder.build();
    }
}
