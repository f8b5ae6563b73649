package com.google.android.appfunctions.schema.common.v1.maps;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.Collections;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import o.AppSearchSchema2;
import o.DocumentClassMap;
import o.DocumentConverter;
import o.GenericDocument2;
import o.GenericDocumentBuilder;
import o.SchemaBuilder;

import p.PropertyAdder;
import p.PropertyListUtil;

import t.DocumentMetadata;
import t.IndexingConfig;
import t.PropertyConfig;

import app.appsearch.util.ValidationUtil;

/**
 * Converts Leg; the schema names (durationInSecond, distanceInMeter) differ from the field names
 * (durationSeconds, distanceMeters), so both sides must be edited together.
 */
public final class $$__AppSearch__Leg implements DocumentConverter {
  @Override
  public final AppSearchSchema2 getSchema() {
    SchemaBuilder expBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.maps.Leg");
    PropertyConfig expProp;
    // config: durationInSecond
    ValidationUtil.validateRange(3, 1, 3, "cardinality");
    ValidationUtil.validateRange(0, 0, 1, "indexingType");
    // Duration is a long with IndexingConfig 0, within the 0..1 range checked above.
    expProp = new PropertyConfig("durationInSecond", 2, 3, null, null, null, new IndexingConfig(0), null, null);
    if (expBuilder.needsCopy) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.needsCopy = false;
    }
    // Duplicate names throw; durationInSecond is only added to the list by the next chained call.
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    // config: durationDisplayString
    PropertyAdder.add(ListBuilderHelper.addAndCreate(expBuilder.properties, expProp, "durationDisplayString", 2, 0), 0, 0, expBuilder);
    // config: distanceInMeter
    ValidationUtil.validateRange(3, 1, 3, "cardinality");
    ValidationUtil.validateRange(0, 0, 1, "indexingType");
    expProp = new PropertyConfig("distanceInMeter", 2, 3, null, null, null, new IndexingConfig(0), null, null);
    if (expBuilder.needsCopy) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.needsCopy = false;
    }
    if (!expBuilder.propertyNames.add(expProp.name)) {
      // distanceInMeter is likewise checked here and added inside the chain below.
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    // config: distanceDisplayString, startAddress, endAddress
    expBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(expBuilder.properties, expProp, "distanceDisplayString", 2, 0), 0, 0, expBuilder, "startAddress").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    return PropertyListUtil.build(new StringPropertyConfig.Builder("endAddress").setCardinality(2).setTokenizerType(0), 0, 0, expBuilder);
  }
  @Override
  public final List getDependencyDocumentClasses() {
    return Collections.EMPTY_LIST;
  }
  @Override
  public final GenericDocument2 toGenericDocument(Object document) {
    Leg impl = (Leg) document;
    GenericDocumentBuilder expBuilder = new GenericDocumentBuilder(impl.namespace, impl.id, "com.google.android.appfunctions.schema.common.v1.maps.Leg");
    String[] tmpStrs;
    // durationInSecond
    expBuilder.setPropertyLong("durationInSecond", impl.durationSeconds);
    // durationDisplayString
    if (impl.durationText != null) {
      tmpStrs = new String[1];
      tmpStrs[0] = impl.durationText;
      expBuilder.setPropertyString("durationDisplayString", tmpStrs);
    }
    // distanceInMeter
    expBuilder.setPropertyLong("distanceInMeter", impl.distanceMeters);
    // distanceDisplayString
    if (impl.distanceText != null) {
      tmpStrs = new String[1];
      tmpStrs[0] = impl.distanceText;
      expBuilder.setPropertyString("distanceDisplayString", tmpStrs);
    }
    // startAddress
    if (impl.startAddress != null) {
      tmpStrs = new String[1];
      tmpStrs[0] = impl.startAddress;
      expBuilder.setPropertyString("startAddress", tmpStrs);
    }
    // endAddress
    if (impl.endAddress != null) {
      tmpStrs = new String[1];
      tmpStrs[0] = impl.endAddress;
      expBuilder.setPropertyString("endAddress", tmpStrs);
    }
    return expBuilder.build();
  }
  @Override
  public final Object fromGenericDocument(GenericDocument2 doc, DocumentClassMap documentClassMap) {
    DocumentMetadata expMetadata = doc.metadata;
    String expNameSpace = expMetadata.namespace;
    String expId = expMetadata.id;
    String[] tmpStrs;
    // durationInSecond
    long expDurationInSecond = doc.getPropertyLong("durationInSecond");
    // durationDisplayString
    java.lang.String expDurationDisplayString;
    tmpStrs = doc.getPropertyStringArray("durationDisplayString");
    // Absent or empty string arrays read back as null; only the first element is used.
    if(tmpStrs == null || tmpStrs.length == 0) {
      expDurationDisplayString = null;
    } else {
      expDurationDisplayString = tmpStrs[0];
    }
    // distanceInMeter
    long expDistanceInMeter = doc.getPropertyLong("distanceInMeter");
    // distanceDisplayString
    java.lang.String expDistanceDisplayString;
    tmpStrs = doc.getPropertyStringArray("distanceDisplayString");
    if(tmpStrs == null || tmpStrs.length == 0) {
      expDistanceDisplayString = null;
    } else {
      expDistanceDisplayString = tmpStrs[0];
    }
    // startAddress
    java.lang.String expStartAddress;
    tmpStrs = doc.getPropertyStringArray("startAddress");
    if(tmpStrs == null || tmpStrs.length == 0) {
      expStartAddress = null;
    } else {
      expStartAddress = tmpStrs[0];
    }
    // endAddress
    java.lang.String expEndAddress;
    tmpStrs = doc.getPropertyStringArray("endAddress");
    if(tmpStrs == null || tmpStrs.length == 0) {
      expEndAddress = null;
    } else {
      expEndAddress = tmpStrs[0];
    }
    return new Leg(expNameSpace, expId, expDurationInSecond, expDurationDisplayString, expDistanceInMeter, expDistanceDisplayString, expStartAddress, expEndAddress);
  }
}
