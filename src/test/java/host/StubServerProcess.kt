package host

import java.io.File
import java.net.Socket
import java.util.Properties

/**
 * Starts stubs/server (the stand-in for the app's server) on the port that the app's host.properties names,
 * once per test JVM, unless something already listens there.
 */
object StubServerProcess {
    val port: Int by lazy {
        val props = Properties().apply { File("src/main/assets/host.properties").inputStream().use { load(it) } }
        Regex(":(\\d+)/").find(props.getProperty("baseUrl"))!!.groupValues[1].toInt()
    }

    @Synchronized
    fun start() {
        if (listening()) return
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "stubs/server/StubServer.java", port.toString())
            .redirectErrorStream(true).redirectOutput(File("target/stub-server.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        repeat(300) {
            if (listening()) return
            Thread.sleep(100)
        }
        error("stub server did not start: see target/stub-server.log")
    }

    private fun listening() = runCatching { Socket("127.0.0.1", port).close() }.isSuccess
}
