/*
 * A module service that holds the Go-support flag, which is false until set and is fetched through
 * getInstance.
 */
package com.selradex.project

import com.intellij.openapi.module.Module

class GoModuleSettings {
  var isGoSupportEnabled: Boolean = false

  companion object {
    fun getInstance(module: Module): GoModuleSettings = module.getService(GoModuleSettings::class.java)
  }
}
