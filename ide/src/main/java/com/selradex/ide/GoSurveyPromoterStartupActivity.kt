/*
 * Invites a random share of users to a survey, but only while today falls within the start and end
 * window. Each project start loads the stored answers from PropertiesComponent and lets
 * shouldPrompt roll the selection once per window and decide. It then stores the result and, if a
 * reminder is still pending, schedules itself again for the remaining delay. Otherwise it waits
 * for the IDE to go idle and shows a notification. Its Yes, Later and Never actions change the
 * same config object, which is stored again when the notification expires; Later starts the whole
 * promote path over.
 */
package com.selradex.ide

import com.selradex.i18n.GoBundle
import com.intellij.ide.BrowserUtil
import com.intellij.ide.IdleTracker
import com.intellij.ide.util.PropertiesComponent
import com.intellij.notification.Notification
import com.intellij.notification.NotificationAction
import com.intellij.notification.NotificationGroupManager
import com.intellij.notification.NotificationType
import com.intellij.openapi.application.AccessToken
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.util.concurrency.AppExecutorUtil
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.max
import org.jetbrains.annotations.VisibleForTesting

private class GoSurveyPromoterStartupActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    promote(project)
  }

  /**
   * Runs both from the startup activity and from the scheduled executor, so it checks disposal and
   * reloads the stored state on every pass.
   */
  private fun promote(project: Project) {
    if (project.isDisposed()) return

    val config = loadConfig()
    val todayDate = Calendar.getInstance()
    val prompt = shouldPrompt(config, todayDate)
    // Stored before the early return, so a selection roll made in shouldPrompt is kept and not
    // rolled again on the next start.
    storeConfig(config)
    if (!prompt) return

    val promptDelayInSeconds = getPromptDelayInSeconds(config, todayDate)
    if (promptDelayInSeconds > 0) {
      val executorService = AppExecutorUtil.getAppScheduledExecutorService()
      // Goes back through promote, which reloads config and recomputes the delay, instead of
      // showing the notification directly.
      executorService.schedule({ promote(project) }, promptDelayInSeconds, TimeUnit.SECONDS)
      return
    }
    // The postponement is used up here and cleared in storage before the idle wait begins.
    config.lastDatePostponed = null
    storeConfig(config)

    // lateinit because the idle callback needs the token returned by the very call that registers
    // it; finishing the token inside the callback ends the listener, so one idle period shows one
    // notification even if showing it throws.
    lateinit var idleListenerToken: AccessToken
    // The tracker takes milliseconds, so the default of 60 seconds becomes 60000.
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
      .addAction(NotificationAction.create(GoBundle.message("go.survey.promoter.action.yes")) {
        config.hasAccepted = true
        BrowserUtil.browse(SURVEY_URL)
        notification.expire()
      })
      .addAction(NotificationAction.create(GoBundle.message("go.survey.promoter.action.later")) {
        // whenExpired writes this time to storage, so the scheduled promote reads it back and
        // computes a delay near zero.
        config.lastDatePostponed = Calendar.getInstance()
        val executorService = AppExecutorUtil.getAppScheduledExecutorService()
        executorService.schedule({ promote(project) }, config.remindMeLaterSeconds, TimeUnit.SECONDS)
        notification.expire()
      })
      .addAction(
        NotificationAction.create(GoBundle.message("go.survey.promoter.action.never")) {
          config.hasRejected = true
          notification.expire()
        })
      .whenExpired { storeConfig(config) }
    notification.notify(project)
  }
}

/**
 * Changes config as a side effect: a selection made in an earlier window resets every answer, and
 * the selection is rolled once per window. Returns true only for a selected user who has neither
 * accepted nor rejected.
 */
@VisibleForTesting
fun shouldPrompt(config: GoSurveyPromoterConfig, todayDate: Calendar): Boolean {
  if (!isInStartEndRange(config, todayDate)) return false

  if (config.lastDateSelectedForSurvey != null) {
    if (!isInStartEndRange(config, config.lastDateSelectedForSurvey!!)) {
      config.lastDateSelectedForSurvey = null
      config.isSelectedForSurvey = false
      config.hasAccepted = false
      config.hasRejected = false
      config.lastDatePostponed = null
    }
  }
  if (config.lastDateSelectedForSurvey == null) {
    // A draw from 0..99 falls below the probability for that many of the 100 values; with 10, the
    // values 0 through 9 select the user.
    config.isSelectedForSurvey = (0..99).random() < config.selectionProbability
    config.lastDateSelectedForSurvey = todayDate
  }
  return config.isSelectedForSurvey && !config.hasAccepted && !config.hasRejected
}

/**
 * Gives the seconds still to wait after a Later, never negative. A one-day reminder postponed an
 * hour ago gives 86400 - 3600 = 82800; one postponed two days ago gives 0.
 */
