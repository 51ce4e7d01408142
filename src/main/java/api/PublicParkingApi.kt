package api

/**
 * The public parking service on the base_public_parking host. No call of it is made in this tree
 * (the public parking login goes through AuthApi), so it declares none.
 */
interface PublicParkingApi
