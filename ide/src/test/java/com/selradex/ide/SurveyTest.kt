/*
 * Tests the survey promoter's rules in-process through shouldPrompt and getPromptDelayInSeconds on
 * configs built by config, plus one host run; shouldPrompt writes into the config it is given, so
 * the tests read its fields back after the call.
 */
package com.selradex.ide

import java.nio.file.Files
import java.nio.file.Path
import java.util.Calendar
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class SurveyTest {
  private val today = Calendar.getInstance()

  /**
   * Works on a clone of today; a negative count gives a future date, as daysAgo(-7) does for the
   * end of the window.
   */
  private fun daysAgo(days: Int) = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -days) }

  /** A survey window of a week on either side of today. */
  private fun config(probability: Int, selected: Calendar? = null, accepted: Boolean = false, rejected: Boolean = false,
                     postponed: Calendar? = null) =
    GoSurveyPromoterConfig(selected, selected != null, accepted, rejected, postponed, daysAgo(7), daysAgo(-7), probability, 60, 86400)

  @Test
  fun `nothing is prompted at project open outside the survey window and stored answers stay`(@TempDir config: Path) {
    Files.writeString(config.resolve("properties.properties"), "go.developer.survey.date.selected=1600000000000\n")
    val output = runHost(config, "open $config/project", "state")
    assertTrue(!output.contains("Notification") && output.contains("survey.date.selected=1600000000000"), output)
  }

  @Test
  fun `selection is drawn by probability once per window, and a stale selection resets every answer`() {
    assertTrue(shouldPrompt(config(100), today))
    val notDrawn = config(0)
    assertFalse(shouldPrompt(notDrawn, today))
    // A probability of 0 draws no selection, yet today is still stored as the draw date.
    assertEquals(today, notDrawn.lastDateSelectedForSurvey)
    assertTrue(shouldPrompt(config(0, selected = daysAgo(1)), today))
    // A selection 30 days old lies before the window start of 7 days ago, so it is dropped
    // together with the accepted answer, and a new draw at 100 prompts.
    val stale = config(100, selected = daysAgo(30), accepted = true)
    assertTrue(shouldPrompt(stale, today) && !stale.hasAccepted)
  }

  @Test
  fun `an answer never prompts again`() {
    assertFalse(shouldPrompt(config(100, selected = today, accepted = true), today))
    assertFalse(shouldPrompt(config(100, selected = today, rejected = true), today))
  }

  @Test
  fun `the postponement delay counts down and is never below zero`() {
    val hourAgo = (today.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, -1) }
    assertEquals(0, getPromptDelayInSeconds(config(100), today))
    // With 86400 seconds to wait and an hour gone, 86400 - 3600 = 82800 seconds remain, which is
    // 23 hours.
    assertEquals(23 * 3600L, getPromptDelayInSeconds(config(100, postponed = hourAgo), today))
    assertEquals(0, getPromptDelayInSeconds(config(100, postponed = daysAgo(2)), today))
  }
}
