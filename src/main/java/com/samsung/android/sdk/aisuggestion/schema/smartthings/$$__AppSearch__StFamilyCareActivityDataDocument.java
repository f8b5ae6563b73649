package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import app.appsearch.util.ValidationUtil;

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

import docs.GenericDocument2;
import docs.SchemaBuilder;
import docs.AppSearchSchema2;
import docs.DocumentConverter;
import docs.DocumentClassMap;
import docs.GenericDocumentBuilder;
import docs.TextUtil;

import builders.DependencyCollector;
import builders.SchemaFinisher;
import builders.StringPropertyBuilder;

import props.DocumentMetadata;
import props.IndexingConfig;
import props.NestedIndexingConfig;
import props.PropertyConfig;

/**
 * Converts StFamilyCareActivityDataDocument to and from a GenericDocument2 and declares its
 * schema; the only nested document is activityIcon.
 */
public final class $$__AppSearch__StFamilyCareActivityDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:StFamilyCareActivity";

    @Override
    public GenericDocument2 toGenericDocument(Object dataClass) throws AppSearchException {
        return toGenericDocument((StFamilyCareActivityDataDocument) dataClass);
    }

    public GenericDocument2 toGenericDocument(StFamilyCareActivityDataDocument dataClass) throws AppSearchException {
        GenericDocumentBuilder builder = new GenericDocumentBuilder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        // schemaVersion is always written; the icon and the strings are left out when null.
        builder.putPropertyLong("schemaVersion", dataClass.getSchemaVersion());
        ImageResourceDataDocument activityIcon = dataClass.getActivityIcon();
        if (activityIcon != null) {
            builder.putPropertyDocument("activityIcon", new GenericDocument2[]{GenericDocument2.wrap(activityIcon)});
        }
        String activityDescription = dataClass.getActivityDescription();
        if (activityDescription != null) {
            builder.putPropertyString("activityDescription", activityDescription);
        }
        String activityTime = dataClass.getActivityTime();
        if (activityTime != null) {
            builder.putPropertyString("activityTime", activityTime);
        }
        String deviceNameForActivity = dataClass.getDeviceNameForActivity();
        if (deviceNameForActivity != null) {
            builder.putPropertyString("deviceNameForActivity", deviceNameForActivity);
        }
        return builder.build();
    }

    @Override
    public StFamilyCareActivityDataDocument fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentMetadata metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        long propertyLong = genericDocument.getPropertyLong("schemaVersion");
        GenericDocument2 propertyDocument = genericDocument.getPropertyDocument("activityIcon");
        ImageResourceDataDocument imageResourceDataDocument = propertyDocument != null ? (ImageResourceDataDocument) propertyDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        String[] propertyStringArray = genericDocument.getPropertyStringArray("activityDescription");
        // deviceNameForActivity starts as null and is set only when its array has an element.
        String deviceNameForActivity = null;
        String activityDescription = (propertyStringArray == null || propertyStringArray.length == 0) ? null : propertyStringArray[0];
        String[] propertyStringArray2 = genericDocument.getPropertyStringArray("activityTime");
        String activityTime = (propertyStringArray2 == null || propertyStringArray2.length == 0) ? null : propertyStringArray2[0];
        String[] propertyStringArray3 = genericDocument.getPropertyStringArray("deviceNameForActivity");
        if (!(propertyStringArray3 == null || propertyStringArray3.length == 0)) {
            deviceNameForActivity = propertyStringArray3[0];
        }
        return new StFamilyCareActivityDataDocument(namespace, id, propertyLong, imageResourceDataDocument, activityDescription, activityTime, deviceNameForActivity);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        // Properties are added in order: schemaVersion, activityIcon, then the three strings. A
        // name that repeats throws IllegalSchemaException.
        SchemaBuilder builder = new SchemaBuilder(SCHEMA_NAME);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        // Copy the collections if the builder was already built
        if (builder.built) {
            builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        ArraySet<String> propertyNames = builder.propertyNames;
        String versionName = schemaVersionConfig.name;
        if (!propertyNames.add(versionName)) {
            throw new IllegalSchemaException(TextUtil.concat("Property defined more than once: ", versionName));
        }
        // Adds schemaVersion and returns the nested set used to index activityIcon.
        ArraySet<String> iconNestedProperties = DependencyCollector.addAndCreateNestedSet(builder.propertyConfigs, schemaVersionConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        NestedIndexingConfig iconIndexing = new NestedIndexingConfig(new ArrayList<>(iconNestedProperties), false);
        // activityIcon holds one optional nested ContextualInsightData:ImageResource document
        // (cardinality 2).
        PropertyConfig activityIconConfig = new PropertyConfig("activityIcon", 6, 2, "ContextualInsightData:ImageResource", null, iconIndexing, null, null, null);
        if (builder.built) {
            builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String activityIconName = activityIconConfig.name;
        if (!propertyNames.add(activityIconName)) {
            throw new IllegalSchemaException(TextUtil.concat("Property defined more than once: ", activityIconName));
        }
        // Adds the remaining string properties and builds the schema
        builder.addProperty(ConfigLogHelper.finishAndBeginStringProperty(ListBuilderHelper.addAndBeginStringProperty(builder.propertyConfigs, activityIconConfig,
                "activityDescription", 2, 0), 0, 0, builder, "activityTime").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        return SchemaFinisher.finishSchema(new StringPropertyConfig.Builder("deviceNameForActivity").setCardinality(2).setTokenizerType(0), 0,
                0, builder);
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // ImageResourceDataDocument is the one dependency, since activityIcon is the only nested
        // document.
        return StringPropertyBuilder.create(ImageResourceDataDocument.class);
    }
}
