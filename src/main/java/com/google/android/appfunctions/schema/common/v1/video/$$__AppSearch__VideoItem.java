/*
 * Converts VideoItem objects to and from AppSearch GenericDocuments and declares their schema. The
 * schema has a title string, integer properties for duration and thumbnail size, a nested Uri
 * document for the thumbnail, and string properties for categories, attribution text and a
 * transcript id. getSchema adds the properties in a fixed order, each inside the success branch of
 * the previous name check, so a repeated name raises IllegalSchemaException naming it.
 * toGenericDocument leaves out null strings, a null list and a null Uri but always writes the
 * three numbers. fromGenericDocument reads the same names back, turning missing strings into null
 * and missing categories into an empty list.
 */
package com.google.android.appfunctions.schema.common.v1.video;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.Uri;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.PropertyListUtil;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import helpers.ClassListUtil;


/**
 * Converter class for {@link VideoItem}.
 */
public final class $$__AppSearch__VideoItem implements DocumentClassFactory {
    @Override
    public final List getDependencyDocumentClasses() {
        // Uri is listed because thumbnailUri is a document property of that type; every other
        // property holds plain strings or numbers.
        return ClassListUtil.listOf(Uri.class);
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.video.VideoItem");
        // title goes through the public StringPropertyConfig builder, while the integer and
        // document properties below are built as parcels and added to the property list by hand.
        StringPropertyConfig titleConfig = new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build();
        builder.addProperty(titleConfig);
        // cardinality is shared by all four hand-built properties and indexingType by the three
        // integer ones, so changing either variable changes those properties together.
        int cardinality = 3;
        int indexingType = 0;
        // With these values the first check tests 3 within 1..3 and the second tests 0 within
        // 0..1, so both pass; they would reject a changed value outside those ranges.
        Preconditions.checkArgumentInRange(cardinality, 1, cardinality, "cardinality");
        Preconditions.checkArgumentInRange(indexingType, indexingType, 1, "indexingType");
        PropertyConfigParcel durationConfig = new PropertyConfigParcel("durationInSecond", 2, cardinality, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(indexingType), null, null);
        // If the builder was already built, its lists are copied before any mutation, so a schema
        // returned earlier is not altered.
        if (builder.built) {
            builder.properties = new ArrayList<PropertyConfigParcel>(builder.properties);
            builder.parentTypes = new LinkedHashSet<String>(builder.parentTypes);
            builder.built = false;
        }

        ArraySet properties = builder.propertyNames;
        String name = durationConfig.name;
        // The name is registered before anything else happens, so a repeated durationInSecond
        // jumps to the exception at the end without touching the property list.
        if (properties.add(name)) {
            // DependencyCollector.collect receives the property list, the duration config and
            // indexingType. The set it returns becomes the indexable nested property list of
            // thumbnailUri, and this method does not add durationConfig to builder.properties
            // itself.
            ArraySet iSet2 = DependencyCollector.collect(builder.properties, durationConfig, indexingType);
            Preconditions.checkArgumentInRange(cardinality, 1, cardinality, "cardinality");
            PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(iSet2), false);
            // thumbnailUri refers to the Uri schema by its full name, which must match the name
            // under which Uri's schema is registered.
            PropertyConfigParcel propertyConfig2 = new PropertyConfigParcel("thumbnailUri", 6, cardinality, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, documentPropertyConfig, null, null, null);
            if (builder.built) {
                builder.properties = new ArrayList<PropertyConfigParcel>(builder.properties);
                builder.parentTypes = new LinkedHashSet<String>(builder.parentTypes);
                builder.built = false;
            }

            String name2 = propertyConfig2.name;
            if (properties.add(name2)) {
                builder.properties.add(propertyConfig2);
                Preconditions.checkArgumentInRange(cardinality, 1, cardinality, "cardinality");
                Preconditions.checkArgumentInRange(indexingType, indexingType, 1, "indexingType");
                // thumbnailWidth, and thumbnailHeight after it, are built the same way as
                // durationInSecond, and each is followed by the same copy-on-build step and name
                // check.
                PropertyConfigParcel propertyConfig3 = new PropertyConfigParcel("thumbnailWidth", 2, cardinality, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(indexingType), null, null);
                if (builder.built) {
                    builder.properties = new ArrayList<PropertyConfigParcel>(builder.properties);
                    builder.parentTypes = new LinkedHashSet<String>(builder.parentTypes);
                    builder.built = false;
                }

                String name3 = propertyConfig3.name;
                if (properties.add(name3)) {
                    builder.properties.add(propertyConfig3);
                    Preconditions.checkArgumentInRange(cardinality, 1, cardinality, "cardinality");
                    Preconditions.checkArgumentInRange(indexingType, indexingType, 1, "indexingType");
                    PropertyConfigParcel propertyConfig4 = new PropertyConfigParcel("thumbnailHeight", 2, cardinality, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(indexingType), null, null);
                    if (builder.built) {
                        builder.properties = new ArrayList<PropertyConfigParcel>(builder.properties);
                        builder.parentTypes = new LinkedHashSet<String>(builder.parentTypes);
                        builder.built = false;
                    }

                    String name3Helper = propertyConfig4.name;
                    // Once thumbnailHeight's name is accepted, its config, the property list and
                    // the names categories and attributionText pass through
                    // ListBuilderHelper.addAndCreate and ConfigLogHelper.createConfigured. The
                    // string config builder that results gets the same settings as title before it
                    // is added.
                    if (properties.add(name3Helper)) {
                        // the remaining string properties are chained onto the builder
                        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, propertyConfig4,
                                "categories", 1, 0), 0, 0, builder, "attributionText").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
                        // transcriptId's builder is handed to PropertyListUtil.addAndBuild along
                        // with the schema builder, and its result is returned as the finished
                        // schema, which makes transcriptId the last property declared.
                        return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("transcriptId").setCardinality(3).setTokenizerType(0), 0, 0, builder);
                    }
                    throw new IllegalSchemaException("Property defined more than once: " + name3Helper);
                }
                throw new IllegalSchemaException("Property defined more than once: " + name3);
            }
            throw new IllegalSchemaException("Property defined more than once: " + name2);
        }
        throw new IllegalSchemaException("Property defined more than once: " + name);
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        VideoItem videoItem = (VideoItem) obj;
        String str = videoItem.getNamespace();
        String str2 = videoItem.getId();
        GenericDocument.Builder builder = new GenericDocument.Builder(
                str, str2, "com.google.android.appfunctions.schema.common.v1.video.VideoItem");
        String str3 = videoItem.getTitle();
        if (str3 != null) {
            builder.setPropertyString("title", str3);
        }
        // The duration is stored as read, with no conversion, and fromGenericDocument reads it
        // back unchanged.
        long j = videoItem.getDurationMillis();
        builder.setPropertyLong("durationInSecond", j);
        Uri uri = videoItem.getThumbnailUri();
        if (uri != null) {
            builder.setPropertyDocument("thumbnailUri", GenericDocument.fromDocumentClass(uri));
        }
        // Width and height are always written, so a document has both thumbnail size properties
        // even when thumbnailUri is absent.
        long j2 = videoItem.getWidth();
        builder.setPropertyLong("thumbnailWidth", j2);
        long j3 = videoItem.getHeight();
        builder.setPropertyLong("thumbnailHeight", j3);
        List<String> list = videoItem.getCategories();
        if (list != null) {
            // The list is copied into a String array; a null list leaves categories unset, while
            // an empty list stores an empty array.
            builder.setPropertyString("categories", (String[]) list.toArray(new String[0]));
        }
        String str4 = videoItem.getAttributionText();
        if (str4 != null) {
            builder.setPropertyString("attributionText", str4);
        }
        String str5 = videoItem.getTranscriptId();
        if (str5 != null) {
            builder.setPropertyString("transcriptId", str5);
        }
        return builder.build();
    }

    @Override
    public final Object fromGenericDocument(GenericDocument documentPublic, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel documentMetadata = documentPublic.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        String[] titleStrs = documentPublic.getPropertyStringArray("title");
        String title = titleStrs == null || titleStrs.length == 0 ? null : titleStrs[0];
        long durationMillis = documentPublic.getPropertyLong("durationInSecond");
        GenericDocument propertyDocument = documentPublic.getPropertyDocument("thumbnailUri");
        Uri thumbnailUri = propertyDocument != null ? (Uri) propertyDocument.toDocumentClass(Uri.class, documentClassMap) : null;
        // Narrowing to int keeps only the low 32 bits of the stored long, so values outside the
        // int range do not survive the round trip; for example, 2147483648 comes back as
        // -2147483648.
        int width = (int) documentPublic.getPropertyLong("thumbnailWidth");
        int height = (int) documentPublic.getPropertyLong("thumbnailHeight");

        String[] categoryStrs = documentPublic.getPropertyStringArray("categories");
        // Arrays.asList returns a fixed-size list backed by the stored array, and a missing
        // property gives an immutable empty list, so callers cannot add elements to either one.
        List<String> categories = categoryStrs != null ? Arrays.asList(categoryStrs) : Collections.emptyList();
        String[] attributionTextStrs = documentPublic.getPropertyStringArray("attributionText");
        String attributionText = attributionTextStrs == null || attributionTextStrs.length == 0 ? null : attributionTextStrs[0];
        String[] transcriptIdStrs = documentPublic.getPropertyStringArray("transcriptId");
        // Each single-valued string keeps only its first stored value and becomes null when the
        // property is missing or empty, which mirrors toGenericDocument skipping null strings.
        String transcriptId = transcriptIdStrs == null || transcriptIdStrs.length == 0 ? null : transcriptIdStrs[0];

        // The arguments follow the constructor's order of namespace, id, title, duration,
        // thumbnail Uri, width, height, categories, attribution text and transcript id, so any
        // reordering of that constructor must be matched here.
        return new VideoItem(namespace, id, title, durationMillis, thumbnailUri, width, height, categories, attributionText, transcriptId);
    }
}
