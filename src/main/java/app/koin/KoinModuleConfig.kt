/*
 * Holds per-module definition state identified by a random UUID. register indexes each instance
 * factory under a key built from its primary type, qualifier and scope qualifier, and replaces any
 * earlier factory stored under the same key.
 */
package app.koin

import org.koin.core.definition.indexKey
import org.koin.core.instance.InstanceFactory
import java.util.UUID

class KoinModuleConfig(val enabled: Boolean) {

    val uuid: String = UUID.randomUUID().toString()

    val modules = HashSet<Any>()
    val mappings = HashMap<String, InstanceFactory<*>>()
    val pending = HashSet<Any>()

    val items = ArrayList<Any>()

    fun register(entry: InstanceFactory<*>) {
        val definition = entry.beanDefinition
        val mapping = indexKey(definition.primaryType, definition.qualifier, definition.scopeQualifier)
        mappings[mapping] = entry
    }

    /**
     * Equality and hashing use only uuid, so two distinct instances compare unequal even when
     * their contents match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != this.javaClass) return false
        other as KoinModuleConfig
        return this.uuid == other.uuid
    }

    override fun hashCode(): Int {
        return this.uuid.hashCode()
    }
}
