package settings.search;

/**
 * SearchEntry 는 key, 값을 가지는 검색 대상이다.
 */
final public class SearchEntry {
    /**
     * {@link Preference} 의 key 값
     */
    public final String key;

    /**
     * {@link Preference} 의 제목
     */
    public final String value;

    /**
     * 생성자
     *
     * @param key   {@link Preference} 의 key 값
     * @param value {@link Preference} 의 제목
     */
    public SearchEntry(String key, String value) {
        // key names the setting; value is the title searched and shown.
        this.key = key;
        this.value = value;
    }
}
