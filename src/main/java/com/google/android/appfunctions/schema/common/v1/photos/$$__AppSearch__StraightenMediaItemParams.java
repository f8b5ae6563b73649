/*
 * Converts StraightenMediaItemParams objects to and from AppSearch GenericDocument form and
 * describes the matching schema type. toGenericDocument writes each non-null getter result into a
 * property, and fromGenericDocument reads those properties back, keeping the first value of each
 * array. It also turns the nested mediaItemUri document back into a Uri through the mapping
 * context. getSchema adds mediaItemId through a helper, then mediaItemUri, autoStraighten and
 * straightenDegrees in that order. getDependencyDocumentClasses names Uri as the nested class the
 * schema refers to.
 */
package com.google.android.appfunctions.schema.common.v1.photos;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import com.google.android.appfunctions.schema.common.v1.types.Uri;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;


public final class $$__AppSearch__StraightenMediaItemParams implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument document, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id come from the document metadata rather than from properties, and go
    // straight into the constructor.
    GenericDocumentParcel metadata = document.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // The array may be null or empty, and only index 0 is kept, so a stored ["a","b"] yields "a"
    // and a missing property leaves the field null.
    String[] mediaItemId = document.getPropertyStringArray("mediaItemId");
    String mediaItemId_ = null;
    if (mediaItemId != null && mediaItemId.length != 0) {
      mediaItemId_ = mediaItemId[0];
    }
    Uri mediaItemUri_ = null;
    GenericDocument mediaItemUri = document.getPropertyDocument("mediaItemUri");
    if (mediaItemUri != null) {
      // Passing documentClassMap on lets the nested conversion use the same class mapping; without
      // a nested document the field stays null.
      mediaItemUri_ = (Uri) mediaItemUri.toDocumentClass(Uri.class, documentClassMap);
    }
    Boolean autoStraighten_ = null;
    // The boxed Boolean keeps three states: null when the property is absent or empty, otherwise
    // the first stored value.
    boolean[] autoStraighten = document.getPropertyBooleanArray("autoStraighten");
    if (autoStraighten != null && autoStraighten.length != 0) {
      autoStraighten_ = autoStraighten[0];
    }
    Double straightenDegrees_ = null;
    // For a stored [12.5, 3.0] only 12.5 is kept.
    double[] straightenDegrees = document.getPropertyDoubleArray("straightenDegrees");
    if (straightenDegrees != null && straightenDegrees.length != 0) {
      straightenDegrees_ = straightenDegrees[0];
    }
    // The argument order must match the constructor: namespace, id, then the four values in the
    // order they were read.
    StraightenMediaItemParams _result = new StraightenMediaItemParams(namespace, id, mediaItemId_, mediaItemUri_, autoStraighten_, straightenDegrees_);
    return _result;
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // Uri is listed because the mediaItemUri property is declared with that nested schema type.
    return ClassListUtil.listOf(Uri.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.photos.StraightenMediaItemParams");
    // The set returned by the helper becomes the nested-property list in the indexing config of
    // mediaItemUri below.
    ArraySet nestedProperties = BooleanPropertyBuilder.addAndCreateSet(builder, new StringPropertyConfig.Builder("mediaItemId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The set is copied into a new ArrayList, so the config does not share the set object returned
    // by the helper.
    PropertyConfigParcel.DocumentIndexingConfigParcel indexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties), false);
    PropertyConfigParcel mediaItemUri = new PropertyConfigParcel("mediaItemUri", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, indexingConfig, null, null, null);
    // Copy the collections again once the builder has been built
    if (builder.built) {
      // Fresh copies mean the adds below do not change collection objects taken by an earlier
      // build; clearing built makes the later checks skip another copy.
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String mediaItemUriName = mediaItemUri.name;
    // ArraySet.add returns false when the name is already present, so a second property named
    // mediaItemUri throws rather than being added twice.
    if (!propertyNames.add(mediaItemUriName)) {
      throw new IllegalSchemaException("Property defined more than once: " + mediaItemUriName);
    }
    // Properties keep insertion order, so mediaItemUri precedes autoStraighten and
    // straightenDegrees in the built schema.
    builder.properties.add(mediaItemUri);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel autoStraighten = new PropertyConfigParcel("autoStraighten", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String autoStraightenName = autoStraighten.name;
    if (!propertyNames.add(autoStraightenName)) {
      throw new IllegalSchemaException("Property defined more than once: " + autoStraightenName);
    }
    builder.properties.add(autoStraighten);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel straightenDegrees = new PropertyConfigParcel("straightenDegrees", 3, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String straightenDegreesName = straightenDegrees.name;
    if (!propertyNames.add(straightenDegreesName)) {
      throw new IllegalSchemaException("Property defined more than once: " + straightenDegreesName);
    }
    builder.properties.add(straightenDegrees);
    return builder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
    StraightenMediaItemParams instance = (StraightenMediaItemParams) obj;
    // The schema type string must equal the one passed to AppSearchSchema.Builder in getSchema, or
    // the document would not match this schema.
    GenericDocument.Builder builder = new GenericDocument.Builder(instance.getNamespace(), instance.getId(), "com.google.android.appfunctions.schema.common.v1.photos.StraightenMediaItemParams");
    String mediaItemId = instance.getMediaItemId();
    if (mediaItemId != null) {
      builder.setPropertyString("mediaItemId", mediaItemId);
    }
    Uri mediaItemUri = instance.getImageUri();
    if (mediaItemUri != null) {
      // The Uri is converted into its own GenericDocument so it can be stored as a nested
      // property.
      builder.setPropertyDocument("mediaItemUri", GenericDocument.fromDocumentClass(mediaItemUri));
    }
    // Getter names differ from property names: getImageUri feeds mediaItemUri, getAutoCrop feeds
    // autoStraighten and getAngle feeds straightenDegrees.
    Boolean autoStraighten = instance.getAutoCrop();
    if (autoStraighten != null) {
      builder.setPropertyBoolean("autoStraighten", autoStraighten);
    }
    Double straightenDegrees = instance.getAngle();
    if (straightenDegrees != null) {
      // Null values are skipped, so the property is absent and fromGenericDocument reads it back
      // as null.
      builder.setPropertyDouble("straightenDegrees", straightenDegrees);
    }
    return builder.build();
  }
}
