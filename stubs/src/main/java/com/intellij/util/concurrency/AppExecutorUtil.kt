// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.util.concurrency

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AppExecutorUtil {
  private val scheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "AppScheduledExecutor").apply { isDaemon = true } }

  fun getAppScheduledExecutorService(): ScheduledExecutorService = scheduler
}
