/*
 * Maps AppSuggestionWidgetDataDocument objects to and from AppSearch GenericDocuments and declares
 * their schema. getSchema adds a long schemaVersion property, several single-valued string and
 * document properties, and a repeated appList of ContextualInsightData:AppItem documents. Each
 * helper step returns a nestedProperties set that feeds the indexing config of the next document
 * property, and the builder's propertyNames set rejects duplicate names. toGenericDocument always
 * writes schemaVersion but skips null fields. fromGenericDocument reads them back, keeping only
 * the first string value, turning missing nested documents into null and a missing appList into an
 * empty list.
 */
package com.samsung.android.sdk.aisuggestion.schema.pdi;

import androidx.annotation.NonNull;
import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import helpers.DocumentPropertyBuilder;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import helpers.DocumentPropertyBuilder;


/**
 * {@link DocumentClassFactory} for {@link AppSuggestionWidgetDataDocument}.
 */
public final class $$__AppSearch__AppSuggestionWidgetDataDocument implements DocumentClassFactory {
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
    // A new mutable list is built on each call, so a caller that changes it does not affect later
    // calls; AppItemDataDocument is listed because appList nests it, and
    // PotentialActionDataDocument and ImageResourceDataDocument are the types of
    // refreshDocumentAction and icon.
    final List<Class<?>> dependencyList = new ArrayList<>();
    dependencyList.add(AppDomainDataDocument.class);
    dependencyList.add(PotentialActionDataDocument.class);
    dependencyList.add(ImageResourceDataDocument.class);
    dependencyList.add(AppItemDataDocument.class);
    return dependencyList;
  }

  /**
   * Returns the {@link AppSearchSchema} of {@link AppSuggestionWidgetDataDocument}.
   */
  @NonNull
  @Override
  public AppSearchSchema getSchema()
          throws AppSearchException {
    final AppSearchSchema.Builder builderDocument_00000 = new AppSearchSchema.Builder(SCHEMA_NAME);
    builderDocument_00000.setDescription("");
    // Cardinality 2 must lie between 1 and 3 before schemaVersion's parcel is built; a value
    // outside that range throws IllegalArgumentException before the builder is touched.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // IndexingType 0 must lie in the range 0 to 1, and it is checked before schemaVersion's
    // PropertyConfigParcel.IntegerIndexingConfigParcel is built.
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // schemaVersion is the one property built with an IntegerIndexingConfigParcel, and the
    // conversion methods read and write it with the long accessors.
    final PropertyConfigParcel config_00000 = new PropertyConfigParcel("schemaVersion", 2, 2,
            null, null, null,
            new PropertyConfigParcel.IntegerIndexingConfigParcel(0),
            null, null);
    // a built builder gets fresh copies of its collections before it is changed
    if (builderDocument_00000.built) {
      builderDocument_00000.properties = new ArrayList<>(builderDocument_00000.properties);
      builderDocument_00000.parentTypes = new LinkedHashSet<>(builderDocument_00000.parentTypes);
      builderDocument_00000.built = false;
    }
    // propertyNames is shared by every property added in this method, so each add below both
    // records a name and guards it; for example, a second property named icon would make add
    // return false and getSchema would throw IllegalSchemaException.
    final Set<String> checkedPropertyNames_00000 = builderDocument_00000.propertyNames;
    final String propertyName_00000 = config_00000.name;
    if (!checkedPropertyNames_00000.add(propertyName_00000)) {
      throw new IllegalSchemaException(
              "Property defined more than once: " + propertyName_00000);
    }
    // the helpers add schemaVersion and the string properties named here
    builderDocument_00000.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builderDocument_00000.properties, config_00000,
                    "reasonDescription", 2, 0), 0, 0, builderDocument_00000, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The set returned here is copied into a new ArrayList and becomes the nested-property list of
    // refreshDocumentAction just below; the same handoff repeats for icon and then appList, so
    // these steps must stay in this order.
    final ArraySet<String> nestedProperties_00000 = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builderDocument_00000, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // refreshDocumentAction is a document property of type ContextualInsightData:PotentialAction
    // with cardinality 2, and fromGenericDocument reads it back as a single document.
    final PropertyConfigParcel config_00001 = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
            "ContextualInsightData:PotentialAction", null,
            new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties_00000), false),
            null, null, null);
    // The check is repeated because the helper calls above receive the builder between the first
    // check and this point; the same holds for the checks before icon and appList.
    if (builderDocument_00000.built) {
      builderDocument_00000.properties = new ArrayList<>(builderDocument_00000.properties);
      builderDocument_00000.parentTypes = new LinkedHashSet<>(builderDocument_00000.parentTypes);
      builderDocument_00000.built = false;
    }
    final String propertyName_00001 = config_00001.name;
    if (!checkedPropertyNames_00000.add(propertyName_00001)) {
      throw new IllegalSchemaException(
              "Property defined more than once: " + propertyName_00001);
    }
    // refreshDocumentAction's config goes to the helper together with the properties list and the
    // contentCategory name, rather than being appended here the way appList is at the end.
    final ArraySet<String> nestedProperties_00001 = DocumentPropertyBuilder.build(
            ListBuilderHelper.addAndCreate(builderDocument_00000.properties, config_00001, "contentCategory", 2, 0),
            0, 0, builderDocument_00000, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    final PropertyConfigParcel config_00002 = new PropertyConfigParcel("icon", 6, 2,
            "ContextualInsightData:ImageResource", null,
            new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties_00001), false),
            null, null, null);
    if (builderDocument_00000.built) {
      builderDocument_00000.properties = new ArrayList<>(builderDocument_00000.properties);
      builderDocument_00000.parentTypes = new LinkedHashSet<>(builderDocument_00000.parentTypes);
      builderDocument_00000.built = false;
    }
    final String propertyName_00002 = config_00002.name;
    if (!checkedPropertyNames_00000.add(propertyName_00002)) {
      throw new IllegalSchemaException(
              "Property defined more than once: " + propertyName_00002);
    }
    // icon's config is handed on in the same way, together with the title name, and the returned
    // set feeds appList's nested-property list.
    final ArraySet<String> nestedProperties_00002 = DocumentPropertyBuilder.build(
            ListBuilderHelper.addAndCreate(builderDocument_00000.properties, config_00002, "title", 2, 0),
            0, 0, builderDocument_00000, 0);
    // appList uses cardinality 1 instead of 2, in step with the conversion methods, which treat it
    // as an array of AppItem documents rather than a single value.
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    final PropertyConfigParcel config_00003 = new PropertyConfigParcel("appList", 6, 1,
            "ContextualInsightData:AppItem", null,
            new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties_00002), false),
            null, null, null);
    if (builderDocument_00000.built) {
      builderDocument_00000.properties = new ArrayList<>(builderDocument_00000.properties);
      builderDocument_00000.parentTypes = new LinkedHashSet<>(builderDocument_00000.parentTypes);
      builderDocument_00000.built = false;
    }
    final String propertyName_00003 = config_00003.name;
    if (!checkedPropertyNames_00000.add(propertyName_00003)) {
      throw new IllegalSchemaException(
              "Property defined more than once: " + propertyName_00003);
    }
    // appList is appended directly and only after its name has passed the duplicate check, so a
    // failed check leaves the properties list unchanged.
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
   * Converts an {@link AppSuggestionWidgetDataDocument} into a {@link GenericDocument}.
   */
  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull final Object document)
          throws AppSearchException {
    // Any object that is not an AppSuggestionWidgetDataDocument fails the cast with
    // ClassCastException; the typed overload below does the conversion.
    return toGenericDocument((AppSuggestionWidgetDataDocument) document);
  }

  /**
   * Converts a {@link GenericDocument} into an {@link AppSuggestionWidgetDataDocument}.
   */
  @NonNull
  @Override
  public AppSuggestionWidgetDataDocument fromGenericDocument(
          @NonNull final GenericDocument genericDoc,
          @NonNull final DocumentClassMappingContext documentClassMap) throws AppSearchException {
    final GenericDocumentParcel metadata = genericDoc.metadata;
    final String namespace = metadata.namespace;
    final String id = metadata.id;
    // schemaVersion is read as one long, while each string property below keeps only its first
    // value.
    final long property_00000 = genericDoc.getPropertyLong("schemaVersion");
    final String property_00001;
    final String property_00002;
    final String property_00003;
    final PotentialActionDataDocument property_00004;
    final String property_00005;
    final ImageResourceDataDocument property_00006;
    final String property_00007;
    // A null or zero-length array yields null and ["a", "b"] yields "a"; every string property in
    // this method follows the same rule.
    final String[] stringValues_00000 = genericDoc.getPropertyStringArray("reasonDescription");
    if (stringValues_00000 != null && stringValues_00000.length != 0) {
      property_00001 = stringValues_00000[0];
    } else {
      property_00001 = null;
    }
    final String[] stringValues_00001 = genericDoc.getPropertyStringArray("insightMessageTitle");
    if (stringValues_00001 != null && stringValues_00001.length != 0) {
      property_00002 = stringValues_00001[0];
    } else {
      property_00002 = null;
    }
    final String[] stringValues_00002 = genericDoc.getPropertyStringArray("insightMessageDescription");
    if (stringValues_00002 != null && stringValues_00002.length != 0) {
      property_00003 = stringValues_00002[0];
    } else {
      property_00003 = null;
    }
    final GenericDocument propertyDocument_00000 = genericDoc.getPropertyDocument("refreshDocumentAction");
    if (propertyDocument_00000 != null) {
      // Nested documents are converted with the same documentClassMap, and a missing one gives
      // null; icon below works the same way.
      property_00004 = propertyDocument_00000.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      property_00004 = null;
    }
    final String[] stringValues_00003 = genericDoc.getPropertyStringArray("contentCategory");
    if (stringValues_00003 != null && stringValues_00003.length != 0) {
      property_00005 = stringValues_00003[0];
    } else {
      property_00005 = null;
    }
    final GenericDocument propertyDocument_00001 = genericDoc.getPropertyDocument("icon");
    if (propertyDocument_00001 != null) {
      property_00006 = propertyDocument_00001.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    } else {
      property_00006 = null;
    }
    final String[] stringValues_00004 = genericDoc.getPropertyStringArray("title");
    if (stringValues_00004 != null && stringValues_00004.length != 0) {
      property_00007 = stringValues_00004[0];
    } else {
      property_00007 = null;
    }
    final GenericDocument[] propertyDocumentArray_00000 = genericDoc.getPropertyDocumentArray("appList");
    final List<AppItemDataDocument> propertyList_00000;
    // Each nested GenericDocument is converted in order, so array index i becomes list index i; a
    // missing property gives an immutable empty list, so appList is never null here.
    if (propertyDocumentArray_00000 != null) {
      propertyList_00000 = new ArrayList<>(propertyDocumentArray_00000.length);
      final List<AppItemDataDocument> collection = propertyList_00000;
      for (int i = 0; i < propertyDocumentArray_00000.length; i++) {
        collection.add( propertyDocumentArray_00000[i].toDocumentClass(AppItemDataDocument.class, documentClassMap));
      }
    } else {
      propertyList_00000 = Collections.emptyList();
    }
    // The constructor takes neither id nor schemaVersion, so both are written to the fields right
    // after construction.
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
    // These two assignments must stay whenever the constructor changes; without them the returned
    // object would lose the stored id and schemaVersion.
    document_00000_0.id = id;
    document_00000_0.schemaVersion = property_00000;
    return document_00000_0;
  }

  /**
   * Converts an {@link AppSuggestionWidgetDataDocument} into a {@link GenericDocument}.
   */
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final AppSuggestionWidgetDataDocument document)
          throws AppSearchException {
    // namespace and id are read straight from the fields, while icon, title and appList go through
    // getters further down.
    final GenericDocument.Builder builderDocument_00000 = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
    final long schemaVersion_00000 = document.schemaVersion;
    // schemaVersion is written every time, wrapped in a one-element long array, so a value of 3
    // becomes [3] and a zero is stored rather than skipped.
    final long schemaVersionArray_00000[] = new long[1];
    schemaVersionArray_00000[0] = schemaVersion_00000;
    builderDocument_00000.setPropertyLong("schemaVersion", schemaVersionArray_00000);
    final String reasonDescription_00000 = document.reasonDescription;
    // Null fields are skipped rather than written, which leaves the property absent;
    // fromGenericDocument maps that absence back to null.
    if (reasonDescription_00000 != null) {
      builderDocument_00000.setPropertyString("reasonDescription", reasonDescription_00000);
    }
    final String insightMessageTitle_00000 = document.insightMessageTitle;
    if (insightMessageTitle_00000 != null) {
      builderDocument_00000.setPropertyString("insightMessageTitle", insightMessageTitle_00000);
    }
    final String insightMessageDescription_00000 = document.insightMessageDescription;
    if (insightMessageDescription_00000 != null) {
      builderDocument_00000.setPropertyString("insightMessageDescription", insightMessageDescription_00000);
    }
    final PotentialActionDataDocument refreshDocumentAction_00000 = document.refreshDocumentAction;
    if (refreshDocumentAction_00000 != null) {
      builderDocument_00000.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction_00000));
    }
    final String contentCategory_00000 = document.contentCategory;
    if (contentCategory_00000 != null) {
      builderDocument_00000.setPropertyString("contentCategory", contentCategory_00000);
    }
    final ImageResourceDataDocument icon_00000 = document.getIcon();
    if (icon_00000 != null) {
      builderDocument_00000.setPropertyDocument("icon", GenericDocument.fromDocumentClass(icon_00000));
    }
    final String title_00000 = document.getTitle();
    if (title_00000 != null) {
      builderDocument_00000.setPropertyString("title", title_00000);
    }
    final List<AppItemDataDocument> appList_00000 = document.getAppList();
    if (appList_00000 != null) {
      // The array is sized from size() and filled in iterator order; an empty list is written as a
      // zero-length array, while a null list leaves the property absent, and both read back as an
      // empty list.
      final GenericDocument appListArray_00000[] = new GenericDocument[appList_00000.size()];
      final Iterator<AppItemDataDocument> it_00000 = appList_00000.iterator();
      int index_00000 = 0;
      while (it_00000.hasNext()) {
        appListArray_00000[index_00000] = GenericDocument.fromDocumentClass( it_00000.next());
        index_00000++;
      }
      builderDocument_00000.setPropertyDocument("appList", appListArray_00000);
    }
    return builderDocument_00000.build();
  }
}
