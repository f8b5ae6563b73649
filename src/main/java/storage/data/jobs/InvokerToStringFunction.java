/*
 * Maps an Invoker to its toString text so it can be used wherever a Function is expected.
 */
package storage.data.jobs;

import com.samsung.scsp.common.Invoker;

import java.util.function.Function;

public final class InvokerToStringFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Invoker) obj).toString();
    }
}
