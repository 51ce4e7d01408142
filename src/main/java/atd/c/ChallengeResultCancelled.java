/*
 * Challenge result for a cancelled challenge, carrying only its error message.
 */
package atd.c;

public final class ChallengeResultCancelled extends MessageResult
{

    /**
     * Passes the error message straight to MessageResult.
     */
    public ChallengeResultCancelled(String errorMessage)
    {
        super(errorMessage);
    }
}
