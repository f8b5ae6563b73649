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

import appsearch.GenericDocument2;
import appsearch.SchemaBuilder;
import appsearch.AppSearchSchema2;
import appsearch.DocumentConverter;
import appsearch.DocumentClassMap;
import appsearch.GenericDocumentBuilder;
import appsearch.StringConcat;

import support.DependencyCollector;
import support.StringPropertyBuilder;

import config.DocumentIdentifier;
import config.IndexingConfig;
import config.NestedIndexingConfig;
import config.PropertyConfig;

/**
 * Converts IoTEnvFactorDataDocument to and from the generic document stored under SCHEMA_NAME.
 */
public final class $$__AppSearch__IoTEnvFactorDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:IoTEnvFactor";

    @Override
    public IoTEnvFactorDataDocument fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentIdentifier identifier = genericDoc.identifier;
        String namespace = identifier.namespace;
        String id = identifier.id;
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        GenericDocument2 iconCopy = genericDoc.getPropertyDocument("icon");
        ImageResourceDataDocument icon = iconCopy != null
                ? (ImageResourceDataDocument) iconCopy.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        String[] typeCopy = genericDoc.getPropertyStringArray("type");
        // Only the first stored string is kept. An absent or empty array gives null.
        String type = typeCopy != null && typeCopy.length != 0 ? typeCopy[0] : null;
        String[] valueCopy = genericDoc.getPropertyStringArray("value");
        String value = valueCopy != null && valueCopy.length != 0 ? valueCopy[0] : null;
        // status is read with no presence check, so whatever getPropertyLong returns for an absent
        // value becomes the field.
        long status = genericDoc.getPropertyLong("status");
        return new IoTEnvFactorDataDocument(namespace, id, schemaVersion, icon, type, value, status);
    }

    @Override
    public GenericDocument2 toGenericDocument(Object document) throws AppSearchException {
        return toGenericDocument((IoTEnvFactorDataDocument) document);
    }

    /**
     * icon, type and value are left out when null. schemaVersion and status are always written, so
     * they always come back present.
     */
    public GenericDocument2 toGenericDocument(IoTEnvFactorDataDocument dataClass) throws AppSearchException {
        GenericDocumentBuilder builder = new GenericDocumentBuilder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        builder.setPropertyLong("schemaVersion", dataClass.getSchemaVersion());
        ImageResourceDataDocument icon = dataClass.getIcon();
        if (icon != null) {
            builder.setPropertyDocument("icon", GenericDocument2.fromDocumentClass(icon));
        }
        String type = dataClass.getType();
        if (type != null) {
            builder.setPropertyString("type", type);
        }
        String value = dataClass.getValue();
        if (value != null) {
            builder.setPropertyString("value", value);
        }
        builder.setPropertyLong("status", dataClass.getStatus());
        return builder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder builder = new SchemaBuilder(SCHEMA_NAME);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null,
                new IndexingConfig(0), null, null);
        // An already built builder copies its collections before it is changed again.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", schemaVersionName));
        }
        // Appends schemaVersion and returns an empty nested property set for the icon property
        // that follows.
        ArraySet iconNestedProperties = DependencyCollector.appendAndCreateSet(builder.properties, schemaVersionConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        NestedIndexingConfig iconIndexing = new NestedIndexingConfig(new ArrayList<>(iconNestedProperties), false);
        // icon refers to the ImageResource schema by name. That is why
        // getDependencyDocumentClasses lists ImageResourceDataDocument.
        PropertyConfig iconConfig = new PropertyConfig("icon", 6, 2, "ContextualInsightData:ImageResource", null,
                iconIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String iconName = iconConfig.name;
        if (!propertyNames.add(iconName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", iconName));
        }
        // Adds the string properties type and value.
        builder.addProperty(ConfigLogHelper.chainProperty(ListBuilderHelper.addAndStartProperty(builder.properties,
                iconConfig, "type", 2, 0), 0, 0, builder, "value").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // status is checked and indexed the same way as schemaVersion, with cardinality 2 and
        // indexing type 0.
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig statusConfig = new PropertyConfig("status", 2, 2, null, null, null, new IndexingConfig(0), null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String statusName = statusConfig.name;
        // A repeated status name would be rejected here, because propertyNames already holds every
        // earlier property.
        if (!propertyNames.add(statusName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", statusName));
        }
        builder.properties.add(statusConfig);
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return StringPropertyBuilder.toClassList(ImageResourceDataDocument.class);
    }
}
