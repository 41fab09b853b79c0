package consent;

/**
 * Listener for handling the consent form loading success event.
 */
public interface ConsentFormListener {
    /**
     * Called when the consent form has successfully loaded.
     * @param consentForm The consent form instance.
     */
    void onConsentFormLoadSuccess(ConsentForm consentForm);
}
