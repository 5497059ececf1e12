/*
 * Connects an Android ActionMode to an ActionPresenter, which supplies the menu, the content
 * bounds and the session. Creating and preparing the mode both fill the menu through
 * presenter.onPrepare. Closing the mode closes presenter.session, and item clicks are never
 * consumed.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class ActionModeCallback extends ActionMode.Callback2 implements ActionMode.Callback {

  public final ActionPresenter presenter;

  public ActionModeCallback(ActionPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
    // Each float edge is rounded to the nearest pixel, e.g. a left of 10.5 becomes 11.
    RectBounds bandRect = (RectBounds) presenter.bounds.a();
    int left = Math.round(bandRect.a);
    int top = Math.round(bandRect.b);
    int right = Math.round(bandRect.c);
    int bottom = Math.round(bandRect.d);
    outRect.set(left, top, right, bottom);
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    presenter.getClass();
    return false;
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    presenter.onPrepare(menu);
    // An empty menu returns false, so the mode does not start when onPrepare added no items.
    return menu.size() > 0;
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
    presenter.session.close();
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    return presenter.onPrepare(menu);
  }
}
