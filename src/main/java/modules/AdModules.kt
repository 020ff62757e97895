package modules

import app.user.ModuleDispatcher
import org.koin.core.module.Module

/**
 * The Koin module of the account, device and channel singles that the ad layer reads.
 */
object AdModules {
    val module = Module(false).also { ModuleDispatcher.REPOSITORY_MODULE.invoke(it) }
}
