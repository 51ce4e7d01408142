package app.events;

/**
 * Request for the regularizations of one plate; RegularizationEventHandler sends it to
 * RegularizationApi.getRegularizations and ResponseCallback2 kind 12 answers with a
 * RegularizationEvent or a BranchFailure carrying this request.
 */
public final class RegularizationSource {
    public final String value;

    public RegularizationSource(String value) {
        this.value = value;
    }
}
