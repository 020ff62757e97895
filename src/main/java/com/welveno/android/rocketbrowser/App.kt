package com.welveno.android.rocketbrowser

import admanager.AdManagerHolder
import android.app.Application
import app.core.CallbackLambda
import app.data.ConfigSource
import app.di.AppStartLambda
import app.di.DarkModeLambda
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.ytkj.ytkjbrowser.R
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.startKoin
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
        // The Koin start body (logger, context module, property files, the app's modules) is CallbackLambda kind 5.
        startKoin(CallbackLambda(app, 5))
        AdManagerHolder.init(this)
        QMUISkinManager.defaultInstance(this).apply {
            addSkin(1, R.style.AppSkin_Light)
            addSkin(2, R.style.AppSkin_Dark)
        }
        runBlocking { DarkModeLambda(app).invoke(AppStartLambda(app).invoke(this)) }
    }

    override fun newImageLoader(): ImageLoader = get()
}
