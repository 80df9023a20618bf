/*
 * Holds the suspended state of ImageUtils.loadThumbnail; on resumption l stores the incoming
 * result, sets the top bit of label and calls loadThumbnail again with this object as its only
 * non-null argument.
 */
package app.attachments;

@zc.e_2(c = "com.esri.responder.common.util.ImageUtilsKt", f = "ImageUtils.kt", l = {48}, m = "loadThumbnail")
public final class LoadThumbnailContinuation extends zc.c_2 {

	public int label;

	public Object result;

	public LoadThumbnailContinuation(kotlin.coroutines.Continuation<? super LoadThumbnailContinuation> continuation) {
		super((kotlin.coroutines.Continuation) continuation);
	}

	@Override
	public final Object l(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		ImageUtils.loadThumbnail(null, null, null, null, this);
		return yc.a_2.COROUTINE_SUSPENDED;
	}
}
