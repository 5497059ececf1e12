/*
 * Runs one of thirteen three-argument bodies from the single method d, chosen by switchIndex. Each
 * body takes its two captured objects from firstArg and secondArg and its call arguments from
 * first, second and third. Most bodies receive a composer as second and an int flag word as third.
 * They test those flags with composer.Q and either build nodes or call composer.T. Each node is
 * built in a fixed order: c0, then k(nodeFactory) or l0 depending on composer.S, then the cg2
 * setters, and finally q(true). Cases 9 and the default return a modifier instead of unit, and
 * case 10 sets a typeface span on a Spannable without using a composer.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.meltatra.bck.R;
import com.meltatra.bck.data.screen.FeedReplyData;
import com.meltatra.bck.data.screen.UserProfileData;

import java.util.List;

// Several three-argument lambda bodies merged into one class; switchIndex selects which one runs.
public final class ComposeContentLambda implements g01 {
    /**
     * Captured values that each case casts to its own types, so switchIndex must be paired with
     * matching objects or the casts throw ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final int switchIndex;

    public ComposeContentLambda(int switchIndex, Object firstArg, Object secondArg) {
        this.switchIndex = switchIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object d(Object first, Object second, Object third) {
        // Read once for every branch: baseModifier starts most modifier chains, nodeFactory goes
        // to composer.k when composer.S is true, and unit is the usual return value.
        ax1 baseModifier = ax1.b;
        d30 nodeFactory = oh1.X;
        // Marker returned by the composer when nothing has been remembered yet.
        jl3 empty = k20.a;
        Unit unit = Unit.INSTANCE;
        switch (switchIndex) {
            case 0: {
                // Case 0 shows the version as "Version " followed by the captured string, and
                // hands the Context to the cached click handler.
                String version = (String) firstArg;
                Context context = (Context) secondArg;

                w92 padding = (w92) first;
                b11 composer = (b11) second;
                int flags = (Integer) third;
                // getClass throws NullPointerException if padding is null, so a null argument
                // fails before any composer call.
                padding.getClass();
                // When neither bit 2 nor bit 4 is set, one is filled in here: 4 if
                // composer.f(padding) returns true, 2 otherwise.
                if ((flags & 6) == 0) {
                    flags |= !composer.f(padding) ? 2 : 4;
                }
                // Worked case: flags 18 (2|16) gives 18 & 0x13 == 18, so the second argument is
                // false; flags 20 (4|16) gives 16, so it is true. Bit 1 goes in separately as the
                // first argument. When Q returns false nothing below is built and composer.T runs
                // instead.
                if (composer.Q(flags & 1, (flags & 0x13) != 18)) {
                    dx1 columnModifier = go.P(go.M(f83.c, padding), 24.0f, 0.0f, 2);
                    kz columnPolicy = iz.a(wt1.e, jq.u, composer, 54);
                    // The key hash and locals are read before c0, and the node is materialized
                    // from the modifier first; all three are written into the node afterwards
                    // through the jq setters.
                    int keyHash = Long.hashCode(composer.T);
                    yc2 locals = composer.l();
                    dx1 materialized = ap.I(composer, columnModifier);
                    e20.c.getClass();
                    composer.c0();
                    // composer.S chooses between creating a node with nodeFactory and calling l0
                    // instead; both paths then receive the same setters in the same order.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    // The setters are kept in locals because the nested icon box below applies
                    // them again in the same order.
                    l10 setPolicy = jq.E;
                    cg2.B(setPolicy, composer, columnPolicy);
                    l10 setLocals = jq.D;
                    cg2.B(setLocals, composer, locals);
                    Integer boxedKeyHash = keyHash;
                    l10 setKeyHash = jq.F;
                    cg2.B(setKeyHash, composer, boxedKeyHash);
                    // cg2.y runs between the key-hash setter and the modifier setter, the same
                    // position used by every node block in this class.
                    cg2.y(composer);
                    l10 setModifier = jq.C;
                    cg2.B(setModifier, composer, materialized);
                    // Icon box modifier: a 100-sized f83.f modifier combined by tr3.j with theme
                    // value c and et2.a(24).
                    dx1 iconBoxModifier = tr3.j(f83.f(baseModifier, 100.0f), iq.H(composer).c, et2.a(24.0f));
                    vu1 boxPolicy = po.d(jq.l, false);
                    int iconKeyHash = Long.hashCode(composer.T);
                    yc2 iconLocals = composer.l();
                    dx1 iconMaterialized = ap.I(composer, iconBoxModifier);
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    cg2.B(setPolicy, composer, boxPolicy);
                    cg2.B(setLocals, composer, iconLocals);
                    // For this box the key hash goes through fb3.r with setKeyHash, instead of the
                    // boxing and direct cg2.B call used for the column.
                    fb3.r(iconKeyHash, composer, setKeyHash, composer);
                    cg2.B(setModifier, composer, iconMaterialized);
                    e71.a(ap.J(R.mipmap.ic_launcher_monochrome, composer, 0), "App icon", f83.f(baseModifier, 100.0f), iq.H(composer).a, composer, 440, 0);
                    // Closes the icon box only; the outer column stays open until the q(true)
                    // after the footer.
                    composer.q(true);
                    // uf2.b with f83.b(baseModifier, n) inserts the gaps between items, which are
                    // 16, 4, 24, 24, 24 and 48 in order.
                    uf2.b(composer, f83.b(baseModifier, 16.0f));
                    String appName = rf2.B(R.string.app_name, composer);
                    pm3 titleStyle = iq.L(composer).f;
                    vl3.b(appName, null, iq.H(composer).a, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
                    uf2.b(composer, f83.b(baseModifier, 4.0f));
                    String versionText = "Version ".concat(version);
                    pm3 versionStyle = iq.L(composer).l;
                    vl3.b(versionText, null, sy.b(0.6f, iq.H(composer).q), 0L, null, 0L, null, 0L, 0, false, 0, 0, versionStyle, composer, 0, 0, 131066);
                    uf2.b(composer, f83.b(baseModifier, 24.0f));
                    at0 fillWidth = f83.a;
                    xo.h(fillWidth, et2.a(20.0f), vo.v(iq.H(composer).r, composer), null, z90.j, composer, 196614, 24);
                    uf2.b(composer, f83.b(baseModifier, 24.0f));
                    dx1 dividerModifier = go.P(baseModifier, 16.0f, 0.0f, 2);
                    p34.f(fg0.a, 6, 0, az.e(u6.k, composer), composer, dividerModifier);
                    uf2.b(composer, f83.b(baseModifier, 24.0f));
                    // The click handler is cached and rebuilt only when composer.h reports a
                    // different Context or nothing has been stored yet, so recompositions with the
                    // same Context reuse one instance.
                    boolean contextChanged = composer.h(context);
                    Object onClick = composer.L();
                    if (contextChanged || onClick == empty) {
                        onClick = new i(0, context);
                        composer.i0(onClick);
                    }
                    xq.e((qz0) onClick, f83.g(baseModifier, 200.0f, 52.0f), false, et2.a(32.0f), null, null, null, composer, 805306416);
                    uf2.b(composer, f83.b(baseModifier, 48.0f));
                    pm3 footerStyle = iq.L(composer).l;
                    vl3.b("Design By LUMEN WORKS(LMW)\n\u00a9 2026 LUMEN WORKS(LMW)", fillWidth, sy.b(0.5f, iq.H(composer).q), 0L, null, 0L, new di3(3), 0L, 0, false, 0, 0, footerStyle, composer, 54, 0, 130040);
                    // Closes the outer column, so each c0 in this case is matched by one q(true).
                    composer.q(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 1: {
                // Case 1 uses loadState to choose what fills the column and textState for the text
                // shown in the jg0 state.
                uc3 loadState = (uc3) firstArg;
                uc3 textState = (uc3) secondArg;

                w92 padding = (w92) first;
                b11 composer = (b11) second;
                int flags = (Integer) third;
                padding.getClass();
                if ((flags & 6) == 0) {
                    flags |= !composer.f(padding) ? 2 : 4;
                }
                if (composer.Q(flags & 1, (flags & 0x13) != 18)) {
                    dx1 columnModifier = wc1.c0(go.P(go.M(f83.c, padding), 15.0f, 0.0f, 2), wc1.Z(composer), true);
                    kz columnPolicy = iz.a(wt1.e, jq.t, composer, 6);
                    int keyHash = Long.hashCode(composer.T);
                    yc2 locals = composer.l();
                    dx1 materialized = ap.I(composer, columnModifier);
                    e20.c.getClass();
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    cg2.B(jq.E, composer, columnPolicy);
                    cg2.B(jq.D, composer, locals);
                    Integer boxedKeyHash = keyHash;
                    cg2.B(jq.F, composer, boxedKeyHash);
                    cg2.y(composer);
                    cg2.B(jq.C, composer, materialized);
                    // Each state branch sits in its own Z(key) and q(false) pair with a distinct
                    // key. A state other than lg0, jg0 or kg0 closes an empty group, calls mo0.c
                    // and returns null without reaching the q(true) below.
                    mg0 state = (mg0) loadState.getValue();
                    if (state instanceof lg0) {
                        composer.Z(1351272457);
                        z90.k(null, composer, 0, 1);
                        composer.q(false);
                    } else if (state instanceof jg0) {
                        composer.Z(1351274364);
                        nq.b((String) textState.getValue(), composer, 0);
                        composer.q(false);
                    } else if (state instanceof kg0) {
                        composer.Z(1351277015);
                        // kg0 shows the load_error_hint string through go.b with a null first
                        // argument, whereas case 7 passes an error drawable there.
                        go.b(null, rf2.B(R.string.load_error_hint, composer), composer, 0, 1);
                        composer.q(false);
                    } else {
                        composer.Z(1351270705);
                        composer.q(false);
                        mo0.c();
                        return null;
                    }
                    composer.q(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 2: {
                // Case 2 keeps a single y50 across calls and rebuilds its contents each time
                // before drawing content with it.
                b01 configure = (b01) firstArg;
                x50 content = (x50) secondArg;

                lz scope = (lz) first;
                b11 composer = (b11) second;
                int flags = (Integer) third;
                // Here the mask is 0x11 against 16: flags 16 gives false and flags 17 gives true,
                // and bit 2 plays no part.
                if (composer.Q(flags & 1, (flags & 0x11) != 16)) {
                    Object remembered = composer.L();
                    if (remembered == empty) {
                        remembered = new y50();
                        composer.i0(remembered);
                    }
                    y50 builder = (y50) remembered;
                    // The list is cleared before configure fills it again, so entries from an
                    // earlier call never pile up in the remembered builder.
                    builder.a.clear();
                    configure.g(builder);
                    builder.a(content, composer, 0);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 3: {
                // Case 3 forwards item to entry.b.d with flag 0; the first call argument is never
                // read.
                r12 entry = (r12) firstArg;
                q12 item = (q12) secondArg;

                b11 composer = (b11) second;
                int flags = (Integer) third;
                if (composer.Q(flags & 1, (flags & 0x11) != 16)) {
                    entry.b.d(item, composer, 0);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 4: {
                // Case 4 draws placeholder only while value is empty, and then always invokes
                // inner, so the inner content comes after any placeholder.
                String value = (String) firstArg;
                String placeholder = (String) secondArg;

                f01 inner = (f01) first;
                b11 composer = (b11) second;
                int flags = (Integer) third;
                inner.getClass();
                if ((flags & 6) == 0) {
                    // Unlike the padding checks, this one uses composer.h: true sets bit 4 and
                    // false sets bit 2.
                    flags |= composer.h(inner) ? 4 : 2;
                }
                if (composer.Q(flags & 1, (flags & 0x13) != 18)) {
                    if (value.length() == 0) {
                        composer.Z(769039222);
                        qd3 themeLocal = vt1.a;
                        // Placeholder color and text style both come from theme local vt1.a, read
                        // twice through composer.j.
                        vl3.b(placeholder, null, ((tt1) composer.j(themeLocal)).a.s, ((tt1) composer.j(themeLocal)).b.j.a.b, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262122);
                        composer.q(false);
                    } else {
                        // The non-empty branch still opens and closes one empty group with its own
                        // key, so both branches contain exactly one group.
                        composer.Z(769288121);
                        composer.q(false);
                    }
                    // flags & 14 keeps bits 2, 4 and 8 and drops bits 1 and 16; for example flags
                    // 21 passes 4.
                    inner.invoke(composer, flags & 14);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 5: {
                // Case 5 draws the profile with lb2.n and then calls u30.d with the current int
                // from countState, which is read only through getValue.
                UserProfileData userProfileData = (UserProfileData) firstArg;
                uc3 countState = (j02) secondArg;

                ii1 scope = (ii1) first;
                b11 composer = (b11) second;
                int flags = (Integer) third;
                scope.getClass();
                if (composer.Q(flags & 1, (flags & 0x11) != 16)) {
                    lb2.n(userProfileData, composer, UserProfileData.$stable);
                    u30.d(((Number) countState.getValue()).intValue(), composer, 0);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 6: {
                // Case 6 caches a vj1 built from state and target. It is rebuilt when target
                // changes but not when only state does.
                v42 target = (v42) firstArg;
                j02 state = (j02) secondArg;

                lz scope = (lz) first;
                b11 composer = (b11) second;
                int flags = (Integer) third;
                scope.getClass();
                if (composer.Q(flags & 1, (flags & 0x11) != 16)) {
                    d10 content = tr3.u;
                    boolean targetChanged = composer.h(target);
                    Object onClick = composer.L();
                    if (targetChanged || onClick == empty) {
                        onClick = new vj1(4, state, target);
                        composer.i0(onClick);
                    }
                    lb2.d(content, (qz0) onClick, null, false, null, null, composer, 6);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 7: {
                // Case 7 follows the shape of case 1 for a list: t42 makes the same z90.k call,
                // r42 supplies the list and s42 shows the error hint with an error drawable.
                b01 onItem = (b01) firstArg;
                uc3 listState = (j02) secondArg;

                w92 padding = (w92) first;
                b11 composer = (b11) second;
                int flags = (Integer) third;
                padding.getClass();
                if ((flags & 6) == 0) {
                    flags |= composer.f(padding) ? 4 : 2;
                }
                if (composer.Q(flags & 1, (flags & 0x13) != 18)) {
                    dx1 columnModifier = go.M(baseModifier, padding);
                    kz columnPolicy = iz.a(wt1.d, jq.t, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    yc2 locals = composer.l();
                    dx1 materialized = ap.I(composer, columnModifier);
                    e20.c.getClass();
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    cg2.B(jq.E, composer, columnPolicy);
                    cg2.B(jq.D, composer, locals);
                    Integer boxedKeyHash = keyHash;
                    cg2.B(jq.F, composer, boxedKeyHash);
                    cg2.y(composer);
                    cg2.B(jq.C, composer, materialized);
                    u42 state = (u42) listState.getValue();
                    if (state instanceof t42) {
                        composer.Z(1833995805);
                        z90.k(null, composer, 0, 1);
                        composer.q(false);
                    } else if (state instanceof r42) {
                        composer.Z(1019368734);
                        u42 current = (u42) listState.getValue();
                        current.getClass();
                        List list = ((r42) current).a;
                        // The per-item handler a0(21, onItem) is rebuilt only when
                        // composer.f(onItem) reports a change or nothing is cached.
                        boolean onItemChanged = composer.f(onItem);
                        Object itemHandler = composer.L();
                        if (onItemChanged || itemHandler == empty) {
                            itemHandler = new a0(21, onItem);
                            composer.i0(itemHandler);
                        }
                        oq.x(list, (f01) itemHandler, composer, 0);
                        composer.q(false);
                    } else if (state instanceof s42) {
                        composer.Z(1019756420);
                        go.b(R.drawable.baseline_error_24, rf2.B(R.string.load_error_hint, composer), composer, 0, 0);
                        composer.q(false);
                    } else {
                        composer.Z(1833994332);
                        composer.q(false);
                        mo0.c();
                        return null;
                    }
                    composer.q(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 8: {
                // Case 8 builds a row whose first child is the avatar, followed by a column
                // holding username, date and message.
                FeedReplyData feedReplyData = (FeedReplyData) firstArg;
                b01 callback = (b01) secondArg;

                lz scope = (lz) first;
                b11 composer = (b11) second;
                int flags = (Integer) third;
                scope.getClass();
                if (composer.Q(flags & 1, (flags & 0x11) != 16)) {
                    dx1 rowModifier = go.N(baseModifier, 10.0f);
                    pt2 rowPolicy = ot2.a(wt1.b, jq.q, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    yc2 locals = composer.l();
                    dx1 materialized = ap.I(composer, rowModifier);
                    e20.c.getClass();
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    l10 setPolicy = jq.E;
                    cg2.B(setPolicy, composer, rowPolicy);
                    l10 setLocals = jq.D;
                    cg2.B(setLocals, composer, locals);
                    Integer boxedKeyHash = keyHash;
                    l10 setKeyHash = jq.F;
                    cg2.B(setKeyHash, composer, boxedKeyHash);
                    cg2.y(composer);
                    l10 setModifier = jq.C;
                    cg2.B(setModifier, composer, materialized);
                    // A qq equal to "0" leads to iq.f(0, composer) with no click handler. Any
                    // other value is turned into a string by rf2.F and passed to iq.m together
                    // with a cached click handler.
                    if (wc1.N(feedReplyData.getQq(), "0")) {
                        composer.Z(-746999696);
                        iq.f(0, composer);
                    } else {
                        composer.Z(-746999011);
                        String avatar = rf2.F(feedReplyData.getQq());
                        // The bitwise | makes both composer.f and composer.h run every time, so
                        // neither check is skipped when the first one already reports a change.
                        boolean inputsChanged = composer.f(callback) | composer.h(feedReplyData);
                        Object onClick = composer.L();
                        if (inputsChanged || onClick == empty) {
                            onClick = new vj1(8, callback, feedReplyData);
                            composer.i0(onClick);
                        }
                        iq.m(avatar, (qz0) onClick, composer, 0);
                    }
                    // A single q(false) closes whichever of the two branch groups was opened.
                    composer.q(false);
                    dx1 textModifier = go.R(baseModifier, 8.0f, 0.0f, 0.0f, 0.0f, 14);
                    kz columnPolicy = iz.a(wt1.d, jq.t, composer, 6);
                    int textKeyHash = Long.hashCode(composer.T);
                    yc2 textLocals = composer.l();
                    dx1 textMaterialized = ap.I(composer, textModifier);
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    cg2.B(setPolicy, composer, columnPolicy);
                    cg2.B(setLocals, composer, textLocals);
                    fb3.r(textKeyHash, composer, setKeyHash, composer);
                    cg2.B(setModifier, composer, textMaterialized);
                    nq.k(feedReplyData.getUsername(), composer, 0);
                    nq.d(feedReplyData.getDate(), composer, 0);
                    nq.c(feedReplyData.getMsg(), composer, 0);
                    // The first q(true) closes the text column and the second closes the row, so
                    // both must follow the three nq calls.
                    composer.q(true);
                    composer.q(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 9: {
                // Case 9 returns a modifier. It caches a state from targetProvider, an fc seeded
                // from that state's current value, an effect built from both, and a value provider
                // over animatable.c, which it hands to modifierFactory.
                qz0 targetProvider = (qz0) firstArg;
                b01 modifierFactory = (b01) secondArg;

                dx1 modifier = (dx1) first;
                b11 composer = (b11) second;
                ((Integer) third).getClass();
                // Opens a group that the q(false) just before the return closes, so the result is
                // computed inside it.
                composer.Z(759876635);
                Object remembered = composer.L();
                if (remembered == empty) {
                    // xg2.n(targetProvider) runs only when nothing is cached; later calls keep the
                    // stored state even if a different targetProvider is captured.
                    remembered = xg2.n(targetProvider);
                    composer.i0(remembered);
                }
                uc3 targetState = (uc3) remembered;
                Object rememberedAnimatable = composer.L();
                if (rememberedAnimatable == empty) {
                    // The fc is created once from the state's value a at that moment, with j23.b,
                    // j23.c wrapped in n52, and 8 as the last argument.
                    long initial = ((n52) targetState.getValue()).a;
                    n52 initialValue = new n52(initial);
                    sr3 converter = j23.b;
                    long threshold = j23.c;
                    n52 thresholdValue = new n52(threshold);
                    rememberedAnimatable = new fc(initialValue, converter, thresholdValue, 8);
                    composer.i0(rememberedAnimatable);
                }
                fc animatable = (fc) rememberedAnimatable;
                // The effect is rebuilt when composer.h(animatable) reports a change, and is then
                // passed to wt1.x with unit as its third argument.
                boolean animatableChanged = composer.h(animatable);
                Object effect = composer.L();
                if (animatableChanged || effect == empty) {
                    effect = new q(targetState, animatable, null, 29);
                    composer.i0(effect);
                }
                wt1.x((f01) effect, composer, unit);
                pd animState = animatable.c;
                // valueProvider wraps animatable.c and is rebuilt only when composer.f reports
                // that object as changed.
                boolean animStateChanged = composer.f(animState);
                Object valueProvider = composer.L();
                if (animStateChanged || valueProvider == empty) {
                    valueProvider = new uw1(animState, 1);
                    composer.i0(valueProvider);
                }
                dx1 result = (dx1) modifierFactory.g((qz0) valueProvider);
                composer.q(false);
                return result;
            }
            case 10: {
                // Case 10 skips the composer pattern: first is an ob3 style, and second and third
                // are the start and end offsets into spannable.
                Spannable spannable = (Spannable) firstArg;
                yt1 resolverHolder = (yt1) secondArg;

                ob3 style = (ob3) first;
                int start = (Integer) second;
                int end = (Integer) third;
                // Before resolution, a missing weight falls back to ux0.h, a missing style to 0
                // and a missing synthesis to 0xFFFF.
                eh3 fontFamily = style.f;
                ux0 weight = style.c;
                ux0 fontWeight = weight == null ? ux0.h : weight;
                sx0 fontStyle = style.d;
                int styleValue = fontStyle != null ? fontStyle.a : 0;
                tx0 synthesis = style.e;
                int synthesisValue = synthesis != null ? synthesis.a : 0xFFFF;
                b9 resolver = (b9) resolverHolder.g;
                // Resolution goes through resolverHolder.g cast to b9, whose field j is cast to
                // xw0 and given family, weight, style and synthesis.
                ds3 resolved = ((xw0) resolver.j).b(fontFamily, fontWeight, styleValue, synthesisValue);
                Typeface typeface;
                if (!(resolved instanceof ds3)) {
                    pg previous = resolver.o;
                    Object typefaceValue = (resolver.o = new pg(resolved, previous)).i;
                    typefaceValue.getClass();
                    typeface = (Typeface) typefaceValue;
                } else {
                    Object typefaceValue = resolved.f;
                    typefaceValue.getClass();
                    typeface = (Typeface) typefaceValue;
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of
                // the start..end range is not covered by the typeface span.
                spannable.setSpan(new zw0(1, typeface), start, end, 33);
                return unit;
            }
            case 11: {
                // Case 11 reads the state of scope.b.z through xg2.j. It picks primaryContent for
                // yh, fallbackContent for xh and lg2.d for zh and wh.
                d10 primaryContent = (d10) firstArg;
                d10 fallbackContent = (d10) secondArg;

                fn2 scope = (fn2) first;
                b11 composer = (b11) second;
                int flags = (Integer) third;
                if ((flags & 6) == 0) {
                    flags |= composer.f(scope) ? 4 : 2;
                }
                if (composer.Q(flags & 1, (flags & 0x13) != 18)) {
                    ai state = (ai) xg2.j(scope.b.z, composer).getValue();
                    if (state instanceof yh) {
                        composer.Z(1576397282);
                        // flags & 14 | 64: flags 6 passes 70, because 6 & 14 is 6 and 64 is then
                        // added.
                        primaryContent.m(scope, state, composer, flags & 14 | 64);
                        composer.q(false);
                        // yh and xh both end with an identical empty group, while zh starts with
                        // an empty group of its own before lg2.d, and wh has only the lg2.d group.
                        composer.Z(1624022037);
                        composer.q(false);
                    } else if (state instanceof zh) {
                        composer.Z(1623788917);
                        composer.q(false);
                        composer.Z(1576407562);
                        lg2.d(scope, null, null, null, null, null, 0.0f, false, composer, flags & 14);
                        composer.q(false);
                    } else if (state instanceof xh) {
                        composer.Z(1576403106);
                        fallbackContent.m(scope, state, composer, flags & 14 | 64);
                        composer.q(false);
                        composer.Z(1624022037);
                        composer.q(false);
                    } else {
                        // Any state other than yh, zh, xh or wh calls mo0.c and returns null.
                        if (!(state instanceof wh)) {
                            mo0.c();
                            return null;
                        }
                        composer.Z(1576407562);
                        lg2.d(scope, null, null, null, null, null, 0.0f, false, composer, flags & 14);
                        composer.q(false);
                    }
                } else {
                    composer.T();
                }
                return unit;
            }
            default: {
                // The default case passes a PointerInputEventHandler to ig3.b with baseModifier
                // and key. That handler is an mk3 built from a cached scope, a holder that starts
                // at null, and the latest handler.
                ov1 handler = (ov1) firstArg;
                gz1 key = (gz1) secondArg;

                dx1 modifier = (dx1) first;
                b11 composer = (b11) second;
                ((Integer) third).getClass();
                composer.Z(-102778667);
                Object rememberedScope = composer.L();
                if (rememberedScope == empty) {
                    // wt1.F(composer) runs only on the first call, and the x70 it returns is
                    // reused on every later call.
                    rememberedScope = wt1.F(composer);
                    composer.i0(rememberedScope);
                }
                x70 coroutineScope = (x70) rememberedScope;
                Object rememberedHolder = composer.L();
                if (rememberedHolder == empty) {
                    // holder starts as xg2.A(null) and is shared by the jg2 block and the mk3
                    // handler, so both see the same object.
                    rememberedHolder = xg2.A(null);
                    composer.i0(rememberedHolder);
                }
                j02 holder = (j02) rememberedHolder;
                // xg2.M runs on every pass with the current handler, and its result takes part in
                // the change check that guards mk3.
                j02 latestHandler = xg2.M(handler, composer);
                boolean keyChanged = composer.f(key);
                Object disposable = composer.L();
                // The jg2 block is rebuilt when key changes and is passed to wt1.t with key as its
                // first argument.
                if (keyChanged || disposable == empty) {
                    disposable = new jg2(16, holder, key);
                    composer.i0(disposable);
                }
                wt1.t(key, (b01) disposable, composer);
                // All three checks always run because | does not short-circuit; the mk3 is rebuilt
                // if any of them reports a change.
                boolean inputsChanged = composer.h(coroutineScope) | composer.f(key) | composer.f(latestHandler);
                Object pointerHandler = composer.L();
                if (inputsChanged || pointerHandler == empty) {
                    pointerHandler = new mk3(coroutineScope, holder, key, latestHandler);
                    composer.i0(pointerHandler);
                }
                dx1 result = ig3.b(baseModifier, key, (PointerInputEventHandler) pointerHandler);
                composer.q(false);
                return result;
            }
        }
    }
}
