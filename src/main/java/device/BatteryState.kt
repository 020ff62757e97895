/*
 * Battery charging state reported to the ad server: type is the plug type (BatteryManager
 * BATTERY_PLUGGED_*, 0 when unplugged).
 */
package device

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

object BatteryState {

    class ChargingState(val isCharging: Boolean, val type: Int)

    fun chargingState(context: Context): ChargingState {
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val status = battery?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        val plugged = battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        return ChargingState(charging, plugged)
    }
}
