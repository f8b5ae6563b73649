/*
 * Maps NearbyDevice objects to and from AppSearch GenericDocuments and supplies the NearbyDevice
 * schema. Every property holds a single value: toGenericDocument writes it only when non-null, and
 * fromGenericDocument reads back its first element or null. getSchema adds nearbyDeviceId, then a
 * property produced by ConfigLogHelper from the deviceName builder and the name deviceType, then
 * isMyDevice by hand, checking the builder's propertyNames set so a name given twice throws.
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

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;



public final class $$__AppSearch__NearbyDevice implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // The four reads follow one pattern: a missing or empty array gives null, otherwise index
        // 0 is used, so ["a1", "b2"] gives "a1".
        String[] nearbyDeviceId0Arr = genericDoc.getPropertyStringArray("nearbyDeviceId");
        String nearbyDeviceId1;
        if (nearbyDeviceId0Arr != null && nearbyDeviceId0Arr.length != 0) {
            nearbyDeviceId1 = nearbyDeviceId0Arr[0];
        } else {
            nearbyDeviceId1 = null;
        }
        String[] deviceName0Arr = genericDoc.getPropertyStringArray("deviceName");
        String deviceName1;
        if (deviceName0Arr != null && deviceName0Arr.length != 0) {
            deviceName1 = deviceName0Arr[0];
        } else {
            deviceName1 = null;
        }
        String[] deviceType0Arr = genericDoc.getPropertyStringArray("deviceType");
        String deviceType1;
        if (deviceType0Arr != null && deviceType0Arr.length != 0) {
            deviceType1 = deviceType0Arr[0];
        } else {
            deviceType1 = null;
        }
        // The boxed Boolean lets an absent isMyDevice stay null instead of false.
        boolean[] isMyDevice0Arr = genericDoc.getPropertyBooleanArray("isMyDevice");
        Boolean isMyDevice1;
        if (isMyDevice0Arr != null && isMyDevice0Arr.length != 0) {
            isMyDevice1 = isMyDevice0Arr[0];
        } else {
            isMyDevice1 = null;
        }
        // Constructor arguments are positional: namespace, id, nearbyDeviceId, deviceName,
        // deviceType, isMyDevice.
        return new NearbyDevice(namespace, id, nearbyDeviceId1, deviceName1, deviceType1, isMyDevice1);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder __schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.nearbysharing.NearbyDevice");
        // nearbyDeviceId is declared required (cardinality 3) and untokenized.
        __schemaBuilder.addProperty(new StringPropertyConfig.Builder("nearbyDeviceId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // ConfigLogHelper.createConfigured receives the required deviceName builder, two 0 values,
        // the schema builder and the name deviceType. Its result is then set to optional, with
        // tokenizer, indexing and joinable types 0, built, and passed to addProperty, which throws
        // IllegalSchemaException on a repeated name.
        __schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("deviceName").setCardinality(3).setTokenizerType(0), 0, 0, __schemaBuilder, "deviceType").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // isMyDevice is a boolean (data type 4) and optional, and is built as a parcel only after
        // the cardinality range check passes.
        PropertyConfigParcel __config_isMyDevice = new PropertyConfigParcel("isMyDevice", 4, 2, null, null, null, null, null, null);
        // A builder that was already used works on fresh copies of its collections
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        ArraySet __propertyNames = __schemaBuilder.propertyNames;
        String __name_isMyDevice = __config_isMyDevice.name;
        // A false return means isMyDevice is already on this builder, and the exception keeps it
        // from being appended twice.
        if (!__propertyNames.add(__name_isMyDevice)) {
            throw new IllegalSchemaException("Property defined more than once: " + __name_isMyDevice);
        }
        __schemaBuilder.properties.add(__config_isMyDevice);
        return __schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        // An argument that is not a NearbyDevice fails here with ClassCastException.
        NearbyDevice documentClass = (NearbyDevice) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(documentClass.getNamespace(), documentClass.getId(), "com.google.android.appfunctions.schema.common.v1.nearbysharing.NearbyDevice");
        String nearbyDeviceId = documentClass.getNearbyDeviceId();
        if (nearbyDeviceId != null) {
            builder.setPropertyString("nearbyDeviceId", nearbyDeviceId);
        }
        String deviceName = documentClass.getDeviceName();
        if (deviceName != null) {
            builder.setPropertyString("deviceName", deviceName);
        }
        String deviceType = documentClass.getDeviceType();
        if (deviceType != null) {
            builder.setPropertyString("deviceType", deviceType);
        }
        // isOnline supplies the value stored under isMyDevice, and a null value leaves the
        // property out.
        Boolean isMyDevice = documentClass.isOnline();
        if (isMyDevice != null) {
            builder.setPropertyBoolean("isMyDevice", isMyDevice.booleanValue());
        }
        return builder.build();
    }
}
