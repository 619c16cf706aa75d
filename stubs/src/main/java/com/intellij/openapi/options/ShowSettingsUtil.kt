// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.options

import com.intellij.openapi.project.Project

class ShowSettingsUtil {
  fun showSettingsDialog(project: Project?, configurableClass: Class<*>) = println("Settings shown: ${configurableClass.simpleName}")

  companion object {
    fun getInstance() = ShowSettingsUtil()
  }
}
