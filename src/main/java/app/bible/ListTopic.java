/*
 * Describes a topic: an id, a name, a list of phrases, a strongs list, a list of SmartGroup
 * meanings and a changeable list of integers in chosenMeanings. All fields but chosenMeanings are
 * fixed at construction.
 */
package app.bible;

import java.util.ArrayList;
import java.util.List;

public final class ListTopic {
    public final int id;
    public final String name;
    public final List<String> phrases;
    public final ArrayList<String> strongs;
    public final List<SmartGroup> meanings;
    /**
     * The only non-final field. equals, hashCode and toString all leave it out, so replacing it
     * never changes a topic's equality or hash, even while the topic is a key in a hash map.
     */
    public List<Integer> chosenMeanings;

    public ListTopic(int id, String name, List<String> phrases, ArrayList<String> strongs, List<SmartGroup> meanings) {
        this.id = id;
        this.name = name;
        this.phrases = phrases;
        this.strongs = strongs;
        this.meanings = meanings;
        // Starts as EmptyList.INSTANCE and may be replaced later.
        this.chosenMeanings = kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListTopic)) {
            return false;
        }
        ListTopic listTopic = (ListTopic) obj;
        return this.id == listTopic.id && this.name.equals(listTopic.name) && this.phrases.equals(listTopic.phrases) && this.strongs.equals(listTopic.strongs) && this.meanings.equals(listTopic.meanings);
    }

    @Override
    public final int hashCode() {
        // Hashes id, name, phrases, strongs and meanings in that order, multiplying by 31 before
        // each addition, matching the fields equals compares.
        return this.meanings.hashCode() + ((this.strongs.hashCode() + (this.phrases.hashCode() + (this.name.hashCode() + Integer.hashCode(this.id) * 31) * 31) * 31) * 31);
    }

    @Override
    public final String toString() {
        return "ListTopic(id=" + this.id + ", name=" + this.name + ", phrases=" + this.phrases + ", strongs=" + this.strongs + ", meanings=" + this.meanings + ")";
    }
}
