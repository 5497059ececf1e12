/*
 * Fills a lazy list for the profile screen from the captured states each time g runs. It always
 * adds a header built from profile and editor, then a bar built from actions, header, items and
 * selection, then the fixed ProfileLambdas.g item. Exactly one of three endings follows: the fixed
 * empty item when isEmpty is true, a placeholder when the post list is empty, or one keyed item
 * per post, optionally followed by a divider.
 */
package unnamed;

import com.meltatra.bck.data.screen.UserProfileData;

import java.util.List;

public final class ProfileContent implements Callback {
  public final UserProfileData profile;
  public final ContentSlot editor;
  public final ProfileActions actions;
  public final ProfileHeaderInfo header;
  public final State items;
  public final State selection;
  public final State isEmpty;
  public final State list;
  public final State placeholder;
  public final Callback content;
  public final UserProfileViewModel menu;
  public final ContentSlot footer;
  public final State showDivider;

  public ProfileContent(UserProfileData profile, ContentSlot editor, ProfileActions actions, ProfileHeaderInfo header, State items, State selection, State isEmpty, State list, State placeholder, Callback content, UserProfileViewModel menu, ContentSlot footer, State showDivider) {
    this.profile = profile;
    this.editor = editor;
    this.actions = actions;
    this.header = header;
    this.items = items;
    this.selection = selection;
    this.isEmpty = isEmpty;
    this.list = list;
    this.placeholder = placeholder;
    this.content = content;
    this.menu = menu;
    this.footer = footer;
    this.showDivider = showDivider;
  }

  @Override
  public Object g(Object scope) {
    var lazyScope = (LazyListContent)scope;

    lazyScope.getClass();
    var headerContent = new ComposeContentLambda(5, profile, editor);
    LazyListContent.a(lazyScope, new KeyedLambda(1797761513, true, headerContent));
    var profileBar = new ProfileBar(actions, header, items, selection);
    LazyListContent.a(lazyScope, new KeyedLambda(-474475872, true, profileBar));
    LazyListContent.a(lazyScope, ProfileLambdas.g);

    // isEmpty is checked first, so list is not read at all while isEmpty is true.
    if ((Boolean) isEmpty.getValue()) {
      LazyListContent.a(lazyScope, ProfileLambdas.h);
    } else {
      var posts = (List) list.getValue();

      if (posts.isEmpty()) {
        var placeholderContent = new PlaceholderContent(0, placeholder);
        LazyListContent.a(lazyScope, new KeyedLambda(-2113937683, true, placeholderContent));
      } else {
        // This local items is the post list, not the items field, which only feeds ProfileBar;
        // likewise, the local content below wraps the content field.
        var items = (List)list.getValue();
        var keyMapper = new ItemKeys(0);

        int count = items.size();
        var keyFunction = new KeyMapper(8, keyMapper, items);
        var contentTypeFunction = new ItemTypeMapper(2, items);
        var content = new ItemsContent(items, this.content, menu, footer, 0);
        // Adds one entry per post, with keys and content types taken from the same list snapshot
        // that gives count.
        lazyScope.b(count, keyFunction, contentTypeFunction, new KeyedLambda(802480018, true, content));

        // The divider is only ever added after a non-empty post list.
        if (((Boolean) showDivider.getValue()).booleanValue()) {
          LazyListContent.a(lazyScope, ProfileLambdas.i);
        }
      }
    }
    return UnitValue.INSTANCE;
  }
}
