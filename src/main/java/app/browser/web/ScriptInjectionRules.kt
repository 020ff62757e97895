package app.browser.web

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Scripts injected into pages by site: each file assets/scripts/<site>.js applies to the pages
 * whose address contains <site>.
 */
class ScriptInjectionRules {
    class Script(private val assetPath: String) : KoinComponent {
        fun loadScriptFromAssets(): String =
            get<Context>().assets.open(assetPath).bufferedReader().use { it.readText() }
    }

    companion object : KoinComponent {
        private const val DIR = "scripts"

        val siteScripts: Map<String, Script> by lazy {
            get<Context>().assets.list(DIR).orEmpty()
                .filter { it.endsWith(".js") }
                .associate { it.removeSuffix(".js") to Script("$DIR/$it") }
        }
    }
}
