/*
 * Supplies CreationExtras for view-model creation as a function object; every kind returns the
 * activity's defaultViewModelCreationExtras, and OwnerProducer passes kind 2.
 */
package app.ui.action

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
    private val activity: ComponentActivity,
    private val kind: Int
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = when (kind) {
        0 -> activity.defaultViewModelCreationExtras
        1 -> activity.defaultViewModelCreationExtras
        else -> activity.defaultViewModelCreationExtras
    }
}
