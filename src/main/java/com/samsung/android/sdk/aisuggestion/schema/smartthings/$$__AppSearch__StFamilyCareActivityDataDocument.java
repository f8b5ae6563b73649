/*
 * Maps a family-care activity entry to an AppSearch GenericDocument and back, and builds the
 * schema under SCHEMA_NAME. The writer always stores schemaVersion, stores activityIcon as a child
 * document when present, and adds the three text fields only when they are non-null. The reader
 * reverses this with one constructor call. getSchema declares the same properties in the same
 * order, with activityIcon referring to the ImageResource type that getDependencyDocumentClasses
 * registers alongside.
 */
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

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

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.PropertyListUtil;


/**
 * Converts StFamilyCareActivityDataDocument to and from a GenericDocument and declares its
 * schema; the only nested document is activityIcon.
 */
public final class $$__AppSearch__StFamilyCareActivityDataDocument implements DocumentClassFactory {
    /**
     * Used both as the type of each written document and as the schema name, keeping the two in
     * step.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:StFamilyCareActivity";

    @Override
    public GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
        // Interface entry point; any object that is not an StFamilyCareActivityDataDocument fails
        // the cast with ClassCastException.
        return toGenericDocument((StFamilyCareActivityDataDocument) dataClass);
    }

    /**
     * Null fields are omitted rather than stored, so they come back as null on read. schemaVersion
     * is always written, even when 0.
     */
    public GenericDocument toGenericDocument(StFamilyCareActivityDataDocument dataClass) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        builder.setPropertyLong("schemaVersion", dataClass.getSchemaVersion());
        ImageResourceDataDocument activityIcon = dataClass.getActivityIcon();
        if (activityIcon != null) {
            // The icon is converted by its own factory through fromDocumentClass and stored as a
            // one-element child array.
            builder.setPropertyDocument("activityIcon", new GenericDocument[]{GenericDocument.fromDocumentClass(activityIcon)});
        }
        String activityDescription = dataClass.getActivityDescription();
        if (activityDescription != null) {
            builder.setPropertyString("activityDescription", activityDescription);
        }
        String activityTime = dataClass.getActivityTime();
        if (activityTime != null) {
            builder.setPropertyString("activityTime", activityTime);
        }
        String deviceNameForActivity = dataClass.getDeviceNameForActivity();
        if (deviceNameForActivity != null) {
            builder.setPropertyString("deviceNameForActivity", deviceNameForActivity);
        }
        return builder.build();
    }

    @Override
    public StFamilyCareActivityDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        long propertyLong = genericDocument.getPropertyLong("schemaVersion");
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("activityIcon");
        ImageResourceDataDocument imageResourceDataDocument = propertyDocument != null ? (ImageResourceDataDocument) propertyDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        String[] propertyStringArray = genericDocument.getPropertyStringArray("activityDescription");
        // deviceNameForActivity starts as null and is set only when its array has at least one
        // element.
        String deviceNameForActivity = null;
        String activityDescription = (propertyStringArray == null || propertyStringArray.length == 0) ? null : propertyStringArray[0];
        String[] propertyStringArray2 = genericDocument.getPropertyStringArray("activityTime");
        String activityTime = (propertyStringArray2 == null || propertyStringArray2.length == 0) ? null : propertyStringArray2[0];
        String[] propertyStringArray3 = genericDocument.getPropertyStringArray("deviceNameForActivity");
        if (!(propertyStringArray3 == null || propertyStringArray3.length == 0)) {
            deviceNameForActivity = propertyStringArray3[0];
        }
        // Arguments follow the constructor's positional order; swapping two string values would
        // compile but store them in the wrong fields.
        return new StFamilyCareActivityDataDocument(namespace, id, propertyLong, imageResourceDataDocument, activityDescription, activityTime, deviceNameForActivity);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // These checks test fixed constants, cardinality 2 in 1..3 and indexing type 0 in 0..1, so
        // they pass every time.
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections if the builder was already built
        if (builder.built) {
            // Copies keep any schema already produced by build() from seeing later additions.
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        ArraySet<String> propertyNames = builder.propertyNames;
        String versionName = schemaVersionConfig.name;
        if (!propertyNames.add(versionName)) {
            // A name already present in the ArraySet makes add return false, which is reported as
            // IllegalSchemaException.
            throw new IllegalSchemaException("Property defined more than once: " + versionName);
        }
        // schemaVersionConfig is handed with builder.properties to a helper rather than appended
        // here, and the returned name set becomes activityIcon's nested list.
        ArraySet<String> iconNestedProperties = DependencyCollector.collect(builder.properties, schemaVersionConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel iconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(iconNestedProperties), false);
        // activityIcon is the only document property; its ContextualInsightData:ImageResource type
        // must be registered, which the dependency list arranges.
        PropertyConfigParcel activityIconConfig = new PropertyConfigParcel("activityIcon", 6, 2, "ContextualInsightData:ImageResource", null, iconIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String activityIconName = activityIconConfig.name;
        if (!propertyNames.add(activityIconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + activityIconName);
        }
        // Adds the remaining string properties and builds the schema
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, activityIconConfig,
                "activityDescription", 2, 0), 0, 0, builder, "activityTime").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The last string property goes through a helper that receives the builder, and the schema
        // that helper returns is what this method returns.
        return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("deviceNameForActivity").setCardinality(2).setTokenizerType(0), 0,
                0, builder);
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // ImageResourceDataDocument is the only dependency, since activityIcon is the only nested
        // property.
        return ClassListUtil.listOf(ImageResourceDataDocument.class);
    }
}
