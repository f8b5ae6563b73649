/*
 * Reads and writes parameters by name; setParameter returns a ParameterHolder.
 */
package app.params;

public interface ParameterHolder {
    public Object getParameter(String paramString);

    public ParameterHolder setParameter(String paramString, Object paramObject);
}
