/*
 * Wraps a view model and a flags word as a two-argument callback that, given a composer and an
 * Integer, draws one composable chosen by a fixed selector. All three fields are final and set
 * once by the constructor, so each invocation of an instance reaches the same target with the same
 * flags, and instances share no state. Control goes from construction straight to invoke. invoke
 * casts its arguments, derives the flags from name and makes exactly one static call that receives
 * the view model, the composer and those flags.
 */
package app.ui2;

import app.compose.runtime.ComposeUtils;
import app.misc.Overlays;
import app.render.CanvasRenderer;
import app.support2.AppUtils;
import app.ui.AppComposablesKt;
import app.ui.util.PageUtils;
import app.util.AppUtilsKt;

/**
 * One class stands in for many composable callbacks that take only the owner. classId selects the
 * target, and several ids share one target.
 */
public final class RouteContentLambda implements y5.p_2 {
    /**
     * Read only by the switch in invoke; because it is final, one instance can never change which
     * composable it reaches.
     */
    public final int classId;
    /**
     * Never modified; invoke derives the forwarded flags from it on every call instead of storing
     * the result, so repeated calls pass identical flags.
     */
    public final int name;
    /**
     * Handed unchanged as the first argument to every target, and this class never checks it for
     * null, so a null view model reaches the composable as is.
     */
    public final BibleViewModel owner;

    /**
     * The int before the last becomes name, the flags word. The last int is classId.
     */
    public RouteContentLambda(BibleViewModel database, int i, int i2) {
        // Fields are assigned out of parameter order; nothing reads them before invoke, so the
        // order of these three assignments has no effect.
        this.classId = i2;
        this.owner = database;
        this.name = i;
    }

