/*
 * Maps an integer index to one fixed action on a single untyped argument, so one class can serve
 * as many different (Any) -> Any callbacks. invoke casts the argument to the type its index
 * expects and routes it. Indices 10 to 17 go to registerModules, which fills a Koin module with
 * singletons or factories. Indices 21 and up go to addMenuItems, which appends one menu entry to a
 * MenuItemHelper. The index is set at construction and is the only state, so an instance always
 * performs the same action.
 */
package app.user

import app.di.AppModules
import app.di.AppRepository
import app.di.InterceptorHolder
import app.di.LifecycleScopeDefinition
import app.di.*
import app.di.ImageLoaderDefinition
import app.di.AppComponents
import app.di.UserSession
import app.di.ViewModelQualifiers
import app.account.AccountRepository
import app.account.AuthStore
import app.account.DeviceInfo
import app.launcher.SplashAdView
import com.welveno.android.repository.network.api.model.LoginResponse
import entity.SettingEntity as ShortCutEntry
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import com.welveno.android.rocketbrowser.ui.LauncherViewModel
import com.welveno.android.rocketbrowser.ui.StubViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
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
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.welveno.android.rocketbrowser.ui.register.RegisterViewModel
import com.welveno.android.rocketbrowser.ui.search.CustomSearchEngineViewModel
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import com.welveno.android.rocketbrowser.ui.user.UserInfoViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.ytkj.ytkjbrowser.R
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder as SkinBuilder
import app.ui.actions.MenuItemHelper
import app.ui.actions.MenuItemSpec
import coil.ImageLoader
import mediastore.FileRepository
import app.tracking.TrackingService
import app.koin.BeanKey
import login.AuthService
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import org.koin.core.module.Module
import app.local.LocalDataSource
import kotlinx.coroutines.CoroutineScope

/**
 * Implementing (Any) -> Any lets an instance be passed wherever a one-argument function of that
 * shape is accepted; index picks the branch here and again inside the helper that invoke calls.
 */
class ModuleDispatcher(val index: Int) : (Any) -> Any {

    /**
     * Every branch with a cast throws ClassCastException on an argument of the wrong type. Only
     * index 3 returns its argument; every other index returns Unit, even where a cast or
     * conversion result is computed.
     */
    override fun invoke(any: Any): Any {
        when (index) {
            // Indices 0, 4, 8, 9, 19 and 20 only cast or convert and then drop the result, so
            // their one observable effect is failing on a wrong-typed argument.
            0 -> any as LoginResponse
            // Indices 1 and 2 accept any argument and do nothing.
            1 -> {}
            2 -> {}
            // The only branch that hands its argument back, typed as LoginResponse.
            3 -> return any as LoginResponse
            4 -> any as List<*>
            // Indices 5 to 7 reach acceptShortCutEntry, whose body is empty, so the cast is the
            // only effect.
            5 -> acceptShortCutEntry(any as ShortCutEntry)
            6 -> acceptShortCutEntry(any as ShortCutEntry)
            7 -> acceptShortCutEntry(any as ShortCutEntry)
            8 -> any as Unit
            9 -> any as List<*>
            // Indices 10 to 17 pass the module on, and registerModules switches on the same index
            // to choose which definitions to add.
            10 -> registerModules(any as Module)
            11 -> registerModules(any as Module)
            12 -> registerModules(any as Module)
            13 -> registerModules(any as Module)
            14 -> registerModules(any as Module)
            15 -> registerModules(any as Module)
            16 -> registerModules(any as Module)
            17 -> registerModules(any as Module)
            // Mutates the caller's skin builder in place, binding two named custom values to theme
            // attributes; nothing is returned, so the caller keeps using its own reference.
            18 -> {
                val skin = any as SkinBuilder
                skin.custom("tabSelectedTextColor", R.attr.app_skin_primary_text_color)
                skin.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            }
            // Any Number is accepted; for example 3.7 becomes 3 by truncation, but the Int is
            // discarded.
            19 -> (any as Number).toInt()
            20 -> (any as Number).toInt()
            // Indices 21 to 28 each add one specific menu entry.
            21 -> addMenuItems(any as MenuItemHelper)
            22 -> addMenuItems(any as MenuItemHelper)
            23 -> addMenuItems(any as MenuItemHelper)
            24 -> addMenuItems(any as MenuItemHelper)
            25 -> addMenuItems(any as MenuItemHelper)
            26 -> addMenuItems(any as MenuItemHelper)
            27 -> addMenuItems(any as MenuItemHelper)
            28 -> addMenuItems(any as MenuItemHelper)
            else -> addMenuItems(any as MenuItemHelper)
        }
        return Unit
    }

    fun acceptShortCutEntry(shortCutEntry: ShortCutEntry) {
        // Shortcut entries need no handling here.
    }

