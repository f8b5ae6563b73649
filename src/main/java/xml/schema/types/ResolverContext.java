package xml.schema.types;

import java.util.Stack;

/**
 * Carries a single Stack that resolvers pass along to type expressions.
 */
public final class ResolverContext {
    public final Stack stack = new Stack();
}
