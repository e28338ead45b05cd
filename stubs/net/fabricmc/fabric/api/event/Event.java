// Stand-in for Fabric API's Event: listeners in registration order, called through one invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private static final List<Event<?>> ALL = new ArrayList<>();

    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /** @param invokerFactory builds the invoker that calls every listener of the live list */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
        ALL.add(this);
    }

    public void register(T listener) { listeners.add(listener); }
    public T invoker() { return invoker; }

    /** A game started again in the same JVM (as the tests do) begins with no listeners. */
    public static void clearAll() { ALL.forEach(event -> event.listeners.clear()); }
}
