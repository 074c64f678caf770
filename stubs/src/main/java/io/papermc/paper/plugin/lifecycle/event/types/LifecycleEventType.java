// Paper API stand-in for this project.
package io.papermc.paper.plugin.lifecycle.event.types;

public final class LifecycleEventType<E> {}
