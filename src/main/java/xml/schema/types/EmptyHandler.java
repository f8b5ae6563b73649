package xml.schema.types;

/**
 * Implementation of the strategy interface that adds no members of its own.
 */
public final class EmptyHandler implements GoogleMapStrategy {
}
