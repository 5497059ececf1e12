/*
 * Reduces a stream of SelectionEvents to a list of open interactions, keeping state.f true while
 * any SelectionStarted remains in it. Start events add themselves, and the matching end events
 * remove the event they carry in a. When the newest entry changes, an animation is launched on
 * scope toward a level picked from that entry and host's mode; an empty list launches an exit
 * animation instead. lastItem remembers that entry, so repeats do nothing.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;

public final class SelectionReducer implements ValueCollector {
  public final BoolBox state;
  public final SelectionHost host;
  public final ArrayList items;
  public final LastItemHolder lastItem;
  public final RememberedScope scope;

  public SelectionReducer(BoolBox state, SelectionHost host, ArrayList items, LastItemHolder lastItem, RememberedScope scope) {
    this.state = state;
    this.host = host;
    this.items = items;
    this.lastItem = lastItem;
    this.scope = scope;
  }

  @Override
  public Object emit(Object value, Continuation continuation) {
    SelectionEvent event = (SelectionEvent) value;
    // A BatchEvent goes to host.V0 when host.x is set and to host.y otherwise, then falls through
    // to the checks below; if it matches none of them, the method returns early.
    if (event instanceof BatchEvent) {
      if (host.x) {
        host.V0((BatchEvent) event);
      } else {
        host.y.a(event);
      }
    }

    if (event instanceof ItemSelected) items.add(event);
    else if (event instanceof ItemDeselected) items.remove(((ItemDeselected) event).a);
    else if (event instanceof SelectionStarted) {
      items.add(event);
      state.f = true;
    } else if (event instanceof SelectionEnded) {
      items.remove(((SelectionEnded) event).a);
      // state.f is cleared only when no SelectionStarted is left, so overlapping selections keep
      // it set until the last one ends.
      boolean hasOther = false;
      for (int i = 0, s = items.size(); i < s; i++) {
        if (((SelectionEvent) items.get(i)) instanceof SelectionStarted) {
          hasOther = true;
          break;
        }
      }
      if (!hasOther) state.f = false;
    } else if (event instanceof HeaderShown) items.add(event);
    else if (event instanceof HeaderHidden) items.remove(((HeaderHidden) event).a);
    else if (event instanceof ItemRemoved) items.remove(((ItemRemoved) event).a);
    else return UnitValue.INSTANCE;

    SelectionEvent last = (SelectionEvent) Lists.lastOrNull(items);
    ModeState mode = host.U0(false);
    LastItemHolder lastItem = this.lastItem;

    if (!Checks.areEqual(lastItem.f, last)) {
      RememberedScope scope = this.scope;
      if (last != null) {
        // The target stays 0 unless the mode matches, e.g. an ItemSelected while mode.f is
        // IdleMode targets 0.08.
        float via = 0f;
        if (last instanceof ItemSelected) {
          if (mode.f instanceof IdleMode) via = 0.08F;
        } else if (last instanceof SelectionStarted) {
          if (mode.e instanceof DragMode) via = 0.1F;
        } else if (last instanceof HeaderShown) {
          if (mode.g instanceof HoverMode) via = 0.16F;
        }

        Tween spec = AnimationDefaults.a;
        if (last instanceof ItemSelected) spec = AnimationDefaults.a;
        else if (last instanceof SelectionStarted) spec = new Tween(45, Easings.d, 2);
        else if (last instanceof HeaderShown) spec = new Tween(45, Easings.d, 2);

        Coroutines.launch(scope, null, null, new ItemAnimation(host, via, spec, null, 1), 3);
      } else {
        // With the list now empty, the exit spec depends on the entry that was last: HeaderShown
        // uses Tween(150, ...), and everything else uses the default.
        SelectionEvent lastEvent = (SelectionEvent) lastItem.f;
        Tween spec;
        if (lastEvent instanceof ItemSelected) {
          spec = AnimationDefaults.a;
        } else if (lastEvent instanceof SelectionStarted) {
          spec = AnimationDefaults.a;
        } else if (lastEvent instanceof HeaderShown) {
          spec = new Tween(150, Easings.d, 2);
        } else {
          spec = AnimationDefaults.a;
        }

        Coroutines.launch(scope, null, null, new SearchCoroutine(host, spec, null, 8), 3);
      }

      // ModeReset also launches ClearAnimation, but only when the newest entry changed.
      if (event instanceof ModeReset) {
        Coroutines.launch(scope, null, null, new ClearAnimation(host, null, 11), 3);
      }

      // Recorded so that later events which leave the newest entry unchanged launch nothing.
      lastItem.f = last;
    }

    return UnitValue.INSTANCE;
  }
}
