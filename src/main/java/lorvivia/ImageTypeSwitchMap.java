/*
 * Table indexed by Glide ImageType ordinal that gives WEBP 1, WEBP_A 2 and ANIMATED_WEBP 3,
 * leaving every other type at 0.
 */
package lorvivia;

import com.bumptech.glide.load.ImageHeaderParser;

/** Switch indices for the WebP image types of Glide's header parser. */
public final class ImageTypeSwitchMap {
	public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = new int[ImageHeaderParser.ImageType.values().length];

	static {
		// Each entry is set in its own try, so a constant absent at run time leaves just that slot
		// at 0.
		try {
			$SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP_A.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.ANIMATED_WEBP.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
