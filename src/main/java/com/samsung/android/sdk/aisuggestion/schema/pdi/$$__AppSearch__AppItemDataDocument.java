/*
 * Maps AppItemDataDocument objects to and from AppSearch GenericDocuments under the schema type in
 * SCHEMA_NAME, and declares that schema. getSchema builds the properties in a fixed order (icon,
 * packageName, appName, tapAction) on one AppSearchSchema.Builder. Each name is checked against
 * the builder's shared propertyNames set, so a second property with the same name stops the build.
 * getDependencyDocumentClasses names the classes behind the two nested document properties.
 * toGenericDocument writes only non-null fields, and fromGenericDocument reads them back, turning
 * an absent or empty property into null, so nulls survive a round trip.
 */
package com.samsung.android.sdk.aisuggestion.schema.pdi;

import androidx.annotation.NonNull;
import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import helpers.BooleanPropertyBuilder;
import helpers.CardinalityHelper;
import helpers.ClassListUtil;


/**
 * {@link DocumentClassFactory} for {@link AppItemDataDocument}.
 */
public final class $$__AppSearch__AppItemDataDocument implements DocumentClassFactory {
  /**
   * The schema type name of the document class.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:AppItem";

  /**
   * Returns the document classes used by the document-type properties of {@link AppItemDataDocument}.
   */
  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses()
          throws AppSearchException {
    // These two classes are the nested types of icon and tapAction, whose schema type names appear
    // in their PropertyConfigParcel calls in getSchema; a new document-type property needs its
    // class listed here as well.
    return ClassListUtil.listOf(
            ImageResourceDataDocument.class,
            PotentialActionDataDocument.class
    );
  }

