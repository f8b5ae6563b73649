/*
 * Converts a GalleryStorySuggestionDataDocument to an AppSearch GenericDocument and back, and
 * builds its schema under ContextualInsightData:GalleryStorySuggestion. getSchema claims each
 * property name in the builder's name set before adding the config, so a duplicate name throws
 * IllegalSchemaException. The config chain passes through unshown helpers that take the property
 * list and the next property names. toGenericDocument skips null values and turns the nested
 * action and each image into a GenericDocument. fromGenericDocument reverses that with the shared
 * DocumentClassMappingContext and sets the fields the constructor lacks afterwards.
 */
package com.samsung.android.sdk.aisuggestion.schema.gallery;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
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
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DocumentPropertyBuilder;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


/**
 * Converts GalleryStorySuggestionDataDocument to and from GenericDocument under the schema
 * "ContextualInsightData:GalleryStorySuggestion".
 */
public final class $$__AppSearch__GalleryStorySuggestionDataDocument implements DocumentClassFactory {
    /**
     * Must equal the string in getSchemaName, getSchema and toGenericDocument so that written
     * documents carry the declared type.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:GalleryStorySuggestion";

    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Lists the document classes used for the nested refreshDocumentAction and imageList
        // values, plus AppDomainDataDocument.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
    }

    public String getSchemaName() {
        return "ContextualInsightData:GalleryStorySuggestion";
    }

    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        // One builder collects every property in order; its name set is what catches repeats.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:GalleryStorySuggestion");
        schemaBuilder.setDescription("");
        // Guards the literals used for schemaVersion: cardinality 2 lies in 1..3 and indexing type
        // 0 lies in 0..1, so both checks pass as written.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections before changing a builder that was already built
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // add returns false for a name already claimed, which turns a repeated property into
        // IllegalSchemaException before the list is touched.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Passes the property list, the pending schemaVersion config and the names
        // reasonDescription and insightMessageTitle to the helpers. The builder they return gets
        // cardinality 2 and zeros for tokenizer, indexing and joinable values.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The returned names become the nested indexing list for refreshDocumentAction, so this
        // step has to run first.
        ArraySet<String> actionNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel actionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(actionNestedProperties), false);
        // The nested action property uses cardinality 2 and the
        // ContextualInsightData:PotentialAction schema type.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, actionConfig, null, null,
                null);
        // Repeated before each direct change, since a prior build() would still share these
        // collections.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // The helper call carries refreshDocumentAction with the name contentCategory, and its
        // returned names feed the imageList indexing config.
        ArraySet<String> imageNestedProperties = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, 0);
        // The cardinality here is 1, not 2 as elsewhere, because imageList is the only property
        // holding a list of documents; 1 still lies in 1..3.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel imageListDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(imageNestedProperties), false);
        // imageList points at ContextualInsightData:ImageResource with type code 6, the same code
        // as refreshDocumentAction.
        PropertyConfigParcel imageListConfig = new PropertyConfigParcel("imageList", 6, 1, "ContextualInsightData:ImageResource", null, imageListDocumentConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String imageListName = imageListConfig.name;
        if (!propertyNames.add(imageListName)) {
            throw new IllegalSchemaException("Property defined more than once: " + imageListName);
        }
        // The final helper chain carries imageList with the names storyTitle and storyPeriod,
        // using the same cardinality 2 and zero settings as the first chain.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, imageListConfig, "storyTitle", 2, 0), 0, 0, schemaBuilder, "storyPeriod").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Each call builds a new schema from a fresh builder, so calls do not share claimed names.
        return schemaBuilder.build();
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // The cast throws ClassCastException for any other object type.
        return toGenericDocument((GalleryStorySuggestionDataDocument) obj);
    }

    public GenericDocument toGenericDocument(GalleryStorySuggestionDataDocument galleryStorySuggestionDataDocument) throws AppSearchException {
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(galleryStorySuggestionDataDocument.namespace, galleryStorySuggestionDataDocument.id, "ContextualInsightData:GalleryStorySuggestion");
        // schemaVersion is always written, even when it is 0.
        genericDocumentBuilder.setPropertyLong("schemaVersion", new long[]{galleryStorySuggestionDataDocument.schemaVersion});
        String str = galleryStorySuggestionDataDocument.reasonDescription;
        // Null strings are skipped and come back as null from fromGenericDocument.
        if (str != null) {
            genericDocumentBuilder.setPropertyString("reasonDescription", str);
        }
        String str2 = galleryStorySuggestionDataDocument.insightMessageTitle;
        if (str2 != null) {
            genericDocumentBuilder.setPropertyString("insightMessageTitle", str2);
        }
        String str3 = galleryStorySuggestionDataDocument.insightMessageDescription;
        if (str3 != null) {
            genericDocumentBuilder.setPropertyString("insightMessageDescription", str3);
        }
        PotentialActionDataDocument potentialActionDataDocument = galleryStorySuggestionDataDocument.refreshDocumentAction;
        if (potentialActionDataDocument != null) {
            genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(potentialActionDataDocument));
        }
        String str4 = galleryStorySuggestionDataDocument.contentCategory;
        if (str4 != null) {
            genericDocumentBuilder.setPropertyString("contentCategory", str4);
        }
        List<ImageResourceDataDocument> imageList = galleryStorySuggestionDataDocument.getImageList();
        // A null list leaves imageList unset, while an empty list is stored as a zero-length
        // document array.
        if (imageList != null) {
            // The array is sized from the list and filled in iteration order. For example, three
            // images go to slots 0, 1 and 2.
            GenericDocument[] genericDocument2Arr = new GenericDocument[imageList.size()];
            Iterator<ImageResourceDataDocument> it = imageList.iterator();
            int i5 = 0;
            while (it.hasNext()) {
                genericDocument2Arr[i5] = GenericDocument.fromDocumentClass(it.next());
                i5++;
            }
            // Set once with the whole array after every image has been converted.
            genericDocumentBuilder.setPropertyDocument("imageList", genericDocument2Arr);
        }
        String storyTitle = galleryStorySuggestionDataDocument.getStoryTitle();
        if (storyTitle != null) {
            genericDocumentBuilder.setPropertyString("storyTitle", storyTitle);
        }
        String storyPeriod = galleryStorySuggestionDataDocument.getStoryPeriod();
        if (storyPeriod != null) {
            genericDocumentBuilder.setPropertyString("storyPeriod", storyPeriod);
        }
        return genericDocumentBuilder.build();
    }

    @Override // DocumentClassFactory
    public GalleryStorySuggestionDataDocument fromGenericDocument(GenericDocument genericDocument2, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        String str = genericDocument2.metadata.namespace;
        String str2 = genericDocument2.metadata.id;
        // A missing schemaVersion reads as 0 from getPropertyLong.
        long j6 = genericDocument2.getPropertyLong("schemaVersion");
        String[] propertyStringArray = genericDocument2.getPropertyStringArray("reasonDescription");
        // Keeps only the first string: ["a","b"] gives "a", and a missing or empty array gives
        // null.
        String str3 = (propertyStringArray == null || propertyStringArray.length == 0) ? null : propertyStringArray[0];
        String[] propertyStringArray2 = genericDocument2.getPropertyStringArray("insightMessageTitle");
        String str4 = (propertyStringArray2 == null || propertyStringArray2.length == 0) ? null : propertyStringArray2[0];
        String[] propertyStringArray3 = genericDocument2.getPropertyStringArray("insightMessageDescription");
        String str5 = (propertyStringArray3 == null || propertyStringArray3.length == 0) ? null : propertyStringArray3[0];
        GenericDocument propertyDocument = genericDocument2.getPropertyDocument("refreshDocumentAction");
        // The nested action resolves through documentClassMap; if the property is absent, the
        // field stays null.
        PotentialActionDataDocument potentialActionDataDocument = propertyDocument != null ? (PotentialActionDataDocument) propertyDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] propertyStringArray4 = genericDocument2.getPropertyStringArray("contentCategory");
        String str6 = (propertyStringArray4 == null || propertyStringArray4.length == 0) ? null : propertyStringArray4[0];
        GenericDocument[] propertyDocumentArray = genericDocument2.getPropertyDocumentArray("imageList");
        // Stays null when imageList is absent, so a stored null list reads back as null rather
        // than as an empty list.
        ArrayList arrayList = null;
        if (propertyDocumentArray != null) {
            // Sized to the stored array so the loop never has to grow the list.
            arrayList = new ArrayList(propertyDocumentArray.length);
            for (int i5 = 0; i5 < propertyDocumentArray.length; i5++) {
                // Each nested document is converted with the same DocumentClassMappingContext, and the list
                // keeps the stored order.
                arrayList.add((ImageResourceDataDocument) propertyDocumentArray[i5].toDocumentClass(ImageResourceDataDocument.class, documentClassMap));
            }
        }
        String[] propertyStringArray5 = genericDocument2.getPropertyStringArray("storyTitle");
        String str7 = (propertyStringArray5 == null || propertyStringArray5.length == 0) ? null : propertyStringArray5[0];
        String[] propertyStringArray6 = genericDocument2.getPropertyStringArray("storyPeriod");
        // The constructor takes namespace, the three message strings, the image list, storyTitle
        // and storyPeriod.
        GalleryStorySuggestionDataDocument galleryStorySuggestionDataDocument = new GalleryStorySuggestionDataDocument(str, str3, str4, str5, arrayList, str7, (propertyStringArray6 == null || propertyStringArray6.length == 0) ? null : propertyStringArray6[0]);
        // id, schemaVersion, refreshDocumentAction and contentCategory are not constructor
        // arguments, so they are set on the new object afterwards.
        galleryStorySuggestionDataDocument.id = str2;
        galleryStorySuggestionDataDocument.schemaVersion = j6;
        galleryStorySuggestionDataDocument.refreshDocumentAction = potentialActionDataDocument;
        galleryStorySuggestionDataDocument.contentCategory = str6;
        return galleryStorySuggestionDataDocument;
    }
}
