/*
 * Converts between FindNearbyDevicesParams objects and AppSearch GenericDocuments, and describes
 * the matching schema. toGenericDocument writes each non-null field under a property name, and
 * fromGenericDocument reads the same names back. A null field is therefore absent from the
 * document and comes back as null, while maxCount is always written. getSchema appends property
 * configs to one builder, passing deviceType through PropertyAdder and checking hand-built configs
 * against the builder's propertyNames set so a repeated name throws IllegalSchemaException.
 * getSchema and toGenericDocument use the same schema type string, which keeps written documents
 * matching the declared type.
 */
package com.google.android.appfunctions.schema.common.v1.nearbysharing;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyAdder;


public final class $$__AppSearch__FindNearbyDevicesParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) {
        // Namespace and id come from the document metadata, not from properties, and are the first
        // two constructor arguments.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] query0Arr = genericDoc.getPropertyStringArray("query");
        String query1;
        // Each single-value property is read as an array and only the first element is kept; a
        // missing or empty array gives null, and a query array of ["tv", "phone"] yields "tv".
        if (query0Arr != null && query0Arr.length != 0) {
            query1 = query0Arr[0];
        } else {
            query1 = null;
        }
        String[] deviceType0Arr = genericDoc.getPropertyStringArray("deviceType");
        String deviceType1;
        if (deviceType0Arr != null && deviceType0Arr.length != 0) {
            deviceType1 = deviceType0Arr[0];
        } else {
            deviceType1 = null;
        }
        // Boolean and Long are boxed so an absent value stays null instead of becoming false or 0.
        boolean[] isMyDevice0Arr = genericDoc.getPropertyBooleanArray("isMyDevice");
        Boolean isMyDevice1;
        if (isMyDevice0Arr != null && isMyDevice0Arr.length != 0) {
            isMyDevice1 = isMyDevice0Arr[0];
        } else {
            isMyDevice1 = null;
        }
        long[] maxSearchTimeMillis0Arr = genericDoc.getPropertyLongArray("maxSearchTimeMillis");
        Long maxSearchTimeMillis1;
        if (maxSearchTimeMillis0Arr != null && maxSearchTimeMillis0Arr.length != 0) {
            maxSearchTimeMillis1 = maxSearchTimeMillis0Arr[0];
        } else {
            maxSearchTimeMillis1 = null;
        }
        // maxCount has no null path: an absent property reads as 0 from getPropertyLong, and the
        // int cast keeps only the low 32 bits, so a stored 4294967297 becomes 1.
        int maxCount1 = (int) genericDoc.getPropertyLong("maxCount");
        return new FindNearbyDevicesParams(namespace, id, query1, deviceType1, isMyDevice1, maxSearchTimeMillis1, maxCount1);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder __schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.nearbysharing.FindNearbyDevicesParams");
        // query is optional (cardinality 2), with tokenizer, indexing and joinable types all 0.
        __schemaBuilder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // deviceType reaches the schema only through PropertyAdder.add, which receives the builder
        // already set to optional and tokenizer 0, two 0 arguments and the schema builder itself.
        PropertyAdder.add(new StringPropertyConfig.Builder("deviceType").setCardinality(2).setTokenizerType(0), 0, 0, __schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // isMyDevice is built directly as a parcel: data type 4 is the AppSearch boolean type and
        // cardinality 2 is optional. The range check above throws IllegalArgumentException for any
        // cardinality outside 1 to 3.
        PropertyConfigParcel __config_isMyDevice = new PropertyConfigParcel("isMyDevice", 4, 2, null, null, null, null, null, null);
        // A builder that was already used works on fresh copies of its collections
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        // The copy step never replaces propertyNames, so this one set also serves the later
        // duplicate checks.
        ArraySet __propertyNames = __schemaBuilder.propertyNames;
        String __name_isMyDevice = __config_isMyDevice.name;
        // Set.add returns false when the name is already present, for example if isMyDevice was
        // added earlier, and the exception then fires before the config is appended.
        if (!__propertyNames.add(__name_isMyDevice)) {
            throw new IllegalSchemaException("Property defined more than once: " + __name_isMyDevice);
        }
        __schemaBuilder.properties.add(__config_isMyDevice);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel.IntegerIndexingConfigParcel __indexingConfig_maxSearchTimeMillis = new PropertyConfigParcel.IntegerIndexingConfigParcel(0);
        // maxSearchTimeMillis is a long (data type 2), is optional, and uses integer indexing 0,
        // which matches the nullable Long that fromGenericDocument reads back.
        PropertyConfigParcel __config_maxSearchTimeMillis = new PropertyConfigParcel("maxSearchTimeMillis", 2, 2, null, null, null, __indexingConfig_maxSearchTimeMillis, null, null);
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        String __name_maxSearchTimeMillis = __config_maxSearchTimeMillis.name;
        if (!__propertyNames.add(__name_maxSearchTimeMillis)) {
            throw new IllegalSchemaException("Property defined more than once: " + __name_maxSearchTimeMillis);
        }
        __schemaBuilder.properties.add(__config_maxSearchTimeMillis);
        // maxCount uses cardinality 3, required, and toGenericDocument writes it unconditionally.
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel.IntegerIndexingConfigParcel __indexingConfig_maxCount = new PropertyConfigParcel.IntegerIndexingConfigParcel(0);
        PropertyConfigParcel __config_maxCount = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, __indexingConfig_maxCount, null, null);
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        String __name_maxCount = __config_maxCount.name;
        if (!__propertyNames.add(__name_maxCount)) {
            throw new IllegalSchemaException("Property defined more than once: " + __name_maxCount);
        }
        __schemaBuilder.properties.add(__config_maxCount);
        // build is called once, after every property has been appended.
        return __schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        // The cast throws ClassCastException if obj is not a FindNearbyDevicesParams.
        FindNearbyDevicesParams documentClass = (FindNearbyDevicesParams) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(documentClass.getNamespace(), documentClass.getId(), "com.google.android.appfunctions.schema.common.v1.nearbysharing.FindNearbyDevicesParams");
        // The value from getDeviceName is stored under query, and isAvailable below under
        // isMyDevice. fromGenericDocument passes these values back to the constructor by position.
        String query = documentClass.getDeviceName();
        if (query != null) {
            builder.setPropertyString("query", query);
        }
        String deviceType = documentClass.getDeviceType();
        if (deviceType != null) {
            builder.setPropertyString("deviceType", deviceType);
        }
        Boolean isMyDevice = documentClass.isAvailable();
        if (isMyDevice != null) {
            builder.setPropertyBoolean("isMyDevice", isMyDevice.booleanValue());
        }
        Long maxSearchTimeMillis = documentClass.getTimeoutMillis();
        if (maxSearchTimeMillis != null) {
            builder.setPropertyLong("maxSearchTimeMillis", maxSearchTimeMillis.longValue());
        }
        // maxCount is set even when the value is 0, so every written document carries it.
        builder.setPropertyLong("maxCount", documentClass.getMaxResults());
        return builder.build();
    }
}
