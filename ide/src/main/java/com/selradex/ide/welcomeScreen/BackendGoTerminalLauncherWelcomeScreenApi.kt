/*
 * Runs the platform action registered as "CreateLauncherScript" when the Go terminal launcher on
 * the welcome screen is clicked. onClick switches to the UI dispatcher, looks up the action, wraps
 * it in an event tagged with the welcome-screen place, then performs it.
 */
package com.selradex.ide.welcomeScreen

import com.intellij.go.frontback.welcomeScreen.GoTerminalLauncherWelcomeScreenApi
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.application.EDT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackendGoTerminalLauncherWelcomeScreenApi : GoTerminalLauncherWelcomeScreenApi {
  override suspend fun onClick() {
    withContext(Dispatchers.EDT) {
      val action = ActionManager.getInstance().getAction("CreateLauncherScript")
      val presentation = PresentationFactory().getPresentation(action)
      // The event carries an empty data context, so the action gets no project or editor, and the
      // final null means no input event is attached.
      val event = AnActionEvent.createEvent(
        action,
        DataContext.EMPTY_CONTEXT,
        presentation,
        ActionPlaces.WELCOME_SCREEN,
        ActionUiKind.NONE,
        null
      )
      ActionUtil.performAction(action!!, event)
    }
  }
}
