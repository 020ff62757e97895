package app.di

import app.ad.AdPrivacyProvider
import app.ad.DataWrapper
import app.ad.ResultHolder
import kotlinx.coroutines.flow.first
import org.koin.core.scope.Scope

suspend fun TokenForHeaderSuspend(scope: Scope): String? {
    val data = (scope.get<AdPrivacyProvider>() as ResultHolder).dataSource.getData()
    val wrapper = DataWrapper(data, 2)
    return wrapper.first()
}
