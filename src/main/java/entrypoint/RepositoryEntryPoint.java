package entrypoint;

/**
 * Entry point through which the application reaches the repositories held by the application
 * component (the trash repository among them).
 */
public interface RepositoryEntryPoint {
}
