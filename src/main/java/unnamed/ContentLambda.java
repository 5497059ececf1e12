/*
 * ContentLambda is one two-argument function whose behaviour is picked by a stored index, so many
 * small callbacks can share one class. invoke switches on caseIndex, casts both arguments to the
 * types that case expects, and returns the shared UnitResult.INSTANCE, a newly built value, or
 * null from one failure path. Cases 1 to 7 copy a setting onto the View behind an AndroidViewHost,
 * cases 9 and 10 join elements into comma-separated text, and case 8 builds a ContentTransition.
 * Most later cases emit one text, icon or icon button through a UiComposer, or skip the current
 * group. The index is a final field, so one instance runs the same case on every call.
 */
package unnamed;

import android.view.View;

import com.meltatra.bck.R;

/**
 * Implements TwoArgFunction so an instance can be passed wherever a two-argument callback is
 * expected; its only state is the final caseIndex, so invoke never changes the instance itself.
 */
public final class ContentLambda implements TwoArgFunction {
    // Selects which body invoke runs.
    public final int caseIndex;

    public ContentLambda(int index) {
        caseIndex = 0;
    }

    /**
     * Each case casts p1 and p2 to the types it needs, so an argument of the wrong type throws
     * ClassCastException, and a null p2 in a case that unboxes it to int throws
     * NullPointerException.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        int index = caseIndex;
        // Stays null unless case 7 maps a direction; it is what that case returns when the ordinal
        // is neither 0 nor 1 and Checks.fail() returns normally.
        UnitResult none = null;
        int layoutDirection = 0;
        // The shared unit value returned by every case that only has side effects, so callers get
        // the same instance back each time.
        UnitResult empty = UnitResult.INSTANCE;
        switch (index) {
            case 0:
                // Passes the value from ResultUtils.of(1) to ValueProviders.provide along with the
                // composer; p2 is not read in this case.
                UiComposer composer = (UiComposer) p1;
                ValueProviders.provide(ResultUtils.of(1), composer);
                return empty;
            case 1:
                // Cases 1 to 6 follow one pattern: resolve the View from the host with
                // ViewSupport.getView, then set one property on it from p2; here it is the update
                // callback.
                AndroidViewHost holder = (AndroidViewHost) p1;
                Callback callBack = (Callback) p2;
                ViewSupport.getView(holder).setUpdateBlock(callBack);
                return empty;
            case 2:
                // Same pattern as case 1, storing p2 as the release callback of the host's view.
                AndroidViewHost releaseHolder = (AndroidViewHost) p1;
                Callback release = (Callback) p2;
                ViewSupport.getView(releaseHolder).setReleaseBlock(release);
                return empty;
            case 3:
                // Same pattern, storing p2 as the view's modifier.
                AndroidViewHost modifierHolder = (AndroidViewHost) p1;
                UiModifier modifier = (UiModifier) p2;
                ViewSupport.getView(modifierHolder).setModifier(modifier);
                return empty;
            case 4:
                // Same pattern, storing p2 as the view's screen density.
                AndroidViewHost androidViewHost = (AndroidViewHost) p1;
                ScreenDensity density = (ScreenDensity) p2;
                ViewSupport.getView(androidViewHost).setDensity(density);
                return empty;
            case 5:
                // Same pattern, storing p2 as the view's lifecycle owner.
                AndroidViewHost lifecycleHolder = (AndroidViewHost) p1;
                LifecycleHost lifecycleOwner = (LifecycleHost) p2;
                ViewSupport.getView(lifecycleHolder).setLifecycleOwner(lifecycleOwner);
                return empty;
            case 6:
                // Same pattern, storing p2 as the view's saved-state registry owner.
                AndroidViewHost savedStateHolder = (AndroidViewHost) p1;
                SavedStateHost savedStateRegistryOwner = (SavedStateHost) p2;
                ViewSupport.getView(savedStateHolder).setSavedStateRegistryOwner(savedStateRegistryOwner);
                return empty;
            case 7:
                AndroidViewHost directionHolder = (AndroidViewHost) p1;
                ViewDirection direction = (ViewDirection) p2;
                View v = ViewSupport.getView(directionHolder);
                // Ordinal 0 maps to View.LAYOUT_DIRECTION_LTR (0) and ordinal 1 to
                // View.LAYOUT_DIRECTION_RTL (1); for example, ordinal 1 leads to
                // setLayoutDirection(1) on the host's view.
                switch (direction.ordinal()) {
                    case 0:
                        layoutDirection = 0;
                        break;
                    case 1:
                        layoutDirection = 1;
                        break;
                    default:
                        // Any other ordinal calls Checks.fail() and, if that returns, the case
                        // returns null without touching the view.
                        Checks.fail();
                        return none;
                }
                // Reached only after one of the two mapped ordinals has set layoutDirection, so
                // the view never receives an unmapped value.
                v.setLayoutDirection(layoutDirection);
                none = empty;
                return none;
            case 8:
                // The enter spec adds a plain entry (argument 3) to a scaled entry built with
                // 0.92F and 5, joined with plus.
                EnterTransitionSpec enter = AnimationSpecs.scaledEnter(null, 0.92F, 5).plus(AnimationSpecs.plainEnter(null, 3));
                // The exit spec chains three parts with plus in this order: a mapped exit built
                // from IndexedMapper(22), a scaled exit with 0.92F and 5, and a plain exit with 3.
                ExitTransitionSpec exit = AnimationSpecs.mappedExit(new IndexedMapper(22)).plus(AnimationSpecs.scaledExit(null, 0.92F, 5)).plus(AnimationSpecs.plainExit(null, 3));
                // Unlike the side-effect cases, this returns a new ContentTransition on each call
                // and ignores both arguments.
                return new ContentTransition(enter, exit);
            case 9:
                // Works as a fold step: p1 is the text built so far and p2 the next Descriptor,
                // and the returned string becomes the next call's accumulator.
                String acc = (String) p1;
                Descriptor element = (Descriptor) p2;
                // Calling getClass() on a null reference throws NullPointerException, so both
                // arguments are rejected before any string work begins.
                acc.getClass();
                element.getClass();
                // An empty accumulator takes the element alone so the result does not start with a
                // separator; for example "" and A give "A", then "A" and B give "A, B".
                if (acc.length() == 0) {
                    return element.toString();
                }
                return acc + ", " + element;
            case 10:
                // Appends one Entry to the builder passed in and returns that same builder, so
                // repeated calls grow one string in place.
                StringBuilder sb = (StringBuilder) p1;
                Entry value = (Entry) p2;
                // A separator is added only when the builder already holds more than one
                // character; with a one-character prefix such as "{", the first entry follows it
                // directly and the second gets ", " before it.
                if (sb.length() > 1) {
                    sb.append(", ");
                }
                return sb.append(value);
            case 11:
                // From here on p1 is the composer and p2 an int flag word; the body runs only when
                // shouldExecute returns true, otherwise the current group is skipped.
                UiComposer composer1 = (UiComposer) p1;
                int i1 = (Integer) p2;
                // The low bit and the two low bits feed the check; for example i1 = 2 passes 0 and
                // false, while i1 = 3 passes 1 and true, and exactly one of the two branches runs
                // either way.
                if (composer1.shouldExecute(i1 & 1, (i1 & 3) != 2)) {
                    // Shows the about_hint string, resolved through this composer, with every
                    // other text option left null, zero or false.
                    TextContent.Text(
                            TextResources.stringResource(R.string.about_hint, composer1),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer1,
                            0,
                            0,
                            262142);
                } else {
                    composer1.skipCurrentGroup();
                }
                return empty;
            case 12:
                UiComposer composer2 = (UiComposer) p1;
                int i2 = (Integer) p2;
                if (composer2.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
                    // Draws IconHolder.icon with all other icon options left null or zero.
                    IconContent.Icon(
                            IconHolder.icon,
                            null,
                            null,
                            null,
                            0.0F,
                            null,
                            null,
                            null,
                            null,
                            composer2,
                            6,
                            510);
                } else {
                    composer2.skipCurrentGroup();
                }
                return empty;
            case 13:
                UiComposer composer3 = (UiComposer) p1;
                int i3 = (Integer) p2;
                // Emits nothing when shouldExecute returns true; the only effect is skipping the
                // group when it returns false.
                if (!composer3.shouldExecute(i3 & 1, (i3 & 3) != 2)) {
                    composer3.skipCurrentGroup();
                }
                return empty;
            case 14:
                UiComposer composer4 = (UiComposer) p1;
                int i4 = (Integer) p2;
                // Same as case 13: no content, only the skip path.
                if (!composer4.shouldExecute(i4 & 1, (i4 & 3) != 2)) {
                    composer4.skipCurrentGroup();
                }
                return empty;
            case 15:
                UiComposer composer5 = (UiComposer) p1;
                int i5 = (Integer) p2;
                // Same as case 13: no content, only the skip path.
                if (!composer5.shouldExecute(i5 & 1, (i5 & 3) != 2)) {
                    composer5.skipCurrentGroup();
                }
                return empty;
            case 16:
                UiComposer composer6 = (UiComposer) p1;
                // Unboxes p2 twice instead of keeping a local, but the check is the same flag test
                // as in the other composer cases.
                if (composer6.shouldExecute(1 & ((Integer) p2).intValue(), (((Integer) p2).intValue() & 3) != 2)) {
                    // Shows the browser_hint string with default text options.
                    TextContent.Text(TextResources.stringResource(R.string.browser_hint, composer6),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer6,
                            0,
                            0,
                            262142);
                } else {
                    composer6.skipCurrentGroup();
                }
                return empty;
            case 17:
                UiComposer composer7 = (UiComposer) p1;
                int i7 = (Integer) p2;
                if (composer7.shouldExecute(i7 & 1, (i7 & 3) != 2)) {
                    // Draws ViewSupport.icon with all other icon options left null or zero.
                    IconContent.Icon(
                            ViewSupport.icon,
                            null,
                            null,
                            null,
                            0.0F,
                            null,
                            null,
                            null,
                            null,
                            composer7,
                            6,
                            510);
                } else {
                    composer7.skipCurrentGroup();
                }
                return empty;
            case 18:
                UiComposer c = (UiComposer) p1;
                int cha = (Integer) p2;
                if (c.shouldExecute(cha & 1, (cha & 3) != 2)) {
                    // Shows the change_password_hint string with default text options.
                    TextContent.Text(
                            TextResources.stringResource(R.string.change_password_hint, c),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            c,
                            0,
                            0,
                            262142);
                } else {
                    c.skipCurrentGroup();
                }
                return empty;
            case 19:
                UiComposer cup = (UiComposer) p1;
                int cake = (Integer) p2;
                if (cup.shouldExecute(cake & 1, (cake & 3) != 2)) {
                    // Draws AppIcons.info with all other icon options left null or zero.
                    IconContent.Icon(
                            AppIcons.info,
                            null,
                            null,
                            null,
                            0.0F,
                            null,
                            null,
                            null,
                            null,
                            cup,
                            6,
                            510);
                } else {
                    cup.skipCurrentGroup();
                }
                return empty;
            case 20:
                UiComposer juice = (UiComposer) p1;
                int flavor = (Integer) p2;
                if (juice.shouldExecute(flavor & 1, (flavor & 3) != 2)) {
                    // Shows the login_account_hint string with default text options.
                    TextContent.Text(
                            TextResources.stringResource(R.string.login_account_hint, juice),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            juice,
                            0,
                            0,
                            262142);
                } else {
                    juice.skipCurrentGroup();
                }
                return empty;
            case 21:
                UiComposer leaf = (UiComposer) p1;
                int tea = (Integer) p2;
                if (leaf.shouldExecute(tea & 1, (tea & 3) != 2)) {
                    // Shows the new_password_hint string with default text options.
                    TextContent.Text(
                            TextResources.stringResource(R.string.new_password_hint, leaf),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            leaf,
                            0,
                            0,
                            262142);
                } else {
                    leaf.skipCurrentGroup();
                }
                return empty;
            case 22:
                UiComposer dessert = (UiComposer) p1;
                int pie = (Integer) p2;
                if (dessert.shouldExecute(pie & 1, (pie & 3) != 2)) {
                    // Shows the confirm_password_hint string with default text options.
                    TextContent.Text(
                            TextResources.stringResource(R.string.confirm_password_hint, dessert),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            dessert,
                            0,
                            0,
                            262142);
                } else {
                    dessert.skipCurrentGroup();
                }
                return empty;
            case 23:
                UiComposer dog = (UiComposer) p1;
                int cat = (Integer) p2;
                if (dog.shouldExecute(cat & 1, (cat & 3) != 2)) {
                    // Shows the auth_code string with default text options.
                    TextContent.Text(
                            TextResources.stringResource(R.string.auth_code, dog),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            dog,
                            0,
                            0,
                            262142);
                } else {
                    dog.skipCurrentGroup();
                }
                return empty;
            case 24:
                UiComposer egg = (UiComposer) p1;
                int rice = (Integer) p2;
                if (egg.shouldExecute(rice & 1, (rice & 3) != 2)) {
                    // Shows the same about_hint text as case 11, so a change to one does not
                    // affect the other.
                    TextContent.Text(
                            TextResources.stringResource(R.string.about_hint, egg),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            egg,
                            0,
                            0,
                            262142);
                } else {
                    egg.skipCurrentGroup();
                }
                return empty;
            case 25:
                UiComposer chicken = (UiComposer) p1;
                int beef = (Integer) p2;
                if (chicken.shouldExecute(beef & 1, (beef & 3) != 2)) {
                    // Builds an icon button from the baseline_arrow_back_24 drawable with
                    // back_hint as its text, both resolved through the same composer.
                    IconButtonContent.IconButton(
                            ImageResources.painterResource(R.drawable.baseline_arrow_back_24, chicken, 0),
                            TextResources.stringResource(R.string.back_hint, chicken),
                            null,
                            0L,
                            chicken,
                            8,
                            12);
                } else {
                    chicken.skipCurrentGroup();
                }
                return empty;
            case 26:
                UiComposer pork = (UiComposer) p1;
                int fish = (Integer) p2;
                if (pork.shouldExecute(fish & 1, (fish & 3) != 2)) {
                    // Shows the feed_detail_hint string with default text options.
                    TextContent.Text(
                            TextResources.stringResource(R.string.feed_detail_hint, pork),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            pork,
                            0,
                            0,
                            262142);
                } else {
                    pork.skipCurrentGroup();
                }
                return empty;
            case 27:
                UiComposer apple = (UiComposer) p1;
                int orange = (Integer) p2;
                if (apple.shouldExecute(orange & 1, (orange & 3) != 2)) {
                    // Same content as case 25: the back-arrow drawable with the back_hint text.
                    IconButtonContent.IconButton(
                            ImageResources.painterResource(R.drawable.baseline_arrow_back_24, apple, 0),
                            TextResources.stringResource(R.string.back_hint, apple),
                            null,
                            0L,
                            apple,
                            8,
                            12);
                } else {
                    apple.skipCurrentGroup();
                }
                return empty;
            case 28:
                UiComposer watermelon = (UiComposer) p1;
                int grape = (Integer) p2;
                if (watermelon.shouldExecute(grape & 1, (grape & 3) != 2)) {
                    // Builds an icon button from the baseline_more_vert_24 drawable with more_hint
                    // as its text.
                    IconButtonContent.IconButton(
                            ImageResources.painterResource(R.drawable.baseline_more_vert_24, watermelon, 0),
                            TextResources.stringResource(R.string.more_hint, watermelon), null, 0L, watermelon, 8, 12);
                } else {
                    watermelon.skipCurrentGroup();
                }
                return empty;
            default:
                UiComposer floor2 = (UiComposer) p1;
                int floor = (Integer) p2;
                // Reached for any caseIndex outside 0 to 28, and shows the copy_feed_link_hint
                // string with default text options.
                if (floor2.shouldExecute(floor & 1, (floor & 3) != 2)) {
                    TextContent.Text(
                            TextResources.stringResource(R.string.copy_feed_link_hint, floor2),
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, floor2, 0, 0, 262142);
                } else {
                    floor2.skipCurrentGroup();
                }
                return empty;
        }
    }

    /**
     * Stores index as caseIndex, so this constructor decides which case every later invoke runs.
     */
    public ContentLambda(int index, byte tag) {
        caseIndex = index;
    }
}
