/*
 * Runs one of thirteen three-argument bodies from the single method d, chosen by switchIndex. Each
 * body takes its two captured objects from firstArg and secondArg and its call arguments from
 * first, second and third. Most bodies receive a composer as second and an int flag word as third.
 * They test those flags with composer.Q and either build nodes or call composer.T. Each node is
 * built in a fixed order: c0, then k(nodeFactory) or l0 depending on composer.S, then the Updater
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
public final class ComposeContentLambda implements ThreeArgFunction {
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
        ModifierCompanion baseModifier = ModifierCompanion.b;
        LayoutNodeFactory nodeFactory = NodeConstructors.DEFAULT;
        // Marker returned by the composer when nothing has been remembered yet.
        EmptySlot empty = SlotValues.EMPTY;
        Unit unit = Unit.INSTANCE;
        switch (switchIndex) {
            case 0: {
                // Case 0 shows the version as "Version " followed by the captured string, and
                // hands the Context to the cached click handler.
                String version = (String) firstArg;
                Context context = (Context) secondArg;

                InnerPadding padding = (InnerPadding) first;
                ComposerImpl composer = (ComposerImpl) second;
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
                    UiModifier columnModifier = Paddings.paddingWithDefaults(Paddings.inner(Sizes.FILL_MAX_SIZE, padding), 24.0f, 0.0f, 2);
                    ColumnPolicy columnPolicy = Columns.measurePolicy(NodeKit.CENTER, NodeKit.CENTER_HORIZONTAL, composer, 54);
                    // The key hash and locals are read before c0, and the node is materialized
                    // from the modifier first; all three are written into the node afterwards
                    // through the NodeKit setters.
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap locals = composer.l();
                    UiModifier materialized = ComposeHelpers.materialize(composer, columnModifier);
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
                    NodeSetter setPolicy = NodeKit.SET_MEASURE_POLICY;
                    NodeUpdater.set(setPolicy, composer, columnPolicy);
                    NodeSetter setLocals = NodeKit.SET_LOCALS;
                    NodeUpdater.set(setLocals, composer, locals);
                    Integer boxedKeyHash = keyHash;
                    NodeSetter setKeyHash = NodeKit.SET_KEY_HASH;
                    NodeUpdater.set(setKeyHash, composer, boxedKeyHash);
                    // Updater.y runs between the key-hash setter and the modifier setter, the same
                    // position used by every node block in this class.
                    Updater.y(composer);
                    NodeSetter setModifier = NodeKit.SET_MODIFIER;
                    NodeUpdater.set(setModifier, composer, materialized);
                    // Icon box modifier: a 100-sized Sizes.size modifier combined by Backgrounds.background with theme
                    // value c and RoundedShapes.rounded(24).
                    UiModifier iconBoxModifier = Backgrounds.background(Sizes.size(baseModifier, 100.0f), ThemeCalls.colors(composer).c, RoundedShapes.rounded(24.0f));
                    BoxPolicy boxPolicy = BoxKit.measurePolicy(NodeKit.CENTER, false);
                    int iconKeyHash = Long.hashCode(composer.T);
                    CompositionLocalMap iconLocals = composer.l();
                    UiModifier iconMaterialized = ComposeHelpers.materialize(composer, iconBoxModifier);
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    NodeUpdater.set(setPolicy, composer, boxPolicy);
                    NodeUpdater.set(setLocals, composer, iconLocals);
                    // For this box the key hash goes through KeyHashes.set with setKeyHash, instead of the
                    // boxing and direct NodeUpdater.set call used for the column.
                    KeyHashes.set(iconKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, iconMaterialized);
                    Icons.icon(ComposeHelpers.painter(R.mipmap.ic_launcher_monochrome, composer, 0), "App icon", Sizes.size(baseModifier, 100.0f), ThemeCalls.colors(composer).a, composer, 440, 0);
                    // Closes the icon box only; the outer column stays open until the q(true)
                    // after the footer.
                    composer.q(true);
                    // Spacers.spacer with Sizes.height(baseModifier, n) inserts the gaps between items, which are
                    // 16, 4, 24, 24, 24 and 48 in order.
                    Spacers.spacer(composer, Sizes.height(baseModifier, 16.0f));
                    String appName = Strings.stringResource(R.string.app_name, composer);
                    TextStyle titleStyle = ThemeCalls.typography(composer).f;
                    Texts.text(appName, null, ThemeCalls.colors(composer).a, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
                    Spacers.spacer(composer, Sizes.height(baseModifier, 4.0f));
                    String versionText = "Version ".concat(version);
                    TextStyle versionStyle = ThemeCalls.typography(composer).l;
                    Texts.text(versionText, null, ColorValues.withAlpha(0.6f, ThemeCalls.colors(composer).q), 0L, null, 0L, null, 0L, 0, false, 0, 0, versionStyle, composer, 0, 0, 131066);
                    Spacers.spacer(composer, Sizes.height(baseModifier, 24.0f));
                    FillModifier fillWidth = Sizes.FILL_MAX_WIDTH;
                    Cards.card(fillWidth, RoundedShapes.rounded(20.0f), CardDefaults.colors(ThemeCalls.colors(composer).r, composer), null, PageParts.intro, composer, 196614, 24);
                    Spacers.spacer(composer, Sizes.height(baseModifier, 24.0f));
                    UiModifier dividerModifier = Paddings.paddingWithDefaults(baseModifier, 16.0f, 0.0f, 2);
                    Dividers.divider(DividerDefaults.thickness, 6, 0, ColorTokens.color(Badges.outline, composer), composer, dividerModifier);
                    Spacers.spacer(composer, Sizes.height(baseModifier, 24.0f));
                    // The click handler is cached and rebuilt only when composer.h reports a
                    // different Context or nothing has been stored yet, so recompositions with the
                    // same Context reuse one instance.
                    boolean contextChanged = composer.h(context);
                    Object onClick = composer.L();
                    if (contextChanged || onClick == empty) {
                        onClick = new FollowLinkAction(0, context);
                        composer.i0(onClick);
                    }
                    FollowButton.button((NoArgFunction) onClick, Sizes.size(baseModifier, 200.0f, 52.0f), false, RoundedShapes.rounded(32.0f), null, null, null, composer, 805306416);
                    Spacers.spacer(composer, Sizes.height(baseModifier, 48.0f));
                    TextStyle footerStyle = ThemeCalls.typography(composer).l;
                    Texts.text("Design By LUMEN WORKS(LMW)\n\u00a9 2026 LUMEN WORKS(LMW)", fillWidth, ColorValues.withAlpha(0.5f, ThemeCalls.colors(composer).q), 0L, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, footerStyle, composer, 54, 0, 130040);
                    // Closes the outer column, so each c0 in this case is matched by one q(true).
                    composer.q(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 1: {
                // Case 1 uses loadState to choose what fills the column and textState for the text
                // shown in the TextLoaded state.
                State loadState = (State) firstArg;
                State textState = (State) secondArg;

                InnerPadding padding = (InnerPadding) first;
                ComposerImpl composer = (ComposerImpl) second;
                int flags = (Integer) third;
                padding.getClass();
                if ((flags & 6) == 0) {
                    flags |= !composer.f(padding) ? 2 : 4;
                }
                if (composer.Q(flags & 1, (flags & 0x13) != 18)) {
                    UiModifier columnModifier = ScrollCalls.verticalScroll(Paddings.paddingWithDefaults(Paddings.inner(Sizes.FILL_MAX_SIZE, padding), 15.0f, 0.0f, 2), ScrollCalls.rememberScrollState(composer), true);
                    ColumnPolicy columnPolicy = Columns.measurePolicy(NodeKit.CENTER, NodeKit.ALIGN_START, composer, 6);
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap locals = composer.l();
                    UiModifier materialized = ComposeHelpers.materialize(composer, columnModifier);
                    e20.c.getClass();
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    NodeUpdater.set(NodeKit.SET_MEASURE_POLICY, composer, columnPolicy);
                    NodeUpdater.set(NodeKit.SET_LOCALS, composer, locals);
                    Integer boxedKeyHash = keyHash;
                    NodeUpdater.set(NodeKit.SET_KEY_HASH, composer, boxedKeyHash);
                    Updater.y(composer);
                    NodeUpdater.set(NodeKit.SET_MODIFIER, composer, materialized);
                    // Each state branch sits in its own Z(key) and q(false) pair with a distinct
                    // key. A state other than TextLoading, TextLoaded or TextLoadFailed closes an empty group, calls Checks.fail
                    // and returns null without reaching the q(true) below.
                    TextLoadState state = (TextLoadState) loadState.getValue();
                    if (state instanceof TextLoading) {
                        composer.Z(1351272457);
                        PageParts.loading(null, composer, 0, 1);
                        composer.q(false);
                    } else if (state instanceof TextLoaded) {
                        composer.Z(1351274364);
                        ReplyTexts.body((String) textState.getValue(), composer, 0);
                        composer.q(false);
                    } else if (state instanceof TextLoadFailed) {
                        composer.Z(1351277015);
                        // TextLoadFailed shows the load_error_hint string through Indicators.emptyState with a null first
                        // argument, whereas case 7 passes an error drawable there.
                        Indicators.emptyState(null, Strings.stringResource(R.string.load_error_hint, composer), composer, 0, 1);
                        composer.q(false);
                    } else {
                        composer.Z(1351270705);
                        composer.q(false);
                        Checks.fail();
                        return null;
                    }
                    composer.q(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 2: {
                // Case 2 keeps a single ContentEntries across calls and rebuilds its contents each time
                // before drawing content with it.
                SingleArgFunction configure = (SingleArgFunction) firstArg;
                EntriesContent content = (EntriesContent) secondArg;

                ColumnScope scope = (ColumnScope) first;
                ComposerImpl composer = (ComposerImpl) second;
                int flags = (Integer) third;
                // Here the mask is 0x11 against 16: flags 16 gives false and flags 17 gives true,
                // and bit 2 plays no part.
                if (composer.Q(flags & 1, (flags & 0x11) != 16)) {
                    Object remembered = composer.L();
                    if (remembered == empty) {
                        remembered = new ContentEntries();
                        composer.i0(remembered);
                    }
                    ContentEntries builder = (ContentEntries) remembered;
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
                ItemEntry entry = (ItemEntry) firstArg;
                q12 item = (q12) secondArg;

                ComposerImpl composer = (ComposerImpl) second;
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

                TwoArgFunction inner = (TwoArgFunction) first;
                ComposerImpl composer = (ComposerImpl) second;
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
                        CompositionLocal themeLocal = SchemeLocals.THEME;
                        // Placeholder color and text style both come from theme local SchemeLocals.THEME, read
                        // twice through composer.j.
                        Texts.text(placeholder, null, ((SchemeTheme) composer.j(themeLocal)).a.s, ((SchemeTheme) composer.j(themeLocal)).b.j.a.b, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262122);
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
                // Case 5 draws the profile with HeaderAndMenuItems.header and then calls CountBadge.badge with the current int
                // from countState, which is read only through getValue.
                UserProfileData userProfileData = (UserProfileData) firstArg;
                State countState = (MutableState) secondArg;

                LazyItemScope scope = (LazyItemScope) first;
                ComposerImpl composer = (ComposerImpl) second;
                int flags = (Integer) third;
                scope.getClass();
                if (composer.Q(flags & 1, (flags & 0x11) != 16)) {
                    HeaderAndMenuItems.header(userProfileData, composer, UserProfileData.$stable);
                    CountBadge.badge(((Number) countState.getValue()).intValue(), composer, 0);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 6: {
                // Case 6 caches a ClickActions built from state and target. It is rebuilt when target
                // changes but not when only state does.
                NavController target = (NavController) firstArg;
                MutableState state = (MutableState) secondArg;

                ColumnScope scope = (ColumnScope) first;
                ComposerImpl composer = (ComposerImpl) second;
                int flags = (Integer) third;
                scope.getClass();
                if (composer.Q(flags & 1, (flags & 0x11) != 16)) {
                    FourArgFunction content = MenuParts.aboutText;
                    boolean targetChanged = composer.h(target);
                    Object onClick = composer.L();
                    if (targetChanged || onClick == empty) {
                        onClick = new ClickActions(4, state, target);
                        composer.i0(onClick);
                    }
                    HeaderAndMenuItems.menuItem(content, (NoArgFunction) onClick, null, false, null, null, composer, 6);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 7: {
                // Case 7 follows the shape of case 1 for a list: ListLoading makes the same PageParts.loading call,
                // ListLoaded supplies the list and ListLoadFailed shows the error hint with an error drawable.
                SingleArgFunction onItem = (SingleArgFunction) firstArg;
                State listState = (MutableState) secondArg;

                InnerPadding padding = (InnerPadding) first;
                ComposerImpl composer = (ComposerImpl) second;
                int flags = (Integer) third;
                padding.getClass();
                if ((flags & 6) == 0) {
                    flags |= composer.f(padding) ? 4 : 2;
                }
                if (composer.Q(flags & 1, (flags & 0x13) != 18)) {
                    UiModifier columnModifier = Paddings.inner(baseModifier, padding);
                    ColumnPolicy columnPolicy = Columns.measurePolicy(LayoutDefaults.TOP, NodeKit.ALIGN_START, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap locals = composer.l();
                    UiModifier materialized = ComposeHelpers.materialize(composer, columnModifier);
                    e20.c.getClass();
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    NodeUpdater.set(NodeKit.SET_MEASURE_POLICY, composer, columnPolicy);
                    NodeUpdater.set(NodeKit.SET_LOCALS, composer, locals);
                    Integer boxedKeyHash = keyHash;
                    NodeUpdater.set(NodeKit.SET_KEY_HASH, composer, boxedKeyHash);
                    Updater.y(composer);
                    NodeUpdater.set(NodeKit.SET_MODIFIER, composer, materialized);
                    ListLoadState state = (ListLoadState) listState.getValue();
                    if (state instanceof ListLoading) {
                        composer.Z(1833995805);
                        PageParts.loading(null, composer, 0, 1);
                        composer.q(false);
                    } else if (state instanceof ListLoaded) {
                        composer.Z(1019368734);
                        ListLoadState current = (ListLoadState) listState.getValue();
                        current.getClass();
                        List list = ((ListLoaded) current).a;
                        // The per-item handler ItemClick(21, onItem) is rebuilt only when
                        // composer.f(onItem) reports a change or nothing is cached.
                        boolean onItemChanged = composer.f(onItem);
                        Object itemHandler = composer.L();
                        if (onItemChanged || itemHandler == empty) {
                            itemHandler = new ItemClick(21, onItem);
                            composer.i0(itemHandler);
                        }
                        ItemLines.lines(list, (TwoArgFunction) itemHandler, composer, 0);
                        composer.q(false);
                    } else if (state instanceof ListLoadFailed) {
                        composer.Z(1019756420);
                        Indicators.emptyState(R.drawable.baseline_error_24, Strings.stringResource(R.string.load_error_hint, composer), composer, 0, 0);
                        composer.q(false);
                    } else {
                        composer.Z(1833994332);
                        composer.q(false);
                        Checks.fail();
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
                SingleArgFunction callback = (SingleArgFunction) secondArg;

                ColumnScope scope = (ColumnScope) first;
                ComposerImpl composer = (ComposerImpl) second;
                int flags = (Integer) third;
                scope.getClass();
                if (composer.Q(flags & 1, (flags & 0x11) != 16)) {
                    UiModifier rowModifier = Paddings.padding(baseModifier, 10.0f);
                    RowPolicy rowPolicy = Rows.measurePolicy(LayoutDefaults.START, NodeKit.VERTICAL_TOP, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap locals = composer.l();
                    UiModifier materialized = ComposeHelpers.materialize(composer, rowModifier);
                    e20.c.getClass();
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    NodeSetter setPolicy = NodeKit.SET_MEASURE_POLICY;
                    NodeUpdater.set(setPolicy, composer, rowPolicy);
                    NodeSetter setLocals = NodeKit.SET_LOCALS;
                    NodeUpdater.set(setLocals, composer, locals);
                    Integer boxedKeyHash = keyHash;
                    NodeSetter setKeyHash = NodeKit.SET_KEY_HASH;
                    NodeUpdater.set(setKeyHash, composer, boxedKeyHash);
                    Updater.y(composer);
                    NodeSetter setModifier = NodeKit.SET_MODIFIER;
                    NodeUpdater.set(setModifier, composer, materialized);
                    // A qq equal to "0" leads to ThemeCalls.placeholderAvatar(0, composer) with no click handler. Any
                    // other value is turned into a string by ResourceCalls.avatarText and passed to ThemeCalls.avatarButton together
                    // with a cached click handler.
                    if (Checks.areEqual(feedReplyData.getQq(), "0")) {
                        composer.Z(-746999696);
                        ThemeCalls.placeholderAvatar(0, composer);
                    } else {
                        composer.Z(-746999011);
                        String avatar = ResourceCalls.avatarText(feedReplyData.getQq());
                        // The bitwise | makes both composer.f and composer.h run every time, so
                        // neither check is skipped when the first one already reports a change.
                        boolean inputsChanged = composer.f(callback) | composer.h(feedReplyData);
                        Object onClick = composer.L();
                        if (inputsChanged || onClick == empty) {
                            onClick = new ClickActions(8, callback, feedReplyData);
                            composer.i0(onClick);
                        }
                        ThemeCalls.avatarButton(avatar, (NoArgFunction) onClick, composer, 0);
                    }
                    // A single q(false) closes whichever of the two branch groups was opened.
                    composer.q(false);
                    UiModifier textModifier = Paddings.sides(baseModifier, 8.0f, 0.0f, 0.0f, 0.0f, 14);
                    ColumnPolicy columnPolicy = Columns.measurePolicy(LayoutDefaults.TOP, NodeKit.ALIGN_START, composer, 6);
                    int textKeyHash = Long.hashCode(composer.T);
                    CompositionLocalMap textLocals = composer.l();
                    UiModifier textMaterialized = ComposeHelpers.materialize(composer, textModifier);
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    NodeUpdater.set(setPolicy, composer, columnPolicy);
                    NodeUpdater.set(setLocals, composer, textLocals);
                    KeyHashes.set(textKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, textMaterialized);
                    ReplyTexts.username(feedReplyData.getUsername(), composer, 0);
                    ReplyTexts.date(feedReplyData.getDate(), composer, 0);
                    ReplyTexts.message(feedReplyData.getMsg(), composer, 0);
                    // The first q(true) closes the text column and the second closes the row, so
                    // both must follow the three ReplyTexts calls.
                    composer.q(true);
                    composer.q(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 9: {
                // Case 9 returns a modifier. It caches a state from targetProvider, an OffsetAnimatable seeded
                // from that state's current value, an effect built from both, and a value provider
                // over animatable.c, which it hands to modifierFactory.
                NoArgFunction targetProvider = (NoArgFunction) firstArg;
                SingleArgFunction modifierFactory = (SingleArgFunction) secondArg;

                UiModifier modifier = (UiModifier) first;
                ComposerImpl composer = (ComposerImpl) second;
                ((Integer) third).getClass();
                // Opens a group that the q(false) just before the return closes, so the result is
                // computed inside it.
                composer.Z(759876635);
                Object remembered = composer.L();
                if (remembered == empty) {
                    // StateCalls.derived(targetProvider) runs only when nothing is cached; later calls keep the
                    // stored state even if a different targetProvider is captured.
                    remembered = StateCalls.derived(targetProvider);
                    composer.i0(remembered);
                }
                State targetState = (State) remembered;
                Object rememberedAnimatable = composer.L();
                if (rememberedAnimatable == empty) {
                    // The OffsetAnimatable is created once from the state's value a at that moment, with OffsetDefaults.converter,
                    // OffsetDefaults.threshold wrapped in Offset, and 8 as the last argument.
                    long initial = ((Offset) targetState.getValue()).a;
                    Offset initialValue = new Offset(initial);
                    OffsetConverter converter = OffsetDefaults.converter;
                    long threshold = OffsetDefaults.threshold;
                    Offset thresholdValue = new Offset(threshold);
                    rememberedAnimatable = new OffsetAnimatable(initialValue, converter, thresholdValue, 8);
                    composer.i0(rememberedAnimatable);
                }
                OffsetAnimatable animatable = (OffsetAnimatable) rememberedAnimatable;
                // The effect is rebuilt when composer.h(animatable) reports a change, and is then
                // passed to SideEffects.launched with unit as its third argument.
                boolean animatableChanged = composer.h(animatable);
                Object effect = composer.L();
                if (animatableChanged || effect == empty) {
                    effect = new AnimateToTarget(targetState, animatable, null, 29);
                    composer.i0(effect);
                }
                SideEffects.launched((TwoArgFunction) effect, composer, unit);
                AnimatedState animState = animatable.c;
                // valueProvider wraps animatable.c and is rebuilt only when composer.f reports
                // that object as changed.
                boolean animStateChanged = composer.f(animState);
                Object valueProvider = composer.L();
                if (animStateChanged || valueProvider == empty) {
                    valueProvider = new AnimatedValueRead(animState, 1);
                    composer.i0(valueProvider);
                }
                UiModifier result = (UiModifier) modifierFactory.g((NoArgFunction) valueProvider);
                composer.q(false);
                return result;
            }
            case 10: {
                // Case 10 skips the composer pattern: first is an FontSpec style, and second and third
                // are the start and end offsets into spannable.
                Spannable spannable = (Spannable) firstArg;
                FontResolverHolder resolverHolder = (FontResolverHolder) secondArg;

                FontSpec style = (FontSpec) first;
                int start = (Integer) second;
                int end = (Integer) third;
                // Before resolution, a missing weight falls back to FontWeight.h, a missing style to 0
                // and a missing synthesis to 0xFFFF.
                FontFamily fontFamily = style.f;
                FontWeight weight = style.c;
                FontWeight fontWeight = weight == null ? FontWeight.h : weight;
                FontStyle fontStyle = style.d;
                int styleValue = fontStyle != null ? fontStyle.a : 0;
                FontSynthesis synthesis = style.e;
                int synthesisValue = synthesis != null ? synthesis.a : 0xFFFF;
                FontResolverState resolver = (FontResolverState) resolverHolder.g;
                // Resolution goes through resolverHolder.g cast to FontResolverState, whose field j is cast to
                // TypefaceResolver and given family, weight, style and synthesis.
                ResolvedTypeface resolved = ((TypefaceResolver) resolver.j).b(fontFamily, fontWeight, styleValue, synthesisValue);
                Typeface typeface;
                if (!(resolved instanceof ResolvedTypeface)) {
                    TypefaceLink previous = resolver.o;
                    Object typefaceValue = (resolver.o = new TypefaceLink(resolved, previous)).i;
                    typefaceValue.getClass();
                    typeface = (Typeface) typefaceValue;
                } else {
                    Object typefaceValue = resolved.f;
                    typefaceValue.getClass();
                    typeface = (Typeface) typefaceValue;
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of
                // the start..end range is not covered by the typeface span.
                spannable.setSpan(new FontSpan(1, typeface), start, end, 33);
                return unit;
            }
            case 11: {
                // Case 11 reads the state of scope.b.z through StateCalls.collect. It picks primaryContent for
                // yh, fallbackContent for xh and AsyncImageContent.content for zh and wh.
                FourArgFunction primaryContent = (FourArgFunction) firstArg;
                FourArgFunction fallbackContent = (FourArgFunction) secondArg;

                AsyncImageScope scope = (AsyncImageScope) first;
                ComposerImpl composer = (ComposerImpl) second;
                int flags = (Integer) third;
                if ((flags & 6) == 0) {
                    flags |= composer.f(scope) ? 4 : 2;
                }
                if (composer.Q(flags & 1, (flags & 0x13) != 18)) {
                    ImageState state = (ImageState) StateCalls.collectAsState(scope.b.z, composer).getValue();
                    if (state instanceof yh) {
                        composer.Z(1576397282);
                        // flags & 14 | 64: flags 6 passes 70, because 6 & 14 is 6 and 64 is then
                        // added.
                        primaryContent.m(scope, state, composer, flags & 14 | 64);
                        composer.q(false);
                        // yh and xh both end with an identical empty group, while zh starts with
                        // an empty group of its own before AsyncImageContent.content, and wh has only the AsyncImageContent.content group.
                        composer.Z(1624022037);
                        composer.q(false);
                    } else if (state instanceof zh) {
                        composer.Z(1623788917);
                        composer.q(false);
                        composer.Z(1576407562);
                        AsyncImageContent.content(scope, null, null, null, null, null, 0.0f, false, composer, flags & 14);
                        composer.q(false);
                    } else if (state instanceof xh) {
                        composer.Z(1576403106);
                        fallbackContent.m(scope, state, composer, flags & 14 | 64);
                        composer.q(false);
                        composer.Z(1624022037);
                        composer.q(false);
                    } else {
                        // Any state other than yh, zh, xh or wh calls Checks.fail and returns null.
                        if (!(state instanceof wh)) {
                            Checks.fail();
                            return null;
                        }
                        composer.Z(1576407562);
                        AsyncImageContent.content(scope, null, null, null, null, null, 0.0f, false, composer, flags & 14);
                        composer.q(false);
                    }
                } else {
                    composer.T();
                }
                return unit;
            }
            default: {
                // The default case passes a PointerInputEventHandler to PointerInputs.pointerInput with baseModifier
                // and key. That handler is an PressPointerHandler built from a cached scope, a holder that starts
                // at null, and the latest handler.
                PressHandler handler = (PressHandler) firstArg;
                InteractionSource key = (InteractionSource) secondArg;

                UiModifier modifier = (UiModifier) first;
                ComposerImpl composer = (ComposerImpl) second;
                ((Integer) third).getClass();
                composer.Z(-102778667);
                Object rememberedScope = composer.L();
                if (rememberedScope == empty) {
                    // SideEffects.rememberScope(composer) runs only on the first call, and the RememberedScope it returns is
                    // reused on every later call.
                    rememberedScope = SideEffects.rememberScope(composer);
                    composer.i0(rememberedScope);
                }
                RememberedScope coroutineScope = (RememberedScope) rememberedScope;
                Object rememberedHolder = composer.L();
                if (rememberedHolder == empty) {
                    // holder starts as StateCalls.mutable(null) and is shared by the PressCancel block and the PressPointerHandler
                    // handler, so both see the same object.
                    rememberedHolder = StateCalls.mutable(null);
                    composer.i0(rememberedHolder);
                }
                MutableState holder = (MutableState) rememberedHolder;
                // StateCalls.updated runs on every pass with the current handler, and its result takes part in
                // the change check that guards PressPointerHandler.
                MutableState latestHandler = StateCalls.updated(handler, composer);
                boolean keyChanged = composer.f(key);
                Object disposable = composer.L();
                // The PressCancel block is rebuilt when key changes and is passed to SideEffects.disposable with key as its
                // first argument.
                if (keyChanged || disposable == empty) {
                    disposable = new PressCancel(16, holder, key);
                    composer.i0(disposable);
                }
                SideEffects.disposable(key, (SingleArgFunction) disposable, composer);
                // All three checks always run because | does not short-circuit; the PressPointerHandler is rebuilt
                // if any of them reports a change.
                boolean inputsChanged = composer.h(coroutineScope) | composer.f(key) | composer.f(latestHandler);
                Object pointerHandler = composer.L();
                if (inputsChanged || pointerHandler == empty) {
                    pointerHandler = new PressPointerHandler(coroutineScope, holder, key, latestHandler);
                    composer.i0(pointerHandler);
                }
                UiModifier result = PointerInputs.pointerInput(baseModifier, key, (PointerInputEventHandler) pointerHandler);
                composer.q(false);
                return result;
            }
        }
    }
}
