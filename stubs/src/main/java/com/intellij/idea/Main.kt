// Stand-in for the IDE platform: the start of the host program. It loads every META-INF/plugin.xml on the class
// path, then reads one command a line from standard input (see the README).
package com.intellij.idea

import com.intellij.ide.ApplicationInitializedListener
import com.intellij.ide.util.PropertiesComponent
import com.intellij.notification.NotificationGroup
import com.intellij.notification.NotificationGroupManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.colors.impl.EditorColorsSchemeImpl
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.module.ModuleTypeManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.util.registry.Registry
import com.intellij.platform.ide.nonModalWelcomeScreen.backend.WelcomeScreenFeatureBackend
import com.intellij.platform.rpc.backend.RemoteApiProvider
import com.intellij.projectImport.ProjectAttachProcessor
import com.intellij.util.getApplication
import java.awt.EventQueue
import java.awt.Toolkit
import java.lang.reflect.Modifier
import java.nio.file.Files
import java.nio.file.Path
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import org.w3c.dom.Element

/** What the host holds: the loaded extensions, the console and the current project. */
internal object Host {
  private val input = System.`in`.bufferedReader()
  val extensions = linkedMapOf<String, MutableList<Any>>()
  lateinit var welcomeProject: Project
  lateinit var project: Project

  fun readLine(prompt: String): String? {
    print(prompt)
    System.out.flush()
    return input.readLine()
  }

  fun extensions(name: String): List<Any> = extensions[name].orEmpty()

  /** A project in [dir] with one module of the default module type. */
  fun newProject(dir: Path): Project {
    Files.createDirectories(dir)
    return Project(dir.fileName.toString(), dir.toString()).also {
      ModuleTypeManager.getInstance().getDefaultModuleType().createModuleBuilder().commitModule(it, dir)
    }
  }

  /** Makes [project] current, tells the project listeners and runs the post-startup activities. */
  fun open(project: Project) {
    this.project = project
    getApplication().getMessageBus().listeners(ProjectManager.TOPIC).forEach { it.projectOpened(project) }
    // Post-startup activities run one after another and block this thread before the next command
    // is read, whereas the platform runs them in background coroutines after the project opens.
    runBlocking { extensions("postStartupActivity").forEach { (it as ProjectActivity).execute(project) } }
    println("Project opened: ${project.name} (${project.basePath})")
  }

  fun loadPlugins() {
    val loader = Thread.currentThread().contextClassLoader
    for (url in loader.getResources("META-INF/plugin.xml")) {
      val root = url.openStream().use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }.documentElement
      // Every extension is created as soon as its plugin.xml is read, whereas the platform creates
      // extensions lazily, when their extension point is first used.
      for (element in root.children("extensions").flatMap { it.children() }) {
        when (element.tagName) {
          "applicationService" -> {
            getApplication().serviceImpls[element.getAttribute("serviceInterface")] = element.getAttribute("serviceImplementation")
            // Each application service is created here while plugin.xml is read, whereas the
            // platform creates one only when it is first requested, unless it is marked for
            // preloading.
            getApplication().getService(loader.loadClass(element.getAttribute("serviceInterface")))
          }
          "registryKey" -> Registry.defaults[element.getAttribute("key")] = element.getAttribute("defaultValue")
          "notificationGroup" -> element.getAttribute("id").let { NotificationGroupManager.getInstance().groups[it] = NotificationGroup(it) }
          else -> extensions.getOrPut(element.tagName) { mutableListOf() } += create(element.getAttribute("implementation"))
        }
      }
      for (action in root.children("actions").flatMap { it.children("action") }) {
        ActionManager.getInstance().actions[action.getAttribute("id")] = create(action.getAttribute("class")) as AnAction
      }
    }
  }

  private fun create(className: String): Any =
    Class.forName(className).getDeclaredConstructor().apply { isAccessible = true }.newInstance()

  private fun Element.children(tag: String? = null): List<Element> =
    (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>().filter { tag == null || it.tagName == tag }
}

/**
 * Unlike the platform's own entry point, which starts the graphical IDE, this one runs headless
 * and takes its commands from standard input.
 */
