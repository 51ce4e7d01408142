/*
 * Abstract binding for a collapsible group of tickets. It holds the header icon, title, dividers,
 * containers and a group list view, plus selected, expanded and tax-debit variables. Subclasses
 * apply these through three abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.TaxDebitInfo;
import br.com.dormerix.zonaazul.view.TicketsGroupListView;

public abstract class TicketsGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View separator;

  @NonNull
  public final TicketsGroupListView groupList;

  @NonNull
  public final ConstraintLayout groupRoot;

  @NonNull
  public final TextView titleView;

  /**
   * Boxed Boolean, so it can be null as well as true or false. The setters accept null.
   */
  public Boolean selected;

  public TaxDebitInfo taxDebit;

  /**
   * No setter is declared for this field here, so it changes only by direct assignment from
   * outside this class.
   */
  public TaxDebitInfo previousTaxDebit;

  /**
   * Nullable like selected. A null value is allowed by setExpanded.
   */
  public Boolean expanded;

  /**
   * Takes seven view references in a fixed order and keeps them as final fields.
   */
  public TicketsGroupBinding(DataBindingComponent component, View view,
      ImageView iconView, View divider, RelativeLayout container, View separator,
      TicketsGroupListView groupList, ConstraintLayout groupRoot, TextView titleView) {
    super((Object) component, view, 0);
    this.iconView = iconView;
    this.divider = divider;
    this.container = container;
    this.separator = separator;
    this.groupList = groupList;
    this.groupRoot = groupRoot;
    this.titleView = titleView;
  }

  /**
   * Each of the three setters is abstract, so the views change only in a concrete subclass.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setTaxDebit(@Nullable TaxDebitInfo taxDebit);
}
