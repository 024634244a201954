/*
 * Holder for one sutra row, with fields in the same order as the sutra table's columns: idx, grp,
 * sutraNumber, note, meaning, text, explanation.
 */
package org.daldanor.ashtadhyayivarnanukramanika;

public class Sutra {
    int index, group;
    String sutraNumber, note, meaning, text, explanation;

    public Sutra(int index, int group, String sutraNumber, String note, String meaning, String text, String explanation) {
        this.index = index;
        this.group = group;
        this.sutraNumber = sutraNumber;
        this.note = note;
        this.meaning = meaning;
        this.text = text;
        this.explanation = explanation;
    }
}
