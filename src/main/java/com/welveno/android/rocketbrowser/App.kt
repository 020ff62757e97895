package com.welveno.android.rocketbrowser

import admanager.AdManagerHolder
import android.app.Application
import app.data.ConfigSource
import app.di.AppModules
import app.di.AppStartLambda
import app.di.DarkModeLambda
import app.di2.AppModule
import app.logging.AndroidKoinLogger
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.ytkj.ytkjbrowser.R
import app.database.DatabaseDefinitions
import kotlinx.coroutines.runBlocking
import modules.AdModules
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import timber.log.Timber

/**
 * The application: starts Koin with the app's graph and property files, then the ad layer, installs
 * the light and dark skins and applies the stored dark mode.
 */
open class App : Application(), KoinComponent, ImageLoaderFactory {
    val configSource: ConfigSource by inject()

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        val app = this
        startKoin {
            logger(AndroidKoinLogger(0))
            koin.loadModules(listOf(Module(false).also { AppModule(app, 0).invoke(it) }), allowOverride = true)
            androidFileProperties("ad.properties")
            androidFileProperties("host.properties")
            androidFileProperties("app_config.properties")
            modules(AppModules.mainModule, DatabaseDefinitions.module, AdModules.module)
        }
        AdManagerHolder.init(this)
        QMUISkinManager.defaultInstance(this).apply {
            addSkin(1, R.style.AppSkin_Light)
            addSkin(2, R.style.AppSkin_Dark)
        }
        runBlocking { DarkModeLambda(app).invoke(AppStartLambda(app).invoke(this)) }
    }

    override fun newImageLoader(): ImageLoader = get()
}
