/*
 * Converts Attachment objects to and from AppSearch GenericDocuments and describes their schema
 * type. getSchema declares displayName and mimeType as string properties and uri as a nested
 * document property of schema type Uri, which is why getDependencyDocumentClasses reports Uri.
 * fromGenericDocument reads the namespace and id from the document metadata, keeps the first value
 * of each string property and converts the nested uri document back through the mapping context.
 * toGenericDocument writes only the fields that are not null, so the two conversions agree on what
 * a missing field means.
 */
package com.google.android.appfunctions.schema.common.v1.types;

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

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.exceptions.AppSearchException;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


/** AppSearch document converter for {@link Attachment}. */
public final class $$__AppSearch__Attachment implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder =
        new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.Attachment");
    // addProperty and PropertyChainEnd.finish register the string properties on the builder and return
    // the nested property paths passed on to the uri indexing config.
    builder.addProperty(new StringPropertyConfig.Builder("displayName").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The mimeType config is passed in together with the builder, and the set that comes back is
    // copied into the nested indexing paths of uri below.
    ArraySet indexableNestedProperties =
        DocumentPropertyBuilder.build(
            new StringPropertyConfig.Builder("mimeType").setCardinality(2).setTokenizerType(0),
            0,
            0,
            builder,
            0);
    // The literal cardinality 3 lies in the allowed range 1 to 3, so this check passes; 3 is the
    // cardinality given to uri below, the same value displayName uses.
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel uriIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(indexableNestedProperties), false);
    // Type code 6, together with a schema type name and a document indexing config, declares uri
    // as a nested document property of schema type Uri.
    PropertyConfigParcel uriProperty =
        new PropertyConfigParcel(
            "uri",
            6,
            3,
            "com.google.android.appfunctions.schema.common.v1.types.Uri",
            null,
            uriIndexing,
            null,
            null,
            null);
    // Unshare the builder's collections if a schema was already built from them.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String propertyName = uriProperty.name;
    // ArraySet.add returns false when the name is already present, so a second property called uri
    // throws before anything is appended to the property list.
    if (!propertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + propertyName);
    }
    builder.properties.add(uriProperty);
    return builder.build();
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return ClassListUtil.listOf(Uri.class);
  }

  @Override
  public final Object fromGenericDocument(
      GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDocument.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String displayName = null;
    String[] displayNameArr = genericDocument.getPropertyStringArray("displayName");
    // Only the first stored value is kept; a missing property or an empty array leaves displayName
    // null.
    if (displayNameArr != null && displayNameArr.length != 0) {
      displayName = displayNameArr[0];
    }
    String mimeType = null;
    String[] mimeTypeArr = genericDocument.getPropertyStringArray("mimeType");
    if (mimeTypeArr != null && mimeTypeArr.length != 0) {
      mimeType = mimeTypeArr[0];
    }
    Uri uri = null;
    GenericDocument uriDocument = genericDocument.getPropertyDocument("uri");
    if (uriDocument != null) {
      // The nested document is turned into a Uri through the mapping context, and that conversion
      // can throw AppSearchException.
      uri = (Uri) uriDocument.toDocumentClass(Uri.class, documentClassMap);
    }
    // The arguments follow the Attachment constructor's order, with uri first and namespace and id
    // after it.
    return new Attachment(uri, namespace, id, displayName, mimeType);
  }

  @Override
  public final GenericDocument toGenericDocument(Object instance) throws AppSearchException {
    // Any argument that is not an Attachment fails here with ClassCastException.
    Attachment data = (Attachment) instance;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(
            data.namespace,
            data.id,
            "com.google.android.appfunctions.schema.common.v1.types.Attachment");
    // Null fields are not written, so fromGenericDocument reads them back as null; for example, a
    // null mimeType round-trips as null.
    if (data.displayName != null) {
      builder.setPropertyString("displayName", data.displayName);
    }
    if (data.mimeType != null) {
      builder.setPropertyString("mimeType", data.mimeType);
    }
    if (data.uri != null) {
      GenericDocument uriDocument = GenericDocument.fromDocumentClass(data.uri);
      builder.setPropertyDocument("uri", uriDocument);
    }
    return builder.build();
  }
}
