/*
 * Converts File objects to and from AppSearch GenericDocuments and builds the schema for the type
 * "com.google.android.appfunctions.schema.common.v1.files.File". That schema has a required string
 * property, name, and a required nested DateTime document, dateCreated, so DateTime is the one
 * dependency class. toGenericDocument copies each non-null field into a document builder.
 * fromGenericDocument reads the same property names back and rebuilds the object with the stored
 * namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.files;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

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
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;



public final class $$__AppSearch__File implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder expBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.files.File");
    // config: name
    ArraySet expDepDoc = BooleanPropertyBuilder.addAndCreateSet(expBuilder, new StringPropertyConfig.Builder("name").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    // config: dateCreated
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    // The nested document config is built from a copy of the set returned while name was added, so
    // later changes to that set do not reach it.
    PropertyConfigParcel.DocumentIndexingConfigParcel expDocCfg = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(expDepDoc), false);
    // Data type 6 with cardinality 3 declares dateCreated as a required single document of the
    // DateTime schema type.
    PropertyConfigParcel expProp = new PropertyConfigParcel("dateCreated", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, expDocCfg, null, null, null);
    // If build() has already run on this builder, its property list and parent types are replaced
    // by fresh copies and the flag is cleared, so the lists built earlier are not changed by the
    // add below.
    if (expBuilder.built) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.built = false;
    }
    // Set.add returns false for a name already present, so a second dateCreated fails here before
    // anything is appended.
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    expBuilder.properties.add(expProp);
    return expBuilder.build();
  }
  @Override
  public final List getDependencyDocumentClasses() {
    return ClassListUtil.listOf(DateTime.class);
  }
  @Override
  public final GenericDocument toGenericDocument(Object document) throws AppSearchException {
    File impl = (File) document;
    // The schema type string must match the one in getSchema, or the document will not fit the
    // declared schema.
    GenericDocument.Builder expBuilder = new GenericDocument.Builder(impl.getNamespace(), impl.getId(), "com.google.android.appfunctions.schema.common.v1.files.File");
    String[] tmpStrs;
    // name
    if (impl.getName() != null) {
      // A null name leaves the property unset; otherwise the value is stored as a one-element
      // array.
      tmpStrs = new String[1];
      tmpStrs[0] = impl.getName();
      expBuilder.setPropertyString("name", tmpStrs);
    }
    // dateCreated
    if (impl.getDateCreated() != null) {
      // The nested DateTime goes through its own factory via fromDocumentClass, and a null date is
      // skipped.
      expBuilder.setPropertyDocument("dateCreated", GenericDocument.fromDocumentClass(impl.getDateCreated()));
    }
    return expBuilder.build();
  }
  @Override
  public final Object fromGenericDocument(GenericDocument doc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id are taken from the document metadata, so both survive the round trip.
    GenericDocumentParcel expMetadata = doc.metadata;
    String expNameSpace = expMetadata.namespace;
    String expId = expMetadata.id;
    String[] tmpStrs;
    // name
    java.lang.String expName;
    tmpStrs = doc.getPropertyStringArray("name");
    // A missing or empty array gives null, and with several values only the first is kept: for
    // example, {"a","b"} yields "a".
    if(tmpStrs == null || tmpStrs.length == 0) {
      expName = null;
    } else {
      expName = tmpStrs[0];
    }
    // dateCreated
    com.google.android.appfunctions.schema.common.v1.types.DateTime expDateCreated;
    GenericDocument expDocDateCreated = doc.getPropertyDocument("dateCreated");
    if (expDocDateCreated == null) {
      expDateCreated = null;
    } else {
      // The nested document is turned back into a DateTime with the mapping context passed in by
      // the caller.
      expDateCreated = (DateTime) expDocDateCreated.toDocumentClass(DateTime.class, documentClassMap);
    }
    return new File(expNameSpace, expId, expName, expDateCreated);
  }
}
