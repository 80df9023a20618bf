/*
 * Stand-in for CameraX's androidx.camera.core.UseCase (CameraX, a camera device library, is not
 * served here): what a camera provider binds to a lifecycle.
 */
package androidx.camera.core;

public abstract class UseCase {
}
