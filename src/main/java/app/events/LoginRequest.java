package app.events;

/**
 * Login request posted on the event bus; ParkingApiHandler sends its eight values, in this order,
 * to the auth/login endpoint. A null value is left out of the request, so each login flow fills
 * only the fields it needs. Response events carry this object back, and screens compare it with
 * the request they posted last.
 */
public final class LoginRequest {
    public final String provider;
    public final String token;
    public final String email;
    public final String document;
    public final String password;
    public final String refreshToken;
    public final String phoneNumber;
    public final String otp;

    public LoginRequest(String provider, String token, String email, String document, String password,
                        String refreshToken, String phoneNumber, String otp) {
        this.provider = provider;
        this.token = token;
        this.email = email;
        this.document = document;
        this.password = password;
        this.refreshToken = refreshToken;
        this.phoneNumber = phoneNumber;
        this.otp = otp;
    }
}
