/*
 * Implements PushHandler by passing the ScspKpsLite instance and the push message to
 * KpsPushHandlerFactory.LazyHolder.dispatch, returning its boolean.
 */
package com.samsung.scsp.pam.kps.lite;

import com.samsung.scsp.common.PushHandler;
import com.samsung.scsp.common.PushVo;

public final class ScspKpsPushHandler implements PushHandler {

	@Override
	public final boolean handle(Object obj, PushVo pushVo) {
		return KpsPushHandlerFactory.LazyHolder.dispatch((ScspKpsLite) obj, pushVo);
	}
}
