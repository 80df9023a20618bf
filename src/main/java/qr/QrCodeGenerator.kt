package qr

import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Encodes a text as a QR code with ZXing: one matrix cell a module (width and height 0 ask for the
 * smallest size), with ZXing's default quiet zone.
 */
class QrCodeGenerator {
    fun encode(text: String): BitMatrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0)
}
