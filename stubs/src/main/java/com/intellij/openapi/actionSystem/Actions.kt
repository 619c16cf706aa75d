// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.actionSystem

import java.awt.event.InputEvent

abstract class AnAction(val text: String? = null) {
  abstract fun actionPerformed(e: AnActionEvent)
}

open class DefaultActionGroup : AnAction() {
  private val children = mutableListOf<AnAction>()

  fun add(action: AnAction) {
    children += action
  }

  fun getChildActions(): List<AnAction> = children

  override fun actionPerformed(e: AnActionEvent) {}
}

class Presentation

interface DataContext {
  companion object {
    val EMPTY_CONTEXT: DataContext = object : DataContext {}
  }
}

enum class ActionUiKind { NONE }

object ActionPlaces {
  const val WELCOME_SCREEN = "WelcomeScreen"
}

class AnActionEvent(val place: String) {
  companion object {
    /**
     * Keeps only the place, whereas the platform's event also carries the data context,
     * presentation and input event that this stub drops.
     */
    fun createEvent(action: AnAction?, dataContext: DataContext, presentation: Presentation, place: String,
                    uiKind: ActionUiKind, event: InputEvent?) = AnActionEvent(place)
  }
}

/** Actions by id: those of every plugin.xml, and the platform's own launcher-script action. */
class ActionManager {
  internal val actions = linkedMapOf<String, AnAction>("CreateLauncherScript" to object : AnAction("Create Command-line Launcher...") {
    override fun actionPerformed(e: AnActionEvent) = println("Create Command-line Launcher: asked to create the launcher script (place ${e.place})")
  })

  fun getAction(id: String): AnAction? = actions[id]

  companion object {
    private val instance = ActionManager()

    fun getInstance(): ActionManager = instance
  }
}
