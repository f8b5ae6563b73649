// Stand-in for the SCSP SDK's AbstractApi: the jobs named by its @ApiSpec interface (one per annotated
// constant) and the header/url functions attached to them.
package com.samsung.scsp.framework.core.api;

import android.util.Pair;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.network.HttpRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class AbstractApi {
    private final Map<String, Function<ApiContext, Pair<String, String>[]>> headerFunctions = new HashMap<>();
    private final Map<String, BiFunction<ApiContext, String, String>> urlFunctions = new HashMap<>();
    private Map<String, ResponsiveJob> jobs;

    protected void attachHeaderFunction(String name, Function<ApiContext, Pair<String, String>[]> function) {
        headerFunctions.put(name, function);
    }

    protected void attachUrlFunction(String name, BiFunction<ApiContext, String, String> function) {
        urlFunctions.put(name, function);
    }

    /** The spec interface: the @ApiSpec value. */
    protected Class<?> specClass() {
        ApiSpec spec = getClass().getAnnotation(ApiSpec.class);
        return spec == null ? null : spec.value();
    }

    private synchronized Map<String, ResponsiveJob> jobs() throws ScspException {
        if (jobs == null) {
            jobs = new HashMap<>();
            Class<?> specClass = specClass();
            if (specClass != null) {
                for (Field field : specClass.getFields()) {
                    if (field.getType() != String.class) continue;
                    String name;
                    try {
                        name = (String) field.get(null);
                    } catch (IllegalAccessException e) {
                        continue;
                    }
                    Get get = field.getAnnotation(Get.class);
                    Post post = field.getAnnotation(Post.class);
                    Put put = field.getAnnotation(Put.class);
                    if (get != null) jobs.put(name, newJob(get.jobImpl(), HttpRequest.Method.GET, name, get.value(), get.response()));
                    else if (post != null) jobs.put(name, newJob(post.jobImpl(), HttpRequest.Method.POST, name, post.value(), post.response()));
                    else if (put != null) jobs.put(name, newJob(put.jobImpl(), HttpRequest.Method.PUT, name, put.value(), put.response()));
                }
            }
        }
        return jobs;
    }

    private static ResponsiveJob newJob(Class<? extends ResponsiveJob> cls, HttpRequest.Method method, String name, String path, Class<?> response) throws ScspException {
        try {
            try {
                Constructor<? extends ResponsiveJob> c = cls.getDeclaredConstructor(HttpRequest.Method.class, String.class, String.class, Class.class);
                c.setAccessible(true);
                return c.newInstance(method, name, path, response);
            } catch (NoSuchMethodException e) {
                Constructor<? extends ResponsiveJob> c = cls.getDeclaredConstructor(HttpRequest.Method.class, String.class, String.class);
                c.setAccessible(true);
                return c.newInstance(method, name, path);
            }
        } catch (ReflectiveOperationException e) {
            throw new ScspException(80000000, "cannot create job " + cls.getName(), e);
        }
    }

    /** Runs the job named by the context: builds its request and hands it to the network. */
    public void execute(ApiContext apiContext, Listeners listeners) throws ScspException {
        ResponsiveJob job = jobs().get(apiContext.name);
        if (job == null) {
            throw new ScspException(80000000, "no api spec for " + apiContext.name);
        }
        job.run(apiContext, listeners, headerFunctions.get(apiContext.name), urlFunctions.get(apiContext.name));
    }
}
