/*
 * RecyclerView adapter that shows one row per material category, using a single view type. Rows
 * are inflated as CategoryViewHolder, whose bind turns a category into a count title, a change
 * indicator and a click listener built from this adapter and the category. The items list starts
 * empty, and nothing here adds to it.
 */
package app.torsatia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.attachment.BaseAttachmentViewHolder;
import app.attachments.ClickActionListener;
import app.context.ActivityHolder;
import app.ui.ViewInflater;

import category.MaterialCategory;

import com.esri.responder.elevenone.R;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MaterialCategoryAdapter extends RecyclerView.Adapter {
  /**
   * getItemCount and onBindViewHolder read this list by position, so it must hold MaterialCategory
   * objects or the cast in bind fails.
   */
  public final ArrayList items;
  /**
   * Kept on the adapter so that the click listener created in bind, which receives the adapter,
   * can reach it.
   */
  public final Function1<MaterialCategory, Unit> onItemClick;

  public MaterialCategoryAdapter(Function1<? super MaterialCategory, Unit> onItemClick) {
    this.onItemClick = (Function1<MaterialCategory, Unit>) onItemClick;
    this.items = new ArrayList();
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final int getItemViewType(int position) {
    // The type is always 0, matching CategoryViewHolder.VIEW_TYPE, so onCreateViewHolder never
    // looks at viewType.
    return 0;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((BaseAttachmentViewHolder) holder).bind(this.items.get(position));
    return;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = ViewInflater.inflate(parent, R.layout.mission_materials_category_item_layout, parent, false,
        "from(parent.context)\n   \u2026em_layout, parent, false)");
    return new CategoryViewHolder(view);
  }

  public final class CategoryViewHolder extends BaseAttachmentViewHolder {

    public static final int VIEW_TYPE = 0;

    @Override
    public final void bind(Object o) {
      MaterialCategory item = (MaterialCategory) o;
      Intrinsics.checkNotNullParameter(item, "item");
      String formattedTitle;
      // Picks a count string for each category type; for example, an IMAGE category with count 3
      // uses number_of_images formatted with 3. Any other type throws.
      switch (item.type) {
        case IMAGE:
        formattedTitle = ActivityHolder.getString(R.string.number_of_images, item.count);
        break;

        case DOCUMENT:
        formattedTitle = ActivityHolder.getString(R.string.number_of_documents, item.count);
        break;

        case ARCGIS_SURVEY_123:
        formattedTitle = ActivityHolder.getString(R.string.number_of_survey123_forms, item.count);
        break;

        case ARCGIS_QUICK_CAPTURE:
        formattedTitle = ActivityHolder.getString(R.string.number_of_quick_capture_projects, item.count);
        break;

        default:
        throw new NoWhenBranchMatchedException();
      }

      String formattedTitle2 = formattedTitle;
      ((TextView) this.itemView.findViewById(R.id.mission_materials_category_item_title)).setText(formattedTitle2);
      this.itemView.setOnClickListener(new ClickActionListener(MaterialCategoryAdapter.this, item, 7));
      // The indicator is shown for unread categories and set to GONE otherwise, so a recycled row
      // never keeps a stale indicator.
      if(item.unread) {
        this.itemView.findViewById(R.id.mission_materials_category_item_change_indicator).setVisibility(View.VISIBLE);
      } else
      if(!item.unread) {
        this.itemView.findViewById(R.id.mission_materials_category_item_change_indicator).setVisibility(View.GONE);
      }
    }

    public CategoryViewHolder(View view) {
      super(view);
    }
  }
}
