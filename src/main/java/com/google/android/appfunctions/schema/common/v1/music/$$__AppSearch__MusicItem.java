/*
 * Converts MusicItem objects to and from GenericDocument form and builds the matching AppSearch
 * schema. Plain fields map to string and long properties. The deeplink, thumbnail and publish date
 * are nested documents, converted through the Uri and Date document classes, which
 * getDependencyDocumentClasses reports. getSchema mixes direct edits of the builder's property
 * name set and property list with calls that receive the builder. The order of its steps therefore
 * decides the order of the properties and the point where a repeated name is caught.
 */
package com.google.android.appfunctions.schema.common.v1.music;
import androidx.appsearch.exceptions.AppSearchException;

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

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;



public final class $$__AppSearch__MusicItem implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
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
    // An absent nested property gives null; otherwise the nested document becomes a Uri through
    // the same mapping context.
    GenericDocument deeplinkCopy = genericDoc.getPropertyDocument("deeplink");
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
    if (artistNamesCopy == null) {
      artistNames = java.util.Collections.emptyList();
    } else {
      artistNames = java.util.Arrays.asList(artistNamesCopy);
    }
    Date releaseDate;
    // The release date is stored under the property name "publishDate" and is rebuilt as a Date.
    GenericDocument releaseDateCopy = genericDoc.getPropertyDocument("publishDate");
    if (releaseDateCopy == null) {
      releaseDate = null;
    } else {
      releaseDate = releaseDateCopy.toDocumentClass(Date.class, documentClassMap);
    }
    Long durationMillis;
    // The value is taken as stored from "lengthInSeconds": a stored 180 gives 180L, and a missing
    // or empty array gives null rather than 0.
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
    GenericDocument imageUriCopy = genericDoc.getPropertyDocument("thumbnail");
    if (imageUriCopy == null) {
      imageUri = null;
    } else {
      imageUri = imageUriCopy.toDocumentClass(Uri.class, documentClassMap);
    }
    java.util.List<java.lang.String> childMusicItemIds;
    String[] childMusicItemIdsCopy = genericDoc.getPropertyStringArray("childMusicItemIds");
    // As with artistNames, a missing child id array becomes an empty list, not null.
    if (childMusicItemIdsCopy == null) {
      childMusicItemIds = java.util.Collections.emptyList();
    } else {
      childMusicItemIds = java.util.Arrays.asList(childMusicItemIdsCopy);
    }
    return new MusicItem(namespace, id, type, deeplink, title, artistNames, releaseDate, durationMillis, description, imageUri, childMusicItemIds);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder =
        new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.music.MusicItem");
    // The "type" string config is passed here together with the builder, and the set that comes
    // back is used only as the nested indexing list for deeplink.
    ArraySet deeplinkNested = BooleanPropertyBuilder.addAndCreateSet(builder, new StringPropertyConfig.Builder("type").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // new ArrayList copies the set's current entries, so later changes to the set do not reach
    // this indexing config.
    PropertyConfigParcel.DocumentIndexingConfigParcel deeplinkIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(deeplinkNested), false);
    // The nested schema type string must equal the schema type of the Uri class listed in
    // getDependencyDocumentClasses.
    PropertyConfigParcel deeplink = new PropertyConfigParcel("deeplink", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.Uri", null, deeplinkIndexing, null, null, null);
    // An already built builder gets fresh copies before it is changed.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String deeplinkName = deeplink.name;
    // Only the name is recorded here; the deeplink parcel itself is passed, along with
    // builder.properties, to the call that also receives "title".
    if (!propertyNames.add(deeplinkName)) {
      throw new IllegalSchemaException("Property defined more than once: " + deeplinkName);
    }
    // Java evaluates the innermost arguments first: the deeplink and "title" call runs, then the
    // "artistNames" config is built, and then that result goes to the call that returns the set
    // for publishDate.
    ArraySet publishDateNested = BooleanPropertyBuilder.addAndCreateSet(builder,
        ConfigLogHelper.createConfigured(
            ListBuilderHelper.addAndCreate(builder.properties, deeplink, "title", 2, 0), 0, 0, builder,
            "artistNames").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(),
        0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel publishDateIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(publishDateNested), false);
    PropertyConfigParcel publishDate = new PropertyConfigParcel("publishDate", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.Date", null, publishDateIndexing, null, null, null);
    // This check is repeated before each direct edit of the lists; the calls between edits receive
    // the builder, so the code does not assume it is still unbuilt.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String publishDateName = publishDate.name;
    // propertyNames is the same set fetched for deeplink, so any name already recorded in it
    // throws here before publishDate is appended.
    if (!propertyNames.add(publishDateName)) {
      throw new IllegalSchemaException("Property defined more than once: " + publishDateName);
    }
    builder.properties.add(publishDate);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // lengthInSeconds is a long property with an integer indexing config, unlike the nested
    // document properties around it, which carry a DocumentIndexingConfigParcel.
    PropertyConfigParcel lengthInSeconds =
        new PropertyConfigParcel("lengthInSeconds", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String lengthInSecondsName = lengthInSeconds.name;
    if (!propertyNames.add(lengthInSecondsName)) {
      throw new IllegalSchemaException("Property defined more than once: " + lengthInSecondsName);
    }
    // lengthInSeconds goes with builder.properties into the call that also receives "description";
    // that result is passed on, and the returned set becomes thumbnail's nested indexing list.
    ArraySet thumbnailNested = DocumentPropertyBuilder.build(
        ListBuilderHelper.addAndCreate(builder.properties, lengthInSeconds, "description", 2, 0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel thumbnailIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(thumbnailNested), false);
    PropertyConfigParcel thumbnail = new PropertyConfigParcel("thumbnail", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.Uri", null, thumbnailIndexing, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String thumbnailName = thumbnail.name;
    if (!propertyNames.add(thumbnailName)) {
      throw new IllegalSchemaException("Property defined more than once: " + thumbnailName);
    }
    // The last step passes thumbnail and the "childMusicItemIds" name to the same call used for
    // earlier properties; that result, together with the builder, gives the finished
    // AppSearchSchema.
    return PropertyListUtil.addAndBuild(
        ListBuilderHelper.addAndCreate(builder.properties, thumbnail, "childMusicItemIds", 1, 0), 0, 0, builder);
  }

  @Override
  public final GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
    MusicItem document = (MusicItem) dataClass;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(document.getNamespace(), document.getId(), "com.google.android.appfunctions.schema.common.v1.music.MusicItem");
    // Each null field is left out of the document, so fromGenericDocument turns it back into null
    // or, for the two string lists, into an empty list.
    if (document.getType() != null) {
      builder.setPropertyString("type", document.getType());
    }
    if (document.getUri() != null) {
      // GenericDocument.fromDocumentClass can throw AppSearchException, which is why this method
      // declares it.
      builder.setPropertyDocument("deeplink", GenericDocument.fromDocumentClass(document.getUri()));
    }
    if (document.getTitle() != null) {
      builder.setPropertyString("title", document.getTitle());
    }
    if (document.getArtistNames() != null) {
      builder.setPropertyString("artistNames",document.getArtistNames().toArray(new java.lang.String[0]));
    }
    if (document.getReleaseDate() != null) {
      builder.setPropertyDocument("publishDate", GenericDocument.fromDocumentClass(document.getReleaseDate()));
    }
    if (document.getDurationMillis() != null) {
      // The Long is unboxed into setPropertyLong, so a duration of 180L is written as 180 under
      // "lengthInSeconds".
      builder.setPropertyLong("lengthInSeconds",document.getDurationMillis());
    }
    if (document.getDescription() != null) {
      builder.setPropertyString("description", document.getDescription());
    }
    if (document.getImageUri() != null) {
      builder.setPropertyDocument("thumbnail", GenericDocument.fromDocumentClass(document.getImageUri()));
    }
    if (document.getChildMusicItemIds() != null) {
      builder.setPropertyString("childMusicItemIds",document.getChildMusicItemIds().toArray(new java.lang.String[0]));
    }
    return builder.build();
  }

  @Override
  public final List<Class<?>> getDependencyDocumentClasses() {
    // Uri appears only once in this list, although two properties use it.
    return ClassListUtil.listOf(Uri.class,Date.class);
  }
}