    /**
     * Adds definitions to the given Koin module according to index; single keeps one shared
     * instance per container, while factory builds a new instance on every request.
     */
    fun registerModules(module: Module) {
        when (index) {
            // Index 10 binds LocalDataSource to ChannelResolverDefinition, so any request for
            // LocalDataSource gets whatever that definition builds.
            10 -> {
                module.single<AccountRepository>(definition = BeanKey.ACCOUNT_REPOSITORY)
                module.single<AuthStore>(definition = BeanKey.AUTH_STORE)
                module.single<SplashAdView>(definition = SplashAdViewDefinition)
                module.single<DeviceInfo>(definition = DeviceInfoDefinition)
                module.single<LocalDataSource>(definition = ChannelResolverDefinition)
            }
            11 -> {
                // createdAtStart makes Koin build AppRepository eagerly when the container starts;
                // the other singletons in this branch are built lazily on first injection.
                module.single<AppRepository>(createdAtStart = true, definition = AppRepositoryDefinition)
                module.single<AppComponents>(definition = AppComponentsDefinition)
                module.single<TrackingService>(definition = TrackingServiceDefinition)
                module.single<UserSession>(definition = UserSessionDefinition)
                module.single<IWXAPI>(definition = WxApiDefinition)
                module.single<AuthService>(definition = AuthServiceDefinition)
                // Includes the listed AppModules entries, so loading this module also loads them,
                // with no separate load call needed.
                module.includes(
                    AppModules.IMAGE_LOADER,
                    AppModules.COROUTINE_SCOPE,
                    AppModules.NETWORK,
                    AppModules.VIEW_MODELS,
                    AppModules.WECHAT,
                    AppModules.FILES
                )
            }
            12 -> {
                module.single<ImageLoader>(definition = ImageLoaderDefinition)
            }
            13 -> {
                module.single<CoroutineScope>(definition = LifecycleScopeDefinition)
            }
            14 -> {
                // A function reference serves as the definition; because it is a single,
                // InterceptorHolder.create runs at most once per container.
                module.single<Interceptor>(definition = InterceptorHolder::create)
                module.single<OkHttpClient>(definition = OkHttpClientDefinition)
                module.single<Gson>(definition = GsonDefinition)
                module.single<Retrofit>(definition = RetrofitDefinition)
            }
            15 -> {
                // All entries in this branch are factories, so every injection builds a fresh view
                // model and state held in one instance is not shared with another screen through
                // Koin.
                module.factory<BrowserTabViewModel>(definition = BrowserTabViewModelDefinition)
                module.factory<SearchViewModel>(definition = SearchViewModelDefinition)
                module.factory<CustomSearchEngineViewModel>(definition = CustomSearchEngineViewModelDefinition)
                module.factory<BrowserViewModel>(definition = BrowserViewModelDefinition)
                module.factory<LauncherViewModel>(definition = LauncherViewModelDefinition)
                // These four go through a ViewModelQualifiers entry called with the Koin scope
                // (this) and the injection parameters (it). The result is cast, so an entry that
                // returns another type fails with ClassCastException at injection time.
                module.factory<InterstitialAdViewModel> { ViewModelQualifiers.VIEW_MODEL_INTERSTITIAL(this, it) as InterstitialAdViewModel }
                module.factory<FavoritesViewModel> { ViewModelQualifiers.VIEW_MODEL_FAVORITES(this, it) as FavoritesViewModel }
                module.factory<FavoriteStateViewModel> { ViewModelQualifiers.VIEW_MODEL_FAVORITE_STATE(this, it) as FavoriteStateViewModel }
                module.factory<BrowserHistoryViewModel> { ViewModelQualifiers.VIEW_MODEL_BROWSER_HISTORY(this, it) as BrowserHistoryViewModel }
                module.factory<ShortCutViewModel>(definition = ShortCutViewModelDefinition)
                module.factory<ShortCutEntryViewModel>(definition = ShortCutEntryViewModelDefinition)
                module.factory<RegisterViewModel>(definition = RegisterViewModelDefinition)
                module.factory<UserInfoViewModel>(definition = UserInfoViewModelDefinition)
                module.factory<RecentFileViewModel>(definition = RecentFileViewModelDefinition)
                module.factory<FileStatisticsViewModel>(definition = FileStatisticsViewModelDefinition)
                module.factory<DocumentFilesViewModel>(definition = DocumentFilesViewModelDefinition)
                module.factory<ApplicationFilesViewModel>(definition = ApplicationFilesViewModelDefinition)
                module.factory<SingleTypeFileViewModel>(definition = SingleTypeFileViewModelDefinition)
                module.factory<MediaDirectoryViewModel>(definition = MediaDirectoryViewModelDefinition)
                module.factory<MediaFileViewModel>(definition = MediaFileViewModelDefinition)
                module.factory<StorageExplorerViewModel>(definition = StorageExplorerViewModelDefinition)
                module.factory<EditModeViewModel>(definition = EditModeViewModelDefinition)
                module.factory<BrowserSettingViewModel>(definition = BrowserSettingViewModelDefinition)
                module.factory<StubViewModel>(definition = StubViewModelDefinition)
                module.factory<SearchCityViewModel>(definition = SearchCityViewModelDefinition)
            }
            16 -> {
                // Registers IWXAPI with the same WxApiDefinition used under index 11.
                module.single<IWXAPI>(definition = WxApiDefinition)
            }
            else -> {
                // From invoke only index 17 reaches this branch; FileRepository uses the same
                // call-then-cast pattern as the lambda factories in index 15.
                module.single<FileRepository> { ViewModelQualifiers.FILE_REPOSITORY(this, it) as FileRepository }
            }
        }
    }

