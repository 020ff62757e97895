/*
 * Supplies lazy initializers chosen by an integer id. Id 0 builds the built-in list of three user
 * agents, which UserAgentRepository reads through USER_AGENT_SOURCES and seeds into storage. Every
 * other id returns Unit. Kotlin's lazy calls invoke once, on first access to the delegated field.
 */
package app.data

import app.entity.UserAgentSource

class UserAgentFactory(@JvmField val id: Int) : () -> Any {

    companion object {
        @JvmField
        val USER_AGENT_SOURCES = UserAgentFactory(0)
        @JvmField
        val NO_OP_ID_2 = UserAgentFactory(2)
        @JvmField
        val NO_OP_ID_3 = UserAgentFactory(3)
        @JvmField
        val NO_OP_ID_4 = UserAgentFactory(4)
        @JvmField
        val NO_OP_ID_6 = UserAgentFactory(6)
        @JvmField
        val NO_OP_ID_10 = UserAgentFactory(10)
        @JvmField
        val NO_OP_ID_12 = UserAgentFactory(12)
        @JvmField
        val NO_OP_ID_13 = UserAgentFactory(13)
        @JvmField
        val NO_OP_ID_14 = UserAgentFactory(14)
        @JvmField
        val NO_OP_ID_15 = UserAgentFactory(15)
        @JvmField
        val NO_OP_ID_16 = UserAgentFactory(16)
        @JvmField
        val NO_OP_ID_28 = UserAgentFactory(28)
        @JvmField
        val NO_OP_ID_29 = UserAgentFactory(29)
    }

    /**
     * Builds the built-in user agent list for id 0; every other id yields [Unit].
     */
    override fun invoke(): Any {
        // Only id 0 yields a list, so any caller that casts the result of another id to a list
        // fails with a ClassCastException.
        return when (id) {
            // The ids 1 to 3 are the rows' keys, and only the Android entry sets guid to true. The
            // first and third texts come from UserAgentRepository's companion, so they reflect the
            // device build and CPU architecture.
            0 -> listOf(*arrayOf(
                UserAgentSource(
                    id = 1,
                    title = "Android",
                    text1 = UserAgentRepository.ANDROID_USER_AGENT,
                    guid = true
                ),
                UserAgentSource(
                    id = 2,
                    title = "iPhone",
                    text1 = "Mozilla/5.0 (iPhone; U; CPU iPhone OS 4_3_3 like Mac OS X; en-us) " +
                            "AppleWebKit/533.17.9 (KHTML, like Gecko) Version/5.0.2 Mobile/8J2 Safari/6533.18.5",
                    guid = false
                ),
                UserAgentSource(
                    id = 3,
                    title = "电脑模式",
                    text1 = UserAgentRepository.LINUX_USER_AGENT,
                    guid = false
                )
            ))
            else -> Unit
        }
    }
}
