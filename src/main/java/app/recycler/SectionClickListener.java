/*
 * Callback for a tapped section or topic card, which hands over the card's text.
 */
package app.recycler;

/**
 * Receives the text of a tapped section or topic card.
 */
public interface SectionClickListener
{
    void onSectionClick(String section);
}
