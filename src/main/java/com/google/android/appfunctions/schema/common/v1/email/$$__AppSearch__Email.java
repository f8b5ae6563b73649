/*
 * Converts Email objects to and from the generic document form and builds the matching schema.
 * subject, message and senderId are single strings. The three recipient fields are string lists.
 * isDraft is a single boolean. dateSent, dateReceived and dateRead are nested DateTime documents
 * converted through documentClassMap. toGenericDocument skips any null field; on reading, absent
 * lists become empty lists while absent scalars and dates become null. The schema declares the
 * same property names in the same order.
 */
package com.google.android.appfunctions.schema.common.v1.email;

import If.f;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import o.A_2;
import o.j_2;
import o.s_2;
import o.t_2;
import o.w;
import o.z_2;

import p.c_2;
import p.e_2;

import t.k_2;

public final class $$__AppSearch__Email implements t_2 {
	
	/** Returns a new instance of the converted document class. */
	@Override
	public final Object fromGenericDocument(A_2 genericDoc, w documentClassMap) {
		String namespace = genericDoc.a.a;
		String id = genericDoc.a.b;
		String[] _subject = genericDoc.m(/* name= */"subject");
		String subject = null;
		if (_subject != null && _subject.length > 0) {
			subject = _subject[0];
		}
		String[] _body = genericDoc.m(/* name= */"message");
		String body = null;
		if (_body != null && _body.length > 0) {
			body = _body[0];
		}
		// Only the first element is kept. A missing or empty array leaves senderId null.
		String[] _senderId = genericDoc.m(/* name= */"senderId");
		String senderId = null;
		if (_senderId != null && _senderId.length > 0) {
			senderId = _senderId[0];
		}
		String[] _recipientIdsArray = genericDoc.m(/* name= */"recipientIds");
		// Absent lists default to an immutable empty list, so the Email never receives null for
		// recipients.
		List<String> recipientIds = Collections.emptyList();
		if (_recipientIdsArray != null) {
			recipientIds = Arrays.asList(_recipientIdsArray);
		}
		String[] _ccRecipientIdsArray = genericDoc.m(/* name= */"ccRecipientIds");
		List<String> ccRecipientIds = Collections.emptyList();
		if (_ccRecipientIdsArray != null) {
			ccRecipientIds = Arrays.asList(_ccRecipientIdsArray);
		}
		String[] _bccRecipientIdsArray = genericDoc.m(/* name= */"bccRecipientIds");
		List<String> bccRecipientIds = Collections.emptyList();
		if (_bccRecipientIdsArray != null) {
			bccRecipientIds = Arrays.asList(_bccRecipientIdsArray);
		}
		Boolean isDraft = null;
		boolean[] _isDraftArray = genericDoc.e(/* name= */"isDraft");
		if (_isDraftArray != null && _isDraftArray.length > 0) {
			// The first boolean is autoboxed into isDraft. A missing or empty array leaves it
			// null, so isDraft has three states: true, false and unknown.
			isDraft = _isDraftArray[0];
		}
		DateTime dateSent = null;
		A_2 _dateSentGenericDoc = genericDoc.g(/* name= */"dateSent");
		if (_dateSentGenericDoc != null) {
			// All three dates use the same DateTime class; each one is null if its nested document
			// is absent.
			dateSent = (DateTime) _dateSentGenericDoc.p(DateTime.class, documentClassMap);
		}
		DateTime dateReceived = null;
		A_2 _dateReceivedGenericDoc = genericDoc.g(/* name= */"dateReceived");
		if (_dateReceivedGenericDoc != null) {
			dateReceived = (DateTime) _dateReceivedGenericDoc.p(DateTime.class, documentClassMap);
		}
		DateTime dateRead = null;
		A_2 _dateReadGenericDoc = genericDoc.g(/* name= */"dateRead");
		if (_dateReadGenericDoc != null) {
			dateRead = (DateTime) _dateReadGenericDoc.p(DateTime.class, documentClassMap);
		}
		// Twelve positional arguments. Swapping two with the same type, such as dateSent and
		// dateReceived, would still compile but mix up the values.
		Email documentClassInstance =
				new Email(namespace,
				id,
				subject,
				body,
				senderId,
				recipientIds,
				ccRecipientIds,
				bccRecipientIds,
				isDraft,
				dateSent,
				dateReceived,
				dateRead);
		return documentClassInstance;
	}
	
