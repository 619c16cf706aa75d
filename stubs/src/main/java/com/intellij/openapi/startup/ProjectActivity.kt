// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.startup

import com.intellij.openapi.project.Project

/** Run by the host after a project is opened. */
interface ProjectActivity {
  suspend fun execute(project: Project)
}
