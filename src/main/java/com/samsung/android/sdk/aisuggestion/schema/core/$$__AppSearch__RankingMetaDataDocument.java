/*
 * Maps RankingMetaDataDocument objects to and from GenericDocument under the schema type
 * ContextualInsightData:RankingMeta, and builds that schema. getSchema registers two repeated
 * string properties and two repeated nested-document properties whose values use the TimeDuration
 * schema type. Because of those nested properties, TimeDurationDataDocument is listed as a
 * dependency. toGenericDocument writes each non-null list field under its property name.
 * fromGenericDocument reads the same names back, so the property names in all three methods must
 * stay identical.
 */
package com.samsung.android.sdk.aisuggestion.schema.core;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.ClassListUtil;


/**
 * Converts RankingMetaDataDocument to and from a GenericDocument under the schema
 * "ContextualInsightData:RankingMeta"; the property names used here must match those registered in
 * getSchema.
 */
public final class $$__AppSearch__RankingMetaDataDocument implements DocumentClassFactory {
  /**
   * Also written as the schema type of every GenericDocument built in toGenericDocument, so this
   * constant and the registered schema cannot drift apart.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:RankingMeta";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // The nested properties in getSchema name the schema type ContextualInsightData:TimeDuration.
    // That is the SCHEMA_NAME of the TimeDurationDataDocument factory, so that class is returned
    // here.
    return ClassListUtil.listOf(TimeDurationDataDocument.class);
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // importantContexts is a repeated string property (cardinality 1), matching the List<String>
    // field that the conversions below turn into a String array and back.
    builder.addProperty(new StringPropertyConfig.Builder("importantContexts").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // validContexts is configured through DocumentPropertyBuilder.build together with the schema
    // builder. The set it returns is then required to be empty by the check that follows.
    ArraySet importantNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("validContexts").setCardinality(1).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    // The indexing config created next sets shouldIndexNestedProperties to true. As the exception
    // text states, that is allowed only with no indexable nested paths, so a non-empty set is
    // rejected before the config exists.
    if (!importantNested.isEmpty()) {
      throw new IllegalArgumentException("DocumentIndexingConfig#shouldIndexNestedProperties is required to be false when one or more indexableNestedProperties are provided.");
    }
    PropertyConfigParcel.DocumentIndexingConfigParcel importantIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(importantNested), true);
    // Repeated nested-document property: data type 6 with cardinality 1, limited to the
    // TimeDuration schema type, and carrying the indexing config from the line above.
    PropertyConfigParcel importantTimeFrames = new PropertyConfigParcel("importantTimeFrames", 6, 1, "ContextualInsightData:TimeDuration", null, importantIndexing, null, null, null);
    // A builder that has already built must copy its collections before changing them
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String importantName = importantTimeFrames.name;
    // ArraySet.add returns false when the name is already present, which is how a second property
    // with the same name is caught before build.
    if (!propertyNames.add(importantName)) {
      throw new IllegalSchemaException("Property defined more than once: " + importantName);
    }
    // The property list and the new importantTimeFrames config go to DependencyCollector.collect.
    // As above, the returned set feeds an indexing config with shouldIndexNestedProperties true,
    // so it must be empty.
    ArraySet validNested = DependencyCollector.collect(builder.properties, importantTimeFrames, 0);
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    if (!validNested.isEmpty()) {
      throw new IllegalArgumentException("DocumentIndexingConfig#shouldIndexNestedProperties is required to be false when one or more indexableNestedProperties are provided.");
    }
    PropertyConfigParcel.DocumentIndexingConfigParcel validIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(validNested), true);
    PropertyConfigParcel validTimeFrames = new PropertyConfigParcel("validTimeFrames", 6, 1, "ContextualInsightData:TimeDuration", null, validIndexing, null, null, null);
    // Checked again before builder.properties is changed a second time in this method.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String validName = validTimeFrames.name;
    if (!propertyNames.add(validName)) {
      throw new IllegalSchemaException("Property defined more than once: " + validName);
    }
    // Only validTimeFrames is appended directly here. build then produces the schema from the
    // property list gathered so far.
    builder.properties.add(validTimeFrames);
    return builder.build();
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    return toGenericDocument((RankingMetaDataDocument) document);
  }

  public GenericDocument toGenericDocument(RankingMetaDataDocument targetDoc) throws AppSearchException {
    // Namespace and id come straight from the source object. Each property below is set only when
    // its field is non-null, so a null list leaves the property absent instead of stored.
    GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(targetDoc.namespace, targetDoc.id, SCHEMA_NAME);
    {
      List<String> importantContexts;
      importantContexts = targetDoc.importantContexts;
      if (importantContexts != null) {
        genericDocumentBuilder.setPropertyString("importantContexts", importantContexts.toArray(new String[0]));
      }
    }

    {
      List<String> validContexts;
      validContexts = targetDoc.validContexts;
      if (validContexts != null) {
        genericDocumentBuilder.setPropertyString("validContexts", validContexts.toArray(new String[0]));
      }
    }

    {
      List<TimeDurationDataDocument> importantTimeFrames;
      importantTimeFrames = targetDoc.importantTimeFrames;
      if (importantTimeFrames != null) {
        GenericDocument[] documents;
        // The array is sized from the list and filled in iteration order, so nested documents keep
        // their positions. For example, a list of three durations becomes indexes 0, 1 and 2.
        documents = new GenericDocument[importantTimeFrames.size()];
        int index = 0;
        for (TimeDurationDataDocument item: importantTimeFrames) {
          // Each element is converted through its own document class via fromDocumentClass, which
          // needs TimeDurationDataDocument to have a factory.
          documents[index] = GenericDocument.fromDocumentClass(item);
          index++;
        }
        genericDocumentBuilder.setPropertyDocument("importantTimeFrames", documents);
      }
    }

    {
      List<TimeDurationDataDocument> validTimeFrames;
      validTimeFrames = targetDoc.validTimeFrames;
      if (validTimeFrames != null) {
        GenericDocument[] documents;
        documents = new GenericDocument[validTimeFrames.size()];
        int index = 0;
        for (TimeDurationDataDocument item: validTimeFrames) {
          documents[index] = GenericDocument.fromDocumentClass(item);
          index++;
        }
        genericDocumentBuilder.setPropertyDocument("validTimeFrames", documents);
      }
    }

    return genericDocumentBuilder.build();
  }

  @Override
  public RankingMetaDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // Each field stays null when the property is absent, mirroring the null skip on the way out.
    // Arrays.asList wraps the stored array as a fixed-size list, so callers cannot add or remove
    // entries.
    List<String> importantContexts = null;
    {
      String[] propertyArray = genericDoc.getPropertyStringArray("importantContexts");
      if (propertyArray != null) {
        importantContexts = Arrays.asList(propertyArray);
      }
    }
    List<String> validContexts = null;
    {
      String[] propertyArray = genericDoc.getPropertyStringArray("validContexts");
      if (propertyArray != null) {
        validContexts = Arrays.asList(propertyArray);
      }
    }
    List<TimeDurationDataDocument> importantTimeFrames = null;
    {
      GenericDocument[] propertyArray = genericDoc.getPropertyDocumentArray("importantTimeFrames");
      if (propertyArray != null) {
        // The list is presized to the array length, and each nested GenericDocument is turned back
        // into a TimeDurationDataDocument with the same mapping context, in stored order.
        importantTimeFrames = new ArrayList<>(propertyArray.length);
        for (int i = 0; i < propertyArray.length; i++) {
          importantTimeFrames.add(propertyArray[i].toDocumentClass(TimeDurationDataDocument.class, documentClassMap));
        }
      }
    }
    List<TimeDurationDataDocument> validTimeFrames = null;
    {
      GenericDocument[] propertyArray = genericDoc.getPropertyDocumentArray("validTimeFrames");
      if (propertyArray != null) {
        validTimeFrames = new ArrayList<>(propertyArray.length);
        for (int i = 0; i < propertyArray.length; i++) {
          validTimeFrames.add(propertyArray[i].toDocumentClass(TimeDurationDataDocument.class, documentClassMap));
        }
      }
    }
    // Arguments follow the constructor's parameter order. The two String lists and the two
    // duration lists share types, so swapping a pair would still compile.
    return new RankingMetaDataDocument(namespace, id, importantContexts, validContexts, importantTimeFrames, validTimeFrames);
  }
}
