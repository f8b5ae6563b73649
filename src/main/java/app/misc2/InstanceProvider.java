/*
 * Lazily creates the shared TemplateKeywordRegistry.instance on first request and returns it after
 * that.
 */
package app.misc2;

public final class InstanceProvider {
    public final TemplateKeywordRegistry getInstance() {
        TemplateKeywordRegistry current = TemplateKeywordRegistry.instance;
        if(current == null) {
            synchronized(this) {
                // Re-reading under the lock lets a caller that waited on the lock reuse the
                // registry another caller just created.
                TemplateKeywordRegistry created = TemplateKeywordRegistry.instance;
                if(created == null) {
                    created = new TemplateKeywordRegistry();
                    TemplateKeywordRegistry.instance = created;
                }
                return created;
            }
        }
        return current;
    }
}
