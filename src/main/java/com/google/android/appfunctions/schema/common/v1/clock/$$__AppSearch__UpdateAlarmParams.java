/*
 * Converts UpdateAlarmParams objects to and from the generic document form and builds the schema
 * for that form. fromGenericDocument reads alarmId as a string, and label, time, alarmStatus and
 * dayPattern as nested documents, each converted through the shared documentClassMap.
 * toGenericDocument writes the same five property names back and skips null fields. getSchema
 * declares those names, and getDependencyDocumentClasses lists the nested classes. A property
 * renamed in one method has to be renamed in all of them, or a value that was written is no longer
 * found under the name that is read.
 */
package com.google.android.appfunctions.schema.common.v1.clock;

import If.f;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;
import com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import o.A_2;
import o.j_2;
import o.s_2;
import o.t_2;
import o.w;
import o.z_2;

import s3.a_2;

import t.k_2;

public final class $$__AppSearch__UpdateAlarmParams implements t_2 {
	
	/** Returns a new instance of the converted document class. */
	@Override
	public final Object fromGenericDocument(A_2 genericDoc, w documentClassMap) {
		// The namespace and id come from the document's a field rather than from named properties,
		// so they pass straight through to the constructor.
		String namespace = genericDoc.a.a;
		String id = genericDoc.a.b;
		String[] _alarmId = genericDoc.m(/* name= */"alarmId");
		String alarmId = null;
		// Only the first element is kept. A null or zero-length array leaves alarmId null, which
		// is the same value toGenericDocument treats as "write nothing".
		if (_alarmId != null && _alarmId.length > 0) {
			alarmId = _alarmId[0];
		}
		SetStringNullableField label = null;
		A_2 _labelGenericDoc = genericDoc.g(/* name= */"label");
		// A null nested document means the property was not set, so label stays null. Otherwise
		// the document is converted to a SetStringNullableField through documentClassMap.
		if (_labelGenericDoc != null) {
			label = (SetStringNullableField) _labelGenericDoc.p(SetStringNullableField.class, documentClassMap);
		}
		SetTimeOfDayField time = null;
		A_2 _timeGenericDoc = genericDoc.g(/* name= */"time");
		if (_timeGenericDoc != null) {
			time = (SetTimeOfDayField) _timeGenericDoc.p(SetTimeOfDayField.class, documentClassMap);
		}
		SetStringNullableField alarmStatus = null;
		A_2 _alarmStatusGenericDoc = genericDoc.g(/* name= */"alarmStatus");
		if (_alarmStatusGenericDoc != null) {
			alarmStatus = (SetStringNullableField) _alarmStatusGenericDoc.p(SetStringNullableField.class,
					documentClassMap);
		}
		// dayPattern's class comes from this clock package, unlike the other nested types, which
		// are imported from the types package.
		SetDayPatternNullableField dayPattern = null;
		A_2 _dayPatternGenericDoc = genericDoc.g(/* name= */"dayPattern");
		if (_dayPatternGenericDoc != null) {
			dayPattern = (SetDayPatternNullableField) _dayPatternGenericDoc.p(SetDayPatternNullableField.class,
					documentClassMap);
		}
		// Arguments are matched to the constructor by position, so the order alarmId, label, time,
		// alarmStatus, dayPattern is what ties each value to its field.
		UpdateAlarmParams documentClassInstance =
				new UpdateAlarmParams(namespace,
				id,
				alarmId,
				label,
				time,
				alarmStatus,
				dayPattern);
		return documentClassInstance;
	}
	
	/** Returns a list of the converted dependency document classes. */
	@Override
	public final List getDependencyDocumentClasses() {
		// There are three classes for four nested properties because label and alarmStatus share
		// SetStringNullableField, so it is listed once.
		return a_2.a(SetStringNullableField.class, SetTimeOfDayField.class, SetDayPatternNullableField.class);
	}
	
