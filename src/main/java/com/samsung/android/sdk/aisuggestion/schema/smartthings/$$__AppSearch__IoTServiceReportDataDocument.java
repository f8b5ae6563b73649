package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import app.appsearch.util.ValidationUtil;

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

import search.DocumentClassMap;
import search.DocumentConverter;
import search.ErrorMessages;
import search.AppSearchSchema2;
import search.GenericDocument2;
import search.GenericDocumentBuilder;
import search.SchemaBuilder;

import collect.ClassListCollector;

import config.IndexingConfig;
import config.PropertyConfig;
import config.DocumentPropertyConfig;

import helpers.BooleanPropertyBuilder;
import helpers.DocumentPropertyBuilder;

/**
 * Schema Converter class for converting between {@link IoTServiceReportDataDocument}
 * and {@link GenericDocument2}
 *
 * @exclude
 */
public final class $$__AppSearch__IoTServiceReportDataDocument implements DocumentConverter {
    /**
     * The name of the schema for IoTServiceReportDataDocument.
     *
     * @exclude
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:IoTServiceReport";

    /**
     * Only the core nested types are listed; this schema nests no IoTDevice documents.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListCollector.listOf(AppDomainDataDocument.class,
                PotentialActionDataDocument.class,
                ImageResourceDataDocument.class);
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder _schemaBuilder = new SchemaBuilder($$__AppSearch__IoTServiceReportDataDocument.SCHEMA_NAME);
        _schemaBuilder.initialize();
        // Range checks for the literal cardinality 2 and indexing type 0 passed to the
        // PropertyConfig below.
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig _schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null,
                new IndexingConfig(0), null, null);
        // The builder's lists are copied if it was already built, so edits never reach a schema
        // returned earlier.
        if (_schemaBuilder.built) {
            _schemaBuilder.propertyConfigs = new ArrayList<>(_schemaBuilder.propertyConfigs);
            _schemaBuilder.parentTypes = new LinkedHashSet<>(_schemaBuilder.parentTypes);
            _schemaBuilder.built = false;
        }
        ArraySet<String> _propertyNames = _schemaBuilder.propertyNames;
        String _schemaVersionName = _schemaVersionConfig.name;
        // Adding to the name set both records the name and rejects a duplicate with
        // IllegalSchemaException.
        if (!_propertyNames.add(_schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", _schemaVersionName));
        }
        // The helper chain appends schemaVersion, reasonDescription, insightMessageTitle and
        // insightMessageDescription in order, and returns the nested set for
        // refreshDocumentAction.
        _schemaBuilder.addProperty(ConfigLogHelper.nextProperty(ListBuilderHelper.appendProperty(_schemaBuilder.propertyConfigs,
                        _schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, _schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet<String> _refreshDocumentActionNested = DocumentPropertyBuilder.nestedPropertySet(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, _schemaBuilder, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig _refreshDocumentActionIndexing = new DocumentPropertyConfig(
                new ArrayList<>(_refreshDocumentActionNested), false);
        PropertyConfig _refreshDocumentActionConfig = new PropertyConfig("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, _refreshDocumentActionIndexing, null, null, null);
        if (_schemaBuilder.built) {
            _schemaBuilder.propertyConfigs = new ArrayList<>(_schemaBuilder.propertyConfigs);
            _schemaBuilder.parentTypes = new LinkedHashSet<>(_schemaBuilder.parentTypes);
            _schemaBuilder.built = false;
        }
        String _refreshDocumentActionName = _refreshDocumentActionConfig.name;
        if (!_propertyNames.add(_refreshDocumentActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", _refreshDocumentActionName));
        }
        // This appends refreshDocumentAction and contentCategory, giving the nested set for
        // serviceIcon.
        ArraySet<String> _serviceIconNested = DocumentPropertyBuilder.nestedPropertySet(
                ListBuilderHelper.appendProperty(_schemaBuilder.propertyConfigs, _refreshDocumentActionConfig,
                        "contentCategory", 2, 0),
                0, 0, _schemaBuilder, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig _serviceIconIndexing = new DocumentPropertyConfig(new ArrayList<>(_serviceIconNested), false);
        PropertyConfig _serviceIconConfig = new PropertyConfig("serviceIcon", 6, 2, "ContextualInsightData:ImageResource",
                null, _serviceIconIndexing, null, null, null);
        if (_schemaBuilder.built) {
            _schemaBuilder.propertyConfigs = new ArrayList<>(_schemaBuilder.propertyConfigs);
            _schemaBuilder.parentTypes = new LinkedHashSet<>(_schemaBuilder.parentTypes);
            _schemaBuilder.built = false;
        }
        String _serviceIconName = _serviceIconConfig.name;
        if (!_propertyNames.add(_serviceIconName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", _serviceIconName));
        }
        // This appends serviceIcon, reportTitle and reportDescription, and returns the nested set
        // for runAction.
        ArraySet<String> _runActionNested = BooleanPropertyBuilder.finishNestedPropertySet(_schemaBuilder,
                ConfigLogHelper.nextProperty(ListBuilderHelper.appendProperty(_schemaBuilder.propertyConfigs,
                        _serviceIconConfig, "reportTitle", 2, 0), 0, 0, _schemaBuilder, "reportDescription").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(),
                0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig _runActionIndexing = new DocumentPropertyConfig(new ArrayList<>(_runActionNested), false);
        PropertyConfig _runActionConfig = new PropertyConfig("runAction", 6, 2, "ContextualInsightData:PotentialAction",
                null, _runActionIndexing, null, null, null);
        if (_schemaBuilder.built) {
            _schemaBuilder.propertyConfigs = new ArrayList<>(_schemaBuilder.propertyConfigs);
            _schemaBuilder.parentTypes = new LinkedHashSet<>(_schemaBuilder.parentTypes);
            _schemaBuilder.built = false;
        }
        String _runActionName = _runActionConfig.name;
        if (!_propertyNames.add(_runActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", _runActionName));
        }
        // runAction is the last property and no later helper appends it, so it is added here
        // explicitly.
        _schemaBuilder.propertyConfigs.add(_runActionConfig);
        return _schemaBuilder.build();
    }

    /** @exclude */
    public String getSchemaName() {
        return $$__AppSearch__IoTServiceReportDataDocument.SCHEMA_NAME;
    }