	/** Returns a list of the converted dependency document classes. */
	@Override
	public final List getDependencyDocumentClasses() {
		// A single DateTime entry covers all three date properties.
		return e_2.a(DateTime.class);
	}
	
	/** Returns the converted AppSearch schema that represents the given ClassName. */
	@Override
	public final s_2 getSchema() {
		j_2 outerClassBuilder = new j_2(/* schemaType= */"com.google.android.appfunctions.schema.common.v1.email.Email");
		// Adds subject, message, senderId, recipientIds, ccRecipientIds and bccRecipientIds in order.
		outerClassBuilder.addProperty(new StringPropertyConfig.Builder("subject").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
		// Here senderId gets cardinality 2 (optional), while senderAccountId in
		// CreateEmailDraftParams gets 3.
		outerClassBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("message").setCardinality(2).setTokenizerType(0), 0, 0, outerClassBuilder, "senderId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
		outerClassBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("recipientIds").setCardinality(1).setTokenizerType(0), 0, 0, outerClassBuilder, "ccRecipientIds").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
		// The value returned by c_2.a is not kept; only its effect on outerClassBuilder matters
		// before isDraft is built.
		c_2.a(new StringPropertyConfig.Builder("bccRecipientIds").setCardinality(1).setTokenizerType(0), 0, 0, outerClassBuilder);
		f.b(2, 1, 3, "cardinality");
		// isDraft is a k_2 config with no nested type name, unlike the three date configs below,
		// which name DateTime.
		k_2 isDraftPropertyConfig = new k_2("isDraft", 4, 2, null, null, null, null, null, null);
		// Work on fresh copies of the property collections while the flag is set.
		if (outerClassBuilder.e) {
			outerClassBuilder.b = new ArrayList<>(outerClassBuilder.b);
			outerClassBuilder.c = new LinkedHashSet<>(outerClassBuilder.c);
			outerClassBuilder.e = false;
		}
		ArraySet propertyNames = outerClassBuilder.d;
		String isDraftName = isDraftPropertyConfig.a;
		// Adding a name that is already present returns false and throws, so "isDraft" can appear
		// only once.
		if (!propertyNames.add(isDraftName)) {
			throw new IllegalSchemaException(o.i_2.a("Property defined more than once: ", isDraftName));
		}
		// The isDraft config is handed to the helper together with the property list; each later
		// config is handed on in the same way.
		ArraySet dateSentNestedProperties = p.b_2.a(outerClassBuilder.b, isDraftPropertyConfig, 0);
		f.b(2, 1, 3, "cardinality");
		t.f dateSentIndexingConfig = new t.f(new ArrayList<>(dateSentNestedProperties), false);
		k_2 dateSentPropertyConfig = new k_2("dateSent", 6, 2,
				"com.google.android.appfunctions.schema.common.v1.types.DateTime", null, dateSentIndexingConfig,
				null, null, null);
		if (outerClassBuilder.e) {
			outerClassBuilder.b = new ArrayList<>(outerClassBuilder.b);
			outerClassBuilder.c = new LinkedHashSet<>(outerClassBuilder.c);
			outerClassBuilder.e = false;
		}
		String dateSentName = dateSentPropertyConfig.a;
		if (!propertyNames.add(dateSentName)) {
			throw new IllegalSchemaException(o.i_2.a("Property defined more than once: ", dateSentName));
		}
		ArraySet dateReceivedNestedProperties = p.b_2.a(outerClassBuilder.b, dateSentPropertyConfig, 0);
		f.b(2, 1, 3, "cardinality");
		t.f dateReceivedIndexingConfig = new t.f(new ArrayList<>(dateReceivedNestedProperties), false);
		k_2 dateReceivedPropertyConfig = new k_2("dateReceived", 6, 2,
				"com.google.android.appfunctions.schema.common.v1.types.DateTime", null, dateReceivedIndexingConfig,
				null, null, null);
		if (outerClassBuilder.e) {
			outerClassBuilder.b = new ArrayList<>(outerClassBuilder.b);
			outerClassBuilder.c = new LinkedHashSet<>(outerClassBuilder.c);
			outerClassBuilder.e = false;
		}
		String dateReceivedName = dateReceivedPropertyConfig.a;
		if (!propertyNames.add(dateReceivedName)) {
			throw new IllegalSchemaException(o.i_2.a("Property defined more than once: ", dateReceivedName));
		}
		ArraySet dateReadNestedProperties = p.b_2.a(outerClassBuilder.b, dateReceivedPropertyConfig, 0);
		f.b(2, 1, 3, "cardinality");
		t.f dateReadIndexingConfig = new t.f(new ArrayList<>(dateReadNestedProperties), false);
		k_2 dateReadPropertyConfig = new k_2("dateRead", 6, 2,
				"com.google.android.appfunctions.schema.common.v1.types.DateTime", null, dateReadIndexingConfig,
				null, null, null);
		if (outerClassBuilder.e) {
			outerClassBuilder.b = new ArrayList<>(outerClassBuilder.b);
			outerClassBuilder.c = new LinkedHashSet<>(outerClassBuilder.c);
			outerClassBuilder.e = false;
		}
		String dateReadName = dateReadPropertyConfig.a;
		if (!propertyNames.add(dateReadName)) {
			throw new IllegalSchemaException(o.i_2.a("Property defined more than once: ", dateReadName));
		}
		// dateRead is the last config and is appended here, because no later helper call receives
		// it.
		outerClassBuilder.b.add(dateReadPropertyConfig);
		return outerClassBuilder.c();
	}
	
