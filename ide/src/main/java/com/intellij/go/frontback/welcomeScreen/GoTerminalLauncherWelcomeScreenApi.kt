package com.intellij.go.frontback.welcomeScreen

import fleet.rpc.RemoteApi

/**
 * The welcome screen's terminal-launcher button: the front end calls it, the back end performs it.
 */
interface GoTerminalLauncherWelcomeScreenApi : RemoteApi<Unit> {
  suspend fun onClick()
}
