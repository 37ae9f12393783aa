package unnamed;

/** The user's answer in the privacy agreement dialog. */
public interface AgreementListener {
    /**
     * Both answers arrive after the dialog has been dismissed.
     */
    void onDisagree();

    void onAgree();
}
