package app.backup.model;

public final class FileMeta {
    public String path;
    public long size;
    public String name;
    public String key;
    public String hash;
    public boolean external;
    // reuse database row (BackupMetadataStore): checksum, next key, completion flag, offset reached
    public String extension;
    public String parentPath;
    public boolean selected;
    public long lastModified;
}
