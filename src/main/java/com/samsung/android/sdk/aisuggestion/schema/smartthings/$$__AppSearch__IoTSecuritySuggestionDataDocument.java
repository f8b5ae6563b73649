/*
 * Converts IoTSecuritySuggestionDataDocument objects to and from AppSearch GenericDocument records
 * under the "ContextualInsightData:IoTSecuritySuggestion" type, and builds the schema for that
 * type. getSchema declares a long schemaVersion, single-valued string properties, and nested
 * document properties for two actions, an arm-mode icon and a repeated device list. Every property
 * name is checked against one name set shared by the whole method. toGenericDocument writes
 * non-null fields under the same names the schema declares, and fromGenericDocument reads them
 * back by those names, so the schema and both converters must stay in step.
 * getDependencyDocumentClasses returns the document classes that back the nested types.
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
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Schema Converter class for converting between {@link IoTSecuritySuggestionDataDocument}
 * and {@link GenericDocument}
 *
 * @exclude
 */
public final class $$__AppSearch__IoTSecuritySuggestionDataDocument implements DocumentClassFactory {
    /**
     * The name of the schema for IoTSecuritySuggestionDataDocument.
     *
     * @exclude
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:IoTSecuritySuggestion";

    /**
     * Builds a new list on each call, in the order added below; PotentialAction, ImageResource and
     * IoTDevice classes match the nested types that getSchema and the converters use.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        List<Class<?>> _dependencyList =  new ArrayList<Class<?>>();
        _dependencyList.add(AppDomainDataDocument.class);
        _dependencyList.add(PotentialActionDataDocument.class);
        _dependencyList.add(ImageResourceDataDocument.class);
        _dependencyList.add(IoTDeviceDataDocument.class);
        return _dependencyList;
    }

    /**
     * Uses a single builder in one pass. Each property config is created, its name is added to the
     * builder's name set, and the config is then handed, together with the builder's property
     * list, to the helper call that prepares the next property. Only runAction, the last property,
     * is appended directly before build().
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder _schemaBuilder = new AppSearchSchema.Builder($$__AppSearch__IoTSecuritySuggestionDataDocument.SCHEMA_NAME);
        _schemaBuilder.setDescription("");
        // These checks sit next to PropertyConfigParcel literals and mirror their arguments: cardinality
        // 2 must lie in 1..3 and indexing type 0 in 0..1, so a changed literal fails here first.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Cardinality 2 is the third argument, the value the check above guards, and the
        // IntegerIndexingConfigParcel carries the indexing type 0 that the second check guards; no
        // nested schema type is given for this long property.
        PropertyConfigParcel _schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // If the builder has already produced a schema, its property list and parent-type set are
        // swapped for copies and the flag is cleared, so later additions go into new collections
        // instead of the ones in use when build() last ran.
        if (_schemaBuilder.built) {
            _schemaBuilder.properties = new ArrayList<>(_schemaBuilder.properties);
            _schemaBuilder.parentTypes = new LinkedHashSet<>(_schemaBuilder.parentTypes);
            _schemaBuilder.built = false;
        }
        // The copy blocks replace properties and parentTypes but never this set, so this one
        // reference stays valid for every duplicate check in the method.
        ArraySet<String> _propertyNames = _schemaBuilder.propertyNames;
        String _schemaVersionName = _schemaVersionConfig.name;
        // ArraySet.add returns false for a name already present, so a repeated name throws
        // IllegalSchemaException before the config is passed on in the next statement.
        if (!_propertyNames.add(_schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + _schemaVersionName);
        }
        // The schemaVersion config goes to ListBuilderHelper with the property list and the name
        // "reasonDescription". The chained setters then fix cardinality 2, tokenizer 0, indexing 0
        // and joinable type 0 on the builder that createConfigured returns for
        // "insightMessageTitle" before addProperty receives it.
        _schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(_schemaBuilder.properties,
                        _schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, _schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The insightMessageDescription string builder goes to DocumentPropertyBuilder along with
        // the schema builder, and the set it returns becomes the nested-property list in
        // refreshDocumentAction's indexing config.
        ArraySet<String> _refreshDocumentActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, _schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new list, so the indexing config keeps its own list apart from
        // the set the helper returned.
        PropertyConfigParcel.DocumentIndexingConfigParcel _refreshDocumentActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(_refreshDocumentActionNested), false);
        // refreshDocumentAction is a document property whose nested type is
        // "ContextualInsightData:PotentialAction". runAction uses the same type, and the
        // converters map both properties to PotentialActionDataDocument.
        PropertyConfigParcel _refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, _refreshDocumentActionIndexing, null, null, null);
        if (_schemaBuilder.built) {
            _schemaBuilder.properties = new ArrayList<>(_schemaBuilder.properties);
            _schemaBuilder.parentTypes = new LinkedHashSet<>(_schemaBuilder.parentTypes);
            _schemaBuilder.built = false;
        }
        String _refreshDocumentActionName = _refreshDocumentActionConfig.name;
        if (!_propertyNames.add(_refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + _refreshDocumentActionName);
        }
        // The refreshDocumentAction config is handed on together with "contentCategory", and
        // "suggestionTitle" gets the same chained string settings as insightMessageTitle.
        _schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(_schemaBuilder.properties,
                        _refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, _schemaBuilder, "suggestionTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The locationName string builder yields the nested-name set for armModeIcon's document
        // indexing.
        ArraySet<String> _armModeIconNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("locationName").setCardinality(2).setTokenizerType(0), 0, 0, _schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel _armModeIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(_armModeIconNested), false);
        PropertyConfigParcel _armModeIconConfig = new PropertyConfigParcel("armModeIcon", 6, 2, "ContextualInsightData:ImageResource",
                null, _armModeIconIndexing, null, null, null);
        if (_schemaBuilder.built) {
            _schemaBuilder.properties = new ArrayList<>(_schemaBuilder.properties);
            _schemaBuilder.parentTypes = new LinkedHashSet<>(_schemaBuilder.parentTypes);
            _schemaBuilder.built = false;
        }
        String _armModeIconName = _armModeIconConfig.name;
        if (!_propertyNames.add(_armModeIconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + _armModeIconName);
        }
        // The armModeIcon config is handed on together with "armModeStatus", and the set that
        // comes back indexes the devices property.
        ArraySet<String> _devicesNested = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(_schemaBuilder.properties, _armModeIconConfig, "armModeStatus", 2, 0),
                0, 0, _schemaBuilder, 0);
        // devices is the only property checked and created with cardinality 1 rather than 2. It is
        // also the one field that the converters write and read as an array of documents.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel _devicesIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(_devicesNested), false);
        PropertyConfigParcel _devicesConfig = new PropertyConfigParcel("devices", 6, 1, "ContextualInsightData:IoTDevice", null,
                _devicesIndexing, null, null, null);
        if (_schemaBuilder.built) {
            _schemaBuilder.properties = new ArrayList<>(_schemaBuilder.properties);
            _schemaBuilder.parentTypes = new LinkedHashSet<>(_schemaBuilder.parentTypes);
            _schemaBuilder.built = false;
        }
        String _devicesName = _devicesConfig.name;
        if (!_propertyNames.add(_devicesName)) {
            throw new IllegalSchemaException("Property defined more than once: " + _devicesName);
        }
        // DependencyCollector receives the property list and the devices config, and returns the
        // nested-name set for runAction.
        ArraySet<String> _runActionNested = DependencyCollector.collect(_schemaBuilder.properties,
                _devicesConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel _runActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(_runActionNested), false);
        PropertyConfigParcel _runActionConfig = new PropertyConfigParcel("runAction", 6, 2, "ContextualInsightData:PotentialAction",
                null, _runActionIndexing, null, null, null);
        if (_schemaBuilder.built) {
            _schemaBuilder.properties = new ArrayList<>(_schemaBuilder.properties);
            _schemaBuilder.parentTypes = new LinkedHashSet<>(_schemaBuilder.parentTypes);
            _schemaBuilder.built = false;
        }
        String _runActionName = _runActionConfig.name;
        if (!_propertyNames.add(_runActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + _runActionName);
        }
        // runAction has no later helper call to receive it, so it is appended to the property list
        // here, after its duplicate check.
        _schemaBuilder.properties.add(_runActionConfig);
        return _schemaBuilder.build();
    }

    /** @exclude */
    public String getSchemaName() {
        return $$__AppSearch__IoTSecuritySuggestionDataDocument.SCHEMA_NAME;
    }

