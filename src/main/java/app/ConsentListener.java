/*
 * Lets the consent dialog report a withdrawal to its host, which persists it.
 */
package app;

/** Implemented by the Activity that hosts ConsentDialog. */
public interface ConsentListener {
    void onWithdrawConsent();
}
