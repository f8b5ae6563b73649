/*
 * A Function adapter that casts its argument to ApiContext and returns
 * KpsApiImpl.buildServiceKeyIdHeader for it.
 */
package com.samsung.scsp.pam.kps.lite;

import com.samsung.scsp.framework.core.api.ApiContext;

import java.util.function.Function;

public final class ApiContextFunction implements Function {

	@Override
	public final Object apply(Object obj) {
		return KpsApiImpl.buildServiceKeyIdHeader((ApiContext) obj);
	}
}
