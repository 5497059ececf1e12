/*
 * Builds the log-in, registration and password-change screens from one content function chosen by
 * kind. show picks a view model stored per kind and a title, then hands this class to the scaffold
 * as the body. invoke lays out the fields, whose text lives in remembered state, and wires the
 * buttons to AccountViewModel calls. The view model's message flow becomes toasts through message,
 * and its done flag sends the user back once an action succeeds.
 */
package unnamed;

import android.widget.Toast;
import com.meltatra.bck.R;
import com.meltatra.bck.data.screen.ChangePasswordScreenData;
import com.meltatra.bck.data.screen.RegisterScreenData;

/**
 * The account screens, by kind: 0 log in, 1 register, 2 change password. Their fields, the
 * send-code button with its countdown, the action button, and the messages of its requests.
 */
public final class AccountScreens implements ContentFunction {
    /**
     * 0 log in, 1 register, 2 change password. It is fixed per instance, so the set and order of
     * remembered fields stays the same across recompositions.
     */
    private final int kind;
    private final NavController nav;
    private final AccountViewModel model;

    private AccountScreens(int kind, NavController nav, AccountViewModel model) {
        this.kind = kind;
        this.nav = nav;
        this.model = model;
    }

    public static void show(int kind, NavController nav, UiComposer composer) {
        // The key includes kind, so each of the three screens keeps its own view model, countdown
        // and messages.
        AccountViewModel model = ViewModels.of(composer, "account" + kind, AccountViewModel.class);
        Object title = kind == 0 ? new ValueText(R.string.login_login_btn) : kind == 1 ? new ValueText(R.string.register_hint) : new ContentLambda(18, (byte) 0);
        Scaffolds.scaffold(title, new BackButton(nav), null, new AccountScreens(kind, nav, model), composer);
    }

    static String field(UiComposer composer, Object label, boolean password) {
        // Remembered by position, so each call site keeps its own text; callers must call field in
        // the same order on every composition.
        MutableState value = composer.remember(() -> new MutableState(""));
        TextFields.textField((String) value.getValue(), text -> {
            value.setValue(text);
            return UnitValue.INSTANCE;
        }, label, password, composer);
        // Returns the text as of this composition; each keystroke sets the state and recomposes
        // with the new value.
        return (String) value.getValue();
    }

    /** Shows each message that a view model's flow sends, once, as a passing Toast. */
    static void message(Object flow, UiComposer composer) {
        MutableValue state = (MutableValue) StateCalls.collectAsState(flow, (ComposerImpl) composer);
        MessageEvent message = (MessageEvent) state.getValue();
        if (message != null) {
            // Cleared before the toast so the same event is not shown again on the next
            // recomposition.
            state.setValue(null);
            // The server's text wins; only an event without one falls back to its string resource.
            String text = message.getMessage() != null ? message.getMessage() : Strings.stringResource(message.getResId(), composer);
            Toast.makeText(composer.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Object invoke(Object scope, Object composerObj, Object changed) {
        UiComposer composer = (UiComposer) composerObj;
        ComposerImpl b = (ComposerImpl) composer;
        Layouts.column(composer, Paddings.padding(Sizes.FILL_MAX_WIDTH, 16.0F));
        String account = field(composer, new ContentLambda(20, (byte) 0), false);
        String password = field(composer, kind == 2 ? new ContentLambda(21, (byte) 0) : new ValueText(R.string.password_hint), true);
        String confirm = kind == 0 ? "" : field(composer, new ContentLambda(22, (byte) 0), true);
        String code = kind == 0 ? "" : field(composer, new ContentLambda(23, (byte) 0), false);
        if (kind != 0) {
            // Seconds left before another code may be sent: 60 after a successful send, dropping
            // by one each second, so the button is enabled only at 0.
            int left = (Integer) StateCalls.collectAsState(model.getCountdown(), b).getValue();
            Buttons.button(() -> {
                // Kind 2 asks for a password-reset code, kind 1 for a registration code; the view
                // model refuses a blank account before sending.
                model.sendCode(account, kind == 2);
                return UnitValue.INSTANCE;
            }, left == 0, null, new CountLabelContent(left, kind == 1 ? 0 : 3), composer);
        }
        if (kind == 0) {
            Buttons.button(() -> {
                model.login(account, password);
                return UnitValue.INSTANCE;
            }, true, Sizes.FILL_MAX_WIDTH, new ScreenContent(17), composer);
            Buttons.button(() -> {
                nav.navigate(RegisterScreenData.INSTANCE);
                return UnitValue.INSTANCE;
            }, true, null, new ScreenContent(18), composer);
            Buttons.button(() -> {
                nav.navigate(ChangePasswordScreenData.INSTANCE);
                return UnitValue.INSTANCE;
            }, true, null, new ScreenContent(19), composer);
        } else if (kind == 1) {
            Buttons.button(() -> {
                model.register(account, password, confirm, code);
                return UnitValue.INSTANCE;
            }, true, Sizes.FILL_MAX_WIDTH, new ScreenContent(18), composer);
        } else {
            Buttons.button(() -> {
                model.resetPassword(account, password, confirm, code);
                return UnitValue.INSTANCE;
            }, true, Sizes.FILL_MAX_WIDTH, new ScreenContent(10), composer);
        }
        message(model.getMessage(), composer);
        // Reset to false before navigating so the jump happens once; a changed password goes back
        // one screen, a login or registration returns to the start.
        if ((Boolean) StateCalls.collectAsState(model.getDone(), b).getValue()) {
            model.getDone().setValue(false);
            if (kind == 2) {
                nav.popBackStack();
            } else {
                nav.popToStart();
            }
        }
        composer.end(true);
        return UnitValue.INSTANCE;
    }
}
