/*
 * Converts IoTSleepEnvironmentSuggestionDataDocument objects to and from AppSearch
 * GenericDocuments of type ContextualInsightData:IoTSleepEnvironmentSuggestion, and declares that
 * type's schema. getSchema adds property configs one at a time to a single
 * AppSearchSchema.Builder, and each name is checked against the builder's name set before it is
 * added. getDependencyDocumentClasses names the classes that back the nested document properties.
 * toGenericDocument writes schemaVersion with no null check and skips every other null property;
 * fromGenericDocument reads them back, turns absent values into null and converts nested documents
 * through the shared mapping context. Both conversions and the schema repeat the same property
 * name literals, so renaming a property means changing it in all three.
 */
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DocumentPropertyBuilder;
import helpers.DependencyCollector;

import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Holds no instance state beyond the type-name constant, so one instance can serve any number of
 * conversions.
 */
public final class $$__AppSearch__IoTSleepEnvironmentSuggestionDataDocument implements DocumentClassFactory {
    /**
     * Used as the type of every document built by toGenericDocument. getSchema repeats the same
     * string as a literal, so the two must change together or written documents would name a type
     * that the schema does not declare.
     */
    public final static String SCHEMA_NAME = "ContextualInsightData:IoTSleepEnvironmentSuggestion";

