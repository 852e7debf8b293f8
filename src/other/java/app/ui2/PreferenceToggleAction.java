/*
 * Small action whose effect depends on classId, using realContent, verseId and the boolean
 * onResult. Case 0 drives overlay navigation on a BibleViewModel, and case 1 sets a MutableState
 * to a string or null. Any other classId writes the negated flag into a PreferenceMap under a
 * string key. Each branch returns Unit.INSTANCE.
 */
package app.ui2;

import app.prefs.PreferenceMap;

public final class PreferenceToggleAction implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final boolean onResult;
    public final Object realContent;
    public final Object verseId;

    public PreferenceToggleAction(int i, Object obj, Object obj2, boolean z) {
        this.classId = i;
        this.onResult = z;
        this.realContent = obj;
        this.verseId = obj2;
    }

    /**
     * Preference shortcut constructor that fixes classId at 2, so invoke takes the default branch.
     */
    public PreferenceToggleAction(PreferenceMap preferenceMap, String str, boolean z) {
        this.classId = 2;
        this.realContent = preferenceMap;
        this.verseId = str;
        this.onResult = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = kotlin.Unit.INSTANCE;
        boolean z = this.onResult;
        Object obj2 = this.verseId;
        Object obj3 = this.realContent;
        switch (this.classId) {
            case 0:
                Phase phase = (Phase) obj3;
                BibleViewModel database = (BibleViewModel) obj2;
                // When the flag is true, Phase.AZ calls openAz and Phase.MAPS calls openMaps. Any
                // other combination, including a false flag, calls closeOverlay.
                if (!z || phase != Phase.AZ) {
                    if (z && phase == Phase.MAPS) {
                        database.openMaps(null);
                    } else {
                        database.closeOverlay(null);
                    }
                } else {
                    database.openAz();
                }
                return obj;
            case 1:
                // A true flag clears the state to null; a false flag stores the string held in
                // realContent.
                String str = z ? null : (String) obj3;
                ((androidx.compose.runtime.MutableState) obj2).setValue(str);
                return obj;
            default:
                // Stores the opposite of the flag, so an action built with true writes false under
                // the key.
                Boolean valueOf = Boolean.valueOf(!z);
                ((PreferenceMap) obj3).put((String) obj2, valueOf);
                return obj;
        }
    }
}
