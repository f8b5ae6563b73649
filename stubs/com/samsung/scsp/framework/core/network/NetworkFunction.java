// Stand-in for the SCSP SDK's NetworkFunction: builds the app's Network from the SDK's URL permission
// predicate (a Predicate<String> in, a Network out; raw, as the app's implementation takes it).
package com.samsung.scsp.framework.core.network;

import java.util.function.Function;

public interface NetworkFunction extends Function {
}
