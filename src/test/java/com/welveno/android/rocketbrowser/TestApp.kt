package com.welveno.android.rocketbrowser

import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * Robolectric runs the manifest's App through this subclass (Test + the application's name): App.onCreate starts
 * Koin for each test as on a device, and Koin's global context is stopped after each test so the next start finds
 * none.
 */
class TestApp : App(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        stopKoin()
    }
}
