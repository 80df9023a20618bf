/*
 * Decodes QR codes from CameraX frames. For frames in the accepted formats it copies the first
 * plane's bytes and treats them as a full-frame luminance image. It binarizes that image with
 * HybridBinarizer and runs QRCodeReader on it. Decoded text goes to resultCallback, and a frame
 * with no readable code is skipped without a call. The frame is closed after the format check
 * whether or not it was decoded.
 */
package app.qrscanner;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class QrCodeAnalyzer implements ImageAnalysis.Analyzer {
    public final Function1<String, Unit> resultCallback;

    @Override
    public final void analyze(ImageProxy image) {
        ImageProxy imageProxy = image;
        // Only YUV image formats are decoded
        if (imageProxy.getFormat() == 35 || imageProxy.getFormat() == 39 || imageProxy.getFormat() == 40) {
            ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
            Intrinsics.checkNotNullExpressionValue((Object) buffer, "image.planes[0].buffer");
            // The array is sized by the buffer's capacity, so the whole first plane is copied; get
            // reads from the buffer's current position.
            byte[] bytes = new byte[buffer.capacity()];
            buffer.get(bytes);
            ImageProxy frame = image;
            // The crop starts at 0,0 and covers the frame's full width and height, with no
            // horizontal flip.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(bytes, frame.getWidth(), frame.getHeight(), 0, 0, frame.getWidth(), frame.getHeight(), false);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                if (false) {
                    throw (ChecksumException) null;
                }
                // This throws NotFoundException when the frame holds no code; the catch below
                // drops it and no callback runs.
                Result result = new QRCodeReader().decode(binaryBitmap);

                Function1<String, Unit> function = resultCallback;
                String text = result.getText();
                Intrinsics.checkNotNullExpressionValue((Object) text, "result.text");
                function.invoke(text);
            } catch (NotFoundException | ChecksumException | FormatException e) {
            }
        }
        imageProxy.close();
    }

    public QrCodeAnalyzer( Function1<? super String, Unit> resultCallback) {
        super();
        this.resultCallback = (Function1<String, Unit>) resultCallback;
    }
}
