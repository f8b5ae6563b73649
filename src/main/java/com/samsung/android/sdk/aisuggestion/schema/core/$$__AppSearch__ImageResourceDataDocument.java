/*
 * Converts an image resource object to and from an AppSearch GenericDocument under the schema type
 * ContextualInsightData:ImageResource. Besides strings, the object holds a nested BlobStoreHandle
 * document, two byte arrays and a Boolean. getSchema therefore mixes string properties configured
 * through helper calls with PropertyConfigParcel entries added by hand. Each hand-built entry
 * follows the same order: range check, parcel creation, copying the builder's collections if it
 * was already built, registering the name, then inserting into the list. The read and write
 * methods handle the eight properties in the same order, keep only the first value of each, and
 * treat null or empty as absent.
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
import helpers.PropertyAdder;
import helpers.ClassListUtil;


public final class $$__AppSearch__ImageResourceDataDocument implements DocumentClassFactory {
    /**
     * Schema type name. PotentialActionDataDocument's image and icon configs also reference it
     * literally, so renaming it breaks those references.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:ImageResource";

    /**
     * Lists BlobStoreHandleDataDocument because blobStoreImage stores a document of that class,
     * which fromGenericDocument converts through documentClassMap.
     */
    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(BlobStoreHandleDataDocument.class);
    }

    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        // url is fully configured and handed to a helper together with the schema builder. The set
        // the helper returns becomes the nested-property list for blobStoreImage.
        ArraySet collectProperties = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("url").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // The check compares fixed literals (2 within 1..3), so it passes on every call, as do the
        // later ones.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new ArrayList, and the indexing config gets that list plus
        // false.
        PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(collectProperties), false);
        // blobStoreImage names its target type by the string
        // ContextualInsightData:BlobStoreHandle, which has to match the schema of the class listed
        // as a dependency above.
        PropertyConfigParcel blobStoreImageConfig = new PropertyConfigParcel("blobStoreImage", 6, 2, "ContextualInsightData:BlobStoreHandle", null, documentPropertyConfig, null, null, null);
        // If a schema was already built from this builder, the builder gets fresh copies of its
        // property list and parent types and its flag is cleared before the next addition.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String blobStoreImageName = blobStoreImageConfig.name;
        // The name is registered before the list is changed, which keeps propertyNames and
        // properties in step. A name already present skips the whole nested chain and reaches the
        // last throw, which names blobStoreImage.
        if (propertyNames.add(blobStoreImageName)) {
            schemaBuilder.properties.add(blobStoreImageConfig);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            // bitmapByteArray is a parcel with no indexing config; fromGenericDocument reads it
            // back with getPropertyBytesArray.
            PropertyConfigParcel bitmapByteArrayConfig = new PropertyConfigParcel("bitmapByteArray", 5, 2, null, null, null, null, null, null);
            if (schemaBuilder.built) {
                schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
                schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
                schemaBuilder.built = false;
            }
            String bitmapByteArrayName = bitmapByteArrayConfig.name;
            if (propertyNames.add(bitmapByteArrayName)) {
                // The property list, the bitmapByteArray parcel and the next name, darkModeUrl, go
                // to one helper. Its result is passed with the two zeros and the schema builder to
                // a second helper.
                PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties, bitmapByteArrayConfig, "darkModeUrl", 2, 0), 0, 0, schemaBuilder);
                Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
                // Same layout as bitmapByteArray, for the dark-mode bytes.
                PropertyConfigParcel darkModeBitmapByteArrayConfig = new PropertyConfigParcel("darkModeBitmapByteArray", 5, 2, null, null, null, null, null, null);
                if (schemaBuilder.built) {
                    schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
                    schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
                    schemaBuilder.built = false;
                }
                String darkModeBitmapByteArrayName = darkModeBitmapByteArrayConfig.name;
                if (propertyNames.add(darkModeBitmapByteArrayName)) {
                    // Added as soon as its name registers, as blobStoreImage was.
                    schemaBuilder.properties.add(darkModeBitmapByteArrayConfig);
                    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
                    // autoTintEnabled is a parcel with no indexing config; fromGenericDocument
                    // reads it back with getPropertyBooleanArray.
                    PropertyConfigParcel autoTintEnabledConfig = new PropertyConfigParcel("autoTintEnabled", 4, 2, null, null, null, null, null, null);
                    if (schemaBuilder.built) {
                        schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
                        schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
                        schemaBuilder.built = false;
                    }
                    String autoTintEnabledName = autoTintEnabledConfig.name;
                    if (propertyNames.add(autoTintEnabledName)) {
                        // The autoTintEnabled parcel and the name resourceEntryName go through one
                        // helper, and animationFileProviderUri goes through the next. The returned
                        // builder gets the standard string settings and is added before the final
                        // build.
                        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, autoTintEnabledConfig, "resourceEntryName", 2, 0), 0, 0, schemaBuilder, "animationFileProviderUri").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
                        return schemaBuilder.build();
                    }
                    // The throws run from the deepest level outward, and each names the property
                    // whose registration failed.
                    throw new IllegalSchemaException("Property defined more than once: " + autoTintEnabledName);
                }
                throw new IllegalSchemaException("Property defined more than once: " + darkModeBitmapByteArrayName);
            }
            throw new IllegalSchemaException("Property defined more than once: " + bitmapByteArrayName);
        }
        throw new IllegalSchemaException("Property defined more than once: " + blobStoreImageName);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((ImageResourceDataDocument) obj);
    }

    /**
     * Rebuilds the object from the namespace and id in the metadata and the first value of each of
     * the eight properties.
     */
    @Override // DocumentClassFactory
    public ImageResourceDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        String url;
        BlobStoreHandleDataDocument blobStoreImage;
        byte[] bitmapByteArray;
        String darkModeUrl;
        byte[] darkModeBitmapByteArray;
        Boolean autoTintEnabled;
        String resourceEntryName;
        GenericDocumentParcel documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        String[] urls = genericDocument.getPropertyStringArray("url");
        String animationFileProviderUri = null;
        if (urls == null || urls.length == 0) {
            url = null;
        } else {
            url = urls[0];
        }
        GenericDocument blobStoreImageDocument = genericDocument.getPropertyDocument("blobStoreImage");
        if (blobStoreImageDocument != null) {
            blobStoreImage = (BlobStoreHandleDataDocument) blobStoreImageDocument.toDocumentClass(BlobStoreHandleDataDocument.class, documentClassMap);
        } else {
            blobStoreImage = null;
        }
        byte[][] bitmapByteArrays = genericDocument.getPropertyBytesArray("bitmapByteArray");
        // The outer array holds the stored values and each element is one whole byte array, so
        // {{1, 2}, {3}} yields {1, 2}.
        if (bitmapByteArrays == null || bitmapByteArrays.length == 0) {
            bitmapByteArray = null;
        } else {
            bitmapByteArray = bitmapByteArrays[0];
        }
        String[] darkModeUrls = genericDocument.getPropertyStringArray("darkModeUrl");
        if (darkModeUrls == null || darkModeUrls.length == 0) {
            darkModeUrl = null;
        } else {
            darkModeUrl = darkModeUrls[0];
        }
        byte[][] darkModeBitmapByteArrays = genericDocument.getPropertyBytesArray("darkModeBitmapByteArray");
        if (darkModeBitmapByteArrays == null || darkModeBitmapByteArrays.length == 0) {
            darkModeBitmapByteArray = null;
        } else {
            darkModeBitmapByteArray = darkModeBitmapByteArrays[0];
        }
        // A boxed Boolean lets a missing value come back as null rather than false.
        boolean[] autoTintEnabledValues = genericDocument.getPropertyBooleanArray("autoTintEnabled");
        if (autoTintEnabledValues == null || autoTintEnabledValues.length == 0) {
            autoTintEnabled = null;
        } else {
            // Only the first stored flag is kept; [true, false] yields TRUE.
            autoTintEnabled = Boolean.valueOf(autoTintEnabledValues[0]);
        }
        String[] resourceEntryNames = genericDocument.getPropertyStringArray("resourceEntryName");
        if (resourceEntryNames == null || resourceEntryNames.length == 0) {
            resourceEntryName = null;
        } else {
            resourceEntryName = resourceEntryNames[0];
        }
        // A null or empty array leaves animationFileProviderUri at its initial null.
        String[] animationFileProviderUris = genericDocument.getPropertyStringArray("animationFileProviderUri");
        if (animationFileProviderUris != null && animationFileProviderUris.length != 0) {
            animationFileProviderUri = animationFileProviderUris[0];
        }
        return new ImageResourceDataDocument(namespace, id, url, blobStoreImage, bitmapByteArray, darkModeUrl, darkModeBitmapByteArray, autoTintEnabled, resourceEntryName, animationFileProviderUri);
    }

    /**
     * Each field is written only when it is not null, so the document holds just the properties
     * the object actually has.
     */
    public GenericDocument toGenericDocument(ImageResourceDataDocument imageResourceDataDocument) throws AppSearchException {
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(imageResourceDataDocument.namespace, imageResourceDataDocument.id, SCHEMA_NAME);
        String url = imageResourceDataDocument.url;
        if (url != null) {
            genericDocumentBuilder.setPropertyString("url", url);
        }
        BlobStoreHandleDataDocument blobStoreImage = imageResourceDataDocument.blobStoreImage;
        if (blobStoreImage != null) {
            // The nested object is converted into its own GenericDocument before it is attached.
            genericDocumentBuilder.setPropertyDocument("blobStoreImage", GenericDocument.fromDocumentClass(blobStoreImage));
        }
        byte[] bitmapByteArray = imageResourceDataDocument.bitmapByteArray;
        if (bitmapByteArray != null) {
            // The single byte[] is wrapped in a one-element outer array, so {1, 2} is stored as
            // {{1, 2}}. This is the shape fromGenericDocument unwraps.
            genericDocumentBuilder.setPropertyBytes("bitmapByteArray", new byte[][]{bitmapByteArray});
        }
        String darkModeUrl = imageResourceDataDocument.darkModeUrl;
        if (darkModeUrl != null) {
            genericDocumentBuilder.setPropertyString("darkModeUrl", darkModeUrl);
        }
        byte[] darkModeBitmapByteArray = imageResourceDataDocument.darkModeBitmapByteArray;
        if (darkModeBitmapByteArray != null) {
            genericDocumentBuilder.setPropertyBytes("darkModeBitmapByteArray", new byte[][]{darkModeBitmapByteArray});
        }
        Boolean autoTintEnabled = imageResourceDataDocument.autoTintEnabled;
        if (autoTintEnabled != null) {
            // The null check above lets the Boolean be unboxed here without a
            // NullPointerException.
            genericDocumentBuilder.setPropertyBoolean("autoTintEnabled", autoTintEnabled);
        }
        String resourceEntryName = imageResourceDataDocument.resourceEntryName;
        if (resourceEntryName != null) {
            genericDocumentBuilder.setPropertyString("resourceEntryName", resourceEntryName);
        }
        String animationFileProviderUri = imageResourceDataDocument.animationFileProviderUri;
        if (animationFileProviderUri != null) {
            genericDocumentBuilder.setPropertyString("animationFileProviderUri", animationFileProviderUri);
        }
        return genericDocumentBuilder.build();
    }
}
