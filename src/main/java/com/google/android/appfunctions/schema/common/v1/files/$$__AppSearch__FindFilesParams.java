/*
 * Converts FindFilesParams objects to and from AppSearch GenericDocuments and supplies the schema
 * for the type "com.google.android.appfunctions.schema.common.v1.files.FindFilesParams". The
 * schema has two optional string properties, query and fileType, and a required long, maxCount. No
 * nested document types are used, so the dependency list is empty. toGenericDocument writes each
 * string only when it is non-null and always writes maxCount. fromGenericDocument reads the three
 * properties back together with the document's namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.files;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import helpers.PropertyAdder;



public final class $$__AppSearch__FindFilesParams implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder expBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.files.FindFilesParams");
    // config: query, fileType
    expBuilder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Only cardinality and tokenizer type are set on the fileType builder here, and the two
    // further zeros go to PropertyAdder along with the schema builder.
    PropertyAdder.add(new StringPropertyConfig.Builder("fileType").setCardinality(2).setTokenizerType(0), 0, 0, expBuilder);
    // config: maxCount
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    // Cardinality 3 and indexing type 0 are checked against their ranges before they are passed
    // directly into the parcel below, and a value out of range throws IllegalArgumentException.
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // maxCount is declared with an PropertyConfigParcel.IntegerIndexingConfigParcel of 0, a value inside the 0..1 range checked just
    // above.
    PropertyConfigParcel expProp = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // If the builder was already built, its lists are copied and the flag is cleared before the
    // change, so the earlier built lists stay as they were.
    if (expBuilder.built) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.built = false;
    }
    // A duplicate maxCount name throws here before the parcel is appended, which leaves the
    // property list unchanged.
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    expBuilder.properties.add(expProp);
    return expBuilder.build();
  }
  @Override
  public final List getDependencyDocumentClasses() {
    return Collections.EMPTY_LIST;
  }
  @Override
  public final GenericDocument toGenericDocument(Object document) {
    FindFilesParams impl = (FindFilesParams) document;
    // The schema type string must match the one in getSchema.
    GenericDocument.Builder expBuilder = new GenericDocument.Builder(impl.getNamespace(), impl.getId(), "com.google.android.appfunctions.schema.common.v1.files.FindFilesParams");
    String[] tmpStrs;
    // query
    if (impl.getName() != null) {
      // A null value leaves query unset; otherwise it is wrapped in a one-element array.
      tmpStrs = new String[1];
      tmpStrs[0] = impl.getName();
      expBuilder.setPropertyString("query", tmpStrs);
    }
    // fileType
    if (impl.getMimeType() != null) {
      // fileType follows the same null rule, whereas maxCount below is written with no null check.
      tmpStrs = new String[1];
      tmpStrs[0] = impl.getMimeType();
      expBuilder.setPropertyString("fileType", tmpStrs);
    }
    // maxCount
    expBuilder.setPropertyLong("maxCount", impl.getMaxResults());
    return expBuilder.build();
  }
  @Override
  public final Object fromGenericDocument(GenericDocument doc, DocumentClassMappingContext documentClassMap) {
    // Namespace and id come from the document metadata so they survive the round trip.
    GenericDocumentParcel expMetadata = doc.metadata;
    String expNameSpace = expMetadata.namespace;
    String expId = expMetadata.id;
    String[] tmpStrs;
    // query
    java.lang.String expQuery;
    tmpStrs = doc.getPropertyStringArray("query");
    // A missing or empty array gives null, and otherwise only the first value is kept.
    if(tmpStrs == null || tmpStrs.length == 0) {
      expQuery = null;
    } else {
      expQuery = tmpStrs[0];
    }
    // fileType
    java.lang.String expFileType;
    tmpStrs = doc.getPropertyStringArray("fileType");
    if(tmpStrs == null || tmpStrs.length == 0) {
      expFileType = null;
    } else {
      expFileType = tmpStrs[0];
    }
    // maxCount
    int expMaxCount = (int)doc.getPropertyLong("maxCount");
    // maxCount was read as a long and narrowed by the int cast above, so values outside the int
    // range wrap; if the property is absent, getPropertyLong yields 0.
    return new FindFilesParams(expNameSpace, expId, expQuery, expFileType, expMaxCount);
  }
}
