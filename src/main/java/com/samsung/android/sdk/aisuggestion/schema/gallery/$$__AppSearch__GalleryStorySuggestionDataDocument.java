package com.samsung.android.sdk.aisuggestion.schema.gallery;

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
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import docstore.DocumentClassMap;
import docstore.DocumentConverter;
import docstore.ErrorMessages;
import docstore.GenericDocument2;
import docstore.GenericDocumentBuilder;
import docstore.AppSearchSchema2;
import docstore.SchemaBuilder;

import schemahelpers.DocumentPropertyBuilder;

import classlists.ClassListCollector;

import schemaconfig.DocumentPropertyConfig;
import schemaconfig.IndexingConfig;
import schemaconfig.PropertyConfig;

/**
 * Converts GalleryStorySuggestionDataDocument to and from GenericDocument2 under the schema
 * "ContextualInsightData:GalleryStorySuggestion".
 */
public final class $$__AppSearch__GalleryStorySuggestionDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:GalleryStorySuggestion";

    @Override // docstore.DocumentConverter
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Both PotentialAction and ImageResource are nested types, so their converters must be
        // listed here next to AppDomainDataDocument.
        return ClassListCollector.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
    }

    public String getSchemaName() {
        return "ContextualInsightData:GalleryStorySuggestion";
    }

    @Override // docstore.DocumentConverter
    public AppSearchSchema2 getSchema() throws AppSearchException {
        // Properties are registered in this order: schemaVersion, the three message strings,
        // refreshDocumentAction, contentCategory, imageList, storyTitle, storyPeriod.
        SchemaBuilder schemaBuilder = new SchemaBuilder("ContextualInsightData:GalleryStorySuggestion");
        schemaBuilder.begin();
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        // Copy the collections before changing a builder that was already built
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
        }
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet<String> actionNestedProperties = DocumentPropertyBuilder.addAndCreateNestedSet(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig actionConfig = new DocumentPropertyConfig(new ArrayList<>(actionNestedProperties), false);
        PropertyConfig refreshActionConfig = new PropertyConfig("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, actionConfig, null, null,
                null);
        // The collections are copied again before each addition, because a builder that was
        // already built may share them.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", refreshActionName));
        }
        // This adds refreshDocumentAction and then contentCategory, and returns the nested set
        // used for imageList.
        ArraySet<String> imageNestedProperties = DocumentPropertyBuilder.addAndCreateNestedSet(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, 0);
        // imageList is the only property with cardinality 1. It is the one stored from and read
        // into a list of many documents rather than a single value.
        ValidationUtil.checkArgumentInRange(1, 1, 3, "cardinality");
        DocumentPropertyConfig imageListDocumentConfig = new DocumentPropertyConfig(new ArrayList<>(imageNestedProperties), false);
        // imageList nests "ContextualInsightData:ImageResource", which must match the
        // ImageResourceDataDocument schema listed as a dependency.
        PropertyConfig imageListConfig = new PropertyConfig("imageList", 6, 1, "ContextualInsightData:ImageResource", null, imageListDocumentConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String imageListName = imageListConfig.name;
        if (!propertyNames.add(imageListName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", imageListName));
        }
        // This adds imageList, then storyTitle and storyPeriod.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, imageListConfig, "storyTitle", 2, 0), 0, 0, schemaBuilder, "storyPeriod").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        return schemaBuilder.build();
    }

    @Override // docstore.DocumentConverter
    public GenericDocument2 toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((GalleryStorySuggestionDataDocument) obj);
    }

    public GenericDocument2 toGenericDocument(GalleryStorySuggestionDataDocument galleryStorySuggestionDataDocument) throws AppSearchException {
        GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(galleryStorySuggestionDataDocument.namespace, galleryStorySuggestionDataDocument.id, "ContextualInsightData:GalleryStorySuggestion");
        genericDocumentBuilder.setPropertyLong("schemaVersion", new long[]{galleryStorySuggestionDataDocument.schemaVersion});
        String str = galleryStorySuggestionDataDocument.reasonDescription;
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
            genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument2.fromDocumentClass(potentialActionDataDocument));
        }
        String str4 = galleryStorySuggestionDataDocument.contentCategory;
        if (str4 != null) {
            genericDocumentBuilder.setPropertyString("contentCategory", str4);
        }
        List<ImageResourceDataDocument> imageList = galleryStorySuggestionDataDocument.getImageList();
        // A null list writes no imageList property, while an empty list writes an empty array.
        if (imageList != null) {
            // The array is sized from the list before the loop, so every slot is filled in
            // iteration order. An empty list stores an empty document array.
            GenericDocument2[] genericDocument2Arr = new GenericDocument2[imageList.size()];
            Iterator<ImageResourceDataDocument> it = imageList.iterator();
            int i5 = 0;
            while (it.hasNext()) {
                genericDocument2Arr[i5] = GenericDocument2.fromDocumentClass(it.next());
                i5++;
            }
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

    @Override // docstore.DocumentConverter
    public GalleryStorySuggestionDataDocument fromGenericDocument(GenericDocument2 genericDocument2, DocumentClassMap documentClassMap) throws AppSearchException {
        String str = genericDocument2.metadata.namespace;
        String str2 = genericDocument2.metadata.id;
        long j6 = genericDocument2.getPropertyLong("schemaVersion");
        String[] propertyStringArray = genericDocument2.getPropertyStringArray("reasonDescription");
        String str3 = (propertyStringArray == null || propertyStringArray.length == 0) ? null : propertyStringArray[0];
        String[] propertyStringArray2 = genericDocument2.getPropertyStringArray("insightMessageTitle");
        String str4 = (propertyStringArray2 == null || propertyStringArray2.length == 0) ? null : propertyStringArray2[0];
        String[] propertyStringArray3 = genericDocument2.getPropertyStringArray("insightMessageDescription");
        String str5 = (propertyStringArray3 == null || propertyStringArray3.length == 0) ? null : propertyStringArray3[0];
        GenericDocument2 propertyDocument = genericDocument2.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument potentialActionDataDocument = propertyDocument != null ? (PotentialActionDataDocument) propertyDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] propertyStringArray4 = genericDocument2.getPropertyStringArray("contentCategory");
        String str6 = (propertyStringArray4 == null || propertyStringArray4.length == 0) ? null : propertyStringArray4[0];
        // A missing imageList gives a null list, not an empty one, so null versus empty survives
        // only partly: an empty stored array becomes an empty list.
        GenericDocument2[] propertyDocumentArray = genericDocument2.getPropertyDocumentArray("imageList");
        ArrayList arrayList = null;
        if (propertyDocumentArray != null) {
            arrayList = new ArrayList(propertyDocumentArray.length);
            for (int i5 = 0; i5 < propertyDocumentArray.length; i5++) {
                // Each nested document is converted with the same DocumentClassMap, and the list
                // keeps the stored order.
                arrayList.add((ImageResourceDataDocument) propertyDocumentArray[i5].toDocumentClass(ImageResourceDataDocument.class, documentClassMap));
            }
        }
        String[] propertyStringArray5 = genericDocument2.getPropertyStringArray("storyTitle");
        String str7 = (propertyStringArray5 == null || propertyStringArray5.length == 0) ? null : propertyStringArray5[0];
        String[] propertyStringArray6 = genericDocument2.getPropertyStringArray("storyPeriod");
        // id, schemaVersion, refreshDocumentAction and contentCategory are not constructor
        // arguments, so they are assigned afterwards.
        GalleryStorySuggestionDataDocument galleryStorySuggestionDataDocument = new GalleryStorySuggestionDataDocument(str, str3, str4, str5, arrayList, str7, (propertyStringArray6 == null || propertyStringArray6.length == 0) ? null : propertyStringArray6[0]);
        galleryStorySuggestionDataDocument.id = str2;
        galleryStorySuggestionDataDocument.schemaVersion = j6;
        galleryStorySuggestionDataDocument.refreshDocumentAction = potentialActionDataDocument;
        galleryStorySuggestionDataDocument.contentCategory = str6;
        return galleryStorySuggestionDataDocument;
    }
}
