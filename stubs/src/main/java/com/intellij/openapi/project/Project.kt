// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.project

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.components.ComponentManager
import com.intellij.util.messages.Topic

class Project internal constructor(val name: String, val basePath: String) : ComponentManager() {
  /** Values the host keeps for the project, such as the file chooser's last folder. */
  internal val userData = sortedMapOf<String, Any>()

  val isDefault: Boolean get() = false

  fun isDisposed(): Boolean = false
}

interface ProjectManagerListener {
  fun projectOpened(project: Project)
}

abstract class ProjectManager {
  companion object {
    @JvmField
    val TOPIC = Topic<ProjectManagerListener>("project open and close events")
  }
}

abstract class DumbAwareAction : AnAction()
