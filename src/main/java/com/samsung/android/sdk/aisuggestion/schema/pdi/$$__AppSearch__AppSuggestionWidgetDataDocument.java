package com.samsung.android.sdk.aisuggestion.schema.pdi;

import androidx.annotation.NonNull;
import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ReminderListCallback;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import docsearch.AppSearchSchema2;
import docsearch.DocumentClassMap;
import docsearch.DocumentConverter;
import docsearch.ErrorMessages;
import docsearch.GenericDocument2;
import docsearch.GenericDocumentBuilder;
import docsearch.SchemaBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import schemaconfig.DocumentMetadata;
import schemaconfig.DocumentPropertyConfig;
import schemaconfig.IndexingConfig;
import schemaconfig.PropertyConfig;

import schemahelpers.DocumentPropertyBuilder;

import app.appsearch.util.ValidationUtil;

/**
 * {@link DocumentConverter} for {@link AppSuggestionWidgetDataDocument}.
 */
public final class $$__AppSearch__AppSuggestionWidgetDataDocument implements DocumentConverter {
  /**
   * The schema type name of the document class.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:AppSuggestionWidget";

  /**
   * Returns the document classes that {@link AppSuggestionWidgetDataDocument} depends on.
   */
  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses()
          throws AppSearchException {
    // All four nested classes are listed, including AppItemDataDocument for appList, and the
    // schema cannot resolve its document properties without them.
    final List<Class<?>> dependencyList = new ArrayList<>();
    dependencyList.add(AppDomainDataDocument.class);
    dependencyList.add(PotentialActionDataDocument.class);
    dependencyList.add(ImageResourceDataDocument.class);
    dependencyList.add(AppItemDataDocument.class);
    return dependencyList;
  }