    /**
     * Appends exactly one entry per call, chosen by index; each entry pairs a menu id, a title
     * string and a skin attribute for its icon.
     */
    fun addMenuItems(menuItemHelper: MenuItemHelper) {
        when (index) {
            21 -> {
                val iconUa = R.attr.app_skin_state_menu_icon_ua
                menuItemHelper.addItem(R.id.menu_id_ua_setting, R.string.menu_item_ua, iconUa)
            }
            22 -> {
                val iconWindows = R.attr.app_skin_state_menu_icon_windows
                menuItemHelper.addItem(R.id.menu_id_windows, R.string.menu_item_windows, iconWindows)
            }
            23 -> {
                val iconClearCache = R.attr.app_skin_state_menu_icon_clear_cache
                menuItemHelper.addItem(R.id.menu_id_clear_cache, R.string.menu_item_clear_cache, iconClearCache)
            }
            24 -> {
                val iconSet = R.attr.app_skin_state_menu_icon_set
                menuItemHelper.addItem(R.id.menu_id_set, R.string.menu_item_set, iconSet)
            }
            25 -> {
                val iconFavorites = R.attr.app_skin_state_menu_icon_favorites
                menuItemHelper.addItem(R.id.menu_id_favorites, R.string.menu_item_favorites, iconFavorites)
            }
            26 -> {
                val iconHistory = R.attr.app_skin_state_menu_icon_history_k2
                menuItemHelper.addItem(R.id.menu_id_history, R.string.menu_item_history, iconHistory)
            }
            27 -> {
                val iconDarkMode = R.attr.app_skin_state_menu_icon_dark_mode
                menuItemHelper.addItem(R.id.menu_id_dark_mode, R.string.menu_item_dark_mode, iconDarkMode)
            }
            28 -> {
                val iconCollect = R.attr.app_skin_state_menu_icon_collect
                // Appends a MenuItemSpec directly rather than through addItem, passing a second
                // title string and three boolean flags. The positional order here is id, icon,
                // title, unlike addItem's id, title, icon; all three are Int resource ids, so a
                // swap would still compile.
                menuItemHelper.items += MenuItemSpec(
                    R.id.menu_id_collect,
                    iconCollect,
                    R.string.menu_item_collect,
                    true,
                    true,
                    R.string.menu_item_cancel_collect,
                    false
                )
            }
            else -> {
                // Every index outside 21 to 28 lands here, so every call to addMenuItems adds some
                // entry.
                val iconExplorer = R.attr.app_skin_state_menu_icon_explorer
                menuItemHelper.addItem(R.id.menu_id_explorer, R.string.menu_item_explorer, iconExplorer)
            }
        }
    }

    /**
     * Shared instances for indices 0 to 17. Each holds only its immutable index, so one instance
     * can be reused by any number of callers. Indices 18 and above have no constant here and need
     * the constructor.
     */
    companion object {
        @JvmField val IGNORE_LOGIN_RESPONSE = ModuleDispatcher(0)
        @JvmField val IGNORE_RESULT = ModuleDispatcher(1)
        @JvmField val IGNORE_RESULT_2 = ModuleDispatcher(2)
        @JvmField val PASS_LOGIN_RESPONSE = ModuleDispatcher(3)
        @JvmField val IGNORE_LIST = ModuleDispatcher(4)
        @JvmField val IGNORE_SHORTCUT_ENTRY = ModuleDispatcher(5)
        @JvmField val IGNORE_SHORTCUT_ENTRY_2 = ModuleDispatcher(6)
        @JvmField val IGNORE_SHORTCUT_ENTRY_3 = ModuleDispatcher(7)
        @JvmField val IGNORE_UNIT = ModuleDispatcher(8)
        @JvmField val IGNORE_LIST_2 = ModuleDispatcher(9)
        @JvmField val REPOSITORY_MODULE = ModuleDispatcher(10)
        @JvmField val APP_MODULE = ModuleDispatcher(11)
        @JvmField val IMAGE_LOADER_MODULE = ModuleDispatcher(12)
        @JvmField val COROUTINE_SCOPE_MODULE = ModuleDispatcher(13)
        @JvmField val NETWORK_MODULE = ModuleDispatcher(14)
        @JvmField val VIEW_MODEL_MODULE = ModuleDispatcher(15)
        @JvmField val WECHAT_MODULE = ModuleDispatcher(16)
        @JvmField val FILE_REPOSITORY_MODULE = ModuleDispatcher(17)
    }

}
