// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.util.messages

class Topic<L>(displayName: String)

class MessageBus {
  private val subscribers = mutableMapOf<Topic<*>, MutableList<Any>>()

  fun connect(): MessageBusConnection = MessageBusConnection(this)

  /** The listeners subscribed to [topic], in subscription order. */
  @Suppress("UNCHECKED_CAST")
  fun <L> listeners(topic: Topic<L>): List<L> = subscribers[topic].orEmpty().toList() as List<L>

  internal fun add(topic: Topic<*>, handler: Any) {
    subscribers.getOrPut(topic) { mutableListOf() }.add(handler)
  }
}

class MessageBusConnection internal constructor(private val bus: MessageBus) {
  fun <L : Any> subscribe(topic: Topic<L>, handler: L) = bus.add(topic, handler)
}