  /**
   * Returns the {@link AppSearchSchema} of {@link AppItemDataDocument}.
   */
  @NonNull
  @Override
  public AppSearchSchema getSchema()
          throws AppSearchException {
    final AppSearchSchema.Builder builderDocument_00000 = new AppSearchSchema.Builder(SCHEMA_NAME);
    // The set returned here is copied into a new ArrayList and becomes the nested-property list in
    // the icon config built just below, so it must exist before that config.
    final ArraySet<String> nestedProperties_00000 = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
    // icon is a document property of type ContextualInsightData:ImageResource with cardinality 2,
    // the same value that is range-checked before tapAction, and fromGenericDocument reads it back
    // as a single document.
    final PropertyConfigParcel config_00000 = new PropertyConfigParcel("icon", 6, 2,
            "ContextualInsightData:ImageResource", null,
            new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties_00000), false),
            null, null, null);
    // a built builder gets fresh copies of its collections before it is changed
    if (builderDocument_00000.built) {
      builderDocument_00000.properties = new ArrayList<>(builderDocument_00000.properties);
      builderDocument_00000.parentTypes = new LinkedHashSet<>(builderDocument_00000.parentTypes);
      builderDocument_00000.built = false;
    }
    // propertyNames is shared by every property added in this method, so this one add both records
    // icon and guards it; if a later property were also named icon, add would return false and
    // getSchema would throw IllegalSchemaException.
    final Set<String> checkedPropertyNames_00000 = builderDocument_00000.propertyNames;
    final String propertyName_00000 = config_00000.name;
    if (!checkedPropertyNames_00000.add(propertyName_00000)) {
      throw new IllegalSchemaException(
              "Property defined more than once: " + propertyName_00000);
    }
    // the helpers add the icon, packageName and appName properties
    final ArraySet<String> nestedProperties_00001 = BooleanPropertyBuilder.addAndCreateSet(builderDocument_00000,
            ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builderDocument_00000.properties, config_00000,
                    "packageName", 2, 0), 0, 0, builderDocument_00000, "appName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    // Cardinality 2 must lie between 1 and 3, checked before tapAction's parcel is built; a value
    // outside that range throws IllegalArgumentException here.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    final PropertyConfigParcel config_00001 = new PropertyConfigParcel("tapAction", 6, 2,
            "ContextualInsightData:PotentialAction", null,
            new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties_00001), false),
            null, null, null);
    // The check is repeated because the helper calls above receive the builder between the first
    // check and this point.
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
    // tapAction is appended directly and only after its name has passed the duplicate check, so a
    // failed check leaves the properties list unchanged.
    builderDocument_00000.properties.add(config_00001);
    return builderDocument_00000.build();
  }

  /**
   * Returns the schema type name of {@link AppItemDataDocument}.
   */
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * Converts an {@link AppItemDataDocument} into a {@link GenericDocument}.
   */
  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull final Object document)
          throws AppSearchException {
    // Any object that is not an AppItemDataDocument fails the cast with ClassCastException; the
    // typed overload below does the conversion.
    return toGenericDocument((AppItemDataDocument) document);
  }

  /**
   * Converts a {@link GenericDocument} into an {@link AppItemDataDocument}.
   */
  @NonNull
  @Override
  public AppItemDataDocument fromGenericDocument(
          @NonNull final GenericDocument genericDoc,
          @NonNull final DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // namespace and id come from the document metadata, not from properties, and pass straight to
    // the constructor.
    final GenericDocumentParcel metadata = genericDoc.metadata;
    final String namespace = metadata.namespace;
    final String id = metadata.id;
    final ImageResourceDataDocument property_00000;
    final String property_00001_0;
    final String property_00002_0;
    final PotentialActionDataDocument property_00003;
    final GenericDocument propertyDocument_00000 = genericDoc.getPropertyDocument("icon");
    if (propertyDocument_00000 != null) {
      // The nested GenericDocument is turned into an ImageResourceDataDocument with the same
      // documentClassMap, and a missing icon gives null.
      property_00000 = propertyDocument_00000.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    } else {
      property_00000 = null;
    }
    final String[] stringValues_00000 = genericDoc.getPropertyStringArray("packageName");
    // Only the first value is kept, so ["a", "b"] gives "a", and a null or zero-length array
    // yields null; appName below follows the same rule.
    if (stringValues_00000 != null && stringValues_00000.length != 0) {
      property_00001_0 = stringValues_00000[0];
    } else {
      property_00001_0 = null;
    }
    final String[] stringValues_00001 = genericDoc.getPropertyStringArray("appName");
    if (stringValues_00001 != null && stringValues_00001.length != 0) {
      property_00002_0 = stringValues_00001[0];
    } else {
      property_00002_0 = null;
    }
    final GenericDocument propertyDocument_00001 = genericDoc.getPropertyDocument("tapAction");
    if (propertyDocument_00001 != null) {
      property_00003 = propertyDocument_00001.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      property_00003 = null;
    }
    return new AppItemDataDocument(
            /* namespace= */namespace,
            /* id= */id,
            /* icon= */property_00000,
            /* packageName= */property_00001_0,
            /* appName= */property_00002_0,
            /* tapAction= */property_00003);
  }

  /**
   * Converts an {@link AppItemDataDocument} into a {@link GenericDocument}.
   */
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final AppItemDataDocument document)
          throws AppSearchException {
    // The builder takes namespace and id from the object and the fixed SCHEMA_NAME, so the result
    // carries the schema type that getSchema declares.
    final GenericDocument.Builder builderDocument_00000 = new GenericDocument.Builder(document.getNamespace(), document.getId(), SCHEMA_NAME);
    final ImageResourceDataDocument icon_00000 = document.getIcon();
    // Null fields are skipped rather than written, which leaves the property absent;
    // fromGenericDocument maps that absence back to null.
    if (icon_00000 != null) {
      builderDocument_00000.setPropertyDocument("icon", GenericDocument.fromDocumentClass(icon_00000));
    }
    final String packageName_00000 = document.getPackageName();
    if (packageName_00000 != null) {
      builderDocument_00000.setPropertyString("packageName", packageName_00000);
    }
    final String appName_00000 = document.getAppName();
    if (appName_00000 != null) {
      builderDocument_00000.setPropertyString("appName", appName_00000);
    }
    final PotentialActionDataDocument tapAction_00000 = document.getTapAction();
    if (tapAction_00000 != null) {
      // The nested action is converted on its own with GenericDocument.fromDocumentClass before it
      // is attached, just as icon is.
      builderDocument_00000.setPropertyDocument("tapAction", GenericDocument.fromDocumentClass(tapAction_00000));
    }
    return builderDocument_00000.build();
  }
}
