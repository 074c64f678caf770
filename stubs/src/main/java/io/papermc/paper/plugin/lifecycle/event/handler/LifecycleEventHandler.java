// Paper API stand-in for this project.
package io.papermc.paper.plugin.lifecycle.event.handler;

public interface LifecycleEventHandler<E> {
    void run(E event);
}
