/*
 * Holds one immutable snapshot of reading figures: chapters read and available overall and split
 * into ot and nt counts, time totals in seconds over several spans, day and streak counts, and
 * collections for recent days, books, top chapters, a count map and achievements. The constructor
 * stores every argument as given, so the lists and map are the caller's own objects, and later
 * changes to them show through this instance, its equality and its hash. equals, hashCode and
 * toString each cover all nineteen fields in declaration order, so two snapshots are equal only
 * when every count and every collection matches.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ReadingStats {
    public final int chaptersRead;
    public final int chapters;
    public final int otRead;
    public final int otChapters;
    public final int ntRead;
    public final int ntChapters;
    public final int todaySeconds;
    public final int weekSeconds;
    public final int monthSeconds;
    public final int totalSeconds;
    public final int studySeconds;
    public final int daysRead;
    public final int currentStreak;
    public final int longestStreak;
    /**
     * Each entry pairs a String with an Integer; list order is part of equals and hashCode, since
     * ArrayList equality is positional.
     */
    public final ArrayList<kotlin.Pair<String, Integer>> last30;
    public final ArrayList<BookReading> books;
    public final List<kotlin.Pair<String, Integer>> topChapters;
    /**
     * LinkedHashMap keeps insertion order for iteration and toString, but its equals and hashCode
     * ignore order, so two maps with the same entries in a different order compare equal.
     */
    public final LinkedHashMap<Integer, Integer> timesRead;
    public final List<Achievement> achievements;

    public ReadingStats(int chaptersRead, int chapters, int otRead, int otChapters, int ntRead, int ntChapters, int todaySeconds, int weekSeconds, int monthSeconds, int totalSeconds, int studySeconds, int daysRead, int currentStreak, int longestStreak, ArrayList<kotlin.Pair<String, Integer>> last30, ArrayList<BookReading> books, List<kotlin.Pair<String, Integer>> topChapters, LinkedHashMap<Integer, Integer> timesRead, List<Achievement> achievements) {
        this.chaptersRead = chaptersRead;
        this.chapters = chapters;
        this.otRead = otRead;
        this.otChapters = otChapters;
        this.ntRead = ntRead;
        this.ntChapters = ntChapters;
        this.todaySeconds = todaySeconds;
        this.weekSeconds = weekSeconds;
        this.monthSeconds = monthSeconds;
        this.totalSeconds = totalSeconds;
        this.studySeconds = studySeconds;
        this.daysRead = daysRead;
        this.currentStreak = currentStreak;
        this.longestStreak = longestStreak;
        this.last30 = last30;
        this.books = books;
        this.topChapters = topChapters;
        this.timesRead = timesRead;
        this.achievements = achievements;
    }

    // Among the unfinished achievements, returns the first one with the highest progress, or null.
    public final Achievement findBestAchievement() {
        // The first pass copies every achievement whose isComplete() is false into a new list,
        // keeping the original order; completed ones are dropped before any progress() is read.
        ArrayList arrayList = new ArrayList<>();
        Iterator iterator = this.achievements.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (!((Achievement) next).isComplete()) {
                arrayList.add(next);
            }
        }
        Iterator candidates = arrayList.iterator();
        Object best;
        // When no achievement is unfinished, including when the achievements list is empty, the
        // result is null.
        if (!candidates.hasNext()) {
            best = null;
        } else {
            best = candidates.next();
            // With exactly one candidate it is returned without calling progress() at all;
            // otherwise the first candidate's progress seeds the running maximum.
            if (candidates.hasNext()) {
                float bestProgress = ((Achievement) best).progress();
                do {
                    Object candidate = candidates.next();
                    float progress = ((Achievement) candidate).progress();
                    // The best is replaced only when the new progress is strictly greater, so ties
                    // keep the earlier achievement: progresses 0.4, 0.9, 0.9 return the second
                    // one. Float.compare orders NaN above every number, so a NaN progress becomes
                    // best and is then not replaced by any later value.
                    if (Float.compare(bestProgress, progress) < 0) {
                        best = candidate;
                        bestProgress = progress;
                    }
                } while (candidates.hasNext());
            }
        }
        return (Achievement) best;
    }

    @Override
    public final String toString() {
        return "ReadingStats(chaptersRead=" + this.chaptersRead + ", chapters=" + this.chapters + ", otRead=" + this.otRead + ", otChapters=" + this.otChapters + ", ntRead=" + this.ntRead + ", ntChapters=" + this.ntChapters + ", todaySeconds=" + this.todaySeconds + ", weekSeconds=" + this.weekSeconds + ", monthSeconds=" + this.monthSeconds + ", totalSeconds=" + this.totalSeconds + ", studySeconds=" + this.studySeconds + ", daysRead=" + this.daysRead + ", currentStreak=" + this.currentStreak + ", longestStreak=" + this.longestStreak + ", last30=" + this.last30 + ", books=" + this.books + ", topChapters=" + this.topChapters + ", timesRead=" + this.timesRead + ", achievements=" + this.achievements + ')';
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over all fields in declaration order; int arithmetic wraps on
        // overflow, which only changes the hash value. Each collection adds its own hashCode, so
        // hashing walks every element of all five collections.
        int n = this.chaptersRead;
        n = n * 31 + this.chapters;
        n = n * 31 + this.otRead;
        n = n * 31 + this.otChapters;
        n = n * 31 + this.ntRead;
        n = n * 31 + this.ntChapters;
        n = n * 31 + this.todaySeconds;
        n = n * 31 + this.weekSeconds;
        n = n * 31 + this.monthSeconds;
        n = n * 31 + this.totalSeconds;
        n = n * 31 + this.studySeconds;
        n = n * 31 + this.daysRead;
        n = n * 31 + this.currentStreak;
        n = n * 31 + this.longestStreak;
        // The trailing * 31 on this line and the next three pre-multiplies for the following
        // field, so the result equals the same fold written as n = n * 31 + field.
        n = (n * 31 + this.last30.hashCode()) * 31;
        n = (n + this.books.hashCode()) * 31;
        n = (n + this.topChapters.hashCode()) * 31;
        n = (n + this.timesRead.hashCode()) * 31;
        return n + this.achievements.hashCode();
    }

    @Override
    public final boolean equals(Object object) {
        // After the identity check, any object that is not a ReadingStats, including null, is
        // unequal because instanceof is false for null.
        if (this == object) {
            return true;
        }
        if (!(object instanceof ReadingStats)) {
            return false;
        }
        ReadingStats other = (ReadingStats) object;
        // The int fields are compared first and the method returns on the first mismatch, so the
        // element-wise collection comparisons run only when all counts agree.
        if (this.chaptersRead != other.chaptersRead) {
            return false;
        }
        if (this.chapters != other.chapters) {
            return false;
        }
        if (this.otRead != other.otRead) {
            return false;
        }
        if (this.otChapters != other.otChapters) {
            return false;
        }
        if (this.ntRead != other.ntRead) {
            return false;
        }
        if (this.ntChapters != other.ntChapters) {
            return false;
        }
        if (this.todaySeconds != other.todaySeconds) {
            return false;
        }
        if (this.weekSeconds != other.weekSeconds) {
            return false;
        }
        if (this.monthSeconds != other.monthSeconds) {
            return false;
        }
        if (this.totalSeconds != other.totalSeconds) {
            return false;
        }
        if (this.studySeconds != other.studySeconds) {
            return false;
        }
        if (this.daysRead != other.daysRead) {
            return false;
        }
        if (this.currentStreak != other.currentStreak) {
            return false;
        }
        if (this.longestStreak != other.longestStreak) {
            return false;
        }
        // Collections are compared with their own equals, element by element; a null collection
        // field on this instance throws NullPointerException here and in hashCode instead of
        // returning false.
        if (!this.last30.equals(other.last30)) {
            return false;
        }
        if (!this.books.equals(other.books)) {
            return false;
        }
        if (!this.topChapters.equals(other.topChapters)) {
            return false;
        }
        if (!this.timesRead.equals(other.timesRead)) {
            return false;
        }
        return this.achievements.equals(other.achievements);
    }
}
