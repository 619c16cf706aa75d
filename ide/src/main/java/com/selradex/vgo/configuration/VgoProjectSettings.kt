package com.selradex.vgo.configuration

import com.intellij.openapi.project.Project

class VgoProjectSettings {
  /**
   * Whether Go modules integration is on for the project.
   */
  var isIntegrationEnabled: Boolean = false

  companion object {
    @JvmStatic
    fun getInstance(project: Project): VgoProjectSettings = project.getService(VgoProjectSettings::class.java)
  }
}
