/*
 * Renders one of four small labels picked by kind, all driven by count. Kind 0 and any unlisted
 * kind show the send-code text when count is 0 and the wait text formatted with count otherwise.
 * Kind 1 shows a badge only while count is positive and fills it with a nested kind 2 instance.
 * Kind 2 shows count as text capped at 9+. When composer.Q returns false, each kind calls
 * composer.T() instead and emits nothing.
 */
package unnamed;

import com.meltatra.bck.R;

public final class CountLabelContent implements ContentFunction {
  final int kind;
  final int count;

  /**
   * Arguments come as count then kind, the reverse of the field order.
   */
  public CountLabelContent(int count, int kind) {
    this.kind = kind;
    this.count = count;
  }

  @Override
  public final Object invoke(Object scopeObj, Object composerObj, Object flagsObj) {
    int kind = this.kind;
    UnitValue unit = UnitValue.INSTANCE;
    int count = this.count;
    switch (kind) {
      case 0: {
        RowScope boxScope = (RowScope) scopeObj;
        ComposerImpl composer = (ComposerImpl) composerObj;
        int flags = (Integer) flagsObj;
        boxScope.getClass();
        if (composer.Q(flags & 1, (flags & 0x11) != 16)) {
          String text;
          if (count == 0) {
            composer.Z(-2007078493);
            text = StringResources.B(R.string.send_auth_code, composer);
            composer.q(false);
          } else {
            composer.Z(-2007076397);
            text = StringResources.C(R.string.wait_send_auth_code, new Object[]{((int) count)}, composer);
            composer.q(false);
          }
          int i = 0;
          Texts.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, i, 262142);
          return unit;
        }
        composer.T();
        return unit;
      }
      case 1: {
        BoxScope columnScope = (BoxScope) scopeObj;
        ComposerImpl composer = (ComposerImpl) composerObj;
        int flags = (Integer) flagsObj;
        columnScope.getClass();
        if (composer.Q(flags & 1, (flags & 17) != 16)) {
          // A count of 0 or below emits nothing, but the matching Z and q calls are still made.
          if (count > 0) {
            composer.Z(-431110325);
            long j = 0L;
            Badges.badge(null, j, j, ExceptionRecovery.U(1216598989, new CountLabelContent(count, 2), composer), composer, 3072);
            composer.q(false);
            return unit;
          }
          composer.Z(-430939267);
          composer.q(false);
          return unit;
        }
        composer.T();
        return unit;
      }
      case 2: {
        RowScope boxScope = (RowScope) scopeObj;
        ComposerImpl composer = (ComposerImpl) composerObj;
        int flags = (Integer) flagsObj;
        boxScope.getClass();
        if (composer.Q(flags & 1, (flags & 17) != 16)) {
          int i = 0;
          // Counts up to 8 print as digits and 9 or more print as 9+, e.g. 3 gives 3 and 12 gives
          // 9+.
          String badge = count < 9 ? String.valueOf((int)count) : "9+";
          long j = 0L;
          Texts.text(badge, null, j, j, null, j, null, j, i, false, i, i, null, composer, 0, i, 262142);
          return unit;
        }
        composer.T();
        return unit;
      }
      default: {
        RowScope boxScope = (RowScope) scopeObj;
        ComposerImpl composer = (ComposerImpl) composerObj;
        int flags = (Integer) flagsObj;
        boxScope.getClass();
        if (composer.Q(flags & 1, (flags & 17) != 16)) {
          // Same texts as kind 0, but here each branch renders its text before calling q(false),
          // not after.
          if (count == 0) {
            composer.Z(-1549839616);
            String text = StringResources.B(R.string.send_auth_code, composer);
            long j = 0L;
            int i = 0;
            Texts.text(text, null, j, j, null, j, null, j, i, false, i, i, null, composer, 0, i, 262142);
            composer.q(false);
            return unit;
          }
          composer.Z(-1549837930);
          String text = StringResources.C(R.string.wait_send_auth_code, new Object[]{((int) count)}, composer);
          long j = 0L;
          int i = 0;
          Texts.text(text, null, j, j, null, j, null, j, i, false, i, i, null, composer, 0, i, 262142);
          composer.q(false);
          return unit;
        }
        composer.T();
        return unit;
      }
    }
  }
}