	/**
	 * Any object that is not an Email fails the cast with ClassCastException. Only non-null fields
	 * are written.
	 */
	@Override
	public final A_2 toGenericDocument(Object document) {
		Email email = (Email) document;
		String namespace = email.a;
		String id = email.b;
		z_2 builder = new z_2(
				/* namespace= */namespace,
				/* id= */id,
				/* schemaType= */"com.google.android.appfunctions.schema.common.v1.email.Email");
		String subject = email.c;
		if (subject != null) {
			builder.g("subject", subject);
		}
		String body = email.d;
		if (body != null) {
			builder.g("message", body);
		}
		String senderId = email.e;
		if (senderId != null) {
			builder.g("senderId", senderId);
		}
		List<String> recipientIds = email.f;
		if (recipientIds != null) {
			builder.g("recipientIds", recipientIds.toArray(/* array= */new String[0]));
		}
		List<String> ccRecipientIds = email.g;
		if (ccRecipientIds != null) {
			builder.g("ccRecipientIds", ccRecipientIds.toArray(/* array= */new String[0]));
		}
		List<String> bccRecipientIds = email.h;
		if (bccRecipientIds != null) {
			builder.g("bccRecipientIds", bccRecipientIds.toArray(/* array= */new String[0]));
		}
		Boolean isDraft = email.i;
		if (isDraft != null) {
			// Because the field is a boxed Boolean, false is still written, and only null is left
			// out.
			builder.b("isDraft", isDraft);
		}
		DateTime dateSent = email.j;
		if (dateSent != null) {
			// Each date goes through A_2.b before being stored under its property name.
			builder.d("dateSent", A_2.b(dateSent));
		}
		DateTime dateReceived = email.k;
		if (dateReceived != null) {
			builder.d("dateReceived", A_2.b(dateReceived));
		}
		DateTime dateRead = email.l;
		if (dateRead != null) {
			builder.d("dateRead", A_2.b(dateRead));
		}
		return builder.a();
	}
}
