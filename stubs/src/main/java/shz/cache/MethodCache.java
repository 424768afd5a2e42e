// Stand-in for the outside framework: its cache, applying @Cacheable and @DelCache.
package shz.cache;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.springframework.beans.BeanWrapperImpl;

public final class MethodCache {
    private static final Map<String, Object> store = new ConcurrentHashMap<>();

    public static Object invoke(Method method, Object[] args, Supplier<Object> call) {
        Cacheable cacheable = method.getAnnotation(Cacheable.class);
        if (cacheable != null)
            return store.computeIfAbsent(key(cacheable.name(), method, args), key -> call.get());
        Object result = call.get();
        DelCache delCache = method.getAnnotation(DelCache.class);
        if (delCache != null)
            store.remove(key(delCache.name(), method, args));
        return result;
    }

    private static String key(String name, Method method, Object[] args) {
        StringBuilder key = new StringBuilder(name);
        Parameter[] parameters = method.getParameters();
        for (int i = 0; i < parameters.length; i++) {
            CacheKey cacheKey = parameters[i].getAnnotation(CacheKey.class);
            if (cacheKey == null)
                continue;
            if (cacheKey.keys().length == 0)
                key.append(':').append(args[i]);
            for (String property : cacheKey.keys())
                key.append(':').append(new BeanWrapperImpl(args[i]).getPropertyValue(property));
        }
        return key.toString();
    }
}
