package com.selradex.ide

import com.selradex.i18n.GoBundle
import com.intellij.ide.BrowserUtil
import com.intellij.ide.IdleTracker
import com.intellij.notification.Notification
import com.intellij.notification.NotificationAction
import com.intellij.notification.NotificationGroupManager
import com.intellij.notification.NotificationType
import com.intellij.openapi.application.AccessToken
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.util.concurrency.AppExecutorUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

private class GoSurveyPromoterStartupActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    promote(project)
  }

  private fun promote(project: Project) {
    if (project.isDisposed()) return

    val config = loadConfig()
    val todayDate = Calendar.getInstance()
    val prompt = shouldPrompt(config, todayDate)
    // Saved before the early return so that a fresh selection draw or a window reset from
    // shouldPrompt persists even when no prompt follows.
    storeConfig(config)
    if (!prompt) return

    val promptDelayInSeconds = getPromptDelayInSeconds(config, todayDate)
    // A pending postponement reschedules this same check for the remaining delay instead of
    // prompting now.
    if (promptDelayInSeconds > 0) {
      val executorService = AppExecutorUtil.getAppScheduledExecutorService()
      executorService.schedule({ promote(project) }, promptDelayInSeconds, TimeUnit.SECONDS)
      return
    }
    // The elapsed postponement is cleared so later startups do not wait again.
    config.lastDatePostponed = null
    storeConfig(config)

    // lateinit lets the idle callback reach its own token; finishing it in finally unregisters the
    // listener, so the notification is shown at most once even if showing throws.
    lateinit var idleListenerToken: AccessToken
    // Seconds to milliseconds, e.g. 60 s becomes 60000 ms.
    idleListenerToken = IdleTracker.getInstance().addIdleListener(config.idleTimeoutSeconds * 1000) {
      try {
        showNotification(project, config)
      }
      finally {
        idleListenerToken.finish()
      }
    }
  }

  private fun showNotification(project: Project, config: GoSurveyPromoterConfig) {
    if (project.isDisposed()) return

    val notificationGroup = NotificationGroupManager.getInstance().getNotificationGroup("Go Developer Survey Promoter")
    val title = GoBundle.message("go.survey.promoter.title")
    val endDate = SimpleDateFormat("dd MMM yyyy").format(config.endDate.getTime())
    val content = GoBundle.message("go.survey.promoter.content", endDate)
    val notification: Notification = notificationGroup.createNotification(title, content, NotificationType.INFORMATION)
    notification
      .addAction(NotificationAction.create(GoBundle.message("go.survey.promoter.action.yes")) { event ->
        config.hasAccepted = true
        BrowserUtil.browse("https://google.qualtrics.com/jfe/form/SV_3wwSstC8vv4Ymkm?s=j")
        notification.expire()
      })
      .addAction(NotificationAction.create(GoBundle.message("go.survey.promoter.action.later")) { event ->
        config.lastDatePostponed = Calendar.getInstance()
        val executorService = AppExecutorUtil.getAppScheduledExecutorService()
        executorService.schedule({ promote(project) }, config.remindMeLaterSeconds, TimeUnit.SECONDS)
        notification.expire()
      })
      .addAction(
        NotificationAction.create(GoBundle.message("go.survey.promoter.action.never")) { event ->
          config.hasRejected = true
          notification.expire()
        })
      .whenExpired { storeConfig(config) }
    notification.notify(project)
  }
}
