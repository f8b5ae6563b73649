/*
 * Converts a potential action object to and from an AppSearch GenericDocument under the schema
 * type ContextualInsightData:PotentialAction. Six string properties (name, description, shortName,
 * shortDescription, uri and feedbackId) are stored as text. image and icon each hold a nested
 * ImageResource document, so reading and writing them goes through that class's conversion.
 * getSchema adds the strings through helper chains and the two document properties by hand,
 * registering each hand-built name before inserting it and throwing IllegalSchemaException on a
 * repeat.
 */
package com.samsung.android.sdk.aisuggestion.schema.core;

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

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.PropertyListUtil;
import helpers.ClassListUtil;


public final class $$__AppSearch__PotentialActionDataDocument implements DocumentClassFactory {
    /**
     * Schema type name stamped on every GenericDocument this factory writes.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:PotentialAction";

    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Lists ImageResourceDataDocument because both image and icon store documents of that
        // class.
        return ClassListUtil.listOf(ImageResourceDataDocument.class);
    }

    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        // name is configured in one chain with cardinality 2 and with tokenizer, indexing and
        // joinable types all 0.
        schemaBuilder.addProperty(new StringPropertyConfig.Builder("name").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The description builder goes to a helper along with the next name, shortName. The
        // builder it returns gets the same settings and is added.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("description").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "shortName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The same pattern is used for shortDescription, passing uri. The set the outer helper
        // returns becomes the nested-property list for image.
        ArraySet collectProperties = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("shortDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "uri").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // The check compares fixed literals (2 within 1..3), so it passes on every call.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel imageDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(collectProperties), false);
        // image refers to ContextualInsightData:ImageResource by string, which has to equal
        // SCHEMA_NAME in the ImageResource factory.
        PropertyConfigParcel imageConfig = new PropertyConfigParcel("image", 6, 2, "ContextualInsightData:ImageResource", null, imageDocumentConfig, null, null, null);
        // If a schema was already built from this builder, the builder gets fresh copies of its
        // property list and parent types and its flag is cleared before the next addition.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String imageName = imageConfig.name;
        // ArraySet.add returns false for a name already present, which sends control to the
        // matching throw below.
        if (propertyNames.add(imageName)) {
            // icon's nested list comes from a separate helper call on the property list and the
            // image parcel, not from the set used for image.
            ArraySet collectDependencies = DependencyCollector.collect(schemaBuilder.properties, imageConfig, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel.DocumentIndexingConfigParcel iconDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(collectDependencies), false);
            // icon points at the same ImageResource type as image, through its own indexing
            // config.
            PropertyConfigParcel iconConfig = new PropertyConfigParcel("icon", 6, 2, "ContextualInsightData:ImageResource", null, iconDocumentConfig, null, null, null);
            if (schemaBuilder.built) {
                schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
                schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
                schemaBuilder.built = false;
            }
            String iconName = iconConfig.name;
            if (propertyNames.add(iconName)) {
                // The property list, the icon parcel and the last name, feedbackId, go into helper
                // calls whose result is the finished schema.
                return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(schemaBuilder.properties, iconConfig, "feedbackId", 2, 0), 0, 0, schemaBuilder);
            }
            // Each throw names the property whose registration failed: icon here, image below.
            throw new IllegalSchemaException("Property defined more than once: " + iconName);
        }
        throw new IllegalSchemaException("Property defined more than once: " + imageName);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Casts before delegating; any other class fails with ClassCastException.
        return toGenericDocument((PotentialActionDataDocument) obj);
    }

    @Override // DocumentClassFactory
    public PotentialActionDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        String name;
        String description;
        String shortName;
        String shortDescription;
        String uri;
        ImageResourceDataDocument image;
        ImageResourceDataDocument icon;
        GenericDocumentParcel documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        String[] names = genericDocument.getPropertyStringArray("name");
        String feedbackId = null;
        if (names == null || names.length == 0) {
            name = null;
        } else {
            name = names[0];
        }
        String[] descriptions = genericDocument.getPropertyStringArray("description");
        if (descriptions == null || descriptions.length == 0) {
            description = null;
        } else {
            description = descriptions[0];
        }
        String[] shortNames = genericDocument.getPropertyStringArray("shortName");
        if (shortNames == null || shortNames.length == 0) {
            shortName = null;
        } else {
            shortName = shortNames[0];
        }
        String[] shortDescriptions = genericDocument.getPropertyStringArray("shortDescription");
        if (shortDescriptions == null || shortDescriptions.length == 0) {
            shortDescription = null;
        } else {
            shortDescription = shortDescriptions[0];
        }
        String[] uris = genericDocument.getPropertyStringArray("uri");
        if (uris == null || uris.length == 0) {
            uri = null;
        } else {
            uri = uris[0];
        }
        GenericDocument imageDocument = genericDocument.getPropertyDocument("image");
        if (imageDocument != null) {
            image = (ImageResourceDataDocument) imageDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        } else {
            image = null;
        }
        // icon is read independently of image, so either one, both or neither may be present.
        GenericDocument iconDocument = genericDocument.getPropertyDocument("icon");
        if (iconDocument != null) {
            icon = (ImageResourceDataDocument) iconDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        } else {
            icon = null;
        }
        // A null or empty array leaves feedbackId at its initial null.
        String[] feedbackIds = genericDocument.getPropertyStringArray("feedbackId");
        if (feedbackIds != null && feedbackIds.length != 0) {
            feedbackId = feedbackIds[0];
        }
        return new PotentialActionDataDocument(namespace, id, name, description, shortName, shortDescription, uri, image, icon, feedbackId);
    }

    /**
     * Each field is written only when it is not null, so absent fields read back as null through
     * fromGenericDocument.
     */
    public GenericDocument toGenericDocument(PotentialActionDataDocument potentialActionDataDocument) throws AppSearchException {
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(potentialActionDataDocument.namespace, potentialActionDataDocument.id, SCHEMA_NAME);
        String name = potentialActionDataDocument.name;
        if (name != null) {
            genericDocumentBuilder.setPropertyString("name", name);
        }
        String description = potentialActionDataDocument.description;
        if (description != null) {
            genericDocumentBuilder.setPropertyString("description", description);
        }
        String shortName = potentialActionDataDocument.shortName;
        if (shortName != null) {
            genericDocumentBuilder.setPropertyString("shortName", shortName);
        }
        String shortDescription = potentialActionDataDocument.shortDescription;
        if (shortDescription != null) {
            genericDocumentBuilder.setPropertyString("shortDescription", shortDescription);
        }
        String uri = potentialActionDataDocument.uri;
        if (uri != null) {
            genericDocumentBuilder.setPropertyString("uri", uri);
        }
        ImageResourceDataDocument image = potentialActionDataDocument.image;
        if (image != null) {
            // The nested image is turned into its own GenericDocument before it is attached. icon
            // below is handled the same way.
            genericDocumentBuilder.setPropertyDocument("image", GenericDocument.fromDocumentClass(image));
        }
        ImageResourceDataDocument icon = potentialActionDataDocument.icon;
        if (icon != null) {
            genericDocumentBuilder.setPropertyDocument("icon", GenericDocument.fromDocumentClass(icon));
        }
        String feedbackId = potentialActionDataDocument.feedbackId;
        if (feedbackId != null) {
            genericDocumentBuilder.setPropertyString("feedbackId", feedbackId);
        }
        return genericDocumentBuilder.build();
    }
}
