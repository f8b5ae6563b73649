/*
 * Converts CreateEmailDraftParams objects to and from the generic document form and builds the
 * matching schema. subject, message and senderAccountId are single strings. recipientIds,
 * ccRecipientIds and bccRecipientIds are string lists stored as string arrays. No nested document
 * types are used, so the dependency list is empty.
 */
package com.google.android.appfunctions.schema.common.v1.email;

import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import o.A_2;
import o.j_2;
import o.s_2;
import o.t_2;
import o.w;
import o.z_2;

import p.f;

public final class $$__AppSearch__CreateEmailDraftParams implements t_2 {
	
	/** Returns a new instance of the converted document class. */
	@Override
	public final Object fromGenericDocument(A_2 genericDoc, w documentClassMap) {
		String namespace = genericDoc.a.a;
		String id = genericDoc.a.b;
		String[] _subject = genericDoc.m(/* name= */"subject");
		String subject = null;
		if (_subject != null && _subject.length > 0) {
			// Only the first element is kept. A null or empty array leaves subject null.
			subject = _subject[0];
		}
		// The Java value is called body, but it is stored under "message".
		String[] _body = genericDoc.m(/* name= */"message");
		String body = null;
		if (_body != null && _body.length > 0) {
			body = _body[0];
		}
		String[] _sender = genericDoc.m(/* name= */"senderAccountId");
		String sender = null;
		if (_sender != null && _sender.length > 0) {
			sender = _sender[0];
		}
		String[] _recipientIdsArray = genericDoc.m(/* name= */"recipientIds");
		List<String> recipientIds = Collections.emptyList();
		if (_recipientIdsArray != null) {
			// A missing array becomes an empty list rather than null. Arrays.asList returns a
			// fixed-size list backed by the array, so callers cannot add to or remove from it.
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
		// The constructor takes its eight arguments positionally, so the order decides which list
		// lands in which field.
		CreateEmailDraftParams documentClassInstance =
				new CreateEmailDraftParams(namespace,
				id,
				subject,
				body,
				sender,
				recipientIds,
				ccRecipientIds,
				bccRecipientIds);
		return documentClassInstance;
	}
	
	/** Returns a list of the converted dependency document classes. */
	@Override
	public final List getDependencyDocumentClasses() {
		return Collections.emptyList();
	}
	
	/** Returns the converted AppSearch schema that represents the given ClassName. */
	@Override
	public final s_2 getSchema() {
		j_2 outerClassBuilder = new j_2(/* schemaType= */"com.google.android.appfunctions.schema.common.v1.email.CreateEmailDraftParams");
		// Adds subject, message, senderAccountId, recipientIds, ccRecipientIds and bccRecipientIds in order.
		outerClassBuilder.addProperty(new StringPropertyConfig.Builder("subject").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
		// The message builder is passed to ConfigLogHelper.createConfigured along with the name
		// "senderAccountId". The returned builder is then given cardinality 3 (required in
		// AppSearch), whereas subject and message use 2 (optional).
		outerClassBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("message").setCardinality(2).setTokenizerType(0), 0, 0, outerClassBuilder, "senderAccountId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
		// Cardinality 1 is AppSearch's repeated setting, matching the list-valued recipient
		// fields.
		outerClassBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("recipientIds").setCardinality(1).setTokenizerType(0), 0, 0, outerClassBuilder, "ccRecipientIds").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
		// The result of p.f.a is returned as the schema, which makes bccRecipientIds the last
		// property configured.
		return f.a(new StringPropertyConfig.Builder("bccRecipientIds").setCardinality(1).setTokenizerType(0), 0, 0, outerClassBuilder);
	}
	
	/**
	 * Each list is turned into a String[] with toArray before being stored. A null list is
	 * skipped, and reading it back gives an empty list. For example, a draft with bccRecipientIds
	 * null returns with an empty bcc list, not null.
	 */
	@Override
	public final A_2 toGenericDocument(Object document) {
		CreateEmailDraftParams createEmailDraftParams = (CreateEmailDraftParams) document;
		String namespace = createEmailDraftParams.a;
		String id = createEmailDraftParams.b;
		z_2 builder = new z_2(
				/* namespace= */namespace,
				/* id= */id,
				/* schemaType= */"com.google.android.appfunctions.schema.common.v1.email.CreateEmailDraftParams");
		String subject = createEmailDraftParams.c;
		if (subject != null) {
			builder.g("subject", subject);
		}
		String body = createEmailDraftParams.d;
		if (body != null) {
			builder.g("message", body);
		}
		String sender = createEmailDraftParams.e;
		if (sender != null) {
			builder.g("senderAccountId", sender);
		}
		List<String> recipientIds = createEmailDraftParams.f;
		if (recipientIds != null) {
			builder.g("recipientIds", recipientIds.toArray(/* array= */new String[0]));
		}
		List<String> ccRecipientIds = createEmailDraftParams.g;
		if (ccRecipientIds != null) {
			builder.g("ccRecipientIds", ccRecipientIds.toArray(/* array= */new String[0]));
		}
		List<String> bccRecipientIds = createEmailDraftParams.h;
		if (bccRecipientIds != null) {
			builder.g("bccRecipientIds", bccRecipientIds.toArray(/* array= */new String[0]));
		}
		return builder.a();
	}
}