	/** Returns the converted AppSearch schema that represents the given ClassName. */
	@Override
	public final s_2 getSchema() {
		j_2 outerClassBuilder = new j_2(/* schemaType= */"com.google.android.appfunctions.schema.common.v1.clock.UpdateAlarmParams");
		// alarmId is a string property with cardinality 3, which is required in AppSearch's
		// constants. Its tokenizer, indexing and joinable types are all 0, the library's "none"
		// values. The ArraySet returned by the helper is copied into a new list for label's t.f
		// config.
		ArraySet labelNestedProperties = p.a_2.a(outerClassBuilder, new StringPropertyConfig.Builder("alarmId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
		f.b(2, 1, 3, "cardinality");
		t.f labelIndexingConfig = new t.f(new ArrayList<>(labelNestedProperties), false);
		k_2 labelPropertyConfig = new k_2("label", 6, 2,
				"com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null,
				labelIndexingConfig, null, null, null);
		// Work on fresh copies of the property collections while the flag is set.
		if (outerClassBuilder.e) {
			outerClassBuilder.b = new ArrayList<>(outerClassBuilder.b);
			outerClassBuilder.c = new LinkedHashSet<>(outerClassBuilder.c);
			outerClassBuilder.e = false;
		}
		ArraySet propertyNames = outerClassBuilder.d;
		// Names are tracked in the builder's ArraySet. add returns false for a name that is
		// already present, so a second "label" fails here with "Property defined more than once:
		// label".
		String labelName = labelPropertyConfig.a;
		if (!propertyNames.add(labelName)) {
			throw new IllegalSchemaException(o.i_2.a("Property defined more than once: ", labelName));
		}
		// The finished label config is passed, together with the builder's property list, to the
		// next helper call. Each config is chained forward this way; only the last one,
		// dayPattern, is appended directly.
		ArraySet timeNestedProperties = p.b_2.a(outerClassBuilder.b, labelPropertyConfig, 0);
		f.b(2, 1, 3, "cardinality");
		t.f timeIndexingConfig = new t.f(new ArrayList<>(timeNestedProperties), false);
		k_2 timePropertyConfig = new k_2("time", 6, 2,
				"com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField", null,
				timeIndexingConfig, null, null, null);
		if (outerClassBuilder.e) {
			outerClassBuilder.b = new ArrayList<>(outerClassBuilder.b);
			outerClassBuilder.c = new LinkedHashSet<>(outerClassBuilder.c);
			outerClassBuilder.e = false;
		}
		String timeName = timePropertyConfig.a;
		if (!propertyNames.add(timeName)) {
			throw new IllegalSchemaException(o.i_2.a("Property defined more than once: ", timeName));
		}
		ArraySet alarmStatusNestedProperties = p.b_2.a(outerClassBuilder.b, timePropertyConfig, 0);
		f.b(2, 1, 3, "cardinality");
		t.f alarmStatusIndexingConfig = new t.f(new ArrayList<>(alarmStatusNestedProperties), false);
		k_2 alarmStatusPropertyConfig = new k_2("alarmStatus", 6, 2,
				"com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null,
				alarmStatusIndexingConfig, null, null, null);
		if (outerClassBuilder.e) {
			outerClassBuilder.b = new ArrayList<>(outerClassBuilder.b);
			outerClassBuilder.c = new LinkedHashSet<>(outerClassBuilder.c);
			outerClassBuilder.e = false;
		}
		String alarmStatusName = alarmStatusPropertyConfig.a;
		if (!propertyNames.add(alarmStatusName)) {
			throw new IllegalSchemaException(o.i_2.a("Property defined more than once: ", alarmStatusName));
		}
		ArraySet dayPatternNestedProperties = p.b_2.a(outerClassBuilder.b, alarmStatusPropertyConfig, 0);
		f.b(2, 1, 3, "cardinality");
		t.f dayPatternIndexingConfig = new t.f(new ArrayList<>(dayPatternNestedProperties), false);
		k_2 dayPatternPropertyConfig = new k_2("dayPattern", 6, 2,
				"com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternNullableField", null,
				dayPatternIndexingConfig, null, null, null);
		if (outerClassBuilder.e) {
			outerClassBuilder.b = new ArrayList<>(outerClassBuilder.b);
			outerClassBuilder.c = new LinkedHashSet<>(outerClassBuilder.c);
			outerClassBuilder.e = false;
		}
		String dayPatternName = dayPatternPropertyConfig.a;
		if (!propertyNames.add(dayPatternName)) {
			throw new IllegalSchemaException(o.i_2.a("Property defined more than once: ", dayPatternName));
		}
		// dayPattern has no following helper call, so it is added to the property list here before
		// the builder's c() returns the schema.
		outerClassBuilder.b.add(dayPatternPropertyConfig);
		return outerClassBuilder.c();
	}
	
	/**
	 * Casting means any object that is not an UpdateAlarmParams throws ClassCastException. Null
	 * fields are left out, and fromGenericDocument reads them back as null. For example, params
	 * with only alarmId and time set round-trip with label, alarmStatus and dayPattern still null.
	 */
	@Override
	public final A_2 toGenericDocument(Object document) {
		UpdateAlarmParams updateAlarmParams = (UpdateAlarmParams) document;
		String namespace = updateAlarmParams.a;
		String id = updateAlarmParams.b;
		z_2 builder = new z_2(
				/* namespace= */namespace,
				/* id= */id,
				/* schemaType= */"com.google.android.appfunctions.schema.common.v1.clock.UpdateAlarmParams");
		String alarmId = updateAlarmParams.c;
		if (alarmId != null) {
			builder.g("alarmId", alarmId);
		}
		SetStringNullableField label = updateAlarmParams.d;
		if (label != null) {
			builder.d("label", A_2.b(label));
		}
		SetTimeOfDayField time = updateAlarmParams.e;
		if (time != null) {
			builder.d("time", A_2.b(time));
		}
		SetStringNullableField alarmStatus = updateAlarmParams.f;
		if (alarmStatus != null) {
			builder.d("alarmStatus", A_2.b(alarmStatus));
		}
		SetDayPatternNullableField dayPattern = updateAlarmParams.g;
		if (dayPattern != null) {
			builder.d("dayPattern", A_2.b(dayPattern));
		}
		return builder.a();
	}
}