    @Override // y5.p_2
    public final Object invoke(Object obj, Object obj2) {
        // The casts run before the switch, so a wrong argument type throws whatever the classId.
        // The Integer's value is ignored.
        M.p_2 composer = (M.p_2) obj;
        ((Integer) obj2).intValue();
        // Ids 0 to 24 have explicit cases; a new target needs a case with a fresh id and the same
        // id at every construction site.
        switch (this.classId) {
            // Ids 0 to 2 all show ReferenceSheet. Likewise 4 and 5, 7 and 8, 17 and 18, and 23 and
            // 24 each share a target, so any id in a group gives the same screen.
            case 0:
                // Each branch sets the low bit of name before passing it on; for example, 8
                // becomes 9 and 9 stays 9.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.name | 1);
                // ReferenceSheet is the only target reached from three explicit ids; each other
                // shared group has exactly two.
                AppUtils.ReferenceSheet(this.owner, composer, updateChangedFlags);
                return j5.B_2.a;
            case 1:
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.name | 1);
                AppUtils.ReferenceSheet(this.owner, composer, updateChangedFlags2);
                return j5.B_2.a;
            case 2:
                int updateChangedFlags3 = ComposeUtils.updateChangedFlags(this.name | 1);
                AppUtils.ReferenceSheet(this.owner, composer, updateChangedFlags3);
                return j5.B_2.a;
            case 3:
                int updateChangedFlags4 = ComposeUtils.updateChangedFlags(this.name | 1);
                // Ids 3 and 21 both reach CanvasRenderer but call different methods, renderContent
                // here and renderPanel later, so the two ids are not interchangeable.
                CanvasRenderer.renderContent(this.owner, composer, updateChangedFlags4);
                return j5.B_2.a;
            case 4:
                int updateChangedFlags5 = ComposeUtils.updateChangedFlags(this.name | 1);
                AppComposablesKt.NewVersionBanner(this.owner, composer, updateChangedFlags5);
                return j5.B_2.a;
            case 5:
                int updateChangedFlags6 = ComposeUtils.updateChangedFlags(this.name | 1);
                AppComposablesKt.NewVersionBanner(this.owner, composer, updateChangedFlags6);
                return j5.B_2.a;
            case 6:
                int updateChangedFlags7 = ComposeUtils.updateChangedFlags(this.name | 1);
                // PackCatalog is reached from ids 6 to 8, with 6 alone showing PacksSummary and 7
                // and 8 sharing ErrorDialog.
                PackCatalog.PacksSummary(this.owner, composer, updateChangedFlags7);
                return j5.B_2.a;
            case 7:
                int updateChangedFlags8 = ComposeUtils.updateChangedFlags(this.name | 1);
                PackCatalog.ErrorDialog(this.owner, composer, updateChangedFlags8);
                return j5.B_2.a;
            case 8:
                int updateChangedFlags9 = ComposeUtils.updateChangedFlags(this.name | 1);
                PackCatalog.ErrorDialog(this.owner, composer, updateChangedFlags9);
                return j5.B_2.a;
            case 9:
                int updateChangedFlags10 = ComposeUtils.updateChangedFlags(this.name | 1);
                // Ids 9 and 10 both go to IntroScreensKt but call separate functions,
                // welcomeScreen and introScreen.
                IntroScreensKt.welcomeScreen(this.owner, composer, updateChangedFlags10);
                return j5.B_2.a;
            case 10:
                int updateChangedFlags11 = ComposeUtils.updateChangedFlags(this.name | 1);
                IntroScreensKt.introScreen(this.owner, composer, updateChangedFlags11);
                return j5.B_2.a;
            case 11:
                int updateChangedFlags12 = ComposeUtils.updateChangedFlags(this.name | 1);
                LanguagePicker.LanguageAsk(this.owner, composer, updateChangedFlags12);
                return j5.B_2.a;
            case 12:
                int updateChangedFlags13 = ComposeUtils.updateChangedFlags(this.name | 1);
                ReaderComponents.ProvideReaderLocals(this.owner, composer, updateChangedFlags13);
                return j5.B_2.a;
            case 13:
                int updateChangedFlags14 = ComposeUtils.updateChangedFlags(this.name | 1);
                MapScreenKt.showCountriesMap(this.owner, composer, updateChangedFlags14);
                return j5.B_2.a;
            case 14:
                int updateChangedFlags15 = ComposeUtils.updateChangedFlags(this.name | 1);
                Overlays.showOverlayContent(this.owner, composer, updateChangedFlags15);
                return j5.B_2.a;
            case 15:
                int updateChangedFlags16 = ComposeUtils.updateChangedFlags(this.name | 1);
                PageUtils.ReadAloudBar(this.owner, composer, updateChangedFlags16);
                return j5.B_2.a;
            case 16:
                int updateChangedFlags17 = ComposeUtils.updateChangedFlags(this.name | 1);
                // Ids 16 to 20 all call ComposeRunner, mapping to runPreview, runEmpty twice,
                // runOverlay and runBase in that order.
                ComposeRunner.runPreview(this.owner, composer, updateChangedFlags17);
                return j5.B_2.a;
            case 17:
                int updateChangedFlags18 = ComposeUtils.updateChangedFlags(this.name | 1);
                ComposeRunner.runEmpty(this.owner, composer, updateChangedFlags18);
                return j5.B_2.a;
            case 18:
                int updateChangedFlags19 = ComposeUtils.updateChangedFlags(this.name | 1);
                ComposeRunner.runEmpty(this.owner, composer, updateChangedFlags19);
                return j5.B_2.a;
            case 19:
                int updateChangedFlags20 = ComposeUtils.updateChangedFlags(this.name | 1);
                ComposeRunner.runOverlay(this.owner, composer, updateChangedFlags20);
                return j5.B_2.a;
            case 20:
                int updateChangedFlags21 = ComposeUtils.updateChangedFlags(this.name | 1);
                ComposeRunner.runBase(this.owner, composer, updateChangedFlags21);
                return j5.B_2.a;
            case 21:
                int updateChangedFlags22 = ComposeUtils.updateChangedFlags(this.name | 1);
                CanvasRenderer.renderPanel(this.owner, composer, updateChangedFlags22);
                return j5.B_2.a;
            case 22:
                int updateChangedFlags23 = ComposeUtils.updateChangedFlags(this.name | 1);
                // EditorPanelsKt is reached from ids 22 to 24; only 22 shows layersPanel, while 23
                // and 24 both call toolOptions.
                EditorPanelsKt.layersPanel(this.owner, composer, updateChangedFlags23);
                return j5.B_2.a;
            case 23:
                int updateChangedFlags24 = ComposeUtils.updateChangedFlags(this.name | 1);
                EditorPanelsKt.toolOptions(this.owner, composer, updateChangedFlags24);
                return j5.B_2.a;
            case 24:
                int updateChangedFlags25 = ComposeUtils.updateChangedFlags(this.name | 1);
                EditorPanelsKt.toolOptions(this.owner, composer, updateChangedFlags25);
                return j5.B_2.a;
            // Covers 25 and any id above 24 or below 0, all of which show DownloadIndicator.
            default:
                int updateChangedFlags26 = ComposeUtils.updateChangedFlags(this.name | 1);
                // Adding a new case with id 25 or higher would take that id away from
                // DownloadIndicator, so construction sites passing it would then show a different
                // screen.
                AppUtilsKt.DownloadIndicator(this.owner, composer, updateChangedFlags26);
                // Every branch returns j5.B_2.a, so callers never see what the composable did.
                return j5.B_2.a;
        }
    }
}
