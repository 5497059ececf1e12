/*
 * Supplies many small UI content blocks through one function object, whose selector field chooses
 * the branch that invoke runs. The branches range from a colored bar and a table to texts, icons,
 * heading levels and two inset measure steps. Most branches read a change bitmask from arg3 and
 * ask the composer whether to run. They then either emit nodes and text or skip to the group end,
 * and return the shared UnitValue. Emitted layout nodes follow a fixed order: start a reusable
 * node, create or reuse it, set measure policy, locals, key hash and modifier, emit children, then
 * end the node. Branches 5 and 6 instead measure a child and return a layout result.
 */
package unnamed;

import com.meltatra.bck.R;
import com.meltatra.bck.data.screen.AboutAppScreenData;
import com.meltatra.bck.data.screen.BrowserScreenData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScreenContent implements ContentFunction {
    /**
     * Chooses which branch invoke runs: 0 to 28 select their own case, and every other value,
     * negatives included, falls to the default level-3 heading branch.
     */
    public final int selector;

    /**
     * Stores the selector as given; no range check is made, so an out-of-range value only shows up
     * as the default branch at invoke time.
     */
    public ScreenContent(int selector) {
        this.selector = selector;
    }

    /**
     * Argument meaning depends on the selector. For composable branches arg1 is the branch's
     * subject (scope, RenderItem or screen data), arg2 is the UiComposer and arg3 a boxed Integer
     * of change flags. For 5 and 6 the arguments are the measure scope, the measurable and the
     * bounds. Other argument types fail the casts with ClassCastException.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // Shared values are fetched once up front: the empty alignment lines feed the layout
        // results of branches 5 and 6, the node factory is used whenever a node must be created,
        // and the unit value is what every composable branch returns.
        EmptyLines noAlignmentLines = EmptyLines.INSTANCE;
        NodeFactory nodeFactory = NodeConstructors.DEFAULT;
        BaseModifier modifier = BaseModifier.INSTANCE;
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.selector) {
            case 0: {
                ColoredScope scope = (ColoredScope) arg1;
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                // Bits 2 and 4 record what is known about scope. When neither is set, the composer
                // is asked, and 4 is added if scope changed or 2 if it did not. For example,
                // changed = 0 with an unchanged scope becomes 2.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(scope) ? 4 : 2;
                }
                // The second argument is false only when bits 1, 2 and 16 read exactly 18, meaning
                // 16 and 2 are set and 1 is clear. So changed = 18 gives false and changed = 20
                // gives true. Bit 1 goes in as the first argument, and when shouldExecute returns
                // false the group is skipped.
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // A full-width bar of height CardDimens.barHeight, padded with
                    // CardDimens.spacing through paddingWithDefaults and filled with scope.color
                    // in a rectangle shape.
                    BoxKit.box(Backgrounds.background(Sizes.height(Paddings.paddingWithDefaults(modifier, 0.0F, CardDimens.spacing, 1).then(Sizes.FILL_MAX_WIDTH), CardDimens.barHeight), scope.color, LayoutDefaults.RECTANGLE), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                // Branches without a tracked argument use mask 0x11: the second argument is false
                // only with bit 16 set and bit 1 clear, so changed = 16 gives false and 17 gives
                // true.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Full-width box padded by 16, with its content centered by the CENTER measure
                    // policy.
                    ModifierChain boxModifier = Paddings.padding(Sizes.FILL_MAX_WIDTH, 16.0F);
                    LayoutPolicy boxPolicy = BoxKit.measurePolicy(NodeKit.CENTER, false);
                    // Long.hashCode folds the 64-bit compound key into an int by XORing its high
                    // and low halves; this is the key hash stored on the node below.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap locals = composer.currentLocals();
                    ModifierChain materialized = ComposeHelpers.materialize(composer, boxModifier);
                    // emit the layout node and apply its policy, locals, key hash and modifier
                    composer.startReusableNode();
                    // On first composition (inserting) a new node is built by nodeFactory;
                    // otherwise the existing node at this slot is reused. The NodeUpdater.set
                    // calls below then apply to that current node.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(NodeKit.SET_MEASURE_POLICY, composer, boxPolicy);
                    NodeUpdater.set(NodeKit.SET_LOCALS, composer, locals);
                    Integer boxedKeyHash = keyHash;
                    NodeUpdater.set(NodeKit.SET_KEY_HASH, composer, boxedKeyHash);
                    NodeUpdater.applyKeyHash(composer);
                    NodeUpdater.set(NodeKit.SET_MODIFIER, composer, materialized);
                    // The card body is emitted as the box's child before end(true) closes the node
                    // started by startReusableNode above.
                    Widgets.cardContent(0, composer);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                NodeSetter setModifier = NodeKit.SET_MODIFIER;
                NodeSetter setKeyHash = NodeKit.SET_KEY_HASH;
                NodeSetter setLocals = NodeKit.SET_LOCALS;
                NodeSetter setMeasurePolicy = NodeKit.SET_MEASURE_POLICY;
                // Renders item.node as a table. One column node holds a row node per kept child,
                // and each row holds a weighted box per cell child, with a divider after every
                // row.
                RenderItem item = (RenderItem) arg1;
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(item) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // keep only the children that contain at least one cell
                    Iterable children = item.node.children();
                    ArrayList rows = new ArrayList<>();
                    // The inner loop breaks on the first CELL match, so a child is added to rows
                    // at most once and rows keep document order.
                    for (Object child : children) {
                        List cells = ((DocNode) child).children();
                        // A child whose list of children is empty is dropped before its cells are
                        // scanned.
                        if (cells != null && cells.isEmpty()) {
                            continue;
                        }
                        Iterator iterator = cells.iterator();
                        while (iterator.hasNext()) {
                            if (Checks.areEqual(((DocNode) iterator.next()).type, NodeTypes.CELL)) {
                                rows.add(child);
                                break;
                            }
                        }
                    }
                    // The column fills the width, is padded with 8 through paddingWithDefaults,
                    // and stacks rows from the top with start alignment.
                    ModifierChain columnModifier = Paddings.paddingWithDefaults(Sizes.FILL_MAX_WIDTH, 0.0F, 8.0F, 1);
                    ColumnPolicy columnPolicy = Columns.measurePolicy(LayoutDefaults.TOP, NodeKit.ALIGN_START, composer, 0);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap locals = composer.currentLocals();
                    ModifierChain materialized = ComposeHelpers.materialize(composer, columnModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                    NodeUpdater.set(setLocals, composer, locals);
                    NodeUpdater.set(setKeyHash, composer, keyHash);
                    NodeUpdater.applyKeyHash(composer);
                    NodeUpdater.set(setModifier, composer, materialized);
                    // This replace group wraps all rows and is closed by end(false) after the
                    // loop; the end(true) that follows then closes the column node.
                    composer.startReplaceGroup(232433623);
                    int size = rows.size();
                    int index = 0;
                    int position = 0;
                    while (position < size) {
                        Object row = rows.get(position);
                        position++;
                        int nextIndex = index + 1;
                        // index counts rows already emitted and only turns negative by overflowing
                        // past Integer.MAX_VALUE, in which case throwIndexOverflow is called. The
                        // throw null after it is reached only if that call returns.
                        if (index < 0) {
                            ListSupport.throwIndexOverflow();
                            throw null;
                        }
                        DocNode rowNode = (DocNode) row;
                        // the first row is the header row
                        boolean isFirst = index == 0;
                        LocalKey themeKey = ThemeLocals.THEME;
                        // Both colors are read from the theme for every row; headerTextColor is
                        // used only by cells of the first row, which also keeps the highlight
                        // background.
                        long rowBackground = ((Theme) composer.consume(themeKey)).colors.highlight;
                        long headerTextColor = ((Theme) composer.consume(themeKey)).colors.subtleText;
                        FillModifier fill = Sizes.FILL_MAX_WIDTH;
                        // Rows after the header get a transparent background, so only row 0 is
                        // highlighted; with three rows, rows 1 and 2 are transparent.
                        if (!isFirst) {
                            rowBackground = ColorValues.TRANSPARENT;
                        }
                        // Row modifier: full width, the chosen background in a rectangle shape,
                        // then symmetric padding of 4 and 8.
                        ModifierChain rowModifier = Paddings.paddingSymmetric(Backgrounds.background(fill, rowBackground, LayoutDefaults.RECTANGLE), 4.0F, 8.0F);
                        // Header cells align to the top of their row, while other rows center
                        // their cells vertically.
                        VerticalAlign rowAlign = isFirst ? NodeKit.VERTICAL_TOP : NodeKit.VERTICAL_CENTER;
                        RowPolicy rowPolicy = Rows.measurePolicy(LayoutDefaults.START, rowAlign, composer, 0);
                        int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap rowLocals = composer.currentLocals();
                        ModifierChain rowMaterialized = ComposeHelpers.materialize(composer, rowModifier);
                        // The row node follows the same create-or-reuse and setter order as the
                        // column node.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                        NodeUpdater.set(setLocals, composer, rowLocals);
                        NodeUpdater.set(setKeyHash, composer, rowKeyHash);
                        NodeUpdater.applyKeyHash(composer);
                        NodeUpdater.set(setModifier, composer, rowMaterialized);
                        // Cell group for this row, closed by end(false) after the cell loop and
                        // followed by end(true) for the row node, so each start meets its end in
                        // reverse order.
                        composer.startReplaceGroup(930640702);
                        for (DocNode cell : (List<DocNode>) rowNode.children()) {
                            // Only CELL children become cell nodes; any other child opens and
                            // closes an empty replace group with its own key and emits nothing.
                            if (Checks.areEqual(cell.type, NodeTypes.CELL)) {
                                composer.startReplaceGroup(-489036052);
                                // Every cell gets the same WeightModifier(1.0, true) plus padding
                                // of 4 through paddingWithDefaults, and a box policy aligned
                                // top-start.
                                ModifierChain cellModifier = Paddings.paddingWithDefaults(new WeightModifier(1.0F, true), 4.0F, 0.0F, 2);
                                LayoutPolicy cellPolicy = BoxKit.measurePolicy(NodeKit.TOP_START, false);
                                int cellKeyHash = Long.hashCode(composer.compoundKeyHash);
                                LocalsMap cellLocals = composer.currentLocals();
                                ModifierChain cellMaterialized = ComposeHelpers.materialize(composer, cellModifier);
                                composer.startReusableNode();
                                if (composer.inserting) {
                                    composer.createNode(nodeFactory);
                                } else {
                                    composer.useNode();
                                }
                                NodeUpdater.set(setMeasurePolicy, composer, cellPolicy);
                                NodeUpdater.set(setLocals, composer, cellLocals);
                                NodeUpdater.set(setKeyHash, composer, cellKeyHash);
                                NodeUpdater.applyKeyHash(composer);
                                NodeUpdater.set(setModifier, composer, cellMaterialized);
                                String source = item.source;
                                LocalKey cellThemeKey = ThemeLocals.THEME;
                                TextStyleSpec bodyStyle = ((Theme) composer.consume(cellThemeKey)).typography.bodyText;
                                // Header cells are bold, and all other cells use normal weight.
                                FontWeightValue weight = isFirst ? FontWeightValue.BOLD : FontWeightValue.NORMAL;
                                long textColor;
                                // Both branches open and close a replace group with distinct keys.
                                // The header branch reuses the color read earlier in the row body,
                                // while other rows read colors.text from the theme inside their
                                // group.
                                if (isFirst) {
                                    composer.startReplaceGroup(85037001);
                                    composer.end(false);
                                    textColor = headerTextColor;
                                } else {
                                    composer.startReplaceGroup(85038499);
                                    textColor = ((Theme) composer.consume(cellThemeKey)).colors.text;
                                    composer.end(false);
                                }
                                // The body text style is copied with the chosen color and weight,
                                // the other copy arguments being the fixed values shown. Then
                                // end(true) closes the cell node and end(false) its replace group.
                                ListSupport.cellText(source, cell, TextStyleSpec.copy(bodyStyle, textColor, 0L, weight, null, 0L, 0L, 0L, null, null, 16777210), composer,
                                        27648);
                                composer.end(true);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(-488054871);
                                composer.end(false);
                            }
                        }
                        composer.end(false);
                        composer.end(true);
                        // A divider follows every row, the last one included, using a fixed color
                        // given alpha 0.5 through withAlpha.
                        Blocks.divider(1.0F, 432, 1, ColorValues.withAlpha(0.5F, TextBlocks.color(4293257195L)), composer, null);
                        index = nextIndex;
                    }
                    // end(false) closes the rows group opened before the loop, then end(true)
                    // closes the column node.
                    composer.end(false);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // A progress indicator across the full width, with 0.0 as its first argument.
                    Indicators.progress(0.0F, 6, 6, 0L, composer, Sizes.FILL_MAX_WIDTH);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // The box fills the width, is padded with 32 through paddingWithDefaults, and
                    // centers its one child: the no-posts hint at 13sp in the theme's subtle text
                    // color.
                    ModifierChain boxModifier = Paddings.paddingWithDefaults(Sizes.FILL_MAX_WIDTH, 0.0F, 32.0F, 1);
                    LayoutPolicy boxPolicy = BoxKit.measurePolicy(NodeKit.CENTER, false);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap locals = composer.currentLocals();
                    ModifierChain materialized = ComposeHelpers.materialize(composer, boxModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(NodeKit.SET_MEASURE_POLICY, composer, boxPolicy);
                    NodeUpdater.set(NodeKit.SET_LOCALS, composer, locals);
                    Integer boxedKeyHash = keyHash;
                    NodeUpdater.set(NodeKit.SET_KEY_HASH, composer, boxedKeyHash);
                    NodeUpdater.applyKeyHash(composer);
                    NodeUpdater.set(NodeKit.SET_MODIFIER, composer, materialized);
                    String hint = Strings.stringResource(R.string.user_no_post_hint, composer);
                    long fontSize = Units.sp(13);
                    Texts.text(hint, null, ((Theme) composer.consume(ThemeLocals.THEME)).colors.subtleText, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576,
                            0, 262122);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                MeasureContext scope = (MeasureContext) arg1;
                MeasurableItem measurable = (MeasurableItem) arg2;
                Bounds bounds = (Bounds) arg3;
                // Insets the child horizontally by 10 dp on each side: inset is the pixel value
                // and total covers both sides. With toPx(10) = 25, total = 50, and a child
                // measured 300 wide reports a layout 250 wide, placed by PlaceAction with the 25
                // px inset.
                int inset = scope.toPx(10.0F);
                long packed = bounds.value;
                int total = inset * 2;
                PlacedItem placed = measurable.measure(BoundsMath.offset(total, 0, packed));
                int height = placed.height;
                return scope.layout(placed.width - total, height, noAlignmentLines, new PlaceAction(inset, 0, placed));
            }
            case 6: {
                MeasureContext scope = (MeasureContext) arg1;
                MeasurableItem measurable = (MeasurableItem) arg2;
                Bounds bounds = (Bounds) arg3;
                // Vertical counterpart of branch 5. The total inset goes into the second offset
                // argument and is subtracted from the height, with the width unchanged. With
                // toPx(10) = 25 and a child 120 px tall, the layout is 70 px tall.
                int inset = scope.toPx(10.0F);
                long packed = bounds.value;
                int total = inset * 2;
                PlacedItem placed = measurable.measure(BoundsMath.offset(0, total, packed));
                int height = placed.height - total;
                return scope.layout(placed.width, height, noAlignmentLines, new PlaceAction(inset, 1, placed));
            }
            case 7: {
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // App introduction text, padded by 20 from the base modifier, using the
                    // theme's body text style and sp(22) as one of its text parameters.
                    String introduction = Strings.stringResource(R.string.app_introduction, composer);
                    ModifierChain textModifier = Paddings.padding(modifier, 20.0F);
                    TextStyleSpec bodyStyle = ((Theme) composer.consume(ThemeLocals.THEME)).typography.bodyText;
                    Texts.text(introduction, textModifier, 0L, 0L, null, 0L, null, Units.sp(22), 0, false, 0, 0, bodyStyle, composer, 48, 48, 129020);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Content in order: a drawable icon sized Dimens.ICON_SIZE, an 8-wide spacer,
                    // then the follow_me string.
                    Icons.icon(ComposeHelpers.painter(R.drawable.github_icon, composer, 0), null, Sizes.size(modifier, Dimens.ICON_SIZE), 0L, composer, 56, 8);
                    Spacers.spacer(composer, Sizes.width(8.0F));
                    Texts.text(Strings.stringResource(R.string.follow_me, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                // No content is emitted when the group runs; the only action taken is the skip
                // when shouldExecute returns false.
                if (!composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Text of the submit_password_hint string with default styling arguments.
                    Texts.text(Strings.stringResource(R.string.submit_password_hint, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // reply_hint text styled with the theme's label text style.
                    Texts.text(Strings.stringResource(R.string.reply_hint, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            ((Theme) composer.consume(ThemeLocals.THEME)).typography.labelText, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // A placeholder 64 tall, padded by 16 from the base modifier.
                    NodeTools.placeholder(Sizes.height(Paddings.padding(modifier, 16.0F), 64.0F), composer, 6, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                BrowserScreenData data = (BrowserScreenData) arg1;
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                // When bit 8 is set, data is compared with changedInstance instead of changed; the
                // result then sets bit 4 (changed) or 2 (unchanged) as in the other branches.
                if ((changed & 6) == 0) {
                    changed |= ((changed & 8) == 0 ? composer.changed(data) : composer.changedInstance(data)) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // Shows a web page for the URL read from the screen data.
                    Widgets.webPage(data.getUrl(), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                AboutAppScreenData data = (AboutAppScreenData) arg1;
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    AboutPage.show(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Send icon sized 26 through Sizes.size, with the send_hint string as its
                    // second argument.
                    Icons.icon(ComposeHelpers.painter(R.drawable.send, composer, 0), Strings.stringResource(R.string.send_hint, composer), Sizes.size(modifier, 26.0F), 0L, composer, 392,
                            8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                RenderItem item = (RenderItem) arg1;
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(item) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // resolveImageUrl may return null; that case is passed on as an empty string
                    // so asyncImage always receives a String, scaled with Scaling.FIT.
                    String imageUrl = NodeText.resolveImageUrl(item.node, item.source, null);
                    Images.asyncImage(imageUrl == null ? "" : imageUrl, null, null, Scaling.FIT, null, 0.0F, composer, 3456, 50);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Login button label text with default styling arguments.
                    Texts.text(Strings.stringResource(R.string.login_login_btn, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    Texts.text(Strings.stringResource(R.string.register_hint, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // forget_password_hint text at 12sp.
                    Texts.text(Strings.stringResource(R.string.forget_password_hint, composer), null, 0L, Units.sp(12), null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 24576, 0, 262126);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                RenderItem item = (RenderItem) arg1;
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(item) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // Text is built from the node and source, then rendered as rich text in the
                    // body style with the node passed along.
                    TextBlocks.richText(NodeText.buildText(item.node, item.source), item.node, null, item.styles.bodyStyle, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                RenderItem item = (RenderItem) arg1;
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(item) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // Item list for the node, styled with item.styles.itemStyle.
                    ListBlocks.itemList(item.source, item.node, item.styles.itemStyle, null, null, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if (!composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                RenderItem item = (RenderItem) arg1;
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(item) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // Paragraph for the node in the body style.
                    TextBlocks.paragraph(item.source, item.node, item.styles.bodyStyle, null, composer, 0, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                RenderItem item = (RenderItem) arg1;
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(item) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // the kind comes from the label child's text, matched case-insensitively; NOTE otherwise
                    NoteKind kind = null;
                    // Only a LABEL child found by findChild is consulted. Its text is trimmed and
                    // compared against each NoteKind tag in ENTRIES order, and the first match
                    // wins.
                    DocNode labelNode = NodeTools.findChild(item.node, NodeTypes.LABEL);
                    if (labelNode != null) {
                        String labelText = NodeTools.textOf(labelNode, item.source).toString();
                        String trimmed = Strs.trim(labelText).toString();
                        Iterator iterator = NoteKind.ENTRIES.iterator();
                        while (iterator.hasNext()) {
                            Object entry = iterator.next();
                            if (((NoteKind) entry).tag.equalsIgnoreCase(trimmed)) {
                                kind = (NoteKind) entry;
                                break;
                            }
                        }
                    }
                    if (kind == null) {
                        kind = NoteKind.NOTE;
                    }
                    // The resolved kind and the note style go to noteBlock together with the node
                    // and source.
                    Widgets.noteBlock(item.source, item.node, kind, null, null, 0L, item.styles.noteStyle, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                RenderItem item = (RenderItem) arg1;
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(item) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // Preformatted block for the node, using blockStyle.
                    Blocks.preformattedBlock(item.source, item.node, item.styles.blockStyle, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                RenderItem item = (RenderItem) arg1;
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(item) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // Indented block for the node, also using blockStyle.
                    Blocks.indentedBlock(item.source, item.node, item.styles.blockStyle, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                RenderItem item = (RenderItem) arg1;
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(item) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // Branches 27, 28 and default differ only in the heading style passed:
                    // level1Style, level2Style and level3Style.
                    Widgets.headingBlock(item.source, item.node, item.styles.level1Style, null, composer, 0, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                RenderItem item = (RenderItem) arg1;
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(item) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    Widgets.headingBlock(item.source, item.node, item.styles.level2Style, null, composer, 0, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Handles selector 29 and any value outside 0 to 28, rendering a level-3 heading.
            default: {
                RenderItem item = (RenderItem) arg1;
                UiComposer composer = (UiComposer) arg2;
                int changed = (Integer) arg3;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(item) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    Widgets.headingBlock(item.source, item.node, item.styles.level3Style, null, composer, 0, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
