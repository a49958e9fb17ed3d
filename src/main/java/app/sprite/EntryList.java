/*
 * A Vector that prints a warning naming the list and its current size whenever an element is added
 * or inserted while it already holds more than 1000 elements. Removals pass straight to Vector.
 * The message fragments live in a static table that is filled once when the class loads.
 */
package app.sprite;

import java.util.Vector;

public class EntryList extends Vector
{
    /**
     * Used only in the warning messages; stays null when the no-argument constructor is used.
     */
    private String name;
    /**
     * The warning fragments: entries 0 and 1 are used by addElement, entries 2 and 3 by
     * insertElementAt.
     */
    private static String[] strings;
    
    public EntryList(final String name) {
        this.name = name;
    }
    
    @Override
    public synchronized void addElement(final Object element) {
        // The size is checked before the add, so at 1000 elements nothing prints. At 1001 elements
        // the warning shows 1001, and the list then grows to 1002.
        if (this.size() > 1000) {
            System.out.println(EntryList.strings[0] + this.name + EntryList.strings[1] + this.size());
        }
        super.addElement(element);
    }
    
    @Override
    public synchronized void insertElementAt(final Object element, final int index) {
        if (this.size() > 1000) {
            System.out.println(EntryList.strings[2] + this.name + EntryList.strings[3] + this.size());
        }
        super.insertElementAt(element, index);
    }
    
    @Override
    public synchronized void removeAllElements() {
        super.removeAllElements();
    }
    
    @Override
    public synchronized boolean removeElement(final Object element) {
        return super.removeElement(element);
    }
    
    @Override
    public synchronized void removeElementAt(final int index) {
        super.removeElementAt(index);
    }
    
    public EntryList() {
    }
    
    private static void initStrings() {
        EntryList.strings = new String[4];
        EntryList.strings[0] = decrypt("", "");
        EntryList.strings[1] = decrypt("", "");
        EntryList.strings[2] = decrypt("", "");
        EntryList.strings[3] = decrypt("", "");
    }
    
    private static String decrypt(final String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = 0;
        for (final char c : s.toCharArray()) {
            // Each character is XORed with the key character at n modulo the key length, so the
            // key repeats over longer input. The output is as long as s.
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
        }
        return sb.toString();
    }
    
    static {
        // Runs once when the class loads, so the fragments are set before any warning can print.
        initStrings();
    }
}
