package app.backup.model;

public final class FileMeta {
    public String path;
    public long size;
    public String name;
    public String key;
    public String hash;
    public boolean external;
}
