/*
 * RecyclerView adapter that shows materials projects as rows built from one item layout. The
 * public items list supplies the rows. Each bound row shows the project title and an updated line
 * with its formatted modified date, and gets a click listener built from the adapter and the item.
 */
package app.materials;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.context.ActivityHolder;
import app.attachment.BaseAttachmentViewHolder;
import app.attachment.ViewClickListener;
import app.attachments.FormatUtilsKt;
import app.entity.data.MaterialsArcGISProjectDetails;
import strings.Strings;
import app.ui.ViewInflater;

import com.esri.responder.elevenone.R;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.text.d1_2;

import java.util.ArrayList;

public final class MaterialsAdapter extends RecyclerView.Adapter {
  /**
   * Backing list, read by position in onBindViewHolder and by size in getItemCount. Its elements
   * must be MaterialsArcGISProjectDetails, or bind fails with ClassCastException. Changing it
   * without notifying the adapter leaves the list view out of sync.
   */
  public final ArrayList items = new ArrayList<>();
  public final Function1<MaterialsArcGISProjectDetails, Unit> onItemClick;

  public final class MaterialViewHolder extends BaseAttachmentViewHolder {
    public static final int viewType;

    static {
      viewType = 0;
    }

    @Override
    public final void bind(Object o) {
      MaterialsArcGISProjectDetails item = (MaterialsArcGISProjectDetails) o;
      d1_2.h(item, "item");
      View view = this.itemView;
      MaterialsAdapter adapter = MaterialsAdapter.this;
      // The date line is the updated string resource, one space, then the modified date formatted
      // by FormatUtilsKt.
      String dateText = Strings.concat(ActivityHolder.getString(R.string.updated), " ", FormatUtilsKt.formatInstant(item.modifiedDate, 5));
      ((TextView) view.findViewById(R.id.materials_survey123_form_title_textView)).setText(item.title);
      ((TextView) view.findViewById(R.id.materials_survey123_form_date_textView)).setText(dateText);
      // A new listener is set on every bind, so a recycled row drops the listener from its
      // previous item.
      view.setOnClickListener(new ViewClickListener(adapter, item, 9));
    }

    public MaterialViewHolder(View view) {
      super(view);
    }
  }

  public MaterialsAdapter(Function1<? super MaterialsArcGISProjectDetails, Unit> onItemClick) {
    this.onItemClick = (Function1<MaterialsArcGISProjectDetails, Unit>) onItemClick;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    d1_2.h(parent, "parent");
    View view = ViewInflater.inflate(parent, R.layout.mission_materials_survey123_form_item_layout,
        parent, false, "from(parent.context)\n   …em_layout, parent, false)");
    return new MaterialViewHolder(view);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    BaseAttachmentViewHolder viewHolder = (BaseAttachmentViewHolder) holder;
    viewHolder.bind(items.get(position));
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }
}
