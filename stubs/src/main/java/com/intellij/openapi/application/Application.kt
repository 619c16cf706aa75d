// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.application

import com.intellij.openapi.components.ComponentManager
import com.intellij.util.messages.MessageBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.awt.EventQueue
import java.nio.file.Path
import kotlin.coroutines.CoroutineContext

class Application internal constructor() : ComponentManager() {
  private val messageBus = MessageBus()

  fun getMessageBus(): MessageBus = messageBus

  fun invokeLater(runnable: Runnable) = EventQueue.invokeLater(runnable)
}

object ApplicationManager {
  private val application = Application()

  @JvmStatic
  fun getApplication(): Application = application
}

/** The config folder: system property idea.config.path, else a folder under the user's home. */
object PathManager {
  val configDir: Path = Path.of(System.getProperty("idea.config.path") ?: "${System.getProperty("user.home")}/.selradex-go-ide/config")
}

class Experiments {
  fun setFeatureEnabled(featureId: String, enabled: Boolean) =
    com.intellij.ide.util.PropertiesComponent.options.setValue("experiment.$featureId", enabled)

  companion object {
    @JvmStatic
    fun getInstance(): Experiments = ApplicationManager.getApplication().getService(Experiments::class.java)
  }
}

/**
 * Runs the action at once on the calling thread without taking the write lock, which the
 * platform's WriteAction.run acquires first.
 */
object WriteAction {
  @JvmStatic
  fun run(action: Runnable) = action.run()
}

abstract class AccessToken {
  abstract fun finish()
}

private object EdtDispatcher : CoroutineDispatcher() {
  override fun dispatch(context: CoroutineContext, block: Runnable) = EventQueue.invokeLater(block)
}

/** Runs on the AWT event queue. */
val Dispatchers.EDT: CoroutineContext get() = EdtDispatcher