internal fun getPromptDelayInSeconds(config: GoSurveyPromoterConfig, todayDate: Calendar): Long {
  if (config.lastDatePostponed == null) return 0

  val timePassed = Duration.between(config.lastDatePostponed!!.toInstant(), todayDate.toInstant())
  return max(config.remindMeLaterSeconds - timePassed.getSeconds(), 0L)
}

private fun isInStartEndRange(config: GoSurveyPromoterConfig, now: Calendar): Boolean {
  // Both bounds are inclusive: the window lasts to the end of the end date's day.
  val dayAfterEnd = (config.endDate.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
  return !now.before(config.startDate) && now.before(dayAfterEnd)
}

internal val START_DATE: Calendar = date(2025, 9, 9)
internal val END_DATE: Calendar = date(2025, 9, 30)

private const val SURVEY_URL = "https://google.qualtrics.com/jfe/form/SV_3wwSstC8vv4Ymkm?s=j"
private const val SELECTION_PROBABILITY = 10 // 10%
private const val IDLE_TIMEOUT_SECONDS = 60
/**
 * One day in seconds: 24 * 60 * 60 = 86400.
 */
private const val REMIND_ME_LATER_SECONDS: Long = 24 * 60 * 60

/**
 * The stored answers of the survey promoter, and the survey window and timing they are judged by.
 */
class GoSurveyPromoterConfig(
  var lastDateSelectedForSurvey: Calendar?,
  var isSelectedForSurvey: Boolean,
  var hasAccepted: Boolean,
  var hasRejected: Boolean,
  var lastDatePostponed: Calendar?,
  val startDate: Calendar = START_DATE,
  val endDate: Calendar = END_DATE,
  val selectionProbability: Int = SELECTION_PROBABILITY,
  val idleTimeoutSeconds: Int = IDLE_TIMEOUT_SECONDS,
  val remindMeLaterSeconds: Long = REMIND_ME_LATER_SECONDS,
)

/**
 * storeConfig writes and loadConfig reads the five persisted answers under these keys; the window,
 * probability and timing are never stored.
 */
private const val LAST_DATE_SELECTED_PROPERTY = "go.developer.survey.date.selected"
private const val SELECTED_PROPERTY = "go.developer.survey.selected"
private const val ACCEPTED_PROPERTY = "go.developer.survey.accepted"
private const val REJECTED_PROPERTY = "go.developer.survey.rejected"
private const val LAST_DATE_POSTPONED_PROPERTY = "go.developer.survey.date.postponed"

internal fun loadConfig(): GoSurveyPromoterConfig {
  return GoSurveyPromoterConfig(
    lastDateSelectedForSurvey = getCalendarProperty(LAST_DATE_SELECTED_PROPERTY),
    isSelectedForSurvey = PropertiesComponent.getInstance().getBoolean(SELECTED_PROPERTY, false),
    hasAccepted = PropertiesComponent.getInstance().getBoolean(ACCEPTED_PROPERTY, false),
    hasRejected = PropertiesComponent.getInstance().getBoolean(REJECTED_PROPERTY, false),
    lastDatePostponed = getCalendarProperty(LAST_DATE_POSTPONED_PROPERTY),
  )
}

internal fun storeConfig(config: GoSurveyPromoterConfig) {
  setCalendarProperty(LAST_DATE_SELECTED_PROPERTY, config.lastDateSelectedForSurvey)
  PropertiesComponent.getInstance().setValue(SELECTED_PROPERTY, config.isSelectedForSurvey, false)
  PropertiesComponent.getInstance().setValue(ACCEPTED_PROPERTY, config.hasAccepted, false)
  PropertiesComponent.getInstance().setValue(REJECTED_PROPERTY, config.hasRejected, false)
  setCalendarProperty(LAST_DATE_POSTPONED_PROPERTY, config.lastDatePostponed)
}

/**
 * The month argument is 1-based and is shifted for Calendar's 0-based months; hour and minute are
 * set to midnight, while seconds and milliseconds keep the current time's values.
 */
@VisibleForTesting
fun date(year: Int, month: Int, day: Int): Calendar =
  Calendar.getInstance().apply { set(year, month - 1, day, 0, 0) }

private fun getCalendarProperty(propertyName: String): Calendar? {
  val dateMillis = PropertiesComponent.getInstance().getLong(propertyName, 0L)
  // A missing key or a stored 0 is read as no date.
  if (dateMillis == 0L) return null
  return Calendar.getInstance().apply { setTimeInMillis(dateMillis) }
}

private fun setCalendarProperty(propertyName: String, value: Calendar?) {
  // Dates are stored as epoch milliseconds in string form; null becomes the empty string, which is
  // also the default passed.
  val stringValue = if (value == null) "" else value.getTimeInMillis().toString()
  PropertiesComponent.getInstance().setValue(propertyName, stringValue, "")
}
