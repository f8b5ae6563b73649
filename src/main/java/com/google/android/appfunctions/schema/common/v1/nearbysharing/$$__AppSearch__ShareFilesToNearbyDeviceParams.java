package com.google.android.appfunctions.schema.common.v1.nearbysharing;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;

import schemautil.ClassLists;
import schemautil.NameSetHelper;

import parcel.DocumentMetadata;
import parcel.DocumentPropertyConfig;
import parcel.PropertyConfig;

/**
 * Converts ShareFilesToNearbyDeviceParams, including a nested list of Uri documents, to and from a
 * generic document.
 */
public final class $$__AppSearch__ShareFilesToNearbyDeviceParams implements DocumentConverter {
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDoc,
            DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDoc.metadata;
        String namespace = metadata.mNamespace;
        String id = metadata.mId;
        String[] targetDeviceId0Arr = genericDoc.getPropertyStringArray("targetDeviceId");
        String targetDeviceId1;
        if (targetDeviceId0Arr != null && targetDeviceId0Arr.length != 0) {
            targetDeviceId1 = targetDeviceId0Arr[0];
        } else {
            targetDeviceId1 = null;
        }
        GenericDocument2[] files0Arr = genericDoc.getPropertyDocumentArray("files");
        List files1;
        // A missing files property gives an empty list, never null, so reading back a null list
        // yields an empty one.
        if (files0Arr == null) {
            files1 = Collections.emptyList();
        } else {
            files1 = new ArrayList(files0Arr.length);
            for (int i = 0; i < files0Arr.length; i++) {
                // Each nested document is converted through the same class map, so Uri must be
                // registered there.
                files1.add((Uri) files0Arr[i].toDocumentClass(Uri.class, documentClassMap));
            }
        }
        return new ShareFilesToNearbyDeviceParams(namespace, id, targetDeviceId1, files1);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // Uri is listed as a dependency because the files property holds Uri documents and its
        // schema must be present too.
        return ClassLists.of(Uri.class);
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder __schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.nearbysharing.ShareFilesToNearbyDeviceParams");
        ArraySet __docProp_files_propertyName_set = NameSetHelper.addAndCreateSet(__schemaBuilder, new StringPropertyConfig.Builder("targetDeviceId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        ValidationUtil.validateRange(1, 1, 3, "cardinality");
        DocumentPropertyConfig __docPropConfig_files = new DocumentPropertyConfig(new ArrayList<>(__docProp_files_propertyName_set), false);
        // files is a document property of the Uri schema type with cardinality 1.
        PropertyConfig __config_files = new PropertyConfig("files", 6, 1, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, __docPropConfig_files, null, null, null);
        // A builder that was already used works on fresh copies of its collections
        if (__schemaBuilder.built) {
            __schemaBuilder.propertyConfigs = new ArrayList<>(__schemaBuilder.propertyConfigs);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        ArraySet __propertyNames = __schemaBuilder.propertyNames;
        String __name_files = __config_files.name;
        if (!__propertyNames.add(__name_files)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", __name_files));
        }
        __schemaBuilder.propertyConfigs.add(__config_files);
        return __schemaBuilder.build();
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        ShareFilesToNearbyDeviceParams documentClass = (ShareFilesToNearbyDeviceParams) obj;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(documentClass.namespace, documentClass.id, "com.google.android.appfunctions.schema.common.v1.nearbysharing.ShareFilesToNearbyDeviceParams");
        String targetDeviceId = documentClass.targetDeviceId;
        if (targetDeviceId != null) {
            builder.putPropertyString("targetDeviceId", targetDeviceId);
        }
        List list = documentClass.files;
        if (list != null) {
            // The array is sized from the list first; the iterator fills every slot in list order.
            GenericDocument2[] files3Arr = new GenericDocument2[list.size()];
            Iterator iterator = list.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                files3Arr[i] = GenericDocument2.fromDocumentClass((Uri) iterator.next());
                i++;
            }
            builder.putPropertyDocumentArray("files", files3Arr);
        }
        return builder.build();
    }
}
