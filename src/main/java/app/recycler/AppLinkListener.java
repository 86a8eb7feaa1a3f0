/*
 * Callback for a tapped app card, which hands over the card's link string.
 */
package app.recycler;

/**
 * Receives the link of a tapped app card.
 */
public interface AppLinkListener
{
    void onAppLinkClick(String appLink);
}