  /**
   * Returns the {@link AppSearchSchema2} of {@link AppSuggestionWidgetDataDocument}.
   */
  @NonNull
  @Override
  public AppSearchSchema2 getSchema()
          throws AppSearchException {
    final SchemaBuilder builderDocument_00000 = new SchemaBuilder(SCHEMA_NAME);
    // The parent type is added before any property, ahead of the first copy-on-write check.
    builderDocument_00000.addParentType();
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    // IndexingType 0 must lie in the range 0 to 1, and it is checked before schemaVersion's
    // IndexingConfig is built.
    ValidationUtil.checkInRange(0, 0, 1, "indexingType");
    final PropertyConfig config_00000 = new PropertyConfig("schemaVersion", 2, 2,
            null, null, null,
            new IndexingConfig(0),
            null, null);
    // a built builder gets fresh copies of its collections before it is changed
    if (builderDocument_00000.built) {
      builderDocument_00000.properties = new ArrayList<>(builderDocument_00000.properties);
      builderDocument_00000.parentTypes = new LinkedHashSet<>(builderDocument_00000.parentTypes);
      builderDocument_00000.built = false;
    }
    final Set<String> checkedPropertyNames_00000 = builderDocument_00000.propertyNames;
    final String propertyName_00000 = config_00000.name;
    // Each property name is recorded in the shared propertyNames set, so a name repeated anywhere
    // in this schema throws.
    if (!checkedPropertyNames_00000.add(propertyName_00000)) {
      throw new IllegalSchemaException(
              ErrorMessages.format("Property defined more than once: ", propertyName_00000));
    }
    // the helpers add schemaVersion and the string properties named here
    builderDocument_00000.addProperty(ListBuilderHelper.append(ReminderListCallback.add(builderDocument_00000.properties, config_00000,
                    "reasonDescription", 2, 0), 0, 0, builderDocument_00000, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    final ArraySet<String> nestedProperties_00000 = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builderDocument_00000, 0);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    final PropertyConfig config_00001 = new PropertyConfig("refreshDocumentAction", 6, 2,
            "ContextualInsightData:PotentialAction", null,
            new DocumentPropertyConfig(new ArrayList<>(nestedProperties_00000), false),
            null, null, null);
    // This check repeats before every property because any helper call may leave the builder in
    // its built state.
    if (builderDocument_00000.built) {
      builderDocument_00000.properties = new ArrayList<>(builderDocument_00000.properties);
      builderDocument_00000.parentTypes = new LinkedHashSet<>(builderDocument_00000.parentTypes);
      builderDocument_00000.built = false;
    }
    final String propertyName_00001 = config_00001.name;
    if (!checkedPropertyNames_00000.add(propertyName_00001)) {
      throw new IllegalSchemaException(
              ErrorMessages.format("Property defined more than once: ", propertyName_00001));
    }
    final ArraySet<String> nestedProperties_00001 = DocumentPropertyBuilder.build(
            ReminderListCallback.add(builderDocument_00000.properties, config_00001, "contentCategory", 2, 0),
            0, 0, builderDocument_00000, 0);
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    final PropertyConfig config_00002 = new PropertyConfig("icon", 6, 2,
            "ContextualInsightData:ImageResource", null,
            new DocumentPropertyConfig(new ArrayList<>(nestedProperties_00001), false),
            null, null, null);
    if (builderDocument_00000.built) {
      builderDocument_00000.properties = new ArrayList<>(builderDocument_00000.properties);
      builderDocument_00000.parentTypes = new LinkedHashSet<>(builderDocument_00000.parentTypes);
      builderDocument_00000.built = false;
    }
    final String propertyName_00002 = config_00002.name;
    if (!checkedPropertyNames_00000.add(propertyName_00002)) {
      throw new IllegalSchemaException(
              ErrorMessages.format("Property defined more than once: ", propertyName_00002));
    }
    final ArraySet<String> nestedProperties_00002 = DocumentPropertyBuilder.build(
            ReminderListCallback.add(builderDocument_00000.properties, config_00002, "title", 2, 0),
            0, 0, builderDocument_00000, 0);
    // AppList uses cardinality 1 and the other document properties use 2, and its nested type is
    // the AppItem schema.
    ValidationUtil.checkInRange(1, 1, 3, "cardinality");
    final PropertyConfig config_00003 = new PropertyConfig("appList", 6, 1,
            "ContextualInsightData:AppItem", null,
            new DocumentPropertyConfig(new ArrayList<>(nestedProperties_00002), false),
            null, null, null);
    if (builderDocument_00000.built) {
      builderDocument_00000.properties = new ArrayList<>(builderDocument_00000.properties);
      builderDocument_00000.parentTypes = new LinkedHashSet<>(builderDocument_00000.parentTypes);
      builderDocument_00000.built = false;
    }
    final String propertyName_00003 = config_00003.name;
    if (!checkedPropertyNames_00000.add(propertyName_00003)) {
      throw new IllegalSchemaException(
              ErrorMessages.format("Property defined more than once: ", propertyName_00003));
    }
    // AppList is appended last, after the helper call before it has added title.
    builderDocument_00000.properties.add(config_00003);
    return builderDocument_00000.build();
  }

  /**
   * Returns the schema type name of {@link AppSuggestionWidgetDataDocument}.
   */
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * Converts an {@link AppSuggestionWidgetDataDocument} into a {@link GenericDocument2}.
   */
  @NonNull
  @Override
  public GenericDocument2 toGenericDocument(@NonNull final Object document)
          throws AppSearchException {
    return toGenericDocument((AppSuggestionWidgetDataDocument) document);
  }

  /**
   * Converts a {@link GenericDocument2} into an {@link AppSuggestionWidgetDataDocument}.
   */
  @NonNull
  @Override
  public AppSuggestionWidgetDataDocument fromGenericDocument(
          @NonNull final GenericDocument2 genericDoc,
          @NonNull final DocumentClassMap documentClassMap) throws AppSearchException {
    final DocumentMetadata metadata = genericDoc.metadata;
    final String namespace = metadata.namespace;
    final String id = metadata.id;
    // SchemaVersion is read as a single long even when the property is absent; other properties
    // are read and may default to null.
    final long property_00000 = genericDoc.getPropertyLong("schemaVersion");
    final String property_00001;
    final String property_00002;
    final String property_00003;
    final PotentialActionDataDocument property_00004;
    final String property_00005;
    final ImageResourceDataDocument property_00006;
    final String property_00007;
    final String[] stringValues_00000 = genericDoc.getPropertyStrings("reasonDescription");
    if (stringValues_00000 != null && stringValues_00000.length != 0) {
      property_00001 = stringValues_00000[0];
    } else {
      property_00001 = null;
    }
    final String[] stringValues_00001 = genericDoc.getPropertyStrings("insightMessageTitle");
    if (stringValues_00001 != null && stringValues_00001.length != 0) {
      property_00002 = stringValues_00001[0];
    } else {
      property_00002 = null;
    }
    final String[] stringValues_00002 = genericDoc.getPropertyStrings("insightMessageDescription");
    if (stringValues_00002 != null && stringValues_00002.length != 0) {
      property_00003 = stringValues_00002[0];
    } else {
      property_00003 = null;
    }
    final GenericDocument2 propertyDocument_00000 = genericDoc.getPropertyDocument("refreshDocumentAction");
    if (propertyDocument_00000 != null) {
      property_00004 = propertyDocument_00000.toDocumentObject(PotentialActionDataDocument.class, documentClassMap);
    } else {
      property_00004 = null;
    }
    final String[] stringValues_00003 = genericDoc.getPropertyStrings("contentCategory");
    if (stringValues_00003 != null && stringValues_00003.length != 0) {
      property_00005 = stringValues_00003[0];
    } else {
      property_00005 = null;
    }
    final GenericDocument2 propertyDocument_00001 = genericDoc.getPropertyDocument("icon");
    if (propertyDocument_00001 != null) {
      property_00006 = propertyDocument_00001.toDocumentObject(ImageResourceDataDocument.class, documentClassMap);
    } else {
      property_00006 = null;
    }
    final String[] stringValues_00004 = genericDoc.getPropertyStrings("title");
    if (stringValues_00004 != null && stringValues_00004.length != 0) {
      property_00007 = stringValues_00004[0];
    } else {
      property_00007 = null;
    }
    final GenericDocument2[] propertyDocumentArray_00000 = genericDoc.getPropertyDocuments("appList");
    final List<AppItemDataDocument> propertyList_00000;
    if (propertyDocumentArray_00000 != null) {
      // The list is sized to the array, and each element is converted in order, so the order of
      // the apps is kept.
      propertyList_00000 = new ArrayList<>(propertyDocumentArray_00000.length);
      final List<AppItemDataDocument> collection = propertyList_00000;
      for (int i = 0; i < propertyDocumentArray_00000.length; i++) {
        collection.add( propertyDocumentArray_00000[i].toDocumentObject(AppItemDataDocument.class, documentClassMap));
      }
    } else {
      // A missing appList becomes an empty list, never null, so a document written with a null
      // list reads back with an empty one.
      propertyList_00000 = Collections.emptyList();
    }
    final AppSuggestionWidgetDataDocument document_00000_0 = new AppSuggestionWidgetDataDocument(
            /* namespace= */namespace,
            /* reasonDescription= */property_00001,
            /* insightMessageTitle= */property_00002,
            /* insightMessageDescription= */property_00003,
            /* refreshDocumentAction= */property_00004,
            /* contentCategory= */property_00005,
            /* icon= */property_00006,
            /* title= */property_00007,
            /* appList= */propertyList_00000);
    // Id and schemaVersion are set after the constructor because the constructor takes neither of
    // them.
    document_00000_0.id = id;
    document_00000_0.schemaVersion = property_00000;
    return document_00000_0;
  }

  /**
   * Converts an {@link AppSuggestionWidgetDataDocument} into a {@link GenericDocument2}.
   */
  @NonNull
  public GenericDocument2 toGenericDocument(@NonNull final AppSuggestionWidgetDataDocument document)
          throws AppSearchException {
    final GenericDocumentBuilder builderDocument_00000 = new GenericDocumentBuilder(document.namespace, document.id, SCHEMA_NAME);
    final long schemaVersion_00000 = document.schemaVersion;
    // SchemaVersion is always written as a one-element long array, so even the default value of 0
    // is stored.
    final long schemaVersionArray_00000[] = new long[1];
    schemaVersionArray_00000[0] = schemaVersion_00000;
    builderDocument_00000.putLongs("schemaVersion", schemaVersionArray_00000);
    final String reasonDescription_00000 = document.reasonDescription;
    if (reasonDescription_00000 != null) {
      builderDocument_00000.putString("reasonDescription", reasonDescription_00000);
    }
    final String insightMessageTitle_00000 = document.insightMessageTitle;
    if (insightMessageTitle_00000 != null) {
      builderDocument_00000.putString("insightMessageTitle", insightMessageTitle_00000);
    }
    final String insightMessageDescription_00000 = document.insightMessageDescription;
    if (insightMessageDescription_00000 != null) {
      builderDocument_00000.putString("insightMessageDescription", insightMessageDescription_00000);
    }
    final PotentialActionDataDocument refreshDocumentAction_00000 = document.refreshDocumentAction;
    if (refreshDocumentAction_00000 != null) {
      builderDocument_00000.putDocuments("refreshDocumentAction", GenericDocument2.wrap(refreshDocumentAction_00000));
    }
    final String contentCategory_00000 = document.contentCategory;
    if (contentCategory_00000 != null) {
      builderDocument_00000.putString("contentCategory", contentCategory_00000);
    }
    final ImageResourceDataDocument icon_00000 = document.getIcon();
    if (icon_00000 != null) {
      builderDocument_00000.putDocuments("icon", GenericDocument2.wrap(icon_00000));
    }
    final String title_00000 = document.getTitle();
    if (title_00000 != null) {
      builderDocument_00000.putString("title", title_00000);
    }
    final List<AppItemDataDocument> appList_00000 = document.getAppList();
    if (appList_00000 != null) {
      // The array is filled through the iterator in list order; its size comes from size(), so the
      // list must not change while it is copied.
      final GenericDocument2 appListArray_00000[] = new GenericDocument2[appList_00000.size()];
      final Iterator<AppItemDataDocument> it_00000 = appList_00000.iterator();
      int index_00000 = 0;
      while (it_00000.hasNext()) {
        appListArray_00000[index_00000] = GenericDocument2.wrap( it_00000.next());
        index_00000++;
      }
      // An empty list still writes an empty appList property, whereas a null list writes none.
      builderDocument_00000.putDocuments("appList", appListArray_00000);
    }
    return builderDocument_00000.build();
  }
}
