/*
 * Maps TextResourceDataDocument objects to and from GenericDocument under
 * ContextualInsightData:TextResource and builds that schema. The schema holds single string
 * properties for text and uri, plus the repeated string property parameters. It has no nested
 * documents, so the class lists no dependencies. Null fields are skipped on write and come back as
 * null on read.
 */
package com.samsung.android.sdk.aisuggestion.schema.core;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;


public final class $$__AppSearch__TextResourceDataDocument implements DocumentClassFactory {
  public static final String SCHEMA_NAME = "ContextualInsightData:TextResource";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // No nested document properties, so no other document classes need registering alongside this
    // schema.
    return Collections.emptyList();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // text is a single optional string (cardinality 2), matching the plain String field converted
    // below.
    builder.addProperty(new StringPropertyConfig.Builder("text").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // ConfigLogHelper.createConfigured receives the partly configured uri builder, the schema
    // builder and the name parameters. The builder it returns is set to cardinality 1 (repeated),
    // the one list-valued field in the conversions, and added.
    builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("uri").setCardinality(2).setTokenizerType(0), 0, 0, builder, "parameters").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    return builder.build();
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    return toGenericDocument((TextResourceDataDocument) document);
  }

  public GenericDocument toGenericDocument(TextResourceDataDocument targetDoc) throws AppSearchException {
    GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(targetDoc.namespace, targetDoc.id, SCHEMA_NAME);
    {
      String text;
      text = targetDoc.text;
      if (text != null) {
        genericDocumentBuilder.setPropertyString("text", text);
      }
    }

    {
      String uri;
      uri = targetDoc.uri;
      if (uri != null) {
        genericDocumentBuilder.setPropertyString("uri", uri);
      }
    }

    {
      List<String> parameters;
      parameters = targetDoc.parameters;
      if (parameters != null) {
        // The list becomes a String array in list order. A null list leaves the property absent.
        genericDocumentBuilder.setPropertyString("parameters", parameters.toArray(new String[0]));
      }
    }

    return genericDocumentBuilder.build();
  }

  @Override
  public TextResourceDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String text = null;
    {
      String[] propertyArray = genericDoc.getPropertyStringArray("text");
      // Only the first stored value is read, so a missing or empty array leaves text null.
      if (propertyArray != null && propertyArray.length != 0) {
        text = propertyArray[0];
      }
    }
    String uri = null;
    {
      String[] propertyArray = genericDoc.getPropertyStringArray("uri");
      if (propertyArray != null && propertyArray.length != 0) {
        uri = propertyArray[0];
      }
    }
    List<String> parameters = null;
    {
      String[] propertyArray = genericDoc.getPropertyStringArray("parameters");
      if (propertyArray != null) {
        // Arrays.asList gives a fixed-size list backed by the stored array, so callers cannot add
        // parameters to it.
        parameters = Arrays.asList(propertyArray);
      }
    }
    return new TextResourceDataDocument(namespace, id, text, uri, parameters);
  }
}
