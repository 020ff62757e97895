package app.database

import app.data.PageCacheSource
import app.data.UserAgentRepository
import app.repository.UserAgentStore
import app.ui.action.ActionLambda
import com.welveno.android.repository.db.CacheDatabase
import database.ShortCutEntryDatabase
import datastore.AppDataStore
import impl.BrowserSourceRepositoryImpl
import repository.BrowserSourceRepository
import repository.FavoritesRepository
import org.koin.core.module.Module

/**
 * The data modules of the start list: [module] is ActionLambda's repository module, which includes the
 * others (DAOs, ad providers, the database, the Retrofit services, the config repositories).
 */
object DatabaseDefinitions {
    val DATA_MODULE = Module(false).also { ActionLambda.dataModule(it) }
    val AD_MODULE = Module(false).also { ActionLambda.adModule(it) }
    val DATABASE_MODULE = Module(false).also {
        ActionLambda.databaseModule(it)
        // The user-agent DAO (KoinLazyResolver id 0) and the user-agent repository under its own type.
        it.single<app.dao.ConfigSource> { get<CacheDatabase>().userAgentDao }
        it.single<UserAgentRepository> { get<UserAgentStore>() as UserAgentRepository }
        // The sources that the browser's view models and the start-up cache clean inject.
        it.single<PageCacheSource> { PageCacheSource(get()) }
        it.single<ShortCutEntryDatabase>(definition = DatabaseProvider.SHORTCUT_ENTRIES)
        it.single<AppDataStore> { AppDataStore(get()) }
        it.single<BrowserSourceRepository> { BrowserSourceRepositoryImpl(get()) }
        it.single<repository.SettingsRepository> { repository.SettingsRepository() }
        it.single<FavoritesRepository> { FavoritesRepository() }
    }
    val SERVICE_MODULE = Module(false).also { ActionLambda.serviceModule(it) }
    val CONFIG_MODULE = Module(false).also { ActionLambda.configModule(it) }

    val module = Module(false).also { ActionLambda.repositoryModule(it) }
}
