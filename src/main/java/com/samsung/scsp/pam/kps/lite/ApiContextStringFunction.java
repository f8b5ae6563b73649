/*
 * A BiFunction adapter that casts its arguments to ApiContext and String and returns the result of
 * KpsApiImpl.getLocation.
 */
package com.samsung.scsp.pam.kps.lite;

import com.samsung.scsp.framework.core.api.ApiContext;

import java.util.function.BiFunction;

public final class ApiContextStringFunction implements BiFunction {

	@Override
	public final Object apply(Object obj, Object obj2) {
		return KpsApiImpl.getLocation((ApiContext) obj, (String) obj2);
	}
}
