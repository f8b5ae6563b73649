/*
 * Converts ShareFilesToNearbyDeviceParams, a target device id plus a list of Uri documents, to and
 * from AppSearch GenericDocuments and defines its schema. Files are stored as nested documents,
 * each Uri converted on its own in list order. getDependencyDocumentClasses names Uri so that the
 * nested type is handled alongside this one. getSchema adds targetDeviceId through
 * BooleanPropertyBuilder, uses the returned set to build the nested indexing config of files, then
 * appends files by hand after a duplicate-name check.
 */
package com.google.android.appfunctions.schema.common.v1.nearbysharing;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;


public final class $$__AppSearch__ShareFilesToNearbyDeviceParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] targetDeviceId0Arr = genericDoc.getPropertyStringArray("targetDeviceId");
        String targetDeviceId1;
        if (targetDeviceId0Arr != null && targetDeviceId0Arr.length != 0) {
            targetDeviceId1 = targetDeviceId0Arr[0];
        } else {
            targetDeviceId1 = null;
        }
        // An absent files property becomes an empty list, never null, so a null list that was
        // written out comes back empty.
        GenericDocument[] files0Arr = genericDoc.getPropertyDocumentArray("files");
        List files1;
        if (files0Arr == null) {
            files1 = Collections.emptyList();
        } else {
            // Capacity equals the array length and the order is kept, so the i-th nested document
            // becomes the i-th Uri.
            files1 = new ArrayList(files0Arr.length);
            for (int i = 0; i < files0Arr.length; i++) {
                // documentClassMap is passed on so the nested conversion uses the same mapping
                // context; a failure surfaces as AppSearchException through this method's throws
                // clause.
                files1.add((Uri) files0Arr[i].toDocumentClass(Uri.class, documentClassMap));
            }
        }
        return new ShareFilesToNearbyDeviceParams(namespace, id, targetDeviceId1, files1);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // Uri is the only type nested under files, so it is the one dependency.
        return ClassListUtil.listOf(Uri.class);
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder __schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.nearbysharing.ShareFilesToNearbyDeviceParams");
        // addAndCreateSet receives the schema builder, the required targetDeviceId config and 0,
        // and returns the set that supplies the nested property names for files.
        ArraySet __docProp_files_propertyName_set = BooleanPropertyBuilder.addAndCreateSet(__schemaBuilder, new StringPropertyConfig.Builder("targetDeviceId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        // The set is copied into a fresh ArrayList, so later changes to the set do not reach this
        // config.
        PropertyConfigParcel.DocumentIndexingConfigParcel __docPropConfig_files = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(__docProp_files_propertyName_set), false);
        // files is data type 6, a document property, with cardinality 1, repeated; its nested
        // schema type is the Uri type name.
        PropertyConfigParcel __config_files = new PropertyConfigParcel("files", 6, 1, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, __docPropConfig_files, null, null, null);
        // A builder that was already used works on fresh copies of its collections
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        ArraySet __propertyNames = __schemaBuilder.propertyNames;
        String __name_files = __config_files.name;
        // Throws before appending if the name files is already in the builder's name set.
        if (!__propertyNames.add(__name_files)) {
            throw new IllegalSchemaException("Property defined more than once: " + __name_files);
        }
        __schemaBuilder.properties.add(__config_files);
        return __schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        ShareFilesToNearbyDeviceParams documentClass = (ShareFilesToNearbyDeviceParams) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(documentClass.getNamespace(), documentClass.getId(), "com.google.android.appfunctions.schema.common.v1.nearbysharing.ShareFilesToNearbyDeviceParams");
        String targetDeviceId = documentClass.getTargetDeviceId();
        if (targetDeviceId != null) {
            builder.setPropertyString("targetDeviceId", targetDeviceId);
        }
        List list = documentClass.getFiles();
        if (list != null) {
            // The array is sized from list.size() and filled in iteration order through a separate
            // counter i, one nested document per list element.
            GenericDocument[] files3Arr = new GenericDocument[list.size()];
            Iterator iterator = list.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                // fromDocumentClass may throw AppSearchException, which propagates out of
                // toGenericDocument.
                files3Arr[i] = GenericDocument.fromDocumentClass((Uri) iterator.next());
                i++;
            }
            // An empty list still writes files, as a zero-length array; only a null list leaves
            // the property out.
            builder.setPropertyDocument("files", files3Arr);
        }
        return builder.build();
    }
}