object Main {
  @JvmStatic
  fun main(args: Array<String>) {
    System.setProperty("java.awt.headless", "true")
    Host.loadPlugins()
    Host.extensions("platform.rpc.backend.remoteApiProvider").forEach { RemoteApiProvider.register(it as RemoteApiProvider) }
    Host.extensions("applicationInitializedListener").forEach { (it as ApplicationInitializedListener).componentsInitialized() }
    drainEventQueue()
    println("Started with config folder ${PathManager.configDir}: ${Host.extensions.values.sumOf { it.size }} extensions, " +
            "${getApplication().serviceImpls.size} services, ${ActionManager.getInstance().actions.size} actions")
    Host.welcomeProject = Project("Welcome", PathManager.configDir.resolve("welcome").toString())
    Host.open(Host.welcomeProject)
    drainEventQueue()
    while (true) {
      val line = Host.readLine("> ")?.trim() ?: break
      if (line == "exit") break
      try {
        run(line.substringBefore(' '), line.substringAfter(' ', "").trim())
      }
      catch (e: Exception) {
        println("Error: $e")
      }
      drainEventQueue()
    }
  }

  private fun run(command: String, argument: String) {
    val project = Host.project
    when (command) {
      "" -> {}
      "open" -> Host.open(Host.newProject(Path.of(argument).toAbsolutePath().normalize()))
      "action" -> ActionManager.getInstance().getAction(argument)
                    ?.actionPerformed(AnActionEvent(ActionPlaces.WELCOME_SCREEN))
                  ?: println("No action $argument")
      "attach" -> {
        val dir = Path.of(argument).toAbsolutePath().normalize()
        val processor = Host.extensions("projectAttachProcessor").map { it as ProjectAttachProcessor }.firstOrNull { it.isEnabled(project, dir, null) }
        val attached = processor != null && runBlocking {
          processor.attachToProjectAsync(project, dir, { _, module -> println("Module attached: ${module.name}") }, null)
        }
        println(if (attached) "Attached $dir to ${project.name}" else "Could not attach $dir to ${project.name}")
      }
      "detach" -> {
        val module = ModuleManager.getInstance(project).modules.firstOrNull { it.name == argument } ?: return println("No module $argument")
        Host.extensions("projectAttachProcessor").forEach { (it as ProjectAttachProcessor).beforeDetach(module) }
        ModuleManager.getInstance(project).moduleList -= module
        println("Module detached: ${module.name}")
      }
      "undo" -> println(if (UndoManager.getInstance(project).undo()) "Undone" else "Nothing to undo")
      "welcome" -> {
        val feature = Host.extensions("welcomeScreenFeatureBackend").firstOrNull { (it as WelcomeScreenFeatureBackend).featureKey == argument }
                      ?: return println("No welcome-screen feature $argument")
        feature.javaClass.getMethod("onClick", Project::class.java).apply { isAccessible = true }.invoke(feature, project)
      }
      "launcher" -> {
        val api = RemoteApiProvider.resolve("com.intellij.go.frontback.welcomeScreen.GoTerminalLauncherWelcomeScreenApi")
        runBlocking {
          suspendCoroutineUninterceptedOrReturn<Any?> { api.javaClass.getMethod("onClick", Continuation::class.java).invoke(api, it) }
        }
      }
      "registry" -> argument.split(" ").let { (key, value) -> Registry.get(key).setValue(value) }
      "state" -> printState(project)
      else -> println("Unknown command: $command (open, action, attach, detach, undo, welcome, launcher, registry, state, exit)")
    }
  }

  private fun printState(project: Project) {
    for ((title, values) in listOf("properties" to PropertiesComponent.getInstance().values, "settings" to PropertiesComponent.options.values)) {
      println("$title:")
      values.stringPropertyNames().sorted().forEach { println("  $it=${values.getProperty(it)}") }
    }
    println("colour schemes:")
    EditorColorsManager.getInstance().getAllSchemes().forEach {
      println("  ${it.getName()} (parent: ${(it as? EditorColorsSchemeImpl)?.parentScheme?.getName()})")
    }
    println("project ${project.name} (${project.basePath}) ${project.userData}")
    project.services.values.filterNot { it.javaClass.name.startsWith("com.intellij.") }.forEach { println("  ${describe(it)}") }
    for (module in ModuleManager.getInstance(project).modules) {
      println("  module ${module.name}: content roots ${ModuleRootManager.getInstance(module).contentRoots} " +
              module.services.values.filterNot { it.javaClass.name.startsWith("com.intellij.") }.joinToString { describe(it) })
    }
    println("  open editors: ${FileEditorManager.getInstance(project).openFiles}")
  }

  private fun describe(service: Any) = service.javaClass.simpleName + service.javaClass.declaredFields
    .filterNot { Modifier.isStatic(it.modifiers) }
    .joinToString(", ", "(", ")") { it.isAccessible = true; "${it.name}=${it.get(service)}" }

  /** Waits until the event queue has run everything posted to it, including what those events post. */
  private fun drainEventQueue() {
    do EventQueue.invokeAndWait {} while (Toolkit.getDefaultToolkit().systemEventQueue.peekEvent() != null)
  }
}
