/*
 * Jackson MapperBuilder around a given ObjectMapper; it only passes the mapper on to the
 * superclass constructor.
 */
package json.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.cfg.MapperBuilder;

public final class ObjectMapperConfig extends MapperBuilder {
    public ObjectMapperConfig(ObjectMapper objectMapper) {
        super(objectMapper);
    }
}
