package app.events;

/**
 * Holds cep as a boxed Long, so it may be null.
 */
public final class CepRequest {
    public final Long cep;
    public CepRequest(Long cep) {
        this.cep = cep;
    }
}
