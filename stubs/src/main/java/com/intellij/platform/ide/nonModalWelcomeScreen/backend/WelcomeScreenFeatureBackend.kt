// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.platform.ide.nonModalWelcomeScreen.backend

/** A welcome-screen feature; the host calls its onClick(project) when the feature with this key is clicked. */
abstract class WelcomeScreenFeatureBackend {
  abstract val featureKey: String
}
