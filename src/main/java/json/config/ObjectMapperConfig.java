package json.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.cfg.g_2;

/**
 * Builds the config from a given ObjectMapper.
 */
public final class ObjectMapperConfig extends g_2 {
    public ObjectMapperConfig(ObjectMapper objectMapper) {
        super(objectMapper);
    }
}
