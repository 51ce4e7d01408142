package app.events;

/**
 * Asks whether a CPF/CNPJ and e-mail are still free for a new account (UserApi.validateUser);
 * answered with a ValidateUserSuccessEvent or a ValidateUserErrorEvent carrying this request.
 */
public final class ValidateUserRequest {
    public final String document;
    public final String email;

    public ValidateUserRequest(String document, String email) {
        this.document = document;
        this.email = email;
    }
}
