// Stand-in for the SCSP SDK's AbstractApiControl: the named requests of an SDK module, each run on the
// module's api (plain names from @Requests go to the api as they are).
package com.samsung.scsp.framework.core.api;

import com.samsung.scsp.framework.core.SContextHolder;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.listeners.Listeners;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractApiControl implements ApiControl {
    protected AbstractApi api;
    protected SContextHolder scontextHolder;
    private final Map<String, Request> requests = new HashMap<>();

    public abstract static class Request {
        private final String name;

        public Request(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public abstract void execute(ApiContext apiContext, Listeners listeners) throws ScspException;
    }

    /** The api class by name, for a control without @ApiClass. */
    protected String apiClassName() {
        return null;
    }

    protected void add(Request request) {
        requests.put(request.getName(), request);
    }

    static <T> T newInstance(Class<T> cls) throws ScspException {
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ScspException(80000000, "cannot create " + cls.getName(), e);
        }
    }

    /** Builds the control with its @ApiClass api, its @Requests names and its @RequestClasses requests. */
    public static AbstractApiControl create(Class<? extends AbstractApiControl> cls, SContextHolder holder) throws ScspException {
        AbstractApiControl control = newInstance(cls);
        control.scontextHolder = holder;
        ApiClass apiClass = cls.getAnnotation(ApiClass.class);
        if (apiClass != null) {
            control.api = newInstance(apiClass.value());
        } else if (control.apiClassName() != null) {
            try {
                control.api = (AbstractApi) newInstance(Class.forName(control.apiClassName()));
            } catch (ClassNotFoundException e) {
                throw new ScspException(80000000, "no api class " + control.apiClassName(), e);
            }
        }
        Requests names = cls.getAnnotation(Requests.class);
        if (names != null) {
            for (String name : names.value()) {
                if (!control.requests.containsKey(name)) {
                    control.add(new Request(name) {
                        @Override
                        public void execute(ApiContext apiContext, Listeners listeners) throws ScspException {
                            apiContext.api.execute(apiContext, listeners);
                        }
                    });
                }
            }
        }
        RequestClasses requestClasses = cls.getAnnotation(RequestClasses.class);
        if (requestClasses != null) {
            for (Class<? extends Request> requestClass : requestClasses.value()) {
                control.add(newInstance(requestClass));
            }
        }
        return control;
    }

    @Override
    public void execute(ApiContext apiContext, Listeners listeners) throws ScspException {
        Request request = requests.get(apiContext.name);
        if (request == null) {
            throw new ScspException(80000000, "no request named " + apiContext.name);
        }
        apiContext.api = api;
        request.execute(apiContext, listeners);
    }
}
