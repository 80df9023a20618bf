/*
 * Actions the materials screen can emit: a shared singleton Dismiss, and CategorySelected, which
 * carries a required non-null category that the action handler navigates by.
 */
package app.torsatia;

import mvi.Action;

import category.MaterialCategory;

import kotlin.jvm.internal.Intrinsics;

public abstract class MaterialsAction implements Action {
  public static final class Dismiss extends MaterialsAction {
    public static final Dismiss instance = new Dismiss();
  }

  public static final class CategorySelected extends MaterialsAction {
    public final MaterialCategory category;

    public CategorySelected(MaterialCategory category) {
      Intrinsics.checkNotNullParameter(category, "category");
      this.category = category;
    }
  }
}
