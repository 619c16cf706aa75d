package com.selradex

import java.awt.image.BufferedImage
import javax.swing.Icon
import javax.swing.ImageIcon

/**
 * The art is missing, so the icon is a blank placeholder.
 */
object GoIcons {
  @JvmField
  val ICON: Icon = ImageIcon(BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB))
}
