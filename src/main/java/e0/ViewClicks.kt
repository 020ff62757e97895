/*
 * Gives views extension forms of the CoroutineLaunchers helpers.
 */
package e0

import android.view.View

/** Throttled click listener (see CoroutineLaunchers.onClick). */
fun View.onClick(action: (View) -> Unit) = CoroutineLaunchers.onClick(this, action)

/**
 * These three share one throttled listener.
 */
fun View.setOnClick(action: (View) -> Unit) = CoroutineLaunchers.onClick(this, action)

fun View.onSingleClick(action: (View) -> Unit) = CoroutineLaunchers.onClick(this, action)

/**
 * Hides the view without keeping its space.
 */
fun View.setVisible(visible: Boolean) = CoroutineLaunchers.setVisible(this, visible)

fun View.toggleVisibility(visible: Boolean) = CoroutineLaunchers.setVisible(this, visible)
