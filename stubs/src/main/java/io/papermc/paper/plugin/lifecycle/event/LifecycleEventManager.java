// Paper API stand-in for this project.
package io.papermc.paper.plugin.lifecycle.event;

import io.papermc.paper.plugin.lifecycle.event.handler.LifecycleEventHandler;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEventType;

import java.util.HashMap;
import java.util.Map;

public class LifecycleEventManager {

    private final Map<LifecycleEventType<?>, LifecycleEventHandler<?>> handlers = new HashMap<>();

    /**
     * One handler per type: a later one replaces the earlier, while Paper keeps all.
     */
    public <E> void registerEventHandler(LifecycleEventType<E> eventType, LifecycleEventHandler<? super E> handler) {
        handlers.put(eventType, handler);
    }

    /** The server's side: runs the handler of eventType, if any. */
    @SuppressWarnings("unchecked")
    public <E> void fire(LifecycleEventType<E> eventType, E event) {
        LifecycleEventHandler<E> handler = (LifecycleEventHandler<E>) handlers.get(eventType);
        if (handler != null) handler.run(event);
    }
}
