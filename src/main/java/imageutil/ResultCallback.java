/*
 * One-method callback that receives a single untyped result object.
 */
package imageutil;

public interface ResultCallback
{
	void invoke(Object result);
}
