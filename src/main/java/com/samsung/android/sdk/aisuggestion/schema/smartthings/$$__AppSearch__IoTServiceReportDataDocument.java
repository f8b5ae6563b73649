/*
 * Converts IoTServiceReportDataDocument objects to and from AppSearch GenericDocument records
 * under the "ContextualInsightData:IoTServiceReport" type, and builds the schema for that type.
 * getSchema declares a long schemaVersion, single-valued string properties, and nested document
 * properties for a refresh action, a service icon and a run action, checking each name against one
 * shared name set. toGenericDocument writes only non-null fields, and fromGenericDocument reads
 * them back under the same property names. A renamed property has to change in the schema and in
 * both converters.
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

import helpers.ClassListUtil;

import helpers.BooleanPropertyBuilder;
import helpers.DocumentPropertyBuilder;

/**
 * Schema Converter class for converting between {@link IoTServiceReportDataDocument}
 * and {@link GenericDocument}
 *
 * @exclude
 */
public final class $$__AppSearch__IoTServiceReportDataDocument implements DocumentClassFactory {
    /**
     * The name of the schema for IoTServiceReportDataDocument.
     *
     * @exclude
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:IoTServiceReport";

    /**
     * Returns the three classes from ClassListUtil.listOf. Unlike the security suggestion
     * converter, no device class appears here, and no device property appears in this schema.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class,
                PotentialActionDataDocument.class,
                ImageResourceDataDocument.class);
    }

    /**
     * Builds the schema in one pass over a single builder. Each config has its name checked
     * against the shared name set and is then handed, with the property list, to the next helper
     * call. runAction, the last property, is appended directly before build().
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder _schemaBuilder = new AppSearchSchema.Builder($$__AppSearch__IoTServiceReportDataDocument.SCHEMA_NAME);
        _schemaBuilder.setDescription("");
        // Range checks for the literal cardinality 2 and indexing type 0 passed to the
        // PropertyConfigParcel below.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // The third argument is the cardinality 2 and the IntegerIndexingConfigParcel holds the
        // indexing type 0, the two values checked just above.
        PropertyConfigParcel _schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // If build() has already run on this builder, its property list and parent-type set are
        // replaced by copies and the flag is reset before more properties are added.
        if (_schemaBuilder.built) {
            _schemaBuilder.properties = new ArrayList<>(_schemaBuilder.properties);
            _schemaBuilder.parentTypes = new LinkedHashSet<>(_schemaBuilder.parentTypes);
            _schemaBuilder.built = false;
        }
        // Only properties and parentTypes are ever replaced, so this reference to the name set is
        // used for every duplicate check that follows.
        ArraySet<String> _propertyNames = _schemaBuilder.propertyNames;
        String _schemaVersionName = _schemaVersionConfig.name;
        // A name already in the set makes add return false, and the method throws before the
        // config is handed on.
        if (!_propertyNames.add(_schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + _schemaVersionName);
        }
        // The schemaVersion config reaches ListBuilderHelper together with "reasonDescription".
        // The builder returned for "insightMessageTitle" then gets cardinality 2 and tokenizer,
        // indexing and joinable types 0 before addProperty.
        _schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(_schemaBuilder.properties,
                        _schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, _schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set DocumentPropertyBuilder returns for the insightMessageDescription builder
        // becomes refreshDocumentAction's nested-property list, copied into a new ArrayList below.
        ArraySet<String> _refreshDocumentActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, _schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel _refreshDocumentActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(_refreshDocumentActionNested), false);
        // refreshDocumentAction is a document property of nested type
        // "ContextualInsightData:PotentialAction", the same type as runAction.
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
        // The refreshDocumentAction config is handed on with "contentCategory", and the returned
        // set indexes serviceIcon.
        ArraySet<String> _serviceIconNested = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(_schemaBuilder.properties, _refreshDocumentActionConfig,
                        "contentCategory", 2, 0),
                0, 0, _schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel _serviceIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(_serviceIconNested), false);
        // serviceIcon's nested type is "ContextualInsightData:ImageResource", which
        // fromGenericDocument rebuilds as ImageResourceDataDocument.
        PropertyConfigParcel _serviceIconConfig = new PropertyConfigParcel("serviceIcon", 6, 2, "ContextualInsightData:ImageResource",
                null, _serviceIconIndexing, null, null, null);
        if (_schemaBuilder.built) {
            _schemaBuilder.properties = new ArrayList<>(_schemaBuilder.properties);
            _schemaBuilder.parentTypes = new LinkedHashSet<>(_schemaBuilder.parentTypes);
            _schemaBuilder.built = false;
        }
        String _serviceIconName = _serviceIconConfig.name;
        if (!_propertyNames.add(_serviceIconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + _serviceIconName);
        }
        // The serviceIcon config is handed on with "reportTitle". The "reportDescription" builder
        // is then finished with the usual string settings, and BooleanPropertyBuilder receives
        // both the schema builder and that built config; the set it returns indexes runAction.
        ArraySet<String> _runActionNested = BooleanPropertyBuilder.addAndCreateSet(_schemaBuilder,
                ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(_schemaBuilder.properties,
                        _serviceIconConfig, "reportTitle", 2, 0), 0, 0, _schemaBuilder, "reportDescription").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(),
                0);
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
        // No helper call follows runAction, so its config is appended here, after its duplicate
        // check.
        _schemaBuilder.properties.add(_runActionConfig);
        return _schemaBuilder.build();
    }

    /** @exclude */
    public String getSchemaName() {
        return $$__AppSearch__IoTServiceReportDataDocument.SCHEMA_NAME;
    }

