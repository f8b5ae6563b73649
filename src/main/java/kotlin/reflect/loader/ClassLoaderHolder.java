/*
 * Holds one class loader in a final public field.
 */
package kotlin.reflect.loader;

public final class ClassLoaderHolder {

    public final ClassLoader loader;

    public ClassLoaderHolder(ClassLoader classLoader) {
        this.loader = classLoader;
    }
}
