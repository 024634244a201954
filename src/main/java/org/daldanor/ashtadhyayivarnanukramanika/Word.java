/*
 * Holds one list entry: its title text and two integer keys, index and position.
 */
package org.daldanor.ashtadhyayivarnanukramanika;

public class Word {
    public String Title;
    int position;
    int index;

    public Word(int index,int position, String text) {
        this.Title = text;
        this.index = index;
        this.position = position;
    }

    @Override
    public String toString() {
        return this.Title;
    }
}
