/*
 * Defines a Kotlin-reflection Visibility for protected static members. It shows as protected with
 * a marker in its internal display name and normalizes to the plain Protected visibility.
 */
package app.descriptors.visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class ProtectedVisibility extends Visibility {
	public static final ProtectedVisibility PROTECTED_STATIC = new ProtectedVisibility("protected_static", true);

	@Override
	public final String getInternalDisplayName() {
		return "protected/*protected static*/";
	}

	@Override
	public final Visibility normalize() {
		return Visibilities.Protected.INSTANCE;
	}

	/**
	 * The name and override flag are passed straight to Visibility.
	 */
	public ProtectedVisibility(final String name, final boolean override) {
		super(name, override);
	}
}