    /** @exclude */
    @Override
    public GenericDocument toGenericDocument(Object obj2) throws AppSearchException {
        // The cast runs before any conversion, so an object of another class fails with
        // ClassCastException.
        return toGenericDocument((IoTSecuritySuggestionDataDocument) obj2);
    }

    /** @exclude */
    public GenericDocument toGenericDocument(IoTSecuritySuggestionDataDocument obj) throws AppSearchException {
        // The object's namespace and id become the document's metadata. The schema name ties the
        // record to the type declared in getSchema.
        GenericDocument.Builder _documentBuilder = new GenericDocument.Builder(obj.namespace, obj.id, $$__AppSearch__IoTSecuritySuggestionDataDocument.SCHEMA_NAME);

        // schemaVersion is written unconditionally. Every other property is written only when
        // non-null, so a null field leaves that property absent from the document.
        _documentBuilder.setPropertyLong("schemaVersion", obj.schemaVersion);
        if (obj.reasonDescription != null) {
            _documentBuilder.setPropertyString("reasonDescription", obj.reasonDescription);
        }
        if (obj.insightMessageTitle != null) {
            _documentBuilder.setPropertyString("insightMessageTitle", obj.insightMessageTitle);
        }
        if (obj.insightMessageDescription != null) {
            _documentBuilder.setPropertyString("insightMessageDescription", obj.insightMessageDescription);
        }
        if (obj.refreshDocumentAction != null) {
            _documentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(obj.refreshDocumentAction));
        }
        if (obj.contentCategory != null) {
            _documentBuilder.setPropertyString("contentCategory", obj.contentCategory);
        }
        if (obj.getSuggestionTitle() != null) {
            _documentBuilder.setPropertyString("suggestionTitle", obj.getSuggestionTitle());
        }
        if (obj.getLocationName() != null) {
            _documentBuilder.setPropertyString("locationName", obj.getLocationName());
        }
        if (obj.getArmModeIcon() != null) {
            _documentBuilder.setPropertyDocument("armModeIcon", GenericDocument.fromDocumentClass(obj.getArmModeIcon()));
        }
        if (obj.getArmModeStatus() != null) {
            _documentBuilder.setPropertyString("armModeStatus", obj.getArmModeStatus());
        }
        if (obj.getDevices() != null) {
            // The array is sized from the list and filled in iteration order. A list of three
            // devices therefore gives three nested documents in the same order, and an empty list
            // gives a zero-length array.
            GenericDocument[] _devicesCopy = new GenericDocument[obj.getDevices().size()];
            int _devicesNextIdx = 0;
            for (IoTDeviceDataDocument _devicesItem : obj.getDevices()) {
                _devicesCopy[_devicesNextIdx++] = GenericDocument.fromDocumentClass(_devicesItem);
            }
            _documentBuilder.setPropertyDocument("devices", _devicesCopy);
        }
        if (obj.getRunAction() != null) {
            _documentBuilder.setPropertyDocument("runAction", GenericDocument.fromDocumentClass(obj.getRunAction()));
        }
        return _documentBuilder.build();
    }

    /** @exclude */
    @Override
    public IoTSecuritySuggestionDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap2) throws AppSearchException {
        // Namespace and id come from the document's metadata, not from its properties.
        String _namespace = genericDoc.metadata.namespace;
        String _id = genericDoc.metadata.id;
        // getPropertyLong returns 0 when schemaVersion is missing, so a document without it yields
        // version 0.
        long _schemaVersion = /*schemaVersion*/ genericDoc.getPropertyLong("schemaVersion");
        String _reasonDescription = null;
        {
            // String properties come back as arrays, and only element 0 is kept. For example,
            // ["a", "b"] gives "a", while a missing property or an empty array leaves the field
            // null; every string block below follows the same rule.
            String[] _reasonDescriptionCopy = genericDoc.getPropertyStringArray("reasonDescription");
            if (_reasonDescriptionCopy != null) {
                if (_reasonDescriptionCopy.length != 0) {
                    _reasonDescription = _reasonDescriptionCopy[0];
                }
            }
        }
        String _insightMessageTitle = null;
        {
            String[] _insightMessageTitleCopy = genericDoc.getPropertyStringArray("insightMessageTitle");
            if (_insightMessageTitleCopy != null) {
                if (_insightMessageTitleCopy.length != 0) {
                    _insightMessageTitle = _insightMessageTitleCopy[0];
                }
            }
        }
        String _insightMessageDescription = null;
        {
            String[] _insightMessageDescriptionCopy = genericDoc.getPropertyStringArray("insightMessageDescription");
            if (_insightMessageDescriptionCopy != null) {
                if (_insightMessageDescriptionCopy.length != 0) {
                    _insightMessageDescription = _insightMessageDescriptionCopy[0];
                }
            }
        }
        PotentialActionDataDocument _refreshDocumentAction = null;
        {
            GenericDocument _refreshDocumentActionCopy = genericDoc.getPropertyDocument("refreshDocumentAction");
            if (_refreshDocumentActionCopy != null) {
                // The caller's mapping context is passed on, so the nested PotentialAction
                // document is converted with the same class map as its parent.
                _refreshDocumentAction = _refreshDocumentActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap2);
            }
        }
        String _contentCategory = null;
        {
            String[] _contentCategoryCopy = genericDoc.getPropertyStringArray("contentCategory");
            if (_contentCategoryCopy != null) {
                if (_contentCategoryCopy.length != 0) {
                    _contentCategory = _contentCategoryCopy[0];
                }
            }
        }
        String _suggestionTitle = null;
        {
            String[] _suggestionTitleCopy = genericDoc.getPropertyStringArray("suggestionTitle");
            if (_suggestionTitleCopy != null) {
                if (_suggestionTitleCopy.length != 0) {
                    _suggestionTitle = _suggestionTitleCopy[0];
                }
            }
        }
        String _locationName = null;
        {
            String[] _locationNameCopy = genericDoc.getPropertyStringArray("locationName");
            if (_locationNameCopy != null) {
                if (_locationNameCopy.length != 0) {
                    _locationName = _locationNameCopy[0];
                }
            }
        }
        ImageResourceDataDocument _armModeIcon = null;
        {
            GenericDocument _armModeIconCopy = genericDoc.getPropertyDocument("armModeIcon");
            if (_armModeIconCopy != null) {
                _armModeIcon = _armModeIconCopy.toDocumentClass(ImageResourceDataDocument.class, documentClassMap2);
            }
        }
        String _armModeStatus = null;
        {
            String[] _armModeStatusCopy = genericDoc.getPropertyStringArray("armModeStatus");
            if (_armModeStatusCopy != null) {
                if (_armModeStatusCopy.length != 0) {
                    _armModeStatus = _armModeStatusCopy[0];
                }
            }
        }
        List<IoTDeviceDataDocument> _devices = null;
        {
            // A missing devices property leaves the list null rather than empty. Otherwise the
            // list is presized to the array length and each element is converted in array order.
            GenericDocument[] _devicesCopy = genericDoc.getPropertyDocumentArray("devices");
            if (_devicesCopy != null) {
                _devices = new ArrayList<IoTDeviceDataDocument>(_devicesCopy.length);
                for (int _devicesIdx = 0; _devicesIdx < _devicesCopy.length; _devicesIdx++) {
                    _devices.add(_devicesCopy[_devicesIdx].toDocumentClass(IoTDeviceDataDocument.class, documentClassMap2));
                }
            }
        }
        PotentialActionDataDocument _runAction = null;
        {
            GenericDocument _runActionCopy = genericDoc.getPropertyDocument("runAction");
            if (_runActionCopy != null) {
                _runAction = _runActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap2);
            }
        }
        // The constructor takes the namespace and the fields that toGenericDocument reads through
        // getters. id, schemaVersion, refreshDocumentAction and contentCategory are not
        // constructor arguments and are assigned afterwards.
        IoTSecuritySuggestionDataDocument _documentObject = new IoTSecuritySuggestionDataDocument(_namespace,
                _reasonDescription,
                _insightMessageTitle,
                _insightMessageDescription,
                _suggestionTitle,
                _locationName,
                _armModeIcon,
                _armModeStatus,
                _devices,
                _runAction);
        _documentObject.id = _id;
        _documentObject.schemaVersion = _schemaVersion;
        _documentObject.refreshDocumentAction = _refreshDocumentAction;
        _documentObject.contentCategory = _contentCategory;
        return _documentObject;
    }
}
