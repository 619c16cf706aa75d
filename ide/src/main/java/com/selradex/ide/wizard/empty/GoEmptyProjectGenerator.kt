/*
 * Adds an empty project type to the new-project wizard, shown with a bundle-provided name and the
 * module icon. It accepts any directory and writes no files.
 */
package com.selradex.ide.wizard.empty

import com.selradex.i18n.GoBundle
import com.intellij.facet.ui.ValidationResult
import com.intellij.icons.AllIcons
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.DirectoryProjectGenerator
import com.intellij.platform.GeneratorPeerImpl
import com.intellij.platform.ProjectGeneratorPeer
import javax.swing.Icon

class GoEmptyProjectGenerator : DirectoryProjectGenerator<Any> {
  /**
   * Has no settings UI of its own; createPeer hands out this same object every time.
   */
  private object GoEmptyProjectGeneratorPeer : GeneratorPeerImpl<Any>()

  override fun getName(): String = GoBundle.message("go.empty.project.wizard.name")

  override fun getLogo(): Icon = AllIcons.Nodes.Module

  /**
   * The body is empty, so nothing is written into baseDir.
   */
  override fun generateProject(project: Project, baseDir: VirtualFile, settings: Any, module: Module) {}

  override fun createPeer(): ProjectGeneratorPeer<Any> {
    return GoEmptyProjectGeneratorPeer
  }

  /**
   * Every path passes validation.
   */
  override fun validate(baseDirPath: String): ValidationResult = ValidationResult.OK
}
