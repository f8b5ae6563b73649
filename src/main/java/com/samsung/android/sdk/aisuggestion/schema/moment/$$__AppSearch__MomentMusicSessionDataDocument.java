/*
 * Maps MomentMusicSessionDataDocument objects to and from AppSearch GenericDocuments and builds
 * their schema type. getSchema records schemaVersion's name in the builder's set, passes the
 * string properties through helper calls, and returns the schema that the last helper produces.
 * toGenericDocument always writes schemaVersion, and writes title, albumArtUri and appPackageName
 * only when they are non-null. fromGenericDocument keeps the first value of each property and
 * leaves absent strings null.
 */
package com.samsung.android.sdk.aisuggestion.schema.moment;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyListUtil;
import helpers.PropertyListUtil;


public final class $$__AppSearch__MomentMusicSessionDataDocument implements DocumentClassFactory {
  public static final String SCHEMA_NAME = "ContextualInsightData:MomentMusicSession";

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:MomentMusicSession");
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // A builder that was already built copies its collections before it changes again
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // The copy guard never replaces propertyNames, so this reference is the builder's live set.
    ArraySet propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    // A repeated name throws here before any config is added to the list.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // schemaVersion's config and the property list go to ListBuilderHelper.addAndCreate with
    // "title". That result goes to ConfigLogHelper.createConfigured with the builder and
    // "albumArtUri". The returned builder then gets the same cardinality, tokenizer, indexing and
    // joinable values before addProperty takes the built config.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "title", 2, 0), 0, 0, builder, "albumArtUri").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // No builder.build() call follows. The method returns whatever PropertyListUtil.addAndBuild
    // gives after it receives the appPackageName config builder and this schema builder.
    return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("appPackageName").setCardinality(2).setTokenizerType(0), 0, 0, builder);
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object data) throws
      AppSearchException {
    // The cast means any other object type throws ClassCastException here.
    return toGenericDocument((MomentMusicSessionDataDocument) data);
  }

  public GenericDocument toGenericDocument(MomentMusicSessionDataDocument document) throws AppSearchException {
    GenericDocument.Builder builder = new GenericDocument.Builder(document.getNamespace(), document.getId(), SCHEMA_NAME);
    // schemaVersion is the only property written unconditionally, so a session whose three strings
    // are all null stores schemaVersion alone.
    builder.setPropertyLong("schemaVersion", document.getSchemaVersion());
    String title = document.getTitle();
    if (title != null) {
      builder.setPropertyString("title", title);
    }
    String albumArtUri = document.getAlbumArtUri();
    if (albumArtUri != null) {
      builder.setPropertyString("albumArtUri", albumArtUri);
    }
    String appPackageName = document.getAppPackageName();
    if (appPackageName != null) {
      builder.setPropertyString("appPackageName", appPackageName);
    }
    return builder.build();
  }

  @Override
  public MomentMusicSessionDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    // A missing schemaVersion reads as 0, so it cannot be told apart from a stored 0.
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String title = null;
    String[] titleCopy = genericDoc.getPropertyStringArray("title");
    // Only the first string is kept: ["a","b"] gives "a", and a null or empty array gives null.
    if (titleCopy != null && titleCopy.length != 0) {
      title = titleCopy[0];
    }
    String albumArtUri = null;
    String[] albumArtUriCopy = genericDoc.getPropertyStringArray("albumArtUri");
    if (albumArtUriCopy != null && albumArtUriCopy.length != 0) {
      albumArtUri = albumArtUriCopy[0];
    }
    String appPackageName = null;
    String[] appPackageNameCopy = genericDoc.getPropertyStringArray("appPackageName");
    if (appPackageNameCopy != null && appPackageNameCopy.length != 0) {
      appPackageName = appPackageNameCopy[0];
    }
    MomentMusicSessionDataDocument document = new MomentMusicSessionDataDocument(namespace, id, schemaVersion, title, albumArtUri, appPackageName);
    return document;
  }

  @Override
  public List<java.lang.Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    return Collections.emptyList();
  }
}
