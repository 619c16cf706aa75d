// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.notification

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project
import java.util.function.Consumer

enum class NotificationType { INFORMATION }

class NotificationGroup internal constructor(val id: String) {
  fun createNotification(title: String, content: String, type: NotificationType) = Notification(id, title, content, type)
}

/** The notification groups of every plugin.xml. */
class NotificationGroupManager {
  internal val groups = mutableMapOf<String, NotificationGroup>()

  fun getNotificationGroup(id: String): NotificationGroup = groups.getValue(id)

  companion object {
    private val instance = NotificationGroupManager()

    fun getInstance() = instance
  }
}

/** Notifying prints the notification; its actions are listed by text. */
class Notification(private val groupId: String, private val title: String, private val content: String, type: NotificationType) {
  private val actions = mutableListOf<AnAction>()
  private val whenExpired = mutableListOf<Runnable>()
  private var expired = false

  fun addAction(action: AnAction): Notification = apply { actions += action }

  fun whenExpired(runnable: Runnable): Notification = apply { whenExpired += runnable }

  fun expire() {
    if (expired) return
    expired = true
    whenExpired.forEach { it.run() }
  }

  /**
   * Prints one line to standard output instead of showing a balloon in the IDE as the platform's
   * Notification does, and the type and project are ignored.
   */
  fun notify(project: Project?) =
    println("Notification [$groupId] $title: $content ${actions.joinToString(" ") { "[${it.text}]" }}")
}

abstract class NotificationAction(text: String) : AnAction(text) {
  companion object {
    fun create(text: String, action: Consumer<AnActionEvent>): NotificationAction = object : NotificationAction(text) {
      override fun actionPerformed(e: AnActionEvent) = action.accept(e)
    }
  }
}
