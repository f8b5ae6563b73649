package app.descriptors.visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.C0_2;
import kotlin.reflect.jvm.internal.impl.descriptors.y0;

public final class ProtectedVisibility extends C0_2 {
	/**
	 * One shared instance, passing the name "protected_static" and true to the superclass.
	 */
	public static final ProtectedVisibility PROTECTED_STATIC = new ProtectedVisibility("protected_static", true);

	@Override
	public final String b() {
		// Fixed text; the embedded comment marks it as protected static while it reads as
		// protected.
		return "protected/*protected static*/";
	}

	@Override
	public final C0_2 c() {
		return y0.c;
	}

	public ProtectedVisibility(final String name, final boolean override) {
		super(name, override);
	}
}
