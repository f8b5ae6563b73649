/*
 * Empty interface with no methods; implementers gain no behavior from it.
 */
package app.groupshare;

public interface GroupShareCallback {
}
