package com.google.android.appfunctions.schema.common.v1.video;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.Uri;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.PropertyChainHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;

import helpers.DependencyCollector;
import helpers.PropertyListUtil;
import helpers.StringPropertyBuilder;

import schema.DocumentPropertyConfig;
import schema.DocumentMetadata;
import schema.IndexingConfig;
import schema.PropertyConfig;

/**
 * Converter class for {@link VideoItem}.
 */
public final class $$__AppSearch__VideoItem implements DocumentConverter {
    /**
     * Uri is the only nested document type; all the other properties are strings or longs.
     */
    @Override
    public final List getDependencyDocumentClasses() {
        return StringPropertyBuilder.listOf(Uri.class);
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder builder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.video.VideoItem");
        // title is the first property, so it cannot clash with an earlier name and needs no
        // duplicate check here.
        PropertyConfig titleConfig = new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build();
        builder.addProperty(titleConfig);
        int cardinality = 3;
        int indexingType = 0;
        ValidationUtil.validateValue(cardinality, 1, cardinality, "cardinality");
        ValidationUtil.validateValue(indexingType, indexingType, 1, "indexingType");
        // This property is named in seconds but toGenericDocument fills it from durationMillis,
        // and the value is stored without converting it.
        PropertyConfig durationConfig = new PropertyConfig("durationInSecond", 2, cardinality, null, null, null, new IndexingConfig(indexingType), null, null);
        if (builder.mutable) {
            builder.properties = new ArrayList<PropertyConfig>(builder.properties);
            builder.parentTypes = new LinkedHashSet<String>(builder.parentTypes);
            builder.mutable = false;
        }

        ArraySet properties = builder.propertyNames;
        String name = durationConfig.name;
        if (properties.add(name)) {
            // This helper appends the duration property and returns the set of paths that the
            // thumbnailUri property indexes.
            ArraySet iSet2 = DependencyCollector.collect(builder.properties, durationConfig, indexingType);
            ValidationUtil.validateValue(cardinality, 1, cardinality, "cardinality");
            DocumentPropertyConfig documentPropertyConfig = new DocumentPropertyConfig(new ArrayList(iSet2), false);
            PropertyConfig propertyConfig2 = new PropertyConfig("thumbnailUri", 6, cardinality, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, documentPropertyConfig, null, null, null);
            if (builder.mutable) {
                builder.properties = new ArrayList<PropertyConfig>(builder.properties);
                builder.parentTypes = new LinkedHashSet<String>(builder.parentTypes);
                builder.mutable = false;
            }

            String name2 = propertyConfig2.name;
            if (properties.add(name2)) {
                builder.properties.add(propertyConfig2);
                ValidationUtil.validateValue(cardinality, 1, cardinality, "cardinality");
                ValidationUtil.validateValue(indexingType, indexingType, 1, "indexingType");
                PropertyConfig propertyConfig3 = new PropertyConfig("thumbnailWidth", 2, cardinality, null, null, null, new IndexingConfig(indexingType), null, null);
                if (builder.mutable) {
                    builder.properties = new ArrayList<PropertyConfig>(builder.properties);
                    builder.parentTypes = new LinkedHashSet<String>(builder.parentTypes);
                    builder.mutable = false;
                }

                String name3 = propertyConfig3.name;
                if (properties.add(name3)) {
                    builder.properties.add(propertyConfig3);
                    ValidationUtil.validateValue(cardinality, 1, cardinality, "cardinality");
                    ValidationUtil.validateValue(indexingType, indexingType, 1, "indexingType");
                    PropertyConfig propertyConfig4 = new PropertyConfig("thumbnailHeight", 2, cardinality, null, null, null, new IndexingConfig(indexingType), null, null);
                    if (builder.mutable) {
                        builder.properties = new ArrayList<PropertyConfig>(builder.properties);
                        builder.parentTypes = new LinkedHashSet<String>(builder.parentTypes);
                        builder.mutable = false;
                    }

                    String name3Helper = propertyConfig4.name;
                    // categories, attributionText and transcriptId are added by this chain, and
                    // the chain also builds the schema.
                    if (properties.add(name3Helper)) {
                        // the remaining string properties are chained onto the builder
                        builder.addProperty(PropertyChainHelper.addAndBegin(ListBuilderHelper.addAndCreate(builder.properties, propertyConfig4,
                                "categories", 1, 0), 0, 0, builder, "attributionText").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
                        return PropertyListUtil.addToSchema(new StringPropertyConfig.Builder("transcriptId").setCardinality(3).setTokenizerType(0), 0, 0, builder);
                    }
                    throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", name3Helper));
                }
                throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", name3));
            }
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", name2));
        }
        throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", name));
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        VideoItem videoItem = (VideoItem) obj;
        String str = videoItem.namespace;
        String str2 = videoItem.id;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(
                str, str2, "com.google.android.appfunctions.schema.common.v1.video.VideoItem");
        String str3 = videoItem.title;
        if (str3 != null) {
            builder.putString("title", str3);
        }
        long j = videoItem.durationMillis;
        // The millisecond value is stored unchanged under a name given in seconds, and
        // fromGenericDocument reads it back as milliseconds.
        builder.putLong("durationInSecond", j);
        Uri uri = videoItem.thumbnailUri;
        if (uri != null) {
            builder.putDocument("thumbnailUri", GenericDocument2.fromDocumentClass(uri));
        }
        long j2 = videoItem.width;
        builder.putLong("thumbnailWidth", j2);
        long j3 = videoItem.height;
        builder.putLong("thumbnailHeight", j3);
        List<String> list = videoItem.categories;
        if (list != null) {
            // The categories list is stored as one string array, which keeps the order of its
            // entries.
            builder.putString("categories", (String[]) list.toArray(new String[0]));
        }
        String str4 = videoItem.attributionText;
        if (str4 != null) {
            builder.putString("attributionText", str4);
        }
        String str5 = videoItem.transcriptId;
        if (str5 != null) {
            builder.putString("transcriptId", str5);
        }
        return builder.build();
    }

    @Override
    public final Object fromGenericDocument(GenericDocument2 documentPublic, DocumentClassMap documentClassMap) {
        DocumentMetadata documentMetadata = documentPublic.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        String[] titleStrs = documentPublic.getPropertyStringArray("title");
        String title = titleStrs == null || titleStrs.length == 0 ? null : titleStrs[0];
        long durationMillis = documentPublic.getPropertyLong("durationInSecond");
        GenericDocument2 propertyDocument = documentPublic.getPropertyDocument("thumbnailUri");
        Uri thumbnailUri = propertyDocument != null ? (Uri) propertyDocument.toDocumentClass(Uri.class, documentClassMap) : null;
        // The width and height are stored as longs and narrowed to int when read, so values
        // outside the int range wrap.
        int width = (int) documentPublic.getPropertyLong("thumbnailWidth");
        int height = (int) documentPublic.getPropertyLong("thumbnailHeight");

        String[] categoryStrs = documentPublic.getPropertyStringArray("categories");
        // A missing categories property gives an empty list, while a missing single string gives
        // null.
        List<String> categories = categoryStrs != null ? Arrays.asList(categoryStrs) : Collections.emptyList();
        String[] attributionTextStrs = documentPublic.getPropertyStringArray("attributionText");
        String attributionText = attributionTextStrs == null || attributionTextStrs.length == 0 ? null : attributionTextStrs[0];
        String[] transcriptIdStrs = documentPublic.getPropertyStringArray("transcriptId");
        String transcriptId = transcriptIdStrs == null || transcriptIdStrs.length == 0 ? null : transcriptIdStrs[0];

        return new VideoItem(namespace, id, title, durationMillis, thumbnailUri, width, height, categories, attributionText, transcriptId);
    }
}
