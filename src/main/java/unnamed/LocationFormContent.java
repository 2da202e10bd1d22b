/*
 * Builds a scrollable form for editing a remote storage location. It shows a kind selector, a hint
 * for the chosen kind, text fields for the connection settings, a test button with a spinner, and
 * then the result or error text. Each pass reads a LocationConfig from configState, and edits go
 * back through ConfigUpdater setters that are remembered once each. The port is edited as text in
 * its own state. SMB and SFTP add extra fields, each inside its own replace group, so the
 * positional remembered slots stay aligned.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.melromex.model.LocationConfig;
import app.melromex.model.LocationKind;

import java.util.ArrayList;

public final class LocationFormContent implements ComposableContent {
    /**
     * Passed unchanged to KindSelectorContent, which fills the kind selector row.
     */
    public final ArrayList locations;
    public final MutableValue configState;
    /**
     * Holds a Pair of success flag and message once a test has finished, and null hides the result
     * line. It is also given to the kind selector.
     */
    public final MutableValue resultState;
    /**
     * Port text exactly as typed, kept apart from the config. Its placeholder is the current
     * kind's default port.
     */
    public final MutableValue portState;
    /**
     * The CoroutineScope handed to SubmitAction. A different instance here forces a new action to
     * be remembered.
     */
    public final CoroutineScope callbacks;
    /**
     * Handed to SubmitAction as well. As with the scope, a new instance rebuilds the action.
     */
    public final AppContext onSave;
    /**
     * Error text shown in the error color below any result, and null shows nothing.
     */
    public final MutableValue errorState;
    /**
     * True while a test runs. It disables the button and shows the progress indicator.
     */
    public final MutableValue testingState;

    public LocationFormContent(ArrayList locations, MutableValue configState, MutableValue resultState, MutableValue portState, CoroutineScope callbacks, AppContext onSave, MutableValue errorState, MutableValue testingState) {
        this.locations = locations;
        this.configState = configState;
        this.resultState = resultState;
        this.portState = portState;
        this.callbacks = callbacks;
        this.onSave = onSave;
        this.errorState = errorState;
        this.testingState = testingState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        int changedFlags = (Integer) changed;

        // Low flag bits of exactly 2 make the second argument false. When shouldExecute refuses,
        // skipToGroupEnd keeps the earlier output instead of emitting the form again.
        if (composerImpl.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            BaseModifier root = BaseModifier.INSTANCE;
            // The column is capped at 560 in height and scrolls vertically, so longer variants
            // such as SFTP with a key field stay within that bound.
            UiModifier scrollModifier = ScrollModifiers.verticalScroll(SizeModifiers.heightIn(root, 0.0F, 560.0F, 1), ScrollModifiers.rememberScrollState(composerImpl), true);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(8.0F, new AlignLambda((byte) 7)), Alignments.COLUMN_ALIGNMENT, composerImpl, 6);

            // Emit the column layout node
            int columnKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            // The node is created only while inserting and reused otherwise. All the setters below
            // must run in both cases, and this node stays open until the end(true) at the bottom
            // of the method.
            CompositionLocals columnLocals = composerImpl.currentCompositionLocalMap();
            UiModifier columnModifier = ModifierMaterializer.materialize(composerImpl, scrollModifier);
            NodeFactory constructor = NodeSetters.CONSTRUCTOR;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            NodeUpdates.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeSetter setLocals = NodeSetters.SET_LOCALS;
            NodeUpdates.set(composerImpl, setLocals, columnLocals);
            Integer keyHash = columnKeyHash;
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            NodeUpdates.set(composerImpl, setKeyHash, keyHash);
            NodeAction onAttach = NodeSetters.ON_ATTACH;
            NodeUpdates.apply(composerImpl, onAttach);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            NodeUpdates.set(composerImpl, setModifier, columnModifier);

            CompositionLocalKey typographyKey = TypographyLocals.LOCAL;
            TextComposables.text("Type", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, ((TypeScale) composerImpl.consume(typographyKey)).labelStyle, composerImpl, 6, 0, 131070);

            // The kind selector and later SubmitAction capture the same config and result objects,
            // so one set of state drives the whole form.
            MutableValue config = configState;
            MutableValue result = resultState;
            ComposerFlags.flowRow(null, new SpacedArrangement(8.0F, new AlignLambda((byte) 7)), null, null, 0, 0,
                    ComposableLambdas.remember(-1861167680, new KindSelectorContent(this.locations, config, result), composerImpl), composerImpl, 1572912, 61);

            // Hint describing the selected protocol
            LocationKind kind = ((LocationConfig) config.getValue()).getKind();
            // Used as the suffix for the user name label when the kind is SFTP.
            String none = "";
            String kindHint;
            // The hint follows the kind stored in the current config, so picking another kind
            // changes it on the next pass. Any kind not listed gets an empty hint.
            switch (kind) {
                case SMB:
                    kindHint = "Windows shared folders, Samba and most NAS (Synology, QNAP, WD, TrueNAS \u2026). Enter the share name, for example \"Backup\".";
                    break;
                case SFTP:
                    kindHint = "Encrypted. For Linux/macOS computers, most NAS and web hosts.";
                    break;
                case WEBDAV:
                    kindHint = "For Nextcloud, Synology, QNAP and other WebDAV servers. Not encrypted: use only at home.";
                    break;
                case WEBDAVS:
                    kindHint = "Encrypted WebDAV. A self-signed certificate is shown for you to confirm once.";
                    break;
                case FTP:
                    kindHint = "Not encrypted: passwords and files can be read by others on the network.";
                    break;
                case FTPS:
                    kindHint = "FTP with TLS encryption.";
                    break;
                default:
                    kindHint = "";
                    break;
            }
            HintText.show(kindHint, null, 0L, 0, composerImpl, 0, 14);

            String name = ((LocationConfig) config.getValue()).getName();
            // rememberedValue reads the next slot in order, and the EMPTY sentinel means the slot
            // is new. The setter is therefore built on first composition only and reused
            // afterwards. Every remember in this method depends on this fixed call order.
            Object nameSetter = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerSentinels.EMPTY;
            if (nameSetter == empty) {
                // Each setter in this form pairs its state with a different byte, from 17 to 26,
                // so none of them shares behavior by accident.
                nameSetter = new ConfigUpdater(config, (byte) 18);
                composerImpl.updateRememberedValue(nameSetter);
            }
            FormFields.textField("Name (optional)", name, null, false, false, (Transform) nameSetter, composerImpl, 196614, 28);

            String host = ((LocationConfig) config.getValue()).getHost();
            Object hostSetter = composerImpl.rememberedValue();
            if (hostSetter == empty) {
                hostSetter = new ConfigUpdater(config, (byte) 19);
                composerImpl.updateRememberedValue(hostSetter);
            }
            FormFields.textField("Server address", host, "192.168.1.20", false, false, (Transform) hostSetter, composerImpl, 196998, 24);

            MutableValue port = this.portState;
            String portText = (String) port.getValue();
            // The placeholder comes from the kind's getDefaultPort, while the text the user typed
            // lives in portState.
            String defaultPort = String.valueOf(((LocationConfig) config.getValue()).getKind().getDefaultPort());
            Object portSetter = composerImpl.rememberedValue();
            if (portSetter == empty) {
                // Unlike the other setters, this one is bound to portState rather than to config.
                portSetter = new ConfigUpdater(port, (byte) 20);
                composerImpl.updateRememberedValue(portSetter);
            }
            FormFields.textField("Port", portText, defaultPort, false, true, (Transform) portSetter, composerImpl, 221190, 8);

            // Only SMB shows the share and domain fields. The empty group in the else branch gives
            // that case its own key, so slots from the SMB branch are never matched against other
            // kinds.
            if (((LocationConfig) config.getValue()).getKind() == LocationKind.SMB) {
                composerImpl.startReplaceGroup(2063843172);
                String share = ((LocationConfig) config.getValue()).getShare();
                Object shareSetter = composerImpl.rememberedValue();
                if (shareSetter == empty) {
                    shareSetter = new ConfigUpdater(config, (byte) 21);
                    composerImpl.updateRememberedValue(shareSetter);
                }
                FormFields.textField("Share name", share, "Backup", false, false, (Transform) shareSetter, composerImpl, 196998, 24);
                String domain = ((LocationConfig) config.getValue()).getDomain();
                Object domainSetter = composerImpl.rememberedValue();
                if (domainSetter == empty) {
                    domainSetter = new ConfigUpdater(config, (byte) 22);
                    composerImpl.updateRememberedValue(domainSetter);
                }
                FormFields.textField("Domain or workgroup (optional)", domain, null, false, false, (Transform) domainSetter, composerImpl, 196614, 28);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(2064051709);
                composerImpl.end(false);
            }

            LocationKind currentKind = ((LocationConfig) config.getValue()).getKind();
            LocationKind sftp = LocationKind.SFTP;
            // Every kind except SFTP gets the guest suffix: SMB gives "User name (empty = guest)",
            // while SFTP gives just "User name".
            String userLabel = "User name".concat(currentKind != sftp ? " (empty = guest)" : none);
            String username = ((LocationConfig) config.getValue()).getUsername();
            Object userSetter = composerImpl.rememberedValue();
            if (userSetter == empty) {
                userSetter = new ConfigUpdater(config, (byte) 23);
                composerImpl.updateRememberedValue(userSetter);
            }
            FormFields.textField(userLabel, username, null, false, false, (Transform) userSetter, composerImpl, 196608, 28);

            String password = ((LocationConfig) config.getValue()).getPassword();
            Object passwordSetter = composerImpl.rememberedValue();
            if (passwordSetter == empty) {
                passwordSetter = new ConfigUpdater(config, (byte) 24);
                composerImpl.updateRememberedValue(passwordSetter);
            }
            FormFields.textField("Password", password, null, true, false, (Transform) passwordSetter, composerImpl, 199686, 20);

            // Only SFTP shows the private key field, drawn in the body style with a monospace font
            // at full width.
            if (((LocationConfig) config.getValue()).getKind() == sftp) {
                composerImpl.startReplaceGroup(2064354114);
                String privateKey = ((LocationConfig) config.getValue()).getPrivateKey();
                TextStyleSpec keyStyle = TextStyleSpec.copy(((TypeScale) composerImpl.consume(typographyKey)).bodyStyle, 0L, 0L, null, FontFamilies.MONOSPACE, 0L, 0L, null, 16777183);
                FillModifier fillWidth = SizeModifiers.FILL_MAX_WIDTH;
                Object keySetter = composerImpl.rememberedValue();
                if (keySetter == empty) {
                    keySetter = new ConfigUpdater(config, (byte) 25);
                    composerImpl.updateRememberedValue(keySetter);
                }
                OutlinedFields.outlinedTextField(privateKey, (Transform) keySetter, fillWidth, false, keyStyle, ContentRenderer.PRIVATE_KEY_LABEL, ContentRenderer.PRIVATE_KEY_PLACEHOLDER, null, null, null, false, 5, 2, null, null, composerImpl,
                        14156208, 905969664, 7601944);
                // The passphrase field is only shown once a key has been entered
                if (!TextChecks.isBlank(((LocationConfig) config.getValue()).getPrivateKey())) {
                    composerImpl.startReplaceGroup(-71936310);
                    String keyPassphrase = ((LocationConfig) config.getValue()).getKeyPassphrase();
                    Object passphraseSetter = composerImpl.rememberedValue();
                    if (passphraseSetter == empty) {
                        passphraseSetter = new ConfigUpdater(config, (byte) 26);
                        composerImpl.updateRememberedValue(passphraseSetter);
                    }
                    FormFields.textField("Key passphrase (if any)", keyPassphrase, null, true, false, (Transform) passphraseSetter, composerImpl, 199686, 20);
                } else {
                    // An empty group stands in when the key is blank. The first end below closes
                    // whichever inner group was opened, and the second closes the SFTP group.
                    composerImpl.startReplaceGroup(2065038749);
                }
                composerImpl.end(false);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(2065056605);
                composerImpl.end(false);
            }

            String path = ((LocationConfig) config.getValue()).getPath();
            // SFTP shows "home folder" as the start folder placeholder, and every other kind shows
            // "/".
            String pathHint = ((LocationConfig) config.getValue()).getKind() == sftp ? "home folder" : "/";
            Object pathSetter = composerImpl.rememberedValue();
            if (pathSetter == empty) {
                pathSetter = new ConfigUpdater(config, (byte) 17);
                composerImpl.updateRememberedValue(pathSetter);
            }
            FormFields.textField("Start folder (optional)", path, pathHint, false, false, (Transform) pathSetter, composerImpl, 196614, 24);
            HintText.show("Passwords and keys are stored encrypted on this device only.", null, 0L, 0, composerImpl, 6, 14);

            // Emit the row holding the action button and progress indicator
            RowAlignment rowAlignment = Alignments.ROW_ALIGNMENT;
            // The row repeats the column's node steps with the same setters. updateKeyHash
            // receives the key hash setter and the attach action that the column applied one by
            // one.
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.START, rowAlignment, composerImpl, 48);
            int rowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocals rowLocals = composerImpl.currentCompositionLocalMap();
            UiModifier rowModifier = ModifierMaterializer.materialize(composerImpl, root);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, rowPolicy);
            NodeUpdates.set(composerImpl, setLocals, rowLocals);
            LayoutHelpers.updateKeyHash(rowKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
            NodeUpdates.set(composerImpl, setModifier, rowModifier);

            CoroutineScope scope = this.callbacks;
            boolean scopeChanged = composerImpl.changedInstance(scope);
            AppContext context = this.onSave;
            // A bitwise | rather than || makes the second changedInstance call run even when the
            // first one is true, so both instances are checked on every pass.
            boolean inputsChanged = scopeChanged | composerImpl.changedInstance(context);
            Object submit = composerImpl.rememberedValue();
            MutableValue error = this.errorState;
            MutableValue testing = this.testingState;
            // The action is rebuilt on first composition or when the scope or context instance
            // changes. Otherwise the stored action is reused.
            if (inputsChanged || submit == empty) {
                SubmitAction action = new SubmitAction(scope, port, config, error, testing, result, context);
                composerImpl.updateRememberedValue(action);
                submit = action;
            }
            // The button is enabled only while testing is false, and the spinner below shows in
            // that same state's opposite case.
            Buttons.button((ClickHandler) submit, null, !(Boolean) testing.getValue(), null, null, null, ContentRenderer.TEST_CONNECTION_CONTENT, composerImpl, 805306368, 506);
            if ((Boolean) testing.getValue()) {
                composerImpl.startReplaceGroup(-1472823452);
                ProgressIndicators.circular(SizeModifiers.size(root, 18.0F), 0L, 2.0F, 0L, 0, 0.0F, composerImpl, 390, 58);
            } else {
                composerImpl.startReplaceGroup(1587177633);
            }
            composerImpl.end(false);
            // Closes the row node. The true argument marks the end of a node rather than of a
            // plain group.
            composerImpl.end(true);

            // A success pair shows its message in the primary color and a failure in the error
            // color. A null outcome adds an empty group only.
            kotlin.Pair outcome = (kotlin.Pair) result.getValue();
            if (outcome == null) {
                composerImpl.startReplaceGroup(2065619874);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(2065619875);
                boolean success = (Boolean) outcome.getFirst();
                String message = (String) outcome.getSecond();
                long messageColor;
                if (success) {
                    composerImpl.startReplaceGroup(1034371009);
                    messageColor = ((ColorPalette) composerImpl.consume(ColorLocals.LOCAL)).primary;
                } else {
                    composerImpl.startReplaceGroup(1034372255);
                    messageColor = ((ColorPalette) composerImpl.consume(ColorLocals.LOCAL)).error;
                }
                composerImpl.end(false);
                TextComposables.text(message, null, messageColor, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138);
                composerImpl.end(false);
            }

            String errorMessage = (String) error.getValue();
            if (errorMessage == null) {
                composerImpl.startReplaceGroup(2065793443);
            } else {
                composerImpl.startReplaceGroup(2065793444);
                TextComposables.text(errorMessage, null, ((ColorPalette) composerImpl.consume(ColorLocals.LOCAL)).error, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138);
            }
            composerImpl.end(false);
            // Closes the column node that was opened before the "Type" label.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
