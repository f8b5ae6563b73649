package com.samsung.android.sdk.aisuggestion.schema.wallet.carkey;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import searchapp.AppSearchSchema2;
import searchapp.DocumentClassMap;
import searchapp.DocumentConverter;
import searchapp.ErrorMessages;
import searchapp.GenericDocument2;
import searchapp.GenericDocumentBuilder;
import searchapp.SchemaBuilder;

import schemautil.PropertyListUtil;
import schemautil.StringPropertyBuilder;

import schemaconfig.DocumentIndexingConfig;
import schemaconfig.DocumentMetadata;
import schemaconfig.IndexingConfig;
import schemaconfig.PropertyConfig;

/**
 * Converts EvChargerChnDataDocument to and from the generic stored form; it is nested by the
 * battery-info schema as rapidChargerData, fastChargerData and normalChargerData.
 */
public final class $$__AppSearch__EvChargerChnDataDocument implements DocumentConverter {
    /**
     * This string must match the schema type used by the document properties that nest it.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:EvChargerChn";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // chargerIcon nests the ImageResource schema, so that class is this converter's only
        // dependency.
        return StringPropertyBuilder.singletonList(ImageResourceDataDocument.class);
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        // Properties are schemaVersion, name, chargerIcon and chargerAvailability, added in that
        // order.
        SchemaBuilder builder = new SchemaBuilder(SCHEMA_NAME);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkInRange(0, 0, 1, "indexingType");
        PropertyConfig schemaVersion = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0),
                null, null);
        // Copy the collections so that a schema built earlier is not changed.
        if (builder.built) {
            builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        ArraySet<String> propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersion.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
        }
        // Appends schemaVersion, adds the string property name, then opens the nested set for
        // chargerIcon.
        ArraySet<String> chargerIconNested = PropertyListUtil.addStringPropertyAndStartNested(
                ListBuilderHelper.addAndStartStringProperty(builder.propertyConfigs, schemaVersion, "name", 2, 0),
                0, 0, builder, 0);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        DocumentIndexingConfig chargerIconIndexing = new DocumentIndexingConfig(new ArrayList<>(chargerIconNested),
                false);
        PropertyConfig chargerIcon = new PropertyConfig("chargerIcon", 6, 2, "ContextualInsightData:ImageResource",
                null, chargerIconIndexing, null, null, null);
        if (builder.built) {
            builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String chargerIconName = chargerIcon.name;
        if (!propertyNames.add(chargerIconName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", chargerIconName));
        }
        // chargerIcon is appended directly here, since no helper call follows that would add it.
        builder.propertyConfigs.add(chargerIcon);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkInRange(0, 0, 1, "indexingType");
        // chargerAvailability is a long property with the same settings as schemaVersion.
        PropertyConfig chargerAvailability = new PropertyConfig("chargerAvailability", 2, 2, null, null, null,
                new IndexingConfig(0), null, null);
        if (builder.built) {
            builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String chargerAvailabilityName = chargerAvailability.name;
        if (!propertyNames.add(chargerAvailabilityName)) {
            throw new IllegalSchemaException(
                    ErrorMessages.concat("Property defined more than once: ", chargerAvailabilityName));
        }
        // The last property is added by hand before the build, so nothing is left pending.
        builder.propertyConfigs.add(chargerAvailability);
        return builder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument2 toGenericDocument(Object instance) throws AppSearchException {
        return toGenericDocument((EvChargerChnDataDocument) instance);
    }

    @Override
    public EvChargerChnDataDocument fromGenericDocument(GenericDocument2 genericDocument,
            DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentMetadata metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // Both long properties are read with no null check; only name and chargerIcon can come
        // back null.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] nameValues = genericDocument.getPropertyStringArray("name");
        String name = nameValues != null && nameValues.length != 0 ? nameValues[0] : null;
        GenericDocument2 chargerIconDocument = genericDocument.getPropertyDocument("chargerIcon");
        ImageResourceDataDocument chargerIcon = chargerIconDocument != null
                ? (ImageResourceDataDocument) chargerIconDocument.toDocumentClass(ImageResourceDataDocument.class,
                        documentClassMap)
                : null;
        long chargerAvailability = genericDocument.getPropertyLong("chargerAvailability");
        // Unlike the battery-info converter, id and schemaVersion pass through the constructor.
        return new EvChargerChnDataDocument(namespace, id, schemaVersion, name, chargerIcon, chargerAvailability);
    }

    public GenericDocument2 toGenericDocument(EvChargerChnDataDocument document) throws AppSearchException {
        GenericDocumentBuilder builder = new GenericDocumentBuilder(document.getNamespace(), document.getId(),
                SCHEMA_NAME);
        // The long properties are always written; name and chargerIcon are written only when
        // non-null.
        builder.setPropertyLong("schemaVersion", document.getSchemaVersion());
        String name = document.getName();
        if (name != null) {
            builder.setPropertyString("name", name);
        }
        ImageResourceDataDocument chargerIcon = document.getChargerIcon();
        if (chargerIcon != null) {
            builder.setPropertyDocument("chargerIcon", GenericDocument2.fromDocumentClass(chargerIcon));
        }
        builder.setPropertyLong("chargerAvailability", document.getChargerAvailability());
        return builder.build();
    }
}
