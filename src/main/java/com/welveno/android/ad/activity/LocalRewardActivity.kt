package com.welveno.android.ad.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.action.ClickAction
import app.ui.action.RewardRepeatOnLifecycleJob
import com.ytkj.ytkjbrowser.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The in-house reward page, shown when no reward video of the ad SDK fills: a video with a bottom
 * image and a countdown; closing it once the countdown is over earns the reward.
 */
class LocalRewardActivity : FragmentActivity() {

    val viewModel: LocalRewardViewModel by viewModels()
    lateinit var videoView: VideoView
    lateinit var countDownContainer: View
    lateinit var countDownTextView: TextView
    lateinit var imageClose: ImageView
    lateinit var bottomImageView: ImageView

    fun rewardViewModel(): LocalRewardViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_reward)
        videoView = findViewById(R.id.video_view)
        countDownContainer = findViewById(R.id.count_down_container)
        countDownTextView = findViewById(R.id.count_down_text)
        imageClose = findViewById(R.id.image_close)
        bottomImageView = findViewById(R.id.bottom_image)
        val close = ClickAction(this, 0)
        imageClose.setOnClickListener(close)
        // Back asks like the close button does.
        onBackPressedDispatcher.addCallback { close.onClick(imageClose) }
        lifecycleScope.launch { RewardRepeatOnLifecycleJob(this@LocalRewardActivity)(this) }
        videoView.start()
    }
}

/** Counts the reward time down, one second at a time while the video plays. */
class LocalRewardViewModel : ViewModel() {
    private val seconds = MutableStateFlow(REWARD_SECONDS)
    val remainingSeconds: StateFlow<Int> = seconds
    val rewardFlow: StateFlow<Int> = seconds
    var isPlaying = true

    init {
        viewModelScope.launch {
            while (seconds.value > 0) {
                delay(1000)
                if (isPlaying) seconds.value = seconds.value - 1
            }
        }
    }

    companion object {
        const val REWARD_SECONDS = 15
    }
}
