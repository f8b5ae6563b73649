package datasource;

/**
 * The search data source as the search history repository holds it (SearchRepositoryHolder
 * implements it); the repository casts it back to that class before use.
 */
public interface SearchRepositoryApi {
}
