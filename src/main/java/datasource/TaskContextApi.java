package datasource;

/**
 * The condition preset data source as the preset repository holds it (TaskContext implements
 * it); the repository casts it back to that class before use.
 */
public interface TaskContextApi {
}
