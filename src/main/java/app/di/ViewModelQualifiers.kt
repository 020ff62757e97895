/*
 * Packs many small two-argument functions into one class, with the integer kind choosing which
 * body invoke runs. The companion gives named instances. Kinds 0–5 have the shape of Koin
 * definitions, where p1 is the Scope for the ones that need a Context. Kinds 7, 8 and 10 are fold
 * operations over coroutine contexts, and the rest are tiny helpers. The file-level suppression
 * lets the code build the stdlib-internal CombinedContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import android.content.Context
import mediastore.FileRepository
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.koin.core.scope.Scope
import java.io.IOException
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Kind is never checked. Kinds not matched in invoke, including 14, 15 and 16, return Unit.
 */
internal class ViewModelQualifiers(private val kind: Int) : Function2<Any?, Any?, Any?> {
    companion object {
        val VIEW_MODEL_INTERSTITIAL: ViewModelQualifiers = ViewModelQualifiers(0)
        val VIEW_MODEL_FAVORITES: ViewModelQualifiers = ViewModelQualifiers(1)
        val VIEW_MODEL_FAVORITE_STATE: ViewModelQualifiers = ViewModelQualifiers(2)
        val VIEW_MODEL_BROWSER_HISTORY: ViewModelQualifiers = ViewModelQualifiers(3)
        val SINGLE_WX_API: ViewModelQualifiers = ViewModelQualifiers(4)
        val FILE_REPOSITORY: ViewModelQualifiers = ViewModelQualifiers(5)
        val NOOP_CALLBACK: ViewModelQualifiers = ViewModelQualifiers(6)
        val JOIN_ELEMENTS: ViewModelQualifiers = ViewModelQualifiers(7)
        val MERGE_CONTEXT: ViewModelQualifiers = ViewModelQualifiers(8)
        val MERGE_CONTEXT_DEFAULT: ViewModelQualifiers = ViewModelQualifiers(10)
        val BOOLEAN_IDENTITY: ViewModelQualifiers = ViewModelQualifiers(11)
        val EQUALS: ViewModelQualifiers = ViewModelQualifiers(12)
        val COUNT: ViewModelQualifiers = ViewModelQualifiers(13)
        val THREAD_CONTEXT_SIZE: ViewModelQualifiers = ViewModelQualifiers(14)
        val THREAD_CONTEXT_FIRST: ViewModelQualifiers = ViewModelQualifiers(15)
        val THREAD_CONTEXT_RESTORE: ViewModelQualifiers = ViewModelQualifiers(16)
    }

    /**
     * What p1 and p2 mean depends on kind. A wrong argument type fails at the cast with a
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                return InterstitialAdViewModel()
            }
            1 -> {
                return FavoritesViewModel()
            }
            2 -> {
                return FavoriteStateViewModel()
            }
            3 -> {
                return BrowserHistoryViewModel()
            }
            4 -> {
                // Throws if the scope has no Context definition.
                val context = (p1 as Scope).get<Context>()
                return WXAPIFactory.createWXAPI(context, "", false)
            }
            5 -> {
                val context = (p1 as Scope).get<Context>()
                return FileRepository(context)
            }
            6 -> {
                return Unit
            }
            7 -> {
                // Folds elements into one string. Starting from "", element A gives "A", then B
                // gives "A, B".
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element

                return if (acc.isEmpty()) {
                    element.toString()
                } else {
                    acc + ", " + element
                }
            }
            // Kinds 8 and 10 share mergeContext, but only kind 8 takes the interceptor-preserving
            // path there.
            8 -> {
                val folded = p1 as CoroutineContext
                return mergeContext(p2 as CoroutineContext.Element, folded)
            }
            9 -> {
                throw p2 as IOException
            }
            10 -> {
                val folded = p1 as CoroutineContext
                return mergeContext(p2 as CoroutineContext.Element, folded)
            }
            11 -> {
                return p1 as Boolean
            }
            12 -> {
                // Compares with equals(), so two nulls count as equal.
                return p1 == p2
            }
            13 -> {
                // Used as a fold counter: starting at 0 over three elements gives 3.
                return p1 as Int + 1
            }
            else -> {
                return Unit
            }
        }
    }

    // Kind 8 keeps the continuation interceptor as the outermost element when adding to a context.
    private fun mergeContext(
        plus: CoroutineContext.Element,
        folded: CoroutineContext
    ): CoroutineContext {
        // Kind 10 just uses the standard plus operator.
        if (kind != 8) return folded.plus(plus)
        // Removing any element with the same key lets the new element replace it.
        val minusKey = folded.minusKey(plus.key)
        // If nothing else remains, the result is the new element on its own.
        if (minusKey === EmptyCoroutineContext) return plus
        val interceptor = minusKey[ContinuationInterceptor.Key]
        // With no interceptor present, the new element is appended last.
        if (interceptor == null) return CombinedContext(minusKey, plus)
        val minusInterceptor = minusKey.minusKey(ContinuationInterceptor.Key)
        // Example: folded [Job, Dispatcher] plus Name gives ((Job, Name), Dispatcher), so the
        // dispatcher stays last.
        return if (minusInterceptor === EmptyCoroutineContext) CombinedContext(
            plus,
            interceptor
        ) else CombinedContext(CombinedContext(minusInterceptor, plus), interceptor)
    }
}
