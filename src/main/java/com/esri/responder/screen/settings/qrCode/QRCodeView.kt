/*
 * Shows the portal URL as a QR code and as a tappable button, and copies that URL to the clipboard
 * when the view model emits an open-portal event. Taps go out as PortalAction.OpenUrl through
 * dispatch, and each new PortalViewState comes back through renderState. renderState redraws the
 * bitmap from scratch, updates the button text and consumes any pending one-shot event. It looks
 * views up with requireView, so it must only run while the fragment's view exists, after
 * onCreateView has inflated the layout.
 */
package com.esri.responder.screen.settings.qrCode

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar

import app.location2.MviViewFragment
import com.esri.responder.elevenone.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import qr.QrCodeGenerator
import portal.PortalAction
import portal.PortalViewModel
import app.ui.nav.setupToolbar
import app.attachments.applySystemInsets
import app.attachments.setOnClickAction
import app.attachments.showToastOnUi

class QRCodeView : MviViewFragment<PortalViewModel.PortalViewState, PortalAction>() {
    
    override val viewModel: PortalViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.settings_qr_code_layout, container, false)
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applySystemInsets()
    
        val dialogToolbar = view.findViewById<Toolbar>(R.id.dialog_toolbar)
        dialogToolbar.setupToolbar(R.string.qr_code)
        
        // The clicked view is cast to TextView and its current text is sent. That text is the URL
        // last written by renderState, so a tap opens whatever URL was most recently rendered.
        val button = view.findViewById<AppCompatButton>(R.id.settings_qr_code_portal_url_link_textView)
        button.setOnClickAction { view ->
            val url = (view as TextView).text
            dispatch(PortalAction.OpenUrl(url.toString()))
        }
    }
    
    override fun renderState(viewState: PortalViewModel.PortalViewState) {
        val imageView = requireView().findViewById<AppCompatImageView>(R.id.settings_qr_code_imageView)
        val portalUrl = viewState.portalUrl
        // The matrix is encoded again on every render, even when the URL has not changed since the
        // previous state.
        val bitMatrix = QrCodeGenerator().encode(portalUrl)
    
        // RGB_565 is enough because only pure black and white are drawn, and it takes two bytes
        // per pixel.
        val bitmap = Bitmap.createBitmap(
            bitMatrix.width,
            bitMatrix.height,
            Bitmap.Config.RGB_565
        )
    
        // Each matrix module maps to exactly one pixel, so the bitmap is exactly as large as the
        // matrix, and any enlargement is left to the image view.
        for (x in 0 until bitMatrix.width)
            for (y in 0 until bitMatrix.height)
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
    
        imageView.setImageBitmap(bitmap)
        requireView().findViewById<AppCompatButton>(R.id.settings_qr_code_portal_url_link_textView).text = portalUrl
    
        // Reading through getContentIfNotHandled keeps a repeated render of the same state from
        // copying and toasting a second time once the event was consumed.
        val event = viewState.event.getContentIfNotHandled()
        if (event is PortalViewModel.PortalEvent.OpenPortal) {
            val clipData = ClipData.newPlainText("portalUrl", event.url)
            val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(clipData)
            // show copied to clipboard label
            val copiedString = getString(R.string.eaf_copied_to_clipboard, getString(R.string.portal_url))
            showToastOnUi(copiedString)
        }
    }
}
