/*
 * Builds its view from a binding whose bottomSheet part holds sure and cancel. Each button is
 * wired through CoroutineLaunchers.onClick to a listener holding this dialog, with 0 for sure and
 * 1 for cancel.
 */
package com.welveno.android.rocketbrowser.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.actions.ClearTracesClickListener
import com.welveno.android.rocketbrowser.databinding.DialogClearTracesConfirmBinding
import com.welveno.android.rocketbrowser.ui.BaseDialogFragment
import e0.CoroutineLaunchers

/** Asks once more before the ticked traces are cleared; sure runs onConfirm. */
class ClearTracesConfirmDialog : BaseDialogFragment() {
    /**
     * Defaults to an empty lambda, so it can be invoked without a null check when no caller has
     * set it.
     */
    var onConfirm: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogClearTracesConfirmBinding.inflate(inflater, container)
        CoroutineLaunchers.onClick(binding.bottomSheet.btnSure, ClearTracesClickListener(this, 0))
        CoroutineLaunchers.onClick(binding.bottomSheet.btnCancel, ClearTracesClickListener(this, 1))
        return binding.root
    }
}
