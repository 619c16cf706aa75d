package com.selradex.vgo.wizard

import com.selradex.vgo.configuration.VgoProjectSettings
import com.intellij.openapi.module.Module
import java.nio.file.Files
import java.nio.file.Path

object VgoModuleBuilder {
  /**
   * Turns Go modules integration on for the module's project. With createGoMod, a go.mod named after the content root
   * folder is written there; an existing go.mod is kept.
   */
  @JvmStatic
  fun vgoModuleCreated(module: Module, settings: VgoNewProjectSettings, createGoMod: Boolean, contentRoot: String) {
    VgoProjectSettings.getInstance(module.project).isIntegrationEnabled = true
    val goMod = Path.of(contentRoot, "go.mod")
    if (createGoMod && Files.notExists(goMod)) {
      Files.writeString(goMod, "module ${goMod.parent.fileName}\n")
    }
  }
}
