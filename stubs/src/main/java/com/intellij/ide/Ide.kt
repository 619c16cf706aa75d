// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.ide

import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.application.AccessToken
import com.intellij.util.concurrency.AppExecutorUtil
import java.awt.EventQueue
import java.util.concurrent.TimeUnit

interface ApplicationInitializedListener {
  fun componentsInitialized()
}

class GeneralSettings {
  fun setShowTipsOnStartup(value: Boolean) = PropertiesComponent.options.setValue("GeneralSettings.showTipsOnStartup", value)

  fun setConfirmExit(value: Boolean) = PropertiesComponent.options.setValue("GeneralSettings.confirmExit", value)

  companion object {
    @JvmStatic
    fun getInstance() = GeneralSettings()
  }
}

object BrowserUtil {
  fun browse(url: String) = println("Browser opened: $url")
}

/** Runs a listener on the event queue once the IDE has been idle for the given time. */
class IdleTracker {
  fun addIdleListener(timeoutMillis: Int, listener: () -> Unit): AccessToken {
    val future = AppExecutorUtil.getAppScheduledExecutorService()
      .schedule({ EventQueue.invokeLater { listener() } }, timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
    return object : AccessToken() {
      override fun finish() {
        future.cancel(false)
      }
    }
  }

  companion object {
    fun getInstance() = IdleTracker()
  }
}
