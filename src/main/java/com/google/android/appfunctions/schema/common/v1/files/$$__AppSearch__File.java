package com.google.android.appfunctions.schema.common.v1.files;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import o.AppSearchSchema2;
import o.DocumentClassMap;
import o.DocumentConverter;
import o.GenericDocument2;
import o.GenericDocumentBuilder;
import o.SchemaBuilder;

import p.BooleanPropertyBuilder;
import p.StringPropertyBuilder;

import t.DocumentMetadata;
import t.DocumentPropertyConfig;
import t.PropertyConfig;

import app.appsearch.util.ValidationUtil;

/**
 * Converts File objects to and from the GenericDocument form under the schema type named below, so
 * the type string must match in all three methods.
 */
public final class $$__AppSearch__File implements DocumentConverter {
  @Override
  public final AppSearchSchema2 getSchema() {
    SchemaBuilder expBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.files.File");
    // config: name
    ArraySet expDepDoc = BooleanPropertyBuilder.create(expBuilder, new StringPropertyConfig.Builder("name").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    // config: dateCreated
    ValidationUtil.validateRange(3, 1, 3, "cardinality");
    // The dependency set returned while adding "name" is copied into the document config for
    // dateCreated.
    DocumentPropertyConfig expDocCfg = new DocumentPropertyConfig(new ArrayList<>(expDepDoc), false);
    PropertyConfig expProp = new PropertyConfig("dateCreated", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, expDocCfg, null, null, null);
    // The builder may share its lists with a built schema; copying before mutation keeps an
    // earlier build result unchanged.
    if (expBuilder.needsCopy) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.needsCopy = false;
    }
    // propertyNames rejects a second property with the same name, so adding one twice throws
    // instead of silently duplicating.
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    expBuilder.properties.add(expProp);
    return expBuilder.build();
  }
  @Override
  public final List getDependencyDocumentClasses() {
    // DateTime is listed because dateCreated is a nested DateTime document, and its schema must be
    // registered alongside this one.
    return StringPropertyBuilder.listOf(DateTime.class);
  }
  @Override
  public final GenericDocument2 toGenericDocument(Object document) {
    File impl = (File) document;
    GenericDocumentBuilder expBuilder = new GenericDocumentBuilder(impl.namespace, impl.id, "com.google.android.appfunctions.schema.common.v1.files.File");
    String[] tmpStrs;
    // name
    if (impl.name != null) {
      // A single-valued string is stored as a one-element array; a null name is left unset rather
      // than stored.
      tmpStrs = new String[1];
      tmpStrs[0] = impl.name;
      expBuilder.setPropertyString("name", tmpStrs);
    }
    // dateCreated
    if (impl.dateCreated != null) {
      expBuilder.setPropertyDocument("dateCreated", GenericDocument2.fromDocumentClass(impl.dateCreated));
    }
    return expBuilder.build();
  }
  @Override
  public final Object fromGenericDocument(GenericDocument2 doc, DocumentClassMap documentClassMap) {
    DocumentMetadata expMetadata = doc.metadata;
    String expNameSpace = expMetadata.namespace;
    String expId = expMetadata.id;
    String[] tmpStrs;
    // name
    java.lang.String expName;
    tmpStrs = doc.getPropertyStringArray("name");
    // A missing or empty "name" array reads back as null, matching the null skip on write.
    if(tmpStrs == null || tmpStrs.length == 0) {
      expName = null;
    } else {
      expName = tmpStrs[0];
    }
    // dateCreated
    com.google.android.appfunctions.schema.common.v1.types.DateTime expDateCreated;
    GenericDocument2 expDocDateCreated = doc.getPropertyDocument("dateCreated");
    if (expDocDateCreated == null) {
      expDateCreated = null;
    } else {
      // Nested documents are rebuilt through documentClassMap, so DateTime needs a registered
      // converter.
      expDateCreated = (DateTime) expDocDateCreated.toDocumentClass(DateTime.class, documentClassMap);
    }
    return new File(expNameSpace, expId, expName, expDateCreated);
  }
}
