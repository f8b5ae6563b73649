package com.google.android.appfunctions.schema.common.v1.email;

import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.Collections;
import java.util.List;

import o.A_2;
import o.j_2;
import o.s_2;
import o.t_2;
import o.w;
import o.z_2;

import p.f;

/**
 * Converts Account to and from an AppSearch generic document with two optional string properties.
 */
public final class $$__AppSearch__Account implements t_2 {
	
	/** Returns a new instance of the converted document class. */
	@Override
	public final Object fromGenericDocument(A_2 genericDoc, w documentClassMap) {
		String namespace = genericDoc.a.a;
		String id = genericDoc.a.b;
		String[] _name = genericDoc.m(/* name= */"name");
		String name = null;
		// Only the first value is kept; missing or empty arrays give null.
		if (_name != null && _name.length > 0) {
			name = _name[0];
		}
		String[] _emailAddress = genericDoc.m(/* name= */"emailAddress");
		String emailAddress = null;
		if (_emailAddress != null && _emailAddress.length > 0) {
			emailAddress = _emailAddress[0];
		}
		Account documentClassInstance = new Account(namespace, id, name, emailAddress);
		return documentClassInstance;
	}
	
	/** Returns a list of the converted dependency document classes. */
	@Override
	public final List getDependencyDocumentClasses() {
		// Account has no nested documents, so no dependent schemas.
		return Collections.emptyList();
	}
	
	/** Returns the converted AppSearch schema that represents the given ClassName. */
	@Override
	public final s_2 getSchema() {
		j_2 outerClassBuilder = new j_2(/* schemaType= */"com.google.android.appfunctions.schema.common.v1.email.Account");
		// Declares name then emailAddress, both as string properties.
		outerClassBuilder.addProperty(new StringPropertyConfig.Builder("name").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
		return f.a(new StringPropertyConfig.Builder("emailAddress").setCardinality(3).setTokenizerType(0), 0, 0,
				outerClassBuilder);
	}
	
	@Override
	public final A_2 toGenericDocument(Object document) {
		Account account = (Account) document;
		String namespace = account.a;
		String id = account.b;
		z_2 builder = new z_2(
				/* namespace= */namespace,
				/* id= */id,
				/* schemaType= */"com.google.android.appfunctions.schema.common.v1.email.Account");
		String name = account.c;
		// Null fields are omitted from the document.
		if (name != null) {
			builder.g("name", name);
		}
		String emailAddress = account.d;
		if (emailAddress != null) {
			builder.g("emailAddress", emailAddress);
		}
		return builder.a();
	}
}
