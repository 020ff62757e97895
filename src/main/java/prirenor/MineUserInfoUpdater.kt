/*
 * Stores the given user on the fragment and refreshes the avatar and name views from it.
 */
package prirenor

import coil.imageLoader
import coil.request.ImageRequest
import com.welveno.android.repository.network.api.model.UserInfo
import com.welveno.android.rocketbrowser.ui.mine.MineFragment
import com.ytkj.ytkjbrowser.R

fun MineFragment.updateUserInfo(authUser: UserInfo?) {
    this.userInfo = authUser

    // A null user counts as not a guest, so it gets the default avatar through the blank URL
    // check, and the name view is set to a null nickname.
    val isGuest = userInfo?.isGuest == true
    val avatarUrl = userInfo?.avatar
    val nickname = userInfo?.nickname

    if (isGuest || avatarUrl.isNullOrBlank()) {
        binding.userAvatar.setImageResource(R.drawable.icon_default_user_avatar)
    } else {
        val view = binding.userAvatar
        // Coil loads the image asynchronously into the view.
        view.context.imageLoader
            .enqueue(ImageRequest.Builder(view.context).data(avatarUrl).target(view).build())
    }
    if (isGuest) {
        binding.userName.setText(R.string.text_login_now)
    } else {
        binding.userName.text = nickname
    }
}
