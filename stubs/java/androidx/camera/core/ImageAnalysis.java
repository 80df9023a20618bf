/*
 * Stand-in for CameraX's androidx.camera.core.ImageAnalysis (CameraX, a camera device library, is
 * not served here): the use case that hands each camera frame to an analyzer on an executor.
 * This host has no camera: what the camera sees is the picture whose file path the system property
 * "camera.picture" names (none: no frames). While bound, a frame of that picture (its luminance, as
 * plane 0 of a YUV_420_888 frame) goes to the analyzer, and the next one a frame time after the
 * analyzer closes the last (STRATEGY_KEEP_ONLY_LATEST: one frame at a time).
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    /** The system property that names the picture file the camera sees. */
    public static final String PICTURE_PROPERTY = "camera.picture";
    /** Milliseconds between frames (10 frames a second). */
    private static final long FRAME_TIME = 100;

    private final int backpressureStrategy;
    private final Handler camera = new Handler(Looper.getMainLooper());
    private Executor executor;
    private Analyzer analyzer;
    private boolean attached;

    private ImageAnalysis(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    @Override
    public void onStateAttached() {
        attached = true;
        camera.post(this::nextFrame);
    }

    @Override
    public void onStateDetached() {
        attached = false;
    }

    /** Hands the analyzer a frame of the picture, if bound and the picture can be read. */
    private void nextFrame() {
        String path = System.getProperty(PICTURE_PROPERTY);
        Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
        if (!attached || analyzer == null || picture == null) {
            return;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luminance = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            luminance[i] = (byte) ((299 * Color.red(pixels[i]) + 587 * Color.green(pixels[i]) + 114 * Color.blue(pixels[i])) / 1000);
        }
        ImageProxy frame = new ImageProxy() {
            @Override
            public void close() {
                if (attached) {
                    camera.postDelayed(ImageAnalysis.this::nextFrame, FRAME_TIME);
                }
            }

            @Override
            public int getFormat() {
                return ImageFormat.YUV_420_888;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public PlaneProxy[] getPlanes() {
                return new PlaneProxy[] {() -> ByteBuffer.wrap(luminance)};
            }
        };
        Analyzer to = analyzer;
        executor.execute(() -> to.analyze(frame));
    }

    /** Receives each frame; it must close the frame so the camera can deliver the next. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy);
        }
    }
}
