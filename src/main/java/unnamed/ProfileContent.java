package unnamed;

import com.meltatra.bck.data.screen.UserProfileData;

import java.util.List;

/**
 * Fills the lazy list in a fixed order: header, profile bar, ProfileLambdas.g, then one of three
 * tails.
 */
public final class ProfileContent implements Callback {
  public final UserProfileData profile;
  public final ContentSlot editor;
  public final ProfileActions actions;
  public final ProfileHeaderInfo header;
  public final uc3 items;
  public final uc3 selection;
  public final uc3 isEmpty;
  public final uc3 list;
  public final uc3 placeholder;
  public final Callback content;
  public final UserProfileViewModel menu;
  public final ContentSlot footer;
  public final uc3 showDivider;

  public ProfileContent(UserProfileData profile, ContentSlot editor, ProfileActions actions, ProfileHeaderInfo header, uc3 items, uc3 selection, uc3 isEmpty, uc3 list, uc3 placeholder, Callback content, UserProfileViewModel menu, ContentSlot footer, uc3 showDivider) {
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
    var lazyScope = (ij1)scope;

    lazyScope.getClass();
    var headerContent = new ComposeContentLambda(5, profile, editor);
    ij1.a(lazyScope, new KeyedLambda(1797761513, true, headerContent));
    var profileBar = new ProfileBar(actions, header, items, selection);
    ij1.a(lazyScope, new KeyedLambda(-474475872, true, profileBar));
    ij1.a(lazyScope, ProfileLambdas.g);

    // When isEmpty is true, list is never read and only ProfileLambdas.h follows.
    if ((Boolean) isEmpty.getValue()) {
      ij1.a(lazyScope, ProfileLambdas.h);
    } else {
      var posts = (List) list.getValue();

      // A false isEmpty with an empty list still shows the placeholder rather than zero items.
      if (posts.isEmpty()) {
        var placeholderContent = new PlaceholderContent(0, placeholder);
        ij1.a(lazyScope, new KeyedLambda(-2113937683, true, placeholderContent));
      } else {
        // count and the key, type and item functions all take this one list object, so every index
        // they see is below count.
        var items = (List)list.getValue();
        var keyMapper = new ItemKeys(0);

        int count = items.size();
        var keyFunction = new KeyMapper(8, keyMapper, items);
        var contentTypeFunction = new ItemTypeMapper(2, items);
        var content = new ItemsContent(items, this.content, menu, footer, 0);
        lazyScope.b(count, keyFunction, contentTypeFunction, new KeyedLambda(802480018, true, content));

        // The divider is added only after a non-empty post list.
        if (((Boolean) showDivider.getValue()).booleanValue()) {
          ij1.a(lazyScope, ProfileLambdas.i);
        }
      }
    }
    return mt3.a;
  }
}
