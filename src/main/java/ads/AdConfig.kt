/*
 * Switches of the ad layer. navBarFlag: the splash request adds the navigation bar height to the
 * screen height (on devices that hide the bar through force_fsg_nav_bar).
 */
package ads

import java.util.concurrent.atomic.AtomicBoolean

object AdConfig {
    val navBarFlag = AtomicBoolean(false)
}
