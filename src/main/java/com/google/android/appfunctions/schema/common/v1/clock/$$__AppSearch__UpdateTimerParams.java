/*
 * Converts UpdateTimerParams objects to and from the generic document form and builds the matching
 * schema. timerId is stored as a plain string; label, durationMs and timerState are stored as
 * nested documents converted through documentClassMap. The Java values duration and state live
 * under the property names durationMs and timerState, so those strings, not the field names, must
 * agree across fromGenericDocument, toGenericDocument and getSchema.
 */
package com.google.android.appfunctions.schema.common.v1.clock;

import If.f;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.SetLongField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;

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

public final class $$__AppSearch__UpdateTimerParams implements t_2 {
	
	/** Returns a new instance of the converted document class. */
	@Override
	public final Object fromGenericDocument(A_2 genericDoc, w documentClassMap) {
		String namespace = genericDoc.a.a;
		String id = genericDoc.a.b;
		String[] _timerId = genericDoc.m(/* name= */"timerId");
		String timerId = null;
		// Only the first element is used. A missing or empty array leaves timerId null.
		if (_timerId != null && _timerId.length > 0) {
			timerId = _timerId[0];
		}
		SetStringNullableField label = null;
		A_2 _labelGenericDoc = genericDoc.g(/* name= */"label");
		if (_labelGenericDoc != null) {
			label = (SetStringNullableField) _labelGenericDoc.p(SetStringNullableField.class, documentClassMap);
		}
		SetLongField duration = null;
		// The property name is "durationMs" even though the local variable is duration. The same
		// string is declared in getSchema and written in toGenericDocument.
		A_2 _durationGenericDoc = genericDoc.g(/* name= */"durationMs");
		if (_durationGenericDoc != null) {
			duration = (SetLongField) _durationGenericDoc.p(SetLongField.class, documentClassMap);
		}
		SetStringField state = null;
		A_2 _stateGenericDoc = genericDoc.g(/* name= */"timerState");
		if (_stateGenericDoc != null) {
			// timerState converts to SetStringField, not the nullable variant used for label.
			state = (SetStringField) _stateGenericDoc.p(SetStringField.class, documentClassMap);
		}
		// Arguments are positional: namespace, id, timerId, label, duration, state.
		UpdateTimerParams documentClassInstance = new UpdateTimerParams(namespace, id, timerId, label, duration, state);
		return documentClassInstance;
	}
	
	/** Returns a list of the converted dependency document classes. */
	@Override
	public final List getDependencyDocumentClasses() {
		// Each nested property uses a different class, so all three are listed once each.
		return a_2.a(SetStringNullableField.class, SetLongField.class, SetStringField.class);
	}
	
	/** Returns the converted AppSearch schema that represents the given ClassName. */
	@Override
	public final s_2 getSchema() {
		j_2 outerClassBuilder = new j_2(/* schemaType= */"com.google.android.appfunctions.schema.common.v1.clock.UpdateTimerParams");
		// timerId is a string with cardinality 3 (required in AppSearch) and no tokenizing,
		// indexing or joining. The returned ArraySet seeds the list in label's t.f config.
		ArraySet labelNestedProperties = p.a_2.a(outerClassBuilder, new StringPropertyConfig.Builder("timerId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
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
		String labelName = labelPropertyConfig.a;
		// A name the ArraySet already holds makes add return false, so a repeated "label" throws
		// IllegalSchemaException instead of producing a duplicate property.
		if (!propertyNames.add(labelName)) {
			throw new IllegalSchemaException(o.i_2.a("Property defined more than once: ", labelName));
		}
		// The label config is handed to the helper along with the property list, so each config is
		// passed on by the call that follows it.
		ArraySet durationMsNestedProperties = p.b_2.a(outerClassBuilder.b, labelPropertyConfig, 0);
		f.b(2, 1, 3, "cardinality");
		t.f durationMsIndexingConfig = new t.f(new ArrayList<>(durationMsNestedProperties), false);
		k_2 durationMsPropertyConfig = new k_2("durationMs", 6, 2,
				"com.google.android.appfunctions.schema.common.v1.types.SetLongField", null,
				durationMsIndexingConfig, null, null, null);
		if (outerClassBuilder.e) {
			outerClassBuilder.b = new ArrayList<>(outerClassBuilder.b);
			outerClassBuilder.c = new LinkedHashSet<>(outerClassBuilder.c);
			outerClassBuilder.e = false;
		}
		String durationMsName = durationMsPropertyConfig.a;
		if (!propertyNames.add(durationMsName)) {
			throw new IllegalSchemaException(o.i_2.a("Property defined more than once: ", durationMsName));
		}
		ArraySet timerStateNestedProperties = p.b_2.a(outerClassBuilder.b, durationMsPropertyConfig, 0);
		f.b(2, 1, 3, "cardinality");
		t.f timerStateIndexingConfig = new t.f(new ArrayList<>(timerStateNestedProperties), false);
		k_2 timerStatePropertyConfig = new k_2("timerState", 6, 2,
				"com.google.android.appfunctions.schema.common.v1.types.SetStringField", null,
				timerStateIndexingConfig, null, null, null);
		if (outerClassBuilder.e) {
			outerClassBuilder.b = new ArrayList<>(outerClassBuilder.b);
			outerClassBuilder.c = new LinkedHashSet<>(outerClassBuilder.c);
			outerClassBuilder.e = false;
		}
		String timerStateName = timerStatePropertyConfig.a;
		if (!propertyNames.add(timerStateName)) {
			throw new IllegalSchemaException(o.i_2.a("Property defined more than once: ", timerStateName));
		}
		// timerState is the final config, with no later helper call to pass it on, so it is
		// appended here before c() returns the schema.
		outerClassBuilder.b.add(timerStatePropertyConfig);
		return outerClassBuilder.c();
	}
	
	/**
	 * Fields that are null are not written. A timer with only duration set therefore yields a
	 * document whose only property is durationMs, and reading it back gives null for timerId,
	 * label and state.
	 */
	@Override
	public final A_2 toGenericDocument(Object document) {
		UpdateTimerParams updateTimerParams = (UpdateTimerParams) document;
		String namespace = updateTimerParams.a;
		String id = updateTimerParams.b;
		z_2 builder = new z_2(
				/* namespace= */namespace,
				/* id= */id,
				/* schemaType= */"com.google.android.appfunctions.schema.common.v1.clock.UpdateTimerParams");
		String timerId = updateTimerParams.c;
		if (timerId != null) {
			builder.g("timerId", timerId);
		}
		SetStringNullableField label = updateTimerParams.d;
		if (label != null) {
			builder.d("label", A_2.b(label));
		}
		SetLongField duration = updateTimerParams.e;
		if (duration != null) {
			builder.d("durationMs", A_2.b(duration));
		}
		SetStringField state = updateTimerParams.f;
		if (state != null) {
			builder.d("timerState", A_2.b(state));
		}
		return builder.a();
	}
}
