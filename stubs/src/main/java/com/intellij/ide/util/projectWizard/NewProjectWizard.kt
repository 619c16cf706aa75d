// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.ide.util.projectWizard

import com.intellij.idea.Host
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.DirectoryProjectGenerator
import java.nio.file.Path
import java.util.function.Predicate
import javax.swing.JCheckBox
import javax.swing.JComponent

/** Builds a module named after its folder, with that folder as its content root. */
open class ModuleBuilder {
  open fun moduleCreated(module: Module) {}

  fun commitModule(project: Project, contentRoot: Path): Module {
    val module = Module(contentRoot.fileName.toString(), project)
    ModuleRootManager.getInstance(module).contentRoots += VirtualFile(contentRoot)
    ModuleManager.getInstance(project).moduleList += module
    moduleCreated(module)
    return module
  }
}

/** The wizard step of one project generator. */
open class ProjectSettingsStepBase<T>(val projectGenerator: DirectoryProjectGenerator<T>) : AnAction(projectGenerator.getName()) {
  internal val peer by lazy { projectGenerator.createPeer() }

  internal fun generate(project: Project, baseDir: VirtualFile, module: Module) =
    projectGenerator.generateProject(project, baseDir, peer.getSettings(), module)

  override fun actionPerformed(e: AnActionEvent) {}
}

abstract class AbstractNewProjectStep<T> : DefaultActionGroup()

/** The New Project dialog, asked on the console: the step, the location, then each check box of the step. */
open class AbstractNewProjectDialog {
  private val root by lazy { createRootStep() }
  private var selected = 0

  protected open fun createNewProjectStep(): AbstractNewProjectStep<*> = object : AbstractNewProjectStep<Any>() {}

  protected open fun createRootStep(): DefaultActionGroup = createNewProjectStep()

  fun setSelectedAction(condition: Predicate<AnAction>): Boolean {
    val index = root.getChildActions().indexOfFirst { condition.test(it) }
    if (index >= 0) selected = index
    return index >= 0
  }

  fun show() {
    val steps = root.getChildActions().filterIsInstance<ProjectSettingsStepBase<*>>()
    println("New Project")
    steps.forEachIndexed { i, step ->
      println("${if (i == selected) "*" else " "} ${i + 1}) ${step.text}${step.projectGenerator.getDescription()?.let { ": $it" } ?: ""}")
    }
    val answer = Host.readLine("Step [${selected + 1}]: ") ?: return
    // An empty answer takes the preselected step, and a number that matches no step prints a
    // message and ends the dialog; the platform shows a Swing dialog rather than console prompts.
    val step = steps.getOrNull(answer.trim().ifEmpty { "${selected + 1}" }.toInt() - 1) ?: return println("No such step")
    var location: String
    do {
      location = Host.readLine("Location: ")?.trim() ?: return
    } while (location.isEmpty().also { if (it) println("The location must not be empty") })
    for (box in checkBoxes(step.peer.getComponent())) {
      // Each check box in the step's panel, found recursively, is asked about in turn, and only y
      // or Y ticks it.
      box.isSelected = Host.readLine("${box.text} [y/n]: ")?.trim().equals("y", ignoreCase = true)
    }
    val dir = Path.of(location).toAbsolutePath().normalize()
    val project = Host.newProject(dir)
    val baseDir = LocalFileSystem.getInstance().findFileByIoFile(dir.toFile())!!
    step.generate(project, baseDir, ModuleManager.getInstance(project).modules.first())
    Host.open(project)
  }

  private fun checkBoxes(component: JComponent): List<JCheckBox> =
    if (component is JCheckBox) listOf(component)
    else component.components.filterIsInstance<JComponent>().flatMap { checkBoxes(it) }
}
