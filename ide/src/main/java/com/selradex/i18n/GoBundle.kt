/*
 * One bundle, loaded when the object is first used, serves every message call, and getString
 * throws on a missing key.
 */
package com.selradex.i18n

import java.text.MessageFormat
import java.util.ResourceBundle

/**
 * Texts from messages/GoBundle.properties; {0}, {1}... take the parameters.
 */
object GoBundle {
  private val bundle = ResourceBundle.getBundle("messages.GoBundle")

  @JvmStatic
  fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}
