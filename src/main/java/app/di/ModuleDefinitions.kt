/*
 * Holds Koin factory objects, each a Function2 from a Scope and a ParametersHolder to one
 * instance. Most ignore both arguments and call a no-arg constructor. ChannelResolver and IWXAPI
 * pull a Context, and for IWXAPI also a property, from the scope. Four file-list view models take
 * their constructor values from the ParametersHolder supplied at the lookup instead. Every invoke
 * builds a new object, so none of these functions caches or shares instances on its own.
 */
package app.di

import android.content.Context
import login.AuthService
import channel.ChannelResolver
import com.welveno.android.rocketbrowser.ui.LauncherViewModel
import com.welveno.android.rocketbrowser.ui.StubViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.welveno.android.rocketbrowser.ui.city.viewmodel.SearchCityViewModel
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.single.SingleTypeFileViewModel
import com.welveno.android.rocketbrowser.ui.register.RegisterViewModel
import com.welveno.android.rocketbrowser.ui.search.CustomSearchEngineViewModel
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import com.welveno.android.rocketbrowser.ui.user.UserInfoViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.account.DeviceInfo
import app.launcher.SplashAdView
import log.Logger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.tracking.TrackingService

object LauncherViewModelDefinition :
    Function2<Scope, ParametersHolder, LauncherViewModel> {
    /**
     * Scope and parameters are both unused here, as in most definitions below.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LauncherViewModel {
        return LauncherViewModel()
    }
}

object SplashAdViewDefinition :
    Function2<Scope, ParametersHolder, SplashAdView> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SplashAdView {
        return SplashAdView()
    }
}

object DeviceInfoDefinition :
    Function2<Scope, ParametersHolder, DeviceInfo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceInfo {
        return DeviceInfo()
    }
}

/**
 * Resolution throws if the scope cannot supply a Context, since scope.get has no fallback.
 */
object ChannelResolverDefinition :
    Function2<Scope, ParametersHolder, ChannelResolver> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ChannelResolver = ChannelResolver(scope.get(Context::class))
}

object AppRepositoryDefinition :
    Function2<Scope, ParametersHolder, AppRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AppRepository = AppRepository()
}

object AppComponentsDefinition :
    Function2<Scope, ParametersHolder, AppComponents> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AppComponents = AppComponents()
}

object TrackingServiceDefinition :
    Function2<Scope, ParametersHolder, TrackingService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TrackingService = TrackingService()
}

/**
 * Marked internal, so unlike the public definitions around it, this one is visible only inside its
 * own Kotlin module.
 */
internal object UserSessionDefinition :
    Function2<Scope, ParametersHolder, UserSession> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserSession =
        UserSession()
}

object WxApiDefinition :
    Function2<Scope, ParametersHolder, IWXAPI> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IWXAPI {
        // getProperty without a default throws when wechatAppId is unset, so creation fails before
        // anything is logged.
        val id: String = scope.getProperty("wechatAppId")
        // The app id is written to the log on every creation of the API object.
        Logger.log("wechatAppId $id")
        // The third argument, true, is the checkSignature flag of WXAPIFactory.createWXAPI.
        return WXAPIFactory.createWXAPI(scope.get(Context::class), id, true)
    }
}

/**
 * Ignores both arguments, so every call builds a fresh AuthService, whatever is passed in.
 */
object AuthServiceDefinition :
    Function2<Scope, ParametersHolder, AuthService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AuthService {
        return AuthService()
    }
}

