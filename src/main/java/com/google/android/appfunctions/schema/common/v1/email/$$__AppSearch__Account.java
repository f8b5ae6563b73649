/*
 * Converts Account objects to and from AppSearch GenericDocuments with two string properties, name
 * and emailAddress, and builds the matching AppSearchSchema. Neither property is a nested
 * document, so getDependencyDocumentClasses returns an empty list.
 */
package com.google.android.appfunctions.schema.common.v1.email;

import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.Collections;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;
import helpers.PropertyListUtil;


public final class $$__AppSearch__Account implements DocumentClassFactory {
	
	/** Returns a new instance of the converted document class. */
	@Override
	public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
		// Namespace and id are read from the document metadata, not from properties.
		String namespace = genericDoc.metadata.namespace;
		String id = genericDoc.metadata.id;
		String[] _name = genericDoc.getPropertyStringArray(/* name= */"name");
		String name = null;
		// The first stored value wins. A missing or empty array gives null.
		if (_name != null && _name.length > 0) {
			name = _name[0];
		}
		String[] _emailAddress = genericDoc.getPropertyStringArray(/* name= */"emailAddress");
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
		return Collections.emptyList();
	}
	
	/** Returns the converted AppSearch schema that represents the given ClassName. */
	@Override
	public final AppSearchSchema getSchema() {
		AppSearchSchema.Builder outerClassBuilder = new AppSearchSchema.Builder(/* schemaType= */"com.google.android.appfunctions.schema.common.v1.email.Account");
		// name uses cardinality 3 (required) with tokenizer, indexing and joinable types all 0,
		// meaning none in AppSearch.
		outerClassBuilder.addProperty(new StringPropertyConfig.Builder("name").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
		// The emailAddress builder, two zeros and the schema builder go to
		// PropertyListUtil.addAndBuild, whose AppSearchSchema result is returned directly.
		return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("emailAddress").setCardinality(3).setTokenizerType(0), 0, 0,
				outerClassBuilder);
	}
	
	/**
	 * The object is read through getters rather than fields. Null name or emailAddress is simply
	 * not set, and reading the document back returns null for that field.
	 */
	@Override
	public final GenericDocument toGenericDocument(Object document) {
		Account account = (Account) document;
		String namespace = account.getNamespace();
		String id = account.getId();
		GenericDocument.Builder builder = new GenericDocument.Builder(
				/* namespace= */namespace,
				/* id= */id,
				/* schemaType= */"com.google.android.appfunctions.schema.common.v1.email.Account");
		String name = account.getName();
		if (name != null) {
			builder.setPropertyString("name", name);
		}
		String emailAddress = account.getEmailAddress();
		if (emailAddress != null) {
			builder.setPropertyString("emailAddress", emailAddress);
		}
		return builder.build();
	}
}