    /** @exclude */
    @Override
    public GenericDocument toGenericDocument(Object obj2) throws AppSearchException {
        // The cast fails with ClassCastException for any other class before conversion starts.
        return toGenericDocument((IoTServiceReportDataDocument) obj2);
    }

    /** @exclude */
    public GenericDocument toGenericDocument(IoTServiceReportDataDocument obj) throws AppSearchException {
        GenericDocument.Builder _documentBuilder = new GenericDocument.Builder(obj.namespace, obj.id, $$__AppSearch__IoTServiceReportDataDocument.SCHEMA_NAME);

        // schemaVersion is always written, while every other field is skipped when null, so absent
        // values never reach the document.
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
        // Nested objects become GenericDocuments through fromDocumentClass; their schema types
        // must match the names declared in getSchema.
        if (obj.getServiceIcon() != null) {
            _documentBuilder.setPropertyDocument("serviceIcon", GenericDocument.fromDocumentClass(obj.getServiceIcon()));
        }
        if (obj.getReportTitle() != null) {
            _documentBuilder.setPropertyString("reportTitle", obj.getReportTitle());
        }
        if (obj.getReportDescription() != null) {
            _documentBuilder.setPropertyString("reportDescription", obj.getReportDescription());
        }
        if (obj.getRunAction() != null) {
            _documentBuilder.setPropertyDocument("runAction", GenericDocument.fromDocumentClass(obj.getRunAction()));
        }
        return _documentBuilder.build();
    }

    /** @exclude */
    @Override
    public IoTServiceReportDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap2) throws AppSearchException {
        String _namespace = genericDoc.metadata.namespace;
        String _id = genericDoc.metadata.id;
        // A document without schemaVersion reads back as 0, since getPropertyLong returns 0 for a
        // missing property.
        long _schemaVersion = /*schemaVersion*/ genericDoc.getPropertyLong("schemaVersion");
        String _reasonDescription = null;
        {
            // Only the first array element is kept. A missing property or an empty array leaves
            // the field null, and a value like ["x", "y"] reads back as "x".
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
            // The mapping context received here is passed to every nested conversion, so nested
            // objects are built with the caller's class map.
            GenericDocument _refreshDocumentActionCopy = genericDoc.getPropertyDocument("refreshDocumentAction");
            if (_refreshDocumentActionCopy != null) {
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
        ImageResourceDataDocument _serviceIcon = null;
        {
            GenericDocument _serviceIconCopy = genericDoc.getPropertyDocument("serviceIcon");
            if (_serviceIconCopy != null) {
                _serviceIcon = _serviceIconCopy.toDocumentClass(ImageResourceDataDocument.class, documentClassMap2);
            }
        }
        String _reportTitle = null;
        {
            String[] _reportTitleCopy = genericDoc.getPropertyStringArray("reportTitle");
            if (_reportTitleCopy != null) {
                if (_reportTitleCopy.length != 0) {
                    _reportTitle = _reportTitleCopy[0];
                }
            }
        }
        String _reportDescription = null;
        {
            String[] _reportDescriptionCopy = genericDoc.getPropertyStringArray("reportDescription");
            if (_reportDescriptionCopy != null) {
                if (_reportDescriptionCopy.length != 0) {
                    _reportDescription = _reportDescriptionCopy[0];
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
        // id, schemaVersion, refreshDocumentAction and contentCategory are not constructor
        // arguments. They are set as fields right after construction, so the returned object
        // carries every value read above.
        IoTServiceReportDataDocument _documentObject = new IoTServiceReportDataDocument(_namespace,
                _reasonDescription,
                _insightMessageTitle,
                _insightMessageDescription,
                _serviceIcon,
                _reportTitle,
                _reportDescription,
                _runAction);
        _documentObject.id = _id;
        _documentObject.schemaVersion = _schemaVersion;
        _documentObject.refreshDocumentAction = _refreshDocumentAction;
        _documentObject.contentCategory = _contentCategory;
        return _documentObject;
    }
}
