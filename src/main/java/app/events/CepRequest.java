package app.events;

/**
 * Holds the CEP (postal code) to look up, as the digits string the API path takes.
 */
public final class CepRequest {
    public final String cep;
    public CepRequest(String cep) {
        this.cep = cep;
    }
}
