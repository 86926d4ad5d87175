/*
 * Lets one handler serve many views: each listener keeps a fixed id and forwards it together with
 * the clicked view, so the handler can switch on the id.
 */
package callback;

import android.view.View;

/**
 * A click listener that hands the click, with the id given at construction, to its handler.
 */
public final class ClickListener implements View.OnClickListener {
  private final ClickHandler handler;
  private final int id;

  public ClickListener(ClickHandler handler, int id) {
    this.handler = handler;
    this.id = id;
  }

  @Override
  public void onClick(View view) {
    // The id passed on is always the one given at construction, not the view's own id.
    handler.onClick(id, view);
  }

  public interface ClickHandler {
    void onClick(int id, View view);
  }
}
