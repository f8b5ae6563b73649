/*
 * Declares a final BaseOrder subtype that adds no members.
 */
package test.order;

import ordering.BaseOrder;

public final class TestHistoryOrder extends BaseOrder {
}
