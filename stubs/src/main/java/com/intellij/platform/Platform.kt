// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.platform

import com.intellij.facet.ui.ValidationResult
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleTypeManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.projectImport.ProjectAttachProcessor
import com.intellij.projectImport.ProjectOpenedCallback
import java.nio.file.Path
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JPanel

interface DirectoryProjectGenerator<T> {
  fun getName(): String
  fun getLogo(): Icon?
  fun getDescription(): String? = null
  fun generateProject(project: Project, baseDir: VirtualFile, settings: T, module: Module)
  fun createPeer(): ProjectGeneratorPeer<T>
  fun validate(baseDirPath: String): ValidationResult
}

interface ProjectGeneratorPeer<T> {
  fun getComponent(): JComponent
  fun getSettings(): T
}

/** A peer with an empty panel; a generator that takes no settings gets a plain object. */
open class GeneratorPeerImpl<T> : ProjectGeneratorPeer<T> {
  private val panel = JPanel()

  override fun getComponent(): JComponent = panel

  @Suppress("UNCHECKED_CAST")
  override fun getSettings(): T = Any() as T
}

interface CommandLineProjectOpenProcessor

/** Attaches a folder as a new module of the default module type, with the folder as its content root. */
class ModuleAttachProcessor : ProjectAttachProcessor() {
  override suspend fun attachToProjectAsync(project: Project, projectDir: Path, callback: ProjectOpenedCallback?,
                                            beforeOpen: (suspend (Project) -> Boolean)?): Boolean {
    val module = ModuleTypeManager.getInstance().getDefaultModuleType().createModuleBuilder().commitModule(project, projectDir)
    callback?.projectOpened(project, module)
    return true
  }
}