object ShortCutViewModelDefinition :
    Function2<Scope, ParametersHolder, ShortCutViewModel> {

    /**
     * Like the definitions that follow without parameters, this does no scope lookups, so building
     * it cannot fail for a missing binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShortCutViewModel {
        return ShortCutViewModel()
    }
}

object ShortCutEntryViewModelDefinition :
    Function2<Scope, ParametersHolder, ShortCutEntryViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ShortCutEntryViewModel {
        return ShortCutEntryViewModel()
    }

}

object RegisterViewModelDefinition :
    Function2<Scope, ParametersHolder, RegisterViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterViewModel {
        return RegisterViewModel()
    }
}

object UserInfoViewModelDefinition :
    Function2<Scope, ParametersHolder, UserInfoViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UserInfoViewModel {
        return UserInfoViewModel()
    }

}

object RecentFileViewModelDefinition :
    Function2<Scope, ParametersHolder, RecentFileViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecentFileViewModel {
        return RecentFileViewModel()
    }
}

object FileStatisticsViewModelDefinition :
    Function2<Scope, ParametersHolder, FileStatisticsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FileStatisticsViewModel {
        return FileStatisticsViewModel()
    }
}

object DocumentFilesViewModelDefinition :
    Function2<Scope, ParametersHolder, DocumentFilesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DocumentFilesViewModel {
        return DocumentFilesViewModel()
    }
}

object ApplicationFilesViewModelDefinition :
    Function2<Scope, ParametersHolder, ApplicationFilesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApplicationFilesViewModel {
        // The single constructor value comes from the parameters passed at the lookup, resolved by
        // the constructor's parameter type. A lookup that supplies none throws, because there is
        // no default.
        return ApplicationFilesViewModel(
            parameters.get()
        )
    }
}

object SingleTypeFileViewModelDefinition :
    Function2<Scope, ParametersHolder, SingleTypeFileViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SingleTypeFileViewModel {
        // Follows the same one-parameter rule as ApplicationFilesViewModelDefinition; callers must
        // pass the value when resolving.
        return SingleTypeFileViewModel(
            parameters.get()
        )
    }
}

object MediaDirectoryViewModelDefinition :
    Function2<Scope, ParametersHolder, MediaDirectoryViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaDirectoryViewModel {
        // Also needs a caller-supplied parameter, so it cannot be resolved with an empty
        // ParametersHolder.
        return MediaDirectoryViewModel(
            parameters.get()
        )
    }
}

object BrowserTabViewModelDefinition :
    Function2<Scope, ParametersHolder, BrowserTabViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrowserTabViewModel {
        return BrowserTabViewModel()
    }
}

object MediaFileViewModelDefinition :
    Function2<Scope, ParametersHolder, MediaFileViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaFileViewModel {
        // Two values are taken, each typed by its constructor parameter, so callers must supply
        // both, in the constructor's order.
        return MediaFileViewModel(
            parameters.get(),
            parameters.get()
        )
    }
}

object StorageExplorerViewModelDefinition :
    Function2<Scope, ParametersHolder, StorageExplorerViewModel> {
    /**
     * StorageExplorerViewModel and EditModeViewModel are built independently, so these functions
     * do not link the two instances in any way.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StorageExplorerViewModel {
        return StorageExplorerViewModel()
    }
}

object EditModeViewModelDefinition :
    Function2<Scope, ParametersHolder, EditModeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EditModeViewModel {
        return EditModeViewModel()
    }
}

object BrowserSettingViewModelDefinition :
    Function2<Scope, ParametersHolder, BrowserSettingViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrowserSettingViewModel {
        return BrowserSettingViewModel()
    }
}

object StubViewModelDefinition :
    Function2<Scope, ParametersHolder, StubViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StubViewModel {
        return StubViewModel()
    }
}

object SearchCityViewModelDefinition :
    Function2<Scope, ParametersHolder, SearchCityViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchCityViewModel {
        return SearchCityViewModel()
    }
}

object SearchViewModelDefinition :
    Function2<Scope, ParametersHolder, SearchViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchViewModel {
        return SearchViewModel()
    }
}

object CustomSearchEngineViewModelDefinition :
    Function2<Scope, ParametersHolder, CustomSearchEngineViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomSearchEngineViewModel {
        return CustomSearchEngineViewModel()
    }
}

object BrowserViewModelDefinition :
    Function2<Scope, ParametersHolder, BrowserViewModel> {
    /**
     * BrowserViewModel and BrowserTabViewModel come from separate functions that each construct a
     * new object, so no instance is shared between them through these definitions.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrowserViewModel {
        return BrowserViewModel()
    }
}
