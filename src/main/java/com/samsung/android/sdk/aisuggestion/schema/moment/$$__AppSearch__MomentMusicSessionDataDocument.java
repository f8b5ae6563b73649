package com.samsung.android.sdk.aisuggestion.schema.moment;

import app.appsearch.util.ValidationUtil;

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

import search.AppSearchSchema2;
import search.DocumentClassMap;
import search.DocumentConverter;
import search.ErrorMessages;
import search.GenericDocument2;
import search.GenericDocumentBuilder;
import search.SchemaBuilder;

import props.PropertyListUtil;

import schema.IndexingConfig;
import schema.PropertyConfig;

/**
 * Converts between MomentMusicSessionDataDocument and the schema
 * "ContextualInsightData:MomentMusicSession"; every field except schemaVersion is an optional
 * string.
 */
public final class $$__AppSearch__MomentMusicSessionDataDocument implements DocumentConverter {
  public static final String SCHEMA_NAME = "ContextualInsightData:MomentMusicSession";

  @Override
  public AppSearchSchema2 getSchema() throws AppSearchException {
    SchemaBuilder builder = new SchemaBuilder("ContextualInsightData:MomentMusicSession");
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    ValidationUtil.checkInRange(0, 0, 1, "indexingType");
    PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
    // A builder that was already built copies its collections before it changes again
    if (builder.built) {
      builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.built = false;
    }
    // A name already in this set makes the add fail, and the schema is then not built.
    ArraySet propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
    }
    // The helper chain adds title, albumArtUri and appPackageName in that order after
    // schemaVersion and then builds the schema, so any new property has to be placed inside this
    // chain or before the build.
    builder.addProperty(ConfigLogHelper.finishAndBegin(ListBuilderHelper.addAndBegin(builder.propertyConfigs, schemaVersionConfig, "title", 2, 0), 0, 0, builder, "albumArtUri").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    return PropertyListUtil.finishAndBuild(new StringPropertyConfig.Builder("appPackageName").setCardinality(2).setTokenizerType(0), 0, 0, builder);
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument2 toGenericDocument(Object data) throws
      AppSearchException {
    return toGenericDocument((MomentMusicSessionDataDocument) data);
  }

  public GenericDocument2 toGenericDocument(MomentMusicSessionDataDocument document) throws AppSearchException {
    GenericDocumentBuilder builder = new GenericDocumentBuilder(document.getNamespace(), document.getId(), SCHEMA_NAME);
    builder.setPropertyLong("schemaVersion", document.getSchemaVersion());
    String title = document.getTitle();
    // A null string is left out of the document rather than stored, and reads back as null.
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
  public MomentMusicSessionDataDocument fromGenericDocument(GenericDocument2 genericDoc,
      DocumentClassMap documentClassMap) throws AppSearchException {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    // Missing or empty arrays give null; when several values are stored only the first is used.
    String title = null;
    String[] titleCopy = genericDoc.getPropertyStringArray("title");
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
