// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.wm.ex

import com.intellij.idea.Host
import com.intellij.openapi.project.Project

object WelcomeScreenProjectProvider {
  /** True for the project the host opened as its welcome screen. */
  fun isWelcomeScreenProject(project: Project): Boolean = project === Host.welcomeProject
}
