/*
 * Registers the Go terminal launcher welcome-screen API with the backend RPC layer, so that remote
 * calls for its descriptor are served by the instance built in the lambda.
 */
package com.selradex.ide.welcomeScreen

import com.intellij.go.frontback.welcomeScreen.GoTerminalLauncherWelcomeScreenApi
import com.intellij.platform.rpc.backend.RemoteApiProvider
import fleet.rpc.remoteApiDescriptor

class BackendGoTerminalLauncherWelcomeScreenApiProvider : RemoteApiProvider {
  override fun RemoteApiProvider.Sink.remoteApis() {
    remoteApi(remoteApiDescriptor<GoTerminalLauncherWelcomeScreenApi>()) {
      BackendGoTerminalLauncherWelcomeScreenApi()
    }
  }
}
