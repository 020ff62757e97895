package app.di

import app.ad.AdPrivacyProvider
import app.ad.DataWrapper
import app.ad.ResultHolder
import org.koin.core.scope.Scope

suspend fun ProfileSyncSuspend(scope: Scope): Any? {
    val data = (scope.get<AdPrivacyProvider>() as ResultHolder).dataSource.getData()
    val wrapper = DataWrapper(data, 2)
    return com.bumptech.glide.d.H(wrapper)
}
