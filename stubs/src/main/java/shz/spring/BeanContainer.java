// Stand-in for the outside framework.
package shz.spring;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;

public class BeanContainer implements ApplicationListener<ContextRefreshedEvent> {
    private static final List<Consumer<Void>> callbacks = new ArrayList<>();
    private static ApplicationContext context;

    public static void set(Consumer<Void> callback) {
        callbacks.add(callback);
    }

    public static <T> T get(Class<T> type) {
        return context.getBean(type);
    }

    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        context = event.getApplicationContext();
        callbacks.forEach(callback -> callback.accept(null));
    }
}
