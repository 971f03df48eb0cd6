// Stand-in for Event (not the real Fabric API): listeners and their invoker.
package net.fabricmc.fabric.api.event;

import java.util.Arrays;
import java.util.function.Function;

public final class Event<T> {
    private final Function<T[], T> invokerFactory;
    private T[] listeners;
    private volatile T invoker;

    Event(T[] empty, Function<T[], T> invokerFactory) {
        this.invokerFactory = invokerFactory;
        listeners = empty;
        invoker = invokerFactory.apply(empty);
    }
    /**
     * Listeners run only in registration order; unlike Fabric API, there is no phased overload.
     */
    public synchronized void register(T listener) {
        listeners = Arrays.copyOf(listeners, listeners.length + 1);
        listeners[listeners.length - 1] = listener;
        invoker = invokerFactory.apply(listeners.clone());
    }
    public T invoker() { return invoker; }
}
