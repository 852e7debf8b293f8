/*
 * Re-invokes one of three composables with the captured repository, topic, modifier and
 * onFavourite: $classId 0 and 2 call AppUtils.ArticleContent, 1 calls AppUtils.ArticleScreen, and
 * any other id falls through the switch to BibleComposables.subjectRow. In every path the changed
 * argument is unboxed and ignored, and the flags passed on are the captured $$changed with bit 0
 * set, run through M.d_2.i0.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.bible.Topic;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import support.AppUtils;
import app.bible.ui.BibleComposables;

public final class TopicScreenRecomposer implements Function2 {
    public final int $$changed;
    public final BibleViewModel $repository;
    public final Topic $viewModel;
    public final Y.q_2 $goToTab;
    public final Function0 $onFavourite;
    public final int $classId;

    /**
     * The fields keep the constructor's values under other names: $viewModel holds the Topic and
     * $goToTab holds the Y.q_2 argument.
     */
    public TopicScreenRecomposer(BibleViewModel bibleViewModel, Topic topic, Y.q_2 modifier, Function0 onFavourite, int changed, int classId) {
        this.$repository = bibleViewModel;
        this.$viewModel = topic;
        this.$goToTab = modifier;
        this.$onFavourite = onFavourite;
        this.$$changed = changed;
        this.$classId = classId;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int n = M.d_2.i0(this.$$changed | 1);
                AppUtils.ArticleContent(this.$repository, this.$viewModel, this.$goToTab, this.$onFavourite, composer, n);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int n = M.d_2.i0(this.$$changed | 1);
                AppUtils.ArticleScreen(this.$repository, this.$viewModel, this.$goToTab, this.$onFavourite, composer, n);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int n = M.d_2.i0(this.$$changed | 1);
                AppUtils.ArticleContent(this.$repository, this.$viewModel, this.$goToTab, this.$onFavourite, composer, n);
                return Unit.INSTANCE;
            }
        }
        // Reached only for ids other than 0, 1 and 2, since each case returns; negative or larger
        // ids end here too.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int n = M.d_2.i0(this.$$changed | 1);
        BibleComposables.subjectRow(this.$repository, this.$viewModel, this.$goToTab, this.$onFavourite, composer, n);
        return Unit.INSTANCE;
    }
}
