package com.google.android.appfunctions.schema.common.v1.music;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.Date;
import com.google.android.appfunctions.schema.common.v1.types.Uri;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;

import schema.BooleanPropertyBuilder;
import schema.ClassListUtil;
import schema.DocumentPropertyBuilder;
import schema.PropertyListUtil;

import property.DocumentMetadata;
import property.DocumentPropertyConfig;
import property.IndexingConfig;
import property.PropertyConfig;

import app.appsearch.util.ValidationUtil;

/**
 * Converts MusicItem to and from a GenericDocument. Several stored property names differ from the
 * fields: uri is "deeplink", releaseDate is "publishDate", durationMillis is "lengthInSeconds" and
 * imageUri is "thumbnail".
 */
public final class $$__AppSearch__MusicItem implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc,
      DocumentClassMap documentClassMap) {
    DocumentMetadata metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String type;
    String[] typeCopy = genericDoc.getPropertyStringArray("type");
    if (typeCopy == null || typeCopy.length == 0) {
      type = null;
    } else {
      type = typeCopy[0];
    }
    Uri deeplink;
    // Nested documents are converted through documentClassMap, so Uri and Date must be registered
    // there; getDependencyDocumentClasses lists them.
    GenericDocument2 deeplinkCopy = genericDoc.getPropertyDocument("deeplink");
    if (deeplinkCopy == null) {
      deeplink = null;
    } else {
      deeplink = deeplinkCopy.toDocumentClass(Uri.class, documentClassMap);
    }
    String title;
    String[] titleCopy = genericDoc.getPropertyStringArray("title");
    if (titleCopy == null || titleCopy.length == 0) {
      title = null;
    } else {
      title = titleCopy[0];
    }
    java.util.List<java.lang.String> artistNames;
    String[] artistNamesCopy = genericDoc.getPropertyStringArray("artistNames");
    // Missing list properties become empty lists, while missing single values become null.
    if (artistNamesCopy == null) {
      artistNames = java.util.Collections.emptyList();
    } else {
      artistNames = java.util.Arrays.asList(artistNamesCopy);
    }
    Date releaseDate;
    GenericDocument2 releaseDateCopy = genericDoc.getPropertyDocument("publishDate");
    if (releaseDateCopy == null) {
      releaseDate = null;
    } else {
      releaseDate = releaseDateCopy.toDocumentClass(Date.class, documentClassMap);
    }
    Long durationMillis;
    // The value read from "lengthInSeconds" is passed unchanged into durationMillis; no unit
    // conversion happens in either direction.
    long[] durationMillisCopy = genericDoc.getPropertyLongArray("lengthInSeconds");
    if (durationMillisCopy == null || durationMillisCopy.length == 0) {
      durationMillis = null;
    } else {
      durationMillis = durationMillisCopy[0];
    }
    String description;
    String[] descriptionCopy = genericDoc.getPropertyStringArray("description");
    if (descriptionCopy == null || descriptionCopy.length == 0) {
      description = null;
    } else {
      description = descriptionCopy[0];
    }
    Uri imageUri;
    GenericDocument2 imageUriCopy = genericDoc.getPropertyDocument("thumbnail");
    if (imageUriCopy == null) {
      imageUri = null;
    } else {
      imageUri = imageUriCopy.toDocumentClass(Uri.class, documentClassMap);
    }
    java.util.List<java.lang.String> childMusicItemIds;
    String[] childMusicItemIdsCopy = genericDoc.getPropertyStringArray("childMusicItemIds");
    if (childMusicItemIdsCopy == null) {
      childMusicItemIds = java.util.Collections.emptyList();
    } else {
      childMusicItemIds = java.util.Arrays.asList(childMusicItemIdsCopy);
    }
    return new MusicItem(namespace, id, type, deeplink, title, artistNames, releaseDate, durationMillis, description, imageUri, childMusicItemIds);
  }

  @Override
  public final AppSearchSchema2 getSchema() {
    // Properties are added in the order type, deeplink, title, artistNames, publishDate,
    // lengthInSeconds, description, thumbnail, childMusicItemIds; each helper call appends one and
    // returns state for the next.
    SchemaBuilder builder =
        new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.music.MusicItem");
    ArraySet deeplinkNested = BooleanPropertyBuilder.addProperty(builder, new StringPropertyConfig.Builder("type").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    // The nested property list is copied so later changes to the shared set do not alter this
    // config.
    DocumentPropertyConfig deeplinkIndexing = new DocumentPropertyConfig(new ArrayList<>(deeplinkNested), false);
    PropertyConfig deeplink = new PropertyConfig("deeplink", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.Uri", null, deeplinkIndexing, null, null, null);
    // An already built builder gets fresh copies before it is changed.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String deeplinkName = deeplink.name;
    // The duplicate-name check runs before the property is appended, so a failed add leaves the
    // property list unchanged.
    if (!propertyNames.add(deeplinkName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", deeplinkName));
    }
    // This single expression appends deeplink, then adds "title" and "artistNames", before
    // publishDate is configured.
    ArraySet publishDateNested = BooleanPropertyBuilder.addProperty(builder,
        ConfigLogHelper.addThenStart(
            ListBuilderHelper.addThenStart(builder.properties, deeplink, "title", 2, 0), 0, 0, builder,
            "artistNames").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(),
        0);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig publishDateIndexing = new DocumentPropertyConfig(new ArrayList<>(publishDateNested), false);
    PropertyConfig publishDate = new PropertyConfig("publishDate", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.Date", null, publishDateIndexing, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String publishDateName = publishDate.name;
    if (!propertyNames.add(publishDateName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", publishDateName));
    }
    // publishDate is appended here directly; deeplink and lengthInSeconds are appended inside the
    // following helper calls instead.
    builder.properties.add(publishDate);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfig lengthInSeconds =
        new PropertyConfig("lengthInSeconds", 2, 2, null, null, null, new IndexingConfig(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String lengthInSecondsName = lengthInSeconds.name;
    if (!propertyNames.add(lengthInSecondsName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", lengthInSecondsName));
    }
    // Appends lengthInSeconds and adds "description" before the thumbnail document property is
    // configured.
    ArraySet thumbnailNested = DocumentPropertyBuilder.addProperty(
        ListBuilderHelper.addThenStart(builder.properties, lengthInSeconds, "description", 2, 0), 0, 0, builder, 0);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig thumbnailIndexing = new DocumentPropertyConfig(new ArrayList<>(thumbnailNested), false);
    PropertyConfig thumbnail = new PropertyConfig("thumbnail", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.Uri", null, thumbnailIndexing, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String thumbnailName = thumbnail.name;
    if (!propertyNames.add(thumbnailName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", thumbnailName));
    }
    // Appends thumbnail, adds "childMusicItemIds", and builds the schema.
    return PropertyListUtil.addAndBuild(
        ListBuilderHelper.addThenStart(builder.properties, thumbnail, "childMusicItemIds", 1, 0), 0, 0, builder);
  }

  @Override
  public final GenericDocument2 toGenericDocument(Object dataClass) {
    MusicItem document = (MusicItem) dataClass;
    GenericDocumentBuilder builder =
        new GenericDocumentBuilder(document.namespace, document.id, "com.google.android.appfunctions.schema.common.v1.music.MusicItem");
    if (document.type != null) {
      builder.setPropertyString("type", document.type);
    }
    // The uri field is written under the "deeplink" property name.
    if (document.uri != null) {
      builder.setPropertyDocument("deeplink", GenericDocument2.fromDocumentClass(document.uri));
    }
    if (document.title != null) {
      builder.setPropertyString("title", document.title);
    }
    if (document.artistNames != null) {
      builder.setPropertyString("artistNames",document.artistNames.toArray(new java.lang.String[0]));
    }
    if (document.releaseDate != null) {
      builder.setPropertyDocument("publishDate", GenericDocument2.fromDocumentClass(document.releaseDate));
    }
    // durationMillis is a boxed Long, so null means absent and is not written as zero.
    if (document.durationMillis != null) {
      builder.setPropertyLong("lengthInSeconds",document.durationMillis);
    }
    if (document.description != null) {
      builder.setPropertyString("description", document.description);
    }
    if (document.imageUri != null) {
      builder.setPropertyDocument("thumbnail", GenericDocument2.fromDocumentClass(document.imageUri));
    }
    if (document.childMusicItemIds != null) {
      builder.setPropertyString("childMusicItemIds",document.childMusicItemIds.toArray(new java.lang.String[0]));
    }
    return builder.build();
  }

  /**
   * Uri and Date must be known to AppSearch for the nested document properties to resolve.
   */
  @Override
  public final List<Class<?>> getDependencyDocumentClasses() {
    return ClassListUtil.listOf(Uri.class,Date.class);
  }
}
