/*
 * Front door that maps create, read, update and delete calls to Requests by name and then on to an
 * Api. Each operation has its own name-to-Request map, filled through the overloaded add methods.
 * A call looks up context.name, writes the control's service name onto the context and runs the
 * Request. Each Request kind forwards to one Api method of getApi(): create to upload, read to
 * download, and update and delete to the methods of the same name, where AbstractApi repeats the
 * name lookup against its job maps.
 */
package com.samsung.android.sdk.scloud.api;

import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;

import java.util.HashMap;
import java.util.Map;

public interface ApiControl {

    abstract class AbstractApiControl implements ApiControl {

        /**
         * The name is the key in the control's maps and must match the ApiContext name used when
         * calling.
         */
        public abstract class AbstractRequest implements Request {
            final String name;

            public AbstractRequest(String name) {
                this.name = name;
            }

        }

        /**
         * Create calls become uploads on the Api.
         */
        public class CreateRequest extends AbstractRequest {
            public CreateRequest(String name) {
                super(name);
            }

            @Override
            public void execute(ApiContext context, Listeners listeners)
                    throws SamsungCloudException {
                getApi().upload(context, listeners);
            }

        }

        /**
         * Read calls become downloads on the Api.
         */
        public class ReadRequest extends AbstractRequest {
            public ReadRequest(String name) {
                super(name);
            }

            @Override
            public void execute(ApiContext context, Listeners listeners)
                    throws SamsungCloudException {
                getApi().download(context, listeners);
            }
        }

        public class UpdateRequest extends AbstractRequest {
            public UpdateRequest(String name) {
                super(name);
            }

            @Override
            public void execute(ApiContext context, Listeners listeners)
                    throws SamsungCloudException {
                getApi().update(context, listeners);
            }
        }

        public class DeleteRequest extends AbstractRequest {

            public DeleteRequest(String name) {
                super(name);
            }

            @Override
            public void execute(ApiContext context, Listeners listeners)
                    throws SamsungCloudException {
                getApi().delete(context, listeners);
            }
        }

        public interface Request {
            void execute(ApiContext context, Listeners listeners)
                    throws SamsungCloudException;
        }

        /**
         * Set through setServiceName and copied into every ApiContext this control dispatches.
         * Until it is set it stays null, and null is what gets written to the context.
         */
        private String serviceName;

        private final Map<String, Request> CREATE_REQUESTS;

        private final Map<String, Request> READ_REQUESTS;

        private final Map<String, Request> UPDATE_REQUESTS;

        private final Map<String, Request> DELETE_REQUESTS;

        {
            CREATE_REQUESTS = new HashMap<>();
            READ_REQUESTS = new HashMap<>();
            UPDATE_REQUESTS = new HashMap<>();
            DELETE_REQUESTS = new HashMap<>();
        }

        public AbstractApiControl() {
        }

        /**
         * The add overloads pick the map by the Request's static type, so a CreateRequest can only
         * land in the create map. A repeated name replaces the earlier entry.
         */
        public void add(CreateRequest request) {
            CREATE_REQUESTS.put(request.name, request);
        }

        public void add(ReadRequest request) {
            READ_REQUESTS.put(request.name, request);
        }

        public void add(UpdateRequest request) {
            UPDATE_REQUESTS.put(request.name, request);
        }

        public void add(DeleteRequest request) {
            DELETE_REQUESTS.put(request.name, request);
        }

        /**
         * Supplies the Api that every Request forwards to. It is called on each execute rather
         * than held.
         */
        public abstract Api getApi();

        private void execute(Request request, ApiContext context, Listeners listeners)
                throws SamsungCloudException {
            // This runs before the null check, so the context carries this service name even when
            // the call then fails as unsupported. AbstractJob reads it to find the ServiceContext.
            context.serviceName = serviceName;
            if (null == request) {
                throw new SamsungCloudException("This API is not supported : " + context.name, 999000005L);
            }

            request.execute(context, listeners);
        }

        @Override
        public final void create(ApiContext context, Listeners listeners)
                throws SamsungCloudException {
            execute(CREATE_REQUESTS.get(context.name), context, listeners);
        }

        @Override
        public final void delete(ApiContext context, Listeners listeners)
                throws SamsungCloudException {
            execute(DELETE_REQUESTS.get(context.name), context, listeners);
        }

        @Override
        public final void read(ApiContext context, Listeners listeners)
                throws SamsungCloudException {
            execute(READ_REQUESTS.get(context.name), context, listeners);
        }

        @Override
        public final void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        @Override
        public final void update(ApiContext context, Listeners listeners)
                throws SamsungCloudException {
            execute(UPDATE_REQUESTS.get(context.name), context, listeners);
        }
    }

    void create(ApiContext context, Listeners listeners)
            throws SamsungCloudException;
    void delete(ApiContext context, Listeners listeners)
            throws SamsungCloudException;

    void read(ApiContext context, Listeners listeners)
            throws SamsungCloudException;

    void setServiceName(String serviceName);

    void update(ApiContext context, Listeners listeners)
            throws SamsungCloudException;
}
