/*
 * Empty generic base for RecyclerView adapters, parameterized by holder type and item type T.
 */
package app.attachment;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAttachmentAdapter<ViewHolder extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<ViewHolder> {
}