    /** @exclude */
    @Override
    public GenericDocument2 toGenericDocument(Object obj2) throws AppSearchException {
        // Passing any type other than IoTServiceReportDataDocument throws ClassCastException.
        return toGenericDocument((IoTServiceReportDataDocument) obj2);
    }

    /** @exclude */
    public GenericDocument2 toGenericDocument(IoTServiceReportDataDocument obj) throws AppSearchException {
        GenericDocumentBuilder _documentBuilder = new GenericDocumentBuilder(obj.namespace, obj.id, $$__AppSearch__IoTServiceReportDataDocument.SCHEMA_NAME);

        // schemaVersion is always written; the nullable fields that follow are skipped when null.
        _documentBuilder.putPropertyLong("schemaVersion", obj.schemaVersion);
        if (obj.reasonDescription != null) {
            _documentBuilder.putPropertyString("reasonDescription", obj.reasonDescription);
        }
        if (obj.insightMessageTitle != null) {
            _documentBuilder.putPropertyString("insightMessageTitle", obj.insightMessageTitle);
        }
        if (obj.insightMessageDescription != null) {
            _documentBuilder.putPropertyString("insightMessageDescription", obj.insightMessageDescription);
        }
        if (obj.refreshDocumentAction != null) {
            _documentBuilder.putPropertyDocument("refreshDocumentAction", GenericDocument2.fromDocument(obj.refreshDocumentAction));
        }
        if (obj.contentCategory != null) {
            _documentBuilder.putPropertyString("contentCategory", obj.contentCategory);
        }
        if (obj.getServiceIcon() != null) {
            _documentBuilder.putPropertyDocument("serviceIcon", GenericDocument2.fromDocument(obj.getServiceIcon()));
        }
        if (obj.getReportTitle() != null) {
            _documentBuilder.putPropertyString("reportTitle", obj.getReportTitle());
        }
        if (obj.getReportDescription() != null) {
            _documentBuilder.putPropertyString("reportDescription", obj.getReportDescription());
        }
        if (obj.getRunAction() != null) {
            _documentBuilder.putPropertyDocument("runAction", GenericDocument2.fromDocument(obj.getRunAction()));
        }
        return _documentBuilder.build();
    }

    /** @exclude */
    @Override
    public IoTServiceReportDataDocument fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap2) throws AppSearchException {
        String _namespace = genericDoc.metadata.namespace;
        String _id = genericDoc.metadata.id;
        // If the property is absent, the getter's default is used without an error.
        long _schemaVersion = /*schemaVersion*/ genericDoc.getPropertyLong("schemaVersion");
        String _reasonDescription = null;
        {
            // A null or empty array maps to null; when there are several values, only the first is
            // kept.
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
            GenericDocument2 _refreshDocumentActionCopy = genericDoc.getPropertyDocument("refreshDocumentAction");
            if (_refreshDocumentActionCopy != null) {
                _refreshDocumentAction = _refreshDocumentActionCopy.toDocument(PotentialActionDataDocument.class, documentClassMap2);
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
            GenericDocument2 _serviceIconCopy = genericDoc.getPropertyDocument("serviceIcon");
            if (_serviceIconCopy != null) {
                _serviceIcon = _serviceIconCopy.toDocument(ImageResourceDataDocument.class, documentClassMap2);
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
            GenericDocument2 _runActionCopy = genericDoc.getPropertyDocument("runAction");
            if (_runActionCopy != null) {
                _runAction = _runActionCopy.toDocument(PotentialActionDataDocument.class, documentClassMap2);
            }
        }
        // id, schemaVersion, refreshDocumentAction and contentCategory are not constructor
        // arguments, so they are set afterwards to complete the round trip.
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
