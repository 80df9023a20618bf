package com.esri.responder.screen.chat.chatConversation

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import viewutil.hideKeyboard

/**
 * A touch on any view of the screen other than a text field hides the soft keyboard (the touch
 * still reaches the view).
 */
@SuppressLint("ClickableViewAccessibility")
fun setupKeyboardHiding(view: View) {
    if (view !is EditText) {
        view.setOnTouchListener { touched, _ ->
            touched.hideKeyboard()
            false
        }
    }
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) setupKeyboardHiding(view.getChildAt(i))
    }
}
