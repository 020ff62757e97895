/*
 * A fragment base that builds its view from createBinding and keeps the result in binding.
 * onCreateView stores the binding before returning its root. onViewCreated then calls
 * setupListeners and observeUserInfo in that order, so both can use binding.
 */
package com.welveno.android.rocketbrowser.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment over one view binding: subclasses make the binding, then set their listeners and
 * start observing once the view exists.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB

    abstract fun createBinding(inflater: LayoutInflater): ViewBinding

    open fun setupListeners() {}

    open fun observeUserInfo() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // VB is erased, so this cast checks nothing: a binding of the wrong type fails later,
        // where binding is used as VB.
        binding = createBinding(inflater) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeUserInfo()
    }

    fun showNoticeToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