    public $$__AppSearch__IoTSleepEnvironmentSuggestionDataDocument(){
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // AppSearch registers the schemas of these classes along with this one.
        // PotentialActionDataDocument and IoTDeviceDataDocument are the classes that
        // fromGenericDocument creates for refreshDocumentAction, runAction and devices.
        return ClassListUtil.listOf(
            AppDomainDataDocument.class,
            PotentialActionDataDocument.class,
            IoTDeviceDataDocument.class
        );
    }


    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Builds the schema step by step. Every property first passes a duplicate-name check
        // against propertyNames, and one repeated name aborts the whole build with
        // IllegalSchemaException, so no partial schema is returned.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:IoTSleepEnvironmentSuggestion");
        schemaBuilder.setDescription("");
        // Each range check guards the literal passed to the following PropertyConfigParcel; changing a
        // cardinality or indexing value outside its range throws here before any config is
        // created.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // 0 lies inside [0, 1], and the same 0 is passed to the IntegerIndexingConfigParcel below.
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is the only property in this method with an integer indexing config; it
        // matches the long that both conversions read and write.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that was already built copies its collections before it is changed again
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // This is the builder's own name set, shared by every check below, so a name registered
        // here blocks the same name anywhere later in the method.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // ArraySet.add returns false when the name is already present; for example, registering
        // "schemaVersion" twice throws "Property defined more than once: schemaVersion".
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The schemaVersion config, the name reasonDescription and the name insightMessageTitle
        // pass through ListBuilderHelper and ConfigLogHelper. The builder they return gets
        // cardinality 2 and tokenizer, indexing and joinable types of 0 before addProperty takes
        // it.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The name set returned by DocumentPropertyBuilder for the insightMessageDescription
        // builder becomes the nested-property list indexed for refreshDocumentAction.
        ArraySet<String> refreshDocumentActionNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new ArrayList, so later changes to the set do not reach this
        // indexing config.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(refreshDocumentActionNestedProperties), false);
        // The nested type ContextualInsightData:PotentialAction must stay in line with the class
        // that fromGenericDocument converts this property into.
        PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshDocumentActionIndexing, null, null, null);
        // The built check is repeated before each property, so the copy-on-write rule holds even
        // if a call between two properties has built the builder.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        // The check must run before the config reaches the property list; otherwise a repeated
        // name would already be stored by the time the exception is thrown.
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // refreshDocumentActionConfig goes through the same helper pair as schemaVersion did, this
        // time with contentCategory and suggestionTitle, and the result gets the same cardinality
        // and type settings.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "suggestionTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The name set returned for the locationName builder becomes the nested-property list
        // indexed for devices.
        ArraySet<String> devicesNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("locationName").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        // Cardinality 1 here, unlike the 2 used for the single nested documents, matches devices
        // being a list that both conversions handle as a GenericDocument array.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel devicesIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(devicesNestedProperties), false);
        // devices points at ContextualInsightData:IoTDevice, the type whose documents
        // fromGenericDocument turns into IoTDeviceDataDocument.
        PropertyConfigParcel devicesConfig = new PropertyConfigParcel("devices", 6, 1, "ContextualInsightData:IoTDevice", null,
                devicesIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String devicesName = devicesConfig.name;
        if (!propertyNames.add(devicesName)) {
            throw new IllegalSchemaException("Property defined more than once: " + devicesName);
        }
        // DependencyCollector receives the current property list and devicesConfig; the set it
        // returns becomes the nested-property list indexed for runAction.
        ArraySet<String> runActionNestedProperties = DependencyCollector.collect(schemaBuilder.properties,
                devicesConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel runActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(runActionNestedProperties), false);
        // runAction uses the same nested type as refreshDocumentAction; the two have different
        // names, so both pass the duplicate check.
        PropertyConfigParcel runActionConfig = new PropertyConfigParcel("runAction", 6, 2, "ContextualInsightData:PotentialAction",
                null, runActionIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String runActionName = runActionConfig.name;
        if (!propertyNames.add(runActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + runActionName);
        }
        // runAction is appended straight to the property list after its name check, so its name is
        // already in propertyNames when it is stored.
        schemaBuilder.properties.add(runActionConfig);
        // This point is reached only if every range and duplicate check above passed.
        return schemaBuilder.build();
    }

    @Override
    public GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
        // Casts the untyped argument to the typed overload; an object of any other class throws
        // ClassCastException before any property is read.
        return toGenericDocument((IoTSleepEnvironmentSuggestionDataDocument) dataClass);
    }

    @Override
    public IoTSleepEnvironmentSuggestionDataDocument fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentMap) throws AppSearchException {
        // namespace and id come from the document metadata, not from properties, so they are
        // restored whichever properties are present.
        final String namespace = genericDoc.metadata.namespace;
        final String id = genericDoc.metadata.id;
        // getPropertyLong returns 0 when the property is missing, so a document with no
        // schemaVersion reads back as version 0.
        final long schemaVersion = genericDoc.getPropertyLong(("schemaVersion"));
        String propertyReasonDescription = null;
        // Each single string keeps only element 0 of the stored array; a null or empty array
        // leaves the field null. For example, ["a", "b"] reads back as "a".
        String [] reasonDescriptionCopy = genericDoc.getPropertyStringArray(("reasonDescription"));
        if (reasonDescriptionCopy != null && reasonDescriptionCopy.length != 0) {
            propertyReasonDescription = reasonDescriptionCopy[0];
        }
        String propertyInsightMessageTitle = null;
        String [] insightMessageTitleCopy = genericDoc.getPropertyStringArray(("insightMessageTitle"));
        if (insightMessageTitleCopy != null && insightMessageTitleCopy.length != 0) {
            propertyInsightMessageTitle = insightMessageTitleCopy[0];
        }
        String propertyInsightMessageDescription = null;
        String [] insightMessageDescriptionCopy = genericDoc.getPropertyStringArray(("insightMessageDescription"));
        if (insightMessageDescriptionCopy != null && insightMessageDescriptionCopy.length != 0) {
            propertyInsightMessageDescription = insightMessageDescriptionCopy[0];
        }
        PotentialActionDataDocument propertyRefreshDocumentAction = null;
        GenericDocument refreshDocumentActionCopy = genericDoc.getPropertyDocument(("refreshDocumentAction"));
        if (refreshDocumentActionCopy != null) {
            // The nested document is converted with the same documentMap, so the mapping context
            // is passed down to the nested class.
            propertyRefreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentMap);
        }
        String propertyContentCategory = null;
        String [] contentCategoryCopy = genericDoc.getPropertyStringArray(("contentCategory"));
        if (contentCategoryCopy != null && contentCategoryCopy.length != 0) {
            propertyContentCategory = contentCategoryCopy[0];
        }
        String propertySuggestionTitle = null;
        String [] suggestionTitleCopy = genericDoc.getPropertyStringArray(("suggestionTitle"));
        if (suggestionTitleCopy != null && suggestionTitleCopy.length != 0) {
            propertySuggestionTitle = suggestionTitleCopy[0];
        }
        String propertyLocationName = null;
        String [] locationNameCopy = genericDoc.getPropertyStringArray(("locationName"));
        if (locationNameCopy != null && locationNameCopy.length != 0) {
            propertyLocationName = locationNameCopy[0];
        }
        List<IoTDeviceDataDocument> propertyDevices = null;
        // If devices is absent the list stays null rather than empty, which is the same value
        // toGenericDocument skips on the way out.
        GenericDocument [] devicesCopy = genericDoc.getPropertyDocumentArray(("devices"));
        if (devicesCopy != null) {
            // The list is given the array's length and filled in index order, so device order
            // matches the stored order.
            propertyDevices = new ArrayList<>(devicesCopy.length);
            for (int i = 0; i < devicesCopy.length; i++) {
                IoTDeviceDataDocument device = (IoTDeviceDataDocument) devicesCopy[i].toDocumentClass(IoTDeviceDataDocument.class, documentMap);
                propertyDevices.add(device);
            }
        }
        PotentialActionDataDocument propertyRunAction = null;
        GenericDocument runActionCopy = genericDoc.getPropertyDocument(("runAction"));
        if (runActionCopy != null) {
            propertyRunAction = (PotentialActionDataDocument) runActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentMap);
        }
        // The constructor takes eight values; id, schemaVersion, refreshDocumentAction and
        // contentCategory are not among them and are assigned as fields right after.
        IoTSleepEnvironmentSuggestionDataDocument iotSleepEnvironmentSuggestionDataDocument = new IoTSleepEnvironmentSuggestionDataDocument(namespace, propertyReasonDescription, propertyInsightMessageTitle, propertyInsightMessageDescription, propertySuggestionTitle, propertyLocationName, propertyDevices, propertyRunAction);
        iotSleepEnvironmentSuggestionDataDocument.id = id;
        iotSleepEnvironmentSuggestionDataDocument.schemaVersion = schemaVersion;
        iotSleepEnvironmentSuggestionDataDocument.refreshDocumentAction = propertyRefreshDocumentAction;
        iotSleepEnvironmentSuggestionDataDocument.contentCategory = propertyContentCategory;
        return iotSleepEnvironmentSuggestionDataDocument;
    }

    public GenericDocument toGenericDocument(IoTSleepEnvironmentSuggestionDataDocument dataClass) throws AppSearchException {
        // Namespace and id come from the object and the type name from SCHEMA_NAME;
        // fromGenericDocument reads these back from metadata.
        final GenericDocument.Builder builder =
            new GenericDocument.Builder(dataClass.namespace, dataClass.id, SCHEMA_NAME);
        // schemaVersion is written with no null check. Each property below is skipped when null,
        // and fromGenericDocument turns a skipped property back into null.
        builder.setPropertyLong("schemaVersion", dataClass.schemaVersion);
        if (dataClass.reasonDescription != null) {
            builder.setPropertyString("reasonDescription", dataClass.reasonDescription);
        }
        if (dataClass.insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", dataClass.insightMessageTitle);
        }
        if (dataClass.insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", dataClass.insightMessageDescription);
        }
        if (dataClass.refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(dataClass.refreshDocumentAction));
        }
        if (dataClass.contentCategory != null) {
            builder.setPropertyString("contentCategory", dataClass.contentCategory);
        }
        // From here on, values are read through getters, while the properties above are read as
        // fields.
        if (dataClass.getSuggestionTitle() != null) {
            builder.setPropertyString("suggestionTitle", dataClass.getSuggestionTitle());
        }
        if (dataClass.getLocationName() != null) {
            builder.setPropertyString("locationName", dataClass.getLocationName());
        }
        if (dataClass.getDevices() != null) {
            List<IoTDeviceDataDocument> propertyDevices = dataClass.getDevices();
            // Each device is converted separately, keeping list order; for example, a two-element
            // list becomes a two-element array with the first device at index 0.
            GenericDocument[] devicesDocument = new GenericDocument[propertyDevices.size()];
            for (int i = 0; i < devicesDocument.length; i++) {
                devicesDocument[i] = GenericDocument.fromDocumentClass(propertyDevices.get(i));
            }
            builder.setPropertyDocument("devices", devicesDocument);
        }
        if (dataClass.getRunAction() != null) {
            // runAction is stored as a nested GenericDocument and read back as a
            // PotentialActionDataDocument.
            builder.setPropertyDocument("runAction", GenericDocument.fromDocumentClass(dataClass.getRunAction()));
        }
        // build runs last, so every property set above is part of the returned document.
        return builder.build();
    }
}
