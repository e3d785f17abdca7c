/*
 * Keeps a board cell's kind, column and row as they were, beside the live cell, while the cell
 * changes and its pop still shows.
 */
package unnamed;

public final class BubbleSnapshot {
	public byte kind;
	public Bubble bubble;
	public int column;
	public int row;
}
