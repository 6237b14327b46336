/*
 * Binds the GoodsAdapter ViewHolder's picture, name, description, price, item container and ticket
 * list fields to views inside one list row, and clears them in unbind.
 */
package com.syvinex.cdshg.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class OrderDetailsActivity$GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsActivity.GoodsAdapter.ViewHolder target;

  /**
   * There is no activity-only constructor here. source is the row view, and each lookup throws
   * with its description string if an id is missing from it.
   */
  @UiThread
  public OrderDetailsActivity$GoodsAdapter$ViewHolder_ViewBinding(OrderDetailsActivity.GoodsAdapter.ViewHolder target,
                                                                  View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // itemView is fetched as a plain View, so any view type may carry item_view.
    target.itemView = Utils.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.lvTicket = Utils.findRequiredViewAsType(source, R.id.lv_ticket, "field 'lvTicket'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity.GoodsAdapter.ViewHolder target = this.target;
    // Taken before target is nulled, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.itemView = null;
    target.lvTicket = null;
  }
}
