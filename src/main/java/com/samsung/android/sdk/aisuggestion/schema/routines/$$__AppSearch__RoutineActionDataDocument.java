package com.samsung.android.sdk.aisuggestion.schema.routines;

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

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Converts {@link RoutineActionDataDocument} instances to and from {@link GenericDocument}
 * and describes their AppSearch schema.
 */
public final class $$__AppSearch__RoutineActionDataDocument implements DocumentClassFactory {
  public static final String SCHEMA_NAME = "ContextualInsightData:RoutineAction";

  /**
   * Returns a {@link List} of classes that this {@link RoutineActionDataDocument} class
   * depends on.
   *
   * <p>The returned {@link List} contains all the classes that are referenced by this
   * {@link RoutineActionDataDocument} class's fields.
   *
   * @return A {@link List} containing all the classes that this class depends on.
   */
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Covers ImageResource for icon and PotentialAction for uri, the two nested types in this
    // schema.
    return ClassListUtil.listOf(ImageResourceDataDocument.class,PotentialActionDataDocument.class);
  }

  /**
   * Creates an {@link AppSearchSchema} based on the fields of this {@link RoutineActionDataDocument} class.
   *
   * <p>Throws an {@link IllegalSchemaException} when a property is defined more than once.
   *
   * @return A {@link AppSearchSchema} based on this data class's fields.
   */
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // Must equal SCHEMA_NAME, since written documents are tagged with that constant.
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:RoutineAction");

    // The check runs before schemaVersion's config is built, so an out-of-range cardinality fails
    // at once.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // The config is not added yet. The next helper receives it with builder.properties, and each
    // later property is chained the same way.
    PropertyConfigParcel propertySchemaVersion = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
      new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Copy the collections before changing a builder that was already built.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet<String> propertyNames = builder.propertyNames;
    String schemaVersionName = propertySchemaVersion.name;
    // propertyNames is the builder's shared set, so a name repeated anywhere in this method throws
    // here instead of producing two properties.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // Adds name.
    ArraySet<String> iconNested = DocumentPropertyBuilder.build(
      ListBuilderHelper.addAndCreate(builder.properties, propertySchemaVersion, "name", 2, 0), 0, 0,
      builder, 0);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel iconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(iconNested), false);
    PropertyConfigParcel propertyIcon = new PropertyConfigParcel("icon", 6, 2, "ContextualInsightData:ImageResource", null,
      iconIndexing, null, null, null);
    // Guards every mutation so that a builder already marked built gets fresh collections first,
    // and a schema it returned is not changed.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String iconName = propertyIcon.name;
    if (!propertyNames.add(iconName)) {
      throw new IllegalSchemaException("Property defined more than once: " + iconName);
    }
    // The pending icon config is passed here, and the helper starts the nested list for uri.
    ArraySet<String> uriNested = DependencyCollector.collect(builder.properties, propertyIcon, 0);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel uriIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(uriNested), false);
    // uri is a nested PotentialAction document, not a string. Its type name must match that
    // class's schema name.
    PropertyConfigParcel propertyUri = new PropertyConfigParcel("uri", 6, 2, "ContextualInsightData:PotentialAction", null,
      uriIndexing, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String uriName = propertyUri.name;
    if (!propertyNames.add(uriName)) {
      throw new IllegalSchemaException("Property defined more than once: " + uriName);
    }
    // uri is the last property and no later helper picks it up, so it is added directly before
    // build.
    builder.properties.add(propertyUri);
    return builder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    // The cast throws ClassCastException for any other class.
    return toGenericDocument((RoutineActionDataDocument) document);
  }

  /**
   * Converts a {@link GenericDocument} into an instance of {@link RoutineActionDataDocument}.
   * @param genericDoc to be converted from.
   * @param documentClassMap a collection of Document classes to be used for processing properties
   * with Document type.
   */
  @Override
  public RoutineActionDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    final String namespace = metadata.namespace;
    final String id = metadata.id;
    final long schemaVersion;
    // Read without a presence check. toGenericDocument always writes schemaVersion.
    schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    final String name;
    String[] nameCopy = genericDoc.getPropertyStringArray("name");
    // Keeps only the first value; missing or empty gives null, mirroring the null skip in
    // toGenericDocument.
    if (nameCopy != null && nameCopy.length != 0) {
      name = nameCopy[0];
    } else {
      name = null;
    }
    final ImageResourceDataDocument icon;
    GenericDocument iconCopy = genericDoc.getPropertyDocument("icon");
    if (iconCopy != null) {
      icon = (ImageResourceDataDocument) iconCopy.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    } else {
      icon = null;
    }
    final PotentialActionDataDocument uri;
    GenericDocument uriCopy = genericDoc.getPropertyDocument("uri");
    // A missing nested document gives null; a present one is converted through documentClassMap.
    if (uriCopy != null) {
      uri = (PotentialActionDataDocument) uriCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      uri = null;
    }
    // Unlike the reminder converter, every field including id and schemaVersion goes through the
    // constructor.
    return new RoutineActionDataDocument(namespace, id, schemaVersion, name, icon, uri);
  }

  /**
   * Converts an instance of {@link RoutineActionDataDocument} into a {@link GenericDocument}.
   * @param document is the instance to be converted.
   */
  public GenericDocument toGenericDocument(RoutineActionDataDocument document) throws
      AppSearchException {
    GenericDocument.Builder builder =
      new GenericDocument.Builder(document.getNamespace(), document.getId(), SCHEMA_NAME);
    builder.setPropertyLong("schemaVersion", document.getSchemaVersion());
    // Null fields are omitted, so they read back as null.
    if (document.getName() != null) {
      builder.setPropertyString("name", document.getName());
    }
    if (document.getIcon() != null) {
      builder.setPropertyDocument("icon", GenericDocument.fromDocumentClass(document.getIcon()));
    }
    if (document.getUri() != null) {
      builder.setPropertyDocument("uri", GenericDocument.fromDocumentClass(document.getUri()));
    }
    return builder.build();
  }
}
