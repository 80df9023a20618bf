package app.qrscanner;

import androidx.appcompat.widget.k_2;
import androidx.camera.core.d_2;
import androidx.camera.core.e_2;

import fd.Function1;

import java.nio.ByteBuffer;

import tc.Unit;

import vb.c_2;
import vb.f_2;
import vb.h_2;

import x.v0_2;

import app.text.Intrinsics;

public final class QrCodeAnalyzer implements e_2.a_2 {
    public final Function1<String, Unit> resultCallback;

    @Override
    public final void b(androidx.camera.core.l_2 image) {
        d_2 imageProxy = (d_2) image;
        // Only YUV image formats are decoded
        if (imageProxy.getFormat() == 35 || imageProxy.getFormat() == 39 || imageProxy.getFormat() == 40) {
            // For the YUV formats accepted above, plane 0 is the luminance plane, and it is the
            // only data the decoder receives.
            ByteBuffer buffer = ((androidx.camera.core.a_2.a_3)imageProxy.m()[0]).a();
            Intrinsics.g((Object) buffer, "image.planes[0].buffer");
            byte[] bytes = new byte[buffer.capacity()];
            buffer.get(bytes);
            v0_2 frame = (v0_2) image;
            f_2 source = new f_2(bytes, frame.i(), frame.h(), frame.i(), frame.h());
            k_2 binaryBitmap = new k_2(new wb.f_2(source));
            try {
                if (false) {
                    throw (vb.b_2) null;
                }
                h_2 result = new yb.a_2().a(binaryBitmap);

                Function1<String, Unit> function = resultCallback;
                String text = result.a;
                Intrinsics.g((Object) text, "result.text");
                function.I(text);
            } catch (c_2 | vb.b_2 | vb.e_2 e) {
            }
        }
        // Runs for unsupported formats and failed decodes alike, so every frame is closed and the
        // camera can deliver the next one.
        imageProxy.close();
    }

    public QrCodeAnalyzer( Function1<? super String, Unit> resultCallback) {
        super();
        this.resultCallback = (Function1<String, Unit>) resultCallback;
    }
}
